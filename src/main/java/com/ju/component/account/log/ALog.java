/*
 * Sends info and debug logging for the account component to LogUtil under one fixed tag, passing
 * the varargs objects and optional throwable straight through.
 */
package com.ju.component.account.log;

import com.ju.lib.utils.log.LogUtil;

public class ALog {
    private static final String TAG = "AccountLog";

    public static void i(Object... object) {
        LogUtil.i(TAG, object);
    }

    public static void i(Throwable t, Object... object) {
        LogUtil.i(TAG, t, object);
    }

    public static void d(Object... object) {
        LogUtil.d(TAG, object);
    }

}
