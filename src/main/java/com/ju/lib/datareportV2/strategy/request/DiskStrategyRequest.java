package com.ju.lib.datareportV2.strategy.request;

import com.ju.lib.datareportV2.utils.NullUtils;

/**
 * 读取磁盘缓存策略的请求
 */
public class DiskStrategyRequest implements IStrategyRequest {
    private final String appKey;
    private final String appVersionCode;
    private final String deviceId;

    private DiskStrategyRequest(Builder builder) {
        appKey = builder.appKey;
        appVersionCode = builder.appVersionCode;
        deviceId = builder.deviceId;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 只要求appKey非空
     */
    @Override
    public boolean isOK() {
        return !NullUtils.isEmpty(appKey);
    }

    @Override
    public String toString() {
        return "DiskStrategyRequest{appKey=" + appKey + ", appVersionCode=" + appVersionCode + ", deviceId=" + deviceId + "}";
    }

    public static final class Builder {
        private String appKey;
        private String appVersionCode;
        private String deviceId;

        public Builder appKey(String val) {
            appKey = val;
            return this;
        }

        public Builder appVersionCode(String val) {
            appVersionCode = val;
            return this;
        }

        public Builder deviceId(String val) {
            deviceId = val;
            return this;
        }

        public DiskStrategyRequest build() {
            return new DiskStrategyRequest(this);
        }
    }
}
