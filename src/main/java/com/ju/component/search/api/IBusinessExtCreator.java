package com.ju.component.search.api;

import android.content.Intent;

/**
 * 业务扩展模块化用于创建与绑定。
 *
 */
public interface IBusinessExtCreator<T, S> {

    /**
     * 创建逻辑主持
     * @param mIntent //业务入参
     * @param mIn     //模块化入参
     * @return        节目业务扩展入参数
     */
    T create(Intent mIntent, S mIn);
}
