package com.ju.component.publicbusiness.detail.component.ad;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.log.ILogReportService;
import com.ju.component.publicbusiness.detail.component.pay.IDetailPayService;
import com.ju.component.publicbusiness.detail.component.pay.bean.DetailPayParam;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.utils.DetailVipDataUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.view.IViewManager;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.video.play.model.ADInfo;
import com.ju.view.exposure.IExposureInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Shows the ad count-down tip with an optional VIP purchase prompt, handles remote keys during
 * ads, and reports tip exposure once per showing.
 */
public class DetailADTipComponent extends DetailBaseComponent{
    public final static String TAG = "DetailADTipComponent";

    /**
     * Time of the latest count-down tick; it is used as the show time in the exposure report.
     */
    private long mShowTs;

    public DetailADTipComponent() {}

    /**
     * Cleared on ad start and on every hide, and set after the first report while the tip is
     * shown.
     */
    private boolean isShowExposureReported = false;

    @Override
    public void beforeVideoPlay(BasePlayInfo info, boolean codeChange, boolean restart, long position){
        super.beforeVideoPlay(info, codeChange, restart, position);
        // A tip from the previous video never carries over; this hide starts no trace.
        hideADView(false);
        if (codeChange) {
            requestVideoDetail();
        }
    }

    private void requestVideoDetail() {
        TileShowBean item = mPlayingContext.getTileInfo();
        if (item != null) {
            mPlayingContext.getVideoDetailDataManager().startLoadDetail(item);
        }
    }

    @Override
    public void onAdStart() {
        LogUtil.i(TAG, "onAdStart ");
        isShowExposureReported = false;
    }

    @Override
    public void onAdEnd(boolean abortPlay, boolean isVideoInterrupt) {
        LogUtil.i(TAG, "onAdEnd ");
        hideADView(true);
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only key-down is handled; every other action returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            AIPlayerVideoView videoView = getVideoView();
            // While an ad plays, every key goes to onAdKeyEvent, and keys it does not handle
            // return false.
            if (videoView != null && videoView.isAdPlaying()) {
                return onAdKeyEvent(keyCode, event);
            }
            // Outside ads, center and enter go to adEnter; a missing view means not consumed.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                return videoView != null && videoView.adEnter();
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return onKeyBack(event);
            }
        }
        return false;
    }

    private boolean onAdKeyEvent(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            // Up, down and left are not consumed during ads, so they reach other handlers.
            case KeyEvent.KEYCODE_DPAD_UP:
                ret = false;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                ret = false;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                ret = false;
                break;
            // Menu is always consumed during ads, even with no video view.
            case KeyEvent.KEYCODE_MENU: {
                AIPlayerVideoView videoView = getVideoView();
                if (videoView != null) {
                    videoView.adEnter();
                }
                ret = true;
                break;
            }
            case KeyEvent.KEYCODE_BACK:
                ret = onKeyBack(event);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                ret = onKeyRight();
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Enter starts payment only when payment is allowed and the tip is visible;
                // otherwise it goes to the ad.
                if (canStartPay() && isViewShow()) {
                    startPay();
                    ret = true;
                } else {
                    AIPlayerVideoView videoView = getVideoView();
                    ret = videoView != null && videoView.adEnter();
                }
                break;
        }
        return ret;
    }

    /**
     * Payment is allowed only if the content is not cross-license without cross-VIP support, both
     * VIP ids are valid, and an ad is playing.
     */
    private boolean canStartPay() {
        boolean isCrossLicense = isCrossLicense();
        boolean isSupportCrossVip = isSupportCrossVip();
        boolean isSupportVip = isCurrentValidVip();
        LogUtil.d(TAG, "canStartPay isCrossLicense : ", isCrossLicense,
                " , isSupportCrossVip : ", isSupportCrossVip,
                " , isSupportVip : ", isSupportVip);
        if (isCrossLicense && !isSupportCrossVip) {
            return false;
        }
        if(!isSupportVip){
            return false;
        }
        AIPlayerVideoView videoView = getVideoView();
        boolean adPlaying = videoView != null && videoView.isAdPlaying();
        LogUtil.d(TAG, "canStartPay  adPlaying : ", adPlaying);
        return adPlaying;
    }

    private boolean isCurrentValidVip() {
        String vipId = getVipId();
        String packageId = getPackageVipId();
        // The literal string "null" counts as missing, the same as empty.
        boolean isVipIdValid = !TextUtils.isEmpty(vipId) && !"null".equals(vipId) ;
        boolean isPackageId = !TextUtils.isEmpty(packageId) && !"null".equals(packageId);
        return isVipIdValid && isPackageId;
    }

    private void startPay(){
        IDetailPayService detailPayService = getComponentService(IDetailPayService.class);
        if (detailPayService != null) {
            ILogReportService logReportService = getComponentService(ILogReportService.class);
            if (logReportService != null) {
                logReportService.reportPlayerTip203000(getCurrentView(), 1001,  getAdTipContentParams());
            }
            DetailPayParam detailPayParam = new DetailPayParam();
            // 1001 is the same origin code passed to the click and exposure reports.
            detailPayParam.payOrigin = 1001;
            detailPayService.startPay(detailPayParam);
        }
    }

    private View getCurrentView() {
        View currentView = null;
        if (mViewManager != null) {
            IDetailADTipView tipView = mViewManager.getView(this, IDetailADTipView.class);
            if (tipView != null) {
                currentView = tipView.getView();
            }
        }
        return currentView;
    }

    private boolean onKeyBack(KeyEvent event) {
        AIPlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return false;
        }
        ADInfo adInfo = videoView.getADInfo();
        // When the ad is not flagged skippable, adSkip is tried first. After that come the
        // click-through ad, then the pause ad; the first one that succeeds consumes the key.
        boolean adCanSkip = videoView.isAdPlaying() && adInfo != null && adInfo.canSkip;
        LogUtil.d(TAG, "handleKeycodeBack adCanRightSkip=", adCanSkip);
        if (!adCanSkip && videoView.adSkip()) {
            LogUtil.i(TAG, "handleKeycodeBack adSkip");
            return true;
        }
        if (videoView.hideClickThroughAd()) {
            LogUtil.i(TAG, "handleKeycodeBack hideClickThroughAd");
            return true;
        }
        if (videoView.hidePauseAd()) {
            LogUtil.i(TAG, "handleKeycodeBack hide pause ad");
            return true;
        }
        return false;
    }

    private boolean onKeyRight() {
        AIPlayerVideoView videoView = getVideoView();
        boolean isSkip = videoView != null && isRightSkipAD(videoView);
        if (isSkip) {
            LogUtil.i(TAG, "rightKeyDownSkipAd ADCanSkipFlag");
            if (videoView.skipAd()) {
                LogUtil.i(TAG, "rightKeyDownSkipAd skipAd--");
                // The flag is cleared after a successful skip, so isRightSkipAD is false for the
                // next press.
                videoView.setADCanSkipFlag(false);
                hideADView(true);
                return true;
            }
        }
        return false;
    }

    /**
     * 判断右键是否可以跳过当前广告
     */
    private boolean isRightSkipAD(AIPlayerVideoView videoView) {
        if (videoView == null) {
            return false;
        }
        ADInfo adInfo = videoView.getADInfo();
        boolean ret = videoView.isAdPlaying() && adInfo != null && videoView.isADCanSkipFlag();
        LogUtil.d(TAG, "isRightSkipAD result ", ret);
        return ret;
    }

    @Override
    public void onAdDownCountChanged(int countDown) {
        LogUtil.d(TAG, "onAdDownCountChanged ", countDown);
        // Stamped on every tick; the exposure report uses the stamp current when the tip is first
        // shown.
        mShowTs = SystemTimeBean.Helper.currentTimeMillis();
        // For cross-license content showTip is false, but the plain count-down is still shown.
        boolean showTip = !isCrossLicense() && canStartPay();
        String promotionDesc = null;
        String tips = null;
        if (showTip) {
            tips = getAdTips();
            promotionDesc = getPromotionShortDesc();
        }
        LogUtil.i(TAG, "showAdTip ", showTip);
        // A plain count-down passes 0 and false for the skip count-down.
        showADView(showTip, tips, promotionDesc, countDown, 0, false);
    }

    @Override
    public void onAdCanSkipDownCountChanged(int countDown, int canSkipCountDown) {
        super.onAdCanSkipDownCountChanged(countDown, canSkipCountDown);
        LogUtil.i(TAG, "onAdCanSkipDownCountChanged ", countDown);
        String promotionDesc = null;
        String tips = null;
        boolean showTip = !isCrossLicense() && canStartPay();
        if (showTip) {
            tips = getAdTips();
            promotionDesc = getPromotionShortDesc();
        }
        showADView(showTip, tips, promotionDesc, countDown, canSkipCountDown, true);
    }

    private void showADView(boolean showTip, String tips, String promotionDesc, int downCountDown, int canSkipDownCount, boolean isCanSkipDown) {
        // mHidePreviewTip overrides every update and hides the tip.
        if (mHidePreviewTip) {
            LogUtil.d(TAG, "showADView mHidePreviewTip", mHidePreviewTip);
            hideADView(true);
            return;
        }
        if (mManager != null) {
            IViewManager viewManager = mManager.getViewManager();
            if (viewManager != null) {
                IDetailADTipView adTipView = viewManager.getView(this, IDetailADTipView.class);
                if (adTipView != null) {
                    adTipView.initTip(mScreenStatus);
                    if (showTip) {
                        adTipView.updateCountDown(tips,
                                promotionDesc,
                                String.valueOf(downCountDown),
                                canSkipDownCount,
                                isCanSkipDown,
                                isFullScreenStatus());
                    } else {
                        adTipView.updateCrossLicenseCountDown(String.valueOf(downCountDown), canSkipDownCount, isCanSkipDown);
                    }
                    // showView is called only when the tip is not already shown; later ticks just
                    // update it.
                    if (!viewManager.isViewShown(this, IDetailADTipView.class)) {
                        viewManager.showView(this, IDetailADTipView.class, adTipView);
                    }
                }
            }
        }
        //曝光只上报一次
        if (isViewShow() && !isShowExposureReported) {
            View currentView = getCurrentView();
            if (currentView != null) {
                ILogReportService logReportService = getComponentService(ILogReportService.class);
                if (logReportService != null) {
                    String contentParams = getAdTipContentParams();
                    IExposureInfo info = logReportService.updatePlayerTipExposureLog(mShowTs, 1001, contentParams);
                    currentView.setTag(IdHelp.getViewDataTag(), info);
                }
            }
            isShowExposureReported = true;
            mPlayingContext.startTrace();
        }
    }

    private void hideADView(boolean isStartTrace) {
        if (mManager != null) {
            IViewManager viewManager = mManager.getViewManager();
            if (viewManager != null) {
                // Every hide resets the exposure flag, so the next showing reports again.
                viewManager.dismissView(this, IDetailADTipView.class);
            }
        }
        if (isStartTrace) {
            //上报
            mPlayingContext.startTrace();
        }
        isShowExposureReported = false;
    }

    private boolean isViewShow() {
        // mManager must be non-null here; unlike showADView, this method does not check it.
        IViewManager viewManager = mManager.getViewManager();
        return viewManager != null && viewManager.isViewShown(this, IDetailADTipView.class);
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus, boolean preScreenStatus) {
        super.onSwitchScreenStatus(screenStatus, preScreenStatus);
        LogUtil.i(TAG, "onSwitchScreenStatus: ");
        if (mHidePreviewTip) {
            hideADView(true);
            return;
        }
        if (isViewShow() && mManager != null) {
            IViewManager viewManager = mManager.getViewManager();
            if (viewManager != null) {
                IDetailADTipView adTipView = viewManager.getView(this, IDetailADTipView.class);
                if (adTipView != null) {
                    adTipView.updateAdShowState(screenStatus);
                }
            }
        }
    }

    private boolean isCrossLicense() {
        String venderId = getVenderId();
        // Cross-license means the vendor id is cross-license and the data manager reports no
        // cross-VIP support.
        return DetailVipDataUtils.isCrossLicense(venderId)
               && !mPlayingContext.getVideoDetailDataManager().isSupportCrossVip();
    }

    private String getAdTips() {
        VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
        return DetailVipDataUtils.getAdTips(ResourceUtils.getContext(), vipPayDataInfo);
    }

    private String getAdTipContentParams() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // For example, tips "X" gives {"copywriting":"X"}.
        map.put("copywriting", getAdTips());
        return new JSONObject(map).toString();
    }


    private String getPromotionShortDesc(){
        VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
        // Returns an empty string when there is no pay data.
        return vipPayDataInfo != null ? vipPayDataInfo.promotionShortDesc : "";
    }

    public boolean isSupportCrossVip() {
        // Only a value of exactly 1 means supported; a missing response means not supported.
        if (getDetailResp() != null && getDetailResp().supportCrossVip == 1) {
            return true;
        }
        return false;
    }
}
