/*
 * Lazily built singleton executor with the same double-checked locking as the IO pool, but with a
 * bounded queue in front of its extra threads; execute forwards non-null tasks.
 */
package com.ju.homepage.util;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtil {
    private static final String TAG = "ThreadPoolUtil";
    private static volatile ThreadPoolUtil mPoolUtil;

    private ThreadFactory mThreadFactory;
    private ExecutorService mExecutorService ;

    private ThreadPoolUtil(){
        mThreadFactory = new JuThreadFactory(TAG);
        // Up to 3 core threads first, then up to 50 waiting tasks, then up to 6 threads; with 6
        // running and 50 queued, the 57th outstanding task is discarded without error, and idle
        // extra threads stop after 1 s.
        mExecutorService = ThreadManager.getPool(3, 6, 1L, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(50), (JuThreadFactory) mThreadFactory,
                new ThreadPoolExecutor.DiscardPolicy());
    }

    public static ThreadPoolUtil getInstance(){
        if(mPoolUtil == null){
            synchronized (ThreadPoolUtil.class){
               // The second check inside the lock stops two racing callers from each building a
               // pool.
               if(mPoolUtil == null){
                   mPoolUtil = new ThreadPoolUtil();
               }
            }
        }
       return mPoolUtil;
    }

    public void execute(Runnable runnable) {
        if (runnable == null || mExecutorService == null) {
            LogUtil.i(TAG, "execute thread error");
            return;
        }
        LogUtil.i(TAG, "execute thread");
        mExecutorService.execute(runnable);
    }
}
