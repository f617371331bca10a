/*
 * Holds one pooled storage job: an appKey, a numeric type, a creation time and the callback that
 * does the work. compareTo orders jobs in StorageThreadManager's per-appKey PriorityQueue. run
 * executes the callback, reports the finished appKey so the next queued job can start, and then
 * returns itself to ReusablePool, so an instance must not be used after it has run.
 */
package com.ju.lib.datareportV2.storage;

import com.ju.lib.datareportV2.strategy.request.IAppKey;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;
import com.ju.lib.datareportV2.utils.reusepool.IReusable;
import com.ju.lib.datareportV2.utils.reusepool.ReusablePool;

/**
 *
 * desc   : 可复用的存储任务，按任务类型和创建时间排序执行
 */

public class StorageTask implements Runnable, Comparable<StorageTask>, IReusable, IAppKey {

    public static final String TAG = "StorageTask";

    /**
     * Larger type values are taken first when tasks wait in a PriorityQueue; see compareTo.
     */
    public static final int TYPE_READ_ERROR_LOG_INFO        = 1;

    public static final int TYPE_WRITE_ERROR_LOG_INFO       = 2;

    public static final int TYPE_READ_LOG_INFO              = 10;
    public static final int TYPE_READ_STRATEGY              = 11;
    public static final int TYPE_WRITE_STRATEGY             = 12;
    public static final int TYPE_WRITE_LOG_INFO             = 13;
    public static final int TYPE_WRITE_CRASH_LOG            = 14;

    private String appKey;

    private long createdTimeStamp;

    private int taskType;

    private ITaskCallback taskCallback;

    private StorageTask() {}

    public StorageTask setTaskType(int taskType) {
        this.taskType = taskType;
        return this;
    }

    public StorageTask setTaskCallback(ITaskCallback callback) {
        this.taskCallback = callback;
        return this;
    }

    /**
     * The creation time is stamped here, so FIFO order among tasks of one type follows when
     * setAppKey was called, not when the task was obtained.
     */
    public StorageTask setAppKey(String appKey) {
        this.createdTimeStamp = System.currentTimeMillis();
        this.appKey = appKey;
        return this;
    }

    @Override
    public String toString() {
        return "StorageTask{" +
                "createdTimeStamp = " + createdTimeStamp +
                ", taskType = " + taskType +
                ", appKey = " + appKey +
                ", taskCallback = " + taskCallback +
                '}';
    }

    /**
     * Clears every field before the instance goes back into the pool, so a reused task carries
     * nothing over from its last job.
     */
    @Override
    public void reset() {
        appKey = "";
        taskCallback = null;
        taskType = 0;
        createdTimeStamp = 0;
    }

    @Override
    public int getCacheSize() {
        return 4;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    /**
     * A PriorityQueue polls the smallest element first. Across types, the higher type value
     * compares as smaller: comparing type 13 with 10 gives -1, so a waiting WRITE_LOG_INFO task
     * runs before READ_LOG_INFO. Within one type, the earlier timestamp is smaller, which gives
     * FIFO order.
     */
    @Override
    public int compareTo(StorageTask another) {
        if (another == null) {
            return 0;
        }
        if (taskType == another.taskType) {
            // FIFO
            return createdTimeStamp > another.createdTimeStamp ? 1 : -1;
        }
        return taskType <= another.taskType ? 1 : -1;
    }

    @Override
    public void run() {
        LogReportUtils.d(TAG, "run() start ->", this);

        // Without an appKey or a callback, the task returns here, before the finish notification
        // and recycling.
        if (NullUtils.isEmpty(appKey)) {
            LogReportUtils.w(TAG, "appKey is null!");
            return;
        }

        if (taskCallback == null) {
            LogReportUtils.w(TAG, "taskCallback is null!");
            return;
        }

        taskCallback.run();

        LogReportUtils.d(TAG,"run() end ->", this);

        // Tells the listener that the appKey is free, so a pending task for that key can start.
        IStorageTaskListener listener = EventCenter.getInstance().getEventListener(IStorageTaskListener.class);

        if (listener != null) {
            listener.onTaskFinished(getAppKey());
        }
        ReusablePool.recycle(this);
    }
}
