/*
 * Keeps one static key event listener and passes every event given to dKey to it; dKey returns
 * false while no listener has been set.
 */
package com.tencent.matrix.trace.aop;

import android.app.Activity;
import android.view.KeyEvent;

import com.tencent.matrix.util.MatrixLog;

public class AOPInterceptor {
    private static final String TAG = "Matrix.AOPInterceptor";
    private static EventListener sListener;
    public interface EventListener {
        boolean dispatchKeyEvent(Activity activity, KeyEvent event);
    }
    public static void setEventListener(EventListener listener) {
        MatrixLog.i(TAG, "setEventListener: " + sListener + " --> " + listener);
        sListener = listener;
    }
    public static boolean dKey(Activity activity, KeyEvent event) {
        // Reads the static field once into a local so the null check and the call use the same
        // listener, even if setEventListener replaces it meanwhile.
        EventListener listener = sListener;
        if (listener != null) {
            return listener.dispatchKeyEvent(activity, event);
        }
        return false;
    }
}
