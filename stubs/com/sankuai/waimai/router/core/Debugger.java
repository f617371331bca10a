/* Small replacement for the unserved WMRouter library's Debugger: routes the router's log lines to a pluggable logger. */
package com.sankuai.waimai.router.core;

import android.util.Log;

public class Debugger {

    private static final String TAG = "WMRouter";

    public interface Logger {
        void d(String format, Object... args);

        void i(String format, Object... args);

        void w(String format, Object... args);

        void w(Throwable throwable);

        void e(String format, Object... args);

        void e(Throwable throwable);

        void fatal(String format, Object... args);

        void fatal(Throwable throwable);
    }

    private static volatile Logger sLogger = new AndroidLogger();
    private static volatile boolean sEnableLog;
    private static volatile boolean sEnableDebug;

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    public static void setEnableLog(boolean enableLog) {
        sEnableLog = enableLog;
    }

    public static void setEnableDebug(boolean enableDebug) {
        sEnableDebug = enableDebug;
    }

    public static boolean isEnableLog() {
        return sEnableLog;
    }

    public static boolean isEnableDebug() {
        return sEnableDebug;
    }

    public static void d(String format, Object... args) {
        Logger logger = sLogger;
        if (sEnableLog && logger != null) {
            logger.d(format, args);
        }
    }

    public static void i(String format, Object... args) {
        Logger logger = sLogger;
        if (sEnableLog && logger != null) {
            logger.i(format, args);
        }
    }

    public static void w(String format, Object... args) {
        Logger logger = sLogger;
        if (sEnableLog && logger != null) {
            logger.w(format, args);
        }
    }

    public static void w(Throwable throwable) {
        Logger logger = sLogger;
        if (sEnableLog && logger != null) {
            logger.w(throwable);
        }
    }

    public static void e(String format, Object... args) {
        Logger logger = sLogger;
        if (sEnableLog && logger != null) {
            logger.e(format, args);
        }
    }

    public static void e(Throwable throwable) {
        Logger logger = sLogger;
        if (sEnableLog && logger != null) {
            logger.e(throwable);
        }
    }

    /**
     * Faults that a correct setup never meets (repeated init, a broken table). They are always
     * logged, whatever setEnableLog says.
     */
    public static void fatal(String format, Object... args) {
        Logger logger = sLogger;
        if (logger != null) {
            logger.fatal(format, args);
        }
    }

    public static void fatal(Throwable throwable) {
        Logger logger = sLogger;
        if (logger != null) {
            logger.fatal(throwable);
        }
    }

    private static class AndroidLogger implements Logger {
        @Override
        public void d(String format, Object... args) {
            Log.d(TAG, String.format(format, args));
        }

        @Override
        public void i(String format, Object... args) {
            Log.i(TAG, String.format(format, args));
        }

        @Override
        public void w(String format, Object... args) {
            Log.w(TAG, String.format(format, args));
        }

        @Override
        public void w(Throwable throwable) {
            Log.w(TAG, throwable);
        }

        @Override
        public void e(String format, Object... args) {
            Log.e(TAG, String.format(format, args));
        }

        @Override
        public void e(Throwable throwable) {
            Log.e(TAG, "", throwable);
        }

        @Override
        public void fatal(String format, Object... args) {
            Log.e(TAG, String.format(format, args));
        }

        @Override
        public void fatal(Throwable throwable) {
            Log.e(TAG, "", throwable);
        }
    }
}
