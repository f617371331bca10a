/*
 * Schedules a caller's RetryRunnable on the given Handler with a growing delay. Each retry() call
 * removes any pending copy, stores the attempt number and delay in the runnable, posts it, and
 * then doubles the interval. The delays run 3 s, 6 s, 12 s and 24 s. After that, the doubled 48 s
 * exceeds the 24 s threshold and is replaced by 6 minutes, which stays fixed for all later calls.
 * The count and interval are never reset, so a fresh backoff cycle needs a new helper.
 */
package com.ju.homepage.launcher;

import android.os.Handler;

import com.ju.lib.utils.log.LogUtil;

/**
 * 请求重试辅助类，
 * 使用说明：构造一个指定次数的次数{@link RetryRunnable},成功后主动调用 cancel()
 * 备注：
 * 1、重试不保证每次重试均有效，
 * 2、重试的时间间隔是指数型，第一个默认3s,后面依次6s、12s、24s，之后固定为6min。
 */
public class RequestRetryHelper {

    public static final String TAG = "RequestRetryHelper";

    /**
     * 默认重试间隔，毫秒
     */
    private static final int DEFAULT_INTERVAL_TIME = 3 * 1000;


    /**
     * 计算步长约束，倍数
     */
    private final int mMultiple = 2;

    /**
     * 上限时间
     */
    private final int mEndIntervalMills = 6 * 60 * 1000;

    /**
     * 跳转到上限时间前的间隔
     */
    private final int mJumpIntervalMills = 8 * DEFAULT_INTERVAL_TIME;

    /**
     * 用于启动或结束定时器的Handler
     */
    private final Handler mHandler;

    /**
     * 重试逻辑
     */
    private final RetryRunnable mRetryRunnable;

    /**
     * 当前重试次数
     */
    private int mCurrentRetryCount;

    /**
     * 最大重试次数,-1为无限次
     */
    private final int mMaxRetryCount;

    /**
     * Passing this as maxRetryCount removes the limit. Any other value of zero or below means
     * retry() never posts.
     */
    public static final int UNLIMITED_RETRY = -1;

    /**
     * Any pending interval above this 24-second threshold is replaced by the 6-minute maximum.
     */
    private static final int RETRY_INTERVAL_4_TIME = 8 * DEFAULT_INTERVAL_TIME;
    private static final int RETRY_INTERVAL_MAX_TIME = 6 * 60 * 1000;
    /**
     * 当前间隔
     */
    private int mCurrentIntervalMills = DEFAULT_INTERVAL_TIME;

    /**
     * 普通的重试次数
     */
    public static final int  NORMAL_RETRY_COUNT = 20;

    /**
     * 构建一个重试辅助类
     * @param runnable RetryRunnable
     * @param maxRetryCount int,制定最大的重试次数,为-1则认为无限次重试
     */
    public RequestRetryHelper(Handler handler, RetryRunnable runnable, int maxRetryCount) {
        mHandler = handler;
        mRetryRunnable = runnable;
        mMaxRetryCount = maxRetryCount;
        this.mCurrentRetryCount = 0;
    }


    /**
     * 进行重试
     */
    public void retry() {
        // For example, with a maximum of 3, the first three calls post and the fourth does
        // nothing.
        if (mCurrentRetryCount < mMaxRetryCount || mMaxRetryCount == UNLIMITED_RETRY) {
            mCurrentRetryCount ++;
            // The cap is applied to the already doubled value before posting. That is why the
            // fifth delay jumps from 48 s to 6 minutes.
            if (mCurrentIntervalMills > RETRY_INTERVAL_4_TIME) {
                mCurrentIntervalMills = RETRY_INTERVAL_MAX_TIME;
            }
            LogUtil.i(TAG, "interval = ", mCurrentIntervalMills, ",mCurrentRetryCount=",mCurrentRetryCount, ",", mRetryRunnable);
            // Removing first ensures at most one copy of the runnable is pending.
            mHandler.removeCallbacks(mRetryRunnable);
            // The runnable can read these fields to know which attempt it is and how long it
            // waited.
            mRetryRunnable.mRetryCount = mCurrentRetryCount;
            mRetryRunnable.mRetryInterval = mCurrentIntervalMills;
            mHandler.postDelayed(mRetryRunnable, mRetryRunnable.mRetryInterval);
            // The doubling happens after posting, so it affects only the next retry() call.
            mCurrentIntervalMills = mCurrentIntervalMills * mMultiple;
        }
    }



    /**
     * 取消重试逻辑
     */
    public void cancel() {
        // Cancelling keeps the count and interval, so a later retry() resumes the backoff where it
        // stopped.
        if (mHandler != null && mRetryRunnable != null) {
            mHandler.removeCallbacks(mRetryRunnable);
        }
    }


    /**
     * 重试逻辑回调
     */
    public abstract static class  RetryRunnable implements Runnable {
        /**
         * Written by retry() just before each post. It starts at 1 for the first attempt.
         */
        public int mRetryCount;
        public int mRetryInterval;
    }

}
