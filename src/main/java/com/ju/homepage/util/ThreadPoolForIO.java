/*
 * Lazily built singleton executor for IO work; tasks are dropped rather than queued when it is
 * saturated. getInstance creates the single instance with double-checked locking on the volatile
 * field, and execute forwards non-null tasks to the pool.
 */
package com.ju.homepage.util;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @className: ThreadPoolForIO
 * @description: IO专用线程池，任务满时直接丢弃
 */
public class ThreadPoolForIO {
    private static final String TAG = "ThreadPoolForIO";
    /**
     * Volatile, so a thread that sees it non-null also sees the fully built pool.
     */
    private static volatile ThreadPoolForIO mPoolUtil;

    private ThreadFactory mThreadFactory;
    private ExecutorService mExecutorService ;

    private ThreadPoolForIO(){
        mThreadFactory = new JuThreadFactory(TAG);
        // Core 0, at most 10 threads, idle threads end after 60 s; the SynchronousQueue holds
        // nothing, so an eleventh concurrent task goes to DiscardPolicy and is dropped silently.
        mExecutorService = ThreadManager.getPool(0, 10, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), (JuThreadFactory) mThreadFactory,
                new ThreadPoolExecutor.DiscardPolicy());
    }

    public static ThreadPoolForIO getInstance(){
        if(mPoolUtil == null){
            synchronized (ThreadPoolForIO.class){
               if(mPoolUtil == null){
                   mPoolUtil = new ThreadPoolForIO();
               }
            }
        }
       return mPoolUtil;
    }

    public void execute(Runnable runnable) {
        // A null task is logged and ignored instead of reaching the executor.
        if (runnable == null || mExecutorService == null) {
            LogUtil.i(TAG, "execute thread error");
            return;
        }
        LogUtil.i(TAG, "execute thread");
        mExecutorService.execute(runnable);
    }
}
