/*
 * Tracks whether an ad card is really on screen, sends one exposure log each time it comes into
 * view, and starts or stops the cover SVGA animation to match. onAttachedToWindow sets the
 * attached flag, calls update to register a layout listener and a scroll listener, then tries
 * adLogReport at once. Each listener callback recomputes isOnScreen. When the card is on screen
 * and not yet reported, adLogReport marks it reported and posts a 100 ms delayed exposure report.
 * When it is off screen, the flag is cleared so the next appearance reports again, and the SVGA is
 * stopped. onDetachedFromWindow removes the listeners and pending callbacks.
 */
package com.ju.middleware.ui.uitemplate.cardview.imp;

import android.content.Context;
import android.view.ViewTreeObserver;

import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.lb.AppleAdHelper;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.ad.SVGAHelper;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;

/**
 * 广告日志上报
 */
public class AdReportHelper {

    private static final String TAG = "AdReportHelper";
    /** 广告日志上报标记 */
    private boolean hasReportedLog = false;
    /** CardView是否已经附着在Window上 */
    private boolean isAttachedToWindow = false;
    /**
     * Set true 300 ms after onVisible and false by onInVisible; isOnScreen reads it only for ads
     * whose index is at or beyond the visible count.
     */
    private boolean isVisibleInWindow = false;
    /**
     * Starts true so the first update registers the listeners; update and release flip it so each
     * listener is added at most once and removed only after being added.
     */
    private boolean isReleased = true;
    /**
     * Stays null when the constructor receives null; every method checks it, so such a helper does
     * nothing and isOnScreen returns false.
     */
    OptBaseCardView view;
    /** SVGA容器：负责携带文章封面的SVGA的显示 */
    private FocusRelativeLayout mFocusRelativeLayout;

    /**
     * Posted by onVisible and cancelled by onInVisible and release, so a card hidden within 300 ms
     * is never marked visible.
     */
    private Runnable mRunnableSetVisibleFlag = new Runnable() {
        @Override
        public void run() {
            // 延迟后才标记为真正可见
            isVisibleInWindow = true;
        }
    };

    /**
     * Screen bounds in pixels read from dimension resources; isOnScreen uses them as the right and
     * bottom edges. They stay 0 if the view was null.
     */
    private int mDimen1920;
    private int mDimen1080;

    public AdReportHelper(final OptBaseCardView view) {
        if (null == view) {
            return;
        }
        this.view = view;
        mDimen1920 = MdUiResourceManager.getResources(view.getContext()).getDimensionPixelOffset(R.dimen.dimen_1920);
        mDimen1080 = MdUiResourceManager.getResources(view.getContext()).getDimensionPixelOffset(R.dimen.dimen_1080);
    }

    public void setFocusRelativeLayout(FocusRelativeLayout focusRelativeLayout) {
        this.mFocusRelativeLayout = focusRelativeLayout;
    }

    /**
     * Registers listeners only when the view and ad content exist and nothing is registered yet;
     * non-ad cards never get listeners.
     */
    public void update() {
        LogUtil.i(TAG, "update() view:", view, ", isReleased=", isReleased, ", hashCode = ", hashCode(), getPrintMsg());
        if (null == view) {
            return;
        }

        if (null == getAdContent()) {
            return;
        }

        if (!isReleased) {
            return;
        }

        isReleased = false;
        LogUtil.i(TAG, "update() === SUCCESS ==== hashCode = ", hashCode(), getPrintMsg());

        view.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        view.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
    }

    public void release() {
        if (null == view) {
            return;
        }

        // Pending runnables are cancelled before the isReleased check, so they are removed even
        // when no listeners were registered.
        view.removeCallbacks(mRunnableSetVisibleFlag);
        view.removeCallbacks(mRunnableAdLogReport);

        if (isReleased) {
            return;
        }

        isReleased = true;
        view.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        view.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
    }

    public void onVisible() {
        if (null != view) {
            view.removeCallbacks(mRunnableSetVisibleFlag);
            // Removing before posting restarts the 300 ms wait, so repeated calls never stack
            // runnables.
            view.postDelayed(mRunnableSetVisibleFlag, 300);
        }
    }

    public void onInVisible() {
        isVisibleInWindow = false;
        if (null != view) {
            view.removeCallbacks(mRunnableSetVisibleFlag);
        }
    }

    /**
     * 判断自己是否处于屏幕上（可见）
     */
    private boolean isOnScreen() {
        if (null == view) {
            return false;
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int width = view.getWidth();
        int height = view.getHeight();
        // 在广告占位集合中的 在集合外的 都假设不可见状态
        boolean isNotVisibleNum = isNotVisibleNum();
        // An ad beyond the visible count counts as off screen until the delayed visible flag is
        // set.
        if (!isVisibleInWindow && isNotVisibleNum) {
            return false;
        }

        // Ads beyond the visible count must lie fully inside the 1920x1080 area; the others only
        // need to overlap it. Example: x=-100, width 300 fails the full test (x<0) but passes the
        // overlap test (-100+300=200 >= 0).
        if (isNotVisibleNum) {
            // 在广告占位集合中的
            return location[0] >= 0
                    &&
                    location[1] >= 0
                    &&
                    ((location[0] + width) <= mDimen1920)
                    &&
                    ((location[1] + height) <= mDimen1080);
        } else {
            // 在广告占位集合外的
            return ((location[0] + width) >= 0)
                    &&
                    ((location[1] + height) >= 0)
                    &&
                    (location[0]) <= mDimen1920
                    &&
                    (location[1] <= mDimen1080);
        }
    }

    /**
     * 广告视图在for循环中的位置是否不应该被显示,即在广告可见范围之外:
     * @return true：广告视图不应该被显示
     */
    private boolean isNotVisibleNum() {
        // Returns false when the view, ad content or data ad info is missing, so those cards use
        // the lenient overlap test. Example: visibleNum 3 gives true for index 3 and false for
        // index 2.
        boolean isNotVisibleNum = false;
        if (null != view) {
            VideoEduViewInfo.AdContent adContent = getAdContent();
            if (null == adContent || null == adContent.mDataAdInfo) {
                return false;
            }
            // 可以显示几条
            int visNum = adContent.mDataAdInfo.getVisibleNum();
            // 广播在Section中的位置
            int index = adContent.index;
            // 广播在Section中的位置 >= 可以显示的广播数量，说明不在可显示范围内。
            isNotVisibleNum = index >= visNum;
        }
        return isNotVisibleNum;
    }

    /**
     * Reports when the card enters the screen and resets the flag when it leaves, so each new
     * appearance reports once; the SVGA is stopped whenever the card is off screen.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = () -> {
        boolean isOnScreen = isOnScreen();
        if (isOnScreen) {
            if (!hasReportedLog) {
                adLogReport();
            }
        } else {
            if (hasReportedLog) {
                hasReportedLog = false;
            }
        }

        if (!isOnScreen) {
            checkStopSVGA();
        }
    };

    /**
     * Same handling as the layout listener, run on every scroll of the view tree.
     */
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = () -> {
        boolean isOnScreen = isOnScreen();
        if (isOnScreen) {
            if (!hasReportedLog) {
                adLogReport();
            }
        } else {
            if (hasReportedLog) {
                hasReportedLog = false;
            }
        }

        if (!isOnScreen) {
            checkStopSVGA();
        }
    };

    /**
     * 停止SVGA播放
     */
    private void checkStopSVGA() {
        SVGAHelper svgaHelper = getSVGAHelper();
        if (null != svgaHelper) {
            svgaHelper.stopAnimation();
        }
    }

    /**
     * Returns null unless the show info is a VideoEduViewInfo; update and adLogReport stop on
     * null.
     */
    private VideoEduViewInfo.AdContent getAdContent() {
        if (null == view) {
            return null;
        }
        IShowInfo showInfo = view.getShowInfo();
        VideoEduViewInfo.AdContent adContent = null;
        if (showInfo instanceof VideoEduViewInfo) {
            VideoEduViewInfo tempVideoEduViewInfo = (VideoEduViewInfo) view.getShowInfo();
            adContent = tempVideoEduViewInfo.mAdContent;
        }
        return adContent;
    }

    /**
     * Runs 100 ms after adLogReport and sends the exposure report; hashCode() inside this
     * anonymous class is the Runnable's own.
     */
    private Runnable mRunnableAdLogReport = new Runnable() {
        @Override
        public void run() {
            if (null != view) {
                LogUtil.i(TAG, "mRunnableAdLogReport() , hashCode = ", hashCode(), getPrintMsg());
                reportExposeClickLog(true, (VideoEduViewInfo) view.getShowInfo(), view.getContext());
            }
        }
    };

    /**
     * 延迟上报；若延迟期间视图已被移除，release中会取消该上报
     */
    private void adLogReport() {
        VideoEduViewInfo.AdContent adContent = getAdContent();
        if (null == adContent) {
            return;
        }

        if (null == view) {
            return;
        }

        // Rechecked here because onAttachedToWindow calls this directly, not only from a listener
        // that has already checked.
        boolean currentOnScreen = isOnScreen();
        AdContentInfo mAdContentInfo = adContent.mAdContentInfo;
        LogUtil.i(TAG, "adLogReport, isOnScreen = ", currentOnScreen
                , ", hasReportedLog = ", hasReportedLog
                , ", isAttachedToWindow = ", isAttachedToWindow
                , ", mAdContentInfo = ", mAdContentInfo
                , ", hashCode = ", hashCode()
                , getPrintMsg()
        );

        // All four conditions must hold. The flag is set before posting so listener callbacks
        // during the 100 ms delay do not post again. Removing before posting keeps at most one
        // report pending.
        if (null != mAdContentInfo
                && !hasReportedLog
                && currentOnScreen
                && isAttachedToWindow) {
            hasReportedLog = true;
            LogUtil.i(TAG, "adLogReport() , hashCode = ", hashCode(), ", adId = ", mAdContentInfo.getAdId());

            checkDynamicCoverSVGA();
            view.removeCallbacks(mRunnableAdLogReport);
            view.postDelayed(mRunnableAdLogReport, 100);
        }
    }

    /**
     * Starts the cover animation on exposure. An existing SVGA helper gets handleOnExpose; without
     * one, the layout is given the show info through onDynamicCoverPosterBitmapReady.
     */
    private void checkDynamicCoverSVGA() {
        // 根据当前控件 滑出来的情况时，再去界面上 快速查找 是否存在SVGA控件
        if (null == mFocusRelativeLayout) {
            LogUtil.w(TAG, "checkDynamicCoverSVGA() mFocusRelativeLayout is NULL");
            return;
        }

        SVGAHelper svgaHelper = mFocusRelativeLayout.getSVGAHelper();
        if (null != svgaHelper) {
            LogUtil.i(TAG, "checkDynamicCoverSVGA() handleOnExpose");
            // 存在动图，播放动图（如果动图已经加载完成）
            svgaHelper.handleOnExpose(mFocusRelativeLayout);
        } else if (null != view && view.getShowInfo() instanceof VideoEduViewInfo) {
            LogUtil.i(TAG, "checkDynamicCoverSVGA() svgaHelper is NULL, so onDynamicCoverPosterBitmapReady");
            mFocusRelativeLayout.onDynamicCoverPosterBitmapReady((VideoEduViewInfo) view.getShowInfo());
        } else {
            LogUtil.e(TAG, "checkDynamicCoverSVGA() svgaHelper is NULL, other case");
        }
    }

    /**
     * 上报广告曝光、点击日志
     *
     * @param isExpose true曝光，false点击
     */
    public static void reportExposeClickLog(boolean isExpose, VideoEduViewInfo mVideoEduViewInfo, Context context) {
        // All four data pieces are required. An exposure saves the click path through AdHelper and
        // sends report type 29 only when index >= visibleNum; a click always sends type 28.
        // Example: visibleNum 2 and index 2 also sends 29 on exposure, while index 1 only saves
        // the click path.
        if (null == mVideoEduViewInfo
                || null == mVideoEduViewInfo.mAdContent
                || null == mVideoEduViewInfo.mAdContent.mAdContentInfo
                || null == mVideoEduViewInfo.mAdContent.mDataAdInfo) {
            LogUtil.e(TAG, "reportExposeClickLog() data is invalid, so return");
            return;
        }

        int visNum = mVideoEduViewInfo.mAdContent.mDataAdInfo.getVisibleNum();
        int index = mVideoEduViewInfo.mAdContent.index;
        LogUtil.i(TAG, "reportExposeClickLog() visibleNum = ", visNum, ", index = ", index, ", isExpose = ", isExpose);
        if (isExpose) {
            AdHelper.getInstance(context).checkSaveGwpParam(context, mVideoEduViewInfo.mAdContent.mAdContentInfo.getClickPath());
            // 处于可显示范围之外的广告，额外上报
            if (index >= visNum) {
                AppleAdHelper.reportAdLog(context, mVideoEduViewInfo.mAdContent.mAdContentInfo, 29);
            }
        } else {
            // 上报点击
            AppleAdHelper.reportAdLog(context, mVideoEduViewInfo.mAdContent.mAdContentInfo, 28);
        }
    }

    public void onAttachedToWindow() {
        LogUtil.i(TAG, "CEXX-onAttachedToWindow-adPosId : ", hashCode(), ", ");
        // The attached flag must be set before adLogReport, which reports only while attached.
        isAttachedToWindow = true;
        update();
        adLogReport();
    }

    public void onDetachedFromWindow() {
        LogUtil.i(TAG, "CEXX-onDetachedFromWindow-adPosId : ", hashCode(), ", ");
        isAttachedToWindow = false;
        // release cancels any pending report; clearing the flag lets the card report again after
        // reattaching.
        release();
        hasReportedLog = false;
    }

    private SVGAHelper getSVGAHelper() {
        if (null != mFocusRelativeLayout) {
            return mFocusRelativeLayout.getSVGAHelper();
        }
        return null;
    }

    /**
     * Adds the title and poster URL to log lines for VideoEduViewInfo cards, otherwise adds an
     * empty string.
     */
    private String getPrintMsg() {
        if (null == view) {
            return "";
        }

        if (view.getShowInfo() instanceof VideoEduViewInfo) {
            return "------title----" + view.getShowInfo().getTitle() + "-------url------" + view.getShowInfo().getPosterUrl();
        } else {
            return "";
        }
    }

}
