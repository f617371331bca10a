/*
 * Runs upload tasks one at a time on a single executor thread, pulling them from a priority queue
 * so they run in the tasks' natural order rather than in arrival order. enqueue adds a task and
 * raises a counter; the worker loop blocks on take, lowers the counter and runs the task. isBusy
 * and isIdle compare that counter with the thresholds 6 and 1 so callers can throttle how much
 * they submit.
 */
package com.ju.lib.datareportV2.upload;

import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.singleton.SingletonFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按优先级依次执行上报任务
 */
public class UploadManager {

    private static final String TAG = "UploadManager";

    /**
     * 任务个数达到 MAX_QUEUE_SIZE 时视为繁忙
     */
    private static final int MAX_QUEUE_SIZE = 6;

    /**
     * 空闲的 任务个数
     */
    private static final int IDLE_QUEUE_SIZE = 1;


    /**
     * Counts tasks waiting in the queue: it rises in enqueue and falls when the worker takes a
     * task, so the task currently running is not included.
     */
    private final AtomicInteger taskCount = new AtomicInteger(0);

    /**
     * Read only by the worker loop, and only between tasks.
     */
    private boolean isCancelled = false;

    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Built without a comparator, so tasks are ordered by their own compareTo.
     */
    private final PriorityBlockingQueue<BaseUploadTask<?>> queue = new PriorityBlockingQueue<>();

    // 单例
    private static final SingletonFactory<UploadManager> singletonFactory =
            new SingletonFactory<UploadManager>() {
                @Override
                protected UploadManager create() {
                    return new UploadManager();
                }
            };

    /**
     * 单例方法
     */
    public static UploadManager getInstance() {
        return singletonFactory.getInstance();
    }

    private UploadManager() {
        init();
    }

    private void init() {

        // This loop occupies the executor's only thread for the manager's lifetime; take() blocks
        // while the queue is empty.
        executorService.execute(new Runnable() {

            @Override
            public void run() {

                while (!isCancelled) {
                    try {
                        @SuppressWarnings("rawtypes")
                        BaseUploadTask task = queue.take();
                        LogReportUtils.writeLog(TAG, "take() ->", "taskNumbers =",
                                taskCount.decrementAndGet(), "queue.size()=", queue.size());
                        // 在工作线程中依次执行任务
                        task.run();
                    } catch (InterruptedException e) {
                        // An interrupt is logged and the loop goes on to wait for the next task.
                        LogReportUtils.printException(TAG, e);
                    }

                }

            }

        });

    }

    public <T extends IUploadLevel> void enqueue(BaseUploadTask<T> task) {
        // A null task is ignored and the counter is left unchanged.
        if (task == null) return;

        queue.offer(task);
        LogReportUtils.writeLog(TAG, "enqueue() ->", "taskNumbers =", taskCount.incrementAndGet(),
                "queue.size()=", queue.size());
    }

    /**
     * 任务个数是否已达到上限
     */
    public boolean isBusy() {

        // Busy from 6 waiting tasks upward; for example, 5 waiting gives false and 6 gives true.
        int tempTaskNumbers = taskCount.get();
        LogReportUtils.writeLog(TAG, "isBusy() ->", "taskNumbers =", tempTaskNumbers, "queue.size()=", queue.size());
        return tempTaskNumbers >= MAX_QUEUE_SIZE;
    }

    /**
     * 任务个数是否处于空闲水平
     */
    public boolean isIdle() {
        int tempTaskNumbers = taskCount.get();
        LogReportUtils.writeLog(TAG, "isIdle() ->", "taskNumbers =", tempTaskNumbers, "queue.size()=", queue.size());
        // Idle when at most 1 task is waiting, so 0 or 1 gives true and 2 gives false.
        return tempTaskNumbers <= IDLE_QUEUE_SIZE;
    }

    @SuppressWarnings("unused")
    private void cancel() {
        isCancelled = true;
    }

}
