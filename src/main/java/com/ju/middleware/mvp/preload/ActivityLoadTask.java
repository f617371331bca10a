/*
 * Loads data for an activity, either directly or as a preload that keeps its result until a
 * listener is attached. For a preload, execute() runs the wrapped ExecuteAbleTask with an inner
 * callback. That callback stores the result or error, the status and the finish time, delivers
 * them to mLoadListener if one is set and, on success only, runs the next task in the chain.
 * setLoadListener can attach a listener later, and a task that has already finished delivers its
 * stored result at once. mIsDataFetched keeps each attached listener from getting the result
 * twice. A non-preload task just hands its listener to the runnable.
 */
package com.ju.middleware.mvp.preload;

import android.os.Looper;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

/**
 * <p>
 * 此类用于Activity 异步加载数据，实现类似Activity管理相关的生命周期，内置有两个接口，ExecutionTask任务的
 * 执行，和LoadTaskListener任务的回调。在Activity跳转之前可以通过{@link IActivityTaskBuilder#createPreLoadTask(Context context, JuUriRequest uri)}
 * 这个方法创建多个预加载任务，如果对加载有特别要求甚至可以根据 搭建任务与任务之间的关系，在{@link LoadActivityDataUtil#prepareData(JuUriRequest, IActivityTaskBuilder)}
 * 中 系统就会把这些预加载任务以及它们的链接任务(NextTask)都执行一遍。
 * </p>
 * <b>
 * eg:ActivityA跳转ActivityB，假如ActivityA和ActivityB存在实现了{@link IActivityTaskBuilder}接口
 * 的类RouteATaskBuild，RouteBTaskBuilder， 其中ActivityB会创建一个网络数据加载任务TaskB，此时在ActivityA中实现的
 * RouteATaskBuild则创建两个预加载任务TaskA1，TaskA2，其中任务TaskA1与ActivityB中实现的TaskB,可能相同
 * 如果Key相同，那么TastA1则用于回调TaskB的LoadTaskListener并告知该任务在TaskA1阶段已经执行过。可以节省一次网络请求.
 * </b>
 * 此外该任务也实现了一下Activity通用的数据模型的缓存逻辑
 */


public class ActivityLoadTask {


    /**
     * Only the preload path changes the status: NONE until it starts, RUNNING while it runs, then
     * SUCCESS or FAILED.
     */
    private static final int TASK_STATUS_NONE = 0;
    private static final int TASK_STATUS_SUCCESS = 1;
    private static final int TASK_STATUS_FAILED = 2;
    private static final int TASK_STATUS_RUNNING = 3;

    public LoadTaskListener mLoadListener;

    /**
     * 任务Key
     */
    public String key;
    /**
     * 缓存超时时间（毫秒）
     */
    protected int mTimeOut = 0;

    /**
     * Picks between the caching path in execute() and a plain pass-through of mLoadListener;
     * prepareData sets it before execute().
     */
    private boolean isPreloadTask = false;

    /**
     * 任务执行状态
     */
    protected volatile int mTaskStatus = TASK_STATUS_NONE;

    /**
     * Recorded when the result arrives, so that a listener attached later on the main thread is
     * still called off the main thread.
     */
    private boolean mIsRunningOnSubThread;

    /**
     * 任务执行者
     */
    public ExecuteAbleTask mTaskRunnable;
    private ActivityLoadTask mNextTask;
    private ActivityLoadTask mPreTask;
    /**
     * 成功数据
     */
    private Object mResultData;
    /**
     * 错误码
     */
    private int mErrCode;
    /**
     * 错误信息
     */
    private String mErrMsg;
    private long mTaskBeginTime;
    private long mBeginLoadTime;
    /**
     * Stays 0 until a preload completes; several checks treat a nonzero value as "finished".
     */
    private long mTaskFinishTime;
    /**
     * True once the stored result has reached the current listener; it also selects which cache
     * timeout applies.
     */
    private volatile boolean mIsDataFetched;

    public ActivityLoadTask setKey(IActivityTaskBuilder builder, String moduleId) {
        // For example, builder class com.x.RouteB with moduleId "list" gives "com.x.RouteBlist". A
        // preload and a real load from the same builder class and moduleId therefore share a key,
        // which is how loadData matches them.
        this.key = builder.getClass().getName() + moduleId;
        return this;
    }

    public void setIsPreloadTask(boolean isPreloadTask) {
        this.isPreloadTask = isPreloadTask;
    }

    /**
     * A null listener changes nothing. Otherwise mIsDataFetched is reset so the new listener can
     * receive the result: now if the task has finished, or later from the completion callback.
     */
    public ActivityLoadTask setLoadListener(LoadTaskListener<?> loadTaskListener) {
        this.mLoadListener = loadTaskListener;
        if (mLoadListener != null) {
            if (isPreloadTask && !mIsDataFetched) {
                // Marks when the real load asked for the data, for the log line in dataHasFetched.
                mBeginLoadTime = System.currentTimeMillis();
            }
            mIsDataFetched = false;
            if (mTaskFinishTime != 0) {
                checkDeliverResult();
            }
        }
        return this;
    }

    private void checkDeliverResult() {
        if (mIsRunningOnSubThread && Looper.myLooper() == Looper.getMainLooper()) {
            ThreadManager.getPool().execute(this::deliverResult);
        } else {
            deliverResult();
        }
    }

    private void deliverResult() {

        // Locking on this keeps the completion callback and a late setLoadListener on another
        // thread from both passing the mIsDataFetched check. With status NONE or RUNNING nothing
        // is delivered.
        synchronized (this) {
            if (mTaskStatus == TASK_STATUS_SUCCESS) {
                if (!mIsDataFetched) {
                    //数据已经执行（这里可以异常，加载任务不妨碍Activity执行）
                    mLoadListener.onLoadSuccess(mResultData);
                    dataHasFetched();
                }
            } else if (mTaskStatus == TASK_STATUS_FAILED) {
                if (!mIsDataFetched) {
                    //数据已经执行（这里可以异常，加载任务不妨碍Activity执行）
                    mLoadListener.onLoadFailed(mErrCode, mErrMsg);
                    dataHasFetched();
                }
            }
        }
    }

    public ActivityLoadTask setExecuteAbleTask(ExecuteAbleTask taskRunnable) {
        this.mTaskRunnable = taskRunnable;
        return this;
    }

    /**
     * 设置缓存时间（毫秒）
     */
    public ActivityLoadTask setCacheTimeOut(int timeOutMillis) {
        mTimeOut = timeOutMillis;
        return this;
    }

    public boolean isCacheTimeOut(long currentMillis) {
        boolean isOut;
        // An undelivered result expires 60 000 ms after finishing; once delivered, mTimeOut
        // applies, which defaults to 0. Example: finished at t=1000 and delivered, the task is out
        // at t=1001; undelivered, it is out only after t=61 000. While the finish time is 0 the
        // task never times out.
        int timeOut = (!this.mIsDataFetched ? 60 * 1000 : this.mTimeOut);
        isOut = (mTaskFinishTime != 0) && (currentMillis - mTaskFinishTime > timeOut);
        return isOut;
    }

    public boolean canForceClear(long currentMillis) {
        // Only finished tasks qualify, so running ones survive a forced clear.
        return (mTaskFinishTime != 0);
    }

    public ActivityLoadTask getNextTask() {
        return mNextTask;
    }

    public ActivityLoadTask getPreTask() {
        return mPreTask;
    }

    public ActivityLoadTask setNextTask(ActivityLoadTask activityLoadTask) {
        this.mNextTask = activityLoadTask;
        if (mNextTask != null) {
            // Links the chain both ways; the next task runs only after this one succeeds.
            mNextTask.mPreTask = this;
        }
        return this;
    }

    LoadTaskListener getLoadListener() {
        return mLoadListener;
    }

    void execute() {
        // With no runnable nothing happens and the status stays NONE.
        if (this.mTaskRunnable != null) {
            if (isPreloadTask) {
                mTaskBeginTime = System.currentTimeMillis();
                mTaskStatus = TASK_STATUS_RUNNING;
                mTaskRunnable.execute(new LoadTaskListener<Object>() {
                    @Override
                    public void onLoadSuccess(Object data) {
                        // The result (and, on failure, the error) is stored before the status and
                        // finish time, so a listener attached meanwhile never gets it unset.
                        mResultData = data;
                        mIsRunningOnSubThread = Looper.myLooper() != Looper.getMainLooper();
                        mTaskStatus = TASK_STATUS_SUCCESS;
                        mTaskFinishTime = System.currentTimeMillis();
                        if (mLoadListener != null) {
                            deliverResult();
                        }
                        // The chain goes on only on success; after a failure, later tasks never
                        // run.
                        if (getNextTask() != null) {
                            getNextTask().execute();
                        }
                    }

                    @Override
                    public void onLoadFailed(int errCode, String errMsg, Object... args) {
                        mErrCode = errCode;
                        mErrMsg = errMsg;
                        mIsRunningOnSubThread = Looper.myLooper() != Looper.getMainLooper();
                        mTaskFinishTime = System.currentTimeMillis();
                        mTaskStatus = TASK_STATUS_FAILED;
                        if (mLoadListener != null) {
                            deliverResult();
                        }
                    }
                });
            } else {
                // The result goes straight to the current listener and nothing is stored, so the
                // status stays NONE.
                mTaskRunnable.execute(mLoadListener);
            }
        }
    }

    private void dataHasFetched() {
        mIsDataFetched = true;
        // Logs how long the preload took and how far ahead of the real request it started.
        LogUtil.d("LoadDataUtil", "key = ", this.key, "  Ahead of time = ", (mTaskFinishTime - mTaskBeginTime), ",", (mBeginLoadTime - mTaskBeginTime));
    }

    String getKey() {
        return this.key;
    }

    Object getData() {
        return mResultData;
    }

    public boolean isFinished() {
        // prepareData uses this to decide whether a duplicate key keeps the old task.
        return mTaskFinishTime != 0 || mTaskStatus == TASK_STATUS_FAILED;
    }

    /**
     * 对任务的执行包装了一层
     */
    public interface ExecuteAbleTask<D> {
        /**
         * If the callback is never called, a preload stays RUNNING with finish time 0, so it is
         * never treated as finished or timed out.
         */
        void execute(LoadTaskListener<D> callBack);

        void setData(D d);
    }

    public interface LoadTaskListener<D> {
        void onLoadSuccess(D data);

        void onLoadFailed(int errCode, String msg, Object... args);
    }
}
