/*
 * Shared base for the detail page's payment component. It creates a single-item pay manager and a
 * VIP pay manager, registers itself as the IDetailPayService, and listens for rights changes
 * through RightsManage. startPay picks the single or VIP flow from the buy type, builds JSON
 * cashier parameters, records the paying state in the play-status info and opens a half-screen or
 * full-screen cashier. When rights change, refreshRights reloads pay data and passes control to
 * the abstract onRefreshHasRight or onRefreshNoRight hooks. A flag guards the buy listener, which
 * is registered on init and activity start and removed on stop and on final release.
 */
package com.ju.component.publicbusiness.detail.component.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.DetailPlayStatusInfo;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.dolby.DetailDolbyResolutionTipsManager;
import com.ju.component.publicbusiness.detail.component.log.ILogReportService;
import com.ju.component.publicbusiness.detail.component.pay.bean.DetailPayParam;
import com.ju.component.publicbusiness.detail.component.pay.bean.PayPriceData;
import com.ju.component.publicbusiness.detail.component.pay.util.PayUtils;
import com.ju.component.publicbusiness.detail.component.pay.util.SinglePayManager;
import com.ju.component.publicbusiness.detail.component.pay.util.VipPayManager;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.data.PlayStatusManager;
import com.ju.component.publicbusiness.detail.service.IDetailBufferService;
import com.ju.component.publicbusiness.detail.service.IDetailErrorService;
import com.ju.component.publicbusiness.detail.utils.DetailLoginUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.RightsManage;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.play.model.Stream;

import org.json.JSONObject;

public abstract class BasePayComponent extends DetailBaseComponent implements IDetailPayService {
    public static final String TAG = "BasePayComponent";

    /**
     * Both managers are created once in onInit and share mPayDataListener; getBuyType decides
     * which one serves each call.
     */
    public SinglePayManager mSinglePayManager;
    public VipPayManager mVipPayManager;
    //是否由于购买完成后需要处理支付后的播放状态
    protected boolean mNeedHandlePayPlay;

    /**
     * Login state snapshot taken at activity start, at payment start and on each rights refresh,
     * where it is logged next to the current state.
     */
    protected boolean mLoginState;

    /**
     * Rights state from the last check. refreshRights compares against it so that
     * onRefreshHasRight fires only when the state moves from not owned to owned.
     */
    protected boolean mRightsState;

    /**
     * Main handler taken from the component manager in onInit. It is null when there is no
     * manager, and buy-listener events are then dropped.
     */
    protected Handler mHandler;

    /**
     * Keeps mBuyListener from being registered or unregistered twice.
     */
    private boolean mHasRegisterBuyListener = false;

    @Override
    public void onInit(IComponentManager componentManager) {
        super.onInit(componentManager);
        initPayManager();
        registerComponentService(IDetailPayService.class, this);
        registerRightsBuyListener();
        // This is set after registerRightsBuyListener, so a callback delivered before this line is
        // ignored because mHandler is still null.
        mHandler = mManager == null ? null : mManager.getMainHandler();
    }

    /**
     * Each rights change is posted to the main handler. There it refreshes rights with
     * fromBuyListener true, but only if the subclass says a refresh is needed at that moment.
     */
    private final IRightsChangeListener mBuyListener = new IRightsChangeListener() {
        @Override
        public void onChange() {
            LogUtil.d(TAG, "getBuyListener  onChange mHandler= ", mHandler);
            if (mHandler != null) {
                mHandler.post(() -> {
                    if (needRefreshRightsFromBuyListener()) {
                        refreshRights(true);
                    }
                });
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return null;
        }
    };

    /**
     * Supplies the page context, type code and detail response to both pay managers; price data
     * and intent source are always null here.
     */
    private final IPayDataListener mPayDataListener = new IPayDataListener() {

        @Override
        public Context getContext() {
            return BasePayComponent.this.getContext();
        }

        @Override
        public String getTypeCode() {
            return getPageTypeCode();
        }

        @Override
        public VodContentDetailResp getResp() {
            return getDetailResp();
        }

        @Override
        public PayPriceData getPayPriceData() {
            return null;
        }

        @Override
        public String getIntentFromWhere() {
            return null;
        }
    };

    @Override
    public void onRelease() {
        LogUtil.d(TAG, "onRelease");
        //页面已销毁或正在结束时完全释放，否则只清除播放信息
        Activity activity = getActivity();
        // Full teardown runs only when the activity is going away: it resets play status, stops
        // listening, drops the service registration and detaches the managers from the data
        // listener. Otherwise pay state is kept and only the video info is cleared.
        if (activity != null && (activity.isDestroyed() || activity.isFinishing())) {
            PlayStatusManager playStatusManager = getPlayStatusManager();
            if (playStatusManager != null) {
                playStatusManager.reset(true);
            }
            unregisterRightsBuyListener();
            unregisterComponentService(IDetailPayService.class);
            resetPayManager(true);
        } else {
            PlayStatusManager playStatusManager = getPlayStatusManager();
            if (playStatusManager != null) {
                playStatusManager.clearVideoInfo();
            }
        }
        super.onRelease();
    }

    @Override
    public void onActivityStop() {
        unregisterRightsBuyListener();
        super.onActivityStop();
    }

    @Override
    public boolean onActivityStart() {
        registerRightsBuyListener();
        mLoginState = DetailLoginUtils.isHiLoginStatus();
        PlayStatusManager playStatusManager = getPlayStatusManager();
        boolean isDialogPaying = playStatusManager != null && playStatusManager.isDialogPaying();
        LogUtil.d(TAG, " onActivityStart  isDialogPaying:", isDialogPaying);
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            StatusManager.Status status = videoView.getStatus();
            // Coming back from a half-screen payment with the player paused or idle, playback
            // resumes unless a preview has ended or the video must be paid for. mNeedHandlePayPlay
            // is cleared because playback is handled here.
            if (isDialogPaying && (status == StatusManager.Status.PAUSE
                    || status == StatusManager.Status.IDLE)) {
                // playStatusManager is non-null here, because isDialogPaying can only be true when
                // it exists.
                DetailPlayStatusInfo playStatusInfo = playStatusManager.getPlayStatusInfo();
                boolean previewPaused = playStatusInfo != null && playStatusInfo.isPreviewEnd;
                boolean isNeedPayForPlay = playStatusManager.isNeedPayForPlay();
                if (!previewPaused && !isNeedPayForPlay) {
                    mNeedHandlePayPlay = false;
                    showBuffer();
                    videoView.play();
                }
            }
        }
        return super.onActivityStart();
    }

    @Override
    public void beforeVideoPlay(final BasePlayInfo vodPlayInfo, final boolean playFromSaveInstance,
                                final boolean playFromRoot, final long startTime) {
        super.beforeVideoPlay(vodPlayInfo, playFromSaveInstance, playFromRoot, startTime);
        // Only when replaying from saved instance state in the active activity: pay data is
        // cleared without detaching listeners, and the play info is stored with the pay-for-play
        // flag cleared.
        if (playFromSaveInstance && isActiveActivity()) {
            resetPayManager(false);
            PlayStatusManager playStatusManager = getPlayStatusManager();
            if (playStatusManager != null) {
                playStatusManager.setPlayInfo(vodPlayInfo);
                playStatusManager.setNeedPayForPlay(false);
            }
        }
    }

    private void initPayManager() {
        // The null checks stop a repeated onInit from replacing managers that already exist.
        if (mSinglePayManager == null) {
            mSinglePayManager = new SinglePayManager();
            mSinglePayManager.setPayDataListener(mPayDataListener);
        }

        if (mVipPayManager == null) {
            mVipPayManager = new VipPayManager();
            mVipPayManager.setPayDataListener(mPayDataListener);
        }
    }

    /**
     * With destroy false, only cached pay data is cleared; with destroy true, the shared data
     * listener is also detached, as done on final release.
     */
    private void resetPayManager(boolean destroy) {
        if (mSinglePayManager != null) {
            mSinglePayManager.clearData();
            if (destroy) {
                mSinglePayManager.setPayDataListener(null);
            }
        }
        if (mVipPayManager != null) {
            mVipPayManager.clearData();
            if (destroy) {
                mVipPayManager.setPayDataListener(null);
            }
        }
    }

    protected void registerRightsBuyListener() {
        if (mHasRegisterBuyListener) {
            return;
        }
        // Removing before adding avoids a duplicate entry if RightsManage already holds this
        // listener.
        RightsManage.getInstance().unregisterRightsChangeListener(mBuyListener);
        RightsManage.getInstance().registerRightsChangeListener(mBuyListener);
        mHasRegisterBuyListener = true;
    }

    protected void unregisterRightsBuyListener() {
        if (!mHasRegisterBuyListener) {
            return;
        }
        RightsManage.getInstance().unregisterRightsChangeListener(mBuyListener);
        mHasRegisterBuyListener = false;
    }

    /**
     * Example: before payment mRightsState is false. If isBuyedResource now returns true,
     * rightsChange is true and onRefreshHasRight runs. If the resource was already owned or is
     * still not owned, onRefreshNoRight runs instead. Pay data is refreshed before the stored
     * states are overwritten.
     */
    protected void refreshRights(boolean fromBuyListener) {
        boolean loginState = DetailLoginUtils.isHiLoginStatus();
        boolean rightsState = isBuyedResource();
        boolean rightsChange = mRightsState != rightsState;
        refreshPayData();
        LogUtil.d(TAG, "onResultVipPay onChange loginState:", loginState, "mLoginState:", mLoginState, "rightsState:", rightsState, "mRightsState:", mRightsState);
        mLoginState = loginState;
        mRightsState = rightsState;
        if (rightsState && rightsChange) {
            onRefreshHasRight();
        } else {
            onRefreshNoRight(fromBuyListener);
        }
    }

    /**
     * 刷新购买数据
     */
    @Override
    public void refreshPayData() {
        // Without a detail response, the VIP manager reads pay info from the tile and the
        // single-pay path is never taken.
        if (getDetailResp() == null) {
            if (mVipPayManager != null) {
                mVipPayManager.getVipDataInfoFromTile(getTile());
            }
            return;
        }
        // The buy type chooses the manager; getPayDataInfo, getProductVipItem and startPay use the
        // same test.
        boolean singlePay = PayUtils.isSinglePayMedia(getBuyType());
        if (singlePay) {
            if (mSinglePayManager != null) {
                mSinglePayManager.refreshSinglePayData();
            }
        } else {
            if (mVipPayManager != null) {
                mVipPayManager.refreshVipPayData();
            }
        }
    }

    @Override
    public VipPayDataInfo getPayDataInfo() {
        boolean singlePay = PayUtils.isSinglePayMedia(getBuyType());
        if (singlePay) {
            return mSinglePayManager != null ? mSinglePayManager.getPayDataInfo() : null;
        } else {
            return mVipPayManager != null ? mVipPayManager.getPayDataInfo() : null;
        }
    }

    //获得Vip商品信息
    @Override
    public ProductVipIdItem getProductVipItem() {
        boolean singlePay = PayUtils.isSinglePayMedia(getBuyType());
        if (singlePay) {
            return mSinglePayManager != null ? mSinglePayManager.getProductVipItem() : null;
        } else {
            return mVipPayManager != null ? mVipPayManager.getProductVipItem() : null;
        }
    }

    /**
     * 开始支付
     */
    @Override
    public void startPay(DetailPayParam payParam) {
        // A null param or an origin of zero aborts before any state changes.
        if (payParam == null || payParam.payOrigin == 0) {
            LogUtil.e(TAG, "startPay error: empty payParam");
            return;
        }
        // The flag and state snapshots are set before the null and already-paying checks, so they
        // change even when the call returns early.
        mNeedHandlePayPlay = true;
        mRightsState = isBuyedResource();
        mLoginState = DetailLoginUtils.isHiLoginStatus();
        PlayStatusManager playStatusManager = getPlayStatusManager();
        if (playStatusManager == null) {
            return;
        }
        // A payment already in progress blocks a second launch.
        boolean payError = playStatusManager.isPaying();
        if (payError) {
            LogUtil.i(TAG, "startPay error: already Paying");
            return;
        }
        boolean singlePay = PayUtils.isSinglePayMedia(getBuyType());
        boolean startDialogPay = isStartDialogPay(payParam.payOrigin);
        // The log extra and common params are built first, because both feed into the entry params
        // passed to the cashier.
        String logExtra = getPayLogExtra(payParam);
        String commonParams = getPayCommonParams(startDialogPay);
        String payEntryParams = getPayEntryParams(singlePay, logExtra, commonParams);
        LogUtil.d(TAG, "startPay payParam:", payParam, "singlePay:", singlePay, "extra:", logExtra);
        if (singlePay) {
            if (mSinglePayManager != null) {
                // Single-pay always records a dialog payment. Origin 1006 marks it as a
                // stream-switch payment, and the requested resolution is kept for
                // updateRightsPlayInfo.
                updatePayStatus(true, payParam.payOrigin == 1006, payParam.resolution);
                mSinglePayManager.callSingleHalfPay(payEntryParams);
                reportPayLog(payParam, commonParams, logExtra);
            }
        } else {
            if (mVipPayManager != null) {
                // For VIP, the dialog flag follows isStartDialogPay, so origins 1003, 1004 and
                // 1005 open the full-screen cashier and all others the half-screen one.
                updatePayStatus(startDialogPay, payParam.payOrigin == 1006, payParam.resolution);
                if (startDialogPay) { //半屏
                    mVipPayManager.callVipHalfPay(payEntryParams);
                } else { //全屏支付
                    mVipPayManager.callVipPay(payEntryParams);
                }
                reportPayLog(payParam, commonParams, logExtra);
            }
        }
    }

    /**
     * 是否半屏支付
     */
    @Override
    public boolean isStartDialogPay(int payOrigin) {
        // Single-pay media always use the half-screen cashier. For VIP the checks reduce to this:
        // 1003, 1004 and 1005 return false, and every other origin, unlisted ones included,
        // returns true. Example: origin 1004 gives full screen, 1007 gives half screen.
        boolean singlePay = PayUtils.isSinglePayMedia(getBuyType());
        if (singlePay) {
            return true;
        }
        if (payOrigin == 1001) {
            return true;
        }
        if (payOrigin == 1002) {
            return true;
        }
        if (payOrigin == 1003) {
            return false;
        }
        if (payOrigin == 1006) {
            return true;
        }
        if (payOrigin == 1007) {
            return true;
        }
        if (payOrigin == 1008) {
            return true;
        }
        if (payOrigin == 1004 || payOrigin == 1005) {
            return false;
        }
        return true;
    }

    @Override
    public String getPayCommonParams(int payOrigin) {
        // Resolves the cashier form from the origin first, so the result matches the common params
        // startPay would send for that origin.
        boolean startDialogPay = isStartDialogPay(payOrigin);
        return getPayCommonParams(startDialogPay);
    }

    private String getPayCommonParams(boolean startDialogPay) {
        JSONObject jsonObject = new JSONObject();
        try {
            // cashierForm is "1" for the half-screen cashier and "0" for the full-screen one.
            jsonObject.put("cashierForm", startDialogPay ? "1" : "0");

            VipPayDataInfo dataInfo = getPayDataInfo();
            //需要把销售策略数据透传给收银台
            if (dataInfo != null && !TextUtils.isEmpty(dataInfo.strategyId)) {
                jsonObject.put("ifRotate", "1");
                jsonObject.put("rotateStrategySetUserstatus", dataInfo.strategySetUserstatus);
                jsonObject.put("rotateStrategySetId", dataInfo.strategySetId);
                jsonObject.put("rotateStrategyId", dataInfo.strategyId);
                jsonObject.put("rotateStrategyUserstatus", dataInfo.strategyUserstatus);
            }
            return jsonObject.toString();
        } catch (Exception e) {
            LogUtil.i(TAG, "getPayCommonParams: e:", e);
        }
        // On a JSON error the string "-1" is returned instead of JSON.
        return "-1";
    }

    private String getPayLogExtra(DetailPayParam payParam) {
        ILogReportService logReportService = getComponentService(ILogReportService.class);
        // Falls back to "-1" when no log report service exists, whereas getPayEntryParams falls
        // back to an empty string.
        return logReportService != null ? logReportService.getPayLogExtra(payParam, getPayPageTitle()) : "-1";
    }

    /**
     * Title used when building the pay log extra.
     */
    protected abstract String getPayPageTitle();

    private String getPayEntryParams(boolean singlePay, String extra, String commonParams) {
        ILogReportService logReportService = getComponentService(ILogReportService.class);
        return logReportService != null ? logReportService.getPayEntryParams(singlePay, extra, commonParams) : "";
    }

    private void reportPayLog(DetailPayParam payParam, String commonParams, String extra) {
        ILogReportService logReportService = getComponentService(ILogReportService.class);
        if (logReportService != null) {
            // Reports the payment start with the same common params and extra that were used to
            // launch it.
            logReportService.report290000(payParam, commonParams, extra);
        }
    }

    /**
     * 记录当前支付状态数据
     */
    protected void updatePayStatus(boolean isDialogPay, boolean isSwithStream, String mPayForResolution) {
        // Marks the play status as paying, records the cashier form, stream-switch flag and target
        // resolution, and stores the current video info. It then notifies the playing context.
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        if (playStatusInfo != null) {
            playStatusInfo.isPaying = true;
            playStatusInfo.isDialogPaying = isDialogPay;
            playStatusInfo.isPayForSwitchStream = isSwithStream;
            playStatusInfo.mPayForResolution = mPayForResolution;

            playStatusInfo.videoInfo = getPlayerVideoInfo();
        }
        if (mPlayingContext != null) {
            mPlayingContext.doPayOrLogin();
        }
    }

    /**
     * After rights are gained, marks the play info as bought and reapplies the resolution chosen
     * at payment time. If a Dolby switch was pending, it builds a recorded Dolby stream and then
     * clears the pending Dolby state.
     */
    protected void updateRightsPlayInfo(BasePlayInfo vodPlayInfo) {
        if (vodPlayInfo == null) {
            return;
        }
        PlayStatusManager playStatusManager = getPlayStatusManager();
        if (playStatusManager == null) {
            return;
        }
        DetailPlayStatusInfo playStatusInfo = playStatusManager.getPlayStatusInfo();
        vodPlayInfo.setIsBuyed(true);
        if (playStatusManager.isPaying() && !TextUtils.isEmpty(playStatusInfo.mPayForResolution)) {
            LogUtil.d(TAG, "updateRightsPlayInfo resolution:", playStatusInfo.mPayForResolution);
            vodPlayInfo.setResolution(playStatusInfo.mPayForResolution);
        }
        if (playStatusInfo.isChangingDolbyAudio || playStatusInfo.isChangingDolbyVideo) {
            LogUtil.d(TAG, "updateRightsPlayInfo dolby");
            int audioType = DetailDolbyResolutionTipsManager.getRecordDolbyAudioType();
            int picType = DetailDolbyResolutionTipsManager.getRecordDolbyPicType();
            // Reuses the stream for the current resolution, or creates one for it.
            Stream stream = vodPlayInfo.getCurrentStream(vodPlayInfo.getResolution());
            if (stream == null) {
                stream = new Stream(vodPlayInfo.getResolution());
            }
            // A pending HDR change forces resolution "51" with hdr set to 1, and Dolby audio is on
            // only if a recorded audio type exists (not -1).
            if (playStatusInfo.mChangingHdrType != -1) {
                vodPlayInfo.setResolution("51");
                stream.hdr = 1;
                stream.dolby = audioType != -1;
                vodPlayInfo.setRecordDolbyStream(stream);
            }

            // An audio switch turns Dolby on and uses the recorded picture type as hdr. When both
            // switches are pending, this overrides the HDR branch's values on the same stream.
            if (playStatusInfo.isChangingDolbyAudio) {
                stream.dolby = true;
                stream.hdr = picType;
                vodPlayInfo.setRecordDolbyStream(stream);
            }
            // Clears the pending Dolby change so later calls skip this block.
            playStatusManager.updateDolbyChangeState(-1, false, false);
        }
    }

    @Override
    protected void replay(BasePlayInfo vodPlayInfo) {
        // Restarts from position 0, with the same playVideo flags that onRefreshHasRight uses.
        if (mPlayerContainer != null && vodPlayInfo != null) {
            vodPlayInfo.setPosition(0);
            mPlayerContainer.playVideo(vodPlayInfo, false, true, 0);
        }
    }

    /**
     * 是否需要由购买监听刷新权限
     */
    protected abstract boolean needRefreshRightsFromBuyListener();

    /**
     * 支付后刷新有权限，则更新播放实体信息，刷新播放
     */
    protected abstract void onRefreshHasRight();

    /**
     * 支付后刷新无权限，则根据试看情况或有弹窗的情况出弹窗或提示
     */
    protected abstract void onRefreshNoRight(boolean fromBuyListener);

    protected void showBuffer() {
        // Does nothing when no buffer service is registered.
        IDetailBufferService bufferService = getComponentService(IDetailBufferService.class);
        if (bufferService != null) {
            bufferService.showBuffer();
        }
    }

    protected void showVideoNeedPayTip() {
        // The tip is shown only when an error service is registered.
        IDetailErrorService detailErrorService = getComponentService(IDetailErrorService.class);
        if (detailErrorService != null) {
            detailErrorService.showErrorTip(ResourceUtils.getString(R.string.pub_imp_video_need_buy_tip_title),
                    ResourceUtils.getString(R.string.pub_imp_video_need_buy_tip_text));
        }
    }

}
