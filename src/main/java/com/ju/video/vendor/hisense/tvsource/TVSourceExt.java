/*
 * Exposes TV signal-source control, mostly by forwarding to TVSourceManager and preparing the
 * TVSOURCE SDK through SDKManager first where needed. Asynchronous queries take a callback that
 * fires once preparation finishes and reports null on failure. Whether a signal is playing, and on
 * which source, is cached in static fields. setIsSignalPlaying writes them and getSourcePlaying
 * reads them. A separate play-state integer is kept as text in a system property.
 */
package com.ju.video.vendor.hisense.tvsource;

import android.graphics.Rect;
import android.os.SystemProperties;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.ICallback;
import com.ju.video.common.IOPCallback;
import com.ju.video.ext.ITVSourceExt;
import com.ju.video.sdk.SDKManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class TVSourceExt implements ITVSourceExt{
    private static final String TAG = "TVSourceExt";
    /**
     * Static, so every instance shares one view of the signal state. The values are false and 0
     * until setIsSignalPlaying runs.
     */
    private static boolean mIsSignalPlaying;
    private static int mCurrentSourceID;
    /**
     * 开机从源进入播放
     */
    @Override
    public boolean needEnterJUUIMine() {
        // With the source feature switched off, the answer is always false and no IDs are checked.
        if (!getSourceFunctionSwitch()){
            return false;
        }

        int startupID = TVSourceManager.getStartupSourceID();
        LogUtil.i(TAG,"needEnterJUUIMine  startupSourceID: ",startupID);
        // A startup source ID other than 0 or -1 returns false. Only those two values fall through
        // to the last-used source, and the answer is then whether that source is physical.
        if (startupID != 0 && startupID != -1){
            return false;
        }

        int lastSourceID = TVSourceManager.getLastSourceID();

        LogUtil.i(TAG,"needEnterJUUIMine  lastSourceID: ",lastSourceID);

       return ITVSourceExt.TVSource.isPhysicalSource(lastSourceID);
    }

    @Override
    public boolean jumpToLiveTv(int channelToJump) {
        // Returns the manager's answer directly. No SDK preparation happens here.
        return TVSourceManager.setFullScreenAndJump(channelToJump);
    }

    @Override
    public void getSupportedSourceList(final ICallback<List<TVSource>> callback) {
        // Prepares the SDK before listing. The callback gets null if preparation fails, and
        // nothing is called if callback is null.
        SDKManager.prepareSDK("TVSOURCE", new IOPCallback(){

            @Override
            public void onFinished(String key, boolean ret, Map<String, String> params) {
                LogUtil.i(TAG,"onFinished: ",key,ret,params,callback);
                if (callback == null){
                    return;
                }
                if (!ret) {
                    callback.onResult(null);
                } else {
                    callback.onResult(TVSourceManager.getSupportSourceList());
                }

            }
        });

    }

    /**
     * Strong static reference to the latest init callback. The caller's callback is held only
     * weakly inside it, so this field does not keep the caller alive.
     */
    private static IOPCallback mInitCallback;

    /**
     * Static nested class, so it holds no hidden reference to a TVSourceExt instance. It reports
     * the current source ID, or null, to the weakly held caller callback.
     */
    private static class StaticIOPCallback extends IOPCallback{
        private final WeakReference<ICallback<Integer>> weakCallback;

        StaticIOPCallback(WeakReference<ICallback<Integer>> weakCallback) {
            this.weakCallback = weakCallback;
        }

        @Override
        public void onFinished(String key, boolean ret, Map<String, String> params) {
            LogUtil.i(TAG,"onFinished: ",key,ret,params);
            // If the caller's callback has been collected, nothing is reported, but the registered
            // callback is still removed.
            checkInvalidCallback(ret);

            // Removes this callback itself, even if init was called again since it was registered.
            if (mInitCallback !=null){
                LogUtil.i(TAG,"onFinished remove callback");
                SDKManager.removeOPCallBack("TVSOURCE", this);
            }

        }

        /**
         * Returns true when there is no caller left to report to. Otherwise it reports null on
         * failure or the current source ID on success, and returns false.
         */
        private boolean checkInvalidCallback(boolean ret) {
            if (weakCallback == null || weakCallback.get() == null ){
                LogUtil.i(TAG,"onFinished weakCallback or get is null:",weakCallback);
                return true;
            }
            ICallback<Integer> callback = weakCallback.get();

            if (!ret) {
                callback.onResult(null);
            } else{
                callback.onResult(TVSourceManager.getCurrentSourceID());
            }
            return false;
        }
    }

    /**
     * Each call prepares the SDK again. It reports the current source ID, or null on failure,
     * through callback if that is still reachable.
     */
    public static void intSdkAndGetCurrentSourceID(ICallback<Integer> callback){
        // static 会导致引到外部callback, 导致内存泄漏
        WeakReference<ICallback<Integer>> weakCallback =
                new WeakReference<>(callback);
        // Each call replaces the stored callback. Each registered callback removes itself when it
        // finishes.
        mInitCallback = new StaticIOPCallback(weakCallback);
        SDKManager.prepareSDK("TVSOURCE", mInitCallback);
    }


    @Override
    public int getStartupSourceID() {
        return TVSourceManager.getStartupSourceID();
    }


    @Override
    public int getLastSourceID() {
        return TVSourceManager.getLastSourceID();
    }



    @Override
    public boolean getSourceConnected(int sourceID) {
        return TVSourceManager.getSourceConnected(sourceID);
    }

    @Override
    public boolean getSourceFunctionSwitch() {
        return TVSourceManager.getSourceFunctionSwitch();
    }

    @Override
    public void setSourceFunctionSwitch(boolean is) {
        TVSourceManager.setSourceFunctionSwitch( is);
    }

    @Override
    public void setCanChangeAndroidSource(boolean can) {
        TVSourceManager.setCanChangeAndroidSource(can);
    }

    @Override
    public void addSourceListener(ITVSourceExt.SourceListener sourceListener) {
        TVSourceManager.addSourceListener(sourceListener);
    }

    @Override
    public void removeSourceListener(ITVSourceExt.SourceListener sourceListener) {
        TVSourceManager.removeSourceListener(sourceListener);
    }


    /**
     * Reads the cached flag set by setIsSignalPlaying, not the manager, and logs each read.
     */
    public static boolean ismIsSignalPlaying() {
        LogUtil.i(TAG,"ismIsSignalPlaying  mIsSignalPlaying: =  ",mIsSignalPlaying);
        return mIsSignalPlaying;
    }

    /**
     * Reads the cached source ID set by setIsSignalPlaying, not the manager's live value.
     */
    public static int getmCurrentSourceID() {
        LogUtil.i(TAG,"currentSourceID  currentSourceID: =  ",mCurrentSourceID);
        return mCurrentSourceID;
    }
    @Override
    public boolean getSourcePlaying(int sourceID) {
        LogUtil.i(TAG,"getSourcePlaying  sourceID: =  ",sourceID,
                "currentSourceID: =  ",mCurrentSourceID,
                " mIsSignalPlaying:",mIsSignalPlaying);
        // A stopped signal reports false for every ID, even the cached one. For example, cached ID
        // 3 with playing false gives false for 3.
        if (!mIsSignalPlaying ){
            return  false;
        }
        return mCurrentSourceID == sourceID;
    }

    @Override
    public void switchToSource(final int sourceID) {
        LogUtil.i(TAG,"switchToSource  sourceID: =  ",sourceID);
        // When the SDK is already initialized, the switch runs at once. Otherwise it waits for
        // preparation and is dropped if preparation fails.
        if (SDKManager.isPlayerInited("TVSOURCE")){
            soureSwitcIgnoreSameID(sourceID);
            return;
        }
        SDKManager.prepareSDK("TVSOURCE", new IOPCallback() {
            @Override
            public void onFinished(String key, boolean isSuccess, Map<String, String> result) {
                LogUtil.i(TAG,"switchToSource  init SDK : ",key,isSuccess,result);
                if (!isSuccess){
                    LogUtil.i(TAG,"switchToSource  init SDK fail return");
                    return;
                }
                soureSwitcIgnoreSameID(sourceID);

            }
        });
    }

    /**
     * Skips the switch when the requested ID equals the manager's current ID, so asking for 5
     * while on 5 does nothing. The switch result is only logged.
     */
    private void soureSwitcIgnoreSameID(int sourceID) {
        int currentSourceID = TVSourceManager.getCurrentSourceID();
        if (sourceID == currentSourceID ){
            LogUtil.i(TAG," same id do nothing currentID = ",currentSourceID);
            return;
        }
        boolean result = TVSourceManager.sourceSwitch(sourceID);
        LogUtil.i(TAG," ssourceSwitch result = ",result);
    }

    /**
     * Sets the ID and the flag in one call, so getSourcePlaying compares against the ID recorded
     * with that flag.
     */
    protected static void setIsSignalPlaying(int currentSourceID, boolean isSignalPlaying) {
        LogUtil.i(TAG,"setIsSignalPlaying  isSignalPlaying: =  ",isSignalPlaying,
        " currentSourceID: =  ",currentSourceID);
        TVSourceExt.mCurrentSourceID = currentSourceID;
        TVSourceExt.mIsSignalPlaying = isSignalPlaying;
    }

    /**
     * Stores the value as text in the system property. Any exception is logged and swallowed.
     */
    public static void setSignalPlayState(int value){
        try {
            LogUtil.i(TAG, "setSignalPlayState  value: ", value);
            SystemProperties.set("log.tag.signal.local", String.valueOf(value));
        } catch (Exception e) {
            LogUtil.i(TAG, "setSignalPlayState  e: ", e);
        }
    }

    /**
     * Returns 0 when the property is unset, empty or not a number, because parseInt then throws
     * and control falls past the catch. For example, "2" gives 2.
     */
    public static int getSignalPlayState(){
        try {
            String value = SystemProperties.get("log.tag.signal.local");
            int result = Integer.parseInt(value);
            LogUtil.i(TAG, "getSignalPlayState  value: ", result);
            return result;
        } catch (Exception e) {
            LogUtil.i(TAG, "getSignalPlayState  e: ", e);
        }
        return 0;
    }


    @Override
    public boolean resizeWindow(Rect sizeRect) {
        // Passes the manager's result back unchanged after logging it with the requested
        // rectangle.
        boolean result = TVSourceManager.resize(sizeRect);
        LogUtil.i(TAG,"resizeWindow  sizeRect: =  ",sizeRect,"  result = ",result);
        return result;

    }

    @Override
    public String getVersion() {
        return "tvsource_SDK_release_1.0";
    }
}
