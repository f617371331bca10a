/*
 * Sends info and debug messages through LogUtil under the fixed tag "RightsLog", so all rights
 * component logs can be filtered together.
 */
package com.ju.component.rights.log;

import com.ju.lib.utils.log.LogUtil;

public class RLog {
    private static final String TAG = "RightsLog";

    public static void i(Object... objects) {
        LogUtil.i(TAG, objects);
    }

    public static void d(Object... objects) {
        LogUtil.d(TAG, objects);
    }

    public static void i(Throwable throwable, Object... objects) {
        LogUtil.i(TAG, throwable, objects);
    }
}
