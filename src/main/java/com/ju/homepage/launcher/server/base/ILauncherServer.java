/*
 * Declares the callback contract for launcher servers: activity lifecycle steps, window focus,
 * broadcasts, main-page data, network state, first-frame and first-data milestones, tab and page
 * navigation keys, and mode changes. LauncherBaseServer implements every method as a no-op.
 * Concrete servers override only what they react to, and they share data through the LauncherData
 * passed to onCreate.
 */
package com.ju.homepage.launcher.server.base;

import android.content.Intent;
import android.view.View;

import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.middleware.api.service.distribution.event.ModeChangeEvent;
import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.middleware.ui.pageview.BasePageView;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

import java.util.List;

public interface ILauncherServer {
    /**
     * The LauncherData given here is the shared object through which a server can reach its peers
     * via getServer.
     */
    void onCreate(LauncherData data);

    void onWindowFocusChanged(boolean hasFocus);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    /**
     * Overrides must use this exact method name to implement the interface.
     */
    void onDestory();

    void onViewCreated(View view);

    void onBroadCastStrOn(Intent intent);

    void onBroadCastStrOff(Intent intent);

    void onMainPageUpdate(ResponseMainPage responseMainPage);

    void onPrepareShutDown();

    /**
     * 网络状态发生改变回调
     *
     * @param isConnected : true:连接网络 false:断网
     */
    public void onNetStateChange(boolean isConnected);

    void onTabFocused(boolean hasFocus, TabIndicatorInfo tabInfo);

    /**
     * 首帧加载完成回调
     */
    void onceCallFirstFrameOk(MainPageUIData uiData);


    /**
     * 首帧加载完成并获取焦点回调
     */
    void onceCallFirstFrameFocusOk(MainPageUIData uiData);

    /**
     * 网络首次数据加载完成回调
     */
    void onceCallFirstNetWorkDataReady(MainPageUIData data);

    /**
     * 平台初始化完成回调
     */
    void onceCallPlatFormInitFinished();

    void onceWidgetCoverDisableOrDismiss();

    /**
     * @param timeStamp : 模板数据加载时间
     * @param adapter 前端框架数据模板数据集合
     */
    void onDataLoadReady(long timeStamp, List<TemplateWrapper> adapter);

    void onSwitchTab(TabIndicatorInfo lastTabIndicatorInfo);

    void onSwitchPage(TabIndicatorInfo lastTabIndicatorInfo);

    /**
     * Receives the scrolled page view together with the current tab info, tab index and page
     * index.
     */
    void onPageViewScroll(BasePageView mPageView, TabIndicatorInfo mCurTabIndicatorInfo, int mCurTabIndex, int mCurPageIndex);

    void onPageViewUpKey(TabIndicatorInfo tabIndicatorInfo);

    void onTabDownKey(TabIndicatorInfo tabIndicatorInfo);

    void onTabUpKey(TabIndicatorInfo tabIndicatorInfo);

    void onHeaderDownKey();

    void changeMode(ModeChangeEvent modeChangeEvent);

}
