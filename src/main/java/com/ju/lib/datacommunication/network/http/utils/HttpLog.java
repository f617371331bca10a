package com.ju.lib.datacommunication.network.http.utils;

import com.ju.lib.utils.log.LogUtil;

/**
 * Log output of the HTTP stack. Logging and the detailed stack log are switched by HttpConfig
 * (setEnableLog / setPrintDetailLog) when HttpManager sets up the stack.
 */
public class HttpLog {
    private static volatile boolean sEnableLog = true;
    private static volatile boolean sPrintDetailLog = true;

    public static void setEnable(boolean enableLog, boolean printDetailLog) {
        sEnableLog = enableLog;
        sPrintDetailLog = printDetailLog;
    }

    /**
     * True when the detailed log of requests, headers and responses should be printed.
     */
    public static boolean isHttpStackLogAble() {
        return sEnableLog && sPrintDetailLog;
    }

    public static void d(String tag, Object... msgs) {
        if (sEnableLog) {
            LogUtil.d(tag, msgs);
        }
    }

    public static void i(String tag, Object... msgs) {
        if (sEnableLog) {
            LogUtil.i(tag, msgs);
        }
    }

    public static void w(String tag, Object... msgs) {
        if (sEnableLog) {
            LogUtil.w(tag, msgs);
        }
    }

    public static void e(String tag, Object... msgs) {
        // Errors are always written.
        LogUtil.e(tag, msgs);
    }
}
