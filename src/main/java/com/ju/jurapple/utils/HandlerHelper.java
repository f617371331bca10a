/*
 * Exposes one main-looper Handler, created when the class loads and shared by all callers.
 */
package com.ju.jurapple.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerHelper {

    static Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return handler;
    }
}
