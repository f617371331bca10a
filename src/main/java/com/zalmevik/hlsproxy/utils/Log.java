package com.zalmevik.hlsproxy.utils;

/**
 * Logging for the HLS proxy under one tag. The s* variants carry URLs and headers and are printed
 * only when the tag is loggable at DEBUG ("setprop log.tag.HLSProxy DEBUG").
 */
public class Log {
    private static final String TAG = "HLSProxy";

    private Log() {
    }

    public static void d(String msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        android.util.Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String msg, Throwable tr) {
        android.util.Log.w(TAG, String.valueOf(msg), tr);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        android.util.Log.e(TAG, String.valueOf(msg), tr);
    }

    private static boolean isSecureLoggable() {
        return android.util.Log.isLoggable(TAG, android.util.Log.DEBUG);
    }

    public static void sd(String msg) {
        if (isSecureLoggable()) {
            d(msg);
        }
    }

    public static void si(String msg) {
        if (isSecureLoggable()) {
            i(msg);
        }
    }

    public static void se(String msg, Throwable tr) {
        if (isSecureLoggable()) {
            e(msg, tr);
        } else {
            e(tr == null ? "error" : tr.getClass().getName());
        }
    }
}
