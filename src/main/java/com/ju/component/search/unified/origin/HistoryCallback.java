/*
 * Request callback that forwards success and failure to the wrapped OriginWordCallback, then runs
 * an optional follow-up task on the same thread. Progress events are ignored.
 */
package com.ju.component.search.unified.origin;

import android.os.Handler;
import android.os.Looper;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

public class HistoryCallback implements ICallback {

    private static final String TAG = "HistoryCallback";

    private final OriginWordCallback originWordCallback;
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * The task is not cleared after it runs, so every later success or failure runs it again until
     * setNextTask replaces it.
     */
    private Runnable runnable;

    public HistoryCallback(OriginWordCallback originWordCallback) {
        this.originWordCallback = originWordCallback;
    }

    @Override
    public void onSuccess(Object data, IRequest request) {
        LogUtil.i(TAG, "onSuccess: runnable=", runnable);
        if (originWordCallback != null) {
            originWordCallback.onSuccess(data, request);
        }
        if (runnable != null) {
            // Any copy of the task queued on this main-thread handler is removed first, so the
            // task runs here instead.
            mUIHandler.removeCallbacks(runnable);
            runnable.run();
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg, IRequest request) {
        LogUtil.i(TAG, "onFailure: code=", errCode, ", msg=", errMsg);
        if (originWordCallback != null) {
            originWordCallback.onFailure(errCode, errMsg, request);
        }
        if (runnable != null) {
            mUIHandler.removeCallbacks(runnable);
            runnable.run();
        }
    }

    @Override
    public void onProgress(Object progress, IRequest request) {

    }


    public void setNextTask(Runnable task) {
        runnable = task;
    }

    /**
     * This only dequeues the task. The reference stays, so a later result still runs it.
     */
    public void removeDelayedTask() {
        if (runnable != null) {
            mUIHandler.removeCallbacks(runnable);
        }
    }
}
