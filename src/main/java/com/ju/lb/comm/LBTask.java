/*
 * Runs an AsyncTask on a shared executor and adds an optional watchdog. A timeout set before
 * execution is posted in onPreExecute as a delayed message to a handler on the main looper. If
 * neither onPostExecute nor onCancelled clears that handler first, onTimeout runs on the main
 * thread. The timeout only notifies; it does not cancel the background work.
 */
package com.ju.lb.comm;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.lang.ref.WeakReference;

public abstract class LBTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private static final String TAG = "LBTask2";

    private TaskHandler handler = new TaskHandler(this);

    /**
     * Milliseconds; zero or negative means no watchdog. It is read only in onPreExecute, so
     * setTimeout must be called before exec to take effect.
     */
    private int timeout = -1;

    public LBTask<Params, Progress, Result> exec(Params... params) {
        // 使用公用线程池执行线程。
        executeOnExecutor(ThreadManager.getSyncExecutePool(), params);
        return this;
    }

    @Override
    protected void onPreExecute() {
        handler.setTimeout(timeout);
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Drops any pending timeout message so onTimeout cannot fire after the result has been
        // delivered.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        handler.removeCallbacksAndMessages(null);
    }

    protected void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    protected void clearTimeout() {
        handler.clearTimeout();
    }

    protected void onTimeout() {
        LogUtil.w(TAG, "onTimeout: " + this);
    }

    private static class TaskHandler extends Handler {

        private static final int MSG_TIMEOUT = 1;

        /**
         * Held weakly so a delayed timeout message queued on the main looper does not keep a
         * finished task reachable.
         */
        private WeakReference<LBTask> ref;

        public TaskHandler(LBTask task) {
            super(Looper.getMainLooper());
            ref = new WeakReference<>(task);
        }

        private void setTimeout(int timeout) {
            if (timeout > 0) {
                sendEmptyMessageDelayed(MSG_TIMEOUT, timeout);
            }
        }

        private void clearTimeout() {
            removeMessages(MSG_TIMEOUT);
        }

        @Override
        public void handleMessage(Message msg) {
            LBTask task = ref.get();
            if (task == null) {
                LogUtil.e(TAG, "handleMessage, return cause ref get null");
                return;
            }

            LogUtil.i(TAG, "handleMessage = " + getWhatString(msg.what));

            switch (msg.what) {
                case MSG_TIMEOUT:
                    task.onTimeout();
                    break;
            }
        }

        private String getWhatString(int what) {
            switch (what) {
                case MSG_TIMEOUT:
                    return "MSG_TIMEOUT";
            }

            return "MSG_UNKNOWN";
        }

    }

}
