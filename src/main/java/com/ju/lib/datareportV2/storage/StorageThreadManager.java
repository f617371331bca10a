/*
 * Runs StorageTasks on a thread pool while allowing at most one running task per appKey. execute
 * either submits a task and marks its appKey busy, or, when the appKey is already busy, parks the
 * task in that key's PriorityQueue. onTaskFinished, called when a task completes, frees the appKey
 * and submits the next parked task. Both methods guard the shared set and map with this object's
 * lock.
 */
package com.ju.lib.datareportV2.storage;

import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;
import com.ju.lib.datareportV2.utils.reusepool.ReusablePool;
import com.ju.lib.datareportV2.utils.thread.DefaultAbortPolicy;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 *
 * desc   : 存储任务管理线程池
 */

class StorageThreadManager implements IStorageTaskListener, IExecutor {

    public static final String TAG = "StorageThreadManager";

    //所有正在进行存取操作的appKeys
    private final Set<String> executingAppKeys;

    //所有正在执行存取操作等待队列
    private final Map<String, Queue<StorageTask>> storagePendingTasks;

    private final ExecutorService executorService;

    public StorageThreadManager() {
        // Registers with the event center, where StorageTask.run looks up the IStorageTaskListener
        // it notifies when done.
        EventCenter.getInstance().register(this);
        this.executingAppKeys = new HashSet<>();
        this.storagePendingTasks = new HashMap<>();
        // A SynchronousQueue holds no tasks itself, so each submission goes straight to a thread;
        // waiting per appKey is handled by storagePendingTasks instead.
        this.executorService = ThreadManager.getPool(
                2,
                Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new JuThreadFactory("reportStorage"),
                new DefaultAbortPolicy()
        );
    }
    @Override
    public void execute(StorageTask storageTask) {
        if (storageTask == null) {
            LogReportUtils.writeLog(TAG, "*** illegal_state ***", "execute() fail", "->", "storageTask == null");
            // A null task is reported to the disk-log reader as a failure, with a 1 s retry delay.
            EventCenter.getInstance().getEventListener(IDiskLogInfoReaderListener.class).onDiskReadFail(1000L);
            return;
        }

        String appKey = storageTask.getAppKey();

        if (NullUtils.isEmpty(appKey)) {
            LogReportUtils.writeLog(TAG, "*** illegal_state ***", "execute() fail", "->", "storageTask has empty appKey");
            // The task is returned to the pool because it will never run.
            ReusablePool.recycle(storageTask);
            EventCenter.getInstance().getEventListener(IDiskLogInfoReaderListener.class).onDiskReadFail(1000L);
            return;
        }

        // Checking and marking the appKey under one lock means two callers cannot both start a
        // task for the same key.
        synchronized (this) {
            if (executingAppKeys.contains(appKey)) {
                Queue<StorageTask> pendingTask = storagePendingTasks.get(appKey);
                if (pendingTask == null) {
                    pendingTask = new PriorityQueue<>();
                }
                pendingTask.offer(storageTask);
                storagePendingTasks.put(appKey, pendingTask);
                LogReportUtils.writeLog(TAG, "execute() fail", "put storageTask in pending queue ->", "appKey =", appKey, ",storageTask =", storageTask);
                return;
            }
            executingAppKeys.add(appKey);
        }

        LogReportUtils.writeLog(TAG, "execute() start", "->", "appKey =", appKey, ",storageTask =", storageTask);

        // Submitted outside the lock, so the pool call does not hold up other callers.
        executorService.execute(storageTask);
    }

    @Override
    public void onTaskFinished(String appKey) {
        StorageTask nextStorageTask = null;

        if (NullUtils.isEmpty(appKey)) {
            LogReportUtils.w(TAG, "onTaskFinished() -> appKey is null!");
            return;
        }

        synchronized (this) {
            boolean isRemoveSucess = executingAppKeys.remove(appKey);
            LogReportUtils.writeLog(TAG, "onTaskFinished() -> remove appKey = ", appKey, isRemoveSucess ? "success" : "fail");
            Queue<StorageTask> pendingTask = storagePendingTasks.get(appKey);
            if (NullUtils.isCollectionEmpty(pendingTask)) {
                LogReportUtils.writeLog(TAG, "onTaskFinished() -> appKey = ", appKey, "has no pending tasks!");
                return;
            }
            nextStorageTask = pendingTask.poll();
        }
        // Called outside the lock; the appKey was just removed, so execute marks it busy again and
        // submits the task.
        execute(nextStorageTask);
    }
}
