/*
 * Lets one thread block until another hands over a result: getResult waits on a private lock until
 * notifyFinish stores the value and sets the finished flag, while subclasses supply the work in
 * runPrivate.
 */
package com.ju.component.userdata.main.utils;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;

/**
 * description 同步请求
 */

public abstract class SyncRequestAsyncTaskHelper<T> {

    private static final String TAG = "juui7-SyncRequestAsyncTaskHelper";
    private final Object mLock = new Object();
    private boolean mIsFinish = false;
    private T mResult;

    protected Context mContext;

    public SyncRequestAsyncTaskHelper(Context mContext) {
        this.mContext = mContext;
    }

    public T getResult(){
        synchronized (mLock) {
            try {
                // Looping on the flag covers spurious wakeups and a notifyFinish that arrived
                // before the wait began.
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

        mResult = result;

        synchronized (mLock) {
            // The flag is never reset, so once set every later getResult returns at once.
            mIsFinish = true;
            LogUtil.d(TAG, "checkAuth notifyFinish --");
            mLock.notifyAll();
        }

    }

    public abstract void runPrivate();

}
