/*
 * Supplies a retry count and the delay before each retry.
 */
package com.ju.syscommon.utils;

public interface IRetryStrategy {
    int getRetryTimes();

    int getDelay(int curRetryTime);
}
