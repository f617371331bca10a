/*
 * AsyncTask base that runs work on its own small static pool, adds a cancel that also dequeues,
 * and offers a main-thread timeout. exec submits to THREAD_POOL_EXECUTOR, and the constructor
 * captures AsyncTask's mFuture so that cancelTask can take a still-queued task out of the pool
 * before cancelling it. Subclasses call setTimeout when work starts and clearTimeout when it ends;
 * if the delay passes first, TaskHandler calls onTimeout on the main thread. The pool is shared by
 * every instance, so long tasks hold up the others.
 */
package com.ju.video.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.JuThreadPoolExecutor;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class VideoTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private static final String TAG = "VideoTask2";

    public AsyncTask<Params, Progress, Result> exec(Params... params) {
        //使用自定义线程池
        LogUtil.i(TAG, "exec future: ", future);
        // As with executeOnExecutor, this must be called on the main thread and only once per
        // instance.
        return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }

    public boolean cancelTask(boolean mayInterruptIfRunning) {
        // Pending timeouts are cleared first, so onTimeout cannot fire after cancellation.
        handler.removeCallbacksAndMessages(null);
        // Removing the future drops a task still waiting in the queue so it never takes a thread;
        // cancel alone would leave it queued until a worker runs and skips it.
        THREAD_POOL_EXECUTOR.remove(future);
        return cancel(mayInterruptIfRunning);
    }

    //======================= 核心代码 ==================//

    /**
     * 仿照AsyncTask
     */
    private final static LinkedBlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(32);
    //拒绝处理策略:丢弃最老的,也就后加入的任务保证被执行，不保险
    private final static RejectedExecutionHandler sRejectPolicy = new ThreadPoolExecutor.DiscardOldestPolicy();
    private final static ThreadFactory sThreadFactory = new JuThreadFactory("VideoTask #");
    private final static ThreadPoolExecutor THREAD_POOL_EXECUTOR;

    static {//核心线程超时过期
        int corePoolSize = 2;//最小核心线程数
        int maximumPoolSize = 4;//最大线程数
        int keepAliveTime = 10;
        // With 2 core and 4 maximum threads and a queue of 32, a third concurrent task waits in
        // the queue; extra threads start only once the queue is full, and with 4 busy threads and
        // 32 waiting the oldest waiting task is dropped.
        ThreadPoolExecutor objExecutor = new JuThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, sPoolWorkQueue, (JuThreadFactory) sThreadFactory, sRejectPolicy) {
            @Override
            public void execute(Runnable command) {
                LogUtil.i(TAG, "ThreadPoolExecutor execute : ", getQueue().size(), " ", command);
                super.execute(command);
            }

            @Override
            public boolean remove(Runnable task) {
                boolean result = super.remove(task);
                LogUtil.i(TAG, "ThreadPoolExecutor remove : ", getQueue().size(), " ", task, " ", result);
                return result;
            }
        };
        objExecutor.allowCoreThreadTimeOut(true);//核心线程也能被回收
        THREAD_POOL_EXECUTOR = objExecutor;
    }

    //注意需要在AsyncTask初始化后
    private final Runnable future;

    public VideoTask() {
        Class<?> cls = getClass();
        // Reads the field named mFuture through Tools.getFieldObject; future is what cancelTask
        // removes from the pool queue.
        future = (Runnable) Tools.getFieldObject(cls.getSuperclass(), "mFuture", this);
    }

    //===========  timeout ==============//
    private final TaskHandler handler = new TaskHandler(this);

    private static class TaskHandler extends Handler {
        private static final int MSG_TIMEOUT = 1;
        /**
         * A weak reference, so a pending timeout message does not keep a finished task reachable;
         * once the task is collected the message does nothing.
         */
        private WeakReference<VideoTask> ref;

        public TaskHandler(VideoTask task) {
            super(Looper.getMainLooper());
            ref = new WeakReference<>(task);
        }

        /**
         * Each call posts another message without removing earlier ones, so two calls without
         * clearTimeout give two onTimeout calls.
         */
        private void setTimeout(long timeout) {
            sendEmptyMessageDelayed(MSG_TIMEOUT, timeout);
        }

        private void clearTimeout() {
            removeMessages(MSG_TIMEOUT);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoTask task = ref.get();
            if (task == null) {
                LogUtil.e(TAG, "handleMessage, return cause ref get null");
                return;
            }
            int what = msg.what;
            LogUtil.i(TAG, "handleMessage = ", getWhatString(what));
            switch (what) {
                case MSG_TIMEOUT:
                    // onTimeout runs on the main thread; its default body is empty, so the task
                    // keeps running unless a subclass cancels it.
                    task.onTimeout();
                    break;
                default:
                    LogUtil.e(TAG, "handleMessage, default msg do nothing");
                    break;
            }
        }

        /**
         * Returns null for any code other than MSG_TIMEOUT; used only for logging.
         */
        private String getWhatString(int what) {
            String msgString = null;
            switch (what) {
                case MSG_TIMEOUT:
                    msgString = "MSG_TIMEOUT";
                    break;
            }
            return msgString;
        }
    }

    /**
     * 配置超时
     */
    protected void setTimeout(long timeout) {
        handler.setTimeout(timeout);
    }

    /**
     * 正常结束
     */
    protected void clearTimeout() {
        handler.clearTimeout();
    }

    /**
     * 超时后回调的方法
     */
    protected void onTimeout(){

    }
}
