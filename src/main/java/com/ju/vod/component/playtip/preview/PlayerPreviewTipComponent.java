/*
 * Drives the preview prompt drawn over the player: on player callbacks it checks whether a preview
 * is running, picks a tip view for the current screen mode, and shows or dismisses it through the
 * view manager. Confirm keys and touches on that prompt become a pay dialog or a direct pay flow.
 * mScreenStatus, mShowButtonPreview and mPreviewTime are shared state: showPlayerTip and
 * onSwitchScreenStatus write them, and getTipsView and the log-extra getters read them. onStart
 * must run before any view can be created, because it sets mViewManager. onCreateView registers
 * the component as a service and price listener, and onDestroy undoes both. When a preview ends,
 * the play status is flagged and the user is sent to payment or shown a tip.
 */
package com.ju.vod.component.playtip.preview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IMangoExt;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.plugin.FactoryManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.component.payment.IPriceService;
import com.ju.vod.component.payment.PriceInfoListener;
import com.ju.vod.component.playtip.PlayerVIPTipComponent;
import com.ju.vod.component.resolution.iqiyi.IFrameBeautyService;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IErrorService;
import com.ju.vod.service.ILogService;
import com.ju.vod.service.IPayService;
import com.ju.vod.service.IRightCompensationService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodExposureUtil;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.view.IPlayerComponentView;
import com.ju.vod.view.IViewManager;

/**
 * 试看功能组件
 */
public class PlayerPreviewTipComponent extends PlayerVIPTipComponent implements IPlayerPreviewService, PriceInfoListener {
    public static final String TAG = "PlayerPreviewTipComponent";

    /**
     * Only onSwitchScreenStatus changes this; getTipsView uses it to choose which of the cached
     * views to return.
     */
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
    //试看时长
    private int mPreviewTime;
    //试看购买提示
    private IPlayerPreviewTipView mFullScreenTipView;
    /**
     * One text tip view per screen mode, each built once by initPlayerTipView and bound to its
     * mode through initTip.
     */
    private IPlayerPreviewTipView mSmallScreenTipView;
    private IPlayerPreviewTipView mMiniScreenTipView;
    //试看按钮
    private IPlayerPreviewButtonView mFullScreenButtonView;
    /**
     * Button views exist only for full and small screen; in mini screen getTipsView always falls
     * back to the text view.
     */
    private IPlayerPreviewButtonView mSmallScreenButtonView;

    //试看toast提示
    private PreviewTipToastHelper mPreviewToastHelper;

    /**
     * Set in onStart from the video detail context; stays null if that context is missing, and
     * every user null-checks it.
     */
    private VideoDetailDataManager mDataManager;

    /**
     * Set in onStart; while it is null no view can be created, shown, dismissed or queried.
     */
    private IViewManager mViewManager;

    /**
     * Recomputed by showPlayerTip each time a running preview is found, and kept until the next
     * time. getTipsView and the three log-extra getters all read it, so those getters report the
     * form that was last shown.
     */
    private boolean mShowButtonPreview = false;
    /**
     * Compared with the play info's try flag in onPreviewComplete.
     */
    private static final int ONE_NUMBER = 1;

    /**
     * Lets the text tip views ask the component about pay type, the 4K preview case and exposure
     * data without holding a reference to it.
     */
    private final PlayerPreviewTipView.PreviewTipListener mTextTipListener = new PlayerPreviewTipView.PreviewTipListener() {
        @Override
        public boolean isSinglePayMedia() {
            return isSingleDetail();
        }

        @Override
        public boolean isMultiPayVideo() {
            return ContentDetailUtils.isMultiPayVideo(getPlayingWatchItem());
        }

        @Override
        public boolean needShowMango4kPreviewTip() {
            return canShowMango4kPreviewTip(getPlayerVideoInfo());
        }

        @Override
        public CardExposureLog getExposureLogInfo() {
            return getPreviewExposureLogInfo();
        }
    };

    /**
     * Same role for the button views, which only need the exposure log and the 4K check.
     */
    private final PlayerPreviewButtonView.PreviewTipListener mBtnTipListener = new PlayerPreviewButtonView.PreviewTipListener() {
        @Override
        public CardExposureLog getExposureLogInfo() {
            return getPreviewExposureLogInfo();
        }

        @Override
        public boolean needShowMango4kPreviewTip() {
            return canShowMango4kPreviewTip(getPlayerVideoInfo());
        }
    };

    /**
     * Set only on the full-screen button view. Any touch event, not just an up, runs the same pay
     * logic as the confirm key, and the listener consumes the touch only when that logic acted.
     */
    private final View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return handleEnterKeyUp(false);
        }
    };

    /**
     * Registering as a price listener is what makes onPriceSuccess, onPaySuccess and onRightChange
     * fire. Registering as IPlayerPreviewService lets other components call getPreviewTime,
     * canPreviewMango4K and the other service methods here.
     */
    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IPriceService service = serviceManager.getService(IPriceService.class);
            if (service != null) {
                service.registerPriceListener(this);
            }
            serviceManager.registerService(IPlayerPreviewService.class, this);
        }
    }

    /**
     * Creates each view at most once and keeps it until releasePlayerTipView. getTipsView calls
     * this on every lookup, so button views that were skipped earlier get built as soon as
     * mShowButtonPreview turns true.
     */
    private void initPlayerTipView() {
        if (mViewManager == null) {
            LogUtil.e(TAG, "initPlayerTipView error, mViewManager is null");
            return;
        }
        if (mFullScreenTipView == null) {
            mFullScreenTipView = mViewManager.getView(
                    PlayerPreviewTipComponent.this, IPlayerPreviewTipView.class);
            mFullScreenTipView.setTipListener(mTextTipListener);
            mFullScreenTipView.initTip(StatusManager.ScreenStatus.FULL_SCREEN);
        }
        if (mSmallScreenTipView == null) {
            mSmallScreenTipView = mViewManager.getView(
                    PlayerPreviewTipComponent.this, IPlayerPreviewTipView.class);
            mSmallScreenTipView.setTipListener(mTextTipListener);
            mSmallScreenTipView.initTip(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
        }
        if (mMiniScreenTipView == null) {
            mMiniScreenTipView = mViewManager.getView(
                    PlayerPreviewTipComponent.this, IPlayerPreviewTipView.class);
            mMiniScreenTipView.setTipListener(mTextTipListener);
            mMiniScreenTipView.initTip(StatusManager.ScreenStatus.MINI_SCREEN);
        }

        //按钮形式试看初始化
        if (!mShowButtonPreview) {
            LogUtil.d(TAG, "initPlayerTipView not need init ButtonPreviewView");
            return;
        }

        if (mSmallScreenButtonView == null) {
            mSmallScreenButtonView = mViewManager.getView(PlayerPreviewTipComponent.this, IPlayerPreviewButtonView.class);
            mSmallScreenButtonView.initTip(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
            mSmallScreenButtonView.setTipListener(mBtnTipListener);

        }
        if (mFullScreenButtonView == null) {
            mFullScreenButtonView = mViewManager.getView(PlayerPreviewTipComponent.this, IPlayerPreviewButtonView.class);
            mFullScreenButtonView.initTip(StatusManager.ScreenStatus.FULL_SCREEN);
            mFullScreenButtonView.setTipListener(mBtnTipListener);
            mFullScreenButtonView.setTouchListener(mTouchListener);

        }
    }

    /**
     * Clears the listeners before dropping each reference, so a view that is still alive cannot
     * call back into a destroyed component. The null fields also let a later initPlayerTipView
     * rebuild from scratch.
     */
    private void releasePlayerTipView() {
        if (mFullScreenTipView != null) {
            mFullScreenTipView.setTipListener(null);
            mFullScreenTipView = null;
        }
        if (mSmallScreenTipView != null) {
            mSmallScreenTipView.setTipListener(null);
            mSmallScreenTipView = null;
        }
        if (mMiniScreenTipView != null) {
            mMiniScreenTipView.setTipListener(null);
            mMiniScreenTipView = null;
        }
        if (mFullScreenButtonView != null) {
            mFullScreenButtonView.setTouchListener(null);
            mFullScreenButtonView = null;
        }
        if (mSmallScreenButtonView != null) {
            mSmallScreenButtonView = null;
        }
    }

    /**
     * Example: FULL_SCREEN with mShowButtonPreview true gives the full-screen button view,
     * MINI_SCREEN always gives the mini text view, and any other status, including the default
     * small detail screen, gives the small view of the current form. The result is null when
     * mViewManager is null, because then nothing can be built.
     */
    private IPlayerComponentView getTipsView() {
        initPlayerTipView();
        IPlayerComponentView tipsView;
        switch (mScreenStatus) {
            case FULL_SCREEN:
                tipsView = mShowButtonPreview ? mFullScreenButtonView : mFullScreenTipView;
                break;
            case MINI_SCREEN:
                tipsView = mMiniScreenTipView;
                break;
            default:
                tipsView = mShowButtonPreview ? mSmallScreenButtonView : mSmallScreenTipView;
                break;
        }
        return tipsView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mManager != null) {
            mViewManager = mManager.getViewManager();
            if (mViewManager != null) {
                mPlayerContainer = mViewManager.getPlayerView();
            }
            if (mManager.getVideoDetailContext() != null) {
                mDataManager = mManager.getVideoDetailContext().getVideoDetailDataManager();
            } else {
                LogUtil.e(TAG, "onStart mManager.getVideoDetailContext() is null");
            }
            if (mPreviewToastHelper == null) {
                mPreviewToastHelper = new PreviewTipToastHelper();
            }
        } else {
            LogUtil.e(TAG, "onStart ComponentManager is null");
        }
    }

    @Override
    public void onDestroy() {
        hideView();
        releasePlayerTipView();
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IPriceService service = serviceManager.getService(IPriceService.class);
            if (service != null) {
                service.unregisterPriceListener(this);
            }
            serviceManager.unregisterService(IPlayerPreviewService.class);
        }
        super.onDestroy();
    }

    @Override
    public void onVideoPreparing(BasePlayInfo info) {
        super.onVideoPreparing(info);
        initPlayerTipView();
        resetStatus();
        hideView();
    }

    /**
     * Records that the first press of a confirm key reached this component. Only an up that
     * follows such a down triggers payment, so a key released after being pressed elsewhere does
     * nothing here.
     */
    private boolean isKeyDown;

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        LogUtil.i(TAG, "onFirstFrameStart showPlayerTip");
        showPlayerTip();
    }

    @Override
    public void onPreviewStateChanged() {
        super.onPreviewStateChanged();
        LogUtil.i(TAG, "onPreviewStateChanged showPlayerTip");
        showPlayerTip();
    }

    @Override
    public void onPreviewComplete() {
        super.onPreviewComplete();

        hideView();
        //是否需要退出全屏、显示弹框等
        int previewTime = getPreviewTime();
        // True only when the try flag is exactly 1; a missing play info gives 0, so the flag is
        // false.
        boolean tryFlag = getPlayInfoTryFlag() == ONE_NUMBER;

        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        if (playStatusInfo != null) {
            if (previewTime <= 0 && !tryFlag) {
                playStatusInfo.needPayForPlay = true;
            } else {
                playStatusInfo.isPreviewEnd = true;
            }
        }

        if (getVideoSeriesManager() != null) {
            getVideoSeriesManager().fixPlayerState(true);
        }

        // Reads mShowButtonPreview as it stood during the preview, so the logged extra matches the
        // form the user saw.
        String clickExtra = getPreviewCompleteExtra();

        //已购的咪咕权益试看结束，弹出权益补偿
        if (isDetailBuyed() && mDataManager != null
                && TextUtils.equals("1023", mDataManager.getVenderId())) {
            reportClickLog(clickExtra, true);
            showPreviewErrorATip(previewTime);
            showCompensationDialog();
            return;
        }

        if (isFullScreen()) {
            //全屏试看结束，需要吐司提示
            showPreviewEndToast(previewTime);
            // The common parameters returned by the click report are put on the element bean so
            // the pay flow logs with the same parameters.
            LogElementBean elementBean = getElementBean();
            String commonParam = reportClickLog(clickExtra, true);
            if (elementBean != null) {
                elementBean.setCommonParam(commonParam);
            }
            startPay(clickExtra, elementBean, true);

            //已购
            if (isDetailBuyed()) {
                quitFullScreen();
            }
        } else {
            //非全屏试看结束，需要弹出提示弹框
            showPreviewErrorATip(previewTime);
        }
    }

    /**
     * Returns 0 when there is no current play info, which onPreviewComplete treats as no try flag.
     */
    protected int getPlayInfoTryFlag() {
        BasePlayInfo info = getPlayerVideoInfo();
        return info != null ? info.getTryFlag() : 0;
    }

    /**
     * Each toast is shown for 2000. A preview time of zero or below means no preview was granted,
     * so the message says the series or movie cannot be previewed rather than that the preview
     * ended.
     */
    private void showPreviewEndToast(int previewTime) {
        if (previewTime <= 0) {
            if (isSeries()) {
                showToast(R.string.vod_imp_series_not_try_see, 2000);
            } else {
                showToast(R.string.vod_imp_movie_not_try_see, 2000);
            }
        } else {
            showToast(R.string.vod_imp_video_preview_end, 2000);
        }
    }

    /**
     * Same split as the toast: a positive preview time gives the preview-finished texts, and zero
     * or below gives the must-buy texts.
     */
    private void showPreviewErrorATip(int previewTime) {
        String title, text;
        if (previewTime > 0) {
            title = getContext().getString(R.string.vod_imp_preview_complete_tip_title);
            text = getContext().getString(R.string.vod_imp_preview_complete_tip_text);
        } else {
            title = getContext().getString(R.string.vod_imp_video_need_buy_tip_title);
            text = getContext().getString(R.string.vod_imp_video_need_buy_tip_text);
        }
        showErrorTip(title, text);
    }

    /**
     * Does nothing when either the service manager or the compensation service is absent.
     */
    private void showCompensationDialog() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IRightCompensationService service = serviceManager.getService(IRightCompensationService.class);
            if (service != null) {
                service.loadMiguBind();
            }
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        boolean handle = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // A repeat count of 0 means only the initial press sets the flag; auto-repeat
                // events while the key is held change nothing.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    isKeyDown = true;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && isKeyDown) {
                    isKeyDown = false;
                    handle = handleEnterKeyUp(false);
                }
                break;
            default:
                //确认、播放暂停键以外的按键都需要清除Toast提示
                if (mPreviewToastHelper != null) {
                    mPreviewToastHelper.clearTips();
                }
                LogUtil.d(TAG, "onDispatchKeyEvent default");
                break;
        }
        return handle;
    }

    @Override
    public boolean handleEnterKeyUp(boolean fromTouch) {
        boolean handle = false;
        //Toast显示时，直接拉起支付
        boolean isToastShow = mPreviewToastHelper != null && mPreviewToastHelper.isShowing();
        if (isToastShow) {
            mPreviewToastHelper.clearTips();
            handle = true;
            if (needShowPayDialog()) {
                showPayDialog(getClickExtra(), getElementBean(), getLogCommonParams(), true);
            } else {
                startPay(getClickExtra(), getElementBean(), true);
            }
        } else if (canStartPay(fromTouch)) {
            handle = true;
            String commonParam = reportClickLog(getClickExtra(), false);
            if (needShowPayDialog()) {
                showPayDialog(getClickExtra(), getElementBean(), commonParam, true);
            } else {
                startPay(getClickExtra(), getElementBean(), true);
            }
        }

        return handle;
    }

    /**
     * Checks run in order. A usable coupon always means no dialog. Multi-pay videos and single-pay
     * media need pay strategy 4 with cashierForm 1. VIP content needs the same, plus
     * vipOfflineStatus 0. Anything else gets no dialog. Example: VIP content, offline status 0 and
     * cashierForm 1 gives true; cashierForm 0 or a null strategy gives false.
     */
    private boolean needShowPayDialog() {
        //在无可用优惠券时，点击按钮才能弹出支付弹框
        boolean hasCoupon = canUserCoupon();
        if (hasCoupon) {
            //使用优惠券
            return false;
        }

        MarketCouponInfo.DataInfo info = mDataManager != null ? mDataManager.getPayStrategy(4) : null;
        //多点付费或单点付费，且配置为弹框，则显示支付弹框
        if (ContentDetailUtils.isMultiPayVideo(getPlayingWatchItem()) || ContentDetailUtils.isSinglePayMedia(getBuyType())) {
            return info != null && info.cashierForm == 1;
        }

        VipPayDataInfo vipInfo = getVipPayDataInfo();
        if (vipInfo != null && vipInfo.vipOfflineStatus == 0) {
            //vipOfflineStatus != 0 ,下线状态下，不能拉起支付弹框
            //配置弹框的点击，才能弹出支付弹框
            return info != null && info.cashierForm == 1;
        }

        LogUtil.d(TAG, "needShowPayDialog false, vipOfflineStatus");
        return false;
    }

    /**
     * Counts as no coupon when the pay service is not available.
     */
    private boolean canUserCoupon() {
        IPayService service = getComponentService(IPayService.class);
        if (service == null) {
            return false;
        }

        return service.canUserCoupon();
    }

    @Override
    protected LogElementBean getElementBean() {
        IPlayerComponentView tipsView = getTipsView();
        if (!(tipsView instanceof View)) {
            return null;
        }
        View render = (View) tipsView;
        return new LogElementBean("VIP", render, "vip_guide_view_ele", getContentParam());
    }

    @Override
    public void onViewCanBeShown(Class viewClass) {
        super.onViewCanBeShown(viewClass);
        if (IPlayerPreviewTipView.class.equals(viewClass)) {
            showPlayerTip();
        } else if (IPlayerPreviewButtonView.class.equals(viewClass) && !isViewShown()) {
            showPlayerTip();
        }
    }

    /*****************
     * {@link #onPreviewComplete()}
     ***************/
    private void showErrorTip(String errorTitle, String errorMessage) {
        // Does nothing when there is no error service, so no tip appears in that case.
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IErrorService service = serviceManager.getService(IErrorService.class);
            if (service != null) {
                service.showPlayErrorTip(errorTitle, errorMessage);
            }
        }
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus status) {
        super.onSwitchScreenStatus(status);
        LogUtil.i(TAG, "onSwitchScreenStatus status:", status);
        mScreenStatus = status;
        hideView();
        showPlayerTip();
    }

    @Override
    public void onStreamSwitched(Stream stream, boolean isAutoAbrSwitchStream, boolean isStreamRetry, boolean isChangeSource, boolean finishOpening) {
        super.onStreamSwitched(stream, isAutoAbrSwitchStream, isStreamRetry, isChangeSource, finishOpening);
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            LogUtil.e(TAG, "showPlayerTip videoView is null");
            return;
        }
        if (videoView.isAdPlaying()) {
            LogUtil.i(TAG, "showPlayerTip isAdPlaying");
            return;
        }
        boolean firstFrameStarted = videoView.isFirstFrameStarted();
        IFrameBeautyService service = getComponentService(IFrameBeautyService.class);
        boolean isPreview = videoView.isPreview();
        boolean isPreviewFrameBeauty = service != null && service.isPreviewFrameBeauty();
        LogUtil.d(TAG, "onStreamSwitched isPreview, ", isPreview
                , "--isPreviewFrameBeauty", "--firstFrameStarted--", firstFrameStarted);
        if (!firstFrameStarted || (!isPreview && !isPreviewFrameBeauty)) {
            hideView();
        }
    }

    @Override
    public void onVideoCompletion(BasePlayInfo lastPlayInfo, boolean isEnd) {
        super.onVideoCompletion(lastPlayInfo, isEnd);
        hideView();
    }

    @Override
    public void onPlayError(ErrorInfo errorInfo) {
        super.onPlayError(errorInfo);
        hideView();
    }

    /**
     * Leaves without logging or opening anything when data, the pay service or an already open
     * dialog blocks it. Otherwise it dismisses the tip, reports a button click and opens the
     * dialog with pay strategy 4. The dialog receives getClickExtra() rather than the clickExtra
     * argument, which is used only for the report.
     */
    private void showPayDialog(String clickExtra, LogElementBean elementBean, String logCommonParam, boolean fromDetail) {
        if (mDataManager == null) {
            return;
        }
        IPayService service = getComponentService(IPayService.class);
        if (service == null) {
            return;
        }
        //弹出支付弹框
        if (service.isShowingPayDialog()) {
            //已经在显示支付弹框中
            LogUtil.d(TAG, "showPayDialog failed, PayDialogShowing");
            return;
        }
        hideView();

        BasePlayInfo info = getPlayerVideoInfo();
        if (info != null && mDataManager != null) {
            String productMainId = mDataManager.getVipId();
            String videoId = VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager);

            // Default style id and the VIP id are used for the report. Multi-pay videos and
            // single-pay media switch to style "98111" with the program id.
            String styleId = "1010";
            if (ContentDetailUtils.isMultiPayVideo(mDataManager.getVideoSourceItem(videoId)) ||
                    ContentDetailUtils.isSinglePayMedia(getBuyType())) {
                //点播
                productMainId = mDataManager.getProgramId();
                styleId = "98111";
            }
            if (elementBean != null) {
                elementBean.setVideoId(videoId);
                elementBean.setCommonParam(logCommonParam);
            }
            VodLogReportUtils.reportButton_203000V2(Product.VOD, styleId, productMainId, "1001", info.getProgramId(),
                    clickExtra, getPreviousRecInfo(), getBackgroundUrl(), elementBean);
        }

        //拉起支付弹框
        service.startPayDialog(getClickExtra(), 4, true, elementBean, false, fromDetail);

        LogUtil.d(TAG, "showPayDialog success");
    }

    /**
     * Counts as not showing when the pay service is absent.
     */
    private boolean isPayDialogShowing() {
        IPayService service = getComponentService(IPayService.class);
        return service != null && service.isShowingPayDialog();
    }

    @Override
    public void showPlayerTip() {
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            LogUtil.e(TAG, "showPlayerTip videoView is null");
            return;
        }

        if (videoView.isAdPlaying()) {
            LogUtil.i(TAG, "showPlayerTip isAdPlaying");
            return;
        }
        boolean firstFrameStarted = videoView.isFirstFrameStarted();
        IFrameBeautyService service = getComponentService(IFrameBeautyService.class);
        boolean isPreview = videoView.isPreview();

        boolean isPreviewFrameBeauty = service != null && service.isPreviewFrameBeauty();
        if (firstFrameStarted && (isPreview || isPreviewFrameBeauty)) {
            if (isPreviewFrameBeauty) {
                mPreviewTime = service.getPreviewTime();
            } else {
                //isPreview为true且有试看提示
                mPreviewTime = videoView.getPreviewLimit();
            }

            String previewText = getSinglePreviewText();

            //判断是否展示按钮形式
            VipPayDataInfo payDataInfo = getVipPayDataInfo();
            // This must be set before getTipsView below, or the text and button forms could be
            // mixed up.
            mShowButtonPreview = canShowButtonPreview(payDataInfo);
            LogUtil.d(TAG, "showPlayerTip mShowButtonPreview:", mShowButtonPreview);

            IPlayerComponentView tipsView = getTipsView();
            if (tipsView == null) {
                LogUtil.e(TAG, "showPlayerTip tipsView is null");
                return;
            }

            if (tipsView instanceof IPlayerPreviewButtonView) {
                ((IPlayerPreviewButtonView) tipsView).showPreviewTip(mPreviewTime, previewText, payDataInfo);
            } else if (tipsView instanceof IPlayerPreviewTipView) {
                ((IPlayerPreviewTipView) tipsView).showPreviewTip(mPreviewTime, previewText, payDataInfo);
            }
            showView(tipsView);
        } else {
            hideView();
        }
    }

    /**
     * All five conditions must hold: not single-pay detail, not a multi-pay video, pay data
     * present, takeLookSwitch equal to "1", and vipOfflineStatus 0.
     */
    private boolean canShowButtonPreview(VipPayDataInfo payDataInfo) {
        return !isSingleDetail() && !ContentDetailUtils.isMultiPayVideo(getPlayingWatchItem())
                && payDataInfo != null && TextUtils.equals(payDataInfo.takeLookSwitch, "1") && payDataInfo.vipOfflineStatus == 0;
    }

    @Override
    public int getPreviewTime() {
        return mPreviewTime;
    }

    /**
     * True only for vendor id "1013" with resolution "51", and only while the video view reports a
     * preview.
     */
    private boolean isPreviewMango4K(BasePlayInfo info) {
        if (info == null) {
            return false;
        }
        if (!TextUtils.equals(info.getVendorId(), "1013")) {
            return false;
        }
        if (!TextUtils.equals(info.getResolution(), "51")) {
            return false;
        }
        PlayerVideoView videoView = getVideoView();
        return videoView != null && videoView.isPreview();
    }

    @Override
    public boolean canPreviewMango4K(BasePlayInfo info) {
        if (info == null) {
            return false;
        }

        if (ContentDetailUtils.isMultiPayVideo(mDataManager != null ?
                mDataManager.getVideoSourceItem(info.getmVideoId()) : null)) {
            //多点付费不满足试看
            return false;
        }
        boolean isMango = TextUtils.equals(info.getVendorId(), "1013");
        if (!isMango) {
            LogUtil.d(TAG, "canPreviewMango4K false: not mango");
            return false;
        }

        if (isSingleDetail()) {
            LogUtil.d(TAG, "canPreviewMango4K true: singlePay");
            return true;
        }
        boolean streamVip = info.isStreamVip("51");
        if (!TextUtils.equals(info.getSeriesFee(), "1") && streamVip) {
            LogUtil.d(TAG, "canPreviewMango4K failed: isFreeVideo && vipRes");
            //非付费剧集且4K需要vip，不支持预览
            return false;
        }

        IExt mangoExt = FactoryManager.createExt("MANGO");
        int expRemainTime = 0;
        // If the extension created for "MANGO" is not an IMangoExt, the remaining time stays 0 and
        // the check below fails.
        if (mangoExt instanceof IMangoExt) {
            expRemainTime = ((IMangoExt) mangoExt).get4KExpRemainTime();
        }
        //4K剩余体验时间大于限制时，4K支持预览
        LogUtil.d(TAG, "canPreviewMango4K expRemainTime:", expRemainTime);
        return expRemainTime > MANGO_4K_PREVIEW_LIMIT;
    }

    /**
     * Compared with a strict greater-than in canPreviewMango4K.
     */
    private static final int MANGO_4K_PREVIEW_LIMIT = 5000;

    @Override
    public boolean showMango4KPreviewEndToast(String tryStream, BasePlayInfo info) {
        if (!TextUtils.equals(tryStream, "51")) {
            LogUtil.d(TAG, "showMango4KPreviewEndToast failed: not 4k");
            return false;
        }
        String vendorId = info != null ? info.getVendorId() : "";
        if (!TextUtils.equals(vendorId, "1013")) {
            LogUtil.d(TAG, "showMango4KPreviewEndToast failed: not MANGO");
            return false;
        }
        if (isSingleDetail()) {
            LogUtil.d(TAG, "showMango4KPreviewEndToast failed: isSingleDetail");
            return false;
        }
        // A null info already failed the vendor check above, because its vendor id is taken as an
        // empty string.
        boolean isFeeVideo = info != null && TextUtils.equals(info.getSeriesFee(), "1");
        if (isFeeVideo) {
            LogUtil.d(TAG, "showMango4KPreviewEndToast failed: isFeeVideo");
            return false;
        }

        IExt mangoExt = FactoryManager.createExt("MANGO");
        int expRemainTime = 0;
        if (mangoExt instanceof IMangoExt) {
            expRemainTime = ((IMangoExt) mangoExt).get4KExpRemainTime();
        }
        LogUtil.d(TAG, "showMango4KPreviewEndToast expRemainTime:", expRemainTime);
        if (expRemainTime > 5000) {
            return false;
        }

        // Created here as well as in onStart, so this service call works even if onStart has not
        // yet run.
        if (mPreviewToastHelper == null) {
            mPreviewToastHelper = new PreviewTipToastHelper();
        }

        mPreviewToastHelper.showToast();
        return true;
    }

    @Override
    public boolean canShowMango4kPreviewTip(BasePlayInfo playerInfo) {
        return false;
    }

    /**
     * Multi-pay media playing a multi-pay video gets the multi-buy text, and bought resources get
     * the default text. Otherwise the computed single-button text is kept only when the price is
     * empty or "null" and the result itself is neither empty nor "null". Example: price "9.9"
     * gives the default text; an empty price with a non-empty result keeps that result.
     */
    private String getSinglePreviewText() {
        String previewText;
        if (ContentDetailUtils.isMultiPayMedia(getBuyType()) && ContentDetailUtils.isMultiPayVideo(getPlayingWatchItem())) {
            previewText = ResourceUtils.getString(R.string.vod_imp_full_screen_multi_buy_tip);
        } else {
            String defaultTip = ResourceUtils.getString(R.string.vod_imp_full_screen_buy_tip);
            if (isBuyedResource()) {
                previewText = defaultTip;
            } else {
                String price = getPriceMessage();
                previewText = ContentDetailUtils.getSingleButtonMainText(getContext(), "", getVendorId(), price, getRespId(), 2);
                if (!TextUtils.isEmpty(price) && !"null".equals(price)) {
                    previewText = defaultTip;
                }
                LogUtil.d(TAG, "getSinglePreviewText previewText:", previewText);
                if (TextUtils.isEmpty(previewText) || "null".equals(previewText)) {
                    previewText = defaultTip;
                }
            }
        }
        return previewText;
    }

    /**
     * Returns null when the price service is not available, which disables the button form and the
     * VIP branch of needShowPayDialog.
     */
    private VipPayDataInfo getVipPayDataInfo() {
        IPriceService priceService = getComponentService(IPriceService.class);
        return priceService != null ? priceService.getPayDataInfo() : null;
    }

    /**
     * Only the button views hold state to reset; the text views are refilled on each
     * showPlayerTip.
     */
    private void resetStatus() {
        mPreviewTime = 0;
        if (mFullScreenButtonView != null) {
            mFullScreenButtonView.resetStatus();
        }
        if (mSmallScreenButtonView != null) {
            mSmallScreenButtonView.resetStatus();
        }
    }

    /**
     * Refuses when there is no view manager, when any preview view is already shown, or when a pay
     * dialog is open in full screen. The view is registered under its own interface type so the
     * two forms are dismissed and queried separately. Exposure tracing starts only on a successful
     * show.
     */
    public void showView(IPlayerComponentView tipsView) {
        if (mViewManager == null) {
            LogUtil.e(TAG, "showView fail mViewManager is null");
            return;
        }
        if (isViewShown()) {
            LogUtil.e(TAG, "showView fail isViewShown");
            return;
        }

        if (isPayDialogShowing() && isFullScreen()) {
            LogUtil.e(TAG, "showView fail PayDialogShowing");
            return;
        }

        boolean show = false;
        View containerView = null;
        if (tipsView instanceof IPlayerPreviewTipView) {
            show = mViewManager.showView(PlayerPreviewTipComponent.this, IPlayerPreviewTipView.class, tipsView);
            containerView = ((IPlayerPreviewTipView) tipsView).getContainerView();
        } else if (tipsView instanceof IPlayerPreviewButtonView) {
            show = mViewManager.showView(PlayerPreviewTipComponent.this, IPlayerPreviewButtonView.class, tipsView);
            containerView = ((IPlayerPreviewButtonView) tipsView).getContainerView();
        } else {
            LogUtil.e(TAG, "showView fail tipsView is null");
        }
        if (show) {
            //曝光
            if (containerView instanceof IExposureExternalContainer) {
                IExposureExternalContainer externalContainer = (IExposureExternalContainer) containerView;
                VodExposureUtil.startTrace(getActivity(), externalContainer);
                VodExposureUtil.changeContinuousStateImmediately(getActivity(), externalContainer);
            }
            LogUtil.d(TAG, "showView showSuccess");
        }
    }

    /**
     * Dismisses both forms whichever one is up, so callers need not know which was shown.
     */
    private void hideView() {
        hideButtonView();
        hideTextView();
    }

    public void hideTextView() {
        LogUtil.i(TAG, "hideTextView");
        if (mViewManager != null) {
            mViewManager.dismissView(PlayerPreviewTipComponent.this, IPlayerPreviewTipView.class);
        }
    }

    public void hideButtonView() {
        if (mViewManager != null) {
            mViewManager.dismissView(PlayerPreviewTipComponent.this, IPlayerPreviewButtonView.class);
        }
    }

    @Override
    protected boolean isViewShown() {
        return isTextViewShown() || isButtonViewShown();
    }

    private boolean isTextViewShown() {
        return mViewManager != null && mViewManager.isViewShown(PlayerPreviewTipComponent.this, IPlayerPreviewTipView.class);
    }

    private boolean isButtonViewShown() {
        return mViewManager != null && mViewManager.isViewShown(PlayerPreviewTipComponent.this, IPlayerPreviewButtonView.class);
    }

    @Override
    protected boolean canStartPay(boolean fromTouch) {
        PlayerVideoView videoView = getVideoView();
        boolean firstFrameStarted = videoView != null && videoView.isFirstFrameStarted();
        boolean isPreview = videoView != null && videoView.isPreview();
        IFrameBeautyService service = getComponentService(IFrameBeautyService.class);
        boolean isPreviewFrameBeauty = service != null && service.isPreviewFrameBeauty();
        return firstFrameStarted && (isPreview || isPreviewFrameBeauty)
                && isViewShown();
    }

    @Override
    protected String getClickExtra() {
        String extra = "";
        if (mShowButtonPreview) {
            extra = mBtnTipListener.needShowMango4kPreviewTip() ? "剧集免费_清晰度_4K_试看主动跳转_新形态" : "试看主动跳转_新形态";
        } else {
            extra = mTextTipListener.needShowMango4kPreviewTip() ? "剧集免费_清晰度_4K_试看主动跳转" : "试看主动跳转";
        }

        return extra;
    }

    /**
     * Same selection as getClickExtra, but with the exposure texts used for the tip's exposure
     * log.
     */
    private String getExposureExtra() {
        String extra = "";
        if (mShowButtonPreview) {
            extra = mBtnTipListener.needShowMango4kPreviewTip() ? "剧集免费_清晰度_4K_试看提示_新形态" : "试看提示_新形态";
        } else {
            extra = mTextTipListener.needShowMango4kPreviewTip() ? "剧集免费_清晰度_4K_试看提示" : "试看提示";
        }

        return extra;
    }

    /**
     * Same selection as getClickExtra, but with the texts logged when the preview ends.
     */
    private String getPreviewCompleteExtra() {
        String extra = "";
        if (mShowButtonPreview) {
            extra = mBtnTipListener.needShowMango4kPreviewTip() ? "剧集免费_清晰度_4K_试看结束_新形态" : "试看结束_新形态";
        } else {
            extra = mTextTipListener.needShowMango4kPreviewTip() ? "剧集免费_清晰度_4K_试看结束" : "试看结束";
        }

        return extra;
    }

    @Override
    public void refreshRightsButton(boolean isPaySuccess) {

    }

    @Override
    public void onPriceSuccess() {
        if (isSingleDetail() || isVipAndSingleDetail()) {
            upDateSinglePayTip();
        }
    }

    @Override
    public void onPaySuccess() {
        if (isSingleDetail() || isVipAndSingleDetail()) {
            upDateSinglePayTip();
        }
    }

    @Override
    public void onRightChange() {
        if (isSingleDetail() || isVipAndSingleDetail()) {
            upDateSinglePayTip();
        }
        showPlayerTip();
    }

    /**
     * Changes the content of the current view only and never calls showView. It does nothing when
     * bought, when there is no video view, or when the preview limit is zero or below. Pay data is
     * passed as null.
     */
    private void upDateSinglePayTip() {
        if (!isBuyedResource()) {
            PlayerVideoView videoView = getVideoView();
            if (videoView != null) {
                //isPreview为true且有试看提示
                int previewTime = videoView.getPreviewLimit();
                if (previewTime <= 0) {
                    return;
                }

                IPlayerComponentView tipsView = getTipsView();
                if (tipsView instanceof IPlayerPreviewButtonView) {
                    ((IPlayerPreviewButtonView) tipsView).showPreviewTip(previewTime, getSinglePreviewText(), null);
                } else if (tipsView instanceof IPlayerPreviewTipView) {
                    ((IPlayerPreviewTipView) tipsView).showPreviewTip(previewTime, getSinglePreviewText(), null);
                }
            }
        }
    }

    @Override
    public boolean rightKeyDownSkipAd(PlayerVideoView videoView, int keyCode) {
        return false;
    }

    /**
     * Returns an empty string when there is no log service. With pay strategy 4 set to cashierForm
     * 1, the detailed report is used, and it sends 0 instead of cashierForm when isOpenVip is
     * true. The returned common parameters are passed on to the pay flow by callers.
     */
    private String reportClickLog(String clickExtra, boolean isOpenVip) {
        ILogService service = getComponentService(ILogService.class);
        if (service == null) {
            return "";
        }
        String logCommonParams = "";
        boolean isMiMarket = false;
        MarketCouponInfo.DataInfo info = mDataManager != null ?
                mDataManager.getPayStrategy(4) : null;
        if (info != null && info.cashierForm == 1) {
            isMiMarket = true;
        }

        String videoId = VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager);
        if (isMiMarket) {
            LogElementBean logElement = new LogElementBean("VIP", getContainerView(), "vip_guide_view_ele", getContentParam());
            logCommonParams = service.vodDetailClickReport(clickExtra, isOpenVip ? 0 : info.cashierForm, info.userPackages, String.valueOf(info.id), logElement, videoId);
        } else {
            logCommonParams = service.vodDetailClickReport(clickExtra, videoId);
        }

        return logCommonParams;
    }

    /**
     * Main id is the media id, falling back to the response id. Multi-pay or single-pay uses the
     * main id with style "98111". Otherwise the product id starts at "-1", is replaced by the pay
     * data resource id, and is replaced again by the VIP id item when that exists. The result is
     * null when there is no tips view.
     */
    public CardExposureLog getPreviewExposureLogInfo() {
        String mainId = !TextUtils.isEmpty(getVideoMediaId()) ?
                getVideoMediaId() : getRespId();

        VodContentDetailResp.VideoSourceItem videoSourceItem = getPlayingWatchItem();
        String videoId = videoSourceItem != null ? videoSourceItem.video_id : "";
        boolean isMultiPayVideo = ContentDetailUtils.isMultiPayVideo(videoSourceItem);
        boolean isSimpleMarket = ContentDetailUtils.isSinglePayMedia(getBuyType());

        String styleId = "1010";
        String productMainId = "-1";
        if (isMultiPayVideo || isSimpleMarket) {
            //点播
            productMainId = mainId;
            styleId = "98111";
        } else {
            VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
            if (vipPayDataInfo != null) {
                productMainId = String.valueOf(vipPayDataInfo.mResourceId);
            }
            ProductVipIdItem vipIdItem = getProductVipIdItem();
            if (vipIdItem != null) {
                productMainId = String.valueOf(vipIdItem.resourceId);
            }
        }
        String commonParams = getLogCommonParams();
        String contentParam = getContentParam();
        String exposureExtra = getExposureExtra();

        IPlayerComponentView tipsView = getTipsView();
        if (tipsView == null) {
            return null;
        }
        LogElementBean logElementBean = new LogElementBean("VIP", getContainerView(), "vip_guide_view_ele", contentParam);
        logElementBean.setVideoId(videoId);
        CardExposureLog previewExposureLog = VodExposureUtil.buildBtnExposureLog("1001"
                , mainId, styleId, productMainId, getBackgroundUrl(), exposureExtra, "", "", commonParams, logElementBean, getCreateTime());
        return previewExposureLog;
    }

    /**
     * Returns null when no tips view exists, for example before mViewManager is set.
     */
    private View getContainerView() {
        View containerView = null;
        IPlayerComponentView tipsView = getTipsView();
        if (tipsView instanceof IPlayerPreviewTipView) {
            containerView = ((IPlayerPreviewTipView) tipsView).getContainerView();
        } else if (tipsView instanceof IPlayerPreviewButtonView) {
            containerView = ((IPlayerPreviewButtonView) tipsView).getContainerView();
        } else {
            LogUtil.e(TAG, "showView fail tipsView is null");
        }
        return containerView;
    }

    /**
     * Returns an empty string without the data manager. Without pay strategy 4, form 0 and empty
     * package and id values are merged in.
     */
    private String getLogCommonParams() {
        String logCommonParams = "";
        if (mDataManager == null) {
            return logCommonParams;
        }
        logCommonParams = mDataManager.getCommonParams();
        MarketCouponInfo.DataInfo info = mDataManager.getPayStrategy(4);
        if (info != null) {
            logCommonParams = mDataManager.getPayCommonParams(logCommonParams, info.cashierForm, info.userPackages, String.valueOf(info.id));
        } else {
            logCommonParams = mDataManager.getPayCommonParams(logCommonParams, 0, "", "");
        }
        return logCommonParams;
    }

    /**
     * Null when the current tips view is not an Android View; otherwise the view's own content
     * parameter is returned for whichever form it is.
     */
    private String getContentParam() {
        String contentParam = null;

        IPlayerComponentView tipsView = getTipsView();
        if (!(tipsView instanceof View)) {
            return contentParam;
        }
        if (tipsView instanceof IPlayerPreviewTipView) {
            contentParam = ((IPlayerPreviewTipView) tipsView).getLogContentParam();
        }
        if (tipsView instanceof IPlayerPreviewButtonView) {
            contentParam = ((IPlayerPreviewButtonView) tipsView).getLogContentParam();
        }
        return contentParam;
    }
}
