/*
 * Retry settings made of a delay before the first retry and a retry count; isValid rejects
 * unusable values and logs them.
 */
package com.qihoo360.common.upgrade.entity;

import android.util.Log;

public class CycleLinkParam {

    public long firstRetryDelay;
    public int retryCount;

    public CycleLinkParam() {
        this.firstRetryDelay = 0;
        this.retryCount = 0;
    }

    public CycleLinkParam(long firstRetryDelay,int retryCount){
        this.firstRetryDelay = firstRetryDelay;
        this.retryCount  = retryCount;
    }

    public boolean isValid() {
        // A zero delay is rejected but a zero retry count is accepted, so (0, 3) fails and (500,
        // 0) passes.
        if(firstRetryDelay<=0 || retryCount <0){
            Log.w("CycleLinkParam","invalid, use default value,   "+toString());
            return  false;
        }else {
            return  true;
        }

    }

    @Override
    public String toString() {
        return "CycleLinkParam{" +
                "firstRetryDelay=" + firstRetryDelay +
                ", retryCount=" + retryCount +
                '}';
    }
}
