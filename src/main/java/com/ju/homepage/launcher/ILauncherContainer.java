package com.ju.homepage.launcher;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Description LauncherActivity，DataContainer，Presenter之间通信的通用接口层
 */
public interface ILauncherContainer {

    /**
     * 层级位置
     */
    enum Layer {

        /**
         * viewPager
         */
        viewPager,

        /**
         * Header和Tab
         */
        headerAndTab
    }

    /**
     * 初始化Container，分为普通布局和包含组件（挂件）
     * @param activity Activity
     */
    void initContainer(Activity activity);

    /**
     * 获取布局文件中的组件（挂件）容器
     * @return 组件容器
     */
    ViewGroup getWidgetContainer();

    /**
     * 获取挂件容器的布局参数
     * @param resources Resources
     * @return Relative.LayoutParams
     */
    RelativeLayout.LayoutParams getContainerLayoutParams(Resources resources);

    /**
     * 获取View添加的位置
     * @param layer Layer
     * @param isStartUp 是否启动
     * @return 指定View对应的位置
     */
    int getIndexForView(Layer layer, boolean isStartUp);

    /**
     * 添加View到容器中
     *
     * @param view                     View
     * @param indexForView             int
     */
    void addViewToContainer(View view, int indexForView);
}
