package com.ju.vod.main.detail.widget.sportdetail.business;

import android.text.TextUtils;
import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SpecialPageJumpLogInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.JuLogReporter;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.playbottomview.interfaces.ScreenFullBottomCallListener;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.interfaces.ISportDetailPlayerContract;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysonline.detail.entity.SportMatchDetailResp;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.Stream;
import com.ju.vod.component.extendapp.SmartImageResponse;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.DetailStickyListener;
import com.ju.vod.main.detail.ui.view.MiGuBindDialog;
import com.ju.vod.main.detail.widget.BaseWidgetPresenter;
import com.ju.vod.main.detail.widget.IJuDetailRecommendListener;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.SportUtils;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the sport detail widget. It builds the pay-entry and click-report parameters from
 * the loaded detail bean and the VIP pay data. Most player callbacks here return defaults or do
 * nothing; supportSmallScreen is the one that returns true.
 */
public class SportDetailPresenter extends BaseWidgetPresenter<ISportDetailContract.ISportDetailView> implements ISportDetailContract.ISportDetailPresenter, DetailStickyListener, ISportDetailContract.CallBack, ISportDetailContract.AppointCallBack, ISportDetailContract.PipRecomCallBack, ISportDetailContract.SinglePayCallBack, IJuDetailPlayerContract.OnDataCallBackListener, IJuDetailLoginOrPayContract.OnStartLoginOrPayListener, IJuDetailPlayerContract.OnPlayerDataListener, IJuDetailPlayerContract.OnPlayerToolDataListener, ISportDetailPlayerContract.OnSportDataCallBackListener, ISportDetailPlayerContract.OnSportCallBackListener, IJuPlayAdContract.OnPlayAdCallBackListener, IJuDetailRecommendListener {

    private PlayerVideoView mVodVideoView;
    protected DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo();
    private MiGuBindDialog mMiGuBindDialog;

    private ResponseSportDetailBean.TileDetailBean mDetailBean;
    /**
     * Index of the playing item in the collection tab. The value is 0-based, and -1 means nothing
     * is selected.
     */
    private int mCollextionIndex = -1;
    /**
     * Index of the playing item in the playback tab. The value is 0-based, and -1 means nothing is
     * selected.
     */
    private int mPlaybackIndex = -1;
    /**
     * Holds the currently playing sport tab. SportUtils uses it to decide whether the collection
     * or playback index applies.
     */
    private String IPlayingSportTab;

    @Override
    public String getPayEntryParams(int priceScene, String clickArea) {
        return this.getPayEntryParams(priceScene, clickArea, -1);
    }

    @Override
    public String getPayEntryParams(int priceScene, String clickArea, int payEntryType) {
        MarketCouponInfo.DataInfo dataInfo = this.getPayStrategy(priceScene);
        if (dataInfo == null) {
            // With no strategy for this scene, the params are still built using cashierForm 0 and
            // empty package and strategy ids.
            return this.getPayEntryParams(clickArea, 0, "", "", payEntryType);
        }
        int cashierForm = dataInfo.cashierForm;
        String userPackages = dataInfo.userPackages;
        String id = String.valueOf(dataInfo.id);
        return this.getPayEntryParams(clickArea, cashierForm, userPackages, id, payEntryType);
    }

    @Override
    public String getPayEntryParams(String clickArea, int cashierForm, String userPackages, String strategyId) {
        return this.getPayEntryParams(clickArea, cashierForm, userPackages, strategyId, -1);
    }

    private String getPayEntryParams(String clickArea, int cashierForm, String userPackages, String strategyId, int payEntryType) {
        String resourceId;
        String buyed;
        // Despite its name, this holds getId(). It is used as the page id, the parent id and, on
        // single or point details, the object id.
        String backgroundUrl = this.getId();
        VipPayDataInfo payDataInfo = this.getVipPayDataInfo();
        if (payDataInfo != null) {
            resourceId = String.valueOf(payDataInfo.mResourceId);
            buyed = payDataInfo.mUserStatus;
        } else {
            resourceId = "";
            buyed = "";
        }

        String common_params = this.getPayCommonParams(cashierForm, userPackages, strategyId);
        LogUtil.i("SportDetailPresenter", "getPayEntryParams getCommonParams()=", common_params);

        String objectid = resourceId;
        String objecttype = "1010";
        // On a single or point detail the page id is reported as object 98111, unless payEntryType
        // is 5; that value keeps the resource id with type 1010.
        if (isSingleOrPointDetail() && payEntryType != 5) {
            objectid = backgroundUrl;
            objecttype = "98111";
        }
        String videoId = getPlayingVideoId();
        return ContentDetailExtensionUtils.getPayEntryParams(objectid, objecttype, backgroundUrl, backgroundUrl,
                "15017", buyed, clickArea, common_params, getPreviousRecInfo(),
                getBackgGroundPic(), videoId);
    }

    @Override
    public String getH5PayEntryParams(String clickArea) {
        String backgroundUrl = this.getId();
        String userPackages = "";
        // The H5 entry always reads the strategy for price scene 2.
        MarketCouponInfo.DataInfo dataInfo = this.getPayStrategy(2);
        if (dataInfo != null) {
            userPackages = dataInfo.userPackages;
        }

        return ContentDetailExtensionUtils.getH5PayEntryParams(clickArea,
                backgroundUrl, "15017", userPackages, getPreviousRecInfo(), getBackgGroundPic());
    }

    @Override
    public String getPayCommonParams(int cashierForm, String userPackage, String strategyId) {
        String common_params = "";
        try {
            JSONObject paramsObject = new JSONObject();
            // Only the full-screen cashier form (0) is used here
            if (cashierForm != 0) {
                cashierForm = 0;
            }
            // The result of this call is discarded, so it has no effect on the params built below.
            isSingleOrPointDetail();
            paramsObject.put("cashierForm", cashierForm);
            if (cashierForm == 1) {
                paramsObject.put("halfScreenUserPackage", userPackage);
                paramsObject.put("halfScreenStrategyId", strategyId);
            }
            VipPayDataInfo dataInfo = getVipPayDataInfo();
            // Rotation fields are added only when the pay data carries a non-empty strategyId.
            // Without one, the JSON holds just cashierForm.
            if (dataInfo != null && !TextUtils.isEmpty(dataInfo.strategyId)) {
                paramsObject.put("ifRotate", "1");
                paramsObject.put("rotateStrategySetUserstatus", dataInfo.strategySetUserstatus);
                paramsObject.put("rotateStrategySetId", dataInfo.strategySetId);
                paramsObject.put("rotateStrategyId", dataInfo.strategyId);
                paramsObject.put("rotateStrategyUserstatus", dataInfo.strategyUserstatus);
            }

            common_params = paramsObject.toString();
        } catch (JSONException e) {
            LogUtil.i("SportDetailPresenter", "getPayCommonParams e:", e);
            // When serialising fails, callers receive "-1" rather than an empty string. The
            // non-empty checks in the click report therefore still forward it.
            common_params = "-1";
        }

        return common_params;
    }

    @Override
    public void sportDetailClickReport(String clickArea) {
        this.sportDetailClickReport(-1, clickArea);
    }

    @Override
    public void sportDetailClickReport(int priceScene, String clickArea) {
        // priceScene is passed through as payEntryType, so a scene of 5 makes the 290000 log
        // report the resource id as type 1010 even on a single or point detail.
        this.sportDetailClickReport(clickArea, 0, "", "", priceScene);
    }

    @Override
    public void sportDetailClickReport(String clickArea, int priceScene) {
        MarketCouponInfo.DataInfo dataInfo = this.getPayStrategy(priceScene);
        if (dataInfo != null) {
            this.sportDetailClickReport(clickArea, dataInfo.cashierForm, dataInfo.userPackages, String.valueOf(dataInfo.id));
        } else {
            // The fallback reports with the default scene of -1 and no strategy, so the priceScene
            // given here is not carried into the report.
            this.sportDetailClickReport(clickArea);
        }

    }

    @Override
    public void sportDetailClickReport(String clickArea, int cashierForm, String userPackages, String strategyId) {
        sportDetailClickReport(clickArea, cashierForm, userPackages, strategyId, -1);
    }

    /**
     * Reports the click both as a 290000 log and through the business log reporter.
     */
    private void sportDetailClickReport(String clickArea, int cashierForm, String userPackages, String strategyId, int payEntryType) {
        boolean singleDetail = this.isSingleOrPointDetail();
        LogUtil.d("SportDetailPresenter", "sportDetailClickReport report extra ", clickArea, ", singleDetail=", singleDetail);
        String backgroundUrl = this.getId();

        String resourceId = "";
        String buyed = "";
        VipPayDataInfo payDataInfo = this.getVipPayDataInfo();
        if (payDataInfo != null) {
            resourceId = String.valueOf(payDataInfo.mResourceId);
            buyed = payDataInfo.mUserStatus;
        }

        String objectType = singleDetail ? "98111" : "1010";
        String objectId = singleDetail ? VodLogReportUtils.formatString(backgroundUrl) : VodLogReportUtils.formatString(resourceId);

        if (payEntryType == 5) {
            objectType = "1010";
            objectId = VodLogReportUtils.formatString(resourceId);
        }

        String getCommonParams = getPayCommonParams(cashierForm, userPackages, strategyId);

        // Page type 98128 and parent type 15017 are fixed for every click from this widget. Unused
        // position and algorithm fields are sent as -1.
        SpecialPageJumpLogInfo.Builder builder = new SpecialPageJumpLogInfo.Builder()
                .addition(VodLogReportUtils.getAddition())
                .productcode("1")
                .curpagetype("98128")
                .curpageid(VodLogReportUtils.formatString(backgroundUrl))
                .parenttype("15017")
                .parentid(VodLogReportUtils.formatString(backgroundUrl))
                .objecttype(objectType)
                .objectid(objectId)
                .userpkg(VodLogReportUtils.formatString(buyed))
                .extra(VodLogReportUtils.formatString(clickArea))
                .curpageproductcode("1")
                .previous_recinfo(this.getPreviousRecInfo())
                .posindex(-1)
                .rowindex(-1)
                .columnid("-1")
                .original("-1")
                .algid("-1")
                .recinfo("-1")
                .backgroundurl(LogStringUtils.getDefaultStr(getBackgGroundPic())).component("vod");

        if (!TextUtils.isEmpty(getCommonParams)){
            builder.common_params(VodLogReportUtils.formatString(getCommonParams));
        }

        String videoId = getPlayingVideoId();
        if (!TextUtils.isEmpty(videoId)) {
            builder.videoid(videoId);
        }

        // The 290000 log is always sent. The business report below is sent only when a reporter is
        // registered.
        VodLogReporterV2.report290000(builder.build());

        JuLogReporter juLogReporter = LogReportManager.getInstance().getReporter();
        if (juLogReporter != null) {
            // The business report's curpageid, parentid and page-based object id all use getId(),
            // matching the 290000 log built above.
            ReportInfo rptInfo = new ReportInfo(String.valueOf(203000));
            rptInfo.curpagetype = "98128";
            rptInfo.curpageid = VodLogReportUtils.formatString(backgroundUrl);
            rptInfo.parenttype = "15017";
            rptInfo.parentid = VodLogReportUtils.formatString(backgroundUrl);
            // These two fields come from singleDetail alone. The payEntryType override applied
            // above for the 290000 log is not applied here.
            rptInfo.objecttype = singleDetail ? "98111" : "1010";
            rptInfo.objectid = singleDetail ? VodLogReportUtils.formatString(backgroundUrl) : VodLogReportUtils.formatString(resourceId);
            rptInfo.userpkg = VodLogReportUtils.formatString(buyed);
            rptInfo.extra = VodLogReportUtils.formatString(clickArea);
            rptInfo.curpageproductcode = "1";
            rptInfo.posindex = "-1";
            rptInfo.rowindex = "-1";
            rptInfo.columnid = "-1";
            rptInfo.original = "-1";
            rptInfo.algid = "-1";
            rptInfo.recinfo = "-1";
            HashMap<String, String> postParam = new HashMap<>();
            if (!TextUtils.isEmpty(getCommonParams)) {
                LogUtil.i("SportDetailPresenter", "vodDetailClickReport getPayCommonParams()=", getCommonParams);
                postParam.put("common_params", getCommonParams);
            }
            postParam.put("previous_recinfo", this.getPreviousRecInfo());
            postParam.put("backgroundurl", LogStringUtils.getDefaultStr(getBackgGroundPic()));
            rptInfo.appendReportPostParam(postParam);
            LogUtil.d("SportDetailPresenter", "vodDetailClickReport logInfo=", postParam);
            juLogReporter.businessLogReport("vod", Product.VOD, postParam);
        }
    }


    private boolean getIsMultiVip() {
        // Without a loaded detail bean this counts as not multi-VIP.
        if (mDetailBean != null) {
            return mDetailBean.isMultiVip;
        }
        return false;
    }

    @Override
    public boolean needShowVipButtonFromTile() {
        String vipId = getVipId();
        String packageVipId = getPackageVipId();
        LogUtil.i("SportDetailPresenter", "needShowVipButtonFromTile isSingleFromTile packageVipId=", packageVipId, ", vipId=", vipId);
        // A literal "null" string counts as absent, just like an empty id. The button shows if
        // either the package VIP id or the VIP id is present.
        return (!TextUtils.isEmpty(packageVipId) && !TextUtils.equals("null", packageVipId)) || (!TextUtils.isEmpty(vipId) && !TextUtils.equals("null", vipId));
    }

    @Override
    public String getBackgGroundPic() {
        if (mDetailBean != null && mDetailBean.backgroundInfo != null) {
            return mDetailBean.backgroundInfo.bigIpBgImageTopLeft;
        }
        // Returns an empty string when there is no detail bean or no background info. The log
        // fields then fall back to LogStringUtils' default.
        return "";
    }

    public String getVenderId() {
        if (this.mDetailBean != null) {
            return this.mDetailBean.venderId;
        }
        return "";
    }

    @Override
    public void miguBindComplete() {
        // Pay state is re-initialised before playback is prepared. The bind dialog is dismissed
        // afterwards, and only if it is still showing.
        initPayForPlay();
        readyToPlay();
        if (mMiGuBindDialog != null && mMiGuBindDialog.isShowing()) {
            mMiGuBindDialog.safeDismiss();
        }
    }

    @Override
    public boolean isNeedPayForPlay() {
        // Defaults to false when there is no status info.
        if (mPlayStatusInfo != null) {
            return mPlayStatusInfo.needPayForPlay;
        }
        return false;
    }

    @Override
    public void setLiveRoomLevel(int level) {
        // Level 0, or a detail already bought, clears the pay requirement. Level 2 on an unbought
        // detail sets it. Any other non-zero level leaves the current flag unchanged.
        if (level != 0 && !isDetailBuyed()) {
            if (level == 2) {
                if (mPlayStatusInfo != null) {
                    mPlayStatusInfo.needPayForPlay = true;
                }
            }
        } else {
            if (mPlayStatusInfo != null) {
                mPlayStatusInfo.needPayForPlay = false;
            }
        }
    }

    @Override
    public boolean smallVideoViewShouldPause() {
        if (getPresenterView() != null) {
            return getPresenterView().smallVideoViewShouldPause();
        }
        return false;
    }

    @Override
    public void onLoadlRecommendFinish(boolean success) {
        // On success the title is always shown. On failure the detail bean's showRecColumnTitle
        // decides, and the second flag is passed as true.
        loadSportRecommend(success ? true : isShowTitle(), !success);
    }

    private void updateSportTabIndex() {
        // Indexes are pushed only when the detail has collection or playback videos. Collection is
        // checked before playback, and a tab matching neither sends nothing.
        if (getPresenterView() != null && needShowTabType()) {
            if (SportUtils.isShowCollection(IPlayingSportTab)) {
                getPresenterView().updatePlayIndex(mCollextionIndex, IPlayingSportTab);
            } else if (SportUtils.isShowPlayback(IPlayingSportTab)) {
                getPresenterView().updatePlayIndex(mPlaybackIndex, IPlayingSportTab);
            }
        }
    }

    public boolean needShowTabType() {
        // Tabs exist only when at least one of the two totals is positive. With no detail bean
        // loaded this is false.
        return mDetailBean != null && (mDetailBean.collectionVideoTotal > 0 || mDetailBean.playbackVideoTotal > 0);
    }

    public boolean isShowTitle() {
        return mDetailBean != null && mDetailBean.showRecColumnTitle == 1;
    }

    public SmartImageResponse buildSmartImageResponse(long taskId) {
        // Returns null when no video info is loaded yet. In that case no response object is built.
        BasePlayInfo basePlayInfo = mVodVideoView.getVideoInfo();
        if (basePlayInfo == null) {
            return null;
        }

        SmartImageResponse response = new SmartImageResponse();

        response.taskId = taskId;
        response.sceneCode = "sport";
        response.productCode = "1";
        response.programId = basePlayInfo.getProgramId();
        response.episodeId = basePlayInfo.getEpisodeId();
        response.title = basePlayInfo.getTitle();
        response.categoryId = basePlayInfo.getCategoryId();
        response.typeCode = basePlayInfo.getTypeCode();
        // An empty video id falls back to the episode id.
        response.videoId = TextUtils.isEmpty(basePlayInfo.getmVideoId()) ? basePlayInfo.getEpisodeId() : basePlayInfo.getmVideoId();
        response.episodeId = basePlayInfo.getEpisodeId();
        // The position is divided by 1000 before reporting, for example 95000 becomes 95.
        response.currentTime = basePlayInfo.getPosition() / 1000;
        // The stored indexes are 0-based and reported 1-based, so a collection index of 2 is sent
        // as "3". Collection takes precedence over playback.
        if (SportUtils.isShowCollection(IPlayingSportTab)) {
            response.index = String.valueOf(mCollextionIndex + 1);
        } else if (SportUtils.isShowPlayback(IPlayingSportTab)) {
            response.index = String.valueOf(mPlaybackIndex + 1);
        }
        // An untouched index of -1 becomes "0", and an unmatched tab leaves it empty. Either way
        // the series index from the play info is used instead.
        if (TextUtils.isEmpty(response.index) || TextUtils.equals(response.index, "0")) {
            response.index = ContentDetailUtils.getSeriesIndex(basePlayInfo);
        }
        return response;
    }

    /**
     * Both full screen and normal status are required. Failing either check logs the reason and
     * returns false.
     */
    private boolean needSendImageResponse() {
        if (!isFullScreen()) {
            //非全屏状态不需要提交
            LogUtil.e("SportDetailPresenter", "needSendImageResponse false: not fullScreen");
            return false;
        }
        if (!isNormalStatus()) {
            LogUtil.e("SportDetailPresenter", "needSendImageResponse false: not isNormalStatus");
            return false;
        }
        return true;
    }

    private String getObjectType(boolean isSingleOrPointDetail, int priceScene) {
        // Price scene 5 always yields type 1010, even on a single or point detail.
        return isSingleOrPointDetail && (priceScene != 5) ? "98111" : "1010";
    }

    @Override
    public ScreenFullBottomCallListener getBottomCallListener() {
        return null;
    }

    @Override
    public void reportPayFailed(String payStage, String errMsg, String errCode, String marketingStrategyId, String strategySetId) {

    }

    @Override
    public void isPreviewEnd(boolean previewEnd) {

    }

    @Override
    public boolean isUiQuiting() {
        return false;
    }

    @Override
    public boolean needTwoBackWhenFullScreenPlay() {
        return false;
    }

    @Override
    public boolean isLastBroadCastVideo(BasePlayInfo basePlayInfo) {
        return false;
    }

    @Override
    public boolean isHaveKidsPlayRight(BasePlayInfo basePlayInfo) {
        return false;
    }

    @Override
    public void jumpToPayPage() {

    }

    @Override
    public ContentSourceItem getNextContentSourceItem(BasePlayInfo basePlayInfo) {
        return null;
    }

    @Override
    public boolean needShowBroadCastView(BasePlayInfo basePlayInfo) {
        return false;
    }

    @Override
    public boolean getLoopStatus(BasePlayInfo basePlayInfo) {
        return false;
    }

    @Override
    public List<ColumnShowBean> getBroadCastList() {
        return null;
    }

    @Override
    public String getNextPlayTitle() {
        return "";
    }

    @Override
    public void setLoopStatus(boolean loop) {

    }

    @Override
    public boolean checkNotBuyedButCanWatch() {
        return false;
    }

    @Override
    public boolean isDetailMovieType() {
        return false;
    }

    @Override
    public void showScreeningDialog(int ScreeningType) {

    }

    @Override
    public void onPositionChange(int id, int position) {

    }

    @Override
    public void onFirstFrame(BasePlayInfo basePlayInfo) {

    }

    @Override
    public ResponseSideBar getShortCategoryPlayInfo() {
        return null;
    }

    @Override
    public void onItemSelect(int playIndex) {

    }

    @Override
    public DataColumns getSportRecomColumns() {
        return null;
    }

    @Override
    public void startLoginUi(boolean isLogin, boolean isOpenVip, boolean isBuy, FeeDetailBean.PriceInfoBean titleTips) {

    }

    @Override
    public void addPipFragment(TileShowBean tileShowBean) {

    }

    @Override
    public void updatePayReportExtra(String payCurpageId, boolean isBuyed) {

    }

    @Override
    public void updateVideoInfoAfterLoginAndBought(BasePlayInfo basePlayInfo) {

    }

    @Override
    public void checkBuyedButAuthErr(ErrorInfo errorInfo) {

    }

    @Override
    public boolean isHisenseJustSeeHim() {
        return false;
    }

    @Override
    public void loadJustSeeHimData() {

    }

    @Override
    public boolean isShortDetail() {
        return false;
    }

    @Override
    public void onFirstFrameStart() {

    }

    @Override
    public void updateCollectStatus(boolean updateCollect) {

    }

    @Override
    public boolean getFavoriteStatus() {
        return false;
    }

    @Override
    public boolean isSupportShowCollect() {
        return false;
    }

    @Override
    public void loopPlay() {

    }

    @Override
    public void onVideoPauseStatusChanged() {

    }

    @Override
    public void updateSpeed(int speed) {

    }

    @Override
    public void onDetailFragmentActivityResult() {

    }

    @Override
    public void onAdStart() {

    }

    @Override
    public boolean quitPipMode() {
        return false;
    }

    @Override
    public void updateSwitchedStream(Stream stream) {

    }

    @Override
    public void updateSupportSpeed(boolean supportSpeed, int[] speedList) {

    }

    @Override
    public void updateStreamInfo(List<Stream> streamList) {

    }

    @Override
    public void updateLanguage(LanguageInfo languageInfo) {

    }

    @Override
    public boolean isESportsType() {
        return false;
    }

    @Override
    public boolean supportSmallScreen(){
        return true;
    }

    @Override
    public void onPriceBack(int cash) {

    }

    @Override
    public void loadSportMatchDetail(SportMatchDetailResp resp) {

    }
}
