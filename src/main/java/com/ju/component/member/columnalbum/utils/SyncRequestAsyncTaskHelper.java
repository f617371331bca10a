/*
 * Lets a caller block on work that finishes asynchronously. The constructor calls runPrivate, the
 * subclass later calls notifyFinish with the result, and getResult waits on mLock until mIsFinish
 * is set. An instance finishes only once; later notifyFinish calls just overwrite the result.
 */
package com.ju.component.member.columnalbum.utils;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;

/**
 * Request help class, sync method, but using a async request in real.
 */
public abstract class SyncRequestAsyncTaskHelper<T> {

    private static final String TAG = "juui7-" + SyncRequestAsyncTaskHelper.class.getSimpleName();

    private final Object mLock = new Object();
    private boolean mIsFinish = false;
    private T mResult;

    protected Context mContext;

    public abstract void runPrivate();

    public SyncRequestAsyncTaskHelper(Context context){
        mContext = context;
        // Runs during superclass construction, before subclass field initializers, so runPrivate
        // must not rely on them.
        runPrivate();
    }

    public T getResult() {
        synchronized (mLock) {
            try {
                // The loop re-checks after each wakeup; if notifyFinish has already run, getResult
                // returns without waiting.
                while (!mIsFinish) {
                    LogUtil.d(TAG, "RequestUrlDTask wait --");
                    mLock.wait();
                }
            } catch (InterruptedException e) {
                LogUtil.e(TAG, "RequestUrlDTask InterruptedException = " + e);
                Thread.currentThread().interrupt();
            }
        }

        return mResult;
    }

    protected void notifyFinish(T result) {
        // Written before the lock is taken; the following unlock makes it visible to a thread that
        // then acquires the lock in getResult.
        mResult = result;
        synchronized (mLock) {
            mIsFinish = true;
            LogUtil.d(TAG, "checkAuth notifyFinish --");
            mLock.notifyAll();
        }
    }

}
