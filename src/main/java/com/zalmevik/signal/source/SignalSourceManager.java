/*
 * Singleton helper that reads and writes input-source state kept in Android system properties and
 * forwards a few queries to DtvManager and SourceManager. Each property getter passes a fixed
 * fallback to SystemProperties.getInt, so a missing or non-numeric property yields that fallback
 * rather than an error. The manager wrappers take the manager as an argument, call it only when it
 * is non-null, and otherwise return a sentinel of -1, false or null.
 */
package com.zalmevik.signal.source;

import android.os.SystemProperties;
import android.util.Log;

import com.fenmevik.tv.DtvManager;
import com.fenmevik.tv.SourceManager;
import com.fenmevik.tv.common.VideoInfo;

class SignalSourceManager {
    private static final String TAG = "NewAddedInterfaceManage";
    /**
     * volatile makes the fully built instance visible to threads that read it without taking the
     * lock in getInstance.
     */
    private static volatile SignalSourceManager sInstance;

    private SignalSourceManager() {
    }

    public static SignalSourceManager getInstance() {
        // Double-checked locking: the outer check avoids the lock once the instance exists, and
        // the inner check keeps two racing threads from each creating an instance.
        if (sInstance == null) {
            synchronized (SignalSourceManager.class) {
                if (sInstance == null) {
                    sInstance = new SignalSourceManager();
                }
            }
        }
        return sInstance;
    }

    //获取上一次切换的信号源
    public int getLastInputSource() {
        // The fallback 0 is not any of the source IDs in Constants, so it cannot be mistaken for a
        // real source.
        int sourceId = SystemProperties.getInt(Constants.CUR_SOURCE, 0);
        Log.i(TAG, "getLastInputSource sourceId : " + sourceId);
        return sourceId;
    }
    //获取dtv上一次切换的tuner
    public int getLastTuner() {
        int tuner = SystemProperties.getInt(Constants.CUR_DTV_TUNER, 600);
        Log.i(TAG, "getLastTuner tuner : " + tuner);
        return tuner;
    }

    public int getStartupInputSource() {
        int startupSource = SystemProperties.getInt(Constants.STARTUP_SOURCE_PROPERTY, -1);
        Log.i(TAG, "getStartupInputSource startupSource : " + startupSource);
        return startupSource;
    }

    public int getSignalSourceFunctionSwitch() {
        int switchValue = SystemProperties.getInt(Constants.SIGNAL_SOURCE_FUNCTION_SWITCH, 0);
        Log.i(TAG, "getSignalSourceFunctionSwitch switchValue : " + switchValue);
        return switchValue;
    }

    public void setSignalSourceFunctionSwitch(int value) {
        Log.i(TAG, "setSignalSourceFunctionSwitch value : " + value);
        // Stores the value as decimal text, which getSignalSourceFunctionSwitch parses back; for
        // example, 1 is written as "1" and read back as 1.
        SystemProperties.set(Constants.SIGNAL_SOURCE_FUNCTION_SWITCH, String.valueOf(value));
    }

    public int getLastTunerInputSource() {
        Log.i(TAG, "getLastTunerInputSource start");
        // Falls back to ATV_SOURCE_ID (0x101, or 257) when no tuner source was recorded.
        int lastTunerSource = SystemProperties.getInt(Constants.LIVETV_LAST_TUNER_SOURCE_PROPERTY, Constants.ATV_SOURCE_ID);
        Log.i(TAG, "getLastTunerInputSource lastTunerSource : " + lastTunerSource);
        return lastTunerSource;
    }

    public int setDtvStandType(DtvManager dtvManager, int standardType) {
        // Returns -1 when dtvManager is null, so callers cannot tell that case from a -1 returned
        // by setDtvStandardType itself.
        int result = -1;
        if (dtvManager != null) {
            result = dtvManager.setDtvStandardType(standardType);
            Log.d(TAG, "result : " + result);
        }
        Log.i(TAG, "setDtvStandType result : " + result);
        return result;
    }

    public boolean isSourceConnected(SourceManager sourceManager, int id) {
        Log.i(TAG, "isSourceConnected sourceId : " + id);
        // A null manager yields false, the same result as a disconnected source.
        boolean isConnected = false;
        if (sourceManager != null) {
            isConnected = sourceManager.isSourceConnected(id);
        }
        Log.i(TAG, "isConnected : " + isConnected);
        return isConnected;
    }

    public VideoInfo getCurrentVideoInfo(SourceManager sourceManager) {
        Log.i(TAG, "getVideoInfo sourceManager : " + sourceManager);
        // The caller gets null both when sourceManager is null and when getCurrentVideoInfo itself
        // returns null.
        VideoInfo videoInfo = null;
        if (sourceManager != null) {
            videoInfo = sourceManager.getCurrentVideoInfo();
        }
        Log.i(TAG, "videoInfo : " + videoInfo);
        return videoInfo;
    }

    public int getCurrentInputSourceStatus(SourceManager sourceManager, int id) {
        Log.i(TAG, "getCurrentInputSourceStatus sourceManager : " + sourceManager);
        // -1 marks a null manager, and the status is logged only when the manager was actually
        // queried.
        int status = -1;
        if (sourceManager != null) {
            status = sourceManager.getInputSourceStatus(id);
            Log.i(TAG, "getCurrentInputSourceStatus status====" + status);
        }
        return status;
    }
}
