package com.ju.component.widget.api;

import com.ju.api.base.ICallback;

/**
 * The APP_* constants are the targetLauncher values; 0 or below selects the current launcher.
 */
public interface IWidgetFactory {

    /**
     * 宜伴
     */
    int APP_X7G_LAUNCHER = 1;

    /**
     * juui
     */
    int APP_JUUI_LAUNCHER = 2;

    /**
     * widgetpro
     */
    int APP_WIDGET_PRO = 3;

    /**
     * 创建一个Widget容器实例，用于显示Widget界面
     *
     * @param isDragItem      使用点击Item的时候相关的资源
     * @param targetLauncher  目标Launcher，便于充分利用资源，根据目标不同创建不同界面的Widget View
     *                        传0或者小于0则取当前值
     * @param widgetCallback 回调
     */
    void createWidgetContainer(boolean isDragItem, int targetLauncher,
                               ICallback<IWidgetContainer> widgetCallback);

    /**
     * Returns the container directly instead of through a callback; arguments mean the same.
     */
    IWidgetContainer createWidgetContainer(boolean isDragItem, int targetLauncher);
}
