/*
 * Holds an appKey and a retry count; it counts as valid when the appKey is non-empty.
 */
package com.ju.lib.datareportV2.strategy;

import com.ju.lib.datareportV2.loginfo.IDataCheck;
import com.ju.lib.datareportV2.utils.NullUtils;

public class StrategyRequest implements IDataCheck {

    static final Integer MAX_RETRY_TIMES = 6;

    private final String appKey;

    private int retryTimes;

    public StrategyRequest(String appKey, int retryTimes) {
        this.appKey = appKey;
        this.retryTimes = retryTimes;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getRetryTimes() {
        // The count is read as its magnitude and capped at 6: -9 gives 6, 4 gives 4.
        return Math.min(Math.abs(retryTimes), MAX_RETRY_TIMES.intValue());
    }

    @Override
    public boolean isOK() {
        return !NullUtils.isEmpty(appKey);
    }

}
