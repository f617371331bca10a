package com.ju.lib.utils.thread;

import com.ju.lib.utils.base.IRunProbe;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 全局线程池管理:
 * getPool() 通用的并发池, getSchedulePool() 延时/定时任务, getSyncExecutePool() 按提交顺序逐个执行的单线程池。
 * 各模块自己的线程池也经这里创建, 以便统一命名线程和挂上运行探针。
 */
public class ThreadManager {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int MAX_POOL_SIZE = Math.max(16, CPU_COUNT * 4);
    private static final long KEEP_ALIVE_SECONDS = 30L;

    static volatile IRunProbe sRunProbe;

    private static volatile ExecutorService sPool;
    private static volatile ScheduledExecutorService sSchedulePool;
    private static volatile ExecutorService sSyncExecutePool;

    private ThreadManager() {
    }

    /**
     * 设置运行探针, 经本类创建的线程池里每个任务开始/结束时通知它; null 表示不监测。
     */
    public static void setRunProbe(IRunProbe runProbe) {
        sRunProbe = runProbe;
    }

    public static ExecutorService getPool() {
        if (sPool == null) {
            synchronized (ThreadManager.class) {
                if (sPool == null) {
                    // 任务多会阻塞在网络或磁盘上: 线程数给足 (空闲 30 秒后回收), 多出的任务排队
                    JuThreadPoolExecutor pool = new JuThreadPoolExecutor(MAX_POOL_SIZE, MAX_POOL_SIZE,
                            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new JuThreadFactory("JuPool"), new ThreadPoolExecutor.AbortPolicy());
                    pool.allowCoreThreadTimeOut(true);
                    sPool = pool;
                }
            }
        }
        return sPool;
    }

    public static ScheduledExecutorService getSchedulePool() {
        if (sSchedulePool == null) {
            synchronized (ThreadManager.class) {
                if (sSchedulePool == null) {
                    ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(2,
                            new JuThreadFactory("JuSchedule"));
                    pool.setRemoveOnCancelPolicy(true);
                    sSchedulePool = pool;
                }
            }
        }
        return sSchedulePool;
    }

    public static ExecutorService getSyncExecutePool() {
        if (sSyncExecutePool == null) {
            synchronized (ThreadManager.class) {
                if (sSyncExecutePool == null) {
                    JuThreadPoolExecutor pool = new JuThreadPoolExecutor(1, 1, KEEP_ALIVE_SECONDS,
                            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new JuThreadFactory("JuSyncExecute"), new ThreadPoolExecutor.AbortPolicy());
                    pool.allowCoreThreadTimeOut(true);
                    sSyncExecutePool = pool;
                }
            }
        }
        return sSyncExecutePool;
    }

    public static ExecutorService getPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                          BlockingQueue<Runnable> workQueue, JuThreadFactory threadFactory,
                                          RejectedExecutionHandler handler) {
        return new JuThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                threadFactory, handler);
    }

    public static ExecutorService newFixedThreadPool(int threadCount, JuThreadFactory threadFactory) {
        return new JuThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory, new ThreadPoolExecutor.AbortPolicy());
    }

    public static ExecutorService newCachedThreadPool(JuThreadFactory threadFactory) {
        return new JuThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), threadFactory, new ThreadPoolExecutor.AbortPolicy());
    }
}
