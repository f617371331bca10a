/*
 * The entry contract for the component registered under COMPONENT_NAME. It offers generic data get
 * and set by class, either synchronously or through an ICallback, page navigation by url with a
 * Serializable payload, and access to the AI video contract.
 */
package com.ju.component.shortvideo.api;

import android.content.Context;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.shortvideo.env.ShortVideoEnv;

import java.io.Serializable;

public interface IShortVideoApi extends IComponentApi<ShortVideoEnv> {

    String COMPONENT_NAME = "ShortVideo";

    <T> void asyncGetData(Class<T> cls, int cmdId, ICallback<T> cb);

    <T> void asyncSetData(T t, ICallback<Integer> cb);

    <T> int syncSetData(T t);

    <T> T syncGetData(Class<T> cls);

    void goToPage(Context ctx, String url, Serializable entity);


    IAIVideoApi getAIVideoContract();


}
