/*
 * Implements the vendor extension by passing version lookup to the unified player's Utils and URL
 * signing to NativeUtil. It also holds a settable surface operator and rejects audio playback. As
 * an ICallback, it forwards each state result to the held player callback only when the state's
 * serial matches that callback.
 */
package com.ju.video.vendor.hisense;

import android.content.Context;

import com.zalmevik.unifiedplayer.Utils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.ICallback;

public class HisenseExt implements IHisenseExt, ICallback<IHisenseExt.State> {

    private static final String TAG = HisenseExt.class.getSimpleName();

    private ISurfaceOperator mSurfaceOperator;
    private PlayerCallback mPlayerCallback;

    @Override
    public String getVersion() {
        return getHproxyVersion();
    }

    @Override
    public String getHproxyVersion() {
        LogUtil.d(TAG, "getHproxyVersion");
        try {
            return Utils.getmInstance().getHProxyVersion();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading the proxy version returns "-1" instead of throwing.
            return "-1";
        }
    }

    @Override
    public String encryptUrl(Context context, String url) {
        return NativeUtil.encryptUrl(context, url);
    }

    @Override
    public boolean setSurfaceOperator(ISurfaceOperator surfaceOperator) {
        LogUtil.i(TAG, "setSurfaceOperator: ", mSurfaceOperator, " ", surfaceOperator);
        mSurfaceOperator = surfaceOperator;
        return true;
    }

    @Override
    public ISurfaceOperator getSurfaceOperator() {
        return mSurfaceOperator;
    }

    @Override
    public int playAudio(String url, ICallback<State> callback) {
        LogUtil.e(TAG, " fatal error, playAudio audioPlayer is not support now");
        // Returning -1 as the audio id tells the caller that nothing was started.
        return -1;
    }

    @Override
    public boolean stopAudio(int audioId) {
        LogUtil.e(TAG, " fatal error, stopAudio audioPlayer is not support now");
        return false;
    }

    @Override
    public void onResult(State v) {
        // The null check covers the case where no player callback is held. match drops any state
        // whose serial belongs to another request.
        if (mPlayerCallback != null && mPlayerCallback.match(v)) {
            mPlayerCallback.onResult(v);
        }
    }

    @Override
    public void onError(String code, String message) {

    }
}
