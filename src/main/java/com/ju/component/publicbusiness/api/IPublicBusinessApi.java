/*
 * Entry contract of the component named by COMPONENT_NAME: it hands out the video view provider
 * and offers typed data get and set calls, both synchronous and callback-based.
 */
package com.ju.component.publicbusiness.api;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.publicbusiness.env.PublicBusinessEnv;

/**
 * 通用业务组件
 */
public interface IPublicBusinessApi extends IComponentApi<PublicBusinessEnv> {
    /**
     * 组件名称
     */
    String COMPONENT_NAME = "PublicBusiness";

    IPBVideoApi getAIVideoContract();

    <T> void asyncSetData(T data, ICallback<Integer> result);

    <T> void asyncGetData(Class<T> clz, int type, ICallback<T> result);

    <T> T syncGetData(Class<T> clz);

    <T> int syncSetData(T data);
}
