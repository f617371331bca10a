/*
 * Holds a single shared executor for member work, created on first getInstance call; threads come
 * from a JuThreadFactory tagged "MemberPool" and the pool is handed a 50-slot ArrayBlockingQueue
 * and a DiscardPolicy handler.
 */
package com.ju.component.member.utils;

import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MThreadPoolUtil {
    private static final String TAG = "MemberPool";
    /**
     * Volatile is what makes the double-checked lock below correct; without it a thread could see
     * a partly built instance.
     */
    private static volatile MThreadPoolUtil mPoolUtil;
    private ExecutorService mExecutorService;
    private ThreadFactory mThreadFactory;

    private MThreadPoolUtil(){
        mThreadFactory = new JuThreadFactory(TAG);
        // Work rejected under DiscardPolicy is thrown away with no error, so callers cannot rely
        // on every submitted task running.
        mExecutorService = ThreadManager.getPool(10, 10, 1, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(50), (JuThreadFactory)mThreadFactory, new ThreadPoolExecutor.DiscardPolicy());
    }

    public static MThreadPoolUtil getInstance(){
        if(mPoolUtil == null){
            synchronized (MThreadPoolUtil.class){
                if(mPoolUtil == null){
                    mPoolUtil = new MThreadPoolUtil();
                }
            }
        }
        return mPoolUtil;
    }

    public ExecutorService getExecutorService() {
        return mExecutorService;
    }
}
