/*
 * Contract every pager page implements: creation with its parameters, load strategy and key and
 * focus callbacks; focus entry and exit; scrolling to the top; refresh; network change; and
 * activity and page lifecycle hooks. BasePageView supplies empty defaults for several of these.
 */
package com.ju.middleware.ui.pageview;

import com.ju.view.exposure.IExposureExternalContainer;

/**
 * ViewPager实体对象view的统一接口
 *
 */
public interface IPageView {


    /**
     * 当前是否在页面的顶部
     *
     * @return boolean true:在顶部
     */
    boolean isOnPageTop();


    /**
     * 获得当前页面的TabInfo
     */
    PageStateEntity getTabInfo();

    /**
     * Gives the page its tab parameters, its load tuning, a handler for keys it does not consume,
     * and a listener for focus position changes.
     */
    void onCreate(PageParamEntity pageParamEntity, IPageLoadStrategy pageLoadStrategy, IUnhandleKeyEventHandler unhandledHandler, IFocusPositionChangeListener listener);

    /**
     * 焦点离开该tab
     */
    void focusOutOfPage();

    void focusOnPage(boolean enterFromSidebar);

    /**
     * 处理跳转到sidebar
     */
    void handleSidebarJump(long sideBarId);

    void onPageScrollState(int state);

    void strRefresh(long idle);

    /**
     * 无论当前是否位于页面的顶部，滑到页面的顶部;
     */
    boolean scrollToTop(boolean lazy);

    void onNetworkChange(boolean isConnected);

    void refresh(boolean forceRefresh, boolean locate);

    /**
     * Refresh variant that also carries a TrafficSign naming what triggered the refresh.
     */
    void refresh(boolean forceRefresh, boolean locate, TrafficSign trafficSign);

    boolean isPageDataReady();

    IExposureExternalContainer getExposureContainer();

    void onActivityStart();

    void onActivityStop();

    void onReleasePage();

    void onReloadPage();
}
