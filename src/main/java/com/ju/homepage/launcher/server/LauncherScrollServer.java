/*
 * Drives the home page's header, tab bar, content pager and masks as the content scrolls and gains
 * or loses focus. The scroll callbacks add deltas into a ScrollState, and when scrolling stops
 * resetFrameStateForHeaderScroll picks a target frame: whether the header is shown, whether it is
 * focused, and whether the tab bar is shown. updateFrameState records that frame and runs
 * doScrollAction either directly or posted on a main-thread handler. doScrollAction does nothing
 * until the header, pager and tab bar views have arrived through onViewCreated, so ScrollRunnable
 * retries it every 50 ms. Once it runs, it animates pager padding, header and tab translation and
 * content-mask alpha together, sets LB padding, and publishes the new flags over EventBus.
 */
package com.ju.homepage.launcher.server;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.fragment.app.FragmentActivity;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.header.HeaderConstants;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.contentview.TopContainer;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorView;
import com.ju.homepage.launcher.contentview.viewpager.TabViewPager;
import com.ju.homepage.launcher.contentview.viewpager.pageview.ISideBarContainer;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.CommonPageView;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.TemplateRecyclerView;
import com.ju.homepage.launcher.header.HeaderView;
import com.ju.homepage.launcher.helper.LauncherServerHelper;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;
import com.ju.homepage.launcher.server.base.LauncherData;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DeviceConfigUtils;
import com.ju.homepage.util.HiViewUtils;
import com.ju.homepage.util.LauncherExposeUtils;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.homepage.widget.LauncherWidgetServer;
import com.ju.lb.LBContext;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.GlobalStateManager;
import com.ju.middleware.ui.pageview.BasePageView;
import com.ju.middleware.ui.uitemplate.util.HomeUtil;

import org.greenrobot.eventbus.EventBus;

public class LauncherScrollServer extends LauncherBaseServer {

    private static final String TAG = "LauncherScroll";

    /**
     * Every queued ScrollRunnable goes through this main-looper handler. Each updateFrameState
     * clears it first, so only the newest target frame is ever applied.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static final float HEADER_MASK_ALPHA = 0.80f;

    public static final int HEADER_OLD_DURATION = 250;

    /**
     * This is not final. The constructor can lower it to 200 ms, and because it is static, that
     * value then applies to every later instance.
     */
    private static int HEADER_FOCUS_DURATION = 500;

    // 顶部
    private View mTopViewMask;

    /**
     * Top margin, in pixels, given to the tab bar while the header is shown; it is 0 when the
     * header is hidden.
     */
    private int mTabMarginTop;

    private TabViewPager mViewPager;

    private TabIndicatorView mTabBar;

    private View mLicenceText;

    private HeaderView mHeaderView;

    private View mContentMask;

    /**
     * This stays null until the first updateFrameState. While it is null, the scroll callbacks
     * ignore their input, isHeaderShow and isTabBarShow report true, and isHeaderFocused reports
     * false.
     */
    private ScrollState mCurScrollState;

    private LauncherWidgetServer mWidgetServer;

    public LauncherScrollServer(FragmentActivity activity) {
        super(activity, null);
        mTabMarginTop = activity.getResources().getDimensionPixelOffset(R.dimen.dimen_2);
        // Reads the product series system property. For the two matching values, compared
        // case-insensitively, the duration for a header focus change drops from 500 ms to 200 ms.
        String devices = DeviceConfig.getProp("ro.product.series");
        if ("MTK9655".equalsIgnoreCase(devices) || "MT9655".equalsIgnoreCase(devices)) {
            HEADER_FOCUS_DURATION = 200;
        }
    }

    @Override
    public void onCreate(LauncherData lanData) {
        super.onCreate(lanData);
        // With no launcher data, mWidgetServer stays null, so updateLBState never skips its
        // padding update for a shown widget.
        if (lanData != null) {
            mWidgetServer = lanData.getServer(LauncherWidgetServer.class);
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Called once for each created view. Each branch captures one view this server drives, and
        // doScrollAction stays a no-op until the pager, tab bar and header have all been captured.
        if (view instanceof TabViewPager) {
            mViewPager = (TabViewPager) view;
            // The licence text is looked up from the root view, not from the pager's own subtree.
            View rootView = view.getRootView();
            mLicenceText = rootView.findViewById(R.id.homepage_licence_txt);
        } else if (view instanceof TabIndicatorView) {
            mTabBar = (TabIndicatorView) view;
        } else if (view instanceof TopContainer) {
            mContentMask = view.findViewById(R.id.homepage_content_mask);
            mTopViewMask = view.findViewById(R.id.homepage_top_view_masker);
            // The content mask is hidden up front on 4K or new-TV devices, and
            // createContentMaskAnimation keeps it gone there.
            if (!shouldShowContentMask()) {
                mContentMask.setVisibility(View.GONE);
            }
            if (DeviceConfigUtils.is4K()) {
                mTopViewMask.setVisibility(View.GONE);
            }
        } else if (view instanceof HeaderView) {
            mHeaderView = (HeaderView) view;
        }
    }

    /**
     * 内容页预滚动，用来做滑动顶部之类的
     *
     * @param dyconsumed 滚动值
     *
     * @return 预滚动值
     */
    public int onPagePreScroll(int dyconsumed) {
        // Only while the header is focused does this take the whole delta: it is added to
        // mDyUnconsumed and returned as consumed. Example: header focused and dyconsumed 30
        // returns 30 and raises mDyUnconsumed by 30; otherwise it returns 0 and records nothing.
        if (mCurScrollState != null && mCurScrollState.mIsHeaderFocused) {
            mCurScrollState.mDyUnconsumed += dyconsumed;
            return dyconsumed;
        } else {
            return 0;
        }
    }

    /**
     * 内容页真正滚动
     */
    public int onPageScroll(View view, int dy, int dyUnconsumed) {
        // Every real delta goes into mDyConsumed, but only a negative leftover goes into
        // mDyUnconsumed. The scrolling view is remembered for the fling and stop checks. The
        // result is always 0.
        if (mCurScrollState != null) {
            mCurScrollState.mDyConsumed += dy;

            if (dyUnconsumed < 0) {
                mCurScrollState.mDyUnconsumed += dyUnconsumed;
            }
            mCurScrollState.target = view;
        }
        return 0;
    }

    public boolean onPageFling(BasePageView v, float velocityX) {
        // Returns true only when the header is shown, the last scrolling view is a
        // TemplateRecyclerView and velocityX is positive. Every other case, including missing
        // views or no state yet, returns false.
        if (mHeaderView != null && mTabBar != null && mCurScrollState != null) {
            if (mCurScrollState.mIsHeaderShow && mCurScrollState.target instanceof TemplateRecyclerView) {
                if (velocityX > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 内容页滚动停止
     */
    public void onPageScrollStop() {
        if (mCurScrollState != null) {
            LogUtil.d(TAG, "onPageScrollStop", mCurScrollState);
            // Zero totals mean there was no scroll since the last reset, so the frame is left
            // alone.
            if (mCurScrollState.mDyUnconsumed != 0 || mCurScrollState.mDyConsumed != 0) {
                // A positive consumed total from any view other than a VerticalGridView returns
                // without clearing the totals, so they carry into the next stop. Example: 40
                // consumed on a recycler view leaves both totals as they were.
                if (mCurScrollState.mDyConsumed > 0 && !(mCurScrollState.target instanceof VerticalGridView)) {
                    return;
                }
                // Only the sign of the unconsumed total, or whether it is zero, affects the chosen
                // frame. Both totals are reset after it is applied.
                resetFrameStateForHeaderScroll(mCurScrollState.mDyUnconsumed);
                mCurScrollState.mDyConsumed = 0;
                mCurScrollState.mDyUnconsumed = 0;
            }
        }
    }

    /**
     * 根据内容页位置重置 header 和 tab 状态
     */
    public boolean resetFrameStateForContentScroll() {
        LogUtil.d(TAG, "resetFrameStateForContentScroll", mCurScrollState);
        // Chooses the frame from whether the current page is at its top, then tells the wallpaper
        // server the matching pair of values. It always returns true, even when the pager or tab
        // bar is missing.
        BasePageView currentView = mViewPager != null ? mViewPager.getCurrentView() : null;
        LauncherWallpaperServer wallpaperServer = LauncherServerHelper.getServer(mContext, LauncherWallpaperServer.class);
        if (currentView != null && currentView.isOnPageTop()) {
            // At the top, the header is shown. Passing 1 when already focused and 0 otherwise
            // keeps the focus as it is. isPost is false, so the change is applied synchronously,
            // or posted for retry if views are missing.
            updateFrameState(true, isHeaderFocused() ? 1 : 0,
                             checkTabBarNeedShow(mContext, true), true, false);
            if (wallpaperServer != null && mTabBar != null) {
                wallpaperServer.onPageViewScroll(currentView,
                        mTabBar.getPageIndicatorInfo(mTabBar.getCurrentIndexOn()), 1, 0);
            }
        } else {
            // Away from the top, the header is hidden and focus is dropped. The tab bar follows
            // checkTabBarNeedShow for the not-at-top case.
            updateFrameState(false, 0,
                             checkTabBarNeedShow(mContext, false), true, false);
            if (wallpaperServer != null && mTabBar != null) {
                wallpaperServer.onPageViewScroll(currentView,
                        mTabBar.getPageIndicatorInfo(mTabBar.getCurrentIndexOn()), 0, 1);
            }
        }
        return true;
    }

    /**
     * header 和 tab 滚动
     *
     * @param scrollY 未消耗的滚动值
     */
    public boolean resetFrameStateForHeaderScroll(int scrollY) {
        // Without a current page there is nothing to measure against, so no frame change is made.
        BasePageView currentView = mViewPager != null ? mViewPager.getCurrentView() : null;
        if (currentView == null) {
            return false;
        }
        LogUtil.d(TAG, "resetFrameStateForHeaderScroll", currentView.isOnPageTop(), scrollY, mCurScrollState);
        if (mCurScrollState != null) {
            // A negative total at the page top steps the header forward one stage per stop: hidden
            // becomes shown unfocused, then shown becomes focused. Example: two successive
            // downward stops at the top first reveal the header, then focus it.
            if (scrollY < 0) {
                // 向下
                if (currentView.isOnPageTop()) {
                    if (!mCurScrollState.mIsHeaderShow) {
                        updateFrameState(true, 0,
                                         checkTabBarNeedShow(mContext, true), true, false);
                    } else if (!mCurScrollState.mIsHeaderFocused) {
                        updateFrameState(true, 1,
                                         checkTabBarNeedShow(mContext, true), true, false);
                    }
                    return true;
                } else {
                    // A negative total away from the top hides the header and tab-dependent state,
                    // and falls through to return false.
                    updateFrameState(false, 0,
                                     checkTabBarNeedShow(mContext, false), true, false);
                }
            } else {
                // 向上
                if (scrollY == 0 && currentView.isOnPageTop()) {
                    return true;
                }
                // A non-negative total while the header is focused only unfocuses it and keeps it
                // shown. Any other case hides the header and returns false.
                if (mCurScrollState.mIsHeaderShow && mCurScrollState.mIsHeaderFocused) {
                    updateFrameState(true, 0,
                                     checkTabBarNeedShow(mContext, true), true, false);
                    return true;
                } else {
                    updateFrameState(false, 0,
                                     checkTabBarNeedShow(mContext, false), true, false);
                }
            }
        }
        return false;
    }

    public static boolean checkTabBarNeedShow(Context mContext, boolean isTop) {
        boolean needShow;
        // The tab bar shows only in standard or kids mode and never in subject mode. On 4K it also
        // needs the page to be at its top. Example: standard mode and not at the top gives false
        // on 4K and true otherwise.
        if (DeviceConfigUtils.is4K()) {
            // 4K
            needShow = isTop && (ModeServerHelper.isStandMode() || ModeServerHelper.isKidsMode())
                    && !ModeServerHelper.isSubjectMode(mContext);
        } else {
            needShow = (ModeServerHelper.isStandMode() || ModeServerHelper.isKidsMode())
                    && !ModeServerHelper.isSubjectMode(mContext);
        }
        return needShow;
    }

    public void updateFrameState(boolean headerShow, boolean tabBarShow, boolean animation) {
        // A focus state of -1 means keep the current header focus. This overload also posts the
        // action and picks the duration as below.
        updateFrameState(headerShow, -1, tabBarShow, animation);
    }

    public void updateFrameState(boolean headerShow, int headerFocusState, boolean tabBarShow, boolean animation) {
        // Uses HEADER_FOCUS_DURATION when this call would change the focus of a header that stays
        // shown, and 250 ms otherwise. It always posts.
        updateFrameState(headerShow, headerFocusState, tabBarShow, animation, true,
                         (mCurScrollState != null && mCurScrollState.testHeaderFocusChanged(headerShow, headerFocusState)
                          ? HEADER_FOCUS_DURATION : HEADER_OLD_DURATION));
    }

    public void updateFrameState(boolean headerShow, int headerFocusState, boolean tabBarShow, boolean animation, int duration) {
        // The caller's duration is used only when the header focus is not changing. A focus change
        // always uses HEADER_FOCUS_DURATION.
        updateFrameState(headerShow, headerFocusState, tabBarShow, animation, true,
                         (mCurScrollState != null && mCurScrollState.testHeaderFocusChanged(headerShow, headerFocusState)
                          ? HEADER_FOCUS_DURATION : duration));
    }

    public void updateFrameState(boolean headerShow, int headerFocusState, boolean tabBarShow, boolean animation, boolean isPost) {
        // Same duration choice as the four-argument overload, but the caller decides whether to
        // post or try synchronously.
        updateFrameState(headerShow, headerFocusState, tabBarShow, animation, isPost,
                         (mCurScrollState != null && mCurScrollState.testHeaderFocusChanged(headerShow, headerFocusState)
                          ? HEADER_FOCUS_DURATION : HEADER_OLD_DURATION));
    }

    public void updateFrameState(boolean headerShow, int headerFocusState, boolean tabBarShow, boolean animation, boolean isPost, int duration) {

        LogUtil.d(TAG, "updateFrameState showHeader,headerFocus,showTab,animate = ", headerShow, headerFocusState, tabBarShow, animation, isPost, duration, mCurScrollState);

        // A request for the frame already held returns early. It neither clears pending runnables
        // nor restarts animations.
        if (mCurScrollState != null && mCurScrollState.isSameState(headerShow, headerFocusState, tabBarShow)) {
            LogUtil.d(TAG, "need do nothing");
            return;
        }

        // A new ScrollState defaults to header shown, tab bar shown and header unfocused.
        if (mCurScrollState == null) {
            mCurScrollState = new ScrollState();
        }

        // This must be tested before updateState. After the update, the current focus already
        // equals the requested one, so the test would always be false.
        boolean headerFocusChanged = mCurScrollState.testHeaderFocusChanged(headerShow, headerFocusState);

        mCurScrollState.updateState(headerShow, headerFocusState, tabBarShow);

        // The tab bar is drawn without screen capture while the header is shown. The pager
        // animation's end listener switches back when the header is hidden and the tab bar is
        // visible.
        if (headerShow && mTabBar != null) {
            mTabBar.drawWithoutScreenCap();
        }

        if (isPost) {
            // Pending runnables are removed on both paths, so a stale retry cannot overwrite the
            // new frame. The focus passed along is the already-resolved value, not -1.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.post(new ScrollRunnable(headerShow, tabBarShow, animation, mCurScrollState.mIsHeaderFocused, headerFocusChanged, duration));
        } else {
            mHandler.removeCallbacksAndMessages(null);
            // Synchronous attempt. If any view is still missing it returns false, and the posted
            // ScrollRunnable keeps retrying.
            boolean result = doScrollAction(headerShow, tabBarShow, animation, mCurScrollState.mIsHeaderFocused, headerFocusChanged, duration);
            if (!result) {
                mHandler.post(new ScrollRunnable(headerShow, tabBarShow, animation, mCurScrollState.mIsHeaderFocused, headerFocusChanged, duration));
            }
        }
    }

    /**
     * 执行对应动作
     *
     * @param headerShow 是否显示 header
     * @param tabBarShow 是否显示 tab bar
     * @param animation  是否使用 动画滚动
     *
     * @return 是否操作成功
     */
    private boolean doScrollAction(boolean headerShow, boolean tabBarShow, boolean animation, boolean headerFocus,
                                   boolean headerFocusChanged, int duration) {
        // Returns false until the header, pager and tab bar are all captured. It reads
        // mCurScrollState, so it must run after updateState.
        if (mHeaderView != null && mViewPager != null && mTabBar != null) {
            LogUtil.i(TAG, "doScrollAction mCurScrollState,duration,animate = ", mCurScrollState, animation, duration);

            // Ending the previous set jumps it to its final values. The new animation therefore
            // starts from the last target, not from a midway frame.
            cancelAnimate();

            // The target padding is the header's wish height for its focus state, plus the tab bar
            // height when both are shown. It is 0 whenever the header is hidden.
            int targetPaddingTop = getPagerPadding(mCurScrollState);

            int headerViewHeight = getHeaderHeight(mCurScrollState);

            // The tab margin is only changed while the tab bar is shown: mTabMarginTop under a
            // shown header, 0 without one.
            if (tabBarShow) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTabBar.getLayoutParams();
                layoutParams.topMargin = headerShow ? mTabMarginTop : 0;
            }

            HiViewUtils.setViewInvisible(mTabBar, !tabBarShow);

            /**
             *  相互抵消状态， 都不显示
             */
            if (!headerShow && !tabBarShow) {
                // When both the header and tab bar are hidden, focus is cleared from each so it
                // does not stay on a view that is gone.
                if (mHeaderView.hasFocus()) {
                    mHeaderView.clearFocus();
                }
                if (mTabBar.hasFocus()) {
                    mTabBar.clearFocus();
                }
            }

            LogUtil.i(TAG, "pagerPadding", headerShow, targetPaddingTop, mViewPager.getPaddingTop());

            // Header layout, the animations, the side bar, LB state and sibling relayout run only
            // when the padding actually changes. Example: toggling the tab bar while the header is
            // hidden keeps padding at 0 and skips all of them.
            if (targetPaddingTop != mViewPager.getPaddingTop()) {
                updateTopViewLayout(headerShow, tabBarShow, headerFocus, mHeaderView, duration);
                updateViewPagerLayout(targetPaddingTop, headerShow, headerFocus, headerFocusChanged, animation, duration);

                updateSideBarAnimation(true);
                updateLBState(headerShow, tabBarShow, headerFocus, headerViewHeight);
                updateTopLayout();
            }

            // A focus change always refreshes LB state, even if the padding step ran it already.
            // It then tells exposure tracking that the content is visible only when the header is
            // not focused.
            if (headerFocusChanged) {
                updateLBState(headerShow, tabBarShow, headerFocus, headerViewHeight);
                LauncherExposeUtils.onRecyclerViewVisbieChanged(mContext, mViewPager.getCurrentExposureContainer(), !headerFocus);
            }

            // The top mask, the published state and the licence text are updated on every
            // successful call, whether or not the padding changed.
            updateTopViewMark(headerShow, tabBarShow, duration);

            notifyScrollState();

            // The licence text is shown only when the header is shown but not focused.
            HiViewUtils.setViewGone(mLicenceText, !(headerShow && !headerFocus));
            return true;
        }
        return false;
    }

    private int getPagerPadding(ScrollState scrollState) {
        // Returns 0 for no state or a hidden header. Example: a shown header with the tab bar
        // gives wish height plus tab bar height.
        int padding = 0;

        if (scrollState == null) {
            return padding;
        }

        if (scrollState.mIsHeaderShow) {
            padding += mHeaderView.getWishHeight(scrollState.mIsHeaderFocused);
            if (scrollState.mIsTabBarShow) {
                padding += mTabBar.getTabBarViewHeight();
            }
        }

        return padding;
    }

    private int getHeaderHeight(ScrollState scrollState) {
        // Gives the header's wish height when it is shown and 0 otherwise. updateLBState uses this
        // as the final header height.
        int headHeight = 0;
        if (scrollState == null) {
            return headHeight;
        }
        if (scrollState.mIsHeaderShow) {
            headHeight = mHeaderView.getWishHeight(scrollState.mIsHeaderFocused);
        }
        return headHeight;
    }

    private void notifyScrollState() {
        // Copies the three flags into the shared static home-page state and posts that same object
        // on the default EventBus.
        HomePageApiImp.sHomePageState.isHeaderShowed = isHeaderShow();
        HomePageApiImp.sHomePageState.isHeaderFocused = isHeaderFocused();
        HomePageApiImp.sHomePageState.isTabShowed = isTabBarShow();
        EventBus.getDefault().post(HomePageApiImp.sHomePageState);
    }

    /**
     * 更新 兄弟节点的置顶高度
     */
    private void updateTopLayout() {
        // The tab bar redraws its navigation bar and the header requests layout after the pager
        // padding has been animated.
        if (mTabBar != null) {
            mTabBar.redrawNaviBar();
        }
        if (mHeaderView != null) {
            mHeaderView.requestLayout();
        }
    }

    /**
     * 更新 header 布局
     */
    private void updateTopViewLayout(boolean headerShow, boolean tabBarShow, boolean focuse, HeaderView view, int duration) {
        // Only the target header visibility and the stored focus reach HeaderView.updateLayout.
        // The other parameters are only logged.
        LogUtil.d(TAG, "updateTopViewLayout 1", headerShow, tabBarShow, focuse, mHeaderView.isInTouchMode(), mHeaderView.getFocusedChild());
        mHeaderView.updateLayout(headerShow, isHeaderFocused());
    }

    private void updateTopViewMark(boolean headerShow, boolean tabBarShow, int duration) {
        // The top mask is opaque only when the header is hidden and the tab bar is shown. It fades
        // to 0 in every other case over the given duration.
        if (headerShow) {
            ViewCompat.animate(mTopViewMask)
                    .alpha(0)
                    .setDuration(duration)
                    .start();
        } else if (tabBarShow) {
            ViewCompat.animate(mTopViewMask)
                    .alpha(1)
                    .setDuration(duration)
                    .start();
        } else {
            ViewCompat.animate(mTopViewMask)
                    .alpha(0)
                    .setDuration(duration)
                    .start();
        }
    }

    private void updateLBState(boolean headerShow, boolean tabBarShow, boolean headerFocused, int headerFinalHeight) {
        // A tab bar without the header pads the top by the top mask's height. A focused header
        // pads the bottom by the screen height minus the header height. Example: screen 1080 and
        // header 700 give bottom padding 380.
        if (!headerShow && tabBarShow) {
            LBContext.setPadding(mContext, new Rect(0, mTopViewMask.getHeight(), 0, 0));
        } else if (headerShow && headerFocused) {
            LBContext.setPadding(mContext, new Rect(0, 0, 0, HomeUtil.getScreenHeight(mContext) - headerFinalHeight));
        } else if (mWidgetServer != null && mWidgetServer.isShowWidget()) {
            // 如果有widget
            return;
        } else {
            // Otherwise the padding is cleared, and the LB state is rechecked against the pager's
            // context.
            LBContext.setPadding(mContext, null);
        }
        LBContext.forceCheckState(mViewPager.getContext());
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Pending runnables are dropped and any running animation ends, so nothing touches the
        // views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        cancelAnimate();
    }

    private void cancelAnimate() {
        // Listeners are removed only after end(), so end-of-animation work still runs once before
        // the set is dropped.
        if (mScrollAnimator != null) {
            mScrollAnimator.end();
            mScrollAnimator.removeAllListeners();
            mScrollAnimator = null;
        }
    }

    /**
     * Holds the running AnimatorSet for pager padding and content mask; it is null when none is
     * running or after cancelAnimate.
     */
    private Animator  mScrollAnimator;

    /**
     * @param animation 是否开启动画
     */
    private void updateViewPagerLayout(final int targetPaddingTop, final boolean headerShow, boolean headerFocus, boolean headerFocusChanged, boolean animation, int duration) {
        // With animation off the duration is 0, but the animators still run, so final values and
        // end listeners go through the same path.
        final int innerDuration = animation ? duration : 0;
        // The fifth argument is headerFocusChanged. Inside createViewPagerAnimation, the parameter
        // named animation therefore means a focus change, not the animate flag.
        ValueAnimator viewPagerAnimator = createViewPagerAnimation(targetPaddingTop, headerShow, headerFocus, headerFocusChanged, innerDuration);
        ObjectAnimator contentMaskAnimator = createContentMaskAnimation(headerShow && headerFocus, innerDuration);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(viewPagerAnimator, contentMaskAnimator);
        mScrollAnimator = animatorSet;

        animatorSet.start();
    }

    /**
     * 内容布局动画
     */
    private ValueAnimator createViewPagerAnimation(final int targetPaddingTop, final boolean headerShow, boolean headerFocus, boolean animation, int duration) {
        // The start padding, final header top and current header translation are captured before
        // the animation starts. Each frame can then interpolate from fixed start values.
        final int startPaddingTop = mViewPager.getPaddingTop();
        final int finalHeaderTop = getFinalHeaderTop();
        final int startHeaderTranslation = (int) mHeaderView.getTranslationY();
        LogUtil.d(TAG, "createViewPagerAnimation--", startPaddingTop, targetPaddingTop, headerShow, mCurScrollState.mIsTabBarShow, headerFocus, finalHeaderTop);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(startPaddingTop, targetPaddingTop);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(animation1 -> {
            int value = (Integer) animation1.getAnimatedValue();
            mViewPager.setPaddingTopOnScroll(value);
            float fraction = animation1.getAnimatedFraction();
            doHeaderAnimatedFraction(targetPaddingTop, headerShow, headerFocus, animation, startPaddingTop,
                                     finalHeaderTop, startHeaderTranslation, fraction, value);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end the header gets its full alpha for the final state. The flag set to
                // true at start is set back to false.
                mHeaderView.doAlphaAnimation(headerShow, headerFocus, 1);

                if (mTabBar != null && !headerShow && mTabBar.getVisibility() == View.VISIBLE) {
                    mTabBar.drawWithScreenCapNextFrame();
                }

                GlobalStateManager.setScrollState(mContext, 8, false);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                GlobalStateManager.setScrollState(mContext, 8, true);
            }
        });
        // The custom interpolator and the initial full-fraction alpha call apply only when the
        // header focus changes.
        if (animation) {
            valueAnimator.setInterpolator(PathInterpolatorCompat.create(0.31f, 0.42f, 0.25f, 1.00f));
        }
        if (animation) {
            mHeaderView.doAlphaAnimation(headerShow, headerFocus, 1);
        }
        return valueAnimator;
    }

    private void doHeaderAnimatedFraction(int targetPaddingTop, boolean headerShow, boolean headerFocus, boolean animation, int startPaddingTop,
                                          int finalHeaderTop, int startHeaderTranslation, float fraction, int value) {
        // The header and tab bar move to the current padding plus the negative final header top.
        // The value is clamped so it never passes the start translation in the direction of
        // travel, and never goes below 0 offset into positive. Example: final top -200, start
        // translation 0, shrinking from 300: value 300 gives 100, clamped to 0; value 150 gives
        // -50.
        int headerTop = value + finalHeaderTop;
        headerTop = startPaddingTop > targetPaddingTop ? Math.min(startHeaderTranslation, headerTop) : Math.max(startHeaderTranslation, headerTop);
        headerTop = Math.min(0, headerTop);
        mHeaderView.setTranslationY(headerTop);
        mTabBar.setTranslationY(headerTop);
        if (animation) {
            mHeaderView.doAlphaAnimation(headerShow, headerFocus, fraction);
        }
    }

    private int getFinalHeaderTop() {
        // Returns the negative tab-mode height when both header and tab bar are shown, and the
        // negative expanded height otherwise, including when the header is hidden. Call it after
        // updateState.
        int finalHeaderTop = 0;
        if (mCurScrollState == null) {
            return finalHeaderTop;
        }
        if (mCurScrollState.mIsHeaderShow) {
            finalHeaderTop = mCurScrollState.mIsTabBarShow ? HeaderConstants.S_HEADER_TAB_HEIGHT : HeaderConstants.S_HEADER_EXPAND_HEIGHT;
        } else {
            finalHeaderTop = HeaderConstants.S_HEADER_EXPAND_HEIGHT;
        }
        return -finalHeaderTop;
    }

    private ObjectAnimator createContentMaskAnimation(boolean show, int duration) {
        ObjectAnimator contentMaskAnimator = null;
        // Shown only when the header is shown and focused. Visibility follows
        // shouldShowContentMask, and alpha animates from its current value to HEADER_MASK_ALPHA.
        if (show) {
            if (shouldShowContentMask()) {
                mContentMask.setVisibility(View.VISIBLE);
            } else {
                mContentMask.setVisibility(View.GONE);
            }
            contentMaskAnimator = ObjectAnimator.ofFloat(mContentMask, "alpha", mContentMask.getAlpha(), HEADER_MASK_ALPHA);
        } else {
            // When hiding, alpha falls to 0 and the mask becomes GONE on end. That also happens
            // when cancelAnimate ends the set early.
            contentMaskAnimator = ObjectAnimator.ofFloat(mContentMask, "alpha", mContentMask.getAlpha(), 0f);
            contentMaskAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mContentMask.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // The extra 50 ms means the mask animates for 50 ms even when the animation is off and the
        // duration is 0.
        contentMaskAnimator.setDuration(duration + 50);
        return contentMaskAnimator;
    }

    @Override
    public void onSwitchPage(TabIndicatorInfo tabIndicatorInfo) {
        super.onSwitchPage(tabIndicatorInfo);
        // On a page switch, the side bar is placed without animation and the pager drops its fixed
        // top padding.
        updateSideBarAnimation(false);
        if (mViewPager != null) {
            mViewPager.resetFixedPaddingTop();
        }
        LogUtil.i(TAG, "onSwitchPage");
    }

    private void updateSideBarAnimation(boolean animation) {
        BasePageView currentView = mViewPager.getCurrentView();
        // In edu mode the side bar margin is fixed at dimen_80. Otherwise it is 0 with the header
        // shown and dimen_96 with it hidden. It is applied only when the page reports a side bar.
        if (mCurScrollState != null && currentView instanceof ISideBarContainer) {
            int sideBarMarginTop = 0;
            if (ModeServerHelper.isEduMode()) {
                sideBarMarginTop = (int) mContext.getResources().getDimension(R.dimen.dimen_80);
            } else {
                sideBarMarginTop = mCurScrollState.mIsHeaderShow ? 0 : (int) mContext.getResources().getDimension(R.dimen.dimen_96);
            }
            if (((ISideBarContainer) currentView).hasSidebarView()) {
                ((CommonPageView) currentView).setSideBarMarginTop(sideBarMarginTop, animation);
            }
        }
    }

    public boolean isHeaderShow() {
        // Before any state exists, the header and tab bar count as shown and the header as
        // unfocused.
        return mCurScrollState == null || mCurScrollState.mIsHeaderShow;
    }

    public boolean isTabBarShow() {
        return mCurScrollState == null || mCurScrollState.mIsTabBarShow;
    }

    public boolean isHeaderFocused() {
        return mCurScrollState != null && mCurScrollState.mIsHeaderFocused;
    }

    public boolean isContentMaskShow() {
        // Reports the current mask visibility, not the stored frame. A running fade-out stays
        // visible until its end listener runs.
        return mContentMask.getVisibility() == View.VISIBLE;
    }

    public boolean shouldShowContentMask() {
        // The content mask is allowed only on non-4K devices that are not new TVs.
        return !DeviceConfigUtils.is4K() && !AndroidUtil.isNewTv();
    }

    /**
     * Holds the current frame flags plus the scroll totals and the last scrolling view. The flags
     * change only through updateState, and the totals only through the scroll callbacks.
     */
    private static class ScrollState {

        /**
         * Header 是否显示
         */
        public boolean mIsHeaderShow = true;

        /**
         * tab bar是否显示
         */
        public boolean mIsTabBarShow = true;

        /**
         * header 是否获取焦点
         */
        public boolean mIsHeaderFocused = false;

        /**
         * 累计未消耗的滚动值
         */
        public int mDyUnconsumed;

        /**
         * 累计已消耗的滚动值
         */
        public int mDyConsumed;

        /**
         * The last view passed to onPageScroll. The fling and stop checks test its type.
         */
        public View target;


        @Override
        public String toString() {
            return "ScrollState{" +
                    "mIsHeaderShow=" + mIsHeaderShow +
                    ", mIsTabBarShow=" + mIsTabBarShow +
                    ", mIsHeaderFocused=" + mIsHeaderFocused +
                    ", mDyUnconsumed" + mDyUnconsumed +
                    ", mDyConsumed=" + mDyConsumed +
                    '}';
        }

        public boolean isSameState(boolean newHeaderShow,
                                   int newState, boolean newTabBarShow) {
            // A state of -1 resolves to the current focus, 1 to focused, and any other value to
            // unfocused. Example: shown, unfocused, tab shown, asked with (true, -1, true), is the
            // same state.
            boolean headerFocus = (newState == -1 ? mIsHeaderFocused
                    : (newState == 1));
            return mIsHeaderShow == newHeaderShow
                    && mIsTabBarShow == newTabBarShow
                    && headerFocus == mIsHeaderFocused;
        }

        public void updateState(boolean newHeaderShow,
                                int newState, boolean newTabBarShow) {
            // Applies the same -1 resolution, then overwrites all three flags. The scroll totals
            // and target are left untouched.
            boolean headerFocus = (newState == -1 ? mIsHeaderFocused
                    : (newState == 1));
            mIsHeaderShow = newHeaderShow;
            mIsTabBarShow = newTabBarShow;
            mIsHeaderFocused = headerFocus;
        }

        public void updateState(ScrollState scrollState) {
            // Copies only the three frame flags from another state. A null argument changes
            // nothing.
            if (scrollState == null) {
                return;
            }
            mIsHeaderShow = scrollState.mIsHeaderShow;
            mIsTabBarShow = scrollState.mIsTabBarShow;
            mIsHeaderFocused = scrollState.mIsHeaderFocused;
        }

        public boolean testHeaderFocusChanged(boolean newHeaderShow, int state) {
            // True only when the header is to be shown and its resolved focus differs. Example: a
            // focused header asked to hide with state 0 gives false, because hiding never counts
            // as a focus change.
            return newHeaderShow && ((state == -1 ? mIsHeaderFocused : (state == 1)) != mIsHeaderFocused);
        }
    }

    /**
     * Carries a snapshot of the arguments for doScrollAction. run reposts itself after 50 ms until
     * the views are ready, and a newer updateFrameState removes it.
     */
    class ScrollRunnable implements Runnable {

        private final boolean showHeader;
        private final boolean showTab;
        private final boolean animate;
        private final boolean headerFocused;
        private final boolean headerFocusChanged;
        private final int duration;

        ScrollRunnable(boolean showHeader, boolean showTab, boolean animate, boolean headerFocused, boolean headerFocusChanged, int duration) {
            this.showHeader = showHeader;
            this.showTab = showTab;
            this.animate = animate;
            this.headerFocused = headerFocused;
            this.headerFocusChanged = headerFocusChanged;
            this.duration = duration;
        }

        @Override
        public void run() {
            boolean result = doScrollAction(showHeader, showTab, animate, headerFocused, headerFocusChanged, duration);
            if (!result) {
                mHandler.postDelayed(this, 50);
            }
        }
    }
}
