package com.ju.component.widget.api;

import android.app.Activity;

import com.ju.api.component.IComponentApi;
import com.ju.component.widget.api.env.WidgetEnv;

/**
 * Entry point of the Widget component, configured through WidgetEnv. getWidgetMode returns one of
 * the WIDGET_MODE_* values, or WIDGET_MODE_EMPTY (-1) while the mode is unknown. The factory is
 * released on teardown, so fetch a new one for each new UI.
 */
public interface IWidgetApi extends IComponentApi<WidgetEnv> {
    /**
     * 组件名
     */
    String COMPONENT_NAME = "Widget";

    /**
     * Widget模块模式，暂未知
     */
    int WIDGET_MODE_EMPTY = -1;

    /**
     * Widget模块模式，普通模式，可能处于非初始化状态，也可能是其他状态
     */
    int WIDGET_MODE_NORMAL = 0;

    /**
     * VIDDA3.0的Widget
     */
    int WIDGET_MODE_VIDDA3 = 1;

    /**
     * VIDDA4.0的Widget
     */
    int WIDGET_MODE_VIDDA4 = 2;

    /**
     * 动态化，内部可以对Widget类型进行判断，决定具体的新优
     */
    int WIDGET_MODE_PRO = 3;

    /**
     * 获取Widget工厂实例，标准构造时需要此对象创建界面
     * 注意：工厂对象会在销毁的时候释放，在销毁界面的时候，不要再持有工厂对象，否则重新创建界面的时候会获取到销毁时的错误数据
     *
     * @param activity 当前Activity
     * @return Widget工厂
     */
    IWidgetFactory getWidgetFactory(Activity activity);

    /**
     * 获取对服务的连接器，为了兼容老组件过度可能会保留
     *
     * @return 服务连接器
     */
    @Deprecated
    IServiceConnectorApi getServiceConnectorApi();

    /**
     * 获取与Widget模块之间互相调用的连接器
     *
     * @return 连接器
     */
    IConnectorApi getWidgetBusinessApi();

    /**
     * 获取Widget模块中暴露出的连接器
     *
     * @return 连接器
     */
    IConnectorApi getWidgetCenterApi();

    /**
     * 开始具体加载Widget数据
     */
    @Deprecated
    void startLoadWidgets();

    /**
     * 获取项目模式
     *
     * @return 项目模式
     */
    int getWidgetMode();

    /**
     * 释放Widget数据，作用和{@link #startLoadWidgets()}相反
     */
    void releaseWidgets();
}
