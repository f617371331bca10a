/*
 * Decides, at first frame or ad start, whether to open a half-screen VIP pay dialog, using the
 * per-VIP counters in HalfPayStrategyManager. It registers itself as IHalfScreenPayService in
 * onCreateView and unregisters in onDestroy. onStart must run before any check, since it supplies
 * the data manager and series manager that the checks read. A show attempt resets the counters
 * against the current strategy, then runs the guards in needShowPayDialog and the strategy rules
 * in isInvalidStrategy. On success it records the show time, consumes one display and starts the
 * dialog through IPayService.
 */
package com.ju.vod.component.pay;

import android.text.TextUtils;

import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.util.SystemTime;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.payment.IPriceService;
import com.ju.vod.component.playtip.account.IPlayerAccountTipService;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IPayService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.view.IViewManager;

/**
 * 半屏支付组件
 */
public class HalfScreenPayComponent extends VideoDetailBaseComponent implements IHalfScreenPayService {
    private static final String TAG = "HalfScreenPayComponent";
    /**
     * 按时间间隔展示
     */
    public static final int DISPLAY_INTERVAL_TYPE_TIME = 0;
    /**
     * 按间隔次数展示
     */
    public static final int DISPLAY_INTERVAL_TYPE_NUMBER = 1;
    /**
     * 触发条件：需要付费才触发
     */
    public static final int TRIGGER_CONDITION_NEED_FEE = 2;

    /**
     * 是否显示
     */
    private boolean isShown = false;

    /**
     * 用于缓存是否显示过
     */
    private boolean hasShown = false;

    /**
     * Null until onStart; with no data manager a show attempt returns early and the query returns
     * false unless a dialog was already started.
     */
    private VideoDetailDataManager mDataManager;

    /**
     * Null until onStart; needShowPayDialog returns false without it.
     */
    private VideoSeriesManager mVideoSeriesManager;

    @Override
    public void onCreateView(ComponentManager componentManage) {
        super.onCreateView(componentManage);
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.registerService(IHalfScreenPayService.class, this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mManager != null) {
            IViewManager viewManager = mManager.getViewManager();
            if (viewManager != null) {
                mPlayerContainer = viewManager.getPlayerView();
            }
            IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
            if (videoDetailContext != null) {
                mDataManager = videoDetailContext.getVideoDetailDataManager();
                mVideoSeriesManager = videoDetailContext.getVideoSeriesManager();
            } else {
                LogUtil.e(TAG, "onStart videoDetailContext is null");
            }
        } else {
            LogUtil.e(TAG, "onStart ComponentManager is null");
        }
    }

    @Override
    public void onDestroy() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.unregisterService(IHalfScreenPayService.class);
        }
        super.onDestroy();
    }

    @Override
    public void onFirstFrameStart() {
        // Mini short videos never get the half-screen pay dialog from either trigger.
        if (isMiniShortVideo()) {
            return;
        }
        showHalfScreenPayDialog();
    }

    @Override
    public void onAdStart() {
        if (isMiniShortVideo()) {
            return;
        }
        showHalfScreenPayDialog();
    }

    private boolean isMiniShortVideo() {
        return mDataManager != null && mDataManager.isMiniShortVideo();
    }

    @Override
    public void showHalfScreenPayDialog() {
        LogUtil.d(TAG, "showHalfScreenPayDialog isShown :", isShown);
        if (mDataManager == null) {
            return;
        }
        // isShown is set once a strategy and VIP id are found and is never cleared in this class,
        // so each instance evaluates at most one show, whichever caller comes first.
        if (isShown) {
            return;
        }
        MarketCouponInfo.DataInfo payStrategy = mDataManager.getPayStrategy(1);
        if (payStrategy == null) {
            LogUtil.d(TAG, "showHalfScreenPayDialog payStrategy is null");
            return;
        }

        String currentVipId = mDataManager.getVipId();
        if (TextUtils.isEmpty(currentVipId)) {
            LogUtil.d(TAG, "showHalfScreenPayDialog vipId is null");
            return;
        }
        // The reset runs before the checks so they read counters built from the current strategy.
        // The force flag is then cleared so the forced reset happens only once.
        HalfPayStrategyManager.resetStrategy(currentVipId,payStrategy);
        HalfPayStrategyManager.setIsSTROff(false);
        // Set before the decision, so a failed check also blocks later attempts.
        isShown = true;
        boolean needShowPayDialog = needShowPayDialog(payStrategy, currentVipId);
        if (needShowPayDialog) {
            hasShown = true;
            LogUtil.i(TAG, "showHalfScreenPayDialog success  vipId :", currentVipId);
            // The display time is stored in seconds, matching the minute-to-second comparison in
            // isInvalidStrategy.
            HalfPayStrategyManager.setLastDisplayTime(currentVipId, SystemTime.currentTimeSeconds());
            HalfPayStrategyManager.decreaseDisplayTotalTime(currentVipId);
            IPayService payDialogService = getComponentService(IPayService.class);
            if (payDialogService != null) {
                payDialogService.startPayDialog(ResourceUtils.getString(R.string.vod_imp_half_pay_active), 1, false, null, false, false);
            }
        }
    }

    @Override
    public boolean needShowHalfPayDialog() {
        // Once a dialog has been started this answers true without rechecking. Otherwise it runs
        // the full check, which can also advance the number-interval countdown as a side effect.
        if (hasShown) {
            return true;
        }
        if (mDataManager != null) {
            MarketCouponInfo.DataInfo payStrategy = mDataManager.getPayStrategy(1);
            String currentVipId = mDataManager.getVipId();
            if (payStrategy != null && !TextUtils.isEmpty(currentVipId)) {
                return needShowPayDialog(payStrategy, currentVipId);
            }
        }
        return false;

    }

    /**
     * Guards run before the strategy rules, and each returns false: no series manager, a multi-pay
     * item, a user key press, full-screen or single detail, an account restriction, or VIP offline
     * status 1. The strategy decides only when all of them pass.
     */
    private boolean needShowPayDialog(MarketCouponInfo.DataInfo payStrategy, String currentVipId) {
        if (mVideoSeriesManager == null) {
            LogUtil.d(TAG, "needShowPayDialog mVideoSeriesManager == null");
            return false;
        }
        if (ContentDetailUtils.isMultiPayVideo(getPlayingWatchItem())) {
            return false;
        }
        if (HalfPayStrategyManager.isHasUserPressKey()) {
            LogUtil.d(TAG, "needShowPayDialog hasUserPressKey");
            return false;
        }
        if (isFullScreenOrSingle()) {
            return false;
        }
        if (isAccountRestrict()) {
            LogUtil.d(TAG, "needShowPayDialog AccountRestrictDialog is showing");
            return false;
        }
        VipPayDataInfo payDataInfo = getVipPayDataInfo();
        if (payDataInfo != null && payDataInfo.vipOfflineStatus == 1) {
            LogUtil.d(TAG, "needShowPayDialog vipPayDataInfo is offline");
            return false;
        }
        return !isInvalidStrategy(payStrategy, currentVipId);

    }

    /**
     * Returns true when the popup must not be shown. Only cashierForm 1 can pass. Then the playing
     * episode must exist, a paid-only trigger rejects free episodes, and at least one display must
     * remain before the interval rules apply.
     */
    private boolean isInvalidStrategy(MarketCouponInfo.DataInfo payStrategy, String currentVipId) {
        if (payStrategy == null) {
            LogUtil.d(TAG, "needShowPayDialog payStrategy is ", payStrategy == null);
            return true;
        }
        if (payStrategy.cashierForm == 1) {//半屏支付
            VodContentDetailResp.VideoSourceItem sourceItem = mDataManager.getVideoSourceItem(mVideoSeriesManager.getPlayingIndex());
            if (sourceItem == null) { //增加容错处理
                LogUtil.d(TAG, "needShowPayDialog sourceItem == null");
                return true;
            }

            if (payStrategy.triggerCondition == TRIGGER_CONDITION_NEED_FEE) {//免费剧集不触发
                int fee = ContentDetailUtils.getVideoItemFee(sourceItem);
                if (fee == 0) {
                    LogUtil.d(TAG, "needShowPayDialog play free series triggerCondition=", payStrategy.triggerCondition);
                    return true;
                }
            }
            int mDisplayTotalTime = HalfPayStrategyManager.getDisplayTotalTime(currentVipId);
            LogUtil.d(TAG, "needShowPayDialog mDisplayTotalTime=", mDisplayTotalTime);
            if (mDisplayTotalTime <= 0) {
                return true;
            }
            // Time rule: the interval is in minutes and the elapsed time in seconds. With interval
            // 30 the threshold is 1800 s; last shown at 1000 and now 2500 gives 1500, so the popup
            // is skipped.
            long currentTime = SystemTime.currentTimeSeconds();
            long mLastDisplayTime = HalfPayStrategyManager.getLastDisplayTime(currentVipId);
            LogUtil.d(TAG, "needShowPayDialog timeInterval currentTime=", currentTime, ", mLastDisplayTime=", mLastDisplayTime, ",diff=", currentTime - mLastDisplayTime, ", popupDisplayInterval=", payStrategy.popupDisplayInterval);
            //timeInterval
            if (payStrategy.popupDisplayIntervalType == DISPLAY_INTERVAL_TYPE_TIME
                    && (currentTime - mLastDisplayTime < payStrategy.popupDisplayInterval * 60L)) {
                LogUtil.d(TAG, "needShowPayDialog timeInterval popupDisplayInterval=", payStrategy.popupDisplayInterval);
                return true;
            }
            // Number rule: after a reset the countdown equals the interval. With interval 2,
            // countdown 2 is not below 2, so it drops to 1 and the popup shows. Then 1 drops to 0
            // and 0 drops to -1, which wraps back to 2, and both are skipped. The next evaluation
            // shows again.
            int mDisplaySpaceNumber = HalfPayStrategyManager.getDisplaySpaceNumber(currentVipId);
            LogUtil.d(TAG, "needShowPayDialog numberInterval mDisplaySpaceNumber=", mDisplaySpaceNumber, ", popupDisplayInterval=", payStrategy.popupDisplayInterval);
            //numberInterval
            if (payStrategy.popupDisplayIntervalType == DISPLAY_INTERVAL_TYPE_NUMBER && mDisplaySpaceNumber < payStrategy.popupDisplayInterval) {
                LogUtil.d(TAG, "needShowPayDialog timeInterval popupDisplayInterval=", payStrategy.popupDisplayInterval);
                HalfPayStrategyManager.setDisplaySpaceNumber(currentVipId, --mDisplaySpaceNumber);
                if (mDisplaySpaceNumber < 0) {
                    HalfPayStrategyManager.setDisplaySpaceNumber(currentVipId, payStrategy.popupDisplayInterval);
                }
                return true;
            }
            // The countdown also advances on the passing path, for either interval type.
            HalfPayStrategyManager.setDisplaySpaceNumber(currentVipId, --mDisplaySpaceNumber);
            if (mDisplaySpaceNumber < 0) {
                HalfPayStrategyManager.setDisplaySpaceNumber(currentVipId, payStrategy.popupDisplayInterval);
            }
        } else {
            LogUtil.d(TAG, "needShowPayDialog payStrategy is ", payStrategy == null);
            return true;
        }
        return false;
    }

    /**
     * True, which suppresses the popup, when the detail page is not needed, the content is a
     * single detail, or the player is in full screen. mDataManager must be non-null here, and both
     * callers ensure it.
     */
    private boolean isFullScreenOrSingle() {
        boolean needShowDetail = mDataManager.needShowDetail();
        //是否是打包内容
        boolean isSingleDetail = mDataManager.isSingleDetail();
        LogUtil.d(TAG, "needShowPayDialog needShowDetail=", needShowDetail, ",isSingleDetail=", isSingleDetail, "--isFullScreen--", isFullScreen());
        return !needShowDetail || isSingleDetail || isFullScreen();
    }

    /**
     * Returns null when the price service is unavailable, which lets the offline check pass.
     */
    private VipPayDataInfo getVipPayDataInfo() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IPriceService priceService = serviceManager.getService(IPriceService.class);
            if (priceService != null) {
                return priceService.getPayDataInfo();
            }
        }
        return null;
    }

    /**
     * A missing account-tip service counts as no restriction, so it never blocks the popup.
     */
    private boolean isAccountRestrict() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IPlayerAccountTipService playerAccountTipService = serviceManager.getService(IPlayerAccountTipService.class);
            if (playerAccountTipService != null) {
                return playerAccountTipService.isAccountRestrict();
            }
        }
        return false;
    }
}
