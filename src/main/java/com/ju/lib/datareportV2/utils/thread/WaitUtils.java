package com.ju.lib.datareportV2.utils.thread;

/**
 * 线程等待工具
 */
public class WaitUtils {

    private WaitUtils() {
    }

    /**
     * 当前线程休眠指定毫秒数；被中断时恢复中断标记并提前返回
     */
    public static void waitMills(long mills) {
        if (mills <= 0) {
            return;
        }
        try {
            Thread.sleep(mills);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
