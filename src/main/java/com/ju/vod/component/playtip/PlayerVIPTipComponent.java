/*
 * Base for detail-page tips that lead the user into a pay flow. It registers itself as the VIP tip
 * service when its view is created and unregisters on destroy. In onStart it resolves the view
 * manager, player container and data manager, and it turns a confirm-key press into a pay start.
 * Subclasses decide through canStartPay whether a press counts, and they supply the click extra
 * and log element used for reporting. startPay chooses between a VIP purchase and a per-program
 * purchase, reports the button click, and then passes the entry parameters to the pay service.
 */
package com.ju.vod.component.playtip;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.component.payment.IPriceService;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.ILogService;
import com.ju.vod.service.IPayService;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.view.IViewManager;

public abstract class PlayerVIPTipComponent extends VideoDetailBaseComponent implements IPlayerVipTipService{
    protected VodDetailVideoFrameContainer mPlayerContainer;
    protected VideoDetailDataManager mDataManager;
    protected IViewManager mViewManager;
    /**
     * Written by other components through the service; in this class it is only printed to the
     * debug log in startPay.
     */
    protected boolean isPlayOpenScreenAd;
    /**
     * Pairs an initial key-down with its key-up, so an up whose down was not seen here cannot
     * start a pay flow.
     */
    private boolean isKeyDown;

    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        DetailServiceManager serviceManager = getServiceManager();
        if (null != serviceManager) {
            serviceManager.registerService(IPlayerVipTipService.class, this);
        }
    }

    @Override
    public void onDestroy() {
        DetailServiceManager serviceManager = getServiceManager();
        if (null != serviceManager) {
            serviceManager.unregisterService(IPlayerVipTipService.class);
        }
        super.onDestroy();
    }

    /**
     * 在子类重载时注意调用super.onStart()
     */
    @Override
    public void onStart() {
        super.onStart();
        // When the manager or its context is missing, the fields stay null; startPay then returns
        // early because mDataManager is null.
        if (null != mManager) {
            mViewManager = mManager.getViewManager();
            if (null != mViewManager) {
                mPlayerContainer = mViewManager.getPlayerView();
            }
            if (mManager.getVideoDetailContext() != null) {
                mDataManager = mManager.getVideoDetailContext().getVideoDetailDataManager();
            } else {
                LogUtil.e("VideoDetailBaseComponent", "onStart mManager.getVideoDetailContext() is null");
            }
        } else {
            LogUtil.e("VideoDetailBaseComponent", "onStart ComponentManager is null");
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            // Only the first down (repeat count 0) arms the flag; auto-repeats while the key is
            // held are ignored.
            if(event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                isKeyDown = true;
            }
            // The up event clears the flag, so each press calls handleEnterKeyUp at most once; its
            // result is returned directly and super never sees this up event.
            if (event.getAction() == KeyEvent.ACTION_UP && isKeyDown) {
                isKeyDown = false;
                // The key path always passes false; how that flag is used is left to the
                // subclass's canStartPay.
                return handleEnterKeyUp(false);
            }
        }
        return super.onDispatchKeyEvent(event);
    }

    @Override
    public boolean handleEnterKeyUp(boolean canJumpToVipPage) {
        // When no service manager or log service is available, extra stays empty and startPay
        // later fills in the default common parameters.
        if (getVideoView() != null && canStartPay(canJumpToVipPage)) {
            String extra = "";
            DetailServiceManager serviceManager = getServiceManager();
            if (null != serviceManager) {
                final ILogService iLogService =
                        serviceManager.getService(ILogService.class);
                if (null != iLogService){
                    String videoId = VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager);
                    // The click report's return value becomes the element bean's common parameter,
                    // which the button report in startPay then carries.
                    extra = iLogService.vodDetailClickReport(getClickExtra(),videoId);
                }
            }
            LogElementBean elementBean = getElementBean();
            if (elementBean != null) {
                elementBean.setCommonParam(extra);
            }
            startPay(getClickExtra(), elementBean, false);
            return true;
        }
        return false;
    }

    @Override
    public void setPlayOpenScreenAd(boolean isPlayOpenScreenAd) {
        this.isPlayOpenScreenAd = isPlayOpenScreenAd;
    }

    protected abstract boolean isViewShown();

    protected abstract String getClickExtra();

    protected abstract boolean canStartPay(boolean canJumpToVipPage);

    protected abstract LogElementBean getElementBean();

    /**
     * Returns without reporting or paying if there is no video info or data manager.
     */
    protected void startPay(String clickExtra, LogElementBean elementBean, boolean isFromTip) {
        BasePlayInfo videoInfo = getPlayerVideoInfo();
        if (videoInfo == null || mDataManager == null) {
            return;
        }
        String vipId = mDataManager.getVipId();
        String businessType = "1010";
        String from = "1001";
        String videoId = VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager);
        // A multi-pay video source or a single-pay buy type switches the reported ID from the VIP
        // ID to the program ID and uses the alternate business type.
        if (ContentDetailUtils.isMultiPayVideo(mDataManager.getVideoSourceItem(videoId))
                || ContentDetailUtils.isSinglePayMedia(getBuyType())) {
            vipId = mDataManager.getProgramId();
            businessType = "98111";
        }
        if (elementBean != null) {
            elementBean.setVideoId(videoId);
            // A click-report value the caller already set is kept for the button report.
            if (TextUtils.isEmpty(elementBean.getCommonParam())) {
                elementBean.setCommonParam(VideoDetailUtils.getLogCommonParams(mDataManager, -1));
            }
        }
        LogUtil.d("VideoDetailBaseComponent", "isPlayOpenScreenAd: ", isPlayOpenScreenAd);
        VodLogReportUtils.reportButton_203000V2(Product.VOD,
                businessType,
                vipId,
                from,
                videoInfo.getProgramId(),
                clickExtra,
                getPreviousRecInfo(),
                getBackgroundUrl(),
                elementBean);

        DetailServiceManager serviceManager = getServiceManager();
        if (null != serviceManager) {
            IPayService iPayService = serviceManager.getService(IPayService.class);
            if (null != iPayService) {
                VideoDetailDataManager dataManager = getDataManager();
                // Pay entry parameters come from getDataManager(), a separate lookup from the
                // mDataManager field checked above; an empty string is passed when it returns
                // null.
                String params = dataManager != null ? dataManager.getPayEntryParams(clickExtra, videoId) : "";
                boolean isPlayDefinitionGuideAd = false;
                boolean startPlayAfterPaySuccess = false;
                // Pay starts with playback not resumed after success and with isFromTip passed
                // through; only when the pay service exists is the series manager told that a jump
                // to pay happened.
                iPayService.startPay(false, params, elementBean, startPlayAfterPaySuccess,
                        false, isFromTip, isPlayDefinitionGuideAd);
                if (mVideoSeriesManager != null) {
                    mVideoSeriesManager.updateVideoJumpToPay();
                }
            }
        }
    }

    /**
     * Returns null when no service manager or price service is registered, so callers must check.
     */
    protected VipPayDataInfo getPayDataInfo() {
        DetailServiceManager serviceManager = getServiceManager();
        if (null != serviceManager) {
            IPriceService iPriceService = serviceManager.getService(IPriceService.class);
            if (null != iPriceService) {
                return iPriceService.getPayDataInfo();
            }
        }
        return null;
    }

    /**
     * Returns null until onStart has resolved the data manager.
     */
    protected VodContentDetailResp getDetailResp() {
        return mDataManager != null ? mDataManager.getDetailResp() : null;
    }
}
