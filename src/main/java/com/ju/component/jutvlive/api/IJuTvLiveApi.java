/*
 * Contract of the JuTvLive component, typed to JuTvLiveEnv. It opens pages by path with
 * Serializable data, hands out the widget API, and exchanges values with other apps synchronously
 * or through an ICallback.
 */
package com.ju.component.jutvlive.api;

import android.content.Context;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.jutvlive.env.JuTvLiveEnv;

import java.io.Serializable;

/**
 * getWidgetApi returns IJuTvLiveWidgetApi without a type argument, so callers get the raw type.
 */
public interface IJuTvLiveApi extends IComponentApi<JuTvLiveEnv> {

    String COMPONENT_NAME = "JuTvLive";

    /**
     * 跳转到juTvLive页面
     */
    void goToPage(Context context, String path, Serializable data);

    /**
     * 获取模块部件相关功能
     */
    IJuTvLiveWidgetApi getWidgetApi();

    /**
     * 同步获取JUTVLIVE与其他app的间传值
     */
    <T> T syncGetData(Class<T> tClass);

    /**
     * 异步获取JUTVLIVE与其他app的间传值
     */
    <T> void asyncGetData(Class<T> tClass, int dataID, ICallback<T> callback);

    /**
     * 异步传值给JUTVLIVE与其他app通信
     */
    <T> void asyncSetData(T t, ICallback<Integer> callback);

    /**
     * 同步传值给JUTVLIVE与其他app通信
     */
    <T> int syncSetData(T t);

}
