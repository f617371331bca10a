package com.ju.lib.datareportV2.strategy.request;

import com.ju.lib.datareportV2.utils.NullUtils;

/**
 * 从网络拉取策略的请求
 */
public class NetStrategyRequest implements IStrategyRequest {
    private final String appKey;
    private final long policySeq;
    private final String url;
    private final String deviceId;
    private final String appVersionCode;
    private final boolean isPreRequestOK;

    private NetStrategyRequest(Builder builder) {
        appKey = builder.appKey;
        policySeq = builder.policySeq;
        url = builder.url;
        deviceId = builder.deviceId;
        appVersionCode = builder.appVersionCode;
        isPreRequestOK = builder.isPreRequestOK;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public long getPolicySeq() {
        return policySeq;
    }

    public String getUrl() {
        return url;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    /**
     * 前置条件（公参等）是否已就绪
     */
    public boolean isPreRequestOK() {
        return isPreRequestOK;
    }

    /**
     * appKey和url非空且前置条件就绪
     */
    @Override
    public boolean isOK() {
        return isPreRequestOK && !NullUtils.isAnyEmpty(appKey, url);
    }

    @Override
    public String toString() {
        return "NetStrategyRequest{appKey=" + appKey + ", policySeq=" + policySeq + ", url=" + url
                + ", deviceId=" + deviceId + ", appVersionCode=" + appVersionCode + ", isPreRequestOK=" + isPreRequestOK + "}";
    }

    public static final class Builder {
        private String appKey;
        private long policySeq;
        private String url;
        private String deviceId;
        private String appVersionCode;
        private boolean isPreRequestOK;

        public Builder appKey(String val) {
            appKey = val;
            return this;
        }

        public Builder policySeq(long val) {
            policySeq = val;
            return this;
        }

        public Builder url(String val) {
            url = val;
            return this;
        }

        public Builder deviceId(String val) {
            deviceId = val;
            return this;
        }

        public Builder appVersionCode(String val) {
            appVersionCode = val;
            return this;
        }

        public Builder isPreRequestOK(boolean val) {
            isPreRequestOK = val;
            return this;
        }

        public NetStrategyRequest build() {
            return new NetStrategyRequest(this);
        }
    }
}
