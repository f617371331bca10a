package com.ju.vod.main.detail.widget.sportdetail.business;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.interfaces.ISportDetailPlayerContract;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.router.JuUriRequest;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.component.extendapp.SmartImageMessageManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.business.model.SportDetailModel;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.DetailStickyListener;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.detail.vod.PaymentPageMiddlewareManager;
import com.ju.vod.main.detail.widget.BaseWidgetPresenter;
import com.ju.vod.main.detail.widget.IJuDetailRecommendListener;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.SportUtils;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.utils.VodLogReportUtils;

public class SportDetailPresenter extends BaseWidgetPresenter<ISportDetailContract.ISportDetailView>
        implements ISportDetailContract.ISportDetailPresenter, DetailStickyListener,
        ISportDetailContract.CallBack,
        ISportDetailContract.AppointCallBack, ISportDetailContract.PipRecomCallBack,
        ISportDetailContract.SinglePayCallBack,
        IJuDetailPlayerContract.OnDataCallBackListener,
        IJuDetailLoginOrPayContract.OnStartLoginOrPayListener,
        IJuDetailPlayerContract.OnPlayerDataListener,
        IJuDetailPlayerContract.OnPlayerToolDataListener,
        ISportDetailPlayerContract.OnSportDataCallBackListener,
        ISportDetailPlayerContract.OnSportCallBackListener,
        IJuPlayAdContract.OnPlayAdCallBackListener, IJuDetailRecommendListener {

    private String mPayEntryParams;

    private SportDetailModel mSportDetailModel;
    protected DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo();
    private PlayerVideoView mVodVideoView;
    private ResponseSportDetailBean.TileDetailBean mDetailBean;
    private boolean isAppoint;
    /*
     * true - 查询预约二维码状态
     */
    private boolean isQueryAppointQr;

    protected VipPayDataInfo mVipPayDataInfo;
    protected FeeDetailBean mFeeDetailBean;
    private int mBuyType = -1;

    private TileShowBean mTileShowBean;

    private String mIntentFromWhere = "-1";

    private void setPlayerListener() {
        final PlayerRelatedCallbackInfo info = new PlayerRelatedCallbackInfo();
        info.setDataCallBackListener(this);
        info.setLoginOrPayListener(this);
        info.setPlayerDataListener(this);
        info.setPlayerToolDataListener(this);
        info.setPlayAdCallBackListener(this);
        info.setSportDataCallBackListener(this);

        // The listeners are handed over only when a view is attached. Otherwise the call does
        // nothing.
        if (getPresenterView() != null) {
            getPresenterView().setPlayerListener(info);
        }
    }

    @Override public void initialize() {
        mVodVideoView = new PlayerVideoView(mContext);

        mSportDetailModel = new SportDetailModel(mContext, this);
        mSportDetailModel.setSinglePriceCallBack(this);
        mSportDetailModel.setAppointCallBack(this);
        mSportDetailModel.setPipRecomCallBack(this);
    }

    /**
     * Registered here and unregistered in onStop. The two must stay paired.
     */
    @Override public void onStart() {
        RightsManage.getInstance().registerVipInfoChangeListener(mUserVipInfoChangeListener);
        SmartImageMessageManager.getInstance().register(mSmartImageMsgCallBack);
    }

    @Override public void onStop() {
        RightsManage.getInstance().unregisteVipInfohangeListener(mUserVipInfoChangeListener);
        SmartImageMessageManager.getInstance().unregister(mSmartImageMsgCallBack);
    }


    /**
     * Request code 4 is the one used when the appointment page is opened. For content whose
     * liveState is not "1", the player was stopped before leaving, so it is prepared and started
     * again. For liveState "1" the player was left alone, so only the appointment state is
     * refreshed.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4) {
            if (!"1".equals(mDetailBean.liveState)) {
                if (mPlayStatusInfo != null) {//预约页播放器返回,重启播放器.
                    preparePlayer(mPlayStatusInfo.videoInfo);
                    startPlayer();
                }
            } else {
                if (mSportDetailModel != null) {
                    updateAppoint();
                    isQueryAppointQr = false;
                }
            }
        } else if (requestCode == 7) {
            if (getPresenterView() != null) {
                getPresenterView().onLoginActivityResult();
            }
        }
    }

    /**
     * Unregistering is wrapped so an exception there cannot skip releasing the player and video
     * view.
     */
    @Override protected void onDestroy() {
        try {
            RightsManage.getInstance().unregisterRightsChangeListener(mRightsListener);
            NetworkUtil.unregisterNetworkChanged(mNetworkListener);
        } catch (Exception e) {
            LogUtil.i("SportDetailPresenter", "onDestroy e:", e);
        }

        releasePlayer();
        // Pending UI messages are dropped after the player is released, so none run against the
        // released player.
        mUiHandler.removeCallbacksAndMessages(null);

        // The view is released before its callbacks are cleared. It is then nulled so later calls
        // see it as gone.
        if (mVodVideoView != null) {
            mVodVideoView.release();
            mVodVideoView.setVodPlayCallBack(null);
            mVodVideoView.releaseCallBack();
            mVodVideoView = null;
        }
    }

    /**
     * The player is stopped only when liveState is not "1". isGotoAppointPage is set before the
     * login check, so it stays set even when the login UI opens instead.
     */
    @Override public void startAppointmentQrCodeActivity() {
        if (mDetailBean != null) {
            if (!"1".equals(mDetailBean.liveState)) {
                //打开预约页前先停止当前播放器，预约页不需要播放器.
                stopPlayer(false);
            }
            if (mPlayStatusInfo != null) {
                //设置状态，表明要打开预约页面
                mPlayStatusInfo.isGotoAppointPage = true;
            }
            if (!VodLoginUtils.isHiLoginStatus()) {
                getPresenterView().startLoginUi();
            } else {
                // An existing appointment is cancelled. Otherwise the status is queried with
                // isQueryAppointQr set, which marks the query as coming from the appointment QR
                // flow.
                if (isAppoint) {
                    mSportDetailModel.deleteAppointStatus(mDetailBean);
                } else {
                    isQueryAppointQr = true;
                    mSportDetailModel.loadAppointStatus(mDetailBean);
                }
            }
        }
    }

    private void gotoAppointQrCodeActivity() {
        if (mPlayStatusInfo != null) {
            //设置状态，表明要打开预约页面
            mPlayStatusInfo.isGotoAppointPage = true;
        }
        if (mDetailBean != null) {
            TileShowBean mShowBean = new TileShowBean();
            // A non-numeric detail id is sent as 0.
            mShowBean.setId(TextUtil.isNumber(mDetailBean.id) ?
                    Long.valueOf(mDetailBean.id).longValue() : 0L);
            mShowBean.setProductCode("1");
            mShowBean.setTypeCode("15021");
            mShowBean.setContentType(mDetailBean.contentType);
            DataShowInfo info = new DataShowInfo();
            info.setTitle(SportUtils.getAppointTitle(mDetailBean));
            mShowBean.setShowInfo(info);

            JumpBuilder builder = new JumpBuilder(mContext,
                    "com.ju.extension.ui.vod.appointment.AppointmentQrCodeActivity");
            builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", mShowBean);
            builder.putExtra("online", "1");
            // The request code 4 here must match the branch in onActivityResult.
            builder.toJumpForResult(4);
        }
    }

    @Override public boolean isGotoAppointPage() {
        return mPlayStatusInfo != null && mPlayStatusInfo.isGotoAppointPage;
    }

    /**
     * No query is made once the content is already appointed.
     */
    @Override public void queryAppointStatus() {
        if (null != mSportDetailModel && !isAppoint) {
            isQueryAppointQr = true;
            mSportDetailModel.loadAppointStatus(mDetailBean);
        }
    }

    private void refreshRightsAfterLogin() {
        if (isBuyedResource()) {
            ISportDetailContract.ISportDetailView view = getPresenterView();
            if (null != view) {
                view.dismissProgressDialog();
                view.showToast(mContext.getString(R.string.vod_imp_single_already_bought), 2000);
            }
            onGlobalResourcesChanged(true);
        }
    }

    /**
     * An already-bought resource refreshes the rights and shows the toast. Otherwise only
     * single-episode or schedule pages refresh user rights.
     */
    @Override public void onLoginSuccess() {
        if (isBuyedResource()) {
            refreshRightsAfterLogin();
        } else if (isSingleOrPointDetail()) {//单集/赛程登录用户
            requestSingleDetailCouponAfterLogin();
        }
    }

    /**
     * Cancelling login clears both login flags and is then handled like a failed or cancelled
     * payment.
     */
    @Override public void onLoginCancel() {
        if (null != mPlayStatusInfo) {
            mPlayStatusInfo.isLogin = false;
            mPlayStatusInfo.isLogingForSwitchStream = false;
        }
        updatePayFailOrCancelStatus();
    }

    /**
     * 单集/赛程调用接口查询已购权益
     */
    @Override public void requestSingleDetailBuyedResourcesAfterBuy() {
        Log.i("SportDetailPresenter", "requestSingleDetailBuyedResourcesAfterBuy");
        VideoUtil.rebindSdk();
        getPresenterView().showProgressDialog(
                mContext.getString(R.string.vod_imp_query_buyed_status), true, null);
        // Unregistering first keeps the listener registered once, however often this runs.
        RightsManage.getInstance().unregisterRightsChangeListener(mRightChangeListener);
        RightsManage.getInstance().registerRightsChangeListener(mRightChangeListener);
        RightsManage.getInstance()
                .refreshUserRights("VOD", 1);
    }

    //查询单集/赛程用户已购资源
    private void requestSingleDetailCouponAfterLogin() {
        LogUtil.i("SportDetailPresenter", "requestSingleDetailCouponAfterLogin");
        // Same unregister-then-register order as after a purchase, so repeated logins do not stack
        // listeners.
        RightsManage.getInstance().unregisterRightsChangeListener(mRightChangeListener);
        RightsManage.getInstance().registerRightsChangeListener(mRightChangeListener);
        RightsManage.getInstance()
                .refreshUserRights("VOD", 1);
    }

    /**
     * mPlayStatusInfo is used without a null check here. The flags record whether the login was
     * for switching stream or for playing.
     */
    @Override public void startLoginUi(boolean isSwitchStream, boolean isPlay,
            FeeDetailBean.PriceInfoBean bean) {
        mPlayStatusInfo.isLogingForSwitchStream = isSwitchStream;
        mPlayStatusInfo.isLogingForPlay = isPlay;
        if (getPresenterView() != null) {
            getPresenterView().startLoginUi();
        }
    }

    @Override
    public void startPayDialog(String payEntryParams, VipPayDataInfo dataInfo, String tabCode,
            View clickView, int notifyPayDialogType) {
        // isNoVideo=true is passed so the single-order branch in startPay2 is skipped.
        startPay(true, payEntryParams, true, tabCode, false, clickView, notifyPayDialogType);
    }

    @Override public void callVipPayDialog(String payEntryParams) {
        LogUtil.d("SportDetailPresenter", "callVipPayDialog payEntryParams=", payEntryParams);

        String vipId = getVipId();
        String resource = getResourceType();
        String package_vip_id = getPackageVipId();
        String mediaId = "";
        String categoryId = "";
        if (mTileShowBean != null) {
            mediaId = mTileShowBean.getMediaId();
            categoryId = String.valueOf(mTileShowBean.getCategoryId());
        }
        JuUriRequest juUriRequest =
                new JuUriRequest(mContext, "RightsUI", "/floatVipPackage");
        juUriRequest.putExtra("package_vip_id", package_vip_id);
        juUriRequest.putExtra("vipId", vipId);
        juUriRequest.putExtra("productCode", "1");
        juUriRequest.putExtra("resource", resource);
        juUriRequest.putExtra("mediaId", mediaId);
        juUriRequest.putExtra("categoryId", categoryId);
        juUriRequest.putExtra("payEntryParams", payEntryParams);
        String vipList = getVipIdListStr();
        // The media VIP list is sent only for multi-VIP content with a non-empty list.
        if (getIsMultiVip() && !TextUtils.isEmpty(vipList)) {
            juUriRequest.putExtra("mediaVipList", vipList);
        }
        juUriRequest.putExtra("previous_recinfo", getPreviousRecInfo());
        // The VIP package page is started with request code 1.
        juUriRequest.activityRequestCode(1);
        juUriRequest.start();
    }

    @Override public void startPay(View view, int payTabType) {
        // The default entry params come from getPayEntryParams(-1, "") with an empty entrance
        // source.
        startPay(getPayEntryParams(-1, ""), "", view, payTabType);
    }

    @Override
    public void startPay(String payEntryParams, String entranceSource, View view,
            int payTabType) {
        startPay(true, payEntryParams, false, entranceSource, false, view, payTabType);
    }

    @Override
    public void startPay(boolean pause, String payEntryParams, boolean isNoVideo, String from,
            boolean isAdPlaying, View view, int payTabType) {

        ISportDetailContract.ISportDetailView presenterView = getPresenterView();
        if (presenterView == null) {
            LogUtil.e("SportDetailPresenter", "presenterView is null");
            return;
        }
        LogElementBean elementBean = null;
        String commonParams = "";
        // payTabType picks the report element and the pln passed to getCommonParams, e.g. 2 → pln
        // 4, 5 → pln 2, 7/14 → pln 3, others → -1. An unlisted type leaves elementBean null and
        // commonParams empty, and startPay2 then skips setCommonParam.
        switch (payTabType) {
            case 3:
                String adContentParams = presenterView.getAdContentParams();
                elementBean =
                        new LogElementBean("VIP", view, "vip_guide_ad_ele",
                                adContentParams);
                commonParams = getCommonParams(-1);
                break;
            case 4:
                elementBean =
                        new LogElementBean("VIP", view, "full_screen_ele");
                commonParams = getCommonParams(-1);
                break;
            case 5:
                elementBean =
                        new LogElementBean("VIP", view, "vip_operate_ele",
                                VodLogReportUtils.getContentParam(
                                        presenterView.getVipOperateContentParams(), ""));
                commonParams = getCommonParams(2);
                break;
            case 2:
                String previewContentParams = presenterView.getPreviewContentParams();
                elementBean =
                        new LogElementBean("VIP", view,
                                "vip_guide_view_ele", previewContentParams);
                commonParams = getCommonParams(4);
                break;
            case 1:
                elementBean = new LogElementBean();
                elementBean.setElementView(view);
                elementBean.setElementType("VIP");
                elementBean.setElementId("multi_lan_comment_ele");
                commonParams = getCommonParams(-1);
                String tips =
                        mContext.getResources().getString(R.string.vod_imp_play_set_language_tab);
                elementBean.setColumnId(tips);
                break;
            case 10: //单次购买按钮
                elementBean =
                        new LogElementBean("VIP", presenterView.getSingleBuyButton(),
                                "single_buy_ele", presenterView.getSingleContentParams());
                commonParams = getCommonParams(-1);
                break;
            case 9: //会员续费按钮
                elementBean =
                        new LogElementBean("VIP", presenterView.getLlBuyContainer(),
                                "vip_renew_ele",
                                presenterView.getVipContentParams());
                commonParams = getCommonParams(-1);
                break;

            case 6:
                previewContentParams = presenterView.getPreviewContentParams();
                View fullPlayerLayout = presenterView.getFullPlayerLayout();
                elementBean =
                        new LogElementBean("VIP", fullPlayerLayout, "vip_guide_view_ele",
                                previewContentParams);
                commonParams = getCommonParams(4);
                // The common param is set here as well as in startPay2, with the same value.
                elementBean.setCommonParam(commonParams);
                break;
            case 7: //体育单次购买集锦
                elementBean = new LogElementBean("VIP", view, "tyxqyjjhf_ele");
                commonParams =
                        getCommonParams(3);
                String columnId = mContext.getResources().getString(R.string.vod_imp_sport_collection);
                elementBean.setColumnId(columnId);
                break;
            // This shares its element id with case 7. The two differ only by the column id string.
            case 14: //体育单次购买回放
                elementBean = new LogElementBean("VIP", view, "tyxqyjjhf_ele");
                commonParams =
                        getCommonParams(3);
                String playBackColumnId = mContext.getResources().getString(R.string.vod_imp_sport_playback);
                elementBean.setColumnId(playBackColumnId);
                break;
            default:
                break;
        }
        startPay2(pause, payEntryParams, isNoVideo, from, isAdPlaying, elementBean, commonParams,
                payTabType);
    }

    private void startPay2(boolean isPauseNeeded, String payEntryParams, boolean forceVipPay,
            String tabCode, boolean isAdPlaying, LogElementBean elementBean,
            String commonParams, int notifyPayDialogType) {
        if (elementBean != null) {
            elementBean.setCommonParam(commonParams);
        }

        mPayEntryParams = payEntryParams;

        // A second pay request is dropped while isPaying is set. mPayEntryParams is already
        // overwritten above, so a rejected call still replaces the stored entry params.
        if (mPlayStatusInfo.isPaying) {
            LogUtil.i("SportDetailPresenter", "startPay failed, paying");
            return;
        }

        // refreshUserProfile may fill mVipPayDataInfo. If it is still null below, a fallback is
        // built from the VIP id and resource type alone.
        if (mVipPayDataInfo == null) {
            refreshUserProfile();
        }
        LogUtil.d("SportDetailPresenter", "startPay mPlayUserProfile == null:", mVipPayDataInfo == null);
        if (mVipPayDataInfo == null) {
            mVipPayDataInfo = new VipPayDataInfo();
            // A VIP id that is not a number becomes 0. A parse failure is only logged, and mVipId
            // keeps its default.
            try {
                mVipPayDataInfo.mVipId =
                        TextUtil.isNumber(getVipId()) ? Long.parseLong(getVipId()) : 0;
            } catch (Exception e) {
                LogUtil.d("SportDetailPresenter", "startPay Exception:", e);
            }
            mVipPayDataInfo.resourceType = getResourceType();
        }

        // Only a non-empty, digits-only package VIP id overwrites mVipCode. Otherwise the previous
        // code stays.
        if (!TextUtils.isEmpty(getPackageVipId()) && TextUtils.isDigitsOnly(getPackageVipId())) {
            mVipPayDataInfo.mVipCode =
                    Integer.parseInt(getPackageVipId());
        }
        // The buy type is reset to -1 before every attempt, including ones that stop at the
        // network check.
        mBuyType = -1;
        if (notPlayForNoNetwork()) {
            if (getPresenterView() != null) {
                getPresenterView().showToast(R.string.vod_imp_network_error_and_check,
                        2000);
            }
            return;
        }

        // isPaying is set only after the network check, so a no-network attempt leaves the flag
        // clear and the user can retry.
        mPlayStatusInfo.isPaying = true;
        fixPlayerState(isPauseNeeded);
        // Single-episode and schedule pages open a single order unless forceVipPay is set.
        // startPayDialog passes isNoVideo=true into that slot, so the dialog path always goes to
        // VIP pay.
        boolean isSingleDetail = isSingleDetail() || isPointDetail();
        LogUtil.d("SportDetailPresenter", "startPay isSingleDetail", isSingleDetail);
        if (isSingleDetail && !forceVipPay) {//单集赛程开订单
            singlePayForHisense(payEntryParams);
            reportVipEvent(mVipPayDataInfo, elementBean, tabCode, true, isAdPlaying,
                    notifyPayDialogType);
        } else {//会员开订单
            callVipPay(JsonUtil1.isGoodJson(""), mVipPayDataInfo, payEntryParams,
                    elementBean, tabCode, isAdPlaying, notifyPayDialogType);
        }
    }

    @Override public String getCommonParams(int pln) {
        MarketCouponInfo.DataInfo dataInfo = getPayStrategy(pln);
        LogUtil.d("SportDetailPresenter", "getCommonParams: payStrategy->", dataInfo);
        String commonParam;
        // With no pay strategy the cashier form is reported as 0 and both id fields are empty.
        if (null != dataInfo) {
            commonParam = getPayCommonParams(dataInfo.cashierForm, dataInfo.userPackages,
                    (dataInfo.id + ""));
        } else {
            //投放参数是空值的时候,cb上传0
            commonParam = getPayCommonParams(0, "", "");
        }
        return commonParam;
    }

    private void singlePayForHisense(String payEntryParams) {
        // Without detail data no order page is opened.
        if (mDetailBean == null) return;
        startHisensePayPage(payEntryParams);
    }

    private void startHisensePayPage(String payEntryParams) {
        LogInfo logInfo = new LogInfo();
        // An absent detail bean gives empty page and object ids.
        logInfo.setCurpageid(mDetailBean == null ? "" : mDetailBean.id);
        logInfo.setCurpagetype("1001");
        logInfo.setSrcPackageName(mIntentFromWhere);
        logInfo.setObjecttype("1001");
        logInfo.setObjectid(mDetailBean == null ? "" : mDetailBean.id);
        PaymentPageMiddlewareManager.singleOrderToBuyByHisense(mContext,
                getSinglePayParam(logInfo, mFeeDetailBean, payEntryParams));
    }

}
