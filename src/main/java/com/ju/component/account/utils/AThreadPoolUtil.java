/*
 * Lazily creates one shared pool for account work. getInstance uses double-checked locking on a
 * volatile field. execute forwards each non-null task to a pool obtained from
 * ThreadManager.getPool.
 */
package com.ju.component.account.utils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AThreadPoolUtil {

    private static final String TAG = "AThreadPoolUtil";

    private ThreadFactory mThreadFactory;
    private ExecutorService mExecutorService;
    private static volatile AThreadPoolUtil mPoolUtil;

    private AThreadPoolUtil() {
        mThreadFactory = new JuThreadFactory("AThreadPoolUtil");
        // The cast needs mThreadFactory to be a JuThreadFactory, which the line above guarantees.
        // The queue holds at most 50 waiting tasks, and DiscardPolicy drops a rejected task
        // without an exception, so callers get no sign that work was lost.
        mExecutorService = ThreadManager.getPool(
                0, 6, 1L, TimeUnit.SECONDS, new ArrayBlockingQueue<>(50),
                (JuThreadFactory) mThreadFactory, new ThreadPoolExecutor.DiscardPolicy());
    }
    public static AThreadPoolUtil getInstance(){
        if(mPoolUtil == null){
            synchronized (AThreadPoolUtil.class){
                // The second check stops two threads that both passed the first check from each
                // building a pool.
                if(mPoolUtil == null)
                    mPoolUtil = new AThreadPoolUtil();
            }
        }
        return mPoolUtil;
    }


    public void execute(Runnable runnable) {
        // A null task is only logged, never thrown.
        if (runnable != null && mExecutorService != null) {
            LogUtil.i(TAG, "execute thread");
            mExecutorService.execute(runnable);
        } else {
            LogUtil.i(TAG, "execute thread error");
        }
    }
}
