package com.ju.vod.component.playtip.ad;

import android.view.KeyEvent;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.video.play.model.ADInfo;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.component.playtip.PlayerVIPTipComponent;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;

/**
 * Shows the ad count-down over the player while a header ad plays, with the VIP prompt where the
 * content allows it; enter starts the VIP purchase while the tip is shown. The tip goes away when
 * the ad ends.
 */
public class PlayerAdTipComponent extends PlayerVIPTipComponent {

    private static final String TAG = "PlayerAdTipComponent";

    private final PlayerAdTipView.AdTipListener mTipListener = new PlayerAdTipView.AdTipListener() {
        @Override
        public boolean isSinglePay() {
            return ContentDetailUtils.isSinglePayMedia(getBuyType());
        }

        @Override
        public boolean isPlayOpenScreenAd() {
            return isPlayOpenScreenAd;
        }

        @Override
        public boolean isCrossLicense() {
            return PlayerAdTipComponent.this.isCrossLicense();
        }

        @Override
        public boolean isSupportCrossVip() {
            return PlayerAdTipComponent.this.isSupportCrossVip();
        }

        @Override
        public boolean isSupportVip() {
            return !isSingleDetail();
        }

        @Override
        public CardExposureLog getExposureLogInfo() {
            return null;
        }
    };

    @Override
    public void onAdStart() {
        super.onAdStart();
        LogUtil.i(TAG, "onAdStart");
    }

    @Override
    public void onAdDownCountChanged(int downCount) {
        super.onAdDownCountChanged(downCount);
        LogUtil.d(TAG, "onAdDownCountChanged ", downCount);
        IPlayerAdTipView tipView = prepareTipView();
        if (tipView != null) {
            tipView.updateAdCount(downCount);
            showTipView(tipView);
        }
    }

    @Override
    public void onAdCanSkipDownCountChanged(int downCount, int skipSeconds) {
        super.onAdCanSkipDownCountChanged(downCount, skipSeconds);
        LogUtil.d(TAG, "onAdCanSkipDownCountChanged ", downCount, " ", skipSeconds);
        IPlayerAdTipView tipView = prepareTipView();
        if (tipView != null) {
            tipView.updateSkipAdCount(downCount, skipSeconds);
            showTipView(tipView);
        }
    }

    @Override
    public void onAdEnd(boolean isSkip, boolean isFullScreen) {
        super.onAdEnd(isSkip, isFullScreen);
        LogUtil.i(TAG, "onAdEnd");
        hideTipView();
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus) {
        super.onSwitchScreenStatus(screenStatus);
        IPlayerAdTipView tipView = getTipView();
        if (tipView != null && isViewShown()) {
            tipView.initTip(screenStatus);
            tipView.setAdTip(getVipDataInfo());
        }
    }

    /**
     * The tip is set up afresh when it is not shown yet; later ticks only update the count.
     */
    private IPlayerAdTipView prepareTipView() {
        PlayerVideoView videoView = getVideoView();
        if (videoView == null || !videoView.isAdPlaying()) {
            return null;
        }
        IPlayerAdTipView tipView = getTipView();
        if (tipView != null && !isViewShown()) {
            StatusManager.ScreenStatus screenStatus = getScreenStatus();
            tipView.setTipListener(mTipListener);
            tipView.initTip(screenStatus != null ? screenStatus : StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
            tipView.setAdTip(getVipDataInfo());
        }
        return tipView;
    }

    /**
     * Right key during a skippable ad skips it and removes the tip; returns whether it skipped.
     */
    @Override
    public boolean rightKeyDownSkipAd(PlayerVideoView videoView, int keyCode) {
        if (videoView == null || keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        ADInfo adInfo = videoView.getADInfo();
        if (videoView.isAdPlaying() && adInfo != null && videoView.isADCanSkipFlag() && videoView.skipAd()) {
            LogUtil.i(TAG, "rightKeyDownSkipAd skipAd");
            videoView.setADCanSkipFlag(false);
            hideTipView();
            return true;
        }
        return false;
    }

    private IPlayerAdTipView getTipView() {
        return mViewManager != null ? mViewManager.getView(this, IPlayerAdTipView.class) : null;
    }

    private void showTipView(IPlayerAdTipView tipView) {
        if (mViewManager == null || isViewShown()) {
            return;
        }
        boolean showSuccess = mViewManager.showView(this, IPlayerAdTipView.class, tipView);
        LogUtil.i(TAG, "showTipView showSuccess", showSuccess);
    }

    private void hideTipView() {
        if (mViewManager != null && isViewShown()) {
            mViewManager.dismissView(this, IPlayerAdTipView.class);
        }
    }

    private boolean isCrossLicense() {
        return StatInfoGeneratorUtil.isCrossLicense(getVendorId());
    }

    private boolean isSupportCrossVip() {
        return mDataManager != null && mDataManager.isSupportCrossVip();
    }

    @Override
    protected boolean isViewShown() {
        return mViewManager != null && mViewManager.isViewShown(this, IPlayerAdTipView.class);
    }

    @Override
    protected String getClickExtra() {
        return "广告提示";
    }

    /**
     * Payment starts from the tip only while an ad plays and the tip offers VIP: not for
     * cross-license content without cross-VIP support, nor for single-pay content.
     */
    @Override
    protected boolean canStartPay(boolean canJumpToVipPage) {
        PlayerVideoView videoView = getVideoView();
        if (videoView == null || !videoView.isAdPlaying() || !isViewShown()) {
            return false;
        }
        if (isCrossLicense() && !isSupportCrossVip()) {
            return false;
        }
        return mTipListener.isSupportVip() && !mTipListener.isSinglePay();
    }

    @Override
    protected LogElementBean getElementBean() {
        IPlayerAdTipView tipView = getTipView();
        if (tipView == null) {
            return null;
        }
        View containerView = tipView.getContainerView();
        return containerView != null ? new LogElementBean("VIP", containerView, "vip_guide_view_ele", tipView.getLogContentParam()) : null;
    }
}
