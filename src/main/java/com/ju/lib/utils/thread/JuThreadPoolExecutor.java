package com.ju.lib.utils.thread;

import com.ju.lib.utils.base.IRunProbe;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 线程池: 线程由 {@link JuThreadFactory} 生成; 设置了运行探针 ({@link ThreadManager#setRunProbe})
 * 时, 每个任务的开始和结束都报告给它。
 */
public class JuThreadPoolExecutor extends ThreadPoolExecutor {

    public JuThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                BlockingQueue<Runnable> workQueue, JuThreadFactory threadFactory,
                                RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    @Override
    protected void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        IRunProbe probe = ThreadManager.sRunProbe;
        if (probe != null) {
            probe.onStart(probeName(thread, runnable));
        }
    }

    @Override
    protected void afterExecute(Runnable runnable, Throwable throwable) {
        IRunProbe probe = ThreadManager.sRunProbe;
        if (probe != null) {
            probe.onEnd(probeName(Thread.currentThread(), runnable));
        }
        super.afterExecute(runnable, throwable);
    }

    private static String probeName(Thread thread, Runnable runnable) {
        return runnable.getClass().getName() + "[" + thread.getName() + "]";
    }
}
