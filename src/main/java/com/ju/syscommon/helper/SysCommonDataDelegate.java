/*
 * Mutable holder for one value of type T, read with getData and replaced whole by updateData.
 */
package com.ju.syscommon.helper;

/**
 * 公共数据代理
 */
public class SysCommonDataDelegate<T> {
    private T mData;

    public T getData() {
        return mData;
    }

    public void updateData(T customerInfo) {
        this.mData = customerInfo;
    }
}
