package com.ju.component.hilive.api;

import android.content.Context;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.hilive.env.HiLiveEnv;

import java.io.Serializable;

/**
 * COMPONENT_NAME is this component's protocol constant, and callers share its value, so changing
 * it breaks them. Unlike syncGetData, asyncGetData also takes an id.
 */
public interface IHiLiveApi extends IComponentApi<HiLiveEnv> {

    /**
     * api统一协议常量
     */
    String COMPONENT_NAME = "HiLive";

    /**
     * 异步添加数据
     *
     * @param data 需要添加的数据
     */
    <T> void asyncSetData(T data, ICallback<Integer> callback);

    /**
     * 同步添加数据
     *
     * @param data 需要添加的数据
     */
    <T> int syncSetData(T data);

    /**
     * 同步获取数据
     *
     * @param tClass 指定返回数据类型
     * @return 返回的数据
     */
    <T> T syncGetData(Class<T> tClass);

    /**
     * 异步获取数据
     *
     * @param tClass   指定返回数据类型
     * @param callback 异步获取回调
     */
    <T> void asyncGetData(Class<T> tClass, int id, ICallback<T> callback);

    /**
     * 跳转至指定的页面
     */
    void goToPage(Context context, String path, Serializable bundleData);
}
