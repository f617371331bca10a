/*
 * Reports home page exposure for the launcher activity through a lazily created singleton.
 * setActivityContext stores the top activity and, for a LauncherActivity, pulls its mode,
 * extension and scroll servers. reportHomePageShow needs the activity and the mode server, and
 * sends one show log plus a report_200010 call. onLauncherShow picks between a header-show report
 * and a page-show report. The power-off flag set by onStrPowerOff suppresses reports until
 * onStrPowerOn.
 */
package com.ju.homepage;

import android.app.Activity;

import com.ju.common.system.PageStatus;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorView;
import com.ju.homepage.launcher.header.HeaderView;
import com.ju.homepage.launcher.server.LauncherExtServer;
import com.ju.homepage.launcher.server.LauncherManager;
import com.ju.homepage.launcher.server.LauncherModeServer;
import com.ju.homepage.launcher.server.LauncherScrollServer;
import com.ju.homepage.util.LogReportUtil;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.loginfo.juui_unifiedapp.HomePageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;

import java.util.HashMap;
import java.util.Map;

/**
 * Holder单例封装
 */
public class HomePageShowReporter {
    private final static String TAG = "HomePageShowReporter";
    private Activity mActivity;
    private LauncherModeServer mModeServer;
    private LauncherExtServer mLauncherServer;
    private LauncherScrollServer mScrollServer;
    private boolean mIsStrOff = false;
    /**
     * Passed as isReturn by onLauncherShow. It is 0 until the first page-show report is sent and 1
     * afterwards, so every later show sends 1.
     */
    private int isReturnReport = 0;

    private HomePageShowReporter() {
    }

    private static class SingletonHolder{
        public static HomePageShowReporter sInstance = new HomePageShowReporter();
    }

    public static HomePageShowReporter getInstance(){
        return SingletonHolder.sInstance;
    }

    /**
     * A non-launcher activity still replaces mActivity but leaves the previously pulled servers in
     * place.
     */
    public void setActivityContext(Activity topActivity){
        mActivity = topActivity;

        if (topActivity instanceof LauncherActivity){
            LauncherManager launcherManager = ((LauncherActivity) topActivity).getContextServer();
            if (launcherManager != null) {
                mModeServer = launcherManager.getServer(LauncherModeServer.class);
                mLauncherServer = launcherManager.getServer(LauncherExtServer.class);
                mScrollServer = launcherManager.getServer(LauncherScrollServer.class);
            }
        }
    }

    /**
     * Clears the power-off flag and reports with isReturn 0, whatever isReturnReport holds.
     */
    public void onStrPowerOn() {
        mIsStrOff =false;
        reportHomePageShow(0);
    }

    public void onStrPowerOff(){
        mIsStrOff = true;
    }

    /**
     * Clears only the activity and the mode server. That stops reportHomePageShow, but
     * onLauncherShow can still take the header path.
     */
    public void release(){
        mActivity = null;
        mModeServer = null;
    }

    /**
     * isReturnReport is set only after a report is actually sent; an early return leaves it
     * unchanged. curpageid holds the current tab id, or "-1" when there is no current tab.
     */
    public void reportHomePageShow(final int isReturn) {
        if (mModeServer == null || mActivity == null) {
            return;
        }
        Map<String,String> pageParams = new HashMap<>(2);
        pageParams.put("mode",mModeServer.getCurMode());
        pageParams.put("subPage","channel_page");

        TabIndicatorInfo info = TabIndicatorView.getCurrentTabInfo();
        HomePageShowLogInfo logInfo = new HomePageShowLogInfo.Builder()
                .pageActivity(mActivity,pageParams)
                .isreturnshow(isReturn)
                .extraObjMethod(LogReportUtil.sCommonReportParams)
                .curpagetype("8000")
                .curpageid(info != null ? String.valueOf(info.mTabId) : "-1")
                .build();
        LogReporter.getInstance().report(logInfo);
        LogReportManager.getInstance().report_200010(Product.SUPERAPP);
        isReturnReport = 1;
    }

    public void onLauncherShow() {
        if (mLauncherServer == null) {
            return;
        }
        // Reports only while the home page has focus and the power-off flag is clear. With the
        // header focused, the header view reports instead of the page.
        if (PageStatus.sHomeMageHasFocus && !mIsStrOff){
            if(mScrollServer.isHeaderFocused()){
                HeaderView view = mLauncherServer.getHeaderView();
                if (view != null) {
                    view.reportHeaderShow(1);
                }
            }else{
                reportHomePageShow(isReturnReport);
            }
        }
    }
}
