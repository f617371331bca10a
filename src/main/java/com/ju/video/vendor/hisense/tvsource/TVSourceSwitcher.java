/*
 * Binds one TV source id to the manager's source events and forwards only events for that id to a
 * single listener. watch stores the id and registers with the manager, changeSource asks for a
 * switch to that id, and unwatch removes the registration. The listener is held weakly, so an
 * owner that has been collected simply stops receiving events. Detection events are ignored.
 */
package com.ju.video.vendor.hisense.tvsource;

import android.graphics.Rect;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.ext.ITVSourceExt;

import java.lang.ref.WeakReference;

final class TVSourceSwitcher implements ITVSourceExt.SourceListener {
    private static final String TAG = "TVSourceSwitcher";

    private final WeakReference<ITVSourceExt.SourceListener> callback;
    /**
     * Defaults to 0 until watch sets it, so calling changeSource first asks for source 0.
     */
    private int sourceID;

    public TVSourceSwitcher(ITVSourceExt.SourceListener callback) {
        this.callback = new WeakReference<>(callback);
    }

    void watch(int userInfo) {
        this.sourceID = userInfo;
        TVSourceManager.addSourceListener(this);
    }

    void unwatch() {
        TVSourceManager.removeSourceListener(this);
    }

    boolean changeSource() {
        return TVSourceManager.sourceSwitch(this.sourceID);
    }

    boolean resize(Rect rect) {
        // Resizing does not depend on the watched id; the rect goes straight to the manager.
        return TVSourceManager.resize(rect);
    }

    @Override
    public void onSourceChanged(ITVSourceExt.TVSource tvsource) {
        LogUtil.i(TAG, "onSourceChanged: ", this.sourceID, tvsource);
        // For example, while watching id 23, an event for id 5 is dropped.
        if (this.sourceID != tvsource.id) {
            return;
        }

        ITVSourceExt.SourceListener listener = this.callback.get();
        if (listener != null) {
            listener.onSourceChanged(tvsource);
        }
    }

    @Override
    public void onSourceConnected(ITVSourceExt.TVSource tvsource) {
        LogUtil.i(TAG, "onSourceConnected: ", this.sourceID, tvsource);
        if (this.sourceID != tvsource.id) {
            return;
        }

        ITVSourceExt.SourceListener listener = this.callback.get();
        if (listener != null) {
            listener.onSourceConnected(tvsource);
        }
    }

    @Override
    public void onSourceDetected(ITVSourceExt.TVSource tvsource, boolean detected) {
    }
}
