/*
 * Supplies a shared thread pool and a cancel helper for futures. The holder class builds the pool
 * on the first access to getFastExecutorService. Each access checks the pool's current size
 * against ten threads per processor before returning it.
 */
package com.ju.middleware.utils;

import android.util.Log;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FutureTaskUtils {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public static ExecutorService getFastExecutorService() {
        ThreadPoolExecutor fastExecutorService = FastExecutorServiceHolder.fastExecutorService;
        checkFastExecutorServiceState(fastExecutorService);
        return fastExecutorService;
    }

    private static void checkFastExecutorServiceState(ThreadPoolExecutor executorService) {
        // With 4 processors the limit is 40. Above it, debug logging enabled for tag JHK turns
        // this into an IllegalStateException; otherwise only an error is logged.
        if (executorService.getPoolSize() > CPU_COUNT * 10) {
            if (Log.isLoggable("JHK", Log.DEBUG)) {
                throw new IllegalStateException(
                        "too much thread, please check the task you submitted");
            } else {
                LogUtil.e("fastFutureTask","checkState: too much thread, please check the task you submitted, thread pool size: ", executorService.getPoolSize());
            }
        }
    }

    private static class FastExecutorServiceHolder {
        /**
         * The arguments ask for no core threads, an unbounded maximum and a 60 second idle
         * timeout. A SynchronousQueue hands each task straight to a thread, and AbortPolicy
         * handles rejected tasks.
         */
        private static final ThreadPoolExecutor fastExecutorService = (ThreadPoolExecutor)ThreadManager.getPool(
                0, Integer.MAX_VALUE, 60L,
                TimeUnit.SECONDS, new SynchronousQueue(), new JuThreadFactory("fastFutureTask"), new ThreadPoolExecutor.AbortPolicy());
    }


    public static <T> void cancel(Future<T> future, boolean mayInterruptIfRunning) {
        // Completed futures are left as they are; otherwise cancel is called with the given
        // interrupt flag.
        if (future.isDone()) {
            return;
        }
        future.cancel(mayInterruptIfRunning);
    }
}
