/*
 * Static gateway to the TV source extension, looked up from FactoryManager under the TVSOURCE key
 * on every call. Each method does nothing or returns a fallback when the extension is missing.
 * hasSignal then uses the item's isConnected flag, getSourcePlaying falls back to hasSignal, and
 * getLastSourceID returns -1. Callbacks passed to getSupportedSourceList are not invoked in that
 * case.
 */
package com.ju.lb.scene.signal;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.ICallback;
import com.ju.video.ext.IExt;
import com.ju.video.ext.ITVSourceExt;
import com.ju.video.plugin.FactoryManager;

import java.util.List;

public class SignalHelper {
    private static final String TAG = "SignalHelper";

    public static boolean hasSignal(LBSignalData data) {
        if (data == null) return false;
        ITVSourceExt tvSourceExt = getTVSourceExt();
        if (tvSourceExt != null) {
            return tvSourceExt.getSourceConnected(data.sourceId);
        } else {
            return data.isConnected;
        }
    }

    public static boolean getSourcePlaying(LBSignalData data) {
        if (data == null) return false;
        ITVSourceExt tvSourceExt = getTVSourceExt();
        if (tvSourceExt != null) {
            return tvSourceExt.getSourcePlaying(data.sourceId);
        } else {
            // Only reached when the extension is missing, so hasSignal also ends in its
            // isConnected fallback here.
            return hasSignal(data);
        }
    }

    public static int getLastSourceID() {
        ITVSourceExt tvSourceExt = getTVSourceExt();
        if (tvSourceExt != null) {
            return tvSourceExt.getLastSourceID();
        }
        return -1;
    }

    public static void getSupportedSourceList(ICallback<List<ITVSourceExt.TVSource>> callback) {
        ITVSourceExt tvSourceExt = getTVSourceExt();
        if (tvSourceExt != null) {
            tvSourceExt.getSupportedSourceList(callback);
        }
    }

    public static void signalJump(int sourceId) {
        ITVSourceExt tvSourceExt = SignalHelper.getTVSourceExt();
        if (tvSourceExt != null) {
            tvSourceExt.jumpToLiveTv(sourceId);
        }
    }

    public static void addSourceListener(ITVSourceExt.SourceListener mSourceListener) {
        ITVSourceExt tvSourceExt = SignalHelper.getTVSourceExt();
        if (tvSourceExt != null) {
            tvSourceExt.addSourceListener(mSourceListener);
        }
    }

    public static void removeSourceListener(ITVSourceExt.SourceListener mSourceListener) {
        ITVSourceExt tvSourceExt = SignalHelper.getTVSourceExt();
        if (tvSourceExt != null) {
            tvSourceExt.removeSourceListener(mSourceListener);
        }
    }

    public static ITVSourceExt getTVSourceExt() {
        // Looked up afresh each time rather than held in a field.
        IExt iTVSourceExt = FactoryManager.createExt("TVSOURCE");
        if (iTVSourceExt instanceof ITVSourceExt) {
            return (ITVSourceExt) iTVSourceExt;
        } else {
            // A null result makes every caller in this class take its fallback path.
            LogUtil.i(TAG, "getTVSourceExt: null");
            return null;
        }
    }
}
