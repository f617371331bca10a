package com.ju.component.widget.api;

import android.app.Service;
import android.content.Intent;

/**
 * Widget组件服务连接器API接口定义，用于逻辑里服务和Widget UI进行交互
 */
@Deprecated
public interface IServiceConnectorApi {

    /**
     * 接收APP端的消息并处理
     *
     * @param intent Service中收到的Intent
     */
    void onHandleIntent(Intent intent);

    /**
     * 初始化，必须在 Service#onCreate 中调用
     *
     * @param service Service实例
     */
    void onCreate(Service service);

    /**
     * 销毁，必须在 Service#onDestroy 中调用
     *
     * @param service Service实例
     */
    void onDestroy(Service service);
}
