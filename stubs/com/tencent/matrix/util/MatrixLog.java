/* Stand-in for Tencent Matrix's MatrixLog (a monitoring host), which is not served. */
package com.tencent.matrix.util;

import android.util.Log;

public class MatrixLog {

    public interface MatrixLogImp {
        void v(String tag, String msg, Object... obj);

        void i(String tag, String msg, Object... obj);

        void w(String tag, String msg, Object... obj);

        void d(String tag, String msg, Object... obj);

        void e(String tag, String msg, Object... obj);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... obj);
    }

    private static volatile MatrixLogImp sImp;

    public static void setMatrixLogImp(MatrixLogImp imp) {
        sImp = imp;
    }

    private static String format(String format, Object... args) {
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            StringBuilder sb = new StringBuilder(String.valueOf(format));
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    public static void i(String tag, String format, Object... args) {
        MatrixLogImp imp = sImp;
        if (imp != null) {
            imp.i(tag, format, args);
        } else {
            Log.i(tag, format(format, args));
        }
    }

    public static void w(String tag, String format, Object... args) {
        MatrixLogImp imp = sImp;
        if (imp != null) {
            imp.w(tag, format, args);
        } else {
            Log.w(tag, format(format, args));
        }
    }

    public static void e(String tag, String format, Object... args) {
        MatrixLogImp imp = sImp;
        if (imp != null) {
            imp.e(tag, format, args);
        } else {
            Log.e(tag, format(format, args));
        }
    }
}
