/*
 * Tracks whether one feed ad item view is fully on screen and sends two kinds of report through
 * AdHelper. An exposure report goes out once per tile; the tile is marked on its TileShowBean so
 * later bindings skip it. Duration reports go out when the view leaves the screen, becomes hidden,
 * is released or is detached. setViewInfo binds the data and calls update, which registers layout
 * and scroll listeners. Those listeners and adLogReport compare isOnScreen with
 * hasReportedStartLog to open or close a display period. isReleased stops listeners being
 * registered twice, and only release removes them.
 */
package com.ju.middleware.ad;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

// feeds流广告上报管理类
public class FeedsAdReportHelper {
    private static final String TAG = "FeedsAdReportHelper";
    private AdContentInfo mAdContentInfo;
    private Context mContext;
    private View mView;
    private TileShowBean mTileShowBean;
    /**
     * True while a display period is open. Cleared when the view leaves the screen, on detach and
     * on each new binding.
     */
    private boolean hasReportedStartLog = false;
    /**
     * Allows at most one duration report per display period. Reset when a new period opens.
     */
    private boolean hasReportedDurationLog = false;
    /**
     * A display period opens only while this is true.
     */
    private boolean isAttachedToWindow = false;
    /**
     * Bounds of the on-screen rectangle used by isOnScreen, read from resources. They stay 0 when
     * the constructor returns early.
     */
    private int mDimen1920;
    private int mDimen1080;
    /**
     * Uptime in milliseconds when the current period opened. 0 means no period is open.
     */
    private long mDisplayStartTime;

    public FeedsAdReportHelper(View itemView) {
        mView = itemView;
        // mView is stored before the null check. With a null view, every later method returns
        // early.
        if (itemView == null) {
            LogUtil.e(TAG, "FeedsAdReportHelper() mView is null, so return!");
            return;
        }
        mContext = mView.getContext();
        if (mContext == null) {
            LogUtil.e(TAG, "FeedsAdReportHelper() mContext is NULL!");
            return;
        }
        mDimen1920 = MdUiResourceManager.getResources(itemView.getContext()).getDimensionPixelOffset(R.dimen.dimen_1920);
        mDimen1080 = MdUiResourceManager.getResources(itemView.getContext()).getDimensionPixelOffset(R.dimen.dimen_1080);
        LogUtil.d(TAG, "FeedsAdReportHelper() create ====");
    }

    // 设置item数据，未上报过的广告开始上报
    public void setViewInfo(ItemBean itemBean, boolean attachedToWindow) {
        if (itemBean == null) {
            LogUtil.e(TAG, "setViewInfo() itemBean is null, so return!");
            return;
        }
        isAttachedToWindow = attachedToWindow;
        mTileShowBean = itemBean.getTag();
        if (mTileShowBean == null) {
            LogUtil.e(TAG, "setViewInfo() tileShowBean is null, so return!");
            return;
        }
        // A tile whose exposure was already reported returns here, before release and update run.
        if (mTileShowBean.isReportedAd()) {
            LogUtil.w(TAG, "=== setViewInfo() current ad has reported, so return!");
            return;
        }
        // Release runs before mAdContentInfo is replaced. This lets the old ad's open period
        // report its duration with the old ad info, and removes the listeners so update can
        // register them again.
        release();
        hasReportedStartLog = false;
        mAdContentInfo = AdUtils.createAdContentInfo(mTileShowBean.getAdInfo());
        update();
    }

    // 注册布局和滚动监听，并尝试上报曝光
    public void update() {
        if (mView == null) {
            return;
        }
        // 已注册监听，不重复注册
        if (!isReleased) {
            return;
        }

        LogUtil.i(TAG, "FEED-update : ", hashCode());
        isReleased = false;
        mView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        mView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
        // An immediate check covers a view that is already on screen before any layout or scroll
        // callback fires.
        adLogReport();
    }

    // 更新可见度，不可见时上报展示时长
    public void onVisibilityChanged(int visibility) {
        LogUtil.i(TAG, "FEED-onVisibilityChanged visibility : ", visibility);
        // The flag stays set here. The next layout or scroll callback sees the hidden view as off
        // screen and clears the flag; its duration call returns early because one was already
        // sent.
        if (visibility != View.VISIBLE && hasReportedStartLog) {
            reportAdDurationLog();
        }
    }

    /**
     * Starts true so that the first update registers the listeners.
     */
    private boolean isReleased = true;

    // 上报展示时长并移除监听
    public void release() {
        LogUtil.i(TAG, "FEED-release : ", hashCode());
        if (mView == null) {
            return;
        }
        // A pending exposure post is cancelled even when the helper is already released, so it
        // cannot fire after unbinding.
        mView.removeCallbacks(mRunnableAdLogReport);
        if (isReleased) {
            return;
        }
        // Closes any open period before the listeners go away.
        if (hasReportedStartLog) {
            reportAdDurationLog();
        }
        isReleased = true;
        mView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        mView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
    }

    private void adLogReport() {
        if (mView == null) {
            LogUtil.e(TAG, "adLogReport() mView is null, so return!");
            return;
        }
        // The start time and flags are set at once, but the exposure report waits 100 ms. A
        // release inside that window cancels the exposure, while the period still sends its
        // duration report.
        if (!hasReportedStartLog && isOnScreen() && isAttachedToWindow) {
            mDisplayStartTime = SystemClock.uptimeMillis();
            hasReportedStartLog = true;
            hasReportedDurationLog = false;
            LogUtil.i(TAG, "adLogReport() , hashCode = ", hashCode());
            // Removing before posting keeps at most one exposure callback pending.
            mView.removeCallbacks(mRunnableAdLogReport);
            mView.postDelayed(mRunnableAdLogReport, 100);
        }
    }

    public void onAttachedToWindow() {
        isAttachedToWindow = true;
        LogUtil.i(TAG, "FEED-onAttachedToWindow : ", hashCode());
    }


    public void onDetachedFromWindow() {
        isAttachedToWindow = false;
        release();
        // Cleared after release so a later update can open a new period. onAttachedToWindow only
        // sets the flag, and the listeners come back only through update or setViewInfo.
        hasReportedStartLog = false;
        LogUtil.i(TAG, "FEED-onDetachedFromWindow : ", hashCode());
    }

    // 布局和滚动监听：进入屏幕时上报曝光，离开屏幕时上报展示时长
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = () -> {
        boolean isOnScreen = isOnScreen();
        if (isOnScreen && !hasReportedStartLog) {
            adLogReport();
        } else if (!isOnScreen && hasReportedStartLog) {
            reportAdDurationLog();
            hasReportedStartLog = false;
        }
    };

    /**
     * Same open and close logic as the layout listener, run on every scroll.
     */
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = () -> {
        boolean isOnScreen = isOnScreen();
        if (isOnScreen && !hasReportedStartLog) {
            adLogReport();
        } else if (!isOnScreen && hasReportedStartLog) {
            reportAdDurationLog();
            hasReportedStartLog = false;
        }
    };

    private Runnable mRunnableAdLogReport = new Runnable() {
        @Override
        public void run() {
            reportExposeLog();
        }
    };

    /**
     * Counts the view as on screen only if it is VISIBLE and lies fully inside the rectangle from
     * (0,0) to (mDimen1920,mDimen1080). Example: x=1800 with width 200 gives 2000 > 1920, so a
     * partly shown view counts as off screen.
     */
    private boolean isOnScreen() {
        if (mView == null) {
            return false;
        }
        if (mView.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] position = new int[2];
        mView.getLocationOnScreen(position);
        int width = mView.getWidth();
        int height = mView.getHeight();

        if (position[0] >= 0 && position[1] >= 0 && position[0] + width <= mDimen1920 && position[1] + height <= mDimen1080) {
            return true;
        }
        return false;
    }

    private void reportExposeLog() {
        if (mContext == null) {
            LogUtil.e(TAG, "reportExposeLog() mContext is NULL!");
            return;
        }
        // The flag lives on the tile, so any helper bound to the same tile sends the exposure at
        // most once.
        if (mTileShowBean != null && mTileShowBean.isReportedAd()) {
            return;
        }
        AdReportParam adReportParam = getAdReportParam();
        if (adReportParam == null) {
            return;
        }
        // The exposure report sets record type 29 and outside ad type 1, while the duration report
        // sets common-log, business-type and duration fields instead.
        adReportParam.setRecordType(29);
        adReportParam.setOutSideAdType(1);
        AdHelper.getInstance(mContext).reportLog(adReportParam);
        if (mTileShowBean != null) {
            // Marked only after reportLog returns. If no report param could be built, the tile
            // stays unmarked and a later period can try again.
            mTileShowBean.setReportedAd(true);
        }
        LogUtil.i(TAG, "reportExposeLog() finish!");
    }

    private void reportAdDurationLog() {
        if (hasReportedDurationLog) {
            return;
        }
        // No open period means there is nothing to report.
        if (mDisplayStartTime <= 0) {
            return;
        }
        long showDuration = SystemClock.uptimeMillis() - mDisplayStartTime;
        if (showDuration < 0) {
            showDuration = 0;
        }
        // The flag and start time are cleared before the param is built, so a period counts as
        // closed even when the param is null, and it is not retried.
        hasReportedDurationLog = true;
        mDisplayStartTime = 0;

        AdReportParam adReportParam = getAdReportParam();
        if (adReportParam == null) {
            return;
        }
        adReportParam.setExtraMsg(TAG);
        adReportParam.setCommonAdLog(true);
        adReportParam.setBusinessType(1);
        adReportParam.setShowDuration(showDuration);
        AdHelper.getInstance(mContext).reportLog(adReportParam);
        LogUtil.i(TAG, "reportAdDurationLog() finish!");
    }

    /**
     * Builds a new param from the current mAdContentInfo for each report. Returns null when no ad
     * info is bound yet or the context is null.
     */
    private AdReportParam getAdReportParam() {
        if (mAdContentInfo == null) {
            LogUtil.e(TAG, "getAdReportParam() adContentInfo is NULL!");
            return null;
        }
        if (mContext == null) {
            LogUtil.e(TAG, "getAdReportParam() mContext is NULL!");
            return null;
        }
        LogUtil.i(TAG, "getAdReportParam() adContentInfo = --->>", mAdContentInfo);
        AdReportParam adReportParam = new AdReportParam();
        adReportParam.setPackageName(mContext.getPackageName());
        adReportParam.setAdCode(mAdContentInfo.getAdCode());
        adReportParam.setAdId(mAdContentInfo.getAdId());
        adReportParam.setPolicyId(mAdContentInfo.getPolicyId());
        adReportParam.setExpire(mAdContentInfo.getExpire());
        adReportParam.setMonUrl(mAdContentInfo.getMonUrl());
        adReportParam.setClickMonUrl(mAdContentInfo.getClickMonUrl());
        return adReportParam;
    }

}
