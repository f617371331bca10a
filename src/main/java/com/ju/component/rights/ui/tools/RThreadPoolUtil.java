/*
 * Lazily created singleton that hands out ThreadManager's shared synchronous execution pool. It
 * keeps no pool of its own, so each call returns whatever ThreadManager provides.
 */
package com.ju.component.rights.ui.tools;

import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.ExecutorService;

public class RThreadPoolUtil {
    private static final String TAG = "RThreadPoolUtil";
    private static volatile RThreadPoolUtil mPoolUtil;

    private RThreadPoolUtil() {
    }

    public static RThreadPoolUtil getInstance() {
        if (mPoolUtil == null) {
            synchronized (RThreadPoolUtil.class) {
                if (mPoolUtil == null) {
                    mPoolUtil = new RThreadPoolUtil();
                }
            }
        }
        return mPoolUtil;
    }

    /**
     * 获取基础ExecutorService
     */
    public ExecutorService getExecutorService() {
        return ThreadManager.getSyncExecutePool();
    }
}
