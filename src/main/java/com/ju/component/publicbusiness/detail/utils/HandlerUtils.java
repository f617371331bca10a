/*
 * Shares one Handler on the main looper, created when the class loads, with every caller.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    public static Handler getMainHandler() {
        return sMainHandler;
    }

}
