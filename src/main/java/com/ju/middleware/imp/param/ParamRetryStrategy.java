/*
 * Retry policy used by the parameter services: up to three retries with delays that double each
 * time.
 */
package com.ju.middleware.imp.param;

import com.ju.syscommon.utils.IRetryStrategy;

/**
 * 动态获取动态参数重试策略
 */
public class ParamRetryStrategy implements IRetryStrategy {

    private static final int RETRY_TIMES = 3;

    @Override
    public int getDelay(int retryCount) {
        // The delay is 2 to the power of retryCount, times 1000: 0 gives 1000, 1 gives 2000, 2
        // gives 4000.
        return (int)Math.pow(2, retryCount) * 1000;
    }

    @Override
    public int getRetryTimes() {
        return RETRY_TIMES;
    }
}
