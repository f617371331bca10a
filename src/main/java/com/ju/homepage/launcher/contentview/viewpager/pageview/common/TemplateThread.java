/*
 * Runs submitted tasks one at a time, in submission order, on a single background thread that
 * callers share through a lazily created singleton.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common;

import android.os.Handler;
import android.os.Looper;

import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 每次只执行一个线程的线程池。
 */
public class TemplateThread {

    private ExecutorService mExecutorService;
    private final JuThreadFactory mThreadFactory = new JuThreadFactory("TemplateThread");
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    private TemplateThread() {
        init();
    }

    public static TemplateThread getInstance() {
        return SingletonHolder.sInstance;
    }

    private void init() {
        // One core and one maximum thread with an unbounded LinkedBlockingQueue: extra tasks wait
        // in the queue instead of starting more threads, so tasks never overlap.
        mExecutorService = ThreadManager.getPool(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), mThreadFactory, new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

                    }
                });
    }

    /**
     * Does nothing while the pool is null; init runs in the constructor, so that only happens if
     * ThreadManager.getPool returned null.
     */
    public void execute(Runnable runnable) {
        if (mExecutorService != null) {
            mExecutorService.execute(runnable);
        }
    }

    private static class SingletonHolder {
        public static TemplateThread sInstance = new TemplateThread();
    }
}
