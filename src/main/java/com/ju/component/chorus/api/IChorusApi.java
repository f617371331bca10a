package com.ju.component.chorus.api;

import android.content.Context;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.chorus.env.ChorusEnv;

import java.io.Serializable;

/**
 * 合唱组件对外提供的接口
 */
public interface IChorusApi extends IComponentApi<ChorusEnv> {

    /**
     * Name used to register and look up the Chorus component. asyncSetData reports an Integer
     * result code, and syncSetData returns an int result code.
     */
    String COMPONENT_NAME = "Chorus";

    /**
     * 异步获取数据
     *
     * @param typeClazz 参数类型
     * @param type      类型，数据类型
     * @param callback  回调
     * @param <T>       返回数据泛型
     */
    <T> void asyncGetData(Class<T> typeClazz, int type, ICallback<T> callback);


    /**
     * 设置数据
     *
     * @param typeObject
     * @param callback
     * @param <T>
     */
    <T> void asyncSetData(T typeObject, ICallback<Integer> callback);


    /**
     * 同步获取数据
     *
     * @param typeObject
     * @param <T>
     */
    <T> T syncGetData(Class<T> typeObject);

    /**
     * 同步设置数据
     *
     * @param typeObject
     * @param <T>
     */
    <T> int syncSetData(T typeObject);

    /**
     * 跳转页面
     *
     * @param from     上下文
     * @param pageName 页面名称
     * @param param    参数
     */
    void goToPage(Context from, String pageName, Serializable param);

}
