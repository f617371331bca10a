/*
 * Debug helper that logs the caller's parameters together with the current stack trace, once a
 * system property read in init switches it on. printStrace does nothing until init has run and set
 * the flag, because the flag starts off.
 */
package com.ju.lib.utils.performtest;

import android.os.SystemProperties;
import android.util.Log;

import com.ju.lib.utils.log.LogUtil;

/**
 * 二维码链路耗时测试工具
 * 目前主要干如下一件事情，需要打印信息的地方，都走到这里
 */
public class QrTraceTestUtils {
    private static final String TAG = "Qr_LJY_QrTraceUtils";
    private static boolean sDebugPrintStrace = false; // 是否调试打印全功能

    /**
     * 初始化的时候具体传入情况
     */
    public static void init() {
        LogUtil.i(TAG, "init()");
        int traceSwitch = 0;  // 打印函数数据
        String traceSwitchStr = SystemProperties.get("test.juui.qr-trace-switch", "");
        try {
            // A missing or non-numeric property makes parsing throw, so the method returns early
            // and leaves the flag as it was. Only the value 1 turns tracing on; any other number
            // turns it off.
            traceSwitch = Integer.parseInt(traceSwitchStr);
        } catch (Exception e) {
            LogUtil.i(TAG, "init error:", e);
            return;
        }
        LogUtil.i(TAG, "traceSwitch:", traceSwitch);

        sDebugPrintStrace = traceSwitch == 1;
    }

    /**
     * 打印特定在特定功能开关的堆栈信息
     *
     * @param target 打印参数
     */
    public static void printStrace(Object... target) {
        if (sDebugPrintStrace) {
            // A new Throwable captures the call stack at this point, so the logged trace shows who
            // called printStrace.
            String stackTraceString = Log.getStackTraceString(new Throwable());
            if (target == null) {
                LogUtil.i(TAG, "printStrace(), target is null, ", ",stackTraceString:", stackTraceString);
                return;
            }

            StringBuilder builder = new StringBuilder("params");
            for (int i = 0; i < target.length; i++) {
                builder.append(", param index:");
                builder.append(i);
                builder.append(", value:");
                builder.append(target[i]);
            }
            LogUtil.i(TAG, "printStrace(Object... target), ", builder.toString(), ",stackTraceString:", stackTraceString);
        }

    }

}
