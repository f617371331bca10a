/*
 * Public contract of the HiListen component, typed to HiListenEnv, offering generic synchronous
 * and asynchronous data set/get calls and page navigation by path.
 */
package com.ju.component.hilisten.api;

import android.content.Context;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.hilisten.env.HiListenEnv;

import java.io.Serializable;

public interface IHiListenApi  extends IComponentApi<HiListenEnv> {

    String COMPONENT_NAME = "HiListen";

    <T> int syncSetData(T data);

    <T> void asyncSetData(T data, ICallback<Integer> callback);

    <T> T syncGetData(Class<T> clazz);

    <T> void asyncGetData(Class<T> clazz, int type, ICallback<T> callback);

    /**
     * Takes a Context, a route path and Serializable data.
     */
    void goToPage(Context context, String path, Serializable data);
}
