/*
 * Retry settings: how many times to retry and the wait between tries in milliseconds.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

public class RetryEntity {
    public int mRetryCount;              // 重试次数
    public int mRetryIntervalMills;     // 重试是时间间隔

    public RetryEntity(int retryCount, int retryIntervalMills) {
        this.mRetryCount = retryCount;
        this.mRetryIntervalMills = retryIntervalMills;
    }

    @Override
    public String toString() {
        // Prints mRetryIntervalMills under the label mRetryInterval.
        return "RetryEntity{" +
                "mRetryCount=" + mRetryCount +
                ", mRetryInterval=" + mRetryIntervalMills +
                '}';
    }
}
