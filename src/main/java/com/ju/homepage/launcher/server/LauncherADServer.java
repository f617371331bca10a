/*
 * Runs the full-screen floating ads for launcher tabs. On a tab switch it cancels pending work,
 * schedules a delayed request for the tab's background-skin ad, and, once the boot animation has
 * finished, schedules a floating-ad request after a configurable number of seconds. When the
 * floating ad arrives it is checked against the current tab, focus and visibility. It is then
 * dispatched by kind: either the tab pager slides down and playback goes through the floating-ad
 * manager, or the pager runs an open-door animation. The pager's resting translationY, captured
 * when the view is created, is the position every reset animates back to, and the isStopAnim flag
 * set by resets lets callbacks still in flight abandon playback.
 */
package com.ju.homepage.launcher.server;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;

import com.ju.common.system.PageStatus;
import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorView;
import com.ju.homepage.launcher.contentview.viewpager.TabViewPager;
import com.ju.homepage.launcher.header.HeaderManager;
import com.ju.homepage.launcher.server.base.ILauncherServer;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;
import com.ju.homepage.launcher.server.base.LauncherData;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.HiConvert;
import com.ju.homepage.widget.LauncherWidgetServer;
import com.ju.lb.LBContext;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.adhelper.floatad.FloatAdAnimListener;
import com.ju.lib.adhelper.floatad.FloatAdManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.DevicePerformanceAdjust;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedTvConfigTool;
import com.ju.middleware.ui.uitemplate.base.template.TemplateEnv;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysonline.homepage.entity.SystemParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告Server，包括Tab页全屏广告
 */
public class LauncherADServer extends LauncherBaseServer {
    private static final String TAG = LauncherADServer.class.getName();

    /**
     * Set in onViewCreated; isCouldShowFloatAd refuses every ad while this or the tab bar view is
     * still null.
     */
    private TabViewPager mTabViewPager;

    private TabIndicatorView mTabBarView;

    /**
     * Latest floating ad accepted in startGetTabFloatAd; read later by the TrvPlus thumbnail
     * polling and by the down-animation end listener that starts playback.
     */
    private AdContentInfo mAdContentInfo;

    /**
     * Tab last handled by onSwitchTab, used to ignore repeated switches to the same tab id and
     * read by mCheckFullScreenAdRunnable; onBroadCastStrOn nulls it so the same tab can be handled
     * again.
     */
    private TabIndicatorInfo mTabIndicatorInfo;

    /**
     * Captured once from the pager in onViewCreated; resets animate back to it, and the down
     * animation is skipped when the target equals it.
     */
    private float mTranslationY; //位移动画开始移动时的Y轴

    /**
     * Target translationY picked from a dimension resource for each ad kind just before
     * startViewPagerDownAnim runs.
     */
    private float mTranslationDistance; //位移Y轴移动的距离

    /**
     * Kept so resetViewPagerAnim can cancel it while it is still running.
     */
    private ObjectAnimator mDownAnimator; //初始移动的动画

    /**
     * Posted TAB_FLOAT_AD_ANIM_DELAY ms after a valid home-animation ad starts the slide;
     * stopTabFloatAdTimer removes it on a tab switch.
     */
    private Runnable startPlayAdRunnable;

    /**
     * Posted by startTabFloatAdTimer; running it sends the floating-ad request for the tab it
     * captured.
     */
    private Runnable startDownAdRunnable;

    /**
     * Computed lazily on first use and cached; it stays null if the computation throws.
     */
    private Boolean sIsLowPerformanceDevice;

    private Boolean sIsHighPerformanceDevice;

    /**
     * Set true by resetViewPagerAnim and cleared when a new request starts; an ad response or
     * delayed play that finds it true drops the ad and clears the flag again.
     */
    private boolean isStopAnim;

    private static final long CHECK_BOOT_ANIM_TIME_OUT = 30000;

    /**
     * Replaced on every tab switch; resetFetchSkinAd removes the pending one before a new one is
     * posted.
     */
    private Runnable mFetchSkinAdRunnable;

    /**
     * Static, so the last interval read from system parameters carries over to later timers and
     * other instances of this server.
     */
    private static int mTabFloatAdShowTime = 1; //全屏弹窗广告默认延迟时间（秒）

    /**
     * Gap in milliseconds between starting the pager slide and asking the manager to play a valid
     * home-animation ad.
     */
    private static final long TAB_FLOAT_AD_ANIM_DELAY = 300;

    private static final long TRANSLATION_Y_END_ANIM_DURATION = 800; //结束动画时间

    /**
     * Also used as the slide-down duration and, for TrvPlus and float-recommend ads, as the
     * slide-back duration.
     */
    private static final long TRANSLATION_Y_START_ANIM_DURATION = 400; //开始动画时间

    private long mEndAnimDuration = TRANSLATION_Y_END_ANIM_DURATION;//位移结束动画时间

    /**
     * Only the first tab switch delays the full-screen check by 3 s; later switches check at once.
     */
    private boolean isFirstSwitchTab = true;
    /**
     * Tab id recorded when the request is sent; isCouldShowFloatAd compares it with the tab under
     * the pager's current index so a late response for an earlier tab is dropped.
     */
    private long mCurrentTabId;
    /**
     * Obtained lazily when the first ad is ready, so onPause and onKeyDown do nothing before that.
     */
    private FloatAdManager mFloatAdManager;

    /**
     * Receives a show/no-show result per tab through notifyFloatAdStatus; registration ignores
     * null and duplicates.
     */
    private List<FloatAdStatusListener> mFloatAdListenerList = new ArrayList<>();
    /**
     * Polls made for TrvPlus thumbnails; reset to 0 for each TrvPlus ad and capped at 20.
     */
    private int mTrvPlusCheckCount;
    /**
     * Re-enters startShowTrvPlus so thumbnail readiness is polled every 500 ms.
     */
    private Runnable mCheckTrvPlusRunnable = new Runnable() {
        @Override
        public void run() {
            startShowTrvPlus();
        }
    };

    /**
     * Re-checks the stored mTabIndicatorInfo; used for the 3 s start-up delay and for the 1 s
     * boot-animation polling.
     */
    private Runnable mCheckFullScreenAdRunnable = new Runnable() {
        @Override
        public void run() {
            checkFullScreenAd(mTabIndicatorInfo);
        }
    };

    /**
     * Peer servers looked up from LauncherData in onCreate; when either is absent its guide or
     * header-focus check is skipped.
     */
    private LauncherWidgetServer mWidgetServer;
    private LauncherScrollServer mScrollServer;

    public LauncherADServer(FragmentActivity activity, ILauncherServer iLauncherServer) {
        super(activity, iLauncherServer);
    }

    @Override
    public void onCreate(LauncherData launcherData) {
        super.onCreate(launcherData);
        if (launcherData != null) {
            mWidgetServer = launcherData.getServer(LauncherWidgetServer.class);
            mScrollServer = launcherData.getServer(LauncherScrollServer.class);
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        if (view instanceof TabViewPager) {
            mTabViewPager = (TabViewPager) view;
            mTranslationY = mTabViewPager.getTranslationY();

        } else if (view instanceof TabIndicatorView) {
            mTabBarView = (TabIndicatorView) view;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i(TAG, "===onPause ");
        if (mFloatAdManager != null) {
            mFloatAdManager.stopFloatAd("Launcher onPause");
        }
        //设置广告view为初始状态
        resetViewPagerAnim();
    }

    /**
     * Acts only while an ad is playing; the stop is posted to the main handler, and its cost is
     * logged in microseconds (nanoseconds divided by 1000).
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        if (mFloatAdManager != null && mFloatAdManager.isFloatAdPlaying()) {
            HandlerHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = SystemClock.elapsedRealtimeNanos();
                    mFloatAdManager.stopFloatAdByKeyDown("Launcher onkey");
                    long disTime = SystemClock.elapsedRealtimeNanos() - time;
                    LogUtil.d(TAG, "mAdServer dis cost", disTime / 1000);
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.i(TAG, "===onStop ");
    }

    @Override
    public void onceWidgetCoverDisableOrDismiss() {
        LogUtil.i(TAG, "onceWidgetCoverDisableOrDismiss()");
        TemplateEnv.setAdWidgetCoverShowing(false);
    }

    /**
     * 停止浮层广告以及延迟计时器
     */
    public void stopFullScreenAd() {
        resetViewPagerAnim();
        stopTabFloatAdTimer();
    }

    @Override
    public void onSwitchTab(TabIndicatorInfo tabIndicatorInfo) {
        super.onSwitchTab(tabIndicatorInfo);
        if (tabIndicatorInfo == null) {
            LogUtil.e(TAG, "onSwitchTab() tabInfo is null");
            return;
        }

        LogUtil.i(TAG, "onSwitchTab() isFirstSwitchTab=", isFirstSwitchTab, ", tabId=", tabIndicatorInfo.mTabId, ", label=", tabIndicatorInfo.mLabel);

        // Tabs are compared by mTabId, so a switch back to the tab already handled restarts
        // nothing.
        if (mTabIndicatorInfo != null && mTabIndicatorInfo.mTabId == tabIndicatorInfo.mTabId) {
            LogUtil.w(TAG, "onSwitchTab() same tab, return ============ tabId=", tabIndicatorInfo.mTabId);
            return;
        }

        resetFetchSkinAd();
        //Tab切换停止浮层广告
        stopFullScreenAd();

        // Stored before the check so mCheckFullScreenAdRunnable reads this tab rather than the
        // previous one.
        mTabIndicatorInfo = tabIndicatorInfo;
        startFetchSkinAd(mTabIndicatorInfo);

        //每次切换Tab设置全局条件，用于广告组件决策
        AdHelper.getInstance(mContext).setTabIndex(tabIndicatorInfo.tabIndex);
        //Launcher页每次切换Tab都需要判断是否已显示开机动画，启动时延迟3S查询
        if (isFirstSwitchTab) {
            isFirstSwitchTab = false;
            // Removing before posting keeps a single pending check if the first switch arrives
            // twice.
            HandlerHelper.getMainHandler().removeCallbacks(mCheckFullScreenAdRunnable);
            HandlerHelper.getMainHandler().postDelayed(mCheckFullScreenAdRunnable, 3000);
        } else {
            // The display delay still comes from startTabFloatAdTimer.
            checkFullScreenAd(mTabIndicatorInfo);
        }
    }

    /**
     * 延迟2S请求Tab皮肤背景广告数据，低内存设备不请求
     */
    private void startFetchSkinAd(TabIndicatorInfo tabInfo) {
        if (tabInfo == null || TextUtils.isEmpty(tabInfo.mAdPosBgId)) {
            return;
        }
        if (DeviceAbility.INFO.isLowMemoryConfiguration() || DevicePerformanceAdjust.isLowMemoryDevice()) {
            LogUtil.w(TAG, "startFetchSkinAd() is low memory, so do not request background ad");
            return;
        }
        mFetchSkinAdRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "startFetchSkinAd() mAdPosBgId = ", tabInfo.mAdPosBgId);
                AdContentRequestParam param = new AdContentRequestParam();
                param.setAdCode("ad_tab");
                param.setObjectId(tabInfo.mAdPosBgId);
                param.setCodeType(4);
                AdHelper.getInstance(mContext).getAdContent(param, new IAdHelper.OnLoadingListener() {
                    @Override
                    public void onResourceReady(AdContentInfo mAdContentInfoBg) {
                        LogUtil.i(TAG, "startFetchSkinAd() onResourceReady mAdPosBgId = ", tabInfo.mAdPosBgId);
                        tabInfo.mAdContentInfoBg = mAdContentInfoBg;
                    }

                    @Override
                    public void onLoadFailed() {
                        LogUtil.e(TAG, "startFetchSkinAd() onLoadFailed mAdPosBgId = ", tabInfo.mAdPosBgId);
                        tabInfo.mAdContentInfoBg = null;
                    }
                });
            }
        };
        // Only the still-pending post is removed by resetFetchSkinAd; a request already sent still
        // completes.
        HandlerHelper.getMainHandler().postDelayed(mFetchSkinAdRunnable, 2000);
    }

    private void resetFetchSkinAd() {
        HandlerHelper.getMainHandler().removeCallbacks(mFetchSkinAdRunnable);
    }

    /**
     * 检测是否需要全屏弹窗广告
     */
    public void checkFullScreenAd(TabIndicatorInfo tabIndicatorInfo) {
        if (tabIndicatorInfo == null) {
            LogUtil.w(TAG, "checkFullScreenAd() indicatorInfo is null, return!");
            // Listeners receive a null tab here.
            notifyFloatAdStatus(false, null);
            return;
        }

        if (!TextUtils.isEmpty(tabIndicatorInfo.mAdPosFloatId)) {
            //查询开机动画是否完成
            boolean isAnimCompleted = UnifiedTvConfigTool.isSTRAnimCompleted();
            LogUtil.i(TAG, "checkFullScreenAd() isAnimCompleted = ", isAnimCompleted, ", indicatorInfo =  ", tabIndicatorInfo);
            if (isAnimCompleted) {
                //延迟播放广告
                startTabFloatAdTimer(tabIndicatorInfo);
            } else {
                //如果未完成，则1s后继续检查是否开机动画执行结束
                mTabIndicatorInfo = tabIndicatorInfo;
                HandlerHelper.getMainHandler().postDelayed(mCheckFullScreenAdRunnable,
                        1000);
            }
        } else {
            notifyFloatAdStatus(false, tabIndicatorInfo);
        }
    }

    /**
     * 停止全屏广告
     * Tab切换停止全屏广告以及延迟计时器，防止广告串位
     */
    private void stopTabFloatAdTimer() {
        HandlerHelper.getMainHandler().removeCallbacks(startDownAdRunnable);
        HandlerHelper.getMainHandler().removeCallbacks(startPlayAdRunnable);
        HandlerHelper.getMainHandler().removeCallbacks(mCheckFullScreenAdRunnable);
        HandlerHelper.getMainHandler().removeCallbacks(mCheckTrvPlusRunnable);
    }

    /**
     * Requests the tab's floating ad with download enabled and, when it arrives, validates it and
     * dispatches it by kind.
     */
    private void startGetTabFloatAd(TabIndicatorInfo info) {
        if (info == null || TextUtils.isEmpty(info.mAdPosFloatId)) {
            notifyFloatAdStatus(false, info);
            return;
        }
        // Cleared here so that only a reset made after this request can drop its result.
        isStopAnim = false;

        LogUtil.i(TAG, "##### startTabFloatAd() objectId = ", info.mAdPosFloatId, ", tabId = ", info.mTabId, ", name = ", info.mLabel);
        AdContentRequestParam param = new AdContentRequestParam();
        param.setNewArchitecture(true);
        param.setAdCode("ad_float_tab");
        param.setObjectId(info.mAdPosFloatId);
        param.setCodeType(4);
        param.setNeedDownload(true);
        mCurrentTabId = info.mTabId;

        AdHelper.getInstance(mContext).getAdContent(param, new IAdHelper.OnLoadingListener() {

            @Override
            public void onResourceReady(AdContentInfo adInfo) {
                // The flag is consumed, so it affects only this one response.
                if (isStopAnim) {
                    LogUtil.i(TAG, "##### onResourceReady()  isStopAnim");
                    isStopAnim = false;
                    notifyFloatAdStatus(false, info);
                    return;
                }

                if (!isCouldShowFloatAd(adInfo)) {
                    LogUtil.w(TAG, "##### isCouldShowFloatAd = false, return!");
                    notifyFloatAdStatus(false, info);
                    return;
                }

                // Listeners hear true before the kind-specific branch runs.
                notifyFloatAdStatus(true, info);

                mAdContentInfo = adInfo;
                if (mFloatAdManager == null) {
                    mFloatAdManager = FloatAdManager.getInstance(mContext);
                }
                boolean isValidAd = mAdContentInfo.isValidHomeAnimFloatAd(mContext);
                LogUtil.i(TAG, "##### isValidHomeAnimFloatAd = ", isValidAd);
                // Branches are tried in order (TrvPlus, float recommend, open door, IMAX, valid
                // home animation, other), and the first match wins.
                if (mAdContentInfo.isTrvPlusAd()) {
                    //缩略带出预览框以及单点浮层
                    mTrvPlusCheckCount = 0;
                    startShowTrvPlus();
                } else if (mAdContentInfo.isFloatRecmdAd()) {
                    //炫彩推荐页
                    mTranslationDistance = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_342);
                    mEndAnimDuration = TRANSLATION_Y_START_ANIM_DURATION;
                    startViewPagerDownAnim();
                } else if (mAdContentInfo.isOpenDoorNormalAd()) {
                    //Roku开屏广告
                    startOpenDoorAnim(adInfo);
                } else if (mAdContentInfo.isImaxVideoAd()) {
                    // Playback starts from the down animator's end listener; the slide-back
                    // duration is left as it is.
                    mTranslationDistance = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_820);
                    startViewPagerDownAnim();
                } else if (isValidAd) {
                    // 43: zip浮层广告，需要检查动画资源是否存在
                    if (adInfo.getAdType() == 43) {
                        boolean hasAnimRes = isNeedShowZipFloatAd(adInfo.getAdPath());
                        if (!hasAnimRes) {
                            LogUtil.w(TAG, "##### isNeedShowZipFloatAd = false!");
                            return;
                        }
                    }
                    // The pager slides only inside LauncherActivity, but the delayed play is
                    // posted in either case.
                    if (mContext instanceof LauncherActivity) {
                        mTranslationDistance = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_725);
                        startViewPagerDownAnim();
                    }
                    //下移动画开始后延迟播放浮层广告
                    startPlayAdRunnable = () -> startPlayFloatAd(adInfo);
                    HandlerHelper.getMainHandler().removeCallbacks(startPlayAdRunnable);
                    HandlerHelper.getMainHandler().postDelayed(startPlayAdRunnable, TAB_FLOAT_AD_ANIM_DELAY);
                } else {
                    // Other ads play at once with the pager left in place.
                    startPlayFloatAd(adInfo);
                }
            }

            @Override
            public void onLoadFailed() {
                LogUtil.i(TAG, "##### startTabFloatAd() onLoadFailed");
                notifyFloatAdStatus(false, info);
            }
        });
    }

    /**
     * Polls until every thumbnail for the ad code is on disk, then slides the pager and lets the
     * animation end start playback. Example: thumbnails never appear, so the count goes from 0 to
     * 20 with a 500 ms repost each time, about 10 s in total, and then a not-shown report is sent.
     * Any throwable resets the pager.
     */
    private void startShowTrvPlus() {
        try {
            if (mAdContentInfo == null) {
                LogUtil.w(TAG, "##### startShowTrvPlus() mAdContentInfo is null!");
                // Pending polls are removed when the ad is gone or can no longer be shown.
                HandlerHelper.getMainHandler().removeCallbacks(mCheckTrvPlusRunnable);
                return;
            }
            if (!isCouldShowFloatAd(mAdContentInfo)) {
                LogUtil.w(TAG, "##### startShowTrvPlus() isCouldShowFloatAd = false, return!");
                HandlerHelper.getMainHandler().removeCallbacks(mCheckTrvPlusRunnable);
                return;
            }
            boolean isThumbnailReady = isTrvPlusReady();
            if (!isThumbnailReady) {
                //最多检查10s
                if (mTrvPlusCheckCount < 20) {
                    mTrvPlusCheckCount++;
                    HandlerHelper.getMainHandler().postDelayed(mCheckTrvPlusRunnable, 500);
                } else {
                    reportFloatAdNotShowLog(mAdContentInfo.getAdCode(), "Thumbnail has no downloaded", mAdContentInfo.getPolicyId());
                }
            } else {
                //炫彩浏览页
                mTranslationDistance = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_408);
                mEndAnimDuration = TRANSLATION_Y_START_ANIM_DURATION;
                startViewPagerDownAnim();
            }
        } catch (Throwable ex) {
            LogUtil.e(TAG, ex, "startShowTrvPlus() error!");
            resetViewPagerAnim();
        }
    }

    /**
     * True only when AdHelper holds a non-empty list for the ad's code and every entry has a
     * downloaded thumbnail; the first missing one returns false.
     */
    private boolean isTrvPlusReady() {
        if (mAdContentInfo == null) {
            return false;
        }

        List<AdContentInfo> adInfoList = AdHelper.getInstance(mContext).getAdContentInfoList(mAdContentInfo.getAdCode());
        if (adInfoList == null || adInfoList.isEmpty()) {
            return false;
        }

        int size = adInfoList.size();
        for (int i = 0; i < size; i++) {
            AdContentInfo adContentInfo = adInfoList.get(i);
            if (!isThumbnailDownLoad(adContentInfo)) {
                //Thumbnail is not ready
                return false;
            }
        }
        return true;
    }

    /**
     * A thumbnail counts as downloaded when its mini path is non-empty and a file exists there;
     * any exception reads as not downloaded.
     */
    private boolean isThumbnailDownLoad(AdContentInfo adContentInfo) {
        try {
            if (adContentInfo == null) {
                return false;
            }
            String miniPath = adContentInfo.getMiniAdPath();
            if (TextUtils.isEmpty(miniPath)) {
                return false;
            }
            File file = new File(miniPath);
            return file.exists();
        } catch (Exception ex) {
            LogUtil.e(TAG, ex, "isThumbnailDownLoad() error!");
        }
        return false;
    }

    /**
     * Gate run when the response arrives, before play and again at floatAdStart. The null, guide
     * and header-focus checks only log, while the tab, visibility and focus checks also send a
     * not-shown report.
     */
    private boolean isCouldShowFloatAd(AdContentInfo adInfo) {
        if (adInfo == null) {
            LogUtil.i(TAG, "##### startTabFloatAd() onResourceReady adInfo is NULL");
            return false;
        }

        if (mTabViewPager == null || mTabBarView == null) {
            LogUtil.i(TAG, "##### startTabFloatAd() onResourceReady mTabViewPager is NULL");
            return false;
        }

        if (mWidgetServer != null && mWidgetServer.isGuideShowing()) {
            LogUtil.i(TAG, "##### startTabFloatAd() onResourceReady isGuideShowing!");
            return false;
        }

        if (mScrollServer != null && mScrollServer.isHeaderFocused()) {
            LogUtil.i(TAG, "##### startTabFloatAd() onResourceReady isHeaderFocused!");
            return false;
        }

        // The tab under the pager's current index decides the check, not the last switched tab.
        int item = mTabViewPager.getCurrentIndex();
        TabIndicatorInfo currentInfo = mTabBarView.getPageIndicatorInfo(item);
        if (currentInfo == null) {
            reportFloatAdNotShowLog(adInfo.getAdCode(), "currentIndex is illegal, currentIndex = " + item, adInfo.getPolicyId());
            return false;
        }

        //延迟拉取的广告展现前需要校验Tab没有切换
        if (currentInfo.mTabId != mCurrentTabId) {
            reportFloatAdNotShowLog(adInfo.getAdCode(), "not the same tab, user change tab item", adInfo.getPolicyId());
            return false;
        }

        //延迟拉取的广告，展现前需要判断框架页是否可见
        if (!PageStatus.sPageVisibile) {
            reportFloatAdNotShowLog(adInfo.getAdCode(), "Launcher is invisible", adInfo.getPolicyId());
            return false;
        }
        //播放广告时，需要再次判断JUUI是可见
        if (!ViewUtils.isAppVisibleToUser(mContext)) {
            reportFloatAdNotShowLog(adInfo.getAdCode(), "JUUI is not visible to user", adInfo.getPolicyId());
            return false;
        }
        //炫彩浏览和开门广告需要在TabBarView有焦点的情况下展现
        if (isTabLoseFocus(adInfo)) {
            reportFloatAdNotShowLog(adInfo.getAdCode(), "TabBarView has no Focus,don't show open door", adInfo.getPolicyId());
            return false;
        }
        return true;
    }

    private boolean isTabLoseFocus(AdContentInfo adInfo) {
        // Only these four kinds need the tab bar to hold focus; any other kind returns false.
        if (adInfo.isTrvPlusAd() || adInfo.isOpenDoorNormalAd() || adInfo.isImaxVideoAd() || adInfo.isFloatRecmdAd()) {
            if (mTabBarView == null) {
                return true;
            } else {
                return !mTabBarView.hasFocus();
            }
        }
        return false;
    }

    /**
     * 容屏浮层广告判断pic文件夹是否有内容
     */
    private boolean isNeedShowZipFloatAd(String tempAdPath) {
        try {
            File file = new File(tempAdPath);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    return true;
                }
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, ex, "isNeedShowZipFloatAd() error!");
        }
        LogUtil.w(TAG, "Need not to show ZipFloatAd, so return!");
        return false;
    }

    /**
     * 开始播放浮层广告
     */
    private void startPlayFloatAd(AdContentInfo adInfo) {
        //有可能在动画执行过程中：onPause界面或广告动画执行时间过长
        if (isStopAnim) {
            LogUtil.i(TAG, "startPlayFloatAd isStopAnim");
            isStopAnim = false;
            return;
        }

        // Without a manager nothing plays and the pager is not reset here.
        if (mFloatAdManager == null || adInfo == null) {
            return;
        }

        boolean isValidHomeAnimFloatAd = adInfo.isValidHomeAnimFloatAd(mContext);
        LogUtil.i(TAG, "##### startPlayFloatAd() isValidHomeAnimFloatAd = ", isValidHomeAnimFloatAd);

        if (!isCouldShowFloatAd(adInfo)) {
            LogUtil.w(TAG, "##### startPlayFloatAd() isCouldShowFloatAd = false, return!");
            if (isValidHomeAnimFloatAd) {
                resetViewPagerAnim();
            }
            return;
        }
        // Both values are cached after the first call.
        mFloatAdManager.setIsHighPerformanceDevice(isHighPerformanceDevice());
        mFloatAdManager.setIsLowPerformanceDevice(isLowPerformanceDevice());
        mFloatAdManager.setIsSupportDynamicFocus(true);
        if (mContext instanceof LauncherActivity) {
            mFloatAdManager.setLauncherActivity(mContext);
        }
        mFloatAdManager.playFloatAd(adInfo, null, new FloatAdAnimListener() {
            @Override
            public void floatAdDataLoading() {
                LogUtil.i(TAG, "##### showFloatAd() floatAdDataLoading");
            }

            @Override
            public void floatAdDataReady() {
                LogUtil.i(TAG, "##### showFloatAd() floatAdDataReady");
                LBContext.forceCheckState(mContext);
            }

            @Override
            public void floatAdStart() {
                LogUtil.i(TAG, "##### showFloatAd() floatAdStart");
                //开始播放前再次校验是否可以展示，不能展示则释放广告并重置位置
                if (!isCouldShowFloatAd(adInfo)) {
                    LogUtil.w(TAG, "##### floatAdStart isCouldShowFloatAd = false, return!");
                    mFloatAdManager.releaseFloatAd();
                    LBContext.forceCheckState(mContext);
                    if (isValidHomeAnimFloatAd) {
                        resetViewPagerAnim();
                    }
                    return;
                }

                // resetViewPagerAnim restores the alpha to 1 when the ad finishes.
                if (adInfo.isImaxVideoAd()) {
                    //IMax炫彩浏览页，TabBarView设置透明度为0
                    setTabBarViewAlpha(0.f);
                }

            }

            @Override
            public void floatAdEnd() {
                LogUtil.i(TAG, "##### showFloatAd() floatAdEnd");
                // End, stop and error all release the ad and force a state re-check before any
                // pager reset.
                mFloatAdManager.releaseFloatAd();
                LBContext.forceCheckState(mContext);

                if (isValidHomeAnimFloatAd) {
                    resetViewPagerAnim();
                }
            }

            @Override
            public void floatAdStop() {
                LogUtil.i(TAG, "##### showFloatAd() floatAdStop");
                mFloatAdManager.releaseFloatAd();
                LBContext.forceCheckState(mContext);

                if (isValidHomeAnimFloatAd) {
                    resetViewPagerAnim();
                }
            }

            @Override
            public void floatAdError() {
                LogUtil.i(TAG, "##### floatAdError()");
                mFloatAdManager.releaseFloatAd();
                LBContext.forceCheckState(mContext);
                if (isValidHomeAnimFloatAd) {
                    resetViewPagerAnim();
                }
            }

            @Override
            public void floatAdRestore() {
                LogUtil.i(TAG, "##### floatAdRestore");
                if (isValidHomeAnimFloatAd) {
                    resetViewPagerAnim();
                }
            }

            @Override
            public void sendKey(int key) {
                LogUtil.i(TAG, "##### sendKey() keyCode = ", key);
                mFloatAdManager.simulateKeyEvent(key);
            }
        });
    }

    private void setTabBarViewAlpha(float value) {
        if (mTabBarView != null) {
            mTabBarView.setAlpha(value);
        }
    }

    /**
     * 报浮层广告未展现日志，用于排查数据用
     */
    private void reportFloatAdNotShowLog(String adCode, String errorMessage, String policyId) {
        LogUtil.i(TAG, "##### reportFloatAdNotShowLog() adCode = ", adCode, ", message = ", errorMessage, ", policyId = ", policyId);
        AdReportParam reportParam = new AdReportParam();
        reportParam.setFloatAdLog(true);
        reportParam.setAdCode(adCode);
        reportParam.setErrormsg(errorMessage);
        reportParam.setPolicyId(policyId);
        try {
            AdHelper.getInstance(mContext).reportLog(reportParam);
        } catch (Exception ex) {
            LogUtil.e(TAG, ex, "reportFloatAdNotShowLog() error!");
        }
    }

    /**
     * 检测引导关闭以后是否需要展示全屏弹窗广告
     */
    private void checkShowFloatAdWhenGuideDismiss() {
        if (mTabViewPager == null) {
            return;
        }
        int item = mTabViewPager.getCurrentIndex();
        TabIndicatorInfo currentInfo = mTabBarView.getPageIndicatorInfo(item);
        if (currentInfo != null && !TextUtils.isEmpty(currentInfo.mAdPosFloatId)) {
            LogUtil.i(TAG, "checkShowFloatAdWhenGuideDismiss() startTabFloatAdTimer");
            startTabFloatAdTimer(currentInfo);
        }
    }

    /**
     * Schedules startGetTabFloatAd after the configured number of seconds; a missing tab or float
     * position id notifies listeners false instead.
     */
    private void startTabFloatAdTimer(TabIndicatorInfo indicatorInfo) {
        if (indicatorInfo == null || TextUtils.isEmpty(indicatorInfo.mAdPosFloatId)) {
            notifyFloatAdStatus(false, indicatorInfo);
            return;
        }
        SystemParams params = HeaderManager.getInstance().mSystemParam.getValue();
        if (params != null) {
            // The interval from the header's system parameters, in seconds, replaces the static
            // delay; with no parameters the previous delay stays.
            int time = HiConvert.String2Int(params.getFloatTabAdInterval(), mTabFloatAdShowTime);
            mTabFloatAdShowTime = time;
        }
        LogUtil.i(TAG, "##### startTabFloatAdTimer() objectId = ", indicatorInfo.mAdPosFloatId, ", tabId = ", indicatorInfo.mTabId, ", delay = ", mTabFloatAdShowTime, ", name = ", indicatorInfo.mLabel);
        startDownAdRunnable = () -> {
            try {
                DebugUtil.begin("startGetTabFloatAd");
                startGetTabFloatAd(indicatorInfo);
            } catch (Exception ex) {
                LogUtil.e(TAG, ex, "startTabFloatAdTimer() error!");
            } finally {
                DebugUtil.end();
            }
        };
        // Example: an interval of "5" gives 5 * 1000L = 5000 ms; the long literal keeps the
        // multiplication in long arithmetic.
        HandlerHelper.getMainHandler().postDelayed(startDownAdRunnable, mTabFloatAdShowTime * 1000L);
    }

    /**
     * 广告位图片下移动画
     */
    private void startViewPagerDownAnim() {
        try {
            if (isStopAnim) {
                LogUtil.i(TAG, "startViewPagerDownAnim() isStopAnim, return!");
                return;
            }
            // A target equal to the resting offset would not move the pager, so nothing is
            // started.
            if (mTabViewPager == null || mTranslationDistance == mTranslationY) {
                LogUtil.i(TAG, "startViewPagerDownAnim() mTabViewPager == null || mTranslationDistance == mTranslationY");
                return;
            }
            LBContext.forceCheckState(mContext);
            // The slide starts from mTranslationY, not from the pager's current offset.
            mDownAnimator = ObjectAnimator.ofFloat(mTabViewPager, "translationY",
                    mTranslationY, mTranslationDistance);
            mDownAnimator.setDuration(TRANSLATION_Y_START_ANIM_DURATION);
            mDownAnimator.setInterpolator(new AccelerateInterpolator());
            if (mAdContentInfo != null && (mAdContentInfo.isTrvPlusAd() || mAdContentInfo.isImaxVideoAd() || mAdContentInfo.isFloatRecmdAd())) {
                mDownAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        LogUtil.i(TAG, "startViewPagerDownAnim() onAnimationEnd!");
                        startPlayFloatAd(mAdContentInfo);
                    }
                });
            }
            mDownAnimator.start();
        } catch (Exception ex) {
            LogUtil.e(TAG, ex, "startViewPagerDownAnim() error!");
        }
    }

    /**
     * 结束动画，恢复开始位置
     * 1、框架页切换Tab
     * 2、框架页onPause
     */
    private void resetViewPagerAnim() {
        //炫彩浏览页IMax全屏广告过程中，TabBarView的 alpha 为0，结束时需要重置
        setTabBarViewAlpha(1.f);
        try {
            isStopAnim = true;
            if (mTabViewPager != null && mTabViewPager.getTranslationY() != mTranslationY) {
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(mTabViewPager, "translationY",
                        mTabViewPager.getTranslationY(), mTranslationY);
                ofFloat.setDuration(mEndAnimDuration);
                ofFloat.setInterpolator(new DecelerateInterpolator());
                ofFloat.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        //位移动画结束后，停止播放广告
                        if (mFloatAdManager != null) {
                            mFloatAdManager.releaseFloatAd();
                        }
                        LBContext.forceCheckState(mContext);
                        LogUtil.i(TAG, "resetViewPagerAnim() onAnimationEnd");
                    }
                });
                ofFloat.start();
            } else if (mDownAnimator != null && mDownAnimator.isRunning()) {
                LogUtil.i(TAG, "resetViewPagerAnim() return mDownAnimator.cancel()");
                if (mFloatAdManager != null) {
                    mFloatAdManager.releaseFloatAd();
                }
                mDownAnimator.cancel();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "resetViewPagerAnim() error!");
        }
    }

    /**
     * The open-door animation runs on the pager itself; any throwable is logged and swallowed.
     */
    private void startOpenDoorAnim(AdContentInfo adInfo) {
        try {
            if (mTabViewPager != null) {
                mTabViewPager.startOpenDoorAnim(adInfo);
            }
        } catch (Throwable ex) {
            LogUtil.e(TAG, ex, "startOpenDoorAnim() error!");
        }
    }

    public void registerFloatAdListener(FloatAdStatusListener listener) {
        if (listener == null) {
            return;
        }
        if (!mFloatAdListenerList.contains(listener)) {
            mFloatAdListenerList.add(listener);
        }
    }

    public void unRegisterFloatAdListener(FloatAdStatusListener listener) {
        if (listener == null) {
            return;
        }
        mFloatAdListenerList.remove(listener);
    }

    /**
     * Called on the main handler in the paths shown, with a null info in one case.
     */
    private void notifyFloatAdStatus(boolean isShow, TabIndicatorInfo info) {
        for (FloatAdStatusListener listener : mFloatAdListenerList) {
            listener.onFloatAdStatusUpdated(isShow, info);
        }
    }

    @Override
    public void onBroadCastStrOn(Intent arg0) {
        super.onBroadCastStrOn(arg0);
        LogUtil.i(TAG, "onBroadCastStrOn");
        //记录当前Tab
        TabIndicatorInfo tabIndicatorInfo = mTabIndicatorInfo;
        mTabIndicatorInfo = null;
        //重新判定策略，播放广告
        onSwitchTab(tabIndicatorInfo);
    }

    /**
     * Low when the compatibility helper reports low performance or either low-memory check is
     * true.
     */
    private Boolean isLowPerformanceDevice() {
        try {
            if (sIsLowPerformanceDevice == null) {
                sIsLowPerformanceDevice = DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.low
                        || DeviceAbility.INFO.isLowMemoryConfiguration()
                        || DevicePerformanceAdjust.isLowMemoryDevice();
            }
            LogUtil.i(TAG, "isLowPerformanceDevice() ", sIsLowPerformanceDevice);
        } catch (Throwable ex) {
            LogUtil.e(TAG, ex, "isLowPerformanceDevice() error!");
        }
        return sIsLowPerformanceDevice;
    }

    /**
     * High only when the compatibility helper reports high performance.
     */
    public Boolean isHighPerformanceDevice() {
        try {
            if (sIsHighPerformanceDevice == null) {
                sIsHighPerformanceDevice = DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high;
            }
            LogUtil.i(TAG, "isHighPerformanceDevice() ", sIsHighPerformanceDevice);
        } catch (Throwable ex) {
            LogUtil.e(TAG, ex, "isHighPerformanceDevice() error!");
        }
        return sIsHighPerformanceDevice;
    }

    /**
     * Told whether a floating ad will show for a tab; info can be null.
     */
    public interface FloatAdStatusListener {
        void onFloatAdStatusUpdated(boolean isShow, TabIndicatorInfo info);
    }
}
