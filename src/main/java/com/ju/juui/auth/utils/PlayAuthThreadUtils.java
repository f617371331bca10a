/*
 * Runs tasks on one shared pool with a single worker, so submitted tasks execute one at a time in
 * submission order. The queue is unbounded, so a full queue never causes an AbortPolicy rejection.
 */
package com.ju.juui.auth.utils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PlayAuthThreadUtils {

    private static final String TAG = "PlayAuthThreadUtils";
    private static final ExecutorService sSingleThreadPool = ThreadManager.getPool(1, 1, 60L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), new JuThreadFactory("playAuthPool"), new ThreadPoolExecutor.AbortPolicy());
    public  static void execute(Runnable runnable) {
        // A null runnable is only logged and dropped, with no exception.
        if(sSingleThreadPool != null && runnable != null) {
            sSingleThreadPool.execute(runnable);
        }else{
            LogUtil.i(TAG, "execute error");
        }
    }

}
