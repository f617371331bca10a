package com.ju.lib.utils.glide.imp;

import android.util.Log;

import com.ju.lib.utils.log.LogUtil;

/**
 * 追查图片由谁加载: 打开调试 (adb shell setprop log.tag.GlideTrace DEBUG) 后, 每次加载都打印模型、目标和调用栈。
 */
class GlideTraceUtils {

    private static final String TAG = "GlideTrace";

    private GlideTraceUtils() {
    }

    static void printStrace(Object model, Object target) {
        if (!Log.isLoggable(TAG, Log.DEBUG)) {
            return;
        }
        LogUtil.d(TAG, "load model:", model, ", target:", target, new Throwable("load trace"));
    }
}
