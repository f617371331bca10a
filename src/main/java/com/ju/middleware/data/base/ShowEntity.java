/*
 * Holds the wrapped object in one protected field shared by the constructor, getData and setData;
 * subclasses can reach it directly, and null is accepted.
 */
package com.ju.middleware.data.base;

import java.io.Serializable;

/**
 * 显示用实体，通常用于对业务数据的一层包装，持有原始数据
 */

public class ShowEntity<T> implements IShowEntity<T>, Serializable {
    /**
     * 基础业务数据
     */
    protected T coreData;

    public ShowEntity(T data) {
        this.coreData = data;
    }

    @Override
    public T getData() {
        return coreData;
    }

    @Override
    public void setData(T data) {
        this.coreData = data;
    }

}
