/*
 * Gives every ILauncherServer callback an empty body, so a concrete server can extend it and
 * override only the events it needs. The constructor stores the hosting activity and the root
 * server for those subclasses. Calling super from an override, as LauncherEmotionServer does,
 * therefore adds no behavior.
 */
package com.ju.homepage.launcher.server.base;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.middleware.api.service.distribution.event.ModeChangeEvent;
import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.middleware.ui.pageview.BasePageView;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

import java.util.List;

/**
 * Base LauncherServer with empty callbacks.
 */
public class LauncherBaseServer implements ILauncherServer {
    /**
     * The hosting activity. Subclasses use it as the Context for dialogs, resources and activity
     * launches, and LauncherEmotionServer checks isFinishing on it before showing a dialog.
     */
    protected FragmentActivity mContext;
    /**
     * Root server given at construction; nothing in this class reads it, so it is only kept for
     * subclasses.
     */
    protected ILauncherServer mRootServer;

    /**
     * Both arguments are stored as given with no null checks, so subclasses that dereference
     * mContext need a non-null activity.
     */
    public LauncherBaseServer(FragmentActivity context, ILauncherServer rootServer) {
        this.mContext = context;
        this.mRootServer = rootServer;
    }

    /**
     * Receives the shared LauncherData but does not keep it; a subclass that needs it later must
     * store its own reference.
     */
    @Override
    public void onCreate(LauncherData data) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onViewCreated(View view) {

    }

    @Override
    public void onBroadCastStrOn(Intent intent) {

    }

    @Override
    public void onBroadCastStrOff(Intent intent) {

    }

    @Override
    public void onMainPageUpdate(ResponseMainPage responseMainPage) {

    }

    @Override
    public void onPrepareShutDown() {

    }

    /**
     * 网络状态发生改变回调
     *
     * @param isConnected : true:连接网络 false:断网
     */
    @Override
    public void onNetStateChange(boolean isConnected) {

    }

    @Override
    public void onTabFocused(boolean hasFocus, TabIndicatorInfo tabInfo) {

    }

    /**
     * 首帧加载完成回调
     */
    @Override
    public void onceCallFirstFrameOk(MainPageUIData uiData) {

    }


    /**
     * 首帧加载完成并获取焦点回调
     */
    @Override
    public void onceCallFirstFrameFocusOk(MainPageUIData uiData) {

    }

    /**
     * 网络首次数据加载完成回调
     */
    @Override
    public void onceCallFirstNetWorkDataReady(MainPageUIData data) {

    }

    /**
     * 平台初始化完成回调
     */
    @Override
    public void onceCallPlatFormInitFinished() {

    }

    /**
     * Empty here; LauncherEmotionServer overrides it to enable showing the emotional hint.
     */
    @Override
    public void onceWidgetCoverDisableOrDismiss() {

    }

    /**
     * @param timeStamp : 模板数据加载时间
     * @param adapter   前端框架数据模板数据集合
     */
    @Override
    public void onDataLoadReady(long timeStamp, List<TemplateWrapper> adapter) {

    }

    @Override
    public void onSwitchTab(TabIndicatorInfo lastTabIndicatorInfo) {

    }

    @Override
    public void onSwitchPage(TabIndicatorInfo lastTabIndicatorInfo) {

    }

    @Override
    public void onPageViewScroll(BasePageView mPageView, TabIndicatorInfo mCurTabIndicatorInfo, int mCurTabIndex, int mCurPageIndex) {

    }

    @Override
    public void onPageViewUpKey(TabIndicatorInfo tabIndicatorInfo) {

    }

    @Override
    public void onTabDownKey(TabIndicatorInfo tabIndicatorInfo) {

    }

    @Override
    public void onTabUpKey(TabIndicatorInfo tabIndicatorInfo) {

    }

    @Override
    public void onHeaderDownKey() {

    }

    /**
     * Mode changes are ignored by default; a server that depends on the mode must override this.
     */
    @Override
    public void changeMode(ModeChangeEvent modeChangeEvent) {

    }
}
