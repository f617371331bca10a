/*
 * Sends all member log output under the single tag account, with the caller's tag put in front of
 * each message and joined by "==>". The w, i and e methods write only when Log.isLoggable allows
 * that level for the account tag. d skips that check and passes through LogUtil at info level.
 */
package com.ju.component.member.utils;

import android.util.Log;

import com.ju.lib.utils.log.LogUtil;

public class MyLog {
    private static final String TAG = "account";

    public static void w(String myTag, String msg) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, myTag + "==>" + msg);
        }
    }

    public static void d(String myTag, String msg) {
        LogUtil.i(TAG, myTag, "==>", msg);
    }

    public static void i(String myTag, String msg) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, myTag + "==>" + msg);
        }
    }

    public static void e(String myTag, String msg) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, myTag + "==>" + msg);
        }
    }

}
