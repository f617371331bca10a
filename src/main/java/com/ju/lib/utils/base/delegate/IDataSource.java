package com.ju.lib.utils.base.delegate;

/**
 * 数据来源: 需要时才取数据。
 */
public interface IDataSource<T> {

    T getData();
}
