/*
 * Wraps one business object of type T for display, readable and replaceable.
 */
package com.ju.middleware.data.base;

/**
 * 显示用实体，通常用于对业务数据的一层包装，持有原始数据
 */

public interface IShowEntity<T> {
    T getData();
    void setData(T data);
}
