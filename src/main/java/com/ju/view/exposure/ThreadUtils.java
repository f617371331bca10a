/*
 * Runs work on two dedicated background looper threads, one for exposure checks and one for
 * reporting, so tasks on each thread run one at a time in post order without blocking the main
 * thread.
 */
package com.ju.view.exposure;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Describe：独立线程管理器
 */
public class ThreadUtils {

    private final static HandlerThread sCheckThread = new HandlerThread("ExposureCheckThread");
    private final static HandlerThread sReportThread = new HandlerThread("ExposureReportThread");

    private static final Handler sCheckHandler;
    private static final Handler sReportHandler;
    static {
        // Both threads are started here before their loopers are read, because getLooper waits for
        // a thread that has been started.
        sCheckThread.start();
        sReportThread.start();
        sCheckHandler = new Handler(sCheckThread.getLooper());
        sReportHandler = new Handler(sReportThread.getLooper());
    }

    /**
     * 在检测线程执行任务
     */
    final static void runOnCheckThread(Runnable task, int delay) {
        if(task == null) {
            return;
        }
        // Delay is in milliseconds, and a null task is ignored.
        sCheckHandler.postDelayed(task, delay);
    }

    /**
     * 在上报线程执行任务
     */
    final static void runOnReportThread(Runnable task, int delay) {
        if(task == null) {
            return;
        }
        sReportHandler.postDelayed(task, delay);
    }

    /**
     * 从检测线程移除任务
     */
    final static void removeTaskOnCheckThread(Runnable task) {
        // Only drops pending posts of this exact Runnable; a task already running carries on.
        sCheckHandler.removeCallbacks(task);
    }

    /**
     * 从上报线程移除任务
     */
    final static void removeTaskOnReportThread(Runnable task) {
        sReportHandler.removeCallbacks(task);
    }
}
