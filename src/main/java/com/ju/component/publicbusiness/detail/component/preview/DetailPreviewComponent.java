/*
 * Shows or hides the trial-viewing tip over the player as player callbacks arrive, and starts
 * payment from it. onFirstFrameStart, onPreviewStateChanged, screen switches and onViewCanBeShown
 * all go through checkPreviewIfNeedShow, which shows the tip only after the first frame and only
 * while the video or the frame-beauty service is in preview. showView builds the tip text with
 * getPreviewTips, which also stores the preview limit in mPreviewTime; onPositionChange later uses
 * that value to pause full-screen dialog-pay playback ten seconds before the limit. The confirm
 * key (a down then an up, tracked by isKeyDown) or the tip's button calls handleEnterKeyUp to
 * start payment. onPreviewComplete marks the play status, then either moves playback on or starts
 * payment. The component registers itself as IDetailPreviewService and also decides the vendor
 * "1013" 4K preview checks and their end toast.
 */
package com.ju.component.publicbusiness.detail.component.preview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.DetailPlayStatusInfo;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.iqiyi.IDetailFrameBeautyService;
import com.ju.component.publicbusiness.detail.component.log.ILogReportService;
import com.ju.component.publicbusiness.detail.component.pay.IDetailPayService;
import com.ju.component.publicbusiness.detail.component.pay.bean.DetailPayParam;
import com.ju.component.publicbusiness.detail.component.pay.util.PayUtils;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.service.IDetailErrorService;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.component.publicbusiness.detail.view.IViewManager;
import com.ju.component.publicbusiness.imp.R;
import com.ju.feedback.toast.JuToast;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IMangoExt;
import com.ju.video.play.model.Stream;
import com.ju.video.plugin.FactoryManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 在播放器上显示试看Tip
 */
public class DetailPreviewComponent extends DetailBaseComponent implements IDetailPreviewService {

    public static final String TAG = "DetailPreviewComponent";
    //试看结束前10秒暂停播放
    private static final int LEAD_TIME = 10 * 1000;
    /**
     * Preview limit in ms, written by getPreviewTips each time the tip text is built. It is reset
     * to 0 in onVideoPrepared, and 0 turns off the pause check in onPositionChange.
     */
    private int mPreviewTime;
    /**
     * Time of the last showView, passed to the exposure log.
     */
    private long mShowTs;

    /**
     * 是否开始按下了确认按钮
     */
    private boolean isKeyDown;
    /**
     * Created lazily by the first showMango4KPreviewEndToast that passes its checks; while it is
     * null, key handling has no 4K toast to clear or act on.
     */
    private PreviewTipToastHelper mPreviewToastHelper;

    /**
     * 4K预览还剩5s以内，展示4K互斥tips
     */
    private static final int MANGO_4K_PREVIEW_LIMIT = 5000;

    @Override
    public void onInit(IComponentManager manager) {
        super.onInit(manager);
        // Makes handleEnterKeyUp, isShowing and the 4K checks reachable from other components
        // through getComponentService; onRelease removes it before calling super.
        registerComponentService(IDetailPreviewService.class, this);
    }

    @Override
    public void onRelease() {
        unregisterComponentService(IDetailPreviewService.class);
        super.onRelease();
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo, boolean isContinue, boolean isChangeStream, long defaultSeek) {
        super.beforeVideoPlay(playInfo, isContinue, isChangeStream, defaultSeek);
        // Drops any tip left from the previous video before the new one plays; false skips
        // startTrace.
        hideView(false);
    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();
        // Keeps the ten-second pause check off until showView computes the new limit.
        mPreviewTime = 0;
    }

    @Override
    public void onPreviewComplete() {
        super.onPreviewComplete();
        report203000(1003);
        hideView(true);
        AIPlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        //当前可预览时间
        int previewTime = videoView.getPreviewLimit();
        boolean isTry = false;
        BasePlayInfo info = getPlayerVideoInfo();
        if (info != null && info.getTryFlag() == 1) {
            isTry = true;
        }
        DetailPlayStatusInfo detailPlayStatusInfo = getPlayStatusInfo();
        if (detailPlayStatusInfo != null) {
            if (previewTime <= 0 && !isTry) {
                detailPlayStatusInfo.needPayForPlay = true;
            } else {
                detailPlayStatusInfo.isPreviewEnd = true;
            }
        }
        // Outside full screen, when the context does not ask to jump to pay, playback simply
        // continues: the last video is replayed, any other moves to the next one, and no payment
        // is started.
        if (mPlayingContext != null && !isFullScreenStatus() && !mPlayingContext.needJumpToPayOutFullScreen()) {
            if (mPlayingContext.isLastVideo()) {
                replay(info);
            } else {
                mPlayingContext.playNextVideo();
            }
            return;
        }
        // A limit of 0 or less means nothing could be previewed, so a series or movie toast
        // explains why before payment opens.
        if (previewTime <= 0) {
            String message;
            if (mPlayingContext.getVideoDetailDataManager().isContentTypeSeries()) {
                message = ResourceUtils.getString(R.string.pub_imp_series_not_try_see);
            } else {
                message = ResourceUtils.getString(R.string.pub_imp_movie_not_try_see);
            }
            JuToast.showToast(ResourceUtils.getContext(), message, 2000);
        }
        IDetailPayService payService = getComponentService(IDetailPayService.class);
        if (payService != null) {
            DetailPayParam payParam = new DetailPayParam();
            // 1003 matches the report203000(1003) at the start, so the exposure and the pay
            // request share one origin.
            payParam.payOrigin = 1003;
            payService.startPay(payParam);
        }
        if (isDialogPaying()) {
            // In dialog-pay mode the error tip is also shown, with its title chosen by whether the
            // limit was above 0.
            showPreviewCompleteView(previewTime);
        }
    }

    @Override
    public void onPreviewStateChanged() {
        super.onPreviewStateChanged();
        LogUtil.i(TAG, "onPreviewStateChanged");
        checkPreviewIfNeedShow();
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        checkPreviewIfNeedShow();
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus newStatus, boolean isFullScreenReady) {
        super.onSwitchScreenStatus(newStatus, isFullScreenReady);
        isKeyDown = false;
        //屏幕模式切换时，pk卡的显示与隐藏限制判断
        checkPreviewIfNeedShow();
    }

    @Override
    public void onPositionChange(int position, int duration) {
        super.onPositionChange(position, duration);
        if (!isFullScreenStatus()) {
            return;
        }
        if (!isDialogPaying()) {
            return;
        }
        if (mPreviewTime == 0) {
            return;
        }
        // Example: mPreviewTime 360000 and LEAD_TIME 10000 give 0 at position 350000, so playback
        // pauses and the toast shows from 350 s onward.
        if (mPreviewTime - position - LEAD_TIME <= 0) {
            DetailPlayStatusInfo detailPlayStatusInfo = getPlayStatusInfo();
            if (detailPlayStatusInfo != null) {
                detailPlayStatusInfo.isDialogPreviewPaused = true;
            }
            if (mPlayerContainer != null) {
                mPlayerContainer.pauseVideo();
            }
            JuToast.showToast(ResourceUtils.getContext(), "试看已结束，开通VIP观看完整版", 0);
        }
    }

    @Override
    public boolean canPreviewMango4K(BasePlayInfo mediaFile) {
        // Returns true either for single-pay media of vendor "1013", or when the VIP and
        // series-fee check passes and the ext reports more than 5000 ms of remaining 4K time.
        if (mediaFile == null) {
            return false;
        }
        if (!TextUtils.equals(mediaFile.getVendorId(), "1013")) {
            LogUtil.d(TAG, "canPreviewMango4K false: not mango");
            return false;
        }
        if (PayUtils.isSinglePayMedia(getBuyType())) {
            LogUtil.d(TAG, "canPreviewMango4K true: singlePay");
            return true;
        }
        boolean vipRes = mediaFile.isStreamVip("51");
        boolean isFreeVideo = TextUtils.equals(mediaFile.getSeriesFee(), "1");
        // Rejects when stream "51" is a VIP stream and the series fee is not "1"; a series fee of
        // "1" skips this rejection.
        if (!isFreeVideo && vipRes) {
            LogUtil.d(TAG, "canPreviewMango4K failed: isFreeVideo && vipRes");
            return false;
        }

        int expRemainTime = 0;
        IExt ext = FactoryManager.createExt("MANGO");
        // When the ext is not an IMangoExt, expRemainTime stays 0 and the result is false.
        if (ext instanceof IMangoExt) {
            expRemainTime = ((IMangoExt) ext).get4KExpRemainTime();
        }
        LogUtil.d(TAG, "canPreviewMango4K expRemainTime:", expRemainTime);
        // Example: 5000 ms remaining gives false; 5001 gives true.
        if (expRemainTime > MANGO_4K_PREVIEW_LIMIT) {
            return true;
        }
        return false;
    }

    @Override
    public boolean showMango4KPreviewEndToast(String streamType, BasePlayInfo mediaFile) {
        // The toast is shown and true returned only for stream "51", vendor "1013", media that is
        // not single-pay, a series fee other than "1" and at most 5000 ms of remaining 4K time. A
        // null mediaFile leaves vendorId empty, so it returns false.
        if (!TextUtils.equals(streamType, "51")) {
            LogUtil.d(TAG, "showMango4KPreviewEndToast failed: not 4k");
            return false;
        }
        String vendorId = "";
        if (mediaFile != null) {
            vendorId = mediaFile.getVendorId();
        }
        if (!TextUtils.equals(vendorId, "1013")) {
            LogUtil.d(TAG, "showMango4KPreviewEndToast failed: not MANGO");
            return false;
        }
        // Despite the log text, single-pay media returns false here and no toast is shown.
        if (PayUtils.isSinglePayMedia(getBuyType())) {
            LogUtil.d(TAG, "showMango4KPreviewEndToast true: singlePay");
            return false;
        }
        boolean isFeeVideo = false;
        if (mediaFile != null) {
            isFeeVideo = TextUtils.equals(mediaFile.getSeriesFee(), "1");
        }

        if (isFeeVideo) {
            LogUtil.d(TAG, "showMango4KPreviewEndToast failed: isFeeVideo");
            return false;
        }
        int expRemainTime = 0;
        IExt ext = FactoryManager.createExt("MANGO");
        if (ext instanceof IMangoExt) {
            expRemainTime = ((IMangoExt) ext).get4KExpRemainTime();
        }
        LogUtil.d(TAG, "showMango4KPreviewEndToast expRemainTime:", expRemainTime);
        if (expRemainTime > MANGO_4K_PREVIEW_LIMIT) {
            return false;
        }
        if (mPreviewToastHelper == null) {
            mPreviewToastHelper = new PreviewTipToastHelper();
        }
        // The helper is kept, so its isShowing flag lets handleEnterKeyUp start payment while the
        // toast is up.
        mPreviewToastHelper.showToast();
        return true;
    }

    /**
     * 检查是否需要显示pk卡
     */
    private void checkPreviewIfNeedShow() {
        // mHidePreviewTip is inherited state that forces the tip hidden, whatever the player says.
        if (mHidePreviewTip) {
            LogUtil.d(TAG, "checkPreviewIfNeedShow isAdPlaying");
            hideView(true);
            return;
        }
        AIPlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            LogUtil.e(TAG, "checkPreviewIfNeedShow videoView is null");
            return;
        }
        // While an ad plays, the tip is left exactly as it is rather than hidden.
        if (videoView.isAdPlaying()) {
            LogUtil.i(TAG, "checkPreviewIfNeedShow isAdPlaying");
            return;
        }
        boolean firstFrameStarted = videoView.isFirstFrameStarted();
        boolean isPreview = videoView.isPreview();
        IDetailFrameBeautyService detailFrameBeautyService = getComponentService(IDetailFrameBeautyService.class);
        boolean isFrameBeauty = false;
        if (detailFrameBeautyService != null && detailFrameBeautyService.isPreviewFrameBeauty()) {
            isFrameBeauty = true;
        }
        // Example: first frame started, isPreview false but frame-beauty preview active, and the
        // tip still shows.
        if (firstFrameStarted && (isPreview || isFrameBeauty)) {
            showView();
        } else {
            hideView(true);
        }
    }

    @Override
    public void onStreamSwitched(Stream toStream, boolean isAuto, boolean isFirstSwitch, boolean hasSeekToStart, boolean isSwitchBeauty) {
        super.onStreamSwitched(toStream, isAuto, isFirstSwitch, hasSeekToStart, isSwitchBeauty);
        AIPlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            LogUtil.e(TAG, "showPlayerTip videoView is null");
            return;
        }
        if (videoView.isAdPlaying()) {
            LogUtil.i(TAG, "showPlayerTip isAdPlaying");
            return;
        }
        boolean firstFrameStarted = videoView.isFirstFrameStarted();

        IDetailFrameBeautyService service = getComponentService(IDetailFrameBeautyService.class);
        boolean isPreviewFrameBeauty = service != null && service.isPreviewFrameBeauty();
        //普通码流,预览状态显示，美化帧也显示
        boolean isPreview = videoView.isPreview();
        LogUtil.d(TAG, "onStreamSwitched isPreview, ", isPreview,
                "--isPreviewFrameBeauty", "--firstFrameStarted--", firstFrameStarted);
        // This callback only hides, without a trace; showing after a stream switch is left to the
        // other callbacks.
        if (!firstFrameStarted || (!isPreview && !isPreviewFrameBeauty)) {
            hideView(false);
        }
    }

    /**
     * 4k互斥tips使用toast 支持按钮
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // The confirm keys count only as an up that follows a first (repeat 0) down seen here; a
        // switch of screen mode clears isKeyDown, so an up whose down came before the switch is
        // ignored. The up returns handleEnterKeyUp's result directly and never reaches super.
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getRepeatCount() == 0) {
                        isKeyDown = true;
                    }
                } else if (event.getAction() == KeyEvent.ACTION_UP && isKeyDown) {
                    isKeyDown = false;
                    return handleEnterKeyUp();
                }
                break;
            default:
                // Any other key dismisses the 4K toast so it cannot linger after the user moves
                // on.
                if (mPreviewToastHelper != null) {
                    mPreviewToastHelper.clearTips();
                }
                LogUtil.d(TAG, "onDispatchKeyEvent default");
                break;
        }
        return super.onDispatchKeyEvent(event);
    }

    @Override
    public boolean handleEnterKeyUp() {
        boolean canPay = false;
        boolean tipsShown = false;
        if (mPreviewToastHelper != null && mPreviewToastHelper.isShowing()) {
            tipsShown = true;
        }
        // Payment starts either from the visible preview tip or from a showing 4K toast; with
        // neither, or with no pay service, the key is not consumed.
        if(canStartPay() || tipsShown){
            canPay = true;
        }
        if (!canPay) {
            return false;
        }
        IDetailPayService payService = getComponentService(IDetailPayService.class);
        if (payService == null) {
            return false;
        }
        // Reported before startPay with the same origin 1002 used in payParam.
        report203000(1002);
        DetailPayParam payParam = new DetailPayParam();
        payParam.payOrigin = 1002;
        payService.startPay(payParam);
        return true;
    }

    private boolean canStartPay() {
        // 判断能否开始支付
        AIPlayerVideoView videoView = getVideoView();
        boolean isFirstFrame = videoView != null && videoView.isFirstFrameStarted();
        boolean isVideoPreview = videoView != null && videoView.isPreview();
        IDetailFrameBeautyService service = getComponentService(IDetailFrameBeautyService.class);
        boolean isBeautyPreview = service != null && service.isPreviewFrameBeauty();
        // Uses the same conditions checkPreviewIfNeedShow uses to show the tip, plus the tip
        // actually being on screen.
        boolean canPay = isFirstFrame && (isVideoPreview || isBeautyPreview) && isViewShow();
        if (canPay) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onViewCanBeShown(Class viewType) {
        super.onViewCanBeShown(viewType);
        // Rechecks only when this tip's view type becomes allowed and it is not already shown.
        if (IDetailPlayerPreviewView.class.equals(viewType) && !isViewShow()) {
            checkPreviewIfNeedShow();
        }
    }

    @Override
    public boolean isShowing() {
        boolean ret = false;
        IViewManager viewManager = mManager.getViewManager();
        if (viewManager != null) {
            ret = viewManager.isViewShown(this, IDetailPlayerPreviewView.class);
        }
        return ret;
    }

    private void showView() {
        mShowTs = SystemTimeBean.Helper.currentTimeMillis();
        IViewManager viewManager = mManager.getViewManager();
        if (viewManager != null) {
            IDetailPlayerPreviewView view = viewManager.getView(this, IDetailPlayerPreviewView.class);
            if (view != null) {
                boolean isSinglePay = PayUtils.isSinglePayMedia(getBuyType());
                boolean isFullMode = isFullScreenStatus();
                String tipText = getPreviewTips(isSinglePay, isFullMode);
                // initTip runs before setPreviewTip so the layout matches mScreenStatus before the
                // text is set.
                view.initTip(mScreenStatus);
                view.setPreviewTip(tipText, isSinglePay, isFullMode);
                View previewBtnView = view.getPreviewBtnView();
                if (previewBtnView != null) {
                    // Clicking the tip's button takes the same path as the confirm key.
                    previewBtnView.setOnClickListener((v) -> handleEnterKeyUp());
                }
                viewManager.showView(this, IDetailPlayerPreviewView.class, view);
            }
        }
        View currentView = getCurrentView();
        if(currentView != null){
            ILogReportService service = getComponentService(ILogReportService.class);
            if (service != null) {
                String params = getPreviewContentParams();
                // The exposure mark, keyed by mShowTs and source 1002, is stored as the view's
                // tag. getPreviewContentParams rebuilds the tip text, which recomputes
                // mPreviewTime a second time.
                com.ju.view.exposure.IExposureInfo mark = service.updatePlayerTipExposureLog(mShowTs, 1002, params);
                currentView.setTag(IdHelp.getViewDataTag(),mark);
            }
        }
        mPlayingContext.startTrace();
    }

    private void hideView(boolean startTrace) {
        IViewManager viewManager = mManager.getViewManager();
        if (viewManager != null) {
            viewManager.dismissView(this, IDetailPlayerPreviewView.class);
        }
        // Callers pass false when hiding just before a new play or after a stream switch.
        if (startTrace) {
            mPlayingContext.startTrace();
        }
    }

    private boolean isViewShow() {
        if (mViewManager != null && mViewManager.isViewShown(this, IDetailPlayerPreviewView.class)) {
            return true;
        }
        return false;
    }

    private String getPreviewTips(boolean isSingle, boolean isFullMode) {
        boolean isPreviewFrameBeauty = false;
        IDetailFrameBeautyService detailFrameBeautyService = getComponentService(IDetailFrameBeautyService.class);
        if (detailFrameBeautyService != null && detailFrameBeautyService.isPreviewFrameBeauty()) {
            isPreviewFrameBeauty = true;
        }
        // Side effect: mPreviewTime comes from the frame-beauty service while it previews,
        // otherwise from the video view's limit.
        if (isPreviewFrameBeauty) {
            mPreviewTime = detailFrameBeautyService.getPreviewTime();
        } else {
            mPreviewTime = getVideoView().getPreviewLimit();
        }
        VipPayDataInfo pkCardInfo = getVipPayDataInfo();
        String previewTimeText = VideoDetailUtils.convertPreviewTimeStr(mPreviewTime);
        StringBuilder tipStr = new StringBuilder("试看");
        tipStr.append(previewTimeText);
        tipStr.append("，");
        // Example: not single-pay, with trailer tooltip "X" and promotion desc "Y", gives
        // "试看<time>，X，Y". Without a valid tooltip, the default VIP string takes X's place.
        if (isSingle) {
            tipStr.append(isFullMode ? ResourceUtils.getString(R.string.pub_imp_full_screen_single_pay_tip) : ResourceUtils.getString(R.string.pub_imp_single_pay_tip));
        } else {
            boolean isPkCardText = pkCardInfo != null && isValidText(pkCardInfo.detailTrailerTooltip);
            if (isPkCardText) {
                tipStr.append(pkCardInfo.detailTrailerTooltip);
            } else {
                tipStr.append(ResourceUtils.getString(R.string.pub_imp_default_vip_tip));
            }
            boolean isValidDesc = pkCardInfo != null && isValidText(pkCardInfo.promotionShortDesc);
            if (isValidDesc) {
                tipStr.append("，");
                tipStr.append(pkCardInfo.promotionShortDesc);
            }
        }

        return tipStr.toString();
    }

    private boolean isValidText(String tipsText) {
        // Rejects null, empty text and the literal text "null".
        return !TextUtils.isEmpty(tipsText) && !TextUtils.equals("null", tipsText);
    }

    public void showPreviewCompleteView(int previewLimit) {
        IDetailErrorService errorService = getComponentService(IDetailErrorService.class);
        if (errorService == null) {
            return;
        }
        // The error service may be missing, and then nothing is shown; otherwise a limit above 0
        // picks the preview-complete texts and 0 or less picks the need-buy texts.
        boolean isStartPreview = previewLimit > 0;
        String title = ResourceUtils.getString(isStartPreview ? R.string.pub_imp_preview_complete_tip_title : R.string.pub_imp_video_need_buy_tip_title);
        String message = ResourceUtils.getString(isStartPreview ? R.string.pub_imp_preview_complete_tip_text : R.string.pub_imp_video_need_buy_tip_text);
        errorService.showErrorTip(title, message);
    }

    /**
     * 预览支付 曝光事件
     */
    private void report203000(int buyWay) {
        ILogReportService service = getComponentService(ILogReportService.class);
        if (service != null) {
            String params = getPreviewContentParams();
            // buyWay is 1003 from preview completion and 1002 from the confirm key or the tip
            // button.
            service.reportPlayerTip203000(getCurrentView(), buyWay, params);
        }
    }

    /**
     * 试看文案参数 {"copywriting":""}
     */
    private String getPreviewContentParams() {
        boolean isSingle = PayUtils.isSinglePayMedia(getBuyType());
        boolean isFullMode = isFullScreenStatus();
        Map<String, String> map = new HashMap<>();
        // Builds {"copywriting": tip text}; calling getPreviewTips also refreshes mPreviewTime.
        map.put("copywriting", getPreviewTips(isSingle, isFullMode));
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    private View getCurrentView() {
        // Returns null when there is no view manager or the tip view has not been created.
        if (mViewManager != null && mViewManager.getView(this, IDetailPlayerPreviewView.class) != null) {
            return mViewManager.getView(this, IDetailPlayerPreviewView.class).getView();
        }
        return null;
    }
}
