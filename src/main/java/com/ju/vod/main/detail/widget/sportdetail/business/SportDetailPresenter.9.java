package com.ju.vod.main.detail.widget.sportdetail.business;
import android.text.TextUtils;
import android.view.View;
import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.interfaces.ISportDetailPlayerContract;
import com.ju.middleware.utils.CollectionUtils;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.syscommon.entity.LogInfo;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.business.model.SportDetailModel;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.DetailStickyListener;
import com.ju.vod.main.detail.widget.BaseWidgetPresenter;
import com.ju.vod.main.detail.widget.IJuDetailRecommendListener;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.utils.VodExposureUtil;
import com.ju.vod.utils.VodLogReporterV2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SportDetailPresenter extends BaseWidgetPresenter<ISportDetailContract.ISportDetailView>
        implements ISportDetailContract.ISportDetailPresenter, DetailStickyListener,
        ISportDetailContract.CallBack, ISportDetailContract.AppointCallBack, ISportDetailContract.PipRecomCallBack,
        ISportDetailContract.SinglePayCallBack, IJuDetailPlayerContract.OnDataCallBackListener,
        IJuDetailLoginOrPayContract.OnStartLoginOrPayListener, IJuDetailPlayerContract.OnPlayerDataListener, IJuDetailPlayerContract.OnPlayerToolDataListener,
        ISportDetailPlayerContract.OnSportDataCallBackListener, ISportDetailPlayerContract.OnSportCallBackListener, IJuPlayAdContract.OnPlayAdCallBackListener,
        IJuDetailRecommendListener {

    private PlayerVideoView mVodVideoView;
    private String mOpenId;
    protected SinglePriceInfoResponse mSinglePriceInfoResponse;

    private HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> mCollectionPlayMap = new HashMap<>();
    private HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> mPlaybackPlayMap = new HashMap<>();
    private List<ColumnShowBean> mPipRecomList;
    private SportDetailModel mSportDetailModel;
    private TileShowBean mTileShowBean;
    private String mPayEntryParams;
    private MarketCouponInfo mMarketCouponInfo;
    protected VipPayDataInfo mVipPayDataInfo;

    private ResponseSportDetailBean.TileDetailBean mDetailBean;
    protected FeeDetailBean mFeeDetailBean;
    protected DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo();

    private boolean isAppoint;
    private boolean isQueryAppointQr;
    private boolean isShowAppointQr;
    private int mCollextionIndex = -1;
    private int mPlaybackIndex = -1;
    private long DEFAULT_REFRESH_TIME = 5000;

    private final ScreenFullBottomDataInfo mScreenFullBottomDataInfo = new ScreenFullBottomDataInfo();

    private boolean isUpdatingSinglePayData = false;
    private boolean isPictureInPicture;

    /**
     * Stores the new price data, but pushes it to the view only when not in full screen. Otherwise
     * isUpdatingSinglePayData stays true so that updateSingleDataMediumSize can apply it once the
     * player leaves full screen.
     */
    private void updateSingleData(FeeDetailBean mFeeDetailBean, SinglePriceInfoResponse mSinglePriceInfoResponse) {
        this.mFeeDetailBean = mFeeDetailBean;
        this.mSinglePriceInfoResponse = mSinglePriceInfoResponse;
        isUpdatingSinglePayData = true;
        if (getPresenterView() != null && !getPresenterView().isFullScreen()) {
            isUpdatingSinglePayData = false;
            getPresenterView().updateSinglePrice(mSinglePriceInfoResponse);
        }
    }

    @Override
    public void updateSingleDataMediumSize() {
        // Applies a price update that was held back during full screen, and only for single or
        // point pay details. The flag is cleared first so the same update is not applied twice.
        if (isSingleOrPointDetail() && getPresenterView() != null && isUpdatingSinglePayData) {
            isUpdatingSinglePayData = false;
            getPresenterView().updateSinglePrice(mSinglePriceInfoResponse);
        }
    }

    @Override
    public void querySinglePayFail(boolean isClearWebViewCache, int code, String eid) {
        if (getPresenterView() != null) {
            getPresenterView().dismissProgressDialog();
        }
        // A retry is scheduled 500 ms later only when the flag is set. The retry itself passes
        // false.
        if (isClearWebViewCache) {
            mUiHandler.postDelayed(() -> requestSinglePrice(false), 500);
        }
        if (getPresenterView() != null) {
            getPresenterView().updateSingleDefaultPrice();
        }
        // The flag value is appended to the failure reason so the report shows which request
        // failed.
        reportPayFailed("", eid, "GET_SINGLE_PRICE_FAIL-isFirst-" + isClearWebViewCache, "", "");
    }

    @Override
    public void loopCompetition(boolean isLoop) {
        // Message 2 is the refresh tick. Any pending one is removed first so only one refresh is
        // ever queued. Calling with false just cancels the loop.
        if (mUiHandler.hasMessages(2)){
            mUiHandler.removeMessages(2);
        }
        if (isLoop){
            mUiHandler.sendEmptyMessageDelayed(2,DEFAULT_REFRESH_TIME);
        }
    }

    @Override
    public boolean needLoop() {
        // The loop runs only while the detail is loaded and liveState equals "2".
        return mDetailBean != null &&  TextUtils.equals("2",mDetailBean.liveState);
    }

    @Override
    public void dismissMenu() {
        if (getPresenterView() != null){
            getPresenterView().dismissMenu();
        }
    }

    @Override
    public int getCollectionIndex() {
        return mCollextionIndex;
    }

    @Override
    public int getPlaybackIndex() {
        return mPlaybackIndex;
    }

    @Override
    public void reportMatchDetailBtnEvent(View view, String eleDesc, String objectId, String index) {
        if (mTileShowBean == null || mDetailBean == null) {
            return;
        }
        String eventId = "-1";
        if (TextUtils.equals(index, "0")) { //点击播放器按钮上报
            // Player button clicks are not reported while playback needs payment or there is
            // nothing to play, whether a single video or a play list.
            if (mPlayStatusInfo == null || mPlayStatusInfo.needPayForPlay || (!hasVideo() && !needShowPlayList())) {
                return;
            }
            eventId = "full_screen_ele";
        } else if (TextUtils.equals(index, "5")) {
            eventId = "qr_book_ele";
        } else if (TextUtils.equals(index, "6")) {
            eventId = "competion_data_ele";
        }

        DetailPageClickLogInfo.Builder builder = new DetailPageClickLogInfo.Builder()
                .productcode("1")
                .curpagetype(mTileShowBean.getTypeCode())
                .curpageid(String.valueOf(mTileShowBean.getId()))
                .objecttype(objectId)
                .objectid(format(eleDesc))
                .extra("-1")
                .userpkg("-1")
                .previous_recinfo(getPreviousRecInfo())
                .posindex(-1)
                .rowindex(-1)
                .columnid("-1")
                .original("-1")
                .algid("-1")
                .recinfo("-1")
                .curpageproductcode("1")
                .component("vod")
                .backgroundurl(LogStringUtils.getDefaultStr(getBackgGroundPic()));

        if (TextUtils.equals(index, "5") || TextUtils.equals(index, "6")) {
            builder.elementView(view, eventId, null);
            builder.elementtype("BUTTON");
        } else if (TextUtils.equals(index, "0")) {
            builder.elementView(view, eventId, null);
            builder.elementtype("BUTTON");
        }
        // The same click is reported twice: once through the V2 reporter and once through the
        // legacy 203000 report.
        VodLogReporterV2.report203000(builder.build());
        LogReportManager.getInstance(mContext).reportButtonWithBg_203000(Product.VOD,
                objectId, eleDesc, mTileShowBean.getTypeCode(), String.valueOf(mTileShowBean.getId()),
                "-1","-1", "1",getPreviousRecInfo(),LogStringUtils.getDefaultStr(getBackgGroundPic()),null,null);
    }

    private String format(String obj) {
        // Empty or null values become "-1" so the log field is never blank.
        return TextUtils.isEmpty(obj) ? "-1": obj;
    }

    @Override
    public void reportBtnEvent(View view, String eleDesc, String index) {
        reportMatchDetailBtnEvent(view, eleDesc, "9900", index);
    }

    @Override
    public void loadAppointStatus(boolean result) {
        LogUtil.i("SportDetailPresenter", "loadAppointStatus  " + "--isQueryAppointQr--", isQueryAppointQr, "--result--", result);
        isAppoint = result;
        // While a QR query is pending and the user has no appointment, the QR code is fetched
        // instead of updating the header. The header is updated later through downAppoint.
        if (isQueryAppointQr && mSportDetailModel != null && !isAppoint) {
            mSportDetailModel.downAppointQrShow(mDetailBean);
        } else {
            if (mPlayStatusInfo != null) {
                mPlayStatusInfo.resetAppointData();
            }
            getPresenterView().updateHeaderAppoint(isAppoint);
        }
        getPresenterView().dismissProgressDialog();
    }

    @Override
    public boolean needShowPlayList() {
        return needCollectionPlayMap() || needPlaybackPlayMap();
    }

    @Override
    public boolean needCollectionPlayMap() {
        // Both play map checks also require the detail to be loaded, so an empty detail never
        // shows a play list.
        return mDetailBean != null && mCollectionPlayMap != null && mCollectionPlayMap.size() > 0;
    }

    @Override
    public boolean needPlaybackPlayMap() {
        return mDetailBean != null && mPlaybackPlayMap != null && mPlaybackPlayMap.size() > 0;
    }

    @Override
    public void deletedAppoint(boolean result) {
        // A successful delete means there is no appointment now. A failed delete leaves the
        // appointment in place.
        isAppoint = !result;
        if (result) {
            getPresenterView().showToast(mContext.getString(R.string.vod_imp_unite_unAppoint), 2000);
        } else {
            getPresenterView().showToast(mContext.getString(R.string.vod_imp_unite_unAppoint_fail), 2000);
        }
        LogUtil.i("SportDetailPresenter", "deletedAppoint  isAppoint--", isAppoint, "--result--", result);
        getPresenterView().updateHeaderAppoint(isAppoint);
        getPresenterView().dismissProgressDialog();
    }

    @Override
    public void downAppoint(String qrCodeUrl) {
        // The literal string "null" is treated the same as an empty URL.
        if (!TextUtils.isEmpty(qrCodeUrl) && !"null".equals(qrCodeUrl)) {
            mOpenId = qrCodeUrl;
            isShowAppointQr = true;
        } else {
            isShowAppointQr = false;
        }
        LogUtil.i("SportDetailPresenter", "downAppoint  isShowAppointQr--", isShowAppointQr, "--isQueryAppointQr--", isQueryAppointQr);
        getPresenterView().dismissProgressDialog();
        // Without a QR code, the QR page opens only if a query was pending. With a code, the query
        // ends and the appointment is toggled: deleted when one exists, created with the code
        // otherwise.
        if (!isShowAppointQr) {
            if (isQueryAppointQr){
                gotoAppointQrCodeActivity();
            }
        } else {
            isQueryAppointQr = false;
            if (isAppoint) {
                mSportDetailModel.deleteAppointStatus(mDetailBean);
            } else {
                mSportDetailModel.updateAppoint(mDetailBean, mOpenId);
            }
        }
    }

    @Override
    public void updateAppoint(boolean result) {
        isAppoint = result;
        getPresenterView().updateHeaderAppoint(isAppoint);
        LogUtil.i("SportDetailPresenter", "updateAppoint  --result--", result);
        // The toast is shown only when the user came through the appointment page. The appointment
        // data is reset in every case.
        if (mPlayStatusInfo.isGotoAppointPage){
            if (result) {
                getPresenterView().showToast(mContext.getString(R.string.vod_imp_unite_Appoint_sport), 2000);
            } else {
                getPresenterView().showToast(mContext.getString(R.string.vod_imp_unite_Appoint_fail), 2000);
            }
        }
        mPlayStatusInfo.resetAppointData();
    }

    @Override
    public List<String> getFullScreenRightTopHint() {
        List<String> list = new ArrayList<>();
        list.add(mContext.getString(R.string.vod_imp_player_header_down_tip1));
        // The second hint depends on whether a play list exists. The list always holds four
        // entries.
        if (needShowPlayList()) {
            list.add(mContext.getString(R.string.vod_imp_player_header_down_tip2));
        } else {
            list.add(mContext.getString(R.string.vod_imp_player_header_down_tip2_live));

        }
        list.add(mContext.getString(R.string.vod_imp_player_header_menu_tip1));
        list.add(mContext.getString(R.string.vod_imp_player_header_menu_tip2));
        return list;
    }


    @Override
    public ScreenFullBottomDataInfo getScreenFullBottomDataInfo() {
        return mScreenFullBottomDataInfo;
    }

    /**
     * Order matters here. The video is marked as bought before the pay gating is evaluated again,
     * so that initPayForPlay sees the new state. The remaining UI steps and the restart run only
     * on a purchase.
     */
    public void onGlobalResourcesChanged(boolean isBuy) {
        if (mPlayStatusInfo != null && mPlayStatusInfo.videoInfo != null) {
            mPlayStatusInfo.videoInfo.setIsBuyed(isBuy);
        }
        LogUtil.i("SportDetailPresenter", "onGlobalResourcesChanged isBuy:",isBuy);
        //更新播放逻辑
        initPayForPlay();
        refreshUserProfile();
        if (isBuy) {
            mPlayStatusInfo.isPaying = false;
            getPresenterView().updateBuyButtonStatus(isDetailBuyed());
            updatePackageDateView();
            checkNeedRestart();
        }
    }


    private void updatePackageDateView() {
        // A fee package detail shows the package date, and a single or point detail shows its own
        // validity date. A free package detail shows nothing.
        if (!isSingleOrPointDetail() && isDetailFee()) {
            getPresenterView().updatePackageDateView(getPackageDate());
        } else if (isSingleOrPointDetail()) {
            getPresenterView().updateSingleDateView(getPackageDate());
        }
    }

    private void hidePackageDateView() {
        if (!isSingleOrPointDetail() && isDetailFee()) {
            getPresenterView().updatePackageDateView("");
        } else if (isSingleOrPointDetail()) {
            getPresenterView().updateBuyButtonStatus(false);
            getPresenterView().hideSingleValidityDate();
        }
    }


    @Override
    public void handleDetailSmallVideoScrolling() {
        // Refreshes the view only once something is on screen, meaning a first frame or an ad.
        if (isVideoFirstFrameStarted() || isPlayingAd()) {
            mVodVideoView.refresh();
        }
    }

    @Override
    public void onDetailSmallVideoViewPause() {
        boolean isFirstFrameStarted = isVideoFirstFrameStarted();
        boolean isPlayingAd = isPlayingAd();
        LogUtil.i("SportDetailPresenter", " , isVideoFirstFrameStarted = ", isFirstFrameStarted, ", isPlayingAd = ", isPlayingAd);
        // Pauses only when the main content has started and no ad is playing. Ads, and videos that
        // have not rendered yet, are stopped instead.
        if (isFirstFrameStarted && !isPlayingAd) {
            pausePlayer();
        } else {
            stopPlayer(false);
        }
    }

    @Override
    public void showPostShadeView(boolean isShow) {
        if (getPresenterView() != null){
            getPresenterView().showPostShadeView(isShow);
        }
    }

    @Override
    public void onDetailSmallVideoViewStop() {
        stopPlayer(false);
    }

    @Override
    public List<ColumnShowBean> getRecommendList() {
        return mPipRecomList;
    }

    protected boolean isPlayingAd() {
        return mVodVideoView != null && mVodVideoView.isAdPlaying();
    }

    private boolean isNormalStatus() {
        // Counts as normal only when the main content shows frames, no ad is playing, and the
        // status is past UNKOWN and IDLE.
        return mVodVideoView != null && mVodVideoView.isFirstFrameStarted() && !mVodVideoView.isAdPlaying() &&
                mVodVideoView.getStatus() != StatusManager.Status.UNKOWN &&
                mVodVideoView.getStatus() != StatusManager.Status.IDLE;
    }

    protected boolean isVideoPaused() {
        return mVodVideoView != null && mVodVideoView.isPaused();
    }

    protected boolean isVideoStatePlaying() {
        return mVodVideoView != null && mVodVideoView.getStatus() == StatusManager.Status.PLAYING;
    }

    public boolean isVideoFirstFrameStarted() {
        return mVodVideoView != null && mVodVideoView.isFirstFrameStarted();
    }

    @Override
    public void updatePipRecomData(RecommendResultShowBean resultBean) {
        LogUtil.d("SportDetailPresenter", "resultBean==",resultBean);
        // A null result keeps the previous recommendation list.
        if (resultBean != null) {
            mPipRecomList = resultBean.getColumns();
        }
    }

    @Override
    public boolean isSportPIPMode() {
        LogUtil.d("SportDetailPresenter", "isSportPIPMode==",isPictureInPicture);
        return isPictureInPicture;
    }

    @Override
    public String getAdTipTitle() {
        return mVipPayDataInfo != null ? mVipPayDataInfo.mDetailsVideoAdTitle : null;
    }

    @Override
    public boolean isShowVipEntryBtn() {
        return getPresenterView() != null ? getPresenterView().isShowVipEntryBtn() : false;
    }

    @Override
    public VipPayDataInfo getVipPayDataInfo() {
        return mVipPayDataInfo;
    }

    @Override
    public String getPreviousRecInfo() {
        if (mTileShowBean != null) {
            LogInfo logInfo = mTileShowBean.getLogInfo();
            if (logInfo != null) {
                String recInfo = logInfo.getRecInfo();
                LogUtil.d("SportDetailPresenter", "getPreviousRecInfo recInfo=",recInfo);
                if (!TextUtils.isEmpty(recInfo)) {
                    return recInfo;
                }
            }
        }
        // Falls back to "-1", the placeholder these log fields use for an empty value.
        return "-1";
    }

    @Override
    public String getId() {
        if (mTileShowBean == null) {
            // Returns an empty string, not "-1", when no tile is set.
            return "";
        }
        return String.valueOf(mTileShowBean.getId());
    }

    @Override
    public MarketCouponInfo.DataInfo getPayStrategy(int triggerLocation) {
        if (mMarketCouponInfo != null && !CollectionUtils.isEmpty(mMarketCouponInfo.data)) {
            // Returns the first matching strategy in list order. Returns null when there is no
            // coupon info or no match.
            for (MarketCouponInfo.DataInfo dataInfo : mMarketCouponInfo.data) {
                if (isCurrentValidStrategy(dataInfo) && dataInfo.triggerPoint == triggerLocation) {
                    return dataInfo;
                }
            }
        }

        return null;
    }

    private boolean isCurrentValidStrategy(MarketCouponInfo.DataInfo strategy) {
        if (strategy != null) {
            // A strategy matches when its product code is "1" and either its vipCode equals the
            // package VIP id or its resourceId equals the VIP id.
            return TextUtils.equals("1", strategy.productCode) && (TextUtils.equals(strategy.vipCode, getPackageVipId()) || TextUtils.equals(strategy.resourceId, getVipId()));
        }

        return false;
    }

    @Override
    public boolean isSingleOrPointDetail() {
        return mDetailBean != null && ContentDetailUtils.isSinglePayMedia(mDetailBean.buyType);
    }

    @Override
    public CardExposureLog reportPreviewTipExposureLog(String curPageId, boolean isBottomTip) {
        String previousId = "-1";
        if (mDetailBean != null) {
            previousId = mDetailBean.id;
        }
        String resourceId = "-1";
        boolean isSinglePay = isSingleOrPointDetail();
        String payType = "";
        if (isSinglePay) {
            // Single or point pay details report their own tile id as the resource. Package
            // details report the VIP resource id, or "-1" when there is no VIP data.
            payType = "98111";
            resourceId = getId();
        } else {
            payType = "1010";
            VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
            if (vipPayDataInfo != null) {
                resourceId = String.valueOf(vipPayDataInfo.mResourceId);
            }
        }
        // Strategies are looked up for trigger location 4. Without a match, the cashier parameters
        // are built from 0 and empty values.
        MarketCouponInfo.DataInfo payStrategy = getPayStrategy(4);
        String cashierForm = "";
        if (payStrategy != null) {
            cashierForm = getPayCommonParams(payStrategy.cashierForm, payStrategy.userPackages, String.valueOf(payStrategy.id));
        } else {
            cashierForm = getPayCommonParams(0, "", "");
        }
        LogElementBean element = new LogElementBean("VIP",
                null,
                isBottomTip ? "vip_guide_view_ele" : "vip_guide_ad_ele",
                curPageId);
        element.setVideoId(getPlayingVideoId());
        return VodExposureUtil.buildBtnExposureLog("15017",
                previousId,
                payType,
                resourceId,
                getBackgGroundPic(),
                isBottomTip ? "试看提示" : "贴片广告",
                "", "",
                cashierForm,
                element,
                getCreateTime());
    }

    @Override
    public String getPayEntryParams() {
        return mPayEntryParams;
    }
}
