/*
 * Stands in for the Unity player when the build does not include Unity. The constructor and
 * setKillInterceptor only log. Every other method does nothing, and isInit, isKeyDown and
 * injectEvent always return false, so callers see a player that never initialises and consumes no
 * input.
 */
package com.ju.juui.magic;

import android.content.Context;
import android.view.InputEvent;

import com.ju.lib.utils.log.LogUtil;

/**
 * 因为是可选编译，所以这里做了空实现填补
 */
public class HiUnityPlayer implements IUnity {
    private static final String TAG = "HiUnityPlayer";

    public HiUnityPlayer(Context context) {
        LogUtil.i(TAG, "HiUnityPlayer(), current compile not support UnityPlayer");
    }

    @Override
    public void unityInitFinished() {
    }

    @Override
    public void setKillInterceptor(KillInterceptor interceptor) {
        // The interceptor is not stored, so it is never invoked.
        LogUtil.i(TAG, "setKillInterceptor(), current compile not support UnityPlayer");
    }

    @Override
    public void start() {

    }

    @Override
    public boolean isKeyDown() {
        return false;
    }

    @Override
    public boolean injectEvent(InputEvent event) {
        return false;
    }

    @Override
    public void windowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void quit() {

    }

    @Override
    public boolean isInit() {
        return false;
    }

    @Override
    public void sendUnityMessage(String name, String value) {

    }
}
