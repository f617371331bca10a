/*
 * Hands each intent received by the exported widget subscription service to the Widget component's
 * center connector as its extras bundle. The connector is resolved on first use from the component
 * repository and kept in a field. If the component or its center API is missing, the intent is
 * dropped and resolution is tried again next time.
 */
package com.ju.juui.exported.service;

import android.content.Intent;
import android.os.Bundle;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.widget.api.IConnectorApi;
import com.ju.component.widget.api.IWidgetApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.exported.service.AbsExportedIntentServiceProxy;

/**
 * 暴露的订阅widget service的代理对象类
 */
public class WidgetServiceProxy extends AbsExportedIntentServiceProxy {

    private static final String TAG = "WidgetService";
    /**
     * Connector cache; null means it has not been resolved successfully yet.
     */
    private IConnectorApi mConnectorApi;

    @Override
    public void onHandleIntent(Intent intent) {
        IConnectorApi connectorApi = getConnectorApi();
        LogUtil.i(TAG, "onHandleIntent: ", connectorApi, intent);
        if (connectorApi != null && intent != null) {
            Bundle extras = intent.getExtras();
            LogUtil.i(TAG, "extras: ", extras);
            // The extras may be null; the connector receives them unchanged.
            connectorApi.onReceived(extras);
        }
    }

    private IConnectorApi getConnectorApi() {
        if (mConnectorApi != null) {
            return mConnectorApi;
        }
        BaseComponent component = ComponentRepository.getComponent("Widget");
        // The component's implementation is cast to IWidgetApi, and a different type would throw
        // here.
        IWidgetApi widgetApi = component != null ? (IWidgetApi) component.getImp() : null;
        mConnectorApi = widgetApi != null ? widgetApi.getWidgetCenterApi() : null;
        LogUtil.i(TAG, "getWidgetCenterApi: mConnectorApi=", mConnectorApi);
        return mConnectorApi;
    }

    /**
     * No setup or teardown, so nothing resets the cached connector.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }
}
