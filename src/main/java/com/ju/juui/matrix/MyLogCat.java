/*
 * Adapts Matrix's log interface to LogUtil. Each level method formats the message only when
 * arguments are given, then logs it under this class's tag joined directly to the caller's tag.
 */
package com.ju.juui.matrix;

import android.util.Log;

import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.util.MatrixLog;

@Deprecated
public class MyLogCat implements MatrixLog.MatrixLogImp {

    private static final String TAG = MatrixWrapper.PREFIX + "MyLogCat";

    public MyLogCat() {
        LogUtil.i(TAG, "MyLogCat instantiate .");
    }

    /**
     * With no arguments the message passes through untouched, so a literal percent sign is not
     * treated as a format specifier; for example, v("Trace", "50%") logs "50%" under
     * "W-APM.MyLogCatTrace".
     */
    @Override
    public void v(String tag, String msg, Object... obj) {
        if (obj != null && obj.length != 0) {
            msg = String.format(msg, obj);
        }
        LogUtil.v(TAG + tag, msg);
    }

    @Override
    public void i(String tag, String msg, Object... obj) {
        if (obj != null && obj.length != 0) {
            msg = String.format(msg, obj);
        }
        LogUtil.i(TAG + tag,msg);
    }

    @Override
    public void w(String tag, String msg, Object... obj) {
        if (obj != null && obj.length != 0) {
            msg = String.format(msg, obj);
        }
        LogUtil.w(TAG + tag, msg);
    }

    @Override
    public void d(String tag, String msg, Object... obj) {
        if (obj != null && obj.length != 0) {
            msg = String.format(msg, obj);
        }
        LogUtil.d(TAG + tag,msg);
    }

    @Override
    public void e(String tag, String msg, Object... obj) {
        if (obj != null && obj.length != 0) {
            msg = String.format(msg, obj);
        }
        LogUtil.e(TAG+tag, msg);
    }

    /**
     * A null format becomes empty, then two spaces and the full stack trace text of tr are
     * appended. The result is logged at error level as one message.
     */
    @Override
    public void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
        if (obj != null && obj.length != 0) {
            format = String.format(format, obj);
        }
        if (format == null) {
            format = "";
        }
        format += "  " + Log.getStackTraceString(tr);

        LogUtil.e(TAG+tag, format);
    }
}
