/*
 * Lazily created singleton that holds one shared pool of named threads for fire-and-forget
 * Runnables.
 */
package com.ju.video.util;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtil2 {
    private static final String TAG = "ThreadPoolUtil2";
    private static volatile ThreadPoolUtil2 mPoolUtil;
    private ThreadFactory mThreadFactory = new JuThreadFactory("USDK-pool2");
    /**
     * Built with 3 core and 6 maximum threads, a 1 s keep-alive, a queue of 50 and DiscardPolicy,
     * so once 6 threads are busy and 50 tasks wait, a further task is dropped with no exception.
     */
    private ExecutorService mExecutorService = ThreadManager.getPool(3, 6, 1, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(50), (JuThreadFactory) mThreadFactory, new ThreadPoolExecutor.DiscardPolicy());

    private ThreadPoolUtil2() {

    }

    public static ThreadPoolUtil2 getInstance() {
        if (mPoolUtil == null) {
            synchronized (ThreadPoolUtil2.class) {
                if (mPoolUtil == null) {
                    mPoolUtil = new ThreadPoolUtil2();
                }
            }
        }
        return mPoolUtil;
    }

    /**
     * A null runnable is only logged and never run; no result or error reaches the caller.
     */
    public void execute(Runnable runnable) {
        if (runnable != null && mExecutorService != null) {
            LogUtil.i(TAG, "execute thread");
            mExecutorService.execute(runnable);
        } else {
            LogUtil.i(TAG, "execute thread error");
        }

    }


}
