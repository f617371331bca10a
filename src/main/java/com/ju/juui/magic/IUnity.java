/*
 * Contract for a Unity player wrapper: lifecycle calls, input and focus forwarding, init state and
 * named string messages to Unity.
 */
package com.ju.juui.magic;

import android.view.InputEvent;

public interface IUnity {

    void unityInitFinished();

    boolean isInit();

    void sendUnityMessage(String name, String value);

    void start();

    void stop();

    void resume();

    void quit();

    boolean injectEvent(InputEvent event);

    void windowFocusChanged(boolean hasFocus);

    void setKillInterceptor(KillInterceptor interceptor);

    boolean isKeyDown();
}
