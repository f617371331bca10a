package com.ju.lib.utils.log;

/**
 * 打印调用现场: 把一条异常信息连同当前调用栈输出到错误日志, 不抛出。
 */
public class JuPrinter {

    private static final String TAG = "JuPrinter";

    private JuPrinter() {
    }

    public static void printException(String msg) {
        LogUtil.e(TAG, msg, new Exception(msg));
    }
}
