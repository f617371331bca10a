/*
 * Lets a caller block until an asynchronous request finishes. A subclass starts its work in run
 * and calls notifyFinish with the result, while getResult waits on a private lock until the
 * finished flag is set. The flag is never reset, so later getResult calls return at once. If run
 * never leads to notifyFinish, getResult waits forever.
 */
package com.ju.component.rights.ui.tools;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;

public abstract class SyncRequestAsyncTaskHelper<T> {
    private static final String TAG = "rights-SyncRequestAsyncTaskHelper";
    private final Object mLock =  new Object();
    private boolean mIsFinish = false;
    protected final WeakReference<Context> mWeakContext;
    private  T mResult;

    public SyncRequestAsyncTaskHelper(Context inContext) {
        mWeakContext = new WeakReference<>(inContext);
    }

    /**
     * 执行请求
     */
    public abstract void run();

    /**
     * 等待请求结束并获取结果
     */
    public T getResult() {

        synchronized (mLock) {
            try {
                while (!mIsFinish) {
                    LogUtil.d(TAG, "RequestUrlDTask wait --");
                    mLock.wait();
                }
            } catch (InterruptedException e) {
                LogUtil.e(TAG, "RequestUrlDTask InterruptedException = " + e );
                Thread.currentThread().interrupt();
            }
        }
        return  mResult;
    }

    /***
     * 结束锁
     */
    protected void notifyFinish(T result) {
        mResult = result;
        synchronized (mLock) {
            mIsFinish = true;
            LogUtil.d(TAG, "checkAuth notifyFinish --");
            mLock.notifyAll();
        }
    }
}
