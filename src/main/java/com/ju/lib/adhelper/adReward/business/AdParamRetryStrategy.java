/*
 * Three retries with a doubling delay: retry count n waits 2^n × 1000 ms, so n = 3 gives 8000.
 */
package com.ju.lib.adhelper.adReward.business;

import com.ju.syscommon.utils.IRetryStrategy;

/**
 * 重试方式
 */
public class AdParamRetryStrategy implements IRetryStrategy {
    @Override
    public int getDelay(int currentRetryTimes) {
        return (int) Math.pow(2, currentRetryTimes) * 1000;
    }

    @Override
    public int getRetryTimes() {
        return 3;
    }
}
