/*
 * Logs the heap in use, total minus free runtime memory, for crash diagnosis; any exception is
 * caught and printed, so the call does not throw.
 */
package com.ju.homepage.util;

import com.ju.lib.utils.log.LogUtil;

public class UnifiedAndroidUtil {

    protected static final String TAG = "UnifiedAndroidUtil";

    /**
     * 抓crash现场使用，打印当前堆占用大小
     */
    public static void printMemory() {
        try {
            Runtime run = Runtime.getRuntime();
            LogUtil.i(TAG, "crash  usedMemory = ", run.totalMemory() - run.freeMemory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
