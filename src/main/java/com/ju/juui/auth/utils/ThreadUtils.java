/*
 * Reports whether the calling thread runs the main looper; a thread with no looper gets false.
 */
package com.ju.juui.auth.utils;

import android.os.Looper;

public class ThreadUtils {

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
