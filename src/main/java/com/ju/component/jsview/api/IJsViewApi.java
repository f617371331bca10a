/*
 * Contract for reaching the JsView component, typed to JsViewEnv. It opens a page by path with
 * Serializable data and moves values in or out, either synchronously or through an ICallback.
 */
package com.ju.component.jsview.api;

import android.content.Context;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.jsview.env.JsViewEnv;

import java.io.Serializable;

/**
 * Sync and async variants come in pairs. asyncGetData also takes a dataID, and asyncSetData's
 * Integer callback type matches the int that syncSetData returns.
 */
public interface IJsViewApi extends IComponentApi<JsViewEnv> {

    String COMPONENT_NAME = "JsView";

    /**
     * 跳转到jsview页面
     */
    void goToPage(Context context, String path, Serializable data);

    /**
     * 同步获取Jsview与其他app的间传值
     */
    <T> T syncGetData(Class<T> tClass);

    /**
     * 异步获取Jsview与其他app的间传值
     */
    <T> void asyncGetData(Class<T> tClass, int dataID, ICallback<T> callback);

    /**
     * 异步传值给Jsview与其他app通信
     */
    <T> void asyncSetData(T t, ICallback<Integer> callback);

    /**
     * 同步传值给Jsview与其他app通信
     */
    <T> int syncSetData(T t);
}
