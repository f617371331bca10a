/*
 * Parameter-loading retry policy allowing three retries with delays that double each time.
 */
package com.ju.middleware.app.init;

import com.ju.syscommon.utils.IRetryStrategy;

/**
 * 参数加载重试策略
 *
 */
public class ParamRetryStrategy implements IRetryStrategy {
    @Override
    public int getRetryTimes() {
        return 3;
    }

    @Override
    public int getDelay(int times){
        // The delay is 2^times × 1000 ms; e.g. times 1 gives 2000 and times 3 gives 8000.
        return (int)Math.pow(2,times)*1000;
    }

}
