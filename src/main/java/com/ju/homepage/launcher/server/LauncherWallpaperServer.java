/*
 * Keeps the launcher's full-screen background in step with the selected tab and with whether its
 * page shows the first or second screen. Tab switches, page-data-ready notices (from the base
 * server callback and from a subscriber on the platform event service) and page scrolls all lead
 * to changeWallPaper. That method stores the target tab and screen mode, then runs or posts the
 * single shared MyRunnable. The runnable resolves a background string through getBackground and
 * loads http values with Glide into the ImageSwitcher; it applies other non-empty values as a
 * solid color and clears the image when the value is empty. mBackgroundUrl records what is on
 * screen, so an unchanged background is not reloaded, though its ad exposure is still reported
 * once per tab.
 */
package com.ju.homepage.launcher.server;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentActivity;

import com.ju.api.component.IComponentContext;
import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.CommonPageView;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.HiConvert;
import com.ju.homepage.util.LogReportUtil;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.view.AdPosterView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.HomePageAPIEvent;
import com.ju.middleware.helper.DevicePerformanceAdjust;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.ui.pageview.BasePageView;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 壁纸管理器
 *
 */
public class LauncherWallpaperServer extends LauncherBaseServer {
    /**
     * Backgrounds that start with this prefix, which includes https, are fetched as images; any
     * other non-empty value is parsed as a color.
     */
    public static final String HTTP_PREFIX = "http";
    // 当前屏幕模式（第一屏/第二屏）
    private int mScreenMode;
    /**
     * Screen modes: 0 selects a tab's first-screen background and 1 selects its second-screen
     * background.
     */
    public static final int ANIMATION_SWITCH_MODE_SCREEN1 = 0;
    public static final int ANIMATION_SWITCH_MODE_SCREEN2 = 1;
    private final String TAG = "WallpaperManager";
    private final ImageSwitcher mWallPaperSwitcher;
    /**
     * Background string currently shown, or null once the image is cleared; run compares against
     * it to skip reloads, and refreshBackground compares against it to detect changes.
     */
    private String mBackgroundUrl;
    /**
     * True only on high-performance devices; decides whether delayed, posted changes fade or
     * switch instantly.
     */
    private boolean mIsAnimationsEnable = false;

    private AlphaAnimation animationIn;
    private AlphaAnimation animationOut;

    /**
     * 200 ms fade for posted changes and for the state restored by hide; mDuration2 gives 150 ms
     * for changes run immediately.
     */
    private final long mDuration1 = 200;
    private final long mDuration2 = 150;

    /**
     * Set when page data reports its own background template; the next changeWallPaper call takes
     * the posted path and then resets it.
     */
    private boolean mIsWaiting163;
    /**
     * Tab whose backgrounds the runnable reads first; mCurrentTabInfo is the fallback source.
     */
    private TabIndicatorInfo mWallpaperInfo;
    /**
     * Selected tab; data and scroll events for any other tab id are ignored, and its ad info
     * drives exposure reporting.
     */
    private TabIndicatorInfo mCurrentTabInfo;
    /**
     * Id of the tab whose background exposure was last reported; -1 after a tab switch means
     * nothing has been reported yet.
     */
    private long mLastExposeTabId = -1;
    private Context mContext;

    /**
     * Latest Glide target, kept so clearBackgroundTask can cancel a load that has not finished.
     */
    private ICustomTarget<Drawable> mTarget;
    private ISubscriber<HomePageAPIEvent> mHomePageApiSubscriber;
    /**
     * Event name and payload keys read by the subscriber; the background flag counts only when it
     * equals "true", ignoring case.
     */
    public static final String PAGE_DATA_READY = "page_data_ready";
    public static final String TAB_ID = "tabId";
    public static final String HAS_BACKGROUND_TEMPLATE = "hasBackgroundTemplate";
    public static final String TRUE = "true";

    public LauncherWallpaperServer(FragmentActivity context, ImageSwitcher switcher) {
        super(context, null);
        mContext = context;
        mWallPaperSwitcher = switcher;
        // Both switcher children are AdPosterViews that fill the parent with center-crop; if
        // building one throws, a plain ImageView with the same layout is used instead.
        switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                try {
                    AdPosterView iv = new AdPosterView(context);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    return iv;
                } catch (Exception e) {
                    ImageView i = new ImageView(context);
                    i.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    i.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    return i;
                }
            }
        });

        // Only high-performance devices get 200 ms fades from the start; on other devices the
        // runnable sets animations on each change.
        if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance()
                == DeviceCompatibilityHelper.DevicePerformance.high) {
            setSwitcherAnimations(true, mDuration1);
            mIsAnimationsEnable = true;
            mChangePaperRunnable.setTabSwitched(false);
        }
        IEventDistributionService service = HomePageApiImp.getPlatService(IEventDistributionService.class);
        if (service != null) {
            // Turns a page_data_ready event into onDataLoadReady(tabId, hasBackground); it asks
            // for callbacks on the main handler, the same thread that runs the posted runnable.
            mHomePageApiSubscriber = new ISubscriber<HomePageAPIEvent>() {
                @Override
                public void onEvent(HomePageAPIEvent event) {
                    String name = event.getmApiName();
                    if (PAGE_DATA_READY.equals(name)){
                        HashMap<String, String> map = event.getmApiData();
                        if (map != null) {
                            String name1 = map.get(HAS_BACKGROUND_TEMPLATE);
                            String name2 =map.get(TAB_ID);
                            long tabId = HiConvert.string2Long(name2);
                            onDataLoadReady(tabId, TRUE.equalsIgnoreCase(name1));
                        }
                    }
                }

                @Override
                public Handler getCallbackHandler() {
                    return HandlerHelper.getMainHandler();
                }
            };
            service.register(mHomePageApiSubscriber);
        }
    }

    /**
     * Creates the fade-in and fade-out pair once and reuses it, updating only the duration;
     * disabling detaches both from the switcher but keeps them for later.
     */
    private void setSwitcherAnimations(boolean enable, long duration) {
        if (enable) {
            if (animationIn == null) {
                animationIn = new AlphaAnimation(0, 1);

                animationOut = new AlphaAnimation(1, 0);
                animationOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // After the fade-out ends, the child not displayed is the outgoing one
                        // (with two children, 0 maps to 1 and 1 maps to 0); its drawable is
                        // cleared to release the old image.
                        int index = mWallPaperSwitcher.getDisplayedChild() == 0 ? 1 : 0;
                        Object childAt = mWallPaperSwitcher.getChildAt(index);
                        if (childAt instanceof AdPosterView) {
                            ((AdPosterView) childAt).setImageDrawable(null);
                        }
                    }
                });
                animationIn.setInterpolator(new DecelerateInterpolator());
                animationOut.setInterpolator(new DecelerateInterpolator());
            }
            animationIn.setDuration(duration);
            animationOut.setDuration(duration);
            mWallPaperSwitcher.setInAnimation(animationIn);
            mWallPaperSwitcher.setOutAnimation(animationOut);
        } else {
            mWallPaperSwitcher.setInAnimation(null);
            mWallPaperSwitcher.setOutAnimation(null);
        }
    }

    @Override
    public void onDataLoadReady(long tabId, List<TemplateWrapper> recyclerData) {
        super.onDataLoadReady(tabId, recyclerData);
        // A page whose first template has id 163 counts as supplying its own background.
        onDataLoadReady(tabId, isFirstTemplateIs163(recyclerData));
    }

    /**
     * Acts only for the current tab. With no background template, it shows the tab's wallpaper for
     * the current screen mode, or cancels and clears it on low-memory devices. With a background
     * template it only marks mIsWaiting163 and draws nothing now.
     */
    public void onDataLoadReady(long tabId, boolean hasBackground) {
        LogUtil.i(TAG, "onDataLoadReady ", tabId, mCurrentTabInfo);
        if (mCurrentTabInfo == null || mCurrentTabInfo.mTabId != tabId) {
            return;
        }
        if (!hasBackground) {
            if (isNeedShowBackground()) {
                changeWallPaper(mScreenMode, mCurrentTabInfo, true);
            } else {
                clearBackgroundTask();
                mBackgroundUrl = null;
                mWallPaperSwitcher.setImageDrawable(null);
            }
        } else {
            mIsWaiting163 = true;
        }
    }

    @Override
    public void onPageViewScroll(BasePageView pageView, TabIndicatorInfo currentTabInfo, int currentPosition, int state) {
        super.onPageViewScroll(pageView, currentTabInfo, currentPosition, state);
        LogUtil.i(TAG, "onPageViewScroll ", currentTabInfo, currentPosition, state);
        // Only scroll states 0 and 1 change the background; larger states and negative states
        // leave it untouched.
        if (state > 1) {
            return;
        }
        if (mCurrentTabInfo == null || currentTabInfo == null
                || currentTabInfo.mTabId != mCurrentTabInfo.mTabId) {
            return;
        }
        // Pages that are not CommonPageView, or whose first template is 163, keep the current
        // background.
        if (!(pageView instanceof CommonPageView) || isFirstTemplateIs163(((CommonPageView) pageView).getRecyclerData())) {
            return;
        }
        if (state == 0 || state == 1) {
            if (isNeedShowBackground()) {
                // For example, state 1 gives mode 1, so the tab's second-screen background is
                // loaded after the posting delay.
                int mode = state == 0 ? ANIMATION_SWITCH_MODE_SCREEN1 : ANIMATION_SWITCH_MODE_SCREEN2;
                mScreenMode = mode;
                changeWallPaper(mode, mCurrentTabInfo, true);
            } else {
                clearBackgroundTask();
                mBackgroundUrl = null;
                mWallPaperSwitcher.setImageDrawable(null);
            }
        }
    }

    /**
     * Only the first item is checked; an empty list yields false.
     */
    private boolean isFirstTemplateIs163(List<TemplateWrapper> recyclerData) {
        if (HiCollectionUtils.isNotEmpty(recyclerData)) {
            TemplateWrapper wrapper = recyclerData.get(0);
            return wrapper.mTemplate.getTemplateId() == 163;
        }
        return false;
    }

    @Override
    public void onSwitchTab(TabIndicatorInfo tabIndicatorInfo) {
        super.onSwitchTab(tabIndicatorInfo);
        LogUtil.d(TAG, "onSwitchTab ", tabIndicatorInfo, mCurrentTabInfo);
        // Resetting the exposure id lets the first background shown in the new tab be reported.
        mLastExposeTabId = -1;
        // When sameBackground holds, mCurrentTabInfo keeps the earlier tab, so later data and
        // scroll events are matched against that tab's id. Only tabs flagged isThirdPartNavi
        // change the wallpaper here; other tabs wait for data-ready or scroll events.
        if (mCurrentTabInfo == null || !mCurrentTabInfo.sameBackground(tabIndicatorInfo)) {
            mCurrentTabInfo = tabIndicatorInfo;
            mScreenMode = ANIMATION_SWITCH_MODE_SCREEN1;
            if (null != tabIndicatorInfo && tabIndicatorInfo.isThirdPartNavi()) {
                changeWallPaper(mScreenMode, tabIndicatorInfo, true);
            }
        }
    }

    /**
     * Cancels a Glide request only while it is still running, and removes any posted runnable so
     * an older change cannot land after a newer one.
     */
    private void clearBackgroundTask() {
        if ((mTarget != null)
                && (mTarget.getRequest() != null) && (!mTarget.getRequest().isComplete())
                && (mContext != null)) {
            GlideUtils.clear(mContext, mTarget);
        }
        HandlerHelper.getMainHandler().removeCallbacks(mChangePaperRunnable);
    }

    private boolean isNeedShowBackground() {
        // The background is shown only when neither low-memory check reports true.
        return !DeviceAbility.INFO.isLowMemoryConfiguration() && !DevicePerformanceAdjust.isLowMemoryDevice();
    }

    public void changeWallPaper(int screenMode, TabIndicatorInfo wallpaperInfo, boolean isScreenScrolled) {
        // Pending work is always cancelled first, even when wallpaperInfo is null and the call
        // returns early.
        clearBackgroundTask();
        if (wallpaperInfo == null) {
            return;
        }
        boolean isTabSwitched = false;
        // Every caller in this class passes true, so changes from them are posted 100 ms later,
        // fade only when mIsAnimationsEnable holds, and use 200 ms. A false value with no pending
        // 163 wait runs synchronously with a 150 ms fade.
        if (isScreenScrolled || mIsWaiting163) {
            isTabSwitched = true;
        }
        mScreenMode = screenMode;
        mWallpaperInfo = wallpaperInfo;
        mChangePaperRunnable.setTabSwitched(isTabSwitched);
        mChangePaperRunnable.setIsEnableAnimation(!isTabSwitched || mIsAnimationsEnable);
        if (!isTabSwitched) {
            mChangePaperRunnable.run();
        } else {
            HandlerHelper.getMainHandler().postDelayed(mChangePaperRunnable, 100);
        }
        // The wait flag is used up by every call that gets past the null check.
        mIsWaiting163 = false;
        LogUtil.i(TAG, "changeWallPaper isScreenScrolled ", isTabSwitched + " TabIndicatorInfo---- " + wallpaperInfo.mLabel);
    }

    /**
     * Mode 0 reads first-screen backgrounds and mode 1 reads second-screen backgrounds, using
     * lastExposeTabInfo only when currentTabInfo yields an empty value; any other mode returns
     * null. For example, mode 1 with an empty value on the first tab but a value on the second
     * returns the second tab's value.
     */
    public String getBackground(int screenMode, TabIndicatorInfo currentTabInfo, TabIndicatorInfo lastExposeTabInfo) {
        String backgroundUrl = null;
        if (screenMode == ANIMATION_SWITCH_MODE_SCREEN1) {
            if (currentTabInfo != null) {
                backgroundUrl = currentTabInfo.getFirstScreenBackground();
            }
            if (HiCollectionUtils.strIsEmpty(backgroundUrl) && lastExposeTabInfo != null) {
                backgroundUrl = lastExposeTabInfo.getFirstScreenBackground();
            }
        } else if (ANIMATION_SWITCH_MODE_SCREEN2 == screenMode) {
            if (currentTabInfo != null) {
                backgroundUrl = currentTabInfo.getSecondScreenBackground();
            }
            if (HiCollectionUtils.strIsEmpty(backgroundUrl) && lastExposeTabInfo != null) {
                backgroundUrl = lastExposeTabInfo.getSecondScreenBackground();
            }
        }
        return backgroundUrl;
    }

    /**
     * Logs an ad exposure only when the shown url equals the current tab's ad background url. It
     * always records the current tab id, so run will not re-report an unchanged url for that tab.
     */
    private void reportNaviSkinAdExposure(String bgUrl) {
        LogUtil.i(TAG, "reportNaviSkinAdExposure() ---->>", bgUrl);
        if (HiCollectionUtils.isNotEmpty(bgUrl) && mCurrentTabInfo != null) {
            AdContentInfo adContentInfoBg = mCurrentTabInfo.getAdContentInfoBg();
            if (adContentInfoBg != null && bgUrl.equals(adContentInfoBg.getBgUrl())) {
                LogUtil.i(TAG, "reportNaviSkinAdExposure() reportAdLog");
                LogReportUtil.reportAdLog(mContext, adContentInfoBg, getExtraMsg());
            }
        }
        if (mCurrentTabInfo != null) {
            mLastExposeTabId = mCurrentTabInfo.mTabId;
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        clearBackgroundTask();
        if (mHomePageApiSubscriber != null) {
            IEventDistributionService service = HomePageApiImp.getPlatService(IEventDistributionService.class);
            if (service != null) {
                service.unregister(mHomePageApiSubscriber);
            }
        }
    }

    /**
     * tabInfo must be non-null. The wallpaper is reloaded only for the current tab and only when
     * its background image url differs from the one shown, keeping the current screen mode.
     */
    public void refreshBackground(TabIndicatorInfo tabInfo) {
        LogUtil.i(TAG, "refreshBackground ", tabInfo);
        String background = tabInfo.getBackgroundImageUrl();
        if (mCurrentTabInfo != null && tabInfo.mTabId == mCurrentTabInfo.mTabId
                && !TextUtils.equals(background, mBackgroundUrl)) {
            changeWallPaper(mScreenMode, tabInfo, true);
        }
    }

    /**
     * A non-null rect removes the wallpaper from layout and a null rect shows it again;
     * SignalUIServer calls this when the signal window rectangle changes.
     */
    public void setTransparentRect(Rect rect) {
        if (mWallPaperSwitcher != null) {
            if (rect != null) {
                mWallPaperSwitcher.setVisibility(View.GONE);
            } else {
                mWallPaperSwitcher.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A single instance lets removeCallbacks cancel any pending change; its flags are overwritten
     * just before each run or post.
     */
    private final MyRunnable mChangePaperRunnable = new MyRunnable();

    class MyRunnable implements Runnable {

        private boolean mIsTabSwitched;
        private boolean mIsEnableAnimation;

        public void setTabSwitched(boolean isTabSwitched) {
            mIsTabSwitched = isTabSwitched;
        }

        /**
         * 是否开启了切换动画
         */
        public void setIsEnableAnimation(boolean enableAnimation) {
            mIsEnableAnimation = enableAnimation;
        }

        @Override
        public void run() {
            LogUtil.i(TAG, "ChangePaperRunnable : ", mScreenMode, ", mLastExposeTabId = ", mLastExposeTabId);
            // Reads the target tab first and falls back to the selected tab.
            final String backgroundUrl = getBackground(mScreenMode, mWallpaperInfo, mCurrentTabInfo);
            // An unchanged background is not reloaded, but it is reported once if exposure has not
            // yet been recorded for the current tab.
            if (mBackgroundUrl != null && mBackgroundUrl.equals(backgroundUrl)) {
                LogUtil.i(TAG, "ChangePaperRunnable url equal, mLastExposeTabId = ", mLastExposeTabId);
                if (mCurrentTabInfo != null && mLastExposeTabId != mCurrentTabInfo.mTabId) {
                    reportNaviSkinAdExposure(mBackgroundUrl);
                }
                return;
            }
            // Posted changes use 200 ms and immediate ones use 150 ms.
            long duration = mIsTabSwitched ? mDuration1 : mDuration2;
            setSwitcherAnimations(mIsEnableAnimation, duration);
            LogUtil.i(TAG, "ChangePaperRunnable : ", mIsEnableAnimation, duration, backgroundUrl);
            if (!TextUtils.isEmpty(backgroundUrl) && backgroundUrl.startsWith(HTTP_PREFIX)) {
                // mBackgroundUrl changes only in onResourceReady, so a cancelled or failed load
                // keeps the old value and the same url is tried again next time.
                mTarget = new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        mBackgroundUrl = backgroundUrl;
                        LogUtil.d(TAG, "ChangePaperRunnable : onResourceReady mLastExposeTabId = ", mLastExposeTabId);
                        reportNaviSkinAdExposure(backgroundUrl);
                        mWallPaperSwitcher.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable resource) {
                    }
                };
                GlideUtils.loadImageWithTarget(mContext, backgroundUrl,
                        0, mTarget);
            } else if (!TextUtils.isEmpty(backgroundUrl)) {
                mBackgroundUrl = backgroundUrl;
                try {
                    mWallPaperSwitcher.setImageDrawable(new ColorDrawable(StringUtils.parseColor(backgroundUrl)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An empty or null background clears the image.
                mBackgroundUrl = null;
                mWallPaperSwitcher.setImageDrawable(null);
            }
        }
    }

    /**
     * Builds a JSON object with tabIndex and, when a current activity exists, its class name. Any
     * Throwable, including a null mCurrentTabInfo, leaves the result as the empty string.
     */
    private String getExtraMsg() {
        String extra = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tabIndex", mCurrentTabInfo.tabIndex);

            IComponentContext componentContext = HostComponentContextHolder.get();
            if (null != componentContext) {
                Activity currentActivity = componentContext.getCurrentActivity();
                if (null != currentActivity) {
                    jsonObject.put("className", currentActivity.getClass().getName());
                }
            }

            extra = jsonObject.toString();
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "getExtraMsg() Throwable");
        }
        LogUtil.i(TAG, "getExtraMsg() extraMsg = ", extra);
        return extra;
    }

    public void hide() {
        if (mWallPaperSwitcher != null) {
            // Animations are switched off first so the image clears at once. mBackgroundUrl is
            // reset so the next change reloads, and animations are restored afterwards at 200 ms
            // only where the device flag allows them.
            setSwitcherAnimations(false, 0);
            mWallPaperSwitcher.setVisibility(View.INVISIBLE);
            mWallPaperSwitcher.setImageDrawable(null);
            mBackgroundUrl = null;
            setSwitcherAnimations(mIsAnimationsEnable, mDuration1);
        }
    }

    /**
     * Only restores visibility; the image cleared by hide returns only through a later change.
     */
    public void show() {
        if (mWallPaperSwitcher != null) {
            mWallPaperSwitcher.setVisibility(View.VISIBLE);
        }
    }
}
