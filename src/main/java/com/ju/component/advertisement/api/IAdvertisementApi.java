package com.ju.component.advertisement.api;

import android.content.Context;
import android.view.View;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.advertisement.env.AdvertisementEnv;

import java.io.Serializable;

/**
 * 组件外部API，可由组件后获取导出类
 */
public interface IAdvertisementApi extends IComponentApi<AdvertisementEnv> {

    /**
     * Name used to request this component. Renaming it breaks every caller that looks the
     * component up by this string.
     */
    String COMPONENT_NAME = "Advertisement";

    /**
     * 跳转页面
     *
     * @param context  上下文对象
     * @param destPath 目标页面
     * @param params   传递给目标页面的参数，为Bundle类型，需传递Serializable类型数据
     */
    void goToPage(Context context, String destPath, Serializable params);

    //获取淘宝页面
    View getTaoBaoPageView(Context context);

    /**
     * No format for the string is fixed here, so the implementation decides what it accepts. The
     * value is meant for the page returned by getTaoBaoPageView.
     */
    void setTaoBaoJumpParam(String param);

    <T> T syncGetData(Class<T> dataType);

    /**
     * 异步获取数据
     *
     * @param clazz       数据类
     * @param requestCode 业务码
     * @param callback    回调
     * @param <T>         数据类型
     */
    <T> void asyncGetData(Class<T> clazz, int requestCode, ICallback<T> callback);

    <T> int syncSetData(T data);

    /**
     * 异步设置数据
     *
     * @param data     要设置的数据
     * @param callback 回调
     * @param <T>      数据类型
     */
    <T> void asyncSetData(T data, ICallback<Integer> callback);
}
