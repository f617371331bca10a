package com.ju.lib.utils.glide.imp.wrap;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程小工具, 供 Glide 包装层使用
 */
public class Util {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private Util() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 抛到主线程执行
     */
    public static void runOnUiThread(Runnable runnable) {
        sMainHandler.post(runnable);
    }

}
