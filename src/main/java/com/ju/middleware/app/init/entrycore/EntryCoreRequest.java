/*
 * Immutable description of one filter-rule request for an app: app key, app id, the sequence
 * number already held, and whether it stands for data read from disk. Instances come only from the
 * Builder. The only mutable state is a request counter capped at MAX_REQUEST_TIME, which
 * EntryCoreTask checks through isOverMaxTimes before scheduling a network call.
 */
package com.ju.middleware.app.init.entrycore;

import com.ju.lib.datareportV2.loginfo.IDataCheck;
import com.ju.lib.datareportV2.utils.NullUtils;

/**
 * 访问/logsdk/get_log_sdk_filter_rule接口的请求信息
 */
public class EntryCoreRequest implements IDataCheck {

    /**
     * 最大请求次数
     */
    private static final int MAX_REQUEST_TIME = 3;

    private final String appKey;
    private final String appId;
    private final long seq;
    private final boolean isFromDisk;
    private int requestTimes;

    private EntryCoreRequest(Builder builder) {
        this.appKey = builder.appKey;
        this.appId = builder.appId;
        this.seq = builder.seq;
        this.isFromDisk = builder.isFromDisk;
        requestTimes = 0;
    }

    /**
     * Increments and clamps the counter so it never passes 3, and returns this for chaining.
     * Example: four calls give 1, 2, 3, then 4 clamped back to 3.
     */
    public EntryCoreRequest addRequestTimes() {
        this.requestTimes++;
        if (this.requestTimes >= MAX_REQUEST_TIME) {
            this.requestTimes = MAX_REQUEST_TIME;
        }
        return this;
    }

    /**
     * True once three requests have been counted.
     */
    public boolean isOverMaxTimes() {
        return this.requestTimes >= MAX_REQUEST_TIME;
    }

    @Override
    public boolean isOK() {
        // Seq and isFromDisk are not checked, so a request with seq 0 is valid.
        return !NullUtils.isEmpty(appKey) && !NullUtils.isEmpty(appId);
    }

    @Override
    public String toString() {
        return "EntryCoreRequest{" +
                "appKey = " + (NullUtils.isEmpty(this.appKey) ? "" : this.appKey) +
                ", appId = " + (NullUtils.isEmpty(this.appId) ? "" : this.appId) +
                ", seq = " + seq +
                ", isFromDisk = " + isFromDisk +
                '}';
    }

    public long getSeq() {
        return seq;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isFromDisk() {
        return isFromDisk;
    }

    /**
     * Unset builder fields stay at seq 0, isFromDisk false and null strings; a request built
     * without a key or id fails isOK.
     */
    public static final class Builder {
        private long seq;
        private String appId;
        private String appKey;
        private boolean isFromDisk;

        public Builder() {
        }

        public Builder seq(long seq) {
            this.seq = seq;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder isFromDisk(boolean isFromDisk) {
            this.isFromDisk = isFromDisk;
            return this;
        }

        public EntryCoreRequest build() {
            return new EntryCoreRequest(this);
        }
    }
}
