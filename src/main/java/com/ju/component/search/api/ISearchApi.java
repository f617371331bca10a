package com.ju.component.search.api;

import android.content.Context;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.search.env.SearchEnv;

import java.io.Serializable;

/**
 * Search component API with SearchEnv as its environment. Data is stored and fetched by its class.
 * The async methods take com.ju.api.base.ICallback, not this package's ICallback.
 */
public interface ISearchApi extends IComponentApi<SearchEnv> {
    String COMPONENT_NAME = "Search";

    /**
     * 存储数据
     *
     * @param data 存储的数据
     * @param <T>
     * @return -1 异常 0 成功
     */
    <T> int syncSetData(T data);

    <T> void asyncSetData(T data, ICallback<Integer> callback);

    /**
     * 获取数据
     *
     * @param clz 获取数据的类型
     * @param <T>
     * @return 存储的数据，可能为null
     */
    <T> T syncGetData(Class<T> clz);

    <T> void asyncGetData(Class<T> clz, int delayTime, ICallback<T> callback);

    /**
     * 跳转到二级页面
     *
     * @param fragmentClz 二级页目标Fragment类名
     * @param parameter   数据对象
     */
    @Deprecated
    void goToPage(Context context, String fragmentClz, Serializable parameter);
}
