/*
 * Static facade that hosts call to set up the LB managers, pass in user, VIP and config data,
 * register view and reporter factories, and drive freeze, unfreeze and tab changes. Setup runs in
 * two phases: init prepares LBStateManager and LBDataManager at once, then posts init2 to the main
 * looper after a delay, and init2 prepares LBViewManager and the log reporter. The padding, view
 * creation, freeze, unfreeze and tab-change calls first run initLazily, so both phases are done
 * before they reach LBViewManager or LBStateManager. The flags sInitedFast and sInitedSlow let
 * each phase run once. The host-activity flag must be set before the first init to reach
 * LBStateManager.
 */
package com.ju.lb;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.ju.device.ability.Configurations;
import com.ju.lb.comm.LBTools;
import com.ju.lb.interfaces.ILBCommonListener;
import com.ju.lb.interfaces.ILBListener;
import com.ju.lb.interfaces.IPlayer;
import com.ju.lb.interfaces.IReporterFactory;
import com.ju.lb.interfaces.IViewFactory;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.manager.LBSdkConfigManager;
import com.ju.lb.manager.LBStateManager;
import com.ju.lb.manager.LBViewManager;
import com.ju.lb.model.LBViewConfig;
import com.ju.lb.model.UserInfo;
import com.ju.lb.model.VipInfo;
import com.ju.lb.report.BaseReporter;
import com.ju.lb.report.ReporterFactory;
import com.ju.lb.view.LBView;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.delegate.IDataFactory;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.loginfo.carousel_tv.CarouselTvCommonLogInfo;
import com.ju.uilib.dialog.IExceptionDialog;
import com.ju.video.stat.Tools;
import com.ju.videoview.VideoViewResManager;

import java.util.HashMap;
import java.util.Map;

public class LBContext {

    private static final String TAG = "LBContext";

    /**
     * Application context saved by the first init; it stays null until then, and the no-argument
     * isNetConnect treats that null as connected.
     */
    public static Context sHostAppContext;

    public static int TYPE_IP_DRIFT = 1;
    public static int TYPE_AREA_SERVICE = 2;
    /**
     * Dialog factory that is only set and read through the accessors below; null until a host sets
     * it.
     */
    private static IDataFactory<IExceptionDialog, Context> sDataSourceNoEnoughSpaceDialog;

    /**
     * Set by the first init; later init calls only store the plugin version and return false.
     */
    private static volatile boolean sInitedFast;
    /**
     * Set by whichever init2 run comes first, the delayed post or initLazily, so the other run
     * does nothing.
     */
    private static volatile boolean sInitedSlow;
    /**
     * Read only inside the first init, so setHostActivityHooked changes LBStateManager's setup
     * only if it is called before that.
     */
    private static boolean sHostActivityHooked;

    public LBContext() {

    }
    /**
     * Returns true only on the first call; the version is stored on every call, before the check,
     * so later calls can still replace it.
     */
    public static final boolean init(Context context,String theVersion) {
        LBDataManager.setPluginInfoVersion(theVersion);
        if (!sInitedFast) {
            sInitedFast = true;
            // Keeps the application context, not the passed one; initReporter later casts it to
            // Application, so it must be an Application instance.
            sHostAppContext = context.getApplicationContext();
            LBStateManager.init(context, sHostActivityHooked);
            LBDataManager.init(context);

            // init the other modules later on the main thread to keep app startup light
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread after 5000 ms when Configurations.isVidaa6() is true
                    // and 15000 ms otherwise; if initLazily already ran init2, this run does
                    // nothing.
                    init2(context);
                }
            }, Configurations.isVidaa6() ? 5000 : 15000);

            return true;
        } else {
            return false;
        }
    }

    private static final void init2(Context context) {
        if (!sInitedSlow) {
            sInitedSlow = true;
            LBViewManager.init(context);
            initReporter(context);
        }
    }

    private static void initReporter(final Context context) {
        final String srcPackageName = context.getPackageName();
        // The package name comes from the passed context, while the version name comes from the
        // webcast_sdk_version_name string in the resources that VideoViewResManager loads.
        final String appVersionName = VideoViewResManager.getResources(context).getString(R.string.webcast_sdk_version_name);

        // Relies on sHostAppContext being set, which holds because both callers of init2 run init
        // first.
        LogReporter.getInstance().init((Application) sHostAppContext, new CarouselTvCommonLogInfo() {
            @Override
            public String getDeviceId() {
                String deviceid = Tools.getDeviceId();
                // A null device id is reported as an empty string.
                return deviceid == null ? "" : deviceid;
            }

            @Override
            public String getDeviceMsg() {
                // Uses the cached BaseReporter.sDeviceMsg when present; while it is null, LBTools
                // computes the message again on each call.
                if (BaseReporter.sDeviceMsg == null) {
                    return LBTools.getDeviceMsg();
                } else {
                    return BaseReporter.sDeviceMsg;
                }
            }

            @Override
            public String getSrcpackagename() {
                return srcPackageName;
            }

            @Override
            protected String getAppVersionName() {
                return appVersionName;
            }
        });
    }

    /**
     * Ensures both phases have run before an API call goes on. It passes the stored plugin version
     * back, so init keeps that version, and it runs init2 at once instead of waiting for the
     * delayed post.
     */
    private static final void initLazily(Context context) {
        init(context, LBDataManager.getPluginInfoVersion());
        init2(context);
    }


    public static boolean addConfigs(Map<String, Object> map, int type) {
        LogUtil.i(TAG, "addConfigs: ", type);

        return LBSdkConfigManager.addConfigs(map, type);
    }

    public static final boolean setUserInfo(UserInfo userInfo) {
        return LBDataManager.setUserInfo(userInfo);
    }

    public static final boolean setCommonParams(HashMap<String, String> commonParams) {
        return LBDataManager.setCommonParams(commonParams);
    }

    /**
     * Always returns true; the new value is only forwarded to LBStateManager.
     */
    public static final boolean setGlobalAutoPlay(boolean globalAutoPlay) {
        LBStateManager.onGlobalAutoPlayStateChanged(globalAutoPlay);
        return true;
    }

    /**
     * Always returns true, like setGlobalAutoPlay.
     */
    public static final boolean setGlobalLauncherReady(boolean globalLauncherReady) {
        LBStateManager.onGlobalLauncherReadyChanged(globalLauncherReady);
        return true;
    }

    public static final boolean setAutoPlay(boolean autoPlay) {
        return LBDataManager.setAutoPlay(autoPlay);
    }

    public static final boolean isAutoPlay() {
        return LBDataManager.isAutoPlay();
    }

    // 判断用户配置的开机直接进入大轮播是否开启
    public static boolean isBootEnterCarousel() {
        // True only when both device checks (CheckTVType and LBTools.isV551) are false, the user
        // setting and its display switch are both on, and LBDataManager does not report the
        // carousel activity as already entered.
        return !CheckTVType.isVidda6() && !LBTools.isV551() && LBDataManager.isBootEnterCarousel() && LBDataManager.isBootEnterSwitchDisplay() && !LBDataManager.isEnteredCarouselActivity();
    }


    public static final boolean setOrderedResult(boolean orderedResult) {
        return LBDataManager.setOrderedResult(orderedResult);
    }

    public static final boolean setVipInfo(VipInfo vipInfo) {
        return LBDataManager.setVipInfo(vipInfo);
    }

    public static final boolean registerViewFactory(int lbViewType, IViewFactory viewFactory) {
        return LBViewManager.registerViewFactory(lbViewType, viewFactory);
    }

    public static final boolean unregisterViewFactory(int lbViewType, IViewFactory viewFactory) {
        return LBViewManager.unregisterViewFactory(lbViewType, viewFactory);
    }

    /**
     * Gives the same listener to both managers; the returned value is LBViewManager's answer
     * alone.
     */
    public static final boolean setLBListener(ILBListener lbListener) {
        LBDataManager.setLBListener(lbListener);
        return LBViewManager.setLBListener(lbListener);
    }

    public static final boolean setPadding(Context context, Rect padding) {
        initLazily(context);
        return LBViewManager.setPadding(context, padding);
    }

    public static final LBView createLBView(Context context, LBViewConfig lbViewConfig) {
        initLazily(context);
        return LBViewManager.createLBView(context, lbViewConfig);
    }

    public static final IPlayer freeze(Context context, Rect frozenScreenRoundMargin) {
        initLazily(context);
        return LBStateManager.freeze(context, frozenScreenRoundMargin);
    }

    /**
     * Shorthand that passes isInChannel as false.
     */
    public static final IPlayer freeze(Context activity, FrameLayout container, int gravity, boolean FrozenScreenSupportForceSmall) {
        return freeze(activity, container, gravity, false, FrozenScreenSupportForceSmall);
    }

    public static final IPlayer freeze(Context activity, FrameLayout container, int gravity, boolean isInChannel, boolean frozenScreenSupportForceSmall) {
        initLazily(activity);
        return LBStateManager.freeze(activity, container, gravity, isInChannel, frozenScreenSupportForceSmall);
    }


    public static final boolean unfreeze(Context activity, boolean interimScreenFrozen) {
        initLazily(activity);
        return LBStateManager.unfreeze(activity, interimScreenFrozen);
    }

    public static final boolean onTabChanged(Context context, int animationStarFlagFrame, int animationEndFlag) {
        initLazily(context);
        return LBStateManager.onTabChanged(context, animationStarFlagFrame, animationEndFlag);
    }

    /**
     * Unlike the other state calls, this one and forceCheckState skip initLazily, so they never
     * start initialisation themselves.
     */
    public static boolean forceSmallScreen(Context context) {
        return LBStateManager.forceSmallScreen(context);
    }

    public static final boolean forceCheckState(Context context) {
        return LBStateManager.forceCheckState(context);
    }

    public static void registerReporterFactory(Integer lbType, IReporterFactory factory) {
        ReporterFactory.register(lbType, factory);
    }

    public static void unRegisterReporterFactory(Integer lbType) {
        ReporterFactory.unregister(lbType);
    }

    public static void registerLBCommonListener(ILBCommonListener l) {
        LBDataManager.registerLBCommonListener(l);
    }

    public static void unRegisterLBCommonListener(ILBCommonListener l) {
        LBDataManager.unRegisterLBCommonListener(l);
    }

    public static void setHostActivityHooked(boolean sHostActivityHooked) {
        LBContext.sHostActivityHooked = sHostActivityHooked;
    }

    public static IDataFactory<IExceptionDialog, Context> getDataSourceNoEnoughSpaceDialog() {
        return sDataSourceNoEnoughSpaceDialog;
    }

    public static void setDataSourceNoEnoughSpaceDialog(IDataFactory<IExceptionDialog, Context> dataSourceNoEnoughSpaceDialog) {
        LBContext.sDataSourceNoEnoughSpaceDialog = dataSourceNoEnoughSpaceDialog;
    }

    /**
     * A null context counts as connected and returns true; otherwise NetworkUtil decides.
     */
    public static boolean isNetConnect(Context context) {
        if(context == null) {
            LogUtil.d(TAG , "isNetConnect-lb: context is null");
            return true;
        }
        return NetworkUtil.isNetConnect(context);
    }

    /**
     * Uses the context saved by init, so before init this always returns true.
     */
    public static boolean isNetConnect() {
        return isNetConnect(LBContext.sHostAppContext);
    }
}
