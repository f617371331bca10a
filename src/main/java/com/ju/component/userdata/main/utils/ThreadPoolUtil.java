/*
 * Singleton with no state of its own whose only method hands out ThreadManager's sync execute pool
 * to user-data code.
 */
package com.ju.component.userdata.main.utils;

import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.ExecutorService;

public class ThreadPoolUtil {

    private static final String TAG = "UserDataPool";

    private static volatile ThreadPoolUtil mPoolUtil;

    private ThreadPoolUtil() {
    }

    /**
     * 实现简单的单例模式
     */
    public static ThreadPoolUtil getInstance() {
        if (mPoolUtil == null) {
            synchronized (ThreadPoolUtil.class) {
                if (mPoolUtil == null) {
                    mPoolUtil = new ThreadPoolUtil();
                }
            }
        }
        return mPoolUtil;
    }

    public ExecutorService getExecutorService() {
        // The executor is fetched from ThreadManager on each call, not stored in this class.
        return ThreadManager.getSyncExecutePool();
    }

}
