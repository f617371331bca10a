package com.ju.lib.utils.base.delegate;

/**
 * 保存最新一份数据的数据来源; 未更新前 getData 返回 null。
 */
public class DataDelegate<T> implements IDataSource<T> {

    private volatile T mData;

    @Override
    public T getData() {
        return mData;
    }

    public void updateData(T data) {
        mData = data;
    }
}
