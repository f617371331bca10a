/*
 * Lazily creates one process-wide executor, built through ThreadManager.getPool with threads from
 * a JuThreadFactory tagged "MIThreadPoolUtil", a queue bounded at 50 tasks and a DiscardPolicy
 * handler; callers reach it only through getInstance().getExecutorService().
 */
package com.ju.component.member.utils;

import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MIThreadPoolUtil {
    private static final String TAG = "MIThreadPoolUtil";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * before construction is visible.
     */
    private static volatile MIThreadPoolUtil mPoolUtil;
    private ExecutorService mExecutorService;
    private ThreadFactory mThreadFactory;

    private MIThreadPoolUtil(){
        mThreadFactory = new JuThreadFactory(TAG);
        // DiscardPolicy drops a rejected task silently, so a submit that the pool refuses raises
        // no exception.
        mExecutorService = ThreadManager.getPool(10, 10, 1, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(50), (JuThreadFactory)mThreadFactory, new ThreadPoolExecutor.DiscardPolicy());
    }

    public static MIThreadPoolUtil getInstance(){
        if(mPoolUtil == null){
            synchronized (MIThreadPoolUtil.class){
                if(mPoolUtil == null){
                    mPoolUtil = new MIThreadPoolUtil();
                }
            }
        }
        return mPoolUtil;
    }

    public ExecutorService getExecutorService() {
        return mExecutorService;
    }
}
