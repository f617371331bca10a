package com.ju.lib.utils.base;

import com.ju.lib.utils.log.LogUtil;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 对列表中每一项发起一个异步操作, 然后等到每一项都调用了 reduceCount (或超时) 再返回。
 */
public class LoopLogic<T> {

    private static final String TAG = "LoopLogic";

    private final List<T> mList;
    private final long mTimeout;
    private final CountDownLatch mLatch;

    /**
     * @param timeout 最长等待时间 (毫秒), 不大于 0 时一直等
     */
    public LoopLogic(List<T> list, long timeout) {
        mList = list;
        mTimeout = timeout;
        mLatch = new CountDownLatch(list == null ? 0 : list.size());
    }

    /**
     * 逐项调用 method, 再阻塞到全部完成或超时
     */
    public void process(IMethod<T> method) {
        if (mList == null || method == null) {
            return;
        }
        for (T entry : mList) {
            method.run(entry);
        }
        try {
            if (mTimeout > 0) {
                if (!mLatch.await(mTimeout, TimeUnit.MILLISECONDS)) {
                    LogUtil.w(TAG, "process() timeout, remain ", mLatch.getCount());
                }
            } else {
                mLatch.await();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            LogUtil.w(TAG, "process() interrupted");
        }
    }

    /**
     * 某一项的异步操作结束 (无论成败) 时调用一次
     */
    public void reduceCount() {
        mLatch.countDown();
    }

    public interface IMethod<T> {
        void run(T entry);
    }
}
