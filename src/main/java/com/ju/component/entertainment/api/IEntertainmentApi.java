/*
 * Declares the Entertainment component's API on top of its environment. It covers page navigation,
 * synchronous and asynchronous storage and lookup of registered objects by type, fetching of app
 * and shop-order widget data, safe app launch and a resource provider. Asynchronous calls take a
 * request code and report through a callback rather than a return value.
 */
package com.ju.component.entertainment.api;

import android.app.Activity;
import android.content.Context;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.entertainment.env.EntertainmentEnv;
import com.ju.middleware.data.online.entity.DataLocalAppInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;

import java.io.Serializable;

/**
 * 提供的api声明规范
 */
public interface IEntertainmentApi extends IComponentApi<EntertainmentEnv> {

    String COMPONENT_NAME = "Entertainment";

    /**
     * 一个方法用于跳转到任意指定的页面
     *
     * @param context 上下文
     * @param pagePath  要跳转的界面
     * @param params  如果要跳转的页面需要传递参数，使用此参数。 如果不需要传递参数，设置为null
     */
    void goToPage(Context context, String pagePath, Serializable params);
    /**
     * 用于同步获得一个一个被注册了的对象。
     *
     * @param clazz 对象的类型
     */
    public <T> T syncGetData(Class<T> clazz);

    /**
     * 用于设置一个被注册的对象。
     *
     *
     * @param object 要被注册的对象
     */
    public <T> int syncSetData(T object);

    /**
     * 用于异步获取
     *
     * @param clazz 数据类型
     */
    public <T> void asyncGetData(Class<T> clazz, int request, ICallback<T> iCallback);

    /**
     * 用于异步设置
     *
     *
     * @param object 要异步注册的对象
     */
    public <T> void asyncSetData(T object, ICallback<Integer> iCallback);

    public <T> void asyncFetchEntertainmentAppData(int request, final ICallback<T> iCallback);

    /**
     * 安全启动应用
     */
    void safetyStartApplication(Activity activity, DataLocalAppInfo localAppInfo);

    IRealResourceProvider getRealResourcesProvider();
    /**
     * On success this callback receives an index and the data as a serialized string, and on
     * failure an error code and message.
     */
    interface IAppWidgetDataCallBack {
        void onSuccess(int index, String serialized);

        void onFail(int errorCode, String errorMessage);
    }
    void getAppInfo(int request, IAppWidgetDataCallBack iAppWidgetDataCallBack);

    /**
     * 获取商城订单信息
     */
    void getShopOrderInfo(int request, IShopWidgetDataCallBack iShopWidgetDataCallBack);

    /**
     * Follows the same success and failure split as the app callback, but success carries a
     * controller id and string content.
     */
    interface IShopWidgetDataCallBack {
        void onSuccess(int controllerId, String content);

        void onFail(int errorCode, String errorMessage);
    }

    /**
     * Returns the app column model directly instead of through a callback.
     */
    ColumnShowBean getAppModels();

}
