package com.ju.component.hisenseablility.api;

import android.content.Context;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.hisenseablility.env.HisenseAbilityEnv;

import java.io.Serializable;

/**
 * Same data and navigation contract as the other component APIs, plus accessors for the
 * continuity, IRodManager and signal sub-APIs.
 */
public interface IHisenseAbilityApi extends IComponentApi<HisenseAbilityEnv> {

    /**
     * api统一协议常量
     */
    String COMPONENT_NAME = "HisenseAbility";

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

    /**
     *  继续播放能力的入口
    * */
    IContinuityManager getContinuityManager();


    /**
     *  手势能力的入口
     * */
    IRodManager getRodManager();

    /**
     * Returns the API that forces the signal display on or off and records show and key state.
     */
    IHisenseSignalApi getHisenseSignalApi();
}
