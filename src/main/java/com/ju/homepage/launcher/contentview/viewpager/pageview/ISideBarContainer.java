package com.ju.homepage.launcher.contentview.viewpager.pageview;

/**
 * 支持侧边栏容器接口
 */
public interface ISideBarContainer {

    /**
     * 调整侧边栏位置
     * @param top
     * @param withAnim 是否需要动画
     */
    void setSideBarMarginTop(int top, boolean withAnim);

    /**
     * 页面是否支持侧边栏
     * @return
     */
    boolean hasSidebarView();
}
