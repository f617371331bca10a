/*
 * Exponential backoff: the delay is 2^retryCount seconds, returned in ms (retry 2 gives 4000),
 * with three retries allowed.
 */
package com.ju.syscommon.utils;

/**
 * 接口重试策略提供者
 */
public class DefaultRetryStrategy implements IRetryStrategy {

    @Override
    public int getDelay(int retryCount) {
        int delay = (int) Math.pow(2, retryCount);
        return delay * 1000;
    }

    @Override
    public int getRetryTimes() {
        return 3;
    }
}
