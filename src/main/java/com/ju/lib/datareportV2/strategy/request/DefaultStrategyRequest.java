package com.ju.lib.datareportV2.strategy.request;

import com.ju.lib.datareportV2.utils.NullUtils;

/**
 * 默认（空）策略请求，只带appKey
 */
public class DefaultStrategyRequest implements IStrategyRequest {
    private final String appKey;

    public DefaultStrategyRequest(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public boolean isOK() {
        return !NullUtils.isEmpty(appKey);
    }
}
