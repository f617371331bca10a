/*
 * Runs purchases started from the video detail page. startPay, or startPayDialog via a pay
 * strategy, chooses a route: pre-purchase cashier, multi-pay video, mini short video, single
 * purchase by coupon or by order, or VIP package. That route is handed to one of three pay
 * helpers. Outcomes come back through onActivityResult request codes, payResult and a one-shot
 * rights listener. They all end in updatePaySuccessStatus or updatePayFailOrCancelStatus, which
 * reset the shared DetailPlayStatusInfo flags (isPaying, isPayFromDialog, isDialogPreviewPaused,
 * needPayForPlay, isPreviewEnd) and then replay the video or show a need-to-buy tip.
 * mLastPayStatus, taken before playback, lets onRightChange notice a change to bought. The
 * component registers as IPayService in onCreateView and removes itself and its pending callbacks
 * in onDestroy.
 */
package com.ju.vod.component.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.loginfo.juui_exception.VideoPayErrorLogInfo;
import com.ju.middleware.api.service.system.param.IDeviceH5AbilityService;
import com.ju.middleware.app.env.dialog.ProgressDialogUtil;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommonservice.entity.MediaActivityInfoResp;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.vod.VodApiImp;
import com.ju.vod.adBusiness.AdRewardTipHelper;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.common.utils.UiUtil;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.component.pay.PayRequestModule;
import com.ju.vod.component.payment.manager.MultiVideoBuyRecorder;
import com.ju.vod.component.payment.manager.PriceData;
import com.ju.vod.component.playtip.preview.IPlayerPreviewService;
import com.ju.vod.component.resolution.TencentZestDialogService;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.entity.MakeSingleOederEntity;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.focus.business.detail.entity.MiniShortVideoPayParamInfo;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.detail.vod.PaymentPageMiddlewareManager;
import com.ju.vod.main.detail.vod.PaymentResultListener;
import com.ju.vod.main.detail.vod.bean.SingleDetailRelatedPackageInfo;
import com.ju.vod.main.manage.VodBuildConfig;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IAccountService;
import com.ju.vod.service.IErrorService;
import com.ju.vod.service.IHistoryService;
import com.ju.vod.service.IPayService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频详情页支付组件
 */
public class VideoDetailPayComponent extends VideoDetailBaseComponent implements IPayService, PaymentResultListener {
    public static final String TAG = "VideoDetailPayComponent";
    /**
     * 提前量
     */
    private static final int LEAD_TIME = 10 * 1000;

    private static final int ONE_NUMBER = 1;
    /**
     * Each pay helper is built with this component. Only mWasuPay is also given the service
     * manager, in onCreateView.
     */
    private final WasuPay mWasuPay = new WasuPay(this);
    private final HisensePay mHisensePay = new HisensePay(this);
    private final VipPay mVipPay = new VipPay(this);

    /**
     * 标记最初点击购买逻辑是在弹层登录的特殊处理
     */
    private boolean mIsLoginBuy;
    /**
     * 视频剧集上一次的付费状态
     */
    private boolean mLastPayStatus;


    /**
     * 标记当前是否为VIP一键点播
     */
    private boolean isVipPackageEnter;

    /**
     * 记录本次购买的入口参数
     */
    private String mPayEntryParams;

    /**
     * vip上报入口title
     */
    private String mVipReportTitle;

    /**
     * Created once in onCreateView. It takes a snapshot of bought video ids before a multi-pay
     * purchase, and getBuyVideo later compares against that snapshot to tell whether a new video
     * was bought.
     */
    private MultiVideoBuyRecorder mMultiVideoBuyRecorder;

    /**
     * 判断能否进行重试支付
     */
    private boolean retryPay;
    /**
     * 用来判断是否获取过计费信息
     */
    private boolean isPriceFetched;

    //自动跳转标记
    private boolean autoJump;
    //是否已向服务端请求过活动信息
    private boolean hasRequestActivity;

    /**
     * Activity info fetched after a purchase whose rights have not shown up yet. It stays null
     * after a failed fetch, so the next such purchase asks again.
     */
    private MediaActivityInfoResp mInfoResp;

    /**
     * At most one listener is kept. getBuyListener unregisters the old one before making a new
     * one, and onDestroy unregisters whatever is left.
     */
    private IRightsChangeListener mBuyListener;

    /**
     * Posted 5000 ms after handleNoFee finds no price data. It clears retryPay first, so that
     * handlePay does not start the same retry a second time. It restarts with empty entry params
     * and no log element.
     */
    private final Runnable mRetryPayRunnable = () -> {
        retryPay = false;
        startPay(false, "", null, false);
    };

    /**
     * 支付完成后刷新权益
     */
    private final Runnable mRequestRightsRunnable = this::requestSingleDetailAfterBuyWithWasu;

    /**
     * Created in the constructor and destroyed in onDestroy. It decides whether a reward-ad tip is
     * shown in front of the VIP pay flow.
     */
    private AdRewardTipHelper mAdRewardHelper;

    /**
     * Brings order-request callbacks back onto the main thread before they touch UI. onDestroy
     * clears every message it holds.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public VideoDetailPayComponent() {
        mAdRewardHelper = new AdRewardTipHelper();
    }

    @Override
    public void onCreateView(ComponentManager componentManager) {
        // Registering under IPayService lets other components reach this instance through the
        // service manager. When there is no manager, neither the registration nor the helper's
        // manager is set up.
        super.onCreateView(componentManager);
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            mWasuPay.setServiceManager(serviceManager);
            serviceManager.registerService(IPayService.class, this);
        }

        if (mMultiVideoBuyRecorder == null) {
            mMultiVideoBuyRecorder = new MultiVideoBuyRecorder();
        }
    }

    @Override
    public void onDestroy() {
        // Pending retry and rights-refresh runnables live on the manager's main handler and are
        // removed there. Order callbacks live on mHandler and are cleared there. The buy listener
        // is unregistered so no callback arrives after teardown, and the retry, price and login
        // flags go back to false.
        super.onDestroy();
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.unregisterService(IPayService.class);
        }

        if (mManager != null) {
            Handler handler = mManager.getMainHandler();
            if (handler != null) {
                handler.removeCallbacks(mRetryPayRunnable);
                handler.removeCallbacks(mRequestRightsRunnable);
            }
        }
        mHandler.removeCallbacksAndMessages(null);
        if (mBuyListener != null) {
            RightsManage.getInstance().unregisterRightsChangeListener(mBuyListener);
            mBuyListener = null;
        }

        retryPay = false;
        isPriceFetched = false;
        mIsLoginBuy = false;
        if (mAdRewardHelper != null) {
            mAdRewardHelper.destroy();
        }
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo) {
        super.beforeVideoPlay(playInfo);
        // 记录当前的vod付费状态，用于后续权益状态变更时比较
        mLastPayStatus = isDetailBuyed();
    }

    @Override
    public void onPositionChange(int position, int duration) {
        // Acts only in full screen while the pay dialog is showing.
        super.onPositionChange(position, duration);
        if (!isFullScreen() || !isShowingPayDialog()) {
            return;
        }

        IPlayerPreviewService service = getComponentService(IPlayerPreviewService.class);
        int previewTime = service != null ? service.getPreviewTime() : 0;
        // A preview time of 0 means there is no preview service or no limit, so nothing is paused.
        if (previewTime == 0) {
            return;
        }

        // Pauses LEAD_TIME before the preview limit, using the same units as position. Example:
        // preview 360000 and position 350000 give 360000 - 350000 - 10000 = 0, so playback pauses.
        // Setting isDialogPreviewPaused lets handlePayFailFromDialog restart from position 0 if
        // the dialog closes without a purchase.
        if (previewTime - position - LEAD_TIME <= 0) {
            DetailPlayStatusInfo statusInfo = getPlayStatusInfo();
            if (statusInfo != null) {
                statusInfo.isDialogPreviewPaused = true;
            }
            if (mPlayerContainer != null) {
                mPlayerContainer.pauseVideo();
            }
            UiUtil.showCustomToast("试看已结束，开通VIP观看完整版");
        }
    }

    // 权益变更时需要判断权益前后状态变更
    @Override
    public void onRightChange() {
        // Only a change from not bought to bought rebinds the SDK. A change the other way just
        // updates the stored state. mIsLoginBuy is set by requestSingleDetailCouponAfterLogin, so
        // a purchase held up by login carries on here once rights refresh.
        super.onRightChange();
        boolean payState = isDetailBuyed();
        if (mLastPayStatus != payState) {
            if (!mLastPayStatus && payState) {
                // 如果本次权益变更为开通状态，需要即时刷新sdk权益
                VideoUtil.rebindSdk();
            }
            mLastPayStatus = payState;
        }

        if (mIsLoginBuy) {
            handleSingleDetailLogin();
        }
    }

    /**
     * Clears the flag first, so later rights changes do not enter this again. Mini short videos
     * count as success straight away. Bought resources show a toast only while paying. Otherwise
     * the price service is asked to refresh. When refreshPriceAfterLogin returns false, the status
     * is reset and, if still paying, payment restarts with the saved entry params. With no price
     * service, needUpdate stays false and nothing else happens.
     */
    private void handleSingleDetailLogin() {
        mIsLoginBuy = false;
        VodContentDetailResp resp = getResp();
        DetailPlayStatusInfo statusInfo = getPlayStatusInfo();
        if (isMiniShortVideo()) {
            updatePaySuccessStatus();
        } else if (isBuyedResource()) {
            if (statusInfo != null && statusInfo.isPaying) {
                showToast(R.string.vod_imp_single_already_bought, 2000);
            }
            updatePaySuccessStatus();
        } else if (resp != null) {
            boolean needUpdate = false;
            IPriceService service = getComponentService(IPriceService.class);
            if (service != null) {
                needUpdate = !service.refreshPriceAfterLogin();
            }

            if (needUpdate) {
                if (statusInfo != null && statusInfo.isPaying) {
                    updatePayFailOrCancelStatus();
                    startPay(false, mPayEntryParams, null, false);
                } else {
                    updatePayFailOrCancelStatus();
                }
            }
        } else {
            LogUtil.i(TAG, "mResp is null.");
            dismissProgressDialog();
        }
    }

    @Override
    public void handlePay() {
        // Marks price info as fetched, so a later handleNoFee shows an error rather than
        // scheduling another retry. If a retry is pending during payment, the delayed runnable is
        // cancelled and payment starts at once.
        isPriceFetched = true;
        DetailPlayStatusInfo detailPlayStatusInfo = getPlayStatusInfo();
        // 正在支付且等待重试时，获取到计费信息后重新发起支付
        if (detailPlayStatusInfo != null && detailPlayStatusInfo.isPaying && retryPay) {
            retryPay = false;
            Handler handler = mManager.getMainHandler();
            if (handler != null) {
                handler.removeCallbacks(mRetryPayRunnable);
            }
            startPay(false, mPayEntryParams, null, false);
        }
    }

    @Override
    public void startPayDialog(String entranceBusiness, int playerTipsType, boolean changePayBtnpos, LogElementBean logElementBean
            , boolean isSilent, boolean isNeedTriggerAdTip) {
        // Same as the full overload with seriesIndex -1, which is passed on to getPayEntryParams.
        startPayDialog(entranceBusiness, playerTipsType, changePayBtnpos, logElementBean, isSilent, -1, isNeedTriggerAdTip);
    }

    @Override
    public void startPayDialog(String entranceBusiness, int playerTipsType, boolean changePayBtnpos, LogElementBean logElementBean
            , boolean isSilent, int seriesIndex, boolean isNeedTriggerAdTip) {
        if (isFinishing()) {
            return;
        }
        // Nothing happens while the activity is finishing or when there is no data manager.
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager == null) {
            return;
        }

        String videoId = logElementBean == null ? "" : logElementBean.getVideoId();
        VodContentDetailResp.VideoSourceItem videoSourceItem = dataManager.getVideoSourceItem(videoId);
        boolean isPrePurchase = videoSourceItem != null && videoSourceItem.isPrePurchase == 1;
        int cashierForm = 0;
        String strategyId = "-1";
        String userPackages = "";
        int cashierType = 0;
        int popupAutoCloseTime = 0;
        int successAutoCloseTime = 0;
        MarketCouponInfo.DataInfo payStrategy = dataManager.getPayStrategy(playerTipsType, videoSourceItem);
        // Without a strategy the defaults stay: cashierForm 0, strategyId "-1", empty userPackages
        // and zero close times. cashierForm 0 is not 1, so it takes the full payment path.
        if (payStrategy != null) {
            cashierForm = payStrategy.cashierForm;
            strategyId = String.valueOf(payStrategy.id);
            userPackages = payStrategy.userPackages;
            popupAutoCloseTime = payStrategy.popupAutoCloseTime;
            successAutoCloseTime = payStrategy.successAutoCloseTime;
            cashierType = payStrategy.cashierType;
        }
        // In the condition below, && binds tighter than ||. The half-screen dialog opens only when
        // cashierForm is 1 and the call is silent or the video is not pre-purchase. Example:
        // cashierForm 1, a pre-purchase video and a non-silent call go to startPay. cashierType 2
        // turns into isJumpToPrePurchaseCashier there.
        LogUtil.d(TAG, "startPayDialog cashierForm=", cashierForm, ", cashierType=", cashierType);
        // cashierForm为1时使用半屏收银台
        if (!isSilent && isPrePurchase || cashierForm != 1) {
            boolean jumpToCashierPay = cashierType == 2;
            String payEntryParams = dataManager.getPayEntryParams(entranceBusiness, videoId, seriesIndex);
            startPay(false, payEntryParams, logElementBean, true, isSilent, isNeedTriggerAdTip, jumpToCashierPay);
        } else {
            // The half-screen path builds its entry params from a code picked by playerTipsType
            // (250000 for type 1, 290000 otherwise) along with the strategy fields. The VIP dialog
            // log is reported only for playerTipsType 2.
            String payEntryParams = dataManager.getPayEntryParams((playerTipsType == 1 ? 250000 : 290000)
                    , entranceBusiness
                    , cashierForm
                    , userPackages
                    , strategyId
                    , videoId
            );
            startHalfPayDialog(payEntryParams, strategyId, userPackages, popupAutoCloseTime, successAutoCloseTime, videoId, isNeedTriggerAdTip);

            if (playerTipsType == 2) {
                mVipPay.reportVipDialogLog(logElementBean);
            }
        }
    }

    @Override
    public boolean isShowingPayDialog() {
        // Both flags are set together by startHalfPayDialog. handlePayFailFromDialog,
        // updatePaySuccessStatus and handleReWardAdBack clear isPayFromDialog, which ends the
        // showing state.
        DetailPlayStatusInfo statusInfo = getPlayStatusInfo();
        return statusInfo != null && statusInfo.isPaying && statusInfo.isPayFromDialog;
    }

    @Override
    public void startHalfPayDialog(String payEntryParams, String strategyId, String strategyUserstatus, int popupAutoCloseTime,
                                   int successAutoCloseTime, String videoId, boolean isNeedTriggerAdTip) {
        // Returns while a dialog is already up, so a second half-screen dialog never stacks.
        // Multi-pay videos and single-pay buy types use the single half pay. Every other case
        // opens the VIP dialog, possibly behind a reward-ad tip whose listener falls back to the
        // original params when it gets empty ones.
        if (isShowingPayDialog()) {
            return;
        }
        VodContentDetailResp.VideoSourceItem videoSourceItem = null;
        if (mDataManager != null) {
            videoSourceItem = mDataManager.getVideoSourceItem(videoId);
        }

        if (ContentDetailUtils.isMultiPayVideo(videoSourceItem) || ContentDetailUtils.isSinglePayMedia(getBuyType())) {
            callSinglePayDialog(payEntryParams, videoSourceItem);
        } else {
            LogUtil.d(TAG, "half isNeedTriggerAdTip", isNeedTriggerAdTip, ",buyType", getBuyType());
            if (isCanShowAdTipBoolean(isNeedTriggerAdTip)) {
                mAdRewardHelper.showRewardAdTip(getContext(), getPlayStatusInfo(), getMediaId(), 1, strategyId, strategyUserstatus,
                        getVipDataInfo(), payEntryParams, new AdRewardTipHelper.AdRewardListener() {
                            @Override
                            public void startPay(String entryParams) {
                                if (mVipPay != null) {
                                    mVipPay.callVipPayDialog(entryParams == null || entryParams.isEmpty() ? payEntryParams : entryParams,
                                            strategyId, strategyUserstatus, popupAutoCloseTime, successAutoCloseTime);
                                }
                            }
                        });
            } else {
                mVipPay.callVipPayDialog(payEntryParams, strategyId, strategyUserstatus, popupAutoCloseTime, successAutoCloseTime);
            }
        }
        // The package-entry flag only applies to one launch. The paying flags are set after
        // launch, so isShowingPayDialog and onPositionChange see the dialog.
        isVipPackageEnter = false;

        DetailPlayStatusInfo statusInfo = getPlayStatusInfo();
        if (statusInfo != null) {
            statusInfo.isPaying = true;
            statusInfo.isPayFromDialog = true;
        }
    }

    /**
     * 拿到resp的ID，resp为空时返回-1
     */
    private String getMediaId() {
        VodContentDetailResp resp = getResp();
        return resp != null ? resp.id : "-1";
    }

    @Override
    public void updatePayReportExtra(String vipReportTitle, boolean isPackageEnter) {
        // The title goes into the coupon button report. The flag makes the next startPay skip the
        // single-purchase route and go to VIP. startPay clears it after that one attempt.
        mVipReportTitle = vipReportTitle;
        isVipPackageEnter = isPackageEnter;
    }

    @Override
    public void gotoStartPackageVip(boolean isPackageEnter) {
        isVipPackageEnter = isPackageEnter;
    }

    @Override
    public void startPay(boolean jumpWebMbrVipHome, String entryParams, LogElementBean logElementBean, boolean isNeedTriggerAdTip) {
        // Reports the log and leaves the pre-purchase cashier off.
        startPay(jumpWebMbrVipHome, entryParams, logElementBean, true, isNeedTriggerAdTip, false);
    }

    @Override
    public void startPay(boolean jumpWebMbrVipHome, String entryParams, LogElementBean logElementBean, boolean needReportLog
            , boolean isNeedTriggerAdTip, boolean jumpToCashierPay) {
        // Not silent.
        startPay(jumpWebMbrVipHome, entryParams, logElementBean, needReportLog, false, isNeedTriggerAdTip, jumpToCashierPay);
    }

    @Override
    public void startPay(boolean jumpWebMbrVipHome, String entryParams, LogElementBean logElementBean, boolean needReportLog, boolean isSilent
            , boolean isNeedTriggerAdTip, boolean isJumpToPrePurchaseCashier) {
        // Saved entry params are reused by retries, by resuming after login and by handlePay. With
        // no network it shows a toast and returns before isPaying is set, so no later result
        // handler expects this attempt.
        mPayEntryParams = entryParams;
        if (!NetworkUtil.isNetConnected()) {
            showToast(R.string.vod_imp_network_error_and_check, 3500);
            isVipPackageEnter = false;
            return;
        }

        // The renew element keeps a multi-pay video on the VIP route rather than the multi-video
        // purchase.
        boolean isRenewAndUsePack = logElementBean != null && TextUtils.equals(logElementBean.getElementId(), "vip_renew_ele");
        VodContentDetailResp.VideoSourceItem videoSourceItem = getPlayingWatchItem();
        int buyType = getBuyType();
        boolean isSingleDetail = ContentDetailUtils.isSinglePayMedia(buyType); // 使用buytype作为判断条件
        boolean isMiniShortVideo = isMiniShortVideo();
        boolean isMultiForVideo = ContentDetailUtils.isMultiPayVideo(videoSourceItem);
        boolean isSinglePayMedia = ContentDetailUtils.isVipAndSingleDetail(buyType); // 使用buytype作为判断条件
        LogUtil.d(TAG, "startPay isSingleDetail:", isSingleDetail,
                "isSinglePayMedia:", isSinglePayMedia,
                "isNeedTriggerAdTip:", isNeedTriggerAdTip,
                "isJumpToPrePurchaseCashier:", isJumpToPrePurchaseCashier);

        // History is recorded before the pay page opens, only for single, multi-pay or
        // VIP-and-single content.
        recordPlayHistory(isSingleDetail || isMultiForVideo, isSinglePayMedia);

        DetailPlayStatusInfo detailPlayStatusInfo = getPlayStatusInfo();
        // isPaying is set before routing, so each route starts in the paying state until a success
        // or failure path clears it. Full-screen play is fixed here except for mini short videos
        // and silent calls.
        updatePayStatusInfo(detailPlayStatusInfo);
        if (!isMiniShortVideo && !isSilent) {
            fixPlayerState(true);
        }

        // Branch order sets the priority: pre-purchase cashier, multi-pay video (not silent and
        // not renew), mini short video (not silent), single purchase (not package entry) by coupon
        // or order, then VIP. Example: single buy type with isVipPackageEnter true goes to VIP. A
        // silent multi-pay call falls through to the single or VIP checks.
        if (isJumpToPrePurchaseCashier) {
            // 购买提前包优先级比普通购买要高
            callPrePurchasePay(entryParams, videoSourceItem);
        } else if (isMultiForVideo && !isSilent && !isRenewAndUsePack) {//多次付费视频
            callMultiVideoPay(entryParams, videoSourceItem);
        } else if (isMiniShortVideo && !isSilent) {//迷你视频
            callMiniShortVideoPay(entryParams, logElementBean, needReportLog, detailPlayStatusInfo);
        } else if (isSingleDetail && !isVipPackageEnter) {//是单集
            if (canUserCoupon()) {//是否可以使用点播券支付
                callCouponPay(logElementBean, needReportLog);
            } else {
                callSinglePay(entryParams, logElementBean, needReportLog);
            }
        } else {//会员
            callVipPay(jumpWebMbrVipHome, entryParams, logElementBean, needReportLog, isNeedTriggerAdTip, detailPlayStatusInfo);
        }
        isVipPackageEnter = false;
    }

    private void updatePayStatusInfo(DetailPlayStatusInfo statusInfo) {
        if (statusInfo != null) {
            statusInfo.isPaying = true;
        }
    }

    /**
     * 开通Vip包播放
     *
     * @param webMbrVip          是否跳转到vip首页
     * @param entryParams        入口参数
     * @param logElementBean     上报内容
     * @param needReportLog      是否需要上报日志
     * @param isNeedTriggerAdTip 是否需要触发广告权益兑换提示
     * @param statusInfo         播放信息
     */
    private void callVipPay(boolean webMbrVip, String entryParams, LogElementBean logElementBean, boolean needReportLog
            , boolean isNeedTriggerAdTip, DetailPlayStatusInfo statusInfo) {
        // 未指定跳转vip首页且入口跳转参数为合法json时，按json参数跳转
        VipPayDataInfo vipPayDataInfo = getVipDataInfo();
        // The helper's jump flag is true only when the caller did not ask for the web member home
        // and the parsed entrance param is valid JSON. So a caller value of true always gives
        // false here.
        String payH5Url = vipPayDataInfo != null ? ParseSuperAppParamUtil.getSuperAppParam(vipPayDataInfo.mEntranceGotoParams) : "";
        final boolean jumpWebMbrVipHome = !webMbrVip && JsonUtil1.isGoodJson(payH5Url);
        LogUtil.d(TAG, "startPay vip pay!");
        // With the ad tip, the playing program id is used, or "-1" when there is no video info.
        // The tip's listener falls back to the original entry params when it gets empty ones.
        if (isCanShowAdTipBoolean(isNeedTriggerAdTip)) {
            String playMediaId = "-1";
            if (statusInfo != null && statusInfo.videoInfo != null) {
                playMediaId = statusInfo.videoInfo.getProgramId();
            }
            mAdRewardHelper.showRewardAdTip(getContext(), statusInfo, playMediaId, 0, "", "",
                    vipPayDataInfo, entryParams, new AdRewardTipHelper.AdRewardListener() {
                        @Override
                        public void startPay(String params) {
                            if (mVipPay != null) {
                                mVipPay.callVipPay(jumpWebMbrVipHome, false,
                                        params == null || params.isEmpty() ? entryParams : params,
                                        logElementBean, needReportLog);
                            }
                        }
                    });
        } else {
            mVipPay.callVipPay(jumpWebMbrVipHome, false, entryParams, logElementBean, needReportLog);
        }
    }

    private boolean isCanShowAdTipBoolean(boolean isNeedTriggerAdTip) {
        // All four conditions must hold: the caller asks for the tip, the media is reward media,
        // the buy type is VIP pay, and the user is logged in.
        return isNeedTriggerAdTip && mAdRewardHelper.isRewardMedia(getResp()) & ContentDetailUtils.isVipPay(getBuyType()) && AccountManage.getInstance().isHiLogined();
    }

    /**
     * 记录播放历史
     */
    private void recordPlayHistory(boolean isSingleOrMultiDetail, boolean isVipToSingleDetail) {
        // Nothing is recorded unless one of the flags is set, or when a service is missing.
        if (isSingleOrMultiDetail || isVipToSingleDetail) {
            DetailServiceManager serviceManager = getServiceManager();
            if (serviceManager != null) {
                IHistoryService historyService = serviceManager.getService(IHistoryService.class);
                if (historyService != null) {
                    historyService.recordPlayHistory(true);
                }
            }
        }
    }

    private void callMultiVideoPay(String entryParams, VodContentDetailResp.VideoSourceItem videoSourceItem) {
        // Takes a snapshot of bought video ids before paying, so isBuyedResourceSuccess can pick
        // out the newly bought video afterwards.
        if (mMultiVideoBuyRecorder != null && mDataManager != null) {
            mMultiVideoBuyRecorder.updateBuyVideoIds(mDataManager.getDetailResp(), mDataManager.getVideoMap());
        }

        mHisensePay.startPrePurchaseVideoPay(entryParams, videoSourceItem);
    }

    private void callPrePurchasePay(String entryParams, VodContentDetailResp.VideoSourceItem videoSourceItem) {
        mHisensePay.startPrePurchaseVideoPay(entryParams, videoSourceItem);
    }

    /**
     * Returns "" when the URL is empty or the device H5 ability is not 1. Otherwise it appends
     * non-empty ids with "&", so the URL is expected to have a query already. Example: "base?k=v"
     * with mediaId 12 and videoId 34 gives "base?k=v&mediaId=12&videoId=34".
     */
    private String getMultiVideoH5Url(String digitalUrl, String mediaId, String videoId) {
        if (TextUtils.isEmpty(digitalUrl)) {
            return "";
        }
        boolean h5Ability = false;
        IDeviceH5AbilityService h5AbilityService = VodApiImp.getPlatService(IDeviceH5AbilityService.class);
        if (h5AbilityService != null) {
            h5Ability = h5AbilityService.getH5Ability() == 1;
        }
        if (!h5Ability) {
            return "";
        }

        StringBuilder builder = new StringBuilder(digitalUrl);
        // 非空时拼接mediaId和videoId
        if (!TextUtils.isEmpty(mediaId)) {
            builder.append("&mediaId=").append(mediaId);
        }

        if (!TextUtils.isEmpty(videoId)) {
            builder.append("&videoId=").append(videoId);
        }
        return builder.toString();
    }

    private void callMiniShortVideoPay(String entryParams, LogElementBean logElementBean, boolean needReportLog, DetailPlayStatusInfo statusInfo) {
        // isPayFromDialog is set before the guards, so it stays set even when the method returns
        // early.
        if (statusInfo != null) {
            statusInfo.isPayFromDialog = true;
        }

        // Stops if the purchase activity is already on top, if there is no data manager, or if
        // either episode bound is -1.
        if (isMiniVideoPayShowing() || mDataManager == null
                || mDataManager.getEpisodeFrom() == -1 || mDataManager.getEpisodeTo() == -1) {
            return;
        }
        // Focus index is 1 when no buy series index is recorded (-1), and 0 otherwise. The button
        // log is sent only when the caller asks for it.
        MiniShortVideoPayParamInfo paramInfo = getMiniShortVideoPayParam(mDataManager.getEpisodeFrom()
                , mDataManager.getEpisodeTo(), entryParams
                , mDataManager.getBuySeriesIndex() == -1 ? 1 : 0);
        PaymentPageMiddlewareManager.miniShortVideoToBuyByHisense(getContext(), paramInfo);
        if (needReportLog) {
            reportMiniShortVideoBtnLog(logElementBean);
        }
    }

    /**
     * 根据当前页面的class进行判断
     */
    private boolean isMiniVideoPayShowing() {
        // Compares the current activity's simple class name with the purchase screen's name. Any
        // exception is logged and counts as not showing.
        try {
            Activity curActivity = VodBuildConfig.getInstance().getComponentContext().getCurrentActivity();
            LogUtil.d(TAG, "isMiniVideoPayShowing: currentActivity=", curActivity);
            if (curActivity != null) {
                String className = curActivity.getClass().getSimpleName();
                //当前页面如果是迷你一键购弹层就直接返回true
                return TextUtils.equals(className, "SingleChargeActivity");
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "isMiniVideoPayShowing: e=", e);
        }
        return false;
    }

    private boolean isMiniShortVideo() {
        return mDataManager != null && mDataManager.isMiniShortVideo();
    }

    private void callSinglePayDialog(String entryParams, VodContentDetailResp.VideoSourceItem videoItem) {
        // A null item does nothing. For multi-pay videos, the price service supplies the payable
        // video ids for the item's prePurchaseId, or "" without a service. Other items pass null
        // ids.
        if (videoItem == null) {
            return;
        }

        if (mMultiVideoBuyRecorder != null && mDataManager != null) {
            mMultiVideoBuyRecorder.updateBuyVideoIds(mDataManager.getDetailResp(), mDataManager.getVideoMap());
        }
        String ids = null;
        if (ContentDetailUtils.isMultiPayVideo(videoItem)) {
            IPriceService service = getComponentService(IPriceService.class);
            ids = service != null ? service.getPayVideoIds(videoItem.prePurchaseId) : "";
        }
        mHisensePay.startSingleHalfPay(entryParams, videoItem, ids);
    }

    private void callCouponPay(LogElementBean logElementBean, boolean needReportLog) {
        // The caller's entry params are replaced by ones built from the fixed button label. They
        // are cleared after launch so retries and login resumes do not reuse them.
        LogUtil.d(TAG, "startPay canUserCoupon");
        if (needReportLog) {
            reportSingleBtnLogCoupon(logElementBean);
        }
        mPayEntryParams = mDataManager.getPayEntryParams("详情页购买按钮");
        mHisensePay.startHisensePayPage(mPayEntryParams);
        mPayEntryParams = "";
    }

    private void callSinglePay(String entryParams, LogElementBean logElementBean, boolean needReportLog) {
        // Vendors matched by isWasuOrSohuVendor go straight to the vendor pay, with the focus view
        // recorded. Other vendors need price data: none means retry or error through handleNoFee,
        // and a fee of 0 or less shows the price error and resets. Example: fee 0 hits that error.
        LogUtil.i(TAG, "callSinglePay  ");
        if (needReportLog) {
            reportSingleBtnLog(logElementBean);
        }
        String vendorid = getVendorId();
        if (isWasuOrSohuVendor(vendorid)) {
            updateRecordFocusView();
            mWasuPay.callWasuSinglePay(vendorid, this);
        } else {
            PriceData feeDetailBean = getPriceData();
            if (feeDetailBean == null) {
                handleNoFee();
            } else if (feeDetailBean.getFee() <= 0) {
                showToast(R.string.vod_imp_single_pay_price_error, 3500);
                updatePayFailOrCancelStatus();
            } else {
                singlePayForOthers(vendorid, entryParams);
            }
        }
    }

    private void reportSingleBtnLog(LogElementBean logElementBean) {
        if (logElementBean != null) {
            // Stamps the playing video id onto the bean before the button report is sent.
            String playingVideoId = VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager);
            logElementBean.setVideoId(playingVideoId);
        }

        VodLogReportUtils.reportButton_203000V2(Product.VOD,
                "98111",
                getRespId(),
                "1001",
                getRespId(),
                "详情页购买按钮",
                getPreviousRecInfo(),
                getBackgroundUrl(),
                logElementBean);
    }

    /**
     * 用于上报点券抵扣的日志
     */
    private void reportSingleBtnLogCoupon(LogElementBean logElementBean) {
        // The title comes from updatePayReportExtra and is null if that was never called.
        VodLogReportUtils.reportButton_203000V2(Product.VOD,
                "9900",
                mVipReportTitle,
                "1001",
                getRespId(),
                "单点购买",
                getPreviousRecInfo(),
                getBackgroundUrl(),
                logElementBean);
    }

    private void reportMiniShortVideoBtnLog(LogElementBean logElementBean) {
        LogUtil.d(TAG, "reportMiniShortVideoBtnLog");
        VodLogReportUtils.reportButton_203000V2(Product.VOD,
                "98137",
                getRespId(),
                "1001",
                getRespId(),
                "详情页购买按钮",
                getPreviousRecInfo(),
                getBackgroundUrl(),
                logElementBean);
    }

    /**
     * Shared failure and cancel path. It dismisses progress, clears isPaying and resolves any
     * dialog state before it checks rights. For mini short videos, bought status is read for the
     * playing episode.
     */
    public void updatePayFailOrCancelStatus() {
        dismissProgressDialog();
        DetailPlayStatusInfo detailPlayStatusInfo = getPlayStatusInfo();
        if (detailPlayStatusInfo != null) {
            detailPlayStatusInfo.isPaying = false;
        }

        handlePayFailFromDialog();
        boolean isBuyedResource = isBuyedResource();
        if (mVideoSeriesManager != null && isMiniShortVideo()) {
            isBuyedResource = mVideoSeriesManager.isMiniShortVideoBought(mVideoSeriesManager.getPlayingIndex());
        }

        // Rights can arrive even though the pay page reported failure or cancel. Example:
        // mLastPayStatus false and bought now true goes down the success path. A reward-ad right
        // also counts as success unless playback is already normal. Otherwise the UI closes when
        // no detail page is needed, or focus is restored and play resumes.
        if (!mLastPayStatus && isBuyedResource) { // 付费状态发生变更，权益支付成功，直接重播视频
            updatePaySuccessStatus();
        } else if (!isMiniShortVideo() && !isBuyedResource && isHasRewardAdRight() && !isPlayNormalStatus()) { // 当前若有广告权益，优先播放视频
            LogUtil.d(TAG, "updatePayFailOrCancelStatus has ad right!");
            updatePaySuccessStatus();
        } else {
            if (!needShowDetail()) {
                finishUI();
            } else {
                setDetailOtherViewCanFocus();
                handlePayFailOrCancelEvent(isBuyedResource);
            }
        }
    }

    /**
     * 支付失败或取消
     */
    private void handlePayFailOrCancelEvent(boolean isBuyedResource) {
        // The preview limit is 0 without a video view. If none of the three cases match, for
        // example payment needed with a positive preview limit, nothing more is done after the
        // start position is reset.
        DetailPlayStatusInfo statusInfo = getPlayStatusInfo();
        PlayerVideoView playerVideoView = getVideoView();
        int mPreviewLimit = playerVideoView != null ? playerVideoView.getPreviewLimit() : 0;

        // 支付失败或者取消，还原起播位置
        resetVoiceStartPosition(statusInfo);
        boolean isPreviewEnd = statusInfo != null ? statusInfo.isPreviewEnd : false;
        boolean needPayForPlay = statusInfo != null ? statusInfo.needPayForPlay : false;
        if (!isPreviewEnd && !needPayForPlay && NetworkUtil.isNetConnected()) {
            handlePlayFromPay(statusInfo, isBuyedResource);
        } else if (isPreviewEnd) {  // 当前试看已结束
            handlePreviewEnd();
        } else if (needPayForPlay && mPreviewLimit <= 0) {  // 需付费且无试看时长
            handlePlayOnDetailBuyed();
            quitFullScreen();
        }
    }

    /**
     * Only a voice start position of 1 goes back to 0. Other values are left as they are.
     */
    private void resetVoiceStartPosition(DetailPlayStatusInfo statusInfo) {
        LogUtil.d(TAG, "resetVoiceStartPosition -");
        if (statusInfo != null) {
            BasePlayInfo videoInfo = statusInfo.videoInfo;
            if (videoInfo != null && videoInfo.getVoiceStartPosition() == 1) {
                LogUtil.i(TAG, "setVoiceStartPosition(0) ");
                videoInfo.setVoiceStartPosition(0);
            }
        }
    }

    /**
     * Acts only when the attempt came from the dialog, and clears that flag so it runs once.
     * Dialog success is recorded first. A preview paused by onPositionChange restarts from
     * position 0 when neither bought nor covered by an ad right. Otherwise the preview tip shows
     * again.
     */
    private void handlePayFailFromDialog() {
        DetailPlayStatusInfo statusInfo = getPlayStatusInfo();
        if (statusInfo == null) {
            return;
        }

        if (statusInfo.isPayFromDialog) {
            statusInfo.isPayFromDialog = false;
            boolean isPreviewPaused = statusInfo.isDialogPreviewPaused;
            LogUtil.d(TAG, "handlePayFailFromDialog isPreviewPaused:", isPreviewPaused);
            boolean isBuyedResource = isBuyedResource();
            boolean payWithAdRight = isHasRewardAdRight();
            // 记录是否购买成功
            statusInfo.isDialogPaySuccess = isBuyedResource;
            if (isPreviewPaused) {
                statusInfo.isDialogPreviewPaused = false;
                if (!isBuyedResource && !payWithAdRight) {
                    BasePlayInfo videoInfo = statusInfo.videoInfo;
                    if (videoInfo == null) {
                        return;
                    }
                    videoInfo.setPosition(0);
                    PlayerManager playerManager = getPlayerManager();
                    if (playerManager != null) {
                        playerManager.preparePlayer(videoInfo);
                    }
                }
            } else {
                if (!isBuyedResource && !payWithAdRight) {
                    IPlayerPreviewService service = getComponentService(IPlayerPreviewService.class);
                    if (service != null) {
                        service.showPlayerTip();
                    }
                }
            }
        }
    }

    /**
     * 支付失败播放
     */
    private void handlePlayFromPay(DetailPlayStatusInfo statusInfo, boolean isBuyedResource) {
        // When getNewJumpToPayStatus reports payment needed, it leaves full screen and shows the
        // tip. Otherwise it returns while an ad or the first frame is playing, which also skips
        // fixPlayerState. If not, it syncs the video's bought flag, resets the start position when
        // bought, and prepares the player.
        if (null != statusInfo && getNewJumpToPayStatus()) { // 需付费时退出全屏并展示付费提示
            quitFullScreen();
            showVideoNeedPayTip();
        } else {
            if (mPlayerContainer != null && mPlayerContainer.isPlayAdOrFirstFrame()) {
                return;
            }

            PlayerManager playerManager = getPlayerManager();
            if (playerManager != null && statusInfo != null) {
                // 若开通，需要将视频的isBuy刷新成true
                if (statusInfo.videoInfo != null) {
                    statusInfo.videoInfo.setIsBuyed(isBuyedResource);
                    LogUtil.d(TAG, "handlePlayFromPay isBought:", isBuyedResource);
                    if (isBuyedResource) {
                        statusInfo.videoInfo.setVoiceStartPosition(0);
                    }
                }
                playerManager.preparePlayer(statusInfo.videoInfo);
            }
        }
        fixPlayerState(true);
    }

    public void setDetailOtherViewCanFocus() {
        if (mManager != null && mManager.getVideoDetailContext() != null) {
            mManager.getVideoDetailContext().setOtherViewFocusable();
        }
    }

    private void handlePreviewEnd() {
        // Leaves full screen before showing the preview-complete error tip through the error
        // service.
        quitFullScreen();
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IErrorService errorService = serviceManager.getService(IErrorService.class);
            if (errorService != null) {
                errorService.showPlayErrorTip(ResourceUtils.getString(R.string.vod_imp_preview_complete_tip_title),
                        ResourceUtils.getString(R.string.vod_imp_preview_complete_tip_text));
            }
        }
    }

    @Override
    public void updatePaySuccessStatus() {
        // Shared success path. Dialog success must be recorded before isPayFromDialog is cleared.
        // After the progress dialog closes, onBuyedResourceChanged works out playability again and
        // replays.
        DetailPlayStatusInfo detailPlayStatusInfo = getPlayStatusInfo();
        if (detailPlayStatusInfo != null) {
            detailPlayStatusInfo.isPreviewEnd = false;
            // 记录弹层是否购买成功
            if (detailPlayStatusInfo.isPayFromDialog) {
                detailPlayStatusInfo.isDialogPaySuccess = true;
            }
            detailPlayStatusInfo.isPayFromDialog = false;
        }
        resetVoiceStartPosition(detailPlayStatusInfo);
        ProgressDialogUtil.dismissDialog(getActivity());
        onBuyedResourceChanged();
    }

    @Override
    public void setAutoJump(boolean autoJump) {
        this.autoJump = autoJump;
    }

    @Override
    public boolean getAutoJump() {
        return autoJump;
    }

    protected void onBuyedResourceChanged() {
        // mLastPayStatus is refreshed first, so a later onRightChange does not count this purchase
        // again. It returns early without resp, status or video info, and then isPaying is not
        // cleared.
        mLastPayStatus = isDetailBuyed();
        VodContentDetailResp resp = getResp();
        DetailPlayStatusInfo statusInfo = getPlayStatusInfo();
        VideoSeriesManager seriesManager = getVideoSeriesManager();
        if (resp == null || statusInfo == null || statusInfo.videoInfo == null) {
            return;
        }
        String vendorid = getVendorId();

        // needPayForPlay keeps its old value when there is no series manager or last-watch item.
        if(seriesManager != null) {
            VodContentDetailResp.VideoSourceItem videoSourceItem = seriesManager.getLastWatchItem();
            if (videoSourceItem != null) {
                if (isMiniShortVideo() && mVideoSeriesManager!=null) {
                    int miniFee = ContentDetailUtils.getVideoItemFee(videoSourceItem);
                    boolean free = miniFee == 1;
                    int boughtIndex = mVideoSeriesManager.getPlayingIndex();
                    // Mini short videos use the playing episode's bought state. A fee value of 1
                    // is passed as the free flag.
                    statusInfo.needPayForPlay = ContentDetailExtensionUtils.checkNeedPayForPlay(vendorid, isDetailFee(), free, mVideoSeriesManager.isMiniShortVideoBought(boughtIndex), isContentTypeMovie(),isFreeWechat(), videoSourceItem);
                } else {
                    boolean isBuyedResource;
                    // A pre-purchase video that also needs VIP counts as bought only when both the
                    // video and VIP are owned. Otherwise bought status comes from the item's own
                    // rights.
                    if (needPurchaseVip() && ContentDetailUtils.isPrePurchasePayVideo(videoSourceItem)) {
                        // 对于已支持提前购的视频，需要根据视频和会员的权益来确定是否可播放
                        boolean isBuyVideo = RightsAssistantUtil.getInstance().isVideoBought(resp, videoSourceItem);
                        boolean isBuyVipVideo = isBuyedVip();
                        isBuyedResource = isBuyVideo && isBuyVipVideo;
                    } else {
                        isBuyedResource = isBuyedResource(videoSourceItem);
                    }
                    statusInfo.needPayForPlay = ContentDetailExtensionUtils.checkNeedPayForPlay(vendorid, isDetailFee(),
                            ContentDetailUtils.getVideoItemFee(videoSourceItem) == 1, isBuyedResource, isContentTypeMovie(), isFreeWechat(), videoSourceItem);
                    updateAdRewardBuyState(statusInfo);
                }
            }
        }

        // The price and resolution dialog services are told about the change before playback
        // restarts. isPaying is cleared only after the player is prepared or the tip is shown.
        IPriceService priceService = getComponentService(IPriceService.class);
        if (priceService != null) {
            priceService.onBuyedResourceChanged();
        }

        TencentZestDialogService zestDialogService = getComponentService(TencentZestDialogService.class);
        if (zestDialogService != null) {
            zestDialogService.onBuyedResourceChanged();
        }
        handlePlayOnDetailBuyed();
        statusInfo.isPaying = false;
        fixPlayerState(true);
    }

    private void updateAdRewardBuyState(DetailPlayStatusInfo statusInfo) {
        // For reward media, a video the user has an ad right for becomes playable and is marked
        // bought, overriding the rights check.
        if (mAdRewardHelper != null
                && mAdRewardHelper.isRewardMedia(getResp())
                && mAdRewardHelper.isVideoHasAdRight(statusInfo)) {
            statusInfo.needPayForPlay = false;
            if (statusInfo.videoInfo != null) {
                statusInfo.videoInfo.setIsBuyed(true);
            }
        }
    }

    private void handlePlayOnDetailBuyed() {
        // Playable content clears the preview-end flag and is prepared again. Otherwise the
        // need-to-buy error tip appears.
        DetailPlayStatusInfo statusInfo = getPlayStatusInfo();
        if (statusInfo == null) {
            return;
        }

        if (!statusInfo.needPayForPlay) {
            if (statusInfo.isPreviewEnd) {
                statusInfo.isPreviewEnd = false;
            }

            PlayerManager playerManager = getPlayerManager();
            if (playerManager != null) {
                playerManager.preparePlayer(statusInfo.videoInfo);
            }
        } else {
            DetailServiceManager serviceManager = getServiceManager();
            if (serviceManager != null) {
                IErrorService errorService = serviceManager.getService(IErrorService.class);
                if (errorService != null) {
                    errorService.showPlayErrorTip(getContext().getString(R.string.vod_imp_video_need_buy_tip_title),
                            getContext().getString(R.string.vod_imp_video_need_buy_tip_text));
                }
            }
        }
    }

    @Override
    public void startPayForResolution(String tabName) {
        // Stores the current play info with the account service, so login can resume playback. If
        // the manager exists but the account service is missing, it returns without paying. Entry
        // params use the tab name and the playing video id.
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IAccountService loginService = serviceManager.getService(IAccountService.class);
            if (loginService != null) {
                loginService.setLoginRecordPlayInfo(getPlayerVideoInfo());
            } else {
                LogUtil.e(TAG,"startLogin fail loginService error");
                return;
            }
        }
        VideoDetailDataManager dataManager = getDataManager();
        startPay(false, dataManager != null ? dataManager.getPayEntryParams(tabName, VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager)) : "", null, false);
    }

    private void handleNoFee() {
        // An error is shown at once when the detail page is shown or price info was already
        // fetched. Otherwise one retry is scheduled 5000 ms later, and handlePay can start it
        // sooner once price info arrives.
        LogUtil.i(TAG, "callSinglePay feeDetailBean==null");
        if (needShowDetail() || isPriceFetched) {
            showToast(R.string.vod_imp_single_pay_price_error, 3500);
            updatePayFailOrCancelStatus();
        } else {
            Handler handler = mManager.getMainHandler();
            if (handler != null) {
                retryPay = true;
                handler.postDelayed(mRetryPayRunnable, 5000);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are ignored for mini short videos. Request code 1 goes to handleResultCodePay
        // and 3 to handleResultCodeSinglePay. Code 2 handles login and code 9 handles the
        // reward-ad page.
        LogUtil.i(TAG, "onActivityResult resultCode ", resultCode, " requestCode ", requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (isMiniShortVideo()) {
            LogUtil.d(TAG, "onActivityResult: isMiniShortVideo return");
            return;
        }

        if (requestCode == 1) {
            handleResultCodePay(resultCode, data);
        } else if (requestCode == 3) {
            handleResultCodeSinglePay(resultCode, data);
        } else if (requestCode == 2) {
            // Login without rights refreshes rights for single or VIP-and-single content. Login
            // with rights counts as success only while paying.
            if (resultCode == Activity.RESULT_OK) {//登录成功
                if (!isBuyedResource()) {//没权益 获取点券
                    if (isSingleDetail() || isVipAndSingleDetail()) {
                        requestSingleDetailCouponAfterLogin();
                    }
                } else {
                    //登录后已有权益，按支付成功处理
                    handleLoginForPay();
                }
            }
        } else if (requestCode == 9) {
            // On OK, the ad VIP tip's start-play callback clears the flags and runs the success
            // path. Any other result only clears the flags.
            if (resultCode == Activity.RESULT_OK) {
                mAdRewardHelper.showAdVipTip(getContext(), data, new AdRewardTipHelper.AdRewardListener() {
                    @Override
                    public void startPlay() {
                        handleReWardAdBack();
                        updatePaySuccessStatus();
                    }
                });
            } else {
                handleReWardAdBack();
            }
        }
    }

    /**
     * Clears both flags, which also ends isShowingPayDialog.
     */
    private void handleReWardAdBack() {
        DetailPlayStatusInfo statusInfo = getPlayStatusInfo();
        if (statusInfo != null) {
            statusInfo.isPaying = false;
            statusInfo.isPayFromDialog = false;
        }
    }

    /**
     * Counts as success only when a payment was in progress.
     */
    private void handleLoginForPay() {
        DetailPlayStatusInfo statusInfo = getPlayStatusInfo();
        if (statusInfo != null && statusInfo.isPaying) {
            updatePaySuccessStatus();
        }
    }

    /**
     * 登录后未获得权益时，重新刷新权益，支付中则显示查询进度
     */
    private void requestSingleDetailCouponAfterLogin() {
        // While paying, it shows a query dialog whose cancel restarts payment with the web member
        // home flag and the saved params. mIsLoginBuy makes the next onRightChange run
        // handleSingleDetailLogin. Rights are refreshed either way.
        LogUtil.i(TAG, "requestSingleDetailBuyedResourcesAfterLogin");
        DetailPlayStatusInfo statusInfo = getPlayStatusInfo();
        if (statusInfo != null && statusInfo.isPaying) {
            LogUtil.i(TAG, "requestSingleDetailAfterLogin dismiss", statusInfo.isPaying);
            showProgressDialog(getContext().getString(R.string.vod_imp_query_buyed_status)
                    , dialog -> startPay(true, mPayEntryParams, null, false));
            mIsLoginBuy = true;
        }
        RightsManage.getInstance().refreshUserRights("VOD", 1);
    }


    /**
     * On success it rebinds the SDK first. Single content that is still not bought shows a toast
     * (a point variant for point detail) and keeps the paying state. Other content that is not
     * bought changes nothing.
     */
    private void handleResultCodePay(int resultCode, Intent data) {
        if (isPaySuccess(resultCode, data)) {
            LogUtil.d(TAG, "handleResultCodePay paySuccess");
            VideoUtil.rebindSdk();
            if (isSingleDetail()) { //是单集
                if (isBuyedResource()) {
                    updatePaySuccessStatus();
                } else {
                    int tip = isPointDetail() ? R.string.vod_imp_vip_already_buy_for_single_point : R.string.vod_imp_vip_already_buy_for_single;
                    showToast(tip, 2000);
                }
            } else {
                if (isBuyedResource()) {
                    updatePaySuccessStatus();
                }
            }
        } else {
            updatePayFailOrCancelStatus();
        }
    }

    /**
     * "TRADE_SUCCESS" counts only with RESULT_OK. "SUCCESS" and "ALREADY_BUY_AFTER_LOGIN" count
     * whatever the result code. Example: RESULT_CANCELED with "SUCCESS" returns true.
     */
    private boolean isPaySuccess(int resultCode, Intent data) {
        boolean isResultOK = (resultCode == Activity.RESULT_OK) ? true : false;

        String payResult = "";
        if (data != null) {
            payResult = data.getStringExtra("payResult");
        }
        LogUtil.d(TAG, "isPaySuccess isResultOK:", isResultOK, "payResult:", payResult);
        return (isResultOK && "TRADE_SUCCESS".equals(payResult)) ||
                "SUCCESS".equals(payResult) || "ALREADY_BUY_AFTER_LOGIN".equals(payResult);
    }

    /**
     * An OK result with null data does nothing. An H5 single payment restarts payment only for
     * single content whose id matches the returned program id.
     */
    private void handleResultCodeSinglePay(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String payResult = data.getStringExtra("payResult");
                String platformId = data.getStringExtra("platformId");
                String tradeNumber = data.getStringExtra("tradeNum");
                boolean vipPackagePay = data.getBooleanExtra("vipPackagePay", false);
                boolean isH5SinglePay = data.getBooleanExtra("h5SinglePay", false);
                String h5SinglePayProgramId = data.getStringExtra("h5SinglePayProgramId");
                if (isH5SinglePay) {
                    LogUtil.i(TAG, "h5SinglePay programId = ", h5SinglePayProgramId);
                    VodContentDetailResp resp = getResp();
                    if (resp != null) {
                        LogUtil.i(TAG, "h5SinglePay detail programId = ", resp.id);
                        if (isSingleDetail()) {
                            if (resp.id.equals(h5SinglePayProgramId)) {
                                startPay(true, mPayEntryParams, null, false);
                            }
                        }
                    }
                } else {
                    // Success through a VIP package goes to handleSinglePaySucc. Other successes
                    // wait for refreshed rights. A failure resets, and is reported only if the
                    // resource is still not bought.
                    if (isSinglePaySuccess(payResult)) { //单点支付成功
                        LogUtil.i(TAG, "pay success vipPackagePay = ", vipPackagePay);
                        if (vipPackagePay) { //通过vip包购买到单点
                            handleSinglePaySucc(payResult);
                        } else {
                            requestSingleDetailBuyedResourcesAfterBuy();
                        }
                    } else {
                        updatePayFailOrCancelStatus();
                        if (!isBuyedResource()) {
                            reportPayFailed("0", payResult, "HISENSE", platformId, tradeNumber);
                        }
                    }
                }
            }
        } else {
            // A non-OK result still checks rights, because the purchase may have gone through.
            if (isBuyedResourceSuccess()) {
                updatePaySuccessStatus();
            } else {
                updatePayFailOrCancelStatus();
            }
        }
    }

    /**
     * For "ALREADY_BUY_AFTER_LOGIN", success needs the detail to be bought. If not, only a toast
     * shows. For other results, the gift-coupon toast and success need package info from the price
     * service. Without it, nothing changes.
     */
    private void handleSinglePaySucc(String payResult) {
        if ("ALREADY_BUY_AFTER_LOGIN".equals(payResult)) {
            if (isDetailBuyed()) {
                showToast(R.string.vod_imp_single_already_buy, 2000);
                updatePaySuccessStatus();
            } else {
                int tip = isPointDetail() ? R.string.vod_imp_vip_already_buy_for_single_point : R.string.vod_imp_vip_already_buy_for_single;
                showToast(tip, 2000);
            }
        } else {
            IPriceService priceService = null;
            SingleDetailRelatedPackageInfo packageInfo = null;
            DetailServiceManager serviceManager = getServiceManager();
            if (serviceManager != null) {
                priceService = serviceManager.getService(IPriceService.class);
                if (priceService != null) {
                    packageInfo = priceService.getPackageInfo();
                }
            }
            if (packageInfo != null) {
                showToast(String.format(getContext().getString(R.string.vod_imp_give_single_coupon_tip),
                        packageInfo.getPackageVipName()), 2000);
                updatePaySuccessStatus();
            }
        }
    }

    /**
     * Does nothing without resp. The same field map goes into both the business pay error log and
     * the exception log, with the error text as the message.
     */
    public void reportPayFailed(String contentPriceType, String error, String payWay, String payId, String payNums) {
        VodContentDetailResp resp = getResp();
        if (resp != null) {
            LogUtil.i(TAG, "reportPayFailed");
            String progress_id = resp.id;
            String vipzone_id = ContentDetailUtils.getVipzoneID(resp);
            String packageVipId = ContentDetailUtils.getPackageVipId(resp);
            String progress_name = resp.title;
            String mediaPrice = String.valueOf(resp.media_price);
            HashMap<String, String> map = new HashMap<>();
            map.put("programId", progress_id);
            map.put("vipId", vipzone_id);
            map.put("packageVipId", packageVipId);
            map.put("programName", progress_name);
            map.put("mediaPrice", mediaPrice);
            map.put("resourceType", contentPriceType);
            map.put("errorMsg", error);
            map.put("payType", payWay);
            map.put("platformId", payId);
            map.put("tradeNum", payNums);

            //业务日志上报
            VideoPayErrorLogInfo videoPayErrorLogInfo = new VideoPayErrorLogInfo.Builder()
                    .operationname("supperApp")
                    .exceptionmessage(error)
                    .extramessage(VodLogReportUtils.getExtraMessage(map))
                    .productcode("-1")
                    .apkkey(LogCoreUtils.getAppKey())
                    .distributeid(LogCoreUtils.getDistributeId())
                    .component("-1")
                    .packagename(LogCoreUtils.getsPackageName())
                    .build();
            LogReporter.getInstance().report(videoPayErrorLogInfo);
            //异常日志上报
            SystemReportManager.getInstance(getContext())
                    .reportExceptionLogInfo("086", "001", "supperApp", error, map);
        }
    }


    /**
     * The event is posted before the rights check. If the purchase is not visible yet, a
     * non-cancelable-callback query dialog shows and the listener is registered before the
     * refresh, so the change is caught. Activity info loads only if not already held.
     */
    public void requestSingleDetailBuyedResourcesAfterBuy() {
        //购买完成发送更新消息
        EventBus.getDefault().post("point_coupon_success");

        boolean isBuyedResource = isBuyedResourceSuccess();
        LogUtil.i(TAG, "requestSingleDetail BuyedResources AfterBuy buyedResource:", isBuyedResource);
        if (isBuyedResource) {
            updatePaySuccessStatus();
        } else {
            // 显示请求中
            showProgressDialog(getContext().getString(R.string.vod_imp_query_buyed_status), null);

            RightsManage.getInstance().registerRightsChangeListener(getBuyListener());
            RightsManage.getInstance().refreshUserRights("VOD", 1);

            if (mInfoResp == null) {
                loadActivityInfoData();
            }
        }
    }

    /**
     * Pre-purchase media refresh the series and tidbit views first. For a pre-purchase video,
     * packageExpireAdvanceEnable 0 requires both the video and VIP. Any other value needs the
     * video only. Example: value 0 with the video bought but no VIP returns false. Videos marked
     * wasPrePurchase check the video alone.
     */
    private boolean isBuyedResourceSuccess() {
        VodContentDetailResp resp = getResp();
        if (resp == null) {
            return false;
        }

        // 提前购视频，可能还需要开通会员才可观看
        if (ContentDetailUtils.isPrePurchaseMedia(resp)) {
            if (mVideoSeriesManager != null) {
                mVideoSeriesManager.refreshSeriesVideoView();
                mVideoSeriesManager.refreshTidbitsVideoView();
            }

            VodContentDetailResp.VideoSourceItem videoSourceItem = getPlayingWatchItem();
            boolean isPrePurchaseVideo = videoSourceItem.isPrePurchase == 1;
            if (isPrePurchaseVideo) {
                boolean isPackageExpireAdvanceEnable = resp.packageExpireAdvanceEnable == 0;
                boolean isBuyVideo = RightsAssistantUtil.getInstance().isVideoBought(resp, videoSourceItem);
                boolean isBuyedVip = isPackageExpireAdvanceEnable ? isBuyVideo && isBuyedVip() : isBuyVideo;
                return isBuyedVip;
            }

            boolean canBuyProgramId = videoSourceItem.wasPrePurchase == 1;
            if (canBuyProgramId) {
                return RightsAssistantUtil.getInstance().isVideoBought(resp, videoSourceItem);
            }
        } else if (ContentDetailUtils.isMultiPayMedia(getBuyType())) {        // 单视频资源购买逻辑
            // For multi-pay media, the result depends on whether the recorder finds a video bought
            // since its snapshot. The general bought check is used only when the recorder or data
            // manager is missing.
            if (mMultiVideoBuyRecorder != null && mDataManager != null) {
                VodContentDetailResp.VideoSourceItem buyVideo = mMultiVideoBuyRecorder.getBuyVideo(mDataManager.getDetailResp(), mDataManager.getVideoMap());
                if (buyVideo != null) {
                    if (mVideoSeriesManager != null) {
                        mVideoSeriesManager.refreshSeriesVideoView();
                    }
                    return true;
                }
                return false;
            }
        }
        return isBuyedResource();
    }

    /**
     * hasRequestActivity blocks overlapping requests. It is cleared in both callbacks, so a later
     * call can load again.
     */
    private void loadActivityInfoData() {
        if (hasRequestActivity) {
            return;
        }
        hasRequestActivity = true;
        PayRequestModule.loadActivityInfoData(getRespId(), "1", getTypeCode(), new AbsRequestBean.ICallback<MediaActivityInfoResp>() {
            @Override
            public void onSuccess(MediaActivityInfoResp entity) {
                mInfoResp = entity;
                hasRequestActivity = false;
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mInfoResp = null;
                hasRequestActivity = false;
            }
        });
    }

    /**
     * Any of the three result strings counts. The caller has already checked for RESULT_OK.
     */
    private boolean isSinglePaySuccess(String payResult) {
        return "TRADE_SUCCESS".equals(payResult) || "SUCCESS".equals(payResult) || "ALREADY_BUY_AFTER_LOGIN".equals(payResult);
    }


    /**
     * In order: the pay page opens when isCallSinglePayHisense allows it. Single-package login
     * makes an order. A mismatch between the own-account and third-party login states shows an
     * error and resets. Otherwise the login UI opens and isPaying stays set.
     */
    private void singlePayForOthers(String vendorid, String Params) {
        if (isCallSinglePayHisense()) {
            mHisensePay.startHisensePayPage(Params);
            mPayEntryParams = "";
            dismissProgressDialog();
        } else if (VodLoginUtils.isSinglePackageLoginStatus(vendorid)) {
            startMakeOrderTask(getRespId(), getPriceData(), Params);
        } else if (VodLoginUtils.isHiLoginThirdLogout()) {
            //自有账号登录态与第三方登录态不统一
            showToast(R.string.vod_imp_login_status_error, 3500);
            updatePayFailOrCancelStatus();
        } else {
            DetailServiceManager serviceManager = getServiceManager();
            if (serviceManager != null) {
                IAccountService loginService = serviceManager.getService(IAccountService.class);
                if (loginService != null) {
                    loginService.startLoginUi(false, false);
                }
            }
        }
    }

    /**
     * Null price data does nothing. Without device function 4, an order is made first and both
     * callbacks post to mHandler, so the UI work runs on the main thread. A null entity gives an
     * empty order id, which startSinglePay sends to the pay page.
     */
    private void startMakeOrderTask(String mediaId, PriceData priceData, String Params) {
        if (priceData != null) {
            int Fee = priceData.getFee();
            if(!DeviceAbility.INFO.isFuncSuport(4)){
                PayRequestModule.makeSingleOrder(mediaId, priceData.priceId, priceData.discountId, String.valueOf(Fee), new AbsRequestBean.ICallback<MakeSingleOederEntity>() {
                    @Override
                    public void onSuccess(MakeSingleOederEntity entity) {

                        mHandler.post(() -> {
                            String orderId = entity != null ? entity.getOrderId() : "";
                            startSinglePay(orderId, Params);
                        });
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                        LogUtil.d(TAG, "startMakeOrderTask(), fail: ");
                        e.printStackTrace();
                        mHandler.post(() -> {
                            dismissProgressDialog();
                            showToast(R.string.vod_imp_makeorderfailed, 2000);
                            updatePayFailOrCancelStatus();
                        });
                    }
                });
            }else{
                startSinglePay("", Params);
            }
        }
    }


    /**
     * False for vendors matched by isWasuOrSohuVendor. Otherwise true when device function 4 is
     * supported or the vendor is not matched by isQiyiVendor. So only that vendor without function
     * 4 gives false.
     */
    private boolean isCallSinglePayHisense() {
        String vendorid = getVendorId();
        if (isWasuOrSohuVendor(vendorid)) {
            return false;
        } else {
            return DeviceAbility.INFO.isFuncSuport(4) || (!isWasuOrSohuVendor(vendorid) && !isQiyiVendor(vendorid));
        }
    }


    /**
     * An empty order id, device function 4, or a vendor outside both vendor checks opens the pay
     * page and clears the saved params. Otherwise the vendor pay uses the price data's vendor
     * product id, or the resp id when there is no price data. Progress is dismissed on both paths.
     */
    public void startSinglePay(String order, String Params) {
        if (TextUtils.isEmpty(order)
                || DeviceAbility.INFO.isFuncSuport(4)
                || (!isWasuOrSohuVendor(getVendorId()) && !isQiyiVendor(getVendorId()))) {
            mHisensePay.startHisensePayPage(Params);
            mPayEntryParams = "";
        } else {
            PriceData priceData = getPriceData();
            String productId = priceData != null ? priceData.venderProductId : getRespId();
            updateRecordFocusView();
            mWasuPay.singlePayToWasu(getVendorId(), getRespId(),
                    productId, getRespTitle(), order, this);
        }
        dismissProgressDialog();
    }

    private void fixPlayerState(boolean fullScreenAutoPlay) {
        VideoSeriesManager seriesManager = getVideoSeriesManager();
        if (seriesManager != null) {
            seriesManager.fixPlayerState(true);
        }
    }

    private void updateRecordFocusView() {
        VideoSeriesManager videoSeriesManager = getVideoSeriesManager();
        if (videoSeriesManager != null) {
            videoSeriesManager.updateRecordFocusView();
        }
    }

    public void dismissProgressDialog() {
        ProgressDialogUtil.dismissDialog(getActivity());
    }


    @Override
    public void payResult(boolean isPaySuccess) {
        if (isPaySuccess) {
            // 显示请求中
            showProgressDialog(getContext().getString(R.string.vod_imp_query_buyed_status), null);
            if (mManager != null) {
                Handler handler = mManager.getMainHandler();
                if (handler != null) {
                    handler.postDelayed(mRequestRightsRunnable, 2000);
                }
            }
        } else {
            updatePayFailOrCancelStatus();
            if (!isBuyedResource()) {
                reportPayFailed("0", "UNKNOWN", "WASU", "", "");
            }
        }
    }

    /**
     * 支付完成
     */
    private void requestSingleDetailAfterBuyWithWasu() {
        // Rebinds the SDK and registers the buy listener before refreshing rights, so the rights
        // change reaches the listener.
        LogUtil.i(TAG, "requestSingleDetailAfterBuyWithWasu");
        VideoUtil.rebindSdk();
        RightsManage.getInstance().registerRightsChangeListener(getBuyListener());
        RightsManage.getInstance().refreshUserRights("VOD", 3);
    }

    @Override
    public boolean canUserCoupon() {
        VodContentDetailResp resp = getResp();
        if (resp == null) {
            return false;
        }
        // 提前购媒资执行购买时,不能通过点券
        if (ContentDetailUtils.isPrePurchaseMedia(resp)) {
            return false;
        }
        // 多次付费媒资执行购买时,不能通过点券
        if (ContentDetailUtils.isMultiPayMedia(resp.buyType)) {
            return false;
        }
        if (isPointDetail()) {
            return false;
        }
        boolean loginStatus = false;
        String vendorid = getVendorId();
        if (VodLoginUtils.isSinglePackageLoginStatus(vendorid)
                && !TextUtils.isEmpty(vendorid)) {
            boolean flag = RightsManage.getInstance().hasCouponCount(vendorid, resp.id);
            if (flag) {
                loginStatus = true;
            }
        }

        if (loginStatus) {
            String priceInfo = getPriceMessage();
            loginStatus = TextUtils.isEmpty(priceInfo) || "null".equals(priceInfo);
        }

        return loginStatus;
    }

    public String getVipReportTitle() {
        return mVipReportTitle;
    }

    /**
     * Replaces any earlier listener. Each listener unregisters itself on its first change, so it
     * fires once. The callback runs on the manager's main handler. Mini short videos always count
     * as success.
     */
    private IRightsChangeListener getBuyListener() {
        if(mBuyListener != null) {
            RightsManage.getInstance().unregisterRightsChangeListener(mBuyListener);
        }
        mBuyListener = new IRightsChangeListener() {
            @Override
            public void onChange() {
                if(mBuyListener != null) {
                    RightsManage.getInstance().unregisterRightsChangeListener(mBuyListener);
                }
                if (isBuyedResourceSuccess() || isMiniShortVideo()) {
                    updatePaySuccessStatus();
                } else {
                    updatePayFailOrCancelStatus();
                }
            }

            @Override
            public Handler getCallbackHandler() {
                return mManager.getMainHandler();
            }
        };
        return mBuyListener;
    }

    private void showProgressDialog(final String msg, DialogInterface.OnCancelListener onCancelListener) {
        // The dialog can be cancelled. With a null listener, cancelling just closes it.
        ProgressDialogUtil.showCancelableDialog(getActivity(), msg, onCancelListener);
    }

    public String getVipIdFromTile() {
        // Null when there is no data manager.
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager != null) {
            return dataManager.getVipIdFromTile();
        }
        return null;
    }

    public String getTypeCode() {
        // "" when there is no data manager.
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager != null) {
            return dataManager.getTypeCode();
        }
        return "";
    }

    private MiniShortVideoPayParamInfo getMiniShortVideoPayParam(int episodeFrom,int episodeTo, String entryParams, int focusIndex) {
        // Returns null without resp. Product code "1", resource type "15" and charge type 1 are
        // fixed. The type code fills both typeCode and sourceType, and the episode total comes
        // from resp.video_total.
        VodContentDetailResp resp = getResp();
        if(resp != null) {
            MiniShortVideoPayParamInfo paramInfo = new MiniShortVideoPayParamInfo();
            paramInfo.productCode = "1";
            paramInfo.resourceType = String.valueOf(15);
            paramInfo.chargeType = 1;
            paramInfo.mediaId = getRespId();
            paramInfo.episodeFrom = episodeFrom;
            paramInfo.episodeTo = episodeTo;
            paramInfo.episodeTotal = resp.video_total;
            paramInfo.mediaTitle = getRespTitle();
            paramInfo.typeCode = getTypeCode();
            paramInfo.payEntryParams = entryParams;
            paramInfo.venderId = getVendorId();
            paramInfo.sourceType = getTypeCode();
            paramInfo.focusIndex = focusIndex;
            return paramInfo;
        }
        return null;
    }
}
