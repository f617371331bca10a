/*
 * Base for one async data load that several listeners can share. Subclasses do the work in execute
 * and end it with notifySuccess or notifyFailed. Both set the final status and drain the listener
 * queue once, in arrival order. Listeners are held weakly, so one that has been garbage-collected
 * is skipped rather than kept alive.
 */
package com.ju.vod.data_manager;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.LinkedList;

public abstract class DataRequestTask<DATA> {
    /**
     * Filled only while the status is 10002; each notify call empties it.
     */
    protected final Deque<WeakReference<DataRequestCallback<DATA>>> mCallbacks =
            new LinkedList<WeakReference<DataRequestCallback<DATA>>>();

    protected String mId;

    // 10001 new, 10002 processing, 10003 finished, 10004 failed, 10005 canceled
    protected int mStatus;

    protected DATA mResult;

    public DataRequestTask(String id) {
        mId = id;
        mStatus = 10001;
    }

    public abstract void execute();

    public int getStatus() {
        return mStatus;
    }

    public DATA getResult() {
        return mResult;
    }

    public synchronized void cancel() {
        mStatus = 10005;
        // Clearing the id, result and queue means that listeners still queued get no reply at all
        // once the task is canceled.
        mId = "";
        mResult = null;
        mCallbacks.clear();
    }

    /**
     * Returns true when the task is already canceled or gets canceled here because no listener is
     * queued. A task that still has queued listeners is kept, and false is returned.
     */
    public boolean release() {
        if (isCancel()) {
            return true;
        }

        if (mCallbacks.isEmpty()) {
            cancel();
            return true;
        }
        return false;
    }

    public void addListener(DataRequestCallback<DATA> callback) {
        if (callback == null) {
            return;
        }
        // Only a running task (10002) queues the listener. A finished task answers at once with
        // the stored result, or with failure when that result is null; new, failed and canceled
        // tasks all report failure right away.
        int status = mStatus;
        if (status == 10003 && mResult != null) {
            callback.onSuccess(mResult);
        } else if (status == 10002) {
            mCallbacks.add(new WeakReference<>(callback));
        } else {
            callback.onFail();
        }
    }

    synchronized boolean isCancel() {
        return mStatus == 10005;
    }

    protected void notifySuccess() {
        mStatus = 10003;
        WeakReference<DataRequestCallback<DATA>> callbackRef = mCallbacks.pollFirst();
        while (callbackRef != null) {
            DataRequestCallback<DATA> l = callbackRef.get();
            if (l != null) {
                // A finished task with a null result still reports failure, which matches what
                // addListener does.
                if (mResult != null) {
                    l.onSuccess(mResult);
                } else {
                    l.onFail();
                }
            }
            callbackRef = mCallbacks.pollFirst();
        }
    }

    protected void notifyFailed() {
        mStatus = 10004;
        WeakReference<DataRequestCallback<DATA>> callbackRef = mCallbacks.pollFirst();
        while (callbackRef != null) {
            DataRequestCallback<DATA> l = callbackRef.get();
            if (l != null) {
                l.onFail();
            }
            callbackRef = mCallbacks.pollFirst();
        }
    }
}
