package com.ju.vod.main.detail.extension.thread;

/**
 * A task that PriorityFixedThreadPoolExecutor orders by its priority and, within one priority, by
 * the submission sequence the executor stamps into SEQ.
 */
public class PriorityRunnable implements Runnable {

    public final ThreadPriority priority;

    /**
     * Set by the executor when the task is handed to it.
     */
    long SEQ;

    private final Runnable mRunnable;

    public PriorityRunnable(ThreadPriority priority, Runnable runnable) {
        this.priority = priority == null ? ThreadPriority.NORMAL : priority;
        this.mRunnable = runnable;
    }

    @Override
    public void run() {
        if (mRunnable != null) {
            mRunnable.run();
        }
    }
}
