/*
 * Presenter of a sports event detail page. It loads the event detail through SportDetailModel and
 * keeps the live list plus the tab "1" and tab "2" video lists in maps keyed by position. It
 * drives one PlayerVideoView together with its pay gating, purchase and appointment flows, play
 * history and click logs. A detail response is moved to the main thread, fills the maps, and then
 * initHeaderView sets up the play item, header, prices and playback in a fixed order. A
 * main-looper Handler polls dynamic data while liveState is "2". Listeners registered in the
 * constructor and in onStart feed rights, network and profile changes back into the pay and player
 * state.
 */
package com.ju.vod.main.detail.widget.sportdetail.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.component.rights.api.IUserVipInfoChangeListener;
import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkInformation;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.loginfo.juui_exception.EduDePgEnterFailLogInfo;
import com.ju.middleware.api.service.account.IThirdAccountService;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.interfaces.ISportDetailPlayerContract;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.PlayWay;
import com.ju.video.account.constract.ISignListener;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.vod.VodApiImp;
import com.ju.vod.component.extendapp.SmartImageMessageManager;
import com.ju.vod.component.extendapp.SmartImageResponse;
import com.ju.vod.data_manager.DataRequestCallback;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.business.model.SportDetailModel;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.DetailStickyListener;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.detail.ui.entity.SportDetailHeadBean;
import com.ju.vod.main.detail.ui.view.MiGuBindDialog;
import com.ju.vod.main.detail.widget.BaseWidgetPresenter;
import com.ju.vod.main.detail.widget.IJuDetailRecommendListener;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.SportUtils;
import com.ju.vod.main.utils.PlayRelateUtils;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.utils.VodLogReportUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.Intent;
import android.util.Log;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.main.detail.vod.PaymentPageMiddlewareManager;
import com.ju.vod.main.utils.VodLoginUtils;
import android.os.Bundle;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.sysbos.entity.price.VipGoodsType;
import com.ju.video.account.impl.AccountManager;
import com.ju.vod.common.detail.PackageSelectJumpUtil;
import com.ju.vod.main.detail.focus.business.detail.entity.SinglePayParamInfo;
import com.ju.vod.main.utils.DetailVipDataUtils;
import com.ju.vod.utils.VodLogReporterV2;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.video.util.SystemTime;
import com.ju.vod.common.detail.HistoryServiceUtil;
import com.ju.vod.data_manager.DataRequestTask;
import com.ju.vod.data_manager.SportDetailDataLoadManager;
import com.ju.vod.data_manager.VideoDetailRequestModule;
import com.ju.vod.main.detail.manage.PictureInPictureModelManager;
import com.ju.vod.main.utils.ContentDetailUtils;
import java.util.UUID;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.vod.common.account.RightsAssistantUtil;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;
import com.ju.vod.main.detail.business.model.base.SportRecommendModel;
import com.ju.vod.main.detail.template.SportRecomTemplate;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.view.ReporterVerticalGridView;
import com.ju.vod.main.detail.ui.view.SportGameInfoView;
import java.util.Iterator;
import com.ju.device.ability.DeviceAbility;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.video.play.interfaces.ILiveRoomController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.vod.main.detail.bean.DynamicDetailResp;
import com.ju.vod.main.detail.extension.detail.plugin.view.VideoFrameLayoutContainer;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.utils.CollectionUtils;
import com.ju.vod.utils.VodExposureUtil;
import java.util.ArrayList;
import com.ju.loginfo.juui_unifiedapp.SpecialPageJumpLogInfo;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.logreport.JuLogReporter;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.interfaces.ScreenFullBottomCallListener;
import com.ju.sysonline.detail.entity.SportMatchDetailResp;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.Stream;
import org.json.JSONException;
import org.json.JSONObject;

public class SportDetailPresenter extends BaseWidgetPresenter<ISportDetailContract.ISportDetailView>
        implements ISportDetailContract.ISportDetailPresenter, DetailStickyListener, ISportDetailContract.CallBack,
        ISportDetailContract.AppointCallBack, ISportDetailContract.PipRecomCallBack,
        ISportDetailContract.SinglePayCallBack, IJuDetailPlayerContract.OnDataCallBackListener,
        IJuDetailLoginOrPayContract.OnStartLoginOrPayListener, IJuDetailPlayerContract.OnPlayerDataListener,
        IJuDetailPlayerContract.OnPlayerToolDataListener, ISportDetailPlayerContract.OnSportDataCallBackListener,
        ISportDetailPlayerContract.OnSportCallBackListener, IJuPlayAdContract.OnPlayAdCallBackListener,
        IJuDetailRecommendListener {

    private static final String TAG = "SportDetailPresenter";

    /**
     * UI线程- 刷新直播状态
     */
    private static final int MSG_UI_ON_LIVE_STATUS_CHANGE = 2;
    /**
     * UI线程- 刷新直播数据
     */
    private static final int MSG_UI_ON_LIVE_DATA_CHANGE = 3;

    private static long MATCHDETAIL_REFRESH_TIME = 10 * 1000;// 10s

    /**
     * Player view created in initialize and set to null in onDestroy. Most player helpers check it
     * for null, so player calls made after destruction do nothing.
     */
    private PlayerVideoView mVodVideoView;
    /**
     * Created on first use in updateSportDetailHead and then reused. It carries the detail, the
     * vendor id and the latest single-price message into the header view.
     */
    private SportDetailHeadBean mSportDetailHeadBean;
    /**
     * Created in initialize. isValid requires it, so detail and dynamic loads requested before
     * initialize are skipped.
     */
    private SportDetailModel mSportDetailModel;

    /**
     * 直播场次信息接口数据
     */
    private ResponseSportDetailBean.TileDetailBean mDetailBean;

    /*** 播放的视频列表集合*/

    private HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> mPlayMap = new HashMap<>();
    /**
     * 锦囊tab播放列表
     */
    private HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> mCollectionPlayMap = new HashMap<>();
    /**
     * 比赛精华/比赛回放tab播放列表
     */
    private HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> mPlaybackPlayMap = new HashMap<>();
    /**
     * 当前直播状态（锦囊tab）
     */
    private String mCurLiveStatus = "0"; //默认为0

    /**
     * 播放状态
     */
    protected DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo();

    /**
     * Filled by updatePipRecomData from the result columns and returned by getRecommendList. It
     * stays null until a non-null result arrives.
     */
    private List<ColumnShowBean> mPipRecomList;
    /**
     * 详情数据回调
     */
    private DataRequestCallback<ResponseSportDetailBean> mDetailCallback;
    /**
     * 付费策略数据回调
     */
    private DataRequestCallback<MarketCouponInfo> mPayStrategyCallback;
    /**
     * Latest pay-strategy response. getPayStrategy scans its data list for a matching entry, and a
     * failed strategy load sets it back to null, so every later lookup returns null until a new
     * load succeeds.
     */
    private MarketCouponInfo mMarketCouponInfo;

    /**
     * First goods price entry of the last single-price response. getSinglePayParam reads its price
     * and discount, and getSingleDetailBtnText reads its description.
     */
    protected FeeDetailBean mFeeDetailBean;
    /**
     * History record built by configureHistoryInfo and updated in place by updatePlayingHistory.
     * recordPlayHistory hands it to SportUtils when the page saves history.
     */
    protected DataHistoryInfo mHistoryInfo;
    /**
     * Live room applied to each play info in preparePlayer. In picture-in-picture mode
     * loadSportDetailData copies it from the shared PictureInPictureModelManager state, and
     * updateLiveRoom stores it there.
     */
    protected LiveRoomInfo mLiveRoomInfo;
    /**
     * Whole single-price response, kept so its message can go into the header, the single order
     * parameters and the deferred price view update.
     */
    protected SinglePriceInfoResponse mSinglePriceInfoResponse;
    /**
     * VIP button and pay data. refreshUserProfile rebuilds it, startPay2 creates a default when it
     * is still null, and the pay entry params and click reports read its resource id and user
     * status.
     */
    protected VipPayDataInfo mVipPayDataInfo;

    /**
     * Position of the playing item in the tab "1" map, or -1 when that tab is not the playing one.
     * findItem, getNextVideoInfo and onSeriesItemClick move it, and the view highlights it.
     */
    private int mCollextionIndex = -1;
    /**
     * Position of the playing item in the tab "2" map, or -1 when that tab is not playing. It is
     * kept in step with mCollextionIndex, so at most one of the two is normally non-negative after
     * a tab switch.
     */
    private int mPlaybackIndex = -1;

    /**intent上一个页面跳转过来带的字符串*/
    private String mIntentFromWhere = "-1";

    //购买类型
    private int mBuyType = -1;
    /**
     * 定时刷新列表数据
     */
    private long DEFAULT_REFRESH_TIME = 5 * 1000;// 5s

    /**当前场次下直播节目列表的第一条数据的直播状态*/
    private String mFirstLiveState;
    /**
     * Entry tile from the constructor. Its id and type code key every detail, dynamic and
     * pay-strategy request. In picture-in-picture mode loadSportDetailData may overwrite both with
     * the stored parent values.
     */
    private TileShowBean mTileShowBean;

    /**显示来源*/
    private int mShowSource;
    /**关联App用户的openId*/
    private String mOpenId;
    /**
     * Paging marker from the last recommend response. An empty value or "no_more_data" makes
     * hasMoreRecommend false, which stops recommend loads after the first one.
     */
    private String mMeta;
    /**当前赛事类型*/
    private DataColumns mCompetitionDataColumns;
    /**支付入口参数*/
    private String mPayEntryParams;
    private RecommendResultShowBean mRecommendResultShowBean;

    /**
     * 当前播放中的tab
     */
    private String IPlayingSportTab;

    /**
     * 当前厂商id
     */
    private String mCurVendorId;

    /**
     * Single instance handed out by getScreenFullBottomDataInfo. uploadDataSuccess sets its
     * isSeries flag from whether either tab list holds items.
     */
    private final ScreenFullBottomDataInfo mScreenFullBottomDataInfo = new ScreenFullBottomDataInfo();
    /**
     * 当前权益（是否已购买）状态
     */
    private boolean mRightsState = false;

    /**
     * 当前线路名称
     */
    private String mCurSourceName = "";

    /**
     * Fixed in the constructor. It marks play info as slave mode, takes the volume from the shared
     * second-voice progress, and lets pausePlayer and releasePlayer return early when nothing can
     * play.
     */
    private boolean isPictureInPicture;

    /**
     * 是否显示预约二维码
     */
    private boolean isShowAppointQr;
    /**
     * 是否正在查询预约二维码
     */
    private boolean isQueryAppointQr;
    /**
     * 点击了画中画
     */
    private boolean isClickPip;
    /**
     * 是否显示咪咕绑定弹框
     */
    private boolean isShowMiguBindDialog = false;
    /**
     * Bind dialog created on first need and reused afterwards. miguBindComplete dismisses it when
     * it is still showing.
     */
    private MiGuBindDialog mMiGuBindDialog;
    /**
     * 是否已预约
     */
    private boolean isAppoint;

    /**
     * 是否已经加载完详情(未显示详情前，一般点播视频不能落焦)
     */
    private boolean mIsShowDetail = false;

    /**
     * 定制球队标签是否完成
     */
    private boolean mIsLodingCompletition = false;
    /**
     * 第一个tab内容是否加载完成
     */
    private boolean mIsLodingFirstTab = false;
    /**
     * 是否第一次加载推荐
     */
    private boolean mIsFirstLoadRecommend = true;
    /**
     * Set after the first loadRecommendWidget call, so the generic recommend widget is added at
     * most once per presenter.
     */
    private boolean mIsLoadRecommendWidget;
    /**
     * 上一次观看的视频对象
     */
    private ResponseSportDetailBean.VideoInfoBean mLastWatchItem;

    /**
     * 正在加载的详情
     */
    private HashMap<String, String> mLoadingDetailMap = new HashMap<>();
    /**
     * 是否正在更新单点付费数据
     */
    private boolean isUpdatingSinglePayData = false;

    /**
     * Called on the main thread by the network listener once connectivity returns after a start
     * without network. fixPlayerState(true) resumes playback, or stops the player when payment, an
     * open pay flow or an ended preview still blocks it.
     */
    @Override
    public void checkPlayOnNetworkOk() {
        LogUtil.i(TAG, "checkPlayOnNetworkOk dataIsOk:", dataIsOk(),
                "needPayForPlay:", mPlayStatusInfo.needPayForPlay);

        // 网络恢复后修正播放器状态
        fixPlayerState(true);
    }

    @Override
    public void setScrollable(boolean isCan) {
        if (getPresenterView() != null) {
            getPresenterView().setScrollable(isCan);
        }
    }

    /**
     * 没有Item显示提示
     */
    @Override
    public boolean showNoPlayItemTip() {
        // Returns true and shows a toast only when the live map and both tab maps are all empty.
        // The toast text depends on whether liveState is "2".
        if (!hasVideo() && !needShowPlayList()) {
            if (isMatching()) {
                getPresenterView().showToast(R.string.vod_imp_live_item_empty, 2000);
            } else {
                getPresenterView().showToast(R.string.vod_imp_play_item_empty, 2000);
            }
            return true;
        }
        return false;
    }

    /**
     * 切换为全屏播放
     */
    @Override
    public void changeToFullScreenPlay() {
        changeToFullScreenPlay(null, -1);
    }

    /**
     * 切换为全屏播放
     */
    @Override
    public void changeToFullScreenPlay(View view, int needPayPosition) {
        // Without any playable item the toast from showNoPlayItemTip is all the user gets. The
        // player status is then logged, which needs mVodVideoView to exist.
        if (showNoPlayItemTip()) return;
        LogUtil.i(TAG, "changeToFullScreenPlay status=", mVodVideoView.getStatus());
        //初始化是否要付费
        initPayForPlay();
        // needPayForPlay was refreshed just above, so the branch below uses current rights.
        // Nothing happens when the view is already full screen.
        if (getPresenterView() != null && !isFullScreen()) {

            // Content that needs no payment goes full screen. Otherwise a click is reported, a
            // toast is shown and the pay flow starts with price scene 3, passing the caller's view
            // and trigger so the pay log names the element that was clicked.
            if (!mPlayStatusInfo.needPayForPlay && (hasVideo() || needShowPlayList())) {
                showFullScreenVideo();
            } else {
                //还未支付
                sportDetailClickReport("\u4ed8\u8d39\u5267\u96c6\u4e3b\u52a8\u8df3\u8f6c");
                if (isSeries()) {
                    getPresenterView().showToast(R.string.vod_imp_series_not_try_see, 2000);
                } else {
                    getPresenterView().showToast(R.string.vod_imp_movie_not_try_see, 2000);
                }
                startPay(getPayEntryParams(3, "\u4ed8\u8d39\u5267\u96c6\u4e3b\u52a8\u8df3\u8f6c"),
                        "\u4ed8\u8d39\u5267\u96c6", view, needPayPosition);
            }
        }
    }

    @Override
    public String getPlayingVideoId() {
        String videoId = "";
        // Only the end or playback states ("3" or "4") yield an id. The index comes from whichever
        // tab IPlayingSportTab names; in other states, or when the item is missing, the result is
        // an empty string.
        if (!stateEndOrPlayBack()) {
            return videoId;
        }
        String sportCateId = IPlayingSportTab;
        int collextionPlaybackIndex = SportUtils.isShowCollection(sportCateId) ? mCollextionIndex : mPlaybackIndex;
        ResponseSportDetailBean.VideoInfoBean bean = getCurrentPlayItem(sportCateId, collextionPlaybackIndex);
        if (bean != null) {
            videoId = bean.video_id;
        }
        return videoId;
    }

    /**
     * 初始化是否要付费
     */
    private void initPayForPlay() {
        // Recomputes needPayForPlay only when a last watched item, a play info and the detail all
        // exist. When any of them is missing, the previous value is kept unchanged.
        if (mPlayStatusInfo != null && mLastWatchItem != null && mPlayStatusInfo.videoInfo != null
                && mDetailBean != null) {
            mPlayStatusInfo.needPayForPlay = SportUtils.checkNeedPayForPlay(mDetailBean, isBuyedResource(),
                    mLastWatchItem, mPlayStatusInfo.videoInfo, isLiveRoomIsNofee());
        }
    }

    @Override
    public boolean isNeedForPay(final ResponseSportDetailBean.VideoInfoBean bean) {

        // A bean needs payment only when its first play way has mFee 1, its try_flag is not 1 and
        // no purchase is found. A null bean or an empty play-way list returns false.
        if (bean != null) {

            int try_flag = bean.try_flag;
            List<PlayWay> mPlayWays = bean.mPlayWays;
            if (mPlayWays != null && mPlayWays.size() > 0 && mPlayWays.get(0).mFee == 1
                    && try_flag != 1 && !isBuyedResource()) {
                return true;
            }
        }
        return false;
    }

    /**
    * 将直播流前端接口或者用户选免费的值传给固件：0：免费 1：收费，其他情况为-1
    */
    private int isLiveRoomIsNofee() {
        // Only vendors 1023, 1047 and 1011 report a value, taken from the view's live room choice:
        // 0 when it plays without fee, else 1. Other vendors, or a missing view, keep -1.
        int isLiveRoomIsNofee = -1;
        if (TextUtils.equals(getVenderId(), "1023")
                || TextUtils.equals(getVenderId(), "1047")
                || TextUtils.equals(getVenderId(), "1011")) {

            if (getPresenterView() != null) {
                isLiveRoomIsNofee = getPresenterView().getLiveRoomPlayIsNoFee() ? 0 : 1;
                LogUtil.d(TAG, " ****** isLiveRoomIsNofee **   *** isLiveRoomIsNofee ", isLiveRoomIsNofee);
            }
        }
        return isLiveRoomIsNofee;
    }

    /**
     * 未在播放时重新准备并开始播放
     */
    public void checkNeedRestart() {
        LogUtil.i(TAG, "checkNeedRestart");

        // Re-prepares the current play info and starts it when the player exists and is not in
        // PLAYING. A playing player is left untouched, so this is safe to call after state changes
        // that may or may not have stopped it.
        if (mVodVideoView != null && StatusManager.Status.PLAYING != mVodVideoView.getStatus()) {
            if (mPlayStatusInfo != null) {
                preparePlayer(mPlayStatusInfo.videoInfo);
                startPlayer();
            }
        }
    }

    /**
     * 是否有视频
     */
    private boolean hasVideo() {
        // Counts only the live list that is filled in state "2". The tab lists are checked
        // separately by needShowPlayList.
        return mPlayMap != null && mPlayMap.size() > 0;
    }

    /**
     *  全屏显示视频
     */
    @Override
    public void showFullScreenVideo() {
        // The focused view is stored first so that showSmallScreenVideo can give focus back to it
        // later.
        recordFocusView();
        LogUtil.i(TAG, "showFullScreenVideo isPlayError=", mPlayStatusInfo.isPlayError,
                "isNormal=", isNormal(), "  mPlayStatusInfo.isPreviewEnd ", mPlayStatusInfo.isPreviewEnd);
        // After a play error, or with the player idle, in error or unknown, the error flag is
        // cleared and the player is restarted. A finished preview is also rewound to position 0 so
        // that it plays from the start.
        if (mPlayStatusInfo.isPlayError || !isNormal()) {//播放失败或者其他状态的播放
            mPlayStatusInfo.isPlayError = false;
            if (mPlayStatusInfo.isPreviewEnd) {//预览完毕，需要重新播放
                mPlayStatusInfo.isPreviewEnd = false;
                if (mPlayStatusInfo.videoInfo != null){
                    mPlayStatusInfo.videoInfo.setPosition(0);//从头开始播放
                }
            }
            checkNeedRestart();
        }
        if (getPresenterView() != null) {
            getPresenterView().showFullScreenVideo();
        }
    }

    @Override
    public void showSmallScreenVideo() {
        // Focus goes back to the view recorded by showFullScreenVideo before the view shrinks the
        // player.
        lastFocusViewRequestFocus();
        LogUtil.i(TAG, "showSmallScreenVideo status=", mVodVideoView.getStatus());
        if (getPresenterView() != null) {
            getPresenterView().showSmallScreenVideo();
        }
    }

    @Override
    public boolean isFullScreen() {
        return getPresenterView() != null && getPresenterView().isFullScreen();
    }

    /**
     * Main-looper handler for all delayed work. Message 2 polls dynamic data and message 3 reloads
     * the whole detail. onDestroy removes every pending message and posted runnable.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.i(TAG, "handleMessage msg.what = ", msg.what);
            switch (msg.what) {
                case MSG_UI_ON_LIVE_STATUS_CHANGE:
                    // Removes any duplicate poll message so that only one poll runs per cycle. The
                    // next one is queued by loopCompetition after the dynamic response or failure.
                    if (mUiHandler.hasMessages(MSG_UI_ON_LIVE_STATUS_CHANGE)) {
                        mUiHandler.removeMessages(MSG_UI_ON_LIVE_STATUS_CHANGE);
                    }
                    // Polling continues only while liveState is "2". Both the success and the fail
                    // callback of loadDynamicDetail call loopCompetition, which keeps the loop
                    // going.
                    if (needLoop()) {
                        //刷新动态数据
                        loadDynamicDetail();
                    }
                    break;
                // The live list is cleared before the reload so that entries from the old state
                // are not mixed with the new response. The reload asks for page 1 with
                // isMyTrackBack true, which bypasses the pending-request check in
                // loadSportDetailData.
                case MSG_UI_ON_LIVE_DATA_CHANGE:
                    if (getPresenterView() != null) {
                        mPlayMap.clear();
                    }
                    //刷新后直接重新加载信息
                    loadSportDetailData(1, false, "", false, true);
                    break;
            }
        }
    };

    /**
     * Network callbacks are moved to the main thread. Only a change to connected after a start
     * without network clears the flag and retries playback; a later loss of network is not
     * recorded here.
     */
    private final NetworkUtil.INetworkListener mNetworkListener = new NetworkUtil.INetworkListener() {
        @Override
        public void onChanged(NetworkInformation info) {
            LogUtil.d(TAG, "onChanged() networkInformation:", info);
            // 切到主线程处理
            mUiHandler.post(() -> {
                if (info == null) {
                    return;
                }
                boolean isConnect = info.isConnected();
                if (mNotPlayForNoNetwork && isConnect) {
                    mNotPlayForNoNetwork = false;
                    checkPlayOnNetworkOk();
                }
            });
        }

        @Override
        public NetworkUtil.CallbackPriority getPriority() {
            return NetworkUtil.CallbackPriority.High;
        }
    };

    /**
     * Set from the connectivity at construction and cleared by the network listener on reconnect.
     * While it is true, playerNeedStop blocks playback and startPay2 refuses to open a pay flow,
     * showing a toast.
     */
    private boolean mNotPlayForNoNetwork;

    /**
     * 登录状态
     */
    private boolean mLoginState;

    /**
     * 权益变化监听器
     */
    private final IRightsChangeListener mRightsListener = new IRightsChangeListener() {
        // Long-lived listener registered in the constructor and called on mUiHandler. It acts only
        // when the purchase state or the login state differs from the values stored at the last
        // call.
        @Override
        public void onChange() {
            boolean nowState = AccountManage.getInstance().isHiLogined();
            boolean isLoginChange = mLoginState != nowState;

            // 处理购买状态或用户登录状态变化
            if (mRightsState != isDetailBuyed() || isLoginChange) {
                LogUtil.i(TAG, "IRightsChangeListener|onChange isLoginChange \uff1a", isLoginChange);
                mLoginState = nowState;
                mRightsState = isDetailBuyed();
                // Package pages reload the pay strategy in refresh mode. Single or point pages
                // query the price only while the detail is still not bought.
                if (!isSingleOrPointDetail()) {
                    //更新赛事信息
                    loadModulePayStrategyData(false);
                } else if (!mRightsState) {
                    //更新单场价格信息
                    requestSinglePrice(false);
                }

                //更新付费信息
                initPayForPlay();
                //登录状态变化时更新预约
                if (isLoginChange && !isGotoAppointPage()) {
                    // Appointment status is reloaded on a login change, except while the
                    // appointment page flow is open; onActivityResult updates it when that page
                    // returns.
                    updateAppoint();
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mUiHandler;
        }
    };

    /**
     * 权益同步监听器
     */
    private final IRightsChangeListener mRightChangeListener = new IRightsChangeListener() {

        // One-shot listener. It unregisters itself on its first callback, so each purchase or
        // login check registers it again right before refreshing the user rights.
        @Override
        public void onChange() {
            RightsManage.getInstance().unregisterRightsChangeListener(mRightChangeListener);
            //绑定SDK 场次
            VideoUtil.rebindSdk();
            //播放支付购买成功
            boolean buyed = isBuyedResource();
            // Single or point pages react only to a success. A package page also resets to the
            // unpaid state when the purchase is still missing, which clears isPaying.
            if (isSingleOrPointDetail()) {
                //单场购买独立处理
                if (buyed) {
                    updatePaySuccessStatus();
                }
            } else {
                //付费成功状态
                if (buyed) {
                    updatePaySuccessStatus();
                } else {
                    updatePayFailOrCancelStatus();
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mUiHandler;
        }
    };

    /**
     * Registered in onStart and removed in onStop. Only a profile change rebuilds the VIP data;
     * VIP info changes are ignored.
     */
    private final IUserVipInfoChangeListener mUserVipInfoChangeListener = new IUserVipInfoChangeListener() {
        @Override
        public void onUserProfileChange(boolean isAnonymous) {
            refreshUserProfile();
        }

        @Override
        public void onVipInfoChange(boolean isPayPlus) {
            // do nothing
        }

        @Override
        public Handler getCallbackHandler() {
            return mUiHandler;
        }
    };

    /**
     * 退出adk互相通知
     */
    private ISignListener mLogoutListener = new ISignListener() {

        @Override
        public void onSignResult(int errCode, String errMsg,
                                 Map<String, String> map) {
            LogUtil.i(TAG, "logout adk>>" + errCode + "-msg-" + errMsg);
            // Result callback of the logout issued by checkBuyedButPreview. It binds the
            // third-party SDK again and then reports the case twice, once through each reporter,
            // including the current vendor id and source name.
            IThirdAccountService mThirdAccountService = VodApiImp.getsThirdAccountService();
            if (mThirdAccountService != null) {
                mThirdAccountService.bindThirdSdk();
            }
            if (mVodVideoView == null) {
                return;
            }
            BasePlayInfo data = mVodVideoView.getVideoInfo();
            if (data == null) return;
            Map<String, String> playInfoMap = PlayRelateUtils.getVideoLogInfo(data).toMap();
            playInfoMap.put("buytype", String.valueOf(data.getBuyType()));
            // The logout result map is merged after the play info fields, so keys from the result
            // replace keys of the same name.
            playInfoMap.putAll(map);
            LogReporter.getInstance().report(new EduDePgEnterFailLogInfo.Builder()
                    .productcode("1")
                    .operationname("supperApp")
                    .exceptionmessage("BuyedButPreview_logout sdk code==" + errCode + "-msg-" + errMsg + "-vendorid-" + mCurVendorId + ">>license==" + mCurSourceName)
                    .extramessage(VodLogReportUtils.getExtraMessage(playInfoMap))
                    .apkkey(LogCoreUtils.getAppKey())
                    .distributeid(LogCoreUtils.getDistributeId())
                    .component("vod")
                    .packagename(LogCoreUtils.getsPackageName())
                    .build());
            SystemReportManager.getInstance(mContext)
                    .reportExceptionLogInfo(
                            "1",
                            "vod",
                            "067",
                            "003",
                            "supperApp",
                            "BuyedButPreview_logout sdk code==" + errCode + "-msg-" + errMsg + "-vendorid-" + mCurVendorId + ">>license==" + mCurSourceName,
                            playInfoMap);
        }
    };

    /**
     * 智能识图请求回调
     */
    public final SmartImageMessageManager.SmartImageMsgCallBack mSmartImageMsgCallBack = new SmartImageMessageManager.SmartImageMsgCallBack() {
        @Override
        public void onReceiveSmartImageRequest(long taskId) {
            // Answers only in full screen with a player that has shown its first frame, is not
            // playing an ad and is neither idle nor unknown. Any other request is dropped without
            // a reply.
            if (!needSendImageResponse()) {
                LogUtil.d(TAG, "onReceiveSmartImageRequest: needSendImageResponse false");
                return;
            }
            SmartImageResponse response = buildSmartImageResponse(taskId);
            LogUtil.d(TAG, "onReceiveSmartImageRequest: prepare send");
            SmartImageMessageManager.getInstance().sendImageResponse(response);
        }
    };

    /**
     * Creation time in milliseconds, returned as a string by getCreateTime for exposure logs.
     */
    private long mCreateTime;


    /**
     * Registers the network and rights listeners right away, so onDestroy must run to remove them.
     * The model and the player view are created later, in initialize.
     */
    public SportDetailPresenter(Context context, ISportDetailContract.ISportDetailView view, TileShowBean tileShowBean,
                                boolean isPictureInPicture) {
        super(context, view);
        this.isPictureInPicture = isPictureInPicture;
        mTileShowBean = tileShowBean;
        mIntentFromWhere = tileShowBean.getJumpParams();
        // Starting offline blocks playback until the network listener sees a connection.
        mNotPlayForNoNetwork = !NetworkUtil.isNetConnected();
        NetworkUtil.registerNetworkChanged(mNetworkListener);
        mLoginState = AccountManage.getInstance().isHiLogined();
        RightsManage.getInstance().registerRightsChangeListener(mRightsListener);

        mCreateTime = SystemTimeBean.Helper.currentTimeMillis();
    }

    /**
     * Makes this presenter the player's data, login or pay, tool, ad and sport callback target.
     * updateSportDetailHead calls it each time the header is refreshed.
     */
    private void setPlayerListener() {
        final PlayerRelatedCallbackInfo info = new PlayerRelatedCallbackInfo();
        info.setDataCallBackListener(this);
        info.setLoginOrPayListener(this);
        info.setPlayerDataListener(this);
        info.setPlayerToolDataListener(this);
        info.setPlayAdCallBackListener(this);
        info.setSportDataCallBackListener(this);

        if (getPresenterView() != null) {
            getPresenterView().setPlayerListener(info);
        }
    }

    /**
     * Must run before any load. The model created here calls back into this presenter for detail,
     * single price, appointment and picture-in-picture recommend results.
     */
    @Override public void initialize() {
        mVodVideoView = new PlayerVideoView(mContext);

        mSportDetailModel = new SportDetailModel(mContext, this);
        mSportDetailModel.setSinglePriceCallBack(this);
        mSportDetailModel.setAppointCallBack(this);
        mSportDetailModel.setPipRecomCallBack(this);
    }

    /**
     * Paired with onStop. The VIP profile listener and the image request callback are active only
     * between the two.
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
     * Request 4 is the appointment page started by gotoAppointQrCodeActivity, request 7 the login
     * page. On return from the appointment page with liveState other than "1", the player that was
     * stopped before leaving is prepared and started again; in state "1" the appointment status is
     * reloaded.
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
     * Unregisters both rights listeners and the network listener, then stops and releases the
     * player. After this mVodVideoView is null, so the player helpers become no-ops.
     */
    @Override protected void onDestroy() {
        try {
            RightsManage.getInstance().unregisterRightsChangeListener(mRightsListener);
            RightsManage.getInstance().unregisterRightsChangeListener(mRightChangeListener);
            NetworkUtil.unregisterNetworkChanged(mNetworkListener);
        } catch (Exception e) {
            LogUtil.i("SportDetailPresenter", "onDestroy e:", e);
        }

        releasePlayer();
        // Removes pending polls, reloads and posted runnables so that none of them runs after
        // destruction.
        mUiHandler.removeCallbacksAndMessages(null);

        if (mVodVideoView != null) {
            mVodVideoView.release();
            mVodVideoView.setVodPlayCallBack(null);
            mVodVideoView.releaseCallBack();
            mVodVideoView = null;
        }
    }

    @Override public void startAppointmentQrCodeActivity() {
        // Playback stops first when liveState is not "1". A user who is not logged in gets the
        // login page. A logged-in user with an appointment deletes it, and otherwise the status
        // query sets isQueryAppointQr so that loadAppointStatus continues to the QR step.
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
        // Builds the tile for the appointment activity from the detail; a non-numeric detail id
        // becomes 0. The result comes back to onActivityResult with request code 4.
        if (mPlayStatusInfo != null) {
            //设置状态，表明要打开预约页面
            mPlayStatusInfo.isGotoAppointPage = true;
        }
        if (mDetailBean != null) {
            TileShowBean mShowBean = new TileShowBean();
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
            builder.toJumpForResult(4);
        }
    }

    @Override public boolean isGotoAppointPage() {
        return mPlayStatusInfo != null && mPlayStatusInfo.isGotoAppointPage;
    }

    @Override public void queryAppointStatus() {
        // Queries only when no appointment is known. The flag makes loadAppointStatus go on to the
        // QR download instead of just updating the header.
        if (null != mSportDetailModel && !isAppoint) {
            isQueryAppointQr = true;
            mSportDetailModel.loadAppointStatus(mDetailBean);
        }
    }

    private void refreshRightsAfterLogin() {
        // Acts only when the resource is bought. It closes the progress dialog, shows the
        // already-bought toast and applies the bought state to play and pay data.
        if (isBuyedResource()) {
            ISportDetailContract.ISportDetailView view = getPresenterView();
            if (null != view) {
                view.dismissProgressDialog();
                view.showToast(mContext.getString(R.string.vod_imp_single_already_bought), 2000);
            }
            onGlobalResourcesChanged(true);
        }
    }

    @Override public void onLoginSuccess() {
        // A bought resource is applied at once. For single or point pages not bought yet, the
        // rights are refreshed and mRightChangeListener decides what happens next.
        if (isBuyedResource()) {
            refreshRightsAfterLogin();
        } else if (isSingleOrPointDetail()) {//单集/赛程登录用户
            requestSingleDetailCouponAfterLogin();
        }
    }

    @Override public void onLoginCancel() {
        // Clears the pending login flags and re-evaluates the pay state. This also clears
        // isPaying, so a new pay flow can start.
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
        // Unregistering first keeps at most one registration of the listener. The rights refresh
        // then fires it once, and it unregisters itself there.
        RightsManage.getInstance().unregisterRightsChangeListener(mRightChangeListener);
        RightsManage.getInstance().registerRightsChangeListener(mRightChangeListener);
        RightsManage.getInstance()
                .refreshUserRights("VOD", 1);
    }

    //查询单集/赛程用户已购资源
    private void requestSingleDetailCouponAfterLogin() {
        LogUtil.i("SportDetailPresenter", "requestSingleDetailCouponAfterLogin");
        // Same one-shot registration as after a purchase, without the progress dialog.
        RightsManage.getInstance().unregisterRightsChangeListener(mRightChangeListener);
        RightsManage.getInstance().registerRightsChangeListener(mRightChangeListener);
        RightsManage.getInstance()
                .refreshUserRights("VOD", 1);
    }

    @Override public void startLoginUi(boolean isSwitchStream, boolean isPlay,
            FeeDetailBean.PriceInfoBean bean) {
        // Records whether the login was started for a stream switch or for play, so that the login
        // callbacks can tell the two apart.
        mPlayStatusInfo.isLogingForSwitchStream = isSwitchStream;
        mPlayStatusInfo.isLogingForPlay = isPlay;
        if (getPresenterView() != null) {
            getPresenterView().startLoginUi();
        }
    }

    @Override
    public void startPayDialog(String payEntryParams, VipPayDataInfo dataInfo, String tabCode,
            View clickView, int notifyPayDialogType) {
        // Forces the VIP route, so even single or point pages open the package selection, and
        // pauses the player. The tab code becomes the report source.
        startPay(true, payEntryParams, true, tabCode, false, clickView, notifyPayDialogType);
    }

    @Override public void callVipPayDialog(String payEntryParams) {
        // Opens the floating VIP package route with the detail's VIP ids, resource type, tile
        // media id and category. The multi-VIP list is added only when the detail is multi-VIP and
        // its id list is not empty; request code 1 is used for the result.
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
        if (getIsMultiVip() && !TextUtils.isEmpty(vipList)) {
            juUriRequest.putExtra("mediaVipList", vipList);
        }
        juUriRequest.putExtra("previous_recinfo", getPreviousRecInfo());
        juUriRequest.activityRequestCode(1);
        juUriRequest.start();
    }

    @Override public void startPay(View view, int payTabType) {
        // Default entry: price scene -1, which matches no strategy, so cashier form 0 and empty
        // strategy values go into the entry params.
        startPay(getPayEntryParams(-1, ""), "", view, payTabType);
    }

    @Override
    public void startPay(String payEntryParams, String entranceSource, View view,
            int payTabType) {
        startPay(true, payEntryParams, false, entranceSource, false, view, payTabType);
    }

    /**
     * Builds the click log element for the pay trigger from payTabType, together with the matching
     * common params, and continues in startPay2. For example, payTabType 2 uses the preview tip
     * params with trigger point 4. An unknown type passes a null element, so no element fields are
     * logged.
     */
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
        // The number handed to getCommonParams is the strategy trigger point: -1 matches no
        // strategy, while 2, 3 and 4 pick the strategy configured for that point.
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

            // Uses the full player layout as the element view instead of the passed view, and sets
            // the common params directly on the element.
            case 6:
                previewContentParams = presenterView.getPreviewContentParams();
                View fullPlayerLayout = presenterView.getFullPlayerLayout();
                elementBean =
                        new LogElementBean("VIP", fullPlayerLayout, "vip_guide_view_ele",
                                previewContentParams);
                commonParams = getCommonParams(4);
                elementBean.setCommonParam(commonParams);
                break;
            // Triggers 7 and 14 come from clicks in tab "1" and tab "2" and share the element id;
            // only the column id tells them apart.
            case 7: //体育单次购买集锦
                elementBean = new LogElementBean("VIP", view, "tyxqyjjhf_ele");
                commonParams =
                        getCommonParams(3);
                String columnId = mContext.getResources().getString(R.string.vod_imp_sport_collection);
                elementBean.setColumnId(columnId);
                break;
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

    /**
     * Stores the entry params, refuses while a pay flow is open, makes sure mVipPayDataInfo
     * exists, then marks isPaying and adjusts the player before opening the single or VIP order.
     * isPaying is set before fixPlayerState so that playerNeedStop sees it and the player stops
     * instead of resuming.
     */
    private void startPay2(boolean isPauseNeeded, String payEntryParams, boolean forceVipPay,
            String tabCode, boolean isAdPlaying, LogElementBean elementBean,
            String commonParams, int notifyPayDialogType) {
        if (elementBean != null) {
            elementBean.setCommonParam(commonParams);
        }

        mPayEntryParams = payEntryParams;

        // A second trigger while isPaying is true returns without a log. isPaying is cleared by
        // the fail or cancel, price, success and header-init paths.
        if (mPlayStatusInfo.isPaying) {
            LogUtil.i("SportDetailPresenter", "startPay failed, paying");
            return;
        }

        // refreshUserProfile can still leave it null, for example on a free page that has no VIP
        // id. A default is then built with the VIP id parsed as a number (0 when not numeric) and
        // the resource type.
        if (mVipPayDataInfo == null) {
            refreshUserProfile();
        }
        LogUtil.d("SportDetailPresenter", "startPay mPlayUserProfile == null:", mVipPayDataInfo == null);
        if (mVipPayDataInfo == null) {
            mVipPayDataInfo = new VipPayDataInfo();
            try {
                mVipPayDataInfo.mVipId =
                        TextUtil.isNumber(getVipId()) ? Long.parseLong(getVipId()) : 0;
            } catch (Exception e) {
                LogUtil.d("SportDetailPresenter", "startPay Exception:", e);
            }
            mVipPayDataInfo.resourceType = getResourceType();
        }

        // The package VIP id replaces mVipCode only when it contains digits only.
        if (!TextUtils.isEmpty(getPackageVipId()) && TextUtils.isDigitsOnly(getPackageVipId())) {
            mVipPayDataInfo.mVipCode =
                    Integer.parseInt(getPackageVipId());
        }
        mBuyType = -1;
        // Without network a toast is shown and isPaying stays untouched, so a later retry is not
        // blocked.
        if (notPlayForNoNetwork()) {
            if (getPresenterView() != null) {
                getPresenterView().showToast(R.string.vod_imp_network_error_and_check,
                        2000);
            }
            return;
        }

        mPlayStatusInfo.isPaying = true;
        fixPlayerState(isPauseNeeded);
        // Single or point pages open a single order unless forceVipPay is set; all other cases
        // open the VIP route through callVipPay.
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
        // Looks up the strategy for trigger point pln and turns its cashier form, user packages
        // and id into the common params JSON. Without a strategy, cashier form 0 and empty strings
        // are used.
        MarketCouponInfo.DataInfo dataInfo = getPayStrategy(pln);
        LogUtil.d("SportDetailPresenter", "getCommonParams: payStrategy->", dataInfo);
        String commonParam;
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
        // Does nothing without a detail, because every order field comes from it.
        if (mDetailBean == null) return;
        startHisensePayPage(payEntryParams);
    }

    private void startHisensePayPage(String payEntryParams) {
        // Uses the detail id as page and object id, with object and page type 1001, and the entry
        // page string as source package. It then opens the single order page with the parameters
        // from getSinglePayParam.
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpageid(mDetailBean == null ? "" : mDetailBean.id);
        logInfo.setCurpagetype("1001");
        logInfo.setSrcPackageName(mIntentFromWhere);
        logInfo.setObjecttype("1001");
        logInfo.setObjectid(mDetailBean == null ? "" : mDetailBean.id);
        PaymentPageMiddlewareManager.singleOrderToBuyByHisense(mContext,
                getSinglePayParam(logInfo, mFeeDetailBean, payEntryParams));
    }//当前视频cpname

    private SinglePayParamInfo getSinglePayParam(LogInfo logInfo, FeeDetailBean goodsBean, String payEntryParams) {
        // Resource id is the media price id, falling back to the detail id when that is empty or
        // "0". Price fields are filled only when a goods bean with price info exists; without one
        // the order carries only the detail fields.
        SinglePayParamInfo payParams = new SinglePayParamInfo();
        payParams.payFromSport = true;
        payParams.resourceId = mDetailBean == null ? "" : mDetailBean.mediaPriceId;
        if (TextUtils.isEmpty(payParams.resourceId) || "0".equals(payParams.resourceId)) {
            payParams.resourceId = mDetailBean == null ? "" : mDetailBean.id;
        }
        payParams.goodsType = VipGoodsType.VOD.getType();
        payParams.goodsTitle = mDetailBean == null ? "" : mDetailBean.title;
        payParams.videoPicUrl = mDetailBean == null ? "" :  mDetailBean.frontPic;
        payParams.vipId = getVipId();
        payParams.vipName = "";
        payParams.resourceType = getResourceType();
        payParams.watchTime = getSingleDetailBtnText();
        payParams.vVideoPicUrl =   mDetailBean == null ? "" : mDetailBean.postPic;
        payParams.msg = mSinglePriceInfoResponse == null ? "" : mSinglePriceInfoResponse.getMsg();
        payParams.venderId = mDetailBean == null ? "" : mDetailBean.venderId;
        payParams.payEntryParams = payEntryParams;
        payParams.typeCode = getTypeCode();
        payParams.buyType = mDetailBean != null ? mDetailBean.buyType : -1;

        if (goodsBean != null && null != goodsBean.getPriceInfo()) {
            FeeDetailBean.PriceInfoBean priceInfo = goodsBean.getPriceInfo();
            FeeDetailBean.DiscountInfoBean discountInfoBean = goodsBean.getDiscountInfo();
            int goodPrePrice = (priceInfo == null) ? 0 : priceInfo.getPrice();
            String priceId = (priceInfo == null) ? "" : priceInfo.getPriceId();
            String priceDesc = (priceInfo == null) ? "" : priceInfo.getPriceDesc();
            if (TextUtils.isEmpty(priceDesc)) {
                priceDesc = (priceInfo == null) ? "" : priceInfo.getValidityDesc();
            }
            String discountId = (discountInfoBean == null) ? "" : discountInfoBean.getDiscountId();

            int price = (priceInfo == null) ? 0 : priceInfo.getPrice();

            int discountPrice = (discountInfoBean == null) ? 0 : discountInfoBean.getDiscountPrice();
            // A discount counts only when its id is present, is not "null" or "0", and its price
            // is not negative; otherwise the list price is charged. Example: list price 300 with
            // discount id "0" and discount price 200 gives price 300.
            if (TextUtils.isEmpty(discountId) || "null".equals(discountId) || "0".equals(discountId) || discountPrice < 0) {
                discountPrice = price;
            }
            payParams.priceId = priceId;
            payParams.discountId = discountId;
            payParams.price = discountPrice;
            payParams.logInfo = logInfo;
            payParams.goodPrePrice = goodPrePrice;
            payParams.priceDesc = priceDesc;
            payParams.couponName = mContext.getResources().getString(R.string.vod_imp_sport_coupon_name);
        }
        return payParams;
    }

    private String getSingleDetailBtnText() {
        // Prefers the price description and falls back to the validity description when the first
        // is empty or "null". Without price info the result is empty.
        if (mFeeDetailBean != null && mFeeDetailBean.getPriceInfo() != null) {
            FeeDetailBean.PriceInfoBean priceInfo = mFeeDetailBean.getPriceInfo();
            String priceDesc = priceInfo.getPriceDesc();
            if (TextUtils.isEmpty(priceDesc) || "null".equals(priceDesc)) {
                if (!TextUtils.isEmpty(priceInfo.getValidityDesc()) && !"null".equals(priceInfo.getValidityDesc())) {
                    priceDesc = priceInfo.getValidityDesc();
                }
            }
            return priceDesc;
        }
        return "";
    }

    private void requestSinglePrice(boolean requestResult) {
        // Only single or point pages query a price. requestResult is passed to the model
        // unchanged.
        if (mDetailBean == null || mSportDetailModel == null) {
            return;
        }
        if (!isSingleDetail() && !isPointDetail()) {
            return;
        }
        mSportDetailModel.requestSinglePrice(mDetailBean, requestResult);
    }

    /**
     * 无网络时不能播放
     */
    private boolean notPlayForNoNetwork() {
        return mNotPlayForNoNetwork;
    }


    /**
     * Marks isPaying, then either jumps to the app named in the entrance goto params, when
     * invokeAm is set and that parameter is valid JSON, or opens the package selection page for
     * result with request code 1. Both routes carry the entry params and, for multi-VIP details,
     * the id list. mPayEntryParams is cleared after the report.
     */
    @Override
    public void callVipPay(boolean invokeAm, VipPayDataInfo vipPayDataInfo, String payEntryParams, LogElementBean logElementBean, String businessParam, boolean is8888, int elementScene) {
        if(vipPayDataInfo==null){
            return;
        }
        mPlayStatusInfo.isPaying = true;
        String str = vipPayDataInfo.mEntranceGotoParams;
        String superAppParam = ParseSuperAppParamUtil.getSuperAppParam(str);
        if (invokeAm && JsonUtil1.isGoodJson(superAppParam)) {            //点击跳转到超级app
            Bundle goodBundle = new Bundle();
            goodBundle.putBoolean("LOG_KEY_FROM_DETAIL",true);//标记来自详情页
            goodBundle.putString("payEntryParams", payEntryParams);//带过去业务相关参数
            String vipIdListStr = getVipIdListStr();
            if(getIsMultiVip() && !TextUtils.isEmpty(vipIdListStr)){
                goodBundle.putString("mediaVipList",vipIdListStr);
            }
            getPresenterView().jumpToOther(superAppParam, 1, goodBundle);//跳转超级app支付
            mBuyType = -1;
        } else {                                                              //点击跳转到选包页
            // The VIP id falls back to the pay data's resource id, so the package page always
            // receives some id when pay data exists.
            String vip_id = getVipId(vipPayDataInfo);
            Intent intent = new Intent("com.ju.vod.ui.PackageSelectionActivity");
            Bundle mbundle = new Bundle();
            if (!TextUtils.isEmpty(vip_id)) {
                mbundle.putString("vipId", vip_id);
            }
            mbundle.putString("package_vip_id", getPackageVipId());
            mbundle.putString("resource", vipPayDataInfo.resourceType);
            // parentId is "-1" when there is no detail.
            mbundle.putString("parentId", mDetailBean == null ? "-1" : String.valueOf(mDetailBean.id));
            mbundle.putBoolean("LOG_KEY_FROM_DETAIL",true);//标记来自详情页
            mbundle.putString("payEntryParams", payEntryParams);//带过去业务相关参数
            String vipIdListStr = getVipIdListStr();
            if(getIsMultiVip() && !TextUtils.isEmpty(vipIdListStr)){
                mbundle.putString("mediaVipList",vipIdListStr);
            }
            PackageFromInfo jumpInfo = PackageSelectJumpUtil.createPackage(mContext);
            if (jumpInfo != null) {
                intent.putExtra("PackageFromInfo", jumpInfo);
            }
            intent.putExtras(mbundle);
            getPresenterView().gotoIntentForResult(intent, 1);//跳转选包支付
        }
        reportVipEvent(vipPayDataInfo, logElementBean, businessParam, false, is8888,elementScene);
        mPayEntryParams = "";
    }

    /**
     * 获取vipId
     */
    private String getVipId(VipPayDataInfo vipPayDataInfo) {
        // Falls back to the pay data's resource id when the detail has no VIP id or it is "-1".
        // Example: an empty VIP id and mResourceId 12 give "12".
        String vip_id = getVipId();
        if((TextUtils.isEmpty(vip_id)||"-1".equals(vip_id)) && vipPayDataInfo!=null){
            vip_id = String.valueOf(vipPayDataInfo.mResourceId);
            LogUtil.d("SportDetailPresenter", "callVipPay vipid , ", vip_id);
        }
        return vip_id;
    }

    @Override
    public String getVipIdByVipPayDataInfo() {
        return getVipId(mVipPayDataInfo);
    }

    /**
     * 上报VIP购买事件
     */
    private void reportVipEvent(VipPayDataInfo vipPayDataInfo, LogElementBean logElementBean, String extra, boolean useDetailId,
                                boolean isParentPage, int elementScene) {
        // Skips trigger scenes 11, 12, 13, 15 and 20, and scene 1 without an element view. The
        // object type is 98111 for single reports unless the scene is 5, and changes to 8027 when
        // the pay data's goto type is 1.
        if (!needReportLog(elementScene) || mulLanFromBottomDialog(logElementBean, elementScene)) {
            LogUtil.i("SportDetailPresenter", "reportVipEvent !needReportLog(elementScene) || mulLanFromBottomDialog(logElementBean, elementScene)");
            return;
        }
        String objectType = getObjectType(useDetailId, elementScene);//objecttype字段
        String vipId = getVipId(vipPayDataInfo);//objectid字段
        String userPages = "", contentParams = "", commonParams = "";
        if (vipPayDataInfo != null) {
            objectType = vipPayDataInfo.mEntranceGotoType == 1 ? "8027" : objectType;
            userPages = vipPayDataInfo.mUserStatus;
        }
        String detailId = mDetailBean == null ? "0" : mDetailBean.id;
        // For single reports outside scene 5 the object id becomes the detail id instead of the
        // VIP id.
        if(useDetailId && elementScene != 5){
            vipId = detailId;//内容包类型或者单集点剧
        }

        DetailPageClickLogInfo.Builder builder = new DetailPageClickLogInfo.Builder()
                .addition(VodLogReportUtils.getAddition())
                .productcode("1")
                .curpagetype(getTypeCode())
                .curpageid(String.valueOf(detailId))
                .objecttype(objectType)
                .objectid(LogStringUtils.getDefaultStr(vipId))
                .userpkg(LogStringUtils.getDefaultStr(userPages))
                .extra(LogStringUtils.getDefaultStr(extra))
                .previous_recinfo(getPreviousRecInfo())
                .posindex(-1)
                .rowindex(-1)
                .columnid("-1")
                .original("-1")
                .algid("-1")
                .recinfo("-1")
                .curpageproductcode("1")
                .backgroundurl(LogStringUtils.getDefaultStr(getBackgGroundPic()))
                .component("-1");
        // Element fields, content params, common params, playing video id and column id are added
        // only when an element exists, and each optional field only when it is non-empty.
        if (logElementBean != null) {
            builder.elementView(logElementBean.getElementView(), logElementBean.getElementId(), null);//elementview字段
            builder.elementtype(logElementBean.getElementType());//元素类型字段
            contentParams = logElementBean.getContentParam();
            builder.content_params(contentParams);//业务参数
            if (!TextUtils.isEmpty(logElementBean.getCommonParam())) {
                commonParams = logElementBean.getCommonParam();
                builder.common_params(commonParams);
            }
            String videoId = getPlayingVideoId();
            if (!TextUtils.isEmpty(videoId)) {
                builder.videoid(videoId);
            }
            if(!TextUtils.isEmpty(logElementBean.getColumnId())){
                builder.columnid(logElementBean.getColumnId());
            }
        }
        // When isParentPage is set and the last series click came from show source 1, the page is
        // reported as type 98118 under parent type 15017.
        if (isParentPage && mShowSource == 1) {
            builder.parenttype("15017");
            builder.parentid(detailId);
            builder.curpagetype("98118");
            builder.curpageid(detailId);
        }
        // Reports twice: once as a 203000 record through the V2 reporter and once through the
        // button reporter with the same object and page fields.
        VodLogReporterV2.report203000(builder.build());
        LogReportManager.getInstance(mContext).reportButtonWithBg_203000(Product.VOD, objectType, vipId, getTypeCode(),
                String.valueOf(detailId), LogStringUtils.getDefaultStr(extra), userPages, "1",
                getPreviousRecInfo(), LogStringUtils.getDefaultStr(getBackgGroundPic()), contentParams, null);
    }

    /**
     * 场景为1且未传入视图时不上报
     * @return true表示不上报
     */
    private boolean mulLanFromBottomDialog(LogElementBean logElementBean, int elementScene) {
        return  elementScene == 1
                && (logElementBean==null || logElementBean.getElementView()==null);//传进来的视图为空
    }

    /**
     * 部分场景不需要上报203000
     * @param elementScene 场景
     * @return true表示需要上报
     */
    private boolean needReportLog(int elementScene) {
        if(elementScene != 11 && elementScene != 12 && elementScene != 13 && elementScene != 15 && elementScene != 20){
            return true;
        }
        LogUtil.i("SportDetailPresenter", "needReportLog elementScene->",elementScene);
        return false;
    }

    /**
     * 更新VIP购买数据
     */
    private void refreshUserProfile() {
        // Single or point pages take the single-detail VIP data from the package VIP id. Package
        // pages use the fee button data when a VIP id exists, the free button data when the detail
        // is free, and otherwise keep the old value; only package pages push it to the view. Every
        // path ends by rebuilding the VIP poster.
        if(isPointDetail() || isSingleDetail()){//单集
            mVipPayDataInfo = DetailVipDataUtils.getSingleDetailVipDataInfo(getPackageVipId(), "1");
        } else {//内容包
            if(TextUtils.isEmpty(getVipId())||"0".equals(getVipId())||"null".equals(getVipId())){
                if(!isDetailFee()){//免费无vipId
                    mVipPayDataInfo = DetailVipDataUtils.getNoFeeVipButtonInfo(getVendorId(), "0", getPackageVipId(), "1");
                }

            } else {//收费
                mVipPayDataInfo = DetailVipDataUtils.getFeeVipButtonInfo(getVipId(), getResourceType(), "1");
            }
            getPresenterView().updateVipPayData(mVipPayDataInfo);
        }
        if (getPresenterView() == null) {
            return;
        }
        getPresenterView().initVipActivityPoster();//初始化VIP活动海报
    }

    @Override
    public String getVipId() {
        // Only the first VIP entry of the detail counts. The result is empty without a detail or
        // without entries.
        ResponseSportDetailBean.VipInfo vipInfo = getVipInfo();
        if (vipInfo != null) {
            return vipInfo.vipId;
        }
        return "";
    }

    @Override
    public String getMarkPayType() {
        // Single and point pages report "1"; all other pages report the first VIP id.
        if(isSingleOrPointDetail()){
            return "1";//单集和单点的
        }
        return getVipId();
    }

    public String getVipIdListStr() {
        // Joins the VIP ids of every entry with commas and no trailing comma. Example: ids 11 and
        // 12 give "11,12". A missing entry list gives an empty string.
        String vipIdList = "";
        List<ResponseSportDetailBean.VipInfo> vipInfoList = mDetailBean != null ? mDetailBean.vipInfo : null;
        if(vipInfoList==null){
            return vipIdList;
        }
        StringBuilder vipIdSet = new StringBuilder();
        for(int i = 0;i<vipInfoList.size();i++){
            vipIdSet.append(vipInfoList.get(i).vipId);
            if(i!=vipInfoList.size()-1){
                vipIdSet.append(",");
            }
        }
        return vipIdSet.toString();
    }

    /**
     * 获取包含vip的包vip
     */
    @Override
    public String getPackageVipId() {
        // Only the first package VIP entry counts. The result is empty without a detail or without
        // entries.
        ResponseSportDetailBean.PackageVipInfo packageVipInfo = getPackageVipInfo();
        if (packageVipInfo != null) {
            return packageVipInfo.id;
        }
        return "";
    }

    /**
     * 资源类型
     */
    private String getResourceType() {
        // Single or point pages use the detail's media price resource type. Paid package pages use
        // the first VIP entry, free ones the first package VIP entry.
        String resourceType = "";
        if(isPointDetail() || isSingleDetail()){//单集和单点的
            resourceType = mDetailBean != null ? mDetailBean.mediaPriceResourceType : resourceType;
        } else {
            if(isDetailFee()){
                ResponseSportDetailBean.VipInfo vipInfo = getVipInfo();
                if (vipInfo != null) {
                    resourceType = vipInfo.resourceType;
                }
            } else {
                ResponseSportDetailBean.PackageVipInfo packageVipInfo = getPackageVipInfo();
                if (packageVipInfo != null) {
                    resourceType = packageVipInfo.resourceType;
                }
            }
        }
        return resourceType;
    }

    private String getVendorId() {
        // Vendor id of the detail, empty without a detail.
        return mDetailBean != null ? mDetailBean.venderId : "";
    }

    private ResponseSportDetailBean.VipInfo getVipInfo() {
        // First VIP entry, or null without a detail or entries. getVipId, getResourceType and the
        // package checks all depend on this first-only rule.
        List<ResponseSportDetailBean.VipInfo> vipInfoList = mDetailBean != null ? mDetailBean.vipInfo : null;
        if (vipInfoList != null && vipInfoList.size() > 0) {
            return vipInfoList.get(0);
        }
        return null;
    }

    private ResponseSportDetailBean.PackageVipInfo getPackageVipInfo() {
        List<ResponseSportDetailBean.PackageVipInfo> packageVipInfoList = mDetailBean != null ?
                mDetailBean.packageVipId : null;
        if (packageVipInfoList != null && packageVipInfoList.size() > 0) {
            return packageVipInfoList.get(0);
        }
        return null;
    }



    /**
     * 判断是否购买过却出现预览情况
     */
    @Override
    public void checkBuyedButPreview() {
        // Runs when a preview starts although the detail counts as bought. For paid details, or
        // vendor 1023, it reports the case and logs out of the current source account;
        // mLogoutListener handles the result.
        if (isDetailBuyed()){
            boolean isSeriesFee = isDetailFee();
            BasePlayInfo basePlayInfo = mVodVideoView.getVideoInfo();
            if (basePlayInfo != null) {
                mCurVendorId = basePlayInfo.getVendorId();
                mCurSourceName = VideoUtil.getSourceName(mCurVendorId);
            }

            LogUtil.i("SportDetailPresenter","checkBuyedButPreview  SeriesFee" , isSeriesFee);

            if (isSeriesFee || "1023".equals(mCurVendorId)) {
                PlayRelateUtils.reportBuyedButPreview(mContext,mVodVideoView, "1");
                AccountManager.getInstance().logout(mContext, mCurSourceName, mLogoutListener);
            }
        }
    }

    @Override
    public void startPay() {
        // Default pay trigger without a view or trigger scene.
        startPay(null, -1);
    }

    /**
     * 用户点击用户Icon
     */
    @Override
    public void clickUserIcon() {
        // Stops and destroys the view directly; the presenter's own listeners and player are left
        // to onDestroy.
        if (getPresenterView() != null) {
            getPresenterView().onStop();
            getPresenterView().onDestroy();
        }

    }

    @Override
    public String getCreateTime() {
        // Returns the creation time captured in the constructor.
        return String.valueOf(mCreateTime);
    }

    @Override
    public HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> getCollectionMap() {
        return mCollectionPlayMap;
    }

    @Override
    public HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> getPlaybackMap() {
        return mPlaybackPlayMap;
    }

	/**
	 * Normal pages publish their tile id and type code as the shared picture-in-picture parent. A
	 * picture-in-picture page adopts the stored parent and its live room instead, unless no parent
	 * id is stored yet. The request then goes through the preload path or straight to the model.
	 */
	@Override
	public void loadSportDetailData(int page, boolean isPreLoad, final String tabType, boolean isAppend, final boolean isMyTrackBack) {
		LogUtil.i(TAG, "loadSportDetailData page=", page);

		if (mTileShowBean == null) {
			return;
		}

		if (!isPictureInPicture) {
			PictureInPictureModelManager.sParentTypeCode = mTileShowBean.getTypeCode();
			PictureInPictureModelManager.sParentProgramId = mTileShowBean.getId();
		} else {
			if (PictureInPictureModelManager.sParentProgramId == 0) {
				PictureInPictureModelManager.sParentTypeCode = mTileShowBean.getTypeCode();
				PictureInPictureModelManager.sParentProgramId = mTileShowBean.getId();
			} else {
				mTileShowBean.setId(PictureInPictureModelManager.sParentProgramId);
				mTileShowBean.setTypeCode(PictureInPictureModelManager.sParentTypeCode);
				mLiveRoomInfo = PictureInPictureModelManager.sLiveRoomInfo;
			}

		}

		// needLoadPage returns true for an empty tab type, so the main detail request always
		// passes. Tab pages pass only when they are within the total pages and not yet in their
		// map.
		if (isValid() && needLoadPage(tabType, page)) {
			if (isPreLoad) {
				isPreLoadDetail(page);
			} else {
				final String requestId = UUID.randomUUID().toString();
				// Requests that are not track-back are keyed by a random request id with the value
				// "tab_page". A second request for the same tab and page is dropped while one is
				// still recorded.
				if (!isMyTrackBack) {
					if (mLoadingDetailMap.containsValue(tabType + "_" + page)) {
						return;
					} else {
						mLoadingDetailMap.put(requestId, tabType + "_" + page);
					}
				}
				mSportDetailModel.loadSportDetailData(mTileShowBean.getId(), mTileShowBean.getProductCode(), page, getMediaPriceId(), tabType, isAppend, isMyTrackBack, requestId);
			}
		} else {
			// Nothing is loaded, so the loading view is closed on the main thread.
			mUiHandler.post(() -> {
				if (getPresenterView() != null) {
					getPresenterView().dismissLoadingView();
				}
			});
		}
	}


	@Override
	public void loadPayStrategyData() {
		// Reuses a pay-strategy task the preload manager holds for this id. Status 10003 uses its
		// stored result at once, 10002 waits for it through a listener, and any other status, or
		// no task, sends a fresh request. The task is released once its result has been used.
		DataRequestTask task = SportDetailDataLoadManager.inst().getPayStrategyTask(getId());
		if (task != null) {
			int status = task.getStatus();
			LogUtil.d(TAG, "loadPayStrategyData status=", status);
			if (status == 10003) {
				onPayStrategyLoadSuccess((MarketCouponInfo) task.getResult());
				SportDetailDataLoadManager.inst().releasePayStrategyTask(getId());
			} else if (status == 10002) {
				mPayStrategyCallback = new DataRequestCallback<MarketCouponInfo>() {
					@Override
					public void onSuccess(MarketCouponInfo result) {
						onPayStrategyLoadSuccess(result);
						SportDetailDataLoadManager.inst().releasePayStrategyTask(SportDetailPresenter.this.getId());
					}

					@Override
					public void onFail() {
						onPayStrategyLoadFailure();
						SportDetailDataLoadManager.inst().releasePayStrategyTask(SportDetailPresenter.this.getId());
					}
				};
				task.addListener(mPayStrategyCallback);
			} else {
				loadModulePayStrategyData(true);
			}
		} else {
			loadModulePayStrategyData(true);
		}
	}

	/**
	 * 请求支付策略数据
	 */
	public void loadModulePayStrategyData(final boolean isFirst) {
		// A first load goes through onPayStrategyLoadSuccess. A refresh after a rights change
		// stores the result and refreshes the poster unless a pay flow is open. Both failure paths
		// clear the stored strategy.
		VideoDetailRequestModule.loadPayStrategyData(getId(), "1", getTypeCode(), new AbsRequestBean.ICallback<MarketCouponInfo>() {
			@Override
			public void onSuccess(MarketCouponInfo marketCouponInfo) {
				if (isFirst) {
					onPayStrategyLoadSuccess(marketCouponInfo);
				} else {
					SportDetailPresenter.this.mMarketCouponInfo = marketCouponInfo;
					refreshPostBtnUI(marketCouponInfo);
					try {
						LogUtil.d(TAG, "loadModulePayStrategyData onSuccess  : ", JsonUtil1.toJson(SportDetailPresenter.this.mMarketCouponInfo));
					} catch (Exception e) {
						LogUtil.i(TAG, "loadModulePayStrategyData e:", e);
					}
				}
			}

			@Override
			public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
				if (isFirst) {
					onPayStrategyLoadFailure();
				} else {
					LogUtil.d(TAG, "loadModulePayStrategyData onFailure  ");
					onPayStrategyLoadFailure();
				}
			}
		});
	}

	/**
	 * Skipped while paying. The poster is rebuilt when the trigger-point 2 strategy allows an H5
	 * pay jump, and otherwise only when the view's post state is 1.
	 */
	private void refreshPostBtnUI(MarketCouponInfo marketCouponInfo) {
		if (mPlayStatusInfo != null && mPlayStatusInfo.isPaying) {
			return;
		}
		final MarketCouponInfo.DataInfo dataInfo = getPayStrategy(2);
		mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				ISportDetailContract.ISportDetailView view = getPresenterView();
				if (view == null) {
					return;
				}
				if (dataInfo != null) {
					if (ContentDetailUtils.isCanJumpH5Pay(dataInfo)) {
						view.initVipActivityPoster();
					} else {
						if (view.getPostState() == 1) {
							view.initVipActivityPoster();
						}
					}
				} else {
					if (view.getPostState() == 1) {
						view.initVipActivityPoster();
					}
				}
			}
		});
	}

	/**
	 * Stores the response, then rebuilds the poster on the main thread only when the trigger-point
	 * 2 strategy allows an H5 pay jump.
	 */
	private void onPayStrategyLoadSuccess(MarketCouponInfo data) {
		LogUtil.d(TAG, "onPayStrategySuccess onSuccess data == null is ", data == null);
		mMarketCouponInfo = data;
		mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				MarketCouponInfo.DataInfo dataInfo = getPayStrategy(2);
				if (dataInfo != null && getPresenterView() != null) {
					if (ContentDetailUtils.isCanJumpH5Pay(dataInfo)) {
						getPresenterView().initVipActivityPoster();
					}
				}
			}
		});
	}

	private void onPayStrategyLoadFailure() {
		LogUtil.e(TAG, "onPayStrategySuccess onFailure");
		mMarketCouponInfo = null;
	}

	/**
	 * 优先使用预加载任务的结果，没有可用任务时直接请求详情数据
	 * @param page
	 */
	private void isPreLoadDetail(int page) {
		if (mTileShowBean == null) {
			return;
		}
		// Status 10003 delivers the preloaded result immediately. 10002 shows the loading view and
		// waits for the task. Any other case shows the loading view and requests the page from the
		// model with isMyTrackBack true and an empty request id.
		DataRequestTask task = SportDetailDataLoadManager.inst().getDetailTask(String.valueOf(mTileShowBean.getId()));
		if (task != null) {
			int status = task.getStatus();
			LogUtil.d(TAG, "loadDetailData status=", status);
			if (status == 10003) {
				loadSportDetailDataSuccess((ResponseSportDetailBean) task.getResult());
				SportDetailDataLoadManager.inst().releaseDetailTask(String.valueOf(mTileShowBean.getId()));
			} else if (status == 10002) {
				showLoadingView();
				mDetailCallback = new DataRequestCallback<ResponseSportDetailBean>() {
					@Override
					public void onSuccess(ResponseSportDetailBean result) {
						loadSportDetailDataSuccess(result);
						SportDetailDataLoadManager.inst().releaseDetailTask(String.valueOf(mTileShowBean.getId()));
					}

					@Override
					public void onFail() {
						// A failure of the preloaded task is reported with an empty tab type,
						// which closes the loading view and shows the failure view.
						loadSportDetailDataFailed("", page, "", true);
						SportDetailDataLoadManager.inst().releaseDetailTask(String.valueOf(mTileShowBean.getId()));
					}
				};
				task.addListener(mDetailCallback);
			} else {
				showLoadingView();
				mSportDetailModel.loadSportDetailData(mTileShowBean.getId(), mTileShowBean.getProductCode(), page, getMediaPriceId(), "", false, true, "");
			}
		} else {
			showLoadingView();
			mSportDetailModel.loadSportDetailData(mTileShowBean.getId(), mTileShowBean.getProductCode(), page, getMediaPriceId(), "", false, true, "");
		}
	}

	private void showLoadingView() {
		mUiHandler.post(() -> {
			if (getPresenterView() != null) {
				getPresenterView().showLoadingView();
			}
		});
	}

	@Override
	public void loadPipRecom() {
		// The guessed-like list arrives through updatePipRecomData.
		if (mSportDetailModel != null) {
			mSportDetailModel.requestGuessYouLikeData();
		}
	}

	@Override
	public void setVolume(float voiceValue) {
		LogUtil.i(TAG, "planVoiceChange");
		// Volume is applied only in picture-in-picture mode; the full page keeps the player's own
		// volume.
		if (isPictureInPicture) {
			LogUtil.i(TAG, "voiceValue , ", voiceValue);
			if (mVodVideoView != null) {
				mVodVideoView.setVolume(voiceValue);
			}
		}

	}
	@Override
	public boolean isClickPip() {
		LogUtil.d(TAG, "isClickPip---", isClickPip);
		return isClickPip;
	}

	private String getMediaPriceId() {
		// Falls back to the detail id when the media price id is empty or "0". The result is empty
		// without a detail.
		String mediaPriceId = "";
		if (mDetailBean != null) {
			mediaPriceId = mDetailBean.mediaPriceId;
			if (TextUtils.isEmpty(mediaPriceId) || "0".equals(mediaPriceId)) {
				mediaPriceId = mDetailBean.id;
			}
		}
		return mediaPriceId;
	}

	@Override
	public void loadDynamicDetail() {
		LogUtil.i(TAG, "loadDynamicDetail");
		// The response arrives in loadDynamicSportDetailSuccess or loadDynamicSportDetailFail;
		// both queue the next poll.
		if (isValid()) {
			mSportDetailModel.loadDynamicSportDetail(mTileShowBean.getId(), mTileShowBean.getProductCode());
		}
	}


	@Override
	public void updatePlayingHistory(String videoId, int index, int duration, int playPosition) {
		LogUtil.d(TAG, "updatePlayingHistory episodeId=", videoId, "episodeIndex=", index, "position=", playPosition);
		// Only an existing history record is updated. The watch time comes from the current
		// seconds and the percentage from calculatePercentage.
		if (mDetailBean == null || TextUtils.isEmpty(videoId)) {
			return;
		}
		long currTime = SystemTime.currentTimeSeconds();
		if (mHistoryInfo != null) {
			mHistoryInfo.setWatched_time(currTime);
			mHistoryInfo.setLast_position_info(playPosition);
			mHistoryInfo.setLast_percentage(calculatePercentage(playPosition, duration));
			mHistoryInfo.setLast_episode_index(index);
		}
	}

	/**
	 * Integer percent capped at 100, with any positive position below 1 percent raised to 1.
	 * Example: position 5 of duration 1000 divides to 0 and becomes 1. A zero or negative duration
	 * gives 0.
	 */
	protected int calculatePercentage(long currPosition, long duration) {
		int percentage = 0;
		if (duration > 0) {
			long temp = currPosition * 100 / duration;
			percentage = (int) Math.min(100, temp);
			if (percentage <= 0 && currPosition > 0) {
				percentage = (int) Math.max(1, temp);
			}
		}
		return percentage;
	}

	@Override
	public void recordPlayHistory(boolean isBackHome) {
		// Only the end or playback states with a detail save history. The item and index come from
		// the tab named by IPlayingSportTab.
		if (mTileShowBean == null || mDetailBean == null || !stateEndOrPlayBack()) {
			return;
		}
		Long id = mTileShowBean.getId();
		SportUtils.recordPlayingHistory(id, mDetailBean, mHistoryInfo,
				getCurrentPlayItem(IPlayingSportTab, SportUtils.isShowCollection(IPlayingSportTab) ? mCollextionIndex : mPlaybackIndex),
				SportUtils.isShowCollection(IPlayingSportTab) ? mCollextionIndex : mPlaybackIndex, isBackHome);
	}

	@Override
	public boolean stateEndOrPlayBack() {
		// States "3" and "4" are the ones where tab lists can be played, saved to history and
		// reported with a video id.
		return mDetailBean != null && (TextUtils.equals(mDetailBean.liveState, "4") || TextUtils.equals(mDetailBean.liveState, "3"));
	}

	@Override
	public ResponseSportDetailBean.VideoInfoBean getCurrentPlayItem(String playingTab, int index) {
		// Looks up by map key. Keys are absolute positions (page-1)*30+offset, so an index on a
		// page that is not loaded yet returns null.
		if (SportUtils.isShowCollection(playingTab) && needCollectionPlayMap()) {
			return getCollectionMap().get(index);
		} else if (SportUtils.isShowPlayback(playingTab) && needPlaybackPlayMap()) {
			return getPlaybackMap().get(index);
		}
		return null;
	}

	/**
	 * 获取历史记录
	 *
	 * @param programId 节目id
	 */
	private DataHistoryInfo getHistoryInfo(String programId) {
		// Queries the history service with type 16 for the program id and content type, passing
		// the current record along.
		if (mDetailBean == null) {
			return null;
		}
		String contentType = mDetailBean.contentType;
		HistoryParam param = new HistoryParam(16);
		param.provider = "FENMEVIK_CLOUD";
		param.id = programId;
		param.product = 0;
		param.contentType = contentType;
		param.dataHistoryInfo = mHistoryInfo;
		LogUtil.i(TAG, "getHistoryInfo programId=", programId, "provider", param.provider, "product=", param.product, "contentType=", param.contentType);
		return HistoryServiceUtil.getInstance().getHistory(param);
	}


	private void configureHistoryInfo(ResponseSportDetailBean.TileDetailBean detailBean, BasePlayInfo basePlayInfo, boolean isPlayBackState, DataHistoryInfo historyInfo) {
		// Builds or completes mHistoryInfo from the play info. Numeric fields are parsed from
		// strings; a non-numeric vendor id, clip flag or resolution throws, is logged, and leaves
		// mHistoryInfo only partly filled.
		if (isPlayBackState || basePlayInfo == null || detailBean == null) {
			return;
		}
		try {
			// Without a stored record, a new one at position 0 of the current episode is created.
			if (historyInfo == null) {
				historyInfo = setNoContentHistoryInfo(null, basePlayInfo.getEpisodeIndex(), detailBean, basePlayInfo.getEpisodeId());
			}
			mHistoryInfo = historyInfo;
			mHistoryInfo.setProvider("FENMEVIK_CLOUD");
			mHistoryInfo.setTitle(detailBean.title);
			mHistoryInfo.setContentType(basePlayInfo.getContentType());
			mHistoryInfo.setCategory_id(Integer.parseInt(basePlayInfo.getVendorId()));
			mHistoryInfo.setProgram_id(basePlayInfo.getProgramId());
			mHistoryInfo.setPoster_url(basePlayInfo.getImgUrl());
			mHistoryInfo.setVertical_poster_url(basePlayInfo.getVerticalPosterUrl());
			mHistoryInfo.setDetail_url(basePlayInfo.getDetailUrl());
			mHistoryInfo.setIs_clip(Integer.parseInt(TextUtils.isEmpty(basePlayInfo.getIsClip()) ? "0" : basePlayInfo.getIsClip()));
			mHistoryInfo.setDefinition(Integer.parseInt(basePlayInfo.getResolution()));
			mHistoryInfo.setVendor_id(basePlayInfo.getVendorId());
			mHistoryInfo.setEpisode_name(basePlayInfo.getSubTitle());
			mHistoryInfo.setIs_fee(basePlayInfo.getFee());
			mHistoryInfo.setVipid(basePlayInfo.getVipId());
			mHistoryInfo.setCoupon("0");
			mHistoryInfo.setTotal_episode(basePlayInfo.getVideoTotal());
			mHistoryInfo.setMedia_price(basePlayInfo.getIsSingleDetail());
			mHistoryInfo.setProduct(0);
			mHistoryInfo.setProductCode(basePlayInfo.getProductCode());
			mHistoryInfo.setEpisode_id(basePlayInfo.getEpisodeId());

			// 当前视频尚未播放时，进度清零
			if (mPlayStatusInfo != null && mPlayStatusInfo.videoInfo != null) {
				if (mPlayStatusInfo.videoInfo.getPosition() <= 0) {
					mHistoryInfo.setLast_percentage(0);
					mHistoryInfo.setLast_position_info(0);
				}
			}
		} catch (Exception e) {
			LogUtil.i(TAG, "configureHistoryInfo e:", e);
		}

	}

	protected DataHistoryInfo setNoContentHistoryInfo(DataHistoryInfo dataHistoryInfo, int episodeIndex, ResponseSportDetailBean.TileDetailBean detailBean, String episodeId) {
		// A non-null record is returned untouched. Only a null one is replaced with a new record
		// at the given episode, with zero position and percentage.
		if (dataHistoryInfo == null) {
			dataHistoryInfo = new DataHistoryInfo();
			dataHistoryInfo.setLast_episode_index(episodeIndex);
			dataHistoryInfo.setLast_position_info(0);
			dataHistoryInfo.setLast_percentage(0);
			dataHistoryInfo.setLast_video_total(detailBean.videoTotal);
			dataHistoryInfo.setProgram_id(detailBean.id);
			dataHistoryInfo.setContent_provider_name("vnd.android.cursor.dir/vnd.fenmevik.tv.vod.provider.VODProvider");
			dataHistoryInfo.setProvider("FENMEVIK_CLOUD");
			dataHistoryInfo.setEpisode_id(episodeId);
		}
		return dataHistoryInfo;
	}


	@Override
	public void onVideoScreenSizeChanged(boolean isFull) {
		// Restarts the poll timer on every size change: the pending poll is removed and queued
		// again only in state "2".
		if (mUiHandler.hasMessages(2)) {
			mUiHandler.removeMessages(2);
		}
		loopCompetition(needLoop());
		if (getPresenterView() != null) {
			getPresenterView().onVideoScreenSizeChanged(isFull);
		}
	}

    @Override
    public void onPreviewComplete() {
        // A positive preview limit marks the preview as ended; zero or less means the video needs
        // payment to play at all. fixPlayerState(true) then stops the player because either flag
        // blocks playback.
        int previewLimit = mVodVideoView.getPreviewLimit();
        Log.i("SportDetailPresenter", "onPreviewComplete playLimit = " + previewLimit);
        if (previewLimit > 0) {
            mPlayStatusInfo.isPreviewEnd = true;
        } else {
            mPlayStatusInfo.needPayForPlay = true;
        }
        fixPlayerState(true);
        // In full screen a bought user goes back to small screen with the complete or pay tip and
        // a forced bind check. A user who has not bought is sent into the pay flow with trigger 6
        // and price scene 4. Outside full screen only the tip is shown.
        if (getPresenterView().isFullScreen()) {
            if (!isDetailBuyed() && previewLimit <= 0) {
                if (isSeries()) {
                    getPresenterView().showToast(R.string.vod_imp_series_not_try_see, 2000);
                } else {
                    getPresenterView().showToast(R.string.vod_imp_movie_not_try_see, 2000);
                }
            }
            sportDetailClickReport("\u8bd5\u770b\u7ed3\u675f", 4);
            if (isDetailBuyed()) {
                if (mVodVideoView != null) {
                    BasePlayInfo videoInfo = mVodVideoView.getVideoInfo();
                    if (videoInfo != null) {
                        // Re-applies the current live room. With a null controller the error flag
                        // stays as it is.
                        onLiveRoomSelected(null, videoInfo.getLiveRoomInfo());
                    }
                }
                if (previewLimit > 0) {
                    getPresenterView().showPreviewCompleteView(true);
                } else {
                    getPresenterView().showVideoNeedPayTip();
                }
                showSmallScreenVideo();
                loadMiguBind(true);
            } else {
                startPay(getPayEntryParams(4, "\u8bd5\u770b\u7ed3\u675f"), "\u8bd5\u770b\u7ed3\u675f",
                        getPresenterView() != null ? getPresenterView().getFullPlayerLayout() : null, 6);
            }
        } else if (previewLimit > 0) {
            getPresenterView().showPreviewCompleteView(true);
        } else {
            getPresenterView().showVideoNeedPayTip();
        }
    }

    @Override
    public void onVideoCompletion(BasePlayInfo info, boolean playEnd) {
        // Moves to the next item, which may switch tabs. If that item needs payment, the pay flow
        // starts with trigger 15 instead of playback. The tab index view is updated in every case,
        // including when there is no next item.
        ResponseSportDetailBean.VideoInfoBean nextVideoInfo = getNextVideoInfo();
        if (nextVideoInfo != null) {
            preparedVideoInfo(nextVideoInfo);
            if (mPlayStatusInfo != null && !mPlayStatusInfo.needPayForPlay) {
                startPlayer();
            } else {
                sportDetailClickReport("\u4ed8\u8d39\u5267\u96c6\u81ea\u52a8\u8df3\u8f6c");
                if (isSeries()) {
                    getPresenterView().showToast(R.string.vod_imp_series_not_try_see, 2000);
                } else {
                    getPresenterView().showToast(R.string.vod_imp_movie_not_try_see, 2000);
                }
                getPresenterView().showVideoNeedPayTip();
                // Trigger 15 is one of the scenes reportVipEvent skips, so this automatic case
                // sends no 203000 click record.
                startPay(getPayEntryParams(3, "\u4ed8\u8d39\u5267\u96c6\u81ea\u52a8\u8df3\u8f6c"), "", null, 15);
            }
        }
        updateSportTabIndex();
    }

    @Override
    public void onSeriesItemClick(ResponseSportDetailBean.VideoInfoBean bean, int position, boolean toFullScreen,
            String tabType, View view, int showSource) {
        // Clicking the playing item again in the same tab goes full screen, and another item in
        // the same tab plays it. A click in the other tab switches IPlayingSportTab, resets the
        // other index to -1, clears the other tab's highlight, and loads that tab's first page if
        // it is missing.
        this.mShowSource = showSource;
        LogUtil.i("SportDetailPresenter", "onSeriesItemClick click--mCollextionIndex = ", mCollextionIndex,
                " , mPlaybackIndex = ", mPlaybackIndex, " ,position = ", position,
                " ,IPlayingSportTab =", IPlayingSportTab);
        if (TextUtils.equals(IPlayingSportTab, tabType)) {
            if (SportUtils.isShowCollection(tabType)) {
                if (mCollextionIndex == position) {
                    changeToFullScreenPlay(view, 7);
                } else {
                    mCollextionIndex = position;
                    if (getPresenterView() != null) {
                        getPresenterView().updatePlayIndex(position, tabType);
                        playSelectVideo(bean, toFullScreen, view, 7);
                    }
                }
            } else if (SportUtils.isShowPlayback(tabType)) {
                if (mPlaybackIndex == position) {
                    changeToFullScreenPlay(view, 14);
                } else {
                    mPlaybackIndex = position;
                    if (getPresenterView() != null) {
                        getPresenterView().updatePlayIndex(position, tabType);
                        playSelectVideo(bean, toFullScreen, view, 14);
                    }
                }
            }
        } else {
            IPlayingSportTab = tabType;
            if (SportUtils.isShowCollection(tabType)) {
                mCollextionIndex = position;
                mPlaybackIndex = -1;
                if (getPresenterView() != null) {
                    // Show source 1 also selects the view tab and drops the saved focus view, so
                    // returning from full screen does not jump back to the old tab.
                    if (mShowSource == 1) {
                        getPresenterView().setLastFocusView(null);
                        getPresenterView().selectTabType(2, true);
                    }
                    getPresenterView().updatePlayIndex(position, tabType);
                    getPresenterView().updatePlayIndex(mPlaybackIndex, "2");
                    if (needLoadPage("2", 1)) {
                        loadSportDetailData(1, false, "2", false, false);
                    }
                    playSelectVideo(bean, toFullScreen, view, 7);
                }
            } else {
                mPlaybackIndex = position;
                mCollextionIndex = -1;
                if (getPresenterView() != null) {
                    if (mShowSource == 1) {
                        getPresenterView().setLastFocusView(null);
                        getPresenterView().selectTabType(3, true);
                    }
                    getPresenterView().updatePlayIndex(position, tabType);
                    getPresenterView().updatePlayIndex(mCollextionIndex, "1");
                    if (needLoadPage("1", 1)) {
                        loadSportDetailData(1, false, "1", false, false);
                    }
                    playSelectVideo(bean, toFullScreen, view, 14);
                }
            }
        }
    }

    @Override
    public void playSelectVideo(ResponseSportDetailBean.VideoInfoBean bean, boolean toFullScreen, View view,
            int entrySource) {
        // History is saved for the old item before preparedVideoInfo replaces the play info.
        recordPlayHistory(true);
        preparedVideoInfo(bean);
        // Playback starts only when no payment is needed and playerNeedStop allows it. A paid item
        // starts the pay flow without pausing and marked as parent page.
        if (!mPlayStatusInfo.needPayForPlay) {
            if (!playerNeedStop()) {
                fixPlayerState(true);
                // Full screen is entered before start, so the player starts in its final size.
                if (toFullScreen && !getPresenterView().isFullScreen()) {
                    changeToFullScreenPlay(view, entrySource);
                }
                startPlayer();
            }
        } else {
            sportDetailClickReport("\u4ed8\u8d39\u5267\u96c6\u4e3b\u52a8\u8df3\u8f6c");
            if (isSeries()) {
                getPresenterView().showToast(R.string.vod_imp_series_not_try_see, 2000);
            } else {
                getPresenterView().showToast(R.string.vod_imp_movie_not_try_see, 2000);
            }
            getPresenterView().showVideoNeedPayTip();
            startPay(false, getPayEntryParams(3, "\u4ed8\u8d39\u5267\u96c6\u4e3b\u52a8\u8df3\u8f6c"), false,
                    "\u4ed8\u8d39\u5267\u96c6", true, view, entrySource);
        }
    }

    private boolean playerNeedStop() {
        // True when any of these holds: started without network, no detail, a pay flow open,
        // payment needed, or preview ended.
        boolean dataIsNotOk = !dataIsOk();
        boolean noNetwork = notPlayForNoNetwork();
        boolean isPaying = mPlayStatusInfo.isPaying;
        boolean cannotPreview = mPlayStatusInfo.needPayForPlay;
        LogUtil.i("SportDetailPresenter", "dataIsNotOk: ", dataIsNotOk, ", noNetwork: ", noNetwork,
                ", isPaying: ", isPaying, "cannotPreview: ", cannotPreview);
        return noNetwork || dataIsNotOk || isPaying || cannotPreview || mPlayStatusInfo.isPreviewEnd;
    }

    @Override
    public void recordFocusView() {
        if (getPresenterView() != null) {
            getPresenterView().recordFocusView();
        }
    }

    @Override
    public void lastFocusViewRequestFocus() {
        if (getPresenterView() != null) {
            getPresenterView().lastFocusViewRequestFocus();
        }
    }

    @Override
    public void updatePaySuccessStatus() {
        // Closes the dialog, refreshes the expiry date and applies the bought state, which also
        // clears isPaying and restarts a stopped player.
        LogUtil.i("SportDetailPresenter", "updatePaySuccessStatus");
        getPresenterView().dismissProgressDialog();
        updatePackageDateView();
        onGlobalResourcesChanged(true);
    }

    @Override
    public String getPackageDate() {
        // endTime is in seconds and is multiplied by 1000; zero or less gives an empty string. The
        // date is formatted with the device default locale and time zone, for example 86400 gives
        // the day after the epoch.
        Calendar calendar = Calendar.getInstance();
        long boughtTrade = getBoughtTrade();
        String packageDate = "";
        if (boughtTrade > 0) {
            // 到期时间单位为秒
            calendar.setTimeInMillis(boughtTrade * 1000L);
            packageDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
        }
        return packageDate;
    }

    private long getBoughtTrade() {
        // VIP-plus-single pages check the VIP package trade first and fall back to the single
        // program. Plain single pages check only the single program, and packages only the VIP
        // trade. The result is 0 when no trade exists.
        if (mDetailBean == null) {
            return 0;
        }
        ResourceRightsInfo.ResourceInfo beanTradeResource;

        if (isVipAndSingleDetail()) {
            beanTradeResource = RightsAssistantUtil.getInstance().getTradeOfVipPackage(getVipId(), "1");
            LogUtil.d("SportDetailPresenter", "getBoughtTrade(), beanTrade = ", beanTradeResource == null ? "" : beanTradeResource.endTime);
            if (beanTradeResource == null) {
                beanTradeResource = RightsAssistantUtil.getInstance().getTradeOfSingleProgram(getMediaPriceId(), "1");
                LogUtil.d("SportDetailPresenter", "getBoughtTrade(), beanTrade22 = ", beanTradeResource == null ? "" : beanTradeResource.endTime);
            }
        } else if (isNotVipSingleDetail()) {
            beanTradeResource = RightsAssistantUtil.getInstance().getTradeOfSingleProgram(getMediaPriceId(), "1");
        } else {
            beanTradeResource = RightsAssistantUtil.getInstance().getTradeOfVipPackage(getVipId(), "1");
        }

        if (beanTradeResource == null) {
            return 0;
        }


        return beanTradeResource.endTime;
    }

    @Override
    public void updatePayFailOrCancelStatus() {
        // Clears isPaying and checks rights again. A purchase completed in the meantime still
        // takes the success path; otherwise the VIP data is rebuilt and the validity date hidden.
        LogUtil.i("SportDetailPresenter", "updatePayFailOrCancelStatus");
        mPlayStatusInfo.isPaying = false;
        getPresenterView().dismissProgressDialog();
        if (isBuyedResource()) {
            updatePaySuccessStatus();
        } else {
            refreshUserProfile();
            hidePackageDateView();
        }
    }

    /**
     * 是否是单点
     */
    @Override
    public boolean isSingleDetail() {
        // buyType 3 or 4; isPointDetail covers 5 and 6, and together they select the single-order
        // route.
        return mDetailBean != null && (mDetailBean.buyType == 3 || mDetailBean.buyType == 4);
    }

    /**
     * 是否点播
     */
    @Override
    public boolean isPointDetail() {
        return mDetailBean != null && (mDetailBean.buyType == 5 || mDetailBean.buyType == 6);
    }

    /**
     * 是否会员+单点
     */
    public boolean isVipAndSingleDetail() {
        // buyType 4 or 6; isNotVipSingleDetail covers the other half, 3 or 5.
        return mDetailBean != null && (mDetailBean.buyType == 6 || mDetailBean.buyType == 4);
    }

    /**
     * 是否不同时为会员的单点
     */
    public boolean isNotVipSingleDetail() {
        return mDetailBean != null && (mDetailBean.buyType == 3  || mDetailBean.buyType == 5);
    }

    /**
     * VIP-plus-single pages check every VIP id and then the media price id. Other pages use one
     * status call when single or without VIP entries, and otherwise stop at the first VIP entry
     * reported as bought. Each path writes the result into the current play info.
     */
    @Override
    public boolean isBuyedResource() {
        boolean isBuyed = false;//是否购买
        if (mDetailBean != null) {
            if (isVipAndSingleDetail()) {
                isBuyed = checkAllVipAndSingleDetailBought();
                if (!isBuyed) {
                    // 会员未购买时检查单点是否已购买
                    isBuyed = RightsAssistantUtil.getInstance().isResourceBought(getMediaPriceId(), "");
                }
            } else {
                List<ResponseSportDetailBean.VipInfo> vipInfoLists = mDetailBean != null ? mDetailBean.vipInfo : null;

                if (isNotVipSingleDetail() || vipInfoLists == null || vipInfoLists.size() <= 0) {
                    isBuyed = RightsAssistantUtil.getInstance().isDetailBuyedStatus(String.valueOf(mDetailBean.isFee),
                            isNotVipSingleDetail(), getMediaPriceId(), getVipId(), getVendorId(), "");
                    setIsBuyed(isBuyed);
                    return isBuyed;
                }
                for (int i = 0; i < vipInfoLists.size(); i++) {
                    if (vipInfoLists.get(i) != null) {
                        // 只要有一个购买状态为true,取状态为true；
                        isBuyed = RightsAssistantUtil.getInstance().isDetailBuyedStatus(String.valueOf(mDetailBean.isFee),
                                isNotVipSingleDetail(), getMediaPriceId(), vipInfoLists.get(i).vipId, getVendorId(),
                                "");
                        if (isBuyed) {
                            setIsBuyed(isBuyed);
                            return isBuyed;
                        }
                    }
                }
            }
        }
        LogUtil.d("SportDetailPresenter", "*** isBuyedResource ***", isBuyed);
        setIsBuyed(isBuyed);
        return isBuyed;
    }

    private void setIsBuyed(boolean isBuyed) {
        // Keeps the play info's bought flag in step with every rights check.
        if (mPlayStatusInfo != null && mPlayStatusInfo.videoInfo != null) {
            mPlayStatusInfo.videoInfo.setIsBuyed(isBuyed);
        }
    }

    /**
     * 检测是否有会员已经购买 只要有一个就返回true
     */
    private boolean checkAllVipAndSingleDetailBought() {
        // Null entries and empty VIP ids are skipped. The first bought one returns true, and no
        // entries at all give false.
        if (mDetailBean != null) {
            List<ResponseSportDetailBean.VipInfo> vipInfoLists = mDetailBean.vipInfo;
            if (vipInfoLists != null && vipInfoLists.size() > 0) {
                if (vipInfoLists != null && vipInfoLists.size() > 0) {
                    for (ResponseSportDetailBean.VipInfo vipInfo : vipInfoLists) {
                        if (vipInfo == null) {
                            continue;
                        }
                        String vipId = vipInfo.vipId;
                        if (TextUtils.isEmpty(vipId)) {
                            continue;
                        }
                        boolean allVipAndSingleBought = RightsAssistantUtil.getInstance().isResourceBought("", vipId);
                        if (allVipAndSingleBought) {
                            LogUtil.d("SportDetailPresenter", " ** checkAllVipAndSingleDetailBought ** result :", allVipAndSingleBought);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void queryPriceAndBuy() {
        // A bought detail goes straight to the success state. Otherwise the price is queried with
        // a progress dialog that the price callbacks close.
        if (!isDetailBuyed()) {
            getPresenterView().showProgressDialog(mContext.getString(R.string.vod_imp_single_pay_price_update), true,
                    null);
            requestSinglePrice(false);
        } else {
            updatePaySuccessStatus();
        }
    }

    @Override
    public boolean isDetailBuyed() {
        return isBuyedResource();
    }

    @Override
    public ResponseSportDetailBean.TileDetailBean getContentDetail() {
        return mDetailBean;
    }

    /**
     * Loads the page after the one holding the selected item, and also two pages back when that
     * page is above 2. Example: an item on page 3 gives next page 4, so pages 2 and 4 are
     * requested. needLoadPage inside the loader skips pages already in the map.
     */
    @Override
    public void onSeriesItemSelected(int position, String tabType) {
        LogUtil.i("SportDetailPresenter", "onSeriesItemSelected position=", position, "  , tabType = " , tabType);
        int nextPage = getNextPage(position , tabType);
        if (nextPage > 2) {
            loadSportDetailData(nextPage - 2, false, tabType , false , false);
        }
        loadSportDetailData(nextPage, false, tabType , false , false);
    }

    /**
     * Maps the item's video id to its page through the page info lists. A missing id, an unknown
     * page or an unparsable value gives page 1. Example: findPageById returning "1_3" gives 4.
     */
    private int getNextPage(int position, String tabType) {
        String video_id = "";
        ResponseSportDetailBean.VideoInfoBean currentPlayItem = getCurrentPlayItem(tabType , position);
        if (currentPlayItem != null) {
            video_id = currentPlayItem.video_id;
        }
        if (TextUtils.isEmpty(video_id)) {
            return 1;
        }
        String pageStr = findPageById(video_id);
        if (pageStr == null || TextUtils.isEmpty(pageStr)) {
            return 1;
        }
        String substring[] = pageStr.split("_");
        if (substring.length == 2) {
            pageStr = substring[1];
            LogUtil.i("SportDetailPresenter", "getNextPage pageStr = ", pageStr);
            if (TextUtils.isDigitsOnly(pageStr)) {
                int pageNum = Integer.parseInt(pageStr);
                if (pageNum > 0) {
                    return pageNum + 1;
                }
            }
        }
        return 1;
    }

    /**
     * Ceiling division by the page size 30. Example: 61 items give 3 pages, 60 give 2, and 0 give
     * 0, which makes needLoadPage refuse every page of this tab.
     */
    private int getCollectionTotalPage() {
        int total = 0;
        if (this.mDetailBean != null) {
            if (this.mDetailBean.collectionVideoTotal % 30 == 0) {
                total = this.mDetailBean.collectionVideoTotal / 30;
            } else {
                total = this.mDetailBean.collectionVideoTotal / 30 + 1;
            }
        }
        LogUtil.i("SportDetailPresenter", "getCollectionTotalPage total=", total);
        return total;
    }

    /**
     * Same ceiling division for tab "2".
     */
    private int getPlaybackTotalPage() {
        int total = 0;
        if (this.mDetailBean != null) {
            if (this.mDetailBean.playbackVideoTotal % 30 == 0) {
                total = this.mDetailBean.playbackVideoTotal / 30;
            } else {
                total = this.mDetailBean.playbackVideoTotal / 30 + 1;
            }
        }
        LogUtil.i("SportDetailPresenter", "getPlaybackTotalPage total=", total);
        return total;
    }

    @Override
    public void loadSportDetailDataSuccess(final ResponseSportDetailBean detailBean) {
        // Model callbacks may arrive on any thread; the response is always handled on the main
        // looper.
        boolean isMainThead = isMainThread();
        LogUtil.d("SportDetailPresenter", "loadSportDetailDataSuccess detailbean=", detailBean == null ? "null" : JsonUtil.serialize(detailBean) , "  isMainThread :" , isMainThead);
        if (isMainThead) {
            uploadDataSuccess(detailBean);
        } else {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    uploadDataSuccess(detailBean);
                }
            });
        }
    }

    private boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        Looper myLooper = Looper.myLooper();
        return mainLooper == myLooper;
    }

    private void uploadDataSuccess(ResponseSportDetailBean sportDetailBean) {
        // Replaces mDetailBean, then shows the failure view and an error report when the id is
        // empty or "0" or liveState is empty. Otherwise it fills the lists and recommendations.
        // initHeaderView runs here only when loadSportTABHistory did not start history pages; in
        // that case mIsShowDetail stays false, and the page success and failure callbacks call
        // initHeaderView.
        if (getPresenterView() != null && sportDetailBean != null && sportDetailBean.tileDetail != null) {
            // Reset so that a later page callback can still run initHeaderView for this detail.
            mIsShowDetail = false;
            mDetailBean = sportDetailBean.tileDetail;
            getPresenterView().initDetailBackground();
            if (needShowFailedTip()) {
                loadSportDetailDataFailed("", 1, "", true);
                String programId;
                if (mTileShowBean == null) {
                    programId = "0";
                } else {
                    programId = String.valueOf(mTileShowBean.getId());
                }
                reportContentDetailEnterError(programId, TextUtils.isEmpty(programId) ? "program_no_id" : "no_source_items",
                        mIntentFromWhere, mDetailBean.title);
                return;
            }
            // The first live state is kept once and never overwritten by later loads.
            if (TextUtils.isEmpty(mFirstLiveState)) {
                mFirstLiveState = mDetailBean.liveState;
            }
            mCurLiveStatus = mDetailBean.liveState;
            // The old competition row is removed before the lists are refilled and the
            // recommendations are loaded again.
            removeCompetitionRec();
            loadFirstList(mDetailBean);
            mScreenFullBottomDataInfo.isSeries = needShowPlayList();
            loadCompetitionRec();
            if (loadSportTABHistory(mDetailBean)) {
                return;
            }
            initHeaderView();
        } else if (getPresenterView() != null) {
            getPresenterView().loadSportDetailDataFailed();
        }
    }

    @Override
    public void loadSportTabFirstDataSuccess(String tabType, ResponseSportDetailBean.TileDetailBean tileDetailBean) {
        // Fills page 1 of the tab that is not playing, answering the request made at the end of
        // initHeaderView, and clears the first-tab loading flag.
        if (SportUtils.isShowCollection(IPlayingSportTab) && TextUtils.equals(tabType, "2") && tileDetailBean != null) {
            addPlaybackMap(tileDetailBean.playbackVideos, 1);
        } else if (SportUtils.isShowPlayback(IPlayingSportTab) && TextUtils.equals(tabType, "1") && tileDetailBean != null) {
            addCollectionMap(tileDetailBean.collectionVideos, 1);
        }
        if (getPresenterView() != null) {
            getPresenterView().refreshFirstTabData(tabType);
        }
        mIsLodingFirstTab = false;
    }

    @Override
    public void loadSportTabFirstDataError() {
        mIsLodingFirstTab = false;
    }

    private boolean loadSportTABHistory(ResponseSportDetailBean.TileDetailBean detailBean) {
        // Picks the playing tab from the history item's page entry, or the first non-empty tab
        // when there is no history. It returns true only when preLoadNextPageData started loading
        // pages, which tells uploadDataSuccess to leave initHeaderView to the page callbacks.
        if (detailBean == null) {
            return false;
        }
        boolean startPlayer = false;
        boolean needShowTabType = needShowTabType();
        if (!needShowTabType) {
            return startPlayer;
        }
        String historyPage = findHistoryPage();
        if (historyPage == null || TextUtils.isEmpty(historyPage)) {
            if (needCollectionPlayMap()) {
                IPlayingSportTab = "1";
            } else if (needPlaybackPlayMap()) {
                IPlayingSportTab = "2";
            }
        } else {
            // History page entries have the form tab_page, for example "2_3" for page 3 of tab
            // "2".
            String[] tabPageParts = historyPage.split("_");
            if (tabPageParts.length == 2) {
                String tabType = tabPageParts[0];
                String pageStr = tabPageParts[1];
                IPlayingSportTab = tabType;
                LogUtil.i("SportDetailPresenter", "loadSportTABHistory  tabType =",tabType,"  pageStr = ",pageStr);
                if (TextUtils.isDigitsOnly(pageStr)) {
                    int page = Integer.parseInt(pageStr);
                    if (page > 0) {
                        startPlayer = preLoadNextPageData(tabType, page);
                    }
                }
            }
        }
        return startPlayer;
    }

    /**
     * 预加载历史分页下一页
     */
    private boolean preLoadNextPageData(String tabType, int page) {

        // Above page 1, the history page is loaded as track-back and its two neighbours normally,
        // each only if missing, and true is returned. On page 1 only that page may load, and page
        // 2 is also requested when the history item sits above index 27, near the end of the
        // 30-item page.
        if (page > 1) {
            if (needLoadPage(tabType, page)) {
                loadSportDetailData(page, false, tabType, false, true);
            }
            if (needLoadPage(tabType, page - 1)) {
                loadSportDetailData(page - 1, false, tabType, false, false);
            }
            if (needLoadPage(tabType, page + 1)) {
                loadSportDetailData(page + 1, false, tabType, false, false);
            }
            return true;

        }
        boolean needShowTabType = needLoadPage(tabType, page);
        if (needShowTabType) {
            loadSportDetailData(page, false, tabType, false, true);
        }
        int index = 0;
        DataHistoryInfo historyInfo = getHistoryInfo(mDetailBean.id);
        if (historyInfo != null) {
            index = findIndex(historyInfo.getEpisode_id());
        }
        if (index > 27) {
            loadSportDetailData(2, false, tabType, false, false);
        }
        return needShowTabType;

    }

    private void loadCompetitionRec() {
        // State "4" with a competition tab loads the competition block. Otherwise the generic
        // recommend widget is added once.
        if (TextUtils.equals(mCurLiveStatus, "4") && mDetailBean.hasCompetitionTab == 1) {
            loadCompetitionRec(false);
        } else if (!mIsLoadRecommendWidget) {
            loadRecommendWidget(this, isShowTitle());
            mIsLoadRecommendWidget = true;
        }

    }

    @Override
    public String getIPlayingTabType() {
        return IPlayingSportTab;
    }

    @Override
    public void loadRecommendWidget(IJuDetailRecommendListener browseListener, boolean needWatchAll) {
        if (getPresenterView() != null) {
            getPresenterView().loadRecommendWidget(browseListener, needWatchAll);
        }
    }

    private void removeCompetitionRec() {
        // In state "4", removes the first SportRecomTemplate row found among the grid's children
        // from the rows adapter, so that a reload does not add a second one.
        if (!TextUtils.equals(mCurLiveStatus, "4")) {
            return;
        }
        ReporterVerticalGridView rootVerticalView = getRootVerticalView();
        if (rootVerticalView == null || rootVerticalView.getChildCount() <= 0) {
            return;
        }
        for (int index = 0; index < rootVerticalView.getChildCount(); index++) {
            View view = rootVerticalView.getChildAt(index);
            if (view instanceof SportRecomTemplate) {
                ArrayObjectAdapter rowsAdapter = getRowsAdapter();
                if (rowsAdapter != null) {
                    rowsAdapter.remove(view);
                }
                return;
            }
        }
    }

    private void loadSportRecommend(boolean needTitle, boolean needClear) {
        String ids = "";
        String seasonId = "";
        LogUtil.i("SportDetailPresenter", "loadSportRecommend ", mCurLiveStatus);
        // Only states "3" and "4" load recommendations. The first call always loads; later calls
        // load only while mMeta says there is more, and then never clear the existing rows.
        if ((((TextUtils.equals(mCurLiveStatus, "3") || TextUtils.equals(mCurLiveStatus, "4")) && isValid()))) {
            if (mDetailBean != null) {
                ids = mDetailBean.id;
                seasonId = mDetailBean.seasonId;
            }
            boolean hasMore = hasMoreRecommend();
            if (hasMore) {
                needClear = false;
            }
            if (!hasMore && !mIsFirstLoadRecommend) {
                LogUtil.i("SportDetailPresenter", "loadSportRecommend no more data ");
            } else {
                LogUtil.i("SportDetailPresenter", "loadSportRecommend hasMore loadSportRecommend isFirst ", mIsFirstLoadRecommend);
                mIsFirstLoadRecommend = false;
                mSportDetailModel.loadSportRecommend(getTypeCode(), ids, seasonId, mMeta, needTitle, needClear);
            }
        }

    }

    private boolean hasMoreRecommend() {
        // More data exists only for a non-empty marker other than "no_more_data".
        return !TextUtils.isEmpty(mMeta) && !TextUtils.equals("no_more_data", mMeta);
    }

    @Override
    public void loadCompetitionRec(final boolean needCache) {
        // Marks loading, then requests the activity resource for the detail id. Valid data keeps
        // the first column and either builds the block (needCache) or refreshes it. Invalid data
        // or a failure clears the column and removes the recommend tab in state "4" with a
        // competition tab.
        if (mDetailBean == null) {
            return;
        }
        mIsLodingCompletition = true;
        SportRecommendModel recommendModel = new SportRecommendModel();
        recommendModel.getSportRecommend(mDetailBean.id, new SportRecommendModel.CallBack() {
            @Override
            public void onSuccess(final ActivityResourceResp activityResourceResp) {
                if (isRecDataNomal(activityResourceResp)) {
                    mCompetitionDataColumns = activityResourceResp.columns.get(0);
                    mIsLodingCompletition = false;
                    LogUtil.d("SportDetailPresenter", " **  loadCompetitionRec onSuccess ** ");
                    if (mCompetitionDataColumns == null || mCompetitionDataColumns.tiles == null || mCompetitionDataColumns.tiles.length == 0) {
                        onFail(-1, "onSuccess data is invalid");
                    } else {
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (needCache) {
                                    getPresenterView().loadCompletitionView();
                                } else {
                                    getPresenterView().refreshCompetitionData();
                                }
                            }
                        });
                    }
                } else {

                    onFail(-1, "onSuccess data is invalid");
                }

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                mIsLodingCompletition = false;
                LogUtil.d("SportDetailPresenter", " **  loadCompetitionRec onFail ** ", errorMessage);
                mCompetitionDataColumns = null;
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(mCurLiveStatus, "4") && mDetailBean.hasCompetitionTab == 1 && getPresenterView() != null) {
                            getPresenterView().removeRecommendTab();
                        }
                    }
                });
            }
        });
    }

    private boolean isRecDataNomal(ActivityResourceResp activityResourceResp) {
        // Requires result code 0 and a first column with at least one tile.
        return activityResourceResp != null && activityResourceResp.resultCode == 0 && activityResourceResp.columns != null && activityResourceResp.columns.size() > 0
                && activityResourceResp.columns.get(0) != null && activityResourceResp.columns.get(0).tiles != null && activityResourceResp.columns.get(0).tiles.length > 0;
    }

    @Override
    public boolean getIsLoadingCompetition() {
        return mIsLodingCompletition;
    }

    @Override
    public boolean getIsLoadingFirstTab() {
        return mIsLodingFirstTab;
    }

    @Override
    public DataColumns getDataColumns() {
        return mCompetitionDataColumns;
    }

    /**
     * 预加载选集数据
     *
     * @param sportDetailBean
     */
    private void loadFirstList(ResponseSportDetailBean.TileDetailBean sportDetailBean) {
        // State "2" fills the live list from the videos at keys 0 upwards. Other states fill page
        // 1 of both tabs when either tab total is positive.
        if (sportDetailBean == null) {
            return;
        }
        if (TextUtils.equals(mCurLiveStatus, "2")) {
            loadFirstPagePlayList(sportDetailBean.videos);
        } else {
            if (needShowTabType()) {
                addCollectionMap(sportDetailBean.collectionVideos, 1);
                addPlaybackMap(sportDetailBean.playbackVideos, 1);

            }
        }

    }

    private void loadFirstPagePlayList(List<ResponseSportDetailBean.VideoInfoBean> videos) {
        // Keys start at 0 in list order, so findItem's key 0 is the first live video.
        if (videos != null) {
            for (int index = 0; index < videos.size(); index++) {
                mPlayMap.put(index, videos.get(index));
            }
        }
    }

    private boolean needShowFailedTip() {
        // True without an id, with id "0", or without a live state. uploadDataSuccess then shows
        // the failure view instead of the page.
        return (mDetailBean == null || TextUtils.isEmpty(mDetailBean.id) || TextUtils.equals(mDetailBean.id, "0") || TextUtils.isEmpty(mDetailBean.liveState));
    }

    private void initHeaderView() {
        // Guarded by mIsShowDetail against repeated page callbacks. Order matters: the play item
        // and needPayForPlay are set before the header and VIP data are drawn, rights and isPaying
        // are reset before the buy button, and readyToPlay runs after the tab index is updated.
        if (mDetailBean == null) {
            return;
        }
        mIsShowDetail = true;
        requestSinglePrice(true);
        configurationVideoInfo(mDetailBean);
        updateSportDetailHead();
        initPayForPlay();
        refreshUserProfile();
        loadMiguBind(false);
        mRightsState = isBuyedResource();
        mPlayStatusInfo.isPaying = false;
        getPresenterView().updateBuyButtonStatus(isDetailBuyed());
        updatePackageDateView();

        boolean needStartPlayer = mPlayMap != null && mPlayMap.size() > 0;
        LogUtil.d("SportDetailPresenter", "initHeaderView startPlayer:", needStartPlayer);

        //更新当前播放tab对应的index
        updateSportTabIndex();
        readyToPlay();

        // A positive refreshSeconds replaces the 5 s poll interval; for example 30 gives 30000 ms.
        if (mDetailBean.refreshSeconds > 0) {
            DEFAULT_REFRESH_TIME = mDetailBean.refreshSeconds * 1000L;
        }
        loopCompetition(needLoop());
        // In state "1" with a future start time, message 3 is scheduled for that moment to reload
        // the detail; startTime is in seconds.
        if (TextUtils.equals(mDetailBean.liveState, "1")) {
            long startTimeMillis = mDetailBean.startTime * 1000L;
            if (startTimeMillis > System.currentTimeMillis()) {
                if (mUiHandler.hasMessages(3)) {
                    mUiHandler.removeMessages(3);
                }
                mUiHandler.sendEmptyMessageDelayed(3, startTimeMillis - System.currentTimeMillis());
            }
        }
        updateMatchDetail();
        // State "4" with a competition tab also loads the first recommend page and clears old
        // rows.
        if (TextUtils.equals(mDetailBean.liveState, "4") && mDetailBean.hasCompetitionTab == 1) {
            loadSportRecommend(isShowTitle(), true);
        }
        // Page 1 of the other tab is requested once, so both tabs have content. mIsLodingFirstTab
        // stays true until loadSportTabFirstDataSuccess or loadSportTabFirstDataError.
        if (SportUtils.isShowCollection(IPlayingSportTab) && mDetailBean.playbackVideoTotal > 0) {
            mIsLodingFirstTab = true;
            loadSportDetailData(1, false, "2", true, true);
        } else if (SportUtils.isShowPlayback(IPlayingSportTab) && mDetailBean.collectionVideoTotal > 0) {
            mIsLodingFirstTab = true;
            loadSportDetailData(1, false, "1", true, true);
        }
    }

    @Override
    public void loadMiguBind(boolean isForce) {
        // Only vendor 1023 with a bought resource checks the account binding; without isForce the
        // check runs once per presenter. When no binding exists the dialog is shown, 2000 ms later
        // if the view's loading screen is visible.
        if (TextUtils.equals("1023", getVenderId()) && isBuyedResource()) {
            if (!isForce && isShowMiguBindDialog) {
                return;
            }
            LogUtil.i("SportDetailPresenter", " loadMiguBind ");
            isShowMiguBindDialog = true;
            ContentDetailExtensionUtils.getMiguBindAccount(mContext, new ContentDetailExtensionUtils.IMiguBindCallback() {
                @Override
                public void noBindMigu() {
                    //migu加载界面显示时延迟弹出绑定dialog
                    int delayTime = getPresenterView().isMiguLoadingShow() ? 2000 : 0;
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("SportDetailPresenter", " noBindMigu ");
                            if (mMiGuBindDialog == null) {
                                mMiGuBindDialog = new MiGuBindDialog(mContext);
                            }
                            mMiGuBindDialog.safeShow();
                        }
                    }, delayTime);

                }
            });
        }

    }

    @Override
    public boolean isNeedStartPlayer() {
        // True for unknown, idle, preparing or prepared, the states in which the player has not
        // started playing.
        return mVodVideoView != null && (mVodVideoView.getStatus() == StatusManager.Status.UNKOWN || mVodVideoView.getStatus() == StatusManager.Status.IDLE
                || mVodVideoView.getStatus() == StatusManager.Status.PREPARING || mVodVideoView.getStatus() == StatusManager.Status.PREPARED);
    }

    private void updateMatchDetail() {
        // Only two-team details of sport type 1 or 2 with match data reach the view. The button is
        // visible only in state "1" with a prediction tab, a picture and exactly two win
        // probabilities.
        if (mDetailBean != null && mDetailBean.teamInfo != null && mDetailBean.teamInfo.size() == 2 && (mDetailBean.sportType == 1 || mDetailBean.sportType == 2)) {
            if (mDetailBean.hasMatchData == 1) {
                boolean showMatchDetail = mDetailBean.hasPredictTab == 1 && !TextUtils.isEmpty(mDetailBean.predictionPic) && mDetailBean.aiPrediction != null &&
                        mDetailBean.aiPrediction.win_probability != null && mDetailBean.aiPrediction.win_probability.size() == 2;
                showMatchDetail = showMatchDetail && TextUtils.equals(mDetailBean.liveState, "1");
                getPresenterView().showMatchDetailButton(mTileShowBean, showMatchDetail);
            }
        }
    }

    private void updateAppoint() {
        // Appointment status is loaded only in state "1" for a logged-in user. Otherwise the
        // header shows no appointment and isAppoint is cleared.
        if (mDetailBean != null && "1".equals(mDetailBean.liveState) && VodLoginUtils.isHiLoginStatus()) {
            mSportDetailModel.loadAppointStatus(mDetailBean);
        } else {
            isAppoint = false;
            getPresenterView().updateHeaderAppoint(false);
        }
    }

    private void updateSportDetailHead() {
        // Re-registers the player callbacks, then fills the header bean with the latest
        // single-price message, detail and vendor before updating appointment and date.
        setPlayerListener();
        if (mSportDetailHeadBean == null) {
            mSportDetailHeadBean = new SportDetailHeadBean();
        }
        if (mSinglePriceInfoResponse != null) {
            mSportDetailHeadBean.setMsg(mSinglePriceInfoResponse.getMsg());
        }
        mSportDetailHeadBean.setTileDetail(mDetailBean);
        if (mDetailBean != null) {
            mSportDetailHeadBean.setVendorId(mDetailBean.venderId);
        }
        getPresenterView().updateHeader(mSportDetailHeadBean, isDetailBuyed());
        updateAppoint();
        updatePackageDateView();
    }
    
    public void readyToPlay() {
        // Without any playable list the player is stopped, released and its status reset if it
        // held a video, and the no-play tip is shown. Otherwise the current play info is set, and
        // playback starts unless payment is needed, in which case the pay tip is shown.
        if (!hasVideo() && !needShowPlayList()) {
            LogUtil.i("SportDetailPresenter", "readyToPlay  mPlayMap null");
            if (mVodVideoView != null && mVodVideoView.getVideoInfo() != null) {
                stopPlayer(false);
                releasePlayer();
                mPlayStatusInfo.reset();
            }
            showNoPlayUi();
        } else {
            preparePlayer(mPlayStatusInfo.videoInfo);
            LogUtil.i("SportDetailPresenter", "readyToPlay mPlayStatusInfo.needPayForPlay = ",
                    mPlayStatusInfo.needPayForPlay);
            if (mPlayStatusInfo.needPayForPlay) {
                getPresenterView().showVideoNeedPayTip();
            } else {
                startPlayer();
            }
        }
    }
    
    @Override
    public void liveRoomPlay() {
        // Like readyToPlay, but it checks only the live list and starts without the pay check.
        if (mPlayMap != null && mPlayMap.size() > 0) {
            preparePlayer(mPlayStatusInfo.videoInfo);
            LogUtil.i("SportDetailPresenter", "readyToPlay mPlayStatusInfo.needPayForPlay = ",
                    mPlayStatusInfo.needPayForPlay);
            startPlayer();
        } else {
            LogUtil.i("SportDetailPresenter", "liveRoomPlay  mPlayMap null");
            if (mVodVideoView != null && mVodVideoView.getVideoInfo() != null) {
                stopPlayer(false);
                releasePlayer();
                mPlayStatusInfo.reset();
            }
            showNoPlayUi();
        }
    }

    @Override
    public ReporterVerticalGridView getRootVerticalView() {
        if (getPresenterView() != null) {
            return getPresenterView().getRootVerticalView();
        }
        return null;
    }

    /**
     * 获取列表顶层adapter
     */
    @Override
    public ArrayObjectAdapter getRowsAdapter() {
        if (getPresenterView() != null) {
            return getPresenterView().getRowsAdapter();
        }
        return null;
    }

    @Override
    public String sportBottomListTitle() {
        // Tab "1" takes precedence when both tabs have items.
        if (needCollectionPlayMap()) {
            return mContext.getResources().getString(R.string.vod_imp_sport_collection);
        } else if (needPlaybackPlayMap()) {
            return mContext.getResources().getString(R.string.vod_imp_sport_playback);
        }
        return "";
    }

    @Override
    public int sportBottomListId() {
        // 110 when tab "1" has items, 1005 for tab "2", and 108 when neither has items.
        if (needCollectionPlayMap()) {
            return 110;
        } else if (needPlaybackPlayMap()) {
            return 1005;
        }
        return 108;
    }

    @Override
    public void loadMoreRecommend() {
        loadSportRecommend(true, false);
    }

    /**
     * 无视频播放
     * 
     * @return true 显示无视频播放ui
     */
    private boolean needshowNoPlayUi() {
        // In state "2" a non-empty live list allows play, and in other states any tab list does.
        // Otherwise the no-play tip is shown as a side effect and true is returned.
        if (TextUtils.equals(mCurLiveStatus, "2")) {
            if (hasVideo()) {
                return false;
            }
        } else if (needShowPlayList()) {
            return false;
        }
        showNoPlayUi();
        return true;
    }

    private void showNoPlayUi() {
        // State "1" shows the match start date and time from startTime together with the
        // appointment tip. Other states show the end text.
        if (mDetailBean != null && mContext != null) {
            if ("1".equals(mDetailBean.liveState)) {
                SportGameInfoView.TimeInfo info = new SportGameInfoView.TimeInfo(mDetailBean.startTime);
                String s = "比赛将于" + info.getYear() + "年" + info.getMonth() + "月" + info.getDay() + "日 "
                        + info.getHour() + ":" + info.getMinute() + "开始";
                getPresenterView().showPlayErrorTip(s,
                        mContext.getResources().getString(R.string.vod_imp_sport_appoint_tip));
            } else {
                getPresenterView().showPlayErrorTip(mContext.getResources().getString(R.string.vod_imp_sport_end),
                        mContext.getResources().getString(R.string.vod_imp_sport_end_tip));
            }
        }
    }
    
    private void reportContentDetailEnterError(String contentId, String errorMsg, String fromWhere, String title) {
        // Reports the failed entry twice, through the log reporter and the system report manager,
        // with the type code, program id, error type, title and entry source.
        LogUtil.i("SportDetailPresenter", "reportEnterError contentDetailType = ", getContentDetailType());
        
        HashMap<String, String> extraMap = new HashMap<String, String>();
        extraMap.put("contentDetailType", getContentDetailType());
        extraMap.put("programId", contentId);
        extraMap.put("errorType", errorMsg);
        extraMap.put("title", title);
        extraMap.put("fromWhere", fromWhere);
        extraMap.put("eventType", "085");
        
        extraMap.put("eventPos", "001");
        if (mTileShowBean != null) {
            extraMap.put("typecode", mTileShowBean.getTypeCode());
        } else {
            extraMap.put("typecode", "");
        }

        LogReporter.getInstance()
        .report(new EduDePgEnterFailLogInfo.Builder()
        .operationname("supperApp")
        .exceptionmessage(errorMsg)
        .extramessage(VodLogReportUtils.getExtraMessage(extraMap))
        .productcode("-1")
        .apkkey(LogCoreUtils.getAppKey())
        .distributeid(LogCoreUtils.getDistributeId())
        .component("-1")
        .packagename(LogCoreUtils.getsPackageName())
        .build());

        SystemReportManager.getInstance(mContext).reportExceptionLogInfo("085",
                "001", "supperApp", errorMsg, extraMap);
    }

    /**
     * 是否需要加载一页
     * 
     * @param currentPage 当前页码 currentPage == 0首次加载
     */
    private boolean needLoadPage(String type, int currentPage) {
        // Pages are keyed by their first position (page-1)*30, so a page counts as loaded when
        // that key exists. Example: type "1", page 2 and 45 items give 2 pages in total, so page 2
        // loads unless key 30 is present. A type matching neither tab returns false.
        if (TextUtils.isEmpty(type)) {
            return true;
        }
        if (currentPage == 0) {
            return false;
        }
        if (SportUtils.isShowCollection(type)) {
            if (getCollectionTotalPage() <= 0) {
                return false;
            }
            if (currentPage <= getCollectionTotalPage()) {
                if (mCollectionPlayMap != null && !mCollectionPlayMap.containsKey((currentPage - 1) * 30)) {
                    return true;
                }
            }
        }
        if (SportUtils.isShowPlayback(type)) {
            if (getPlaybackTotalPage() <= 0) {
                return false;
            }
            if (currentPage <= getPlaybackTotalPage()) {
                if (mPlaybackPlayMap != null && !mPlaybackPlayMap.containsKey((currentPage - 1) * 30)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 加载下一页数据接口
     */
    @Override
    public void loadNextPageDataSuccess(int currentPage, ResponseSportDetailBean.TileDetailBean detailBean,
            String type, boolean isNewSportId, String returnTabType) {
        // 清理已加载tab map
        if (!isNewSportId && !TextUtils.isEmpty(returnTabType) && mLoadingDetailMap != null
                && mLoadingDetailMap.containsValue(type + "_" + currentPage)) {
            mLoadingDetailMap.remove(returnTabType);
        }
        // Pages already present are dropped and new ones added. initHeaderView runs when the
        // detail has not been shown and this is a new sport id, and the playing highlight of the
        // affected tab is refreshed.
        if (detailBean == null) {
            return;
        }
        if (!needLoadPage(type, currentPage)) {
            LogUtil.i("SportDetailPresenter", "loadNextPageDataSuccess 已经加载过此页数据 currentPage = ",
                    currentPage);
            return;
        }
        // 添加数据到map
        addData(currentPage, detailBean, type);

        // 详情页面未加载
        if (!mIsShowDetail && isNewSportId) {
            initHeaderView();
        }

        LogUtil.i("SportDetailPresenter", "loadNextPageDataSuccess  mCollextionIndex = ", mCollextionIndex,
                " , mPlaybackIndex = ", mPlaybackIndex);
        if (SportUtils.isShowCollection(type)) {
            if (needCollectionPlayMap()) {
                getPresenterView().updatePlayIndex(mCollextionIndex, false, "1");
            }
        } else if (SportUtils.isShowPlayback(type)) {
            if (needPlaybackPlayMap()) {
                getPresenterView().updatePlayIndex(mPlaybackIndex, false, "2");
            }
        }
    }

    /**
     * 添加数据到map
     */
    private void addData(int currentPage, ResponseSportDetailBean.TileDetailBean detailBean, String type) {
        // Type "1" or "2" adds to that tab. Any other type adds the tab "1" list when it is
        // non-empty, else the tab "2" list.
        if (detailBean == null) {
            return;
        }
        if (TextUtils.equals(type, "1")) {
            addCollectionMap(detailBean.collectionVideos, currentPage);
        } else if (TextUtils.equals(type, "2")) {
            addPlaybackMap(detailBean.playbackVideos, currentPage);
        } else {
            if (detailBean.collectionVideos != null && detailBean.collectionVideos.size() > 0) {
                addCollectionMap(detailBean.collectionVideos, currentPage);
            } else if (detailBean.playbackVideos != null && detailBean.playbackVideos.size() > 0) {
                addPlaybackMap(detailBean.playbackVideos, currentPage);
            }
        }
    }

    /**
     * Stores each item under (page-1)*30+offset; page 2 stores items at 30, 31 and so on. Existing
     * keys are overwritten, so a page loaded twice leaves one copy.
     */
    private void addCollectionMap(List<ResponseSportDetailBean.VideoInfoBean> list, int currentPage) {
        if (list == null) {
            return;
        }
        if (mCollectionPlayMap == null) {
            mCollectionPlayMap = new HashMap<Integer, ResponseSportDetailBean.VideoInfoBean>();
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mCollectionPlayMap.put((currentPage - 1) * 30 + i, list.get(i));
            }
        }
    }

    /**
     * Same keying as addCollectionMap, for tab "2".
     */
    private void addPlaybackMap(List<ResponseSportDetailBean.VideoInfoBean> list, int currentPage) {
        if (list == null) {
            return;
        }
        if (mPlaybackPlayMap == null) {
            mPlaybackPlayMap = new HashMap<Integer, ResponseSportDetailBean.VideoInfoBean>();
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mPlaybackPlayMap.put((currentPage - 1) * 30 + i, list.get(i));
            }
        }
    }

    /**
     * 配置视频历史信息
     * 
     * @param contentDetail 详情bean
     */
    private void configurationVideoInfo(ResponseSportDetailBean.TileDetailBean contentDetail) {
        // Chooses the item to play: outside state "2" the history item's position in the playing
        // tab, else index 0. The play info is rebuilt only when the episode differs from the
        // current one; then needPayForPlay is recomputed and history is configured.
        if (contentDetail == null) {
            LogUtil.i("SportDetailPresenter", "configurationVideoInfo contentDetail == null");
            return;
        }
        
        DataHistoryInfo history = null;
        if (!isMatching()) {
            history = getHistoryInfo(getContentDetail().id);
        }
        LogUtil.d("SportDetailPresenter", "configurationVideoInfo history=",
                (null == history ? "null" : history.toString()));
        LogUtil.i("SportDetailPresenter", "configurationVideoInfo passBack=",
                (null == history ? "null" : history.getPassback()));
        int playIndex = 0;
        int playTime = 0;
        if (history != null) {
            playTime = history.getLast_position_info();
            playIndex = findIndex(history.getEpisode_id()); // 根据剧集id获取下标
        } else {
            // Without history the playing tab starts at its first item.
            if (SportUtils.isShowCollection(IPlayingSportTab)) {
                mCollextionIndex = 0;
            } else if (SportUtils.isShowPlayback(IPlayingSportTab)) {
                mPlaybackIndex = 0;
            }
        }
        LogUtil.d("SportDetailPresenter", "configurationVideoInfo playIndex =", playIndex);
        ResponseSportDetailBean.VideoInfoBean item = findItem(playIndex);
        if (item == null) {
            return;
        }
        mLastWatchItem = item;
        mPlayStatusInfo.reset(false);
        // Seeking to the history position applies when the item's first play way has mFee other
        // than 1 or the resource is bought, and never in state "2".
        boolean needSeekToHistory = item != null && item.mPlayWays != null && item.mPlayWays.size() > 0 ? checkNeedSeekToHistory(item.mPlayWays.get(0).mFee != 1, isBuyedResource())
                : false;

        if (mPlayStatusInfo.videoInfo == null || TextUtils.isEmpty(mPlayStatusInfo.videoInfo.getEpisodeId())
                || !mPlayStatusInfo.videoInfo.getEpisodeId().equals(item.id)) {
            LogUtil.d("SportDetailPresenter", "configurationVideoInfo episodeId update ",
                    "videoInfo = " + mPlayStatusInfo.videoInfo);
            // 30 is the page size, the same constant used for the map keys.
            mPlayStatusInfo.videoInfo = SportUtils.initPlayInfo(mDetailBean, mLastWatchItem, playIndex, playTime,
                    30, getVipId(), needSeekToHistory, isBuyedResource(), null);
        }

        mPlayStatusInfo.needPayForPlay = SportUtils.checkNeedPayForPlay(mDetailBean, isBuyedResource(), item, mPlayStatusInfo.videoInfo, isLiveRoomIsNofee());
        if (!isMatching()) {
            // 保存历史会在play status 信息更新之后进行
            configureHistoryInfo(contentDetail, mPlayStatusInfo.videoInfo, false, history);
        }
    }

    private int findIndex(String id) {
        // Returns the map key of the first item in the playing tab whose video_id matches, or 0
        // when the id is empty, the tab list is empty or nothing matches.
        LogUtil.i("SportDetailPresenter", "findIndex id=", id);
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        Iterator<Map.Entry<Integer, ResponseSportDetailBean.VideoInfoBean>> iterator = null;
        if (SportUtils.isShowCollection(IPlayingSportTab) && needCollectionPlayMap()) {
            iterator = mCollectionPlayMap.entrySet().iterator();
        } else if (SportUtils.isShowPlayback(IPlayingSportTab) && needPlaybackPlayMap()) {
            iterator = mPlaybackPlayMap.entrySet().iterator();
        }
        while (iterator != null && iterator.hasNext()) {
            Map.Entry<Integer, ResponseSportDetailBean.VideoInfoBean> entry = iterator.next();
            if (entry == null) {
                return 0;
            }
            ResponseSportDetailBean.VideoInfoBean item = entry.getValue();
            if (item != null && TextUtils.equals(item.video_id, id)) {
                return entry.getKey();
            }
        }
        return 0;
    }

    private String findPageById(String id) {
        // Page info entries are comma lists of underscore triples. The first triple whose first
        // part equals the id gives "1_" plus its second part for tab "1", or "2_" for tab "2".
        // Example: entry "a_2_x,b_2_y" with id b gives "1_2".
        String[] collectionVideoPageInfo = mDetailBean.collectionVideoPageInfo;
        LogUtil.i("SportDetailPresenter", "collectionVideoPageInfo=", collectionVideoPageInfo);
        if (collectionVideoPageInfo != null && collectionVideoPageInfo.length > 0) {
            for (String page : collectionVideoPageInfo) {
                String[] ids = page.split(",");
                if (ids.length > 0) {
                    for (int index = 0; index < ids.length; index++) {
                        String[] _id = ids[index].split("_");
                        if (_id.length == 3 && TextUtils.equals(id, _id[0])) {
                            return "1_" + _id[1];
                        }
                    }
                }
            }
        }

        String[] playbackVideoPageInfo = mDetailBean.playbackVideoPageInfo;
        LogUtil.i("SportDetailPresenter", "playbackVideoPageInfo=", playbackVideoPageInfo);
        if (playbackVideoPageInfo != null && playbackVideoPageInfo.length > 0) {
            for (String page : playbackVideoPageInfo) {
                String[] ids = page.split(",");
                if (ids.length > 0) {
                    for (int index = 0; index < ids.length; index++) {
                        String[] _id = ids[index].split("_");
                        if (_id.length == 3 && TextUtils.equals(id, _id[0])) {
                            return "2_" + _id[1];
                        }
                    }
                }
            }
        }
        return "";
    }

    private String findHistoryPage() {
        // Returns the tab and page of the history item, or an empty string without a detail,
        // history or episode id.
        if (mDetailBean == null) {
            return "";
        }
        DataHistoryInfo history = getHistoryInfo(mDetailBean.id);
        String videoId = "";
        if (history != null) {
            videoId = history.getEpisode_id();
        }
        LogUtil.i("SportDetailPresenter", "videoId=", videoId);
        if (TextUtils.isEmpty(videoId)) {
            return "";
        }
        return findPageById(videoId);
    }

    @Override
    public boolean isDetailFee() {
        // True only when the detail's isFee is 1.
        return mDetailBean != null ? mDetailBean.isFee == 1 : false;
    }

    public boolean checkNeedSeekToHistory(boolean isFee, boolean isBuyVideo) {
        // The first argument is passed in as whether the first play way is not paid.
        return (isBuyVideo || isFee) && !isMatching();
    }

    @Override
    public String getLiveRoomInfoTitle() {
        // Vendor 1011 uses the video tab title, all others the language tab title.
        if (mDetailBean != null && TextUtils.equals(mDetailBean.venderId, "1011")) {
            return mContext.getString(R.string.vod_imp_play_set_video_tab);
        }
        return mContext.getString(R.string.vod_imp_play_set_language_tab);
    }

    private boolean isMatching() {
        // State "2" is where the live list is played and history is neither read nor saved.
        return mDetailBean != null && TextUtils.equals(mDetailBean.liveState, "2");
    }

    @Override
    public void loadSportDetailDataFailed(String tabType, int currentPage, String returnTabType, boolean isNewSportId) {
        // 清理已加载tab map
        if (!isNewSportId && !TextUtils.isEmpty(returnTabType) && mLoadingDetailMap != null
                && mLoadingDetailMap.containsValue(tabType + "_" + currentPage)) {
            mLoadingDetailMap.remove(returnTabType);
        }
        
        if (mUiHandler != null) {
            mUiHandler.post(new Runnable() {
                
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(tabType)) {
                        if (!mIsShowDetail) {
                            // 详情页面首次显示
                            initHeaderView();
                        }
                    } else {
                        if (getPresenterView() != null) {
                            getPresenterView().dismissLoadingView();
                            getPresenterView().loadSportDetailDataFailed();
                        }
                    }
                }
            });
        }
    }

    public boolean isValid() {
        // Both the model and the tile are needed to build any request.
        return mSportDetailModel != null && mTileShowBean != null;
    }

    public PlayerVideoView getVodVideoView() {
        return mVodVideoView;
    }

    @Override
    public void preparedVideoInfo(ResponseSportDetailBean.VideoInfoBean videoInfoBean) {
        // Stops the current video, builds the new play info (which also updates needPayForPlay and
        // history) and sets it on the player without starting it.
        LogUtil.i("SportDetailPresenter", "preparedVideoInfo");
        if (mVodVideoView == null) {
            return;
        }
        stopPlayer(false);
        BasePlayInfo videoInfo = configurationPlayInfo(videoInfoBean);
        this.mLastWatchItem = videoInfoBean;
        preparePlayer(videoInfo);
    }

    public BasePlayInfo configurationPlayInfo(ResponseSportDetailBean.VideoInfoBean videoInfoBean) {
        // Always starts at position 0 of index 0 with no history seek, using the current play info
        // as base. The preview flag is cleared for the new item.
        int last_position = 0;
        BasePlayInfo videoInfo = SportUtils.initPlayInfo(mDetailBean, videoInfoBean, 0, last_position, 30, getVipId(), false, isBuyedResource(), mPlayStatusInfo.videoInfo);
        mPlayStatusInfo.needPayForPlay = SportUtils.checkNeedPayForPlay(mDetailBean, isBuyedResource(), videoInfoBean, videoInfo,isLiveRoomIsNofee());
        mPlayStatusInfo.isPreviewEnd = false;
        configureHistoryInfo(mDetailBean, videoInfo, false,mHistoryInfo);
        mPlayStatusInfo.videoInfo = videoInfo;
        return videoInfo;
    }

    public void preparePlayer(BasePlayInfo videoInfo) {
        // Stamps slave mode, the selected live room and page type 15017 on the info before it
        // reaches the player. A null info is still passed to the player.
        LogUtil.i("SportDetailPresenter", "preparePlayer");
        if (videoInfo != null) {
            videoInfo.setSlaveMode(isPictureInPicture);
            if (mLiveRoomInfo != null) {
                videoInfo.setLiveRoomInfo(mLiveRoomInfo);
            }
            videoInfo.setTypeCode("15017");
        }
        if (mVodVideoView == null) {
            return;
        }
        mVodVideoView.setTypeCode(getTypeCode());
        mVodVideoView.setVideoInfo(videoInfo);
    }

    public void preloadPlayer() {
        // Preload uses the play info already set on the player.
        if (mVodVideoView != null) {
            mVodVideoView.preload();
        }
    }

    public void pausePlayer() {
        // In picture-in-picture mode, nothing is paused when no list has items.
        LogUtil.i("SportDetailPresenter", "pausePlayer");
        if (isPictureInPicture) {
            if (!hasVideo() && !needShowPlayList()) {
                LogUtil.i("SportDetailPresenter", "pausePlayer  not video", "--isPictureInPicture", isPictureInPicture);
                return;
            }
        }
        if (mVodVideoView != null) {
            mVodVideoView.pause();
        }
    }

    public void startPlayer() {
        // Starts only when not already playing. The MEMC switch is turned on before start and off
        // in stopPlayer and releasePlayer. In picture-in-picture mode the volume is the shared
        // progress divided by 100, so 40 gives 0.4.
        LogUtil.i("SportDetailPresenter", "startPlayer");
        if (mVodVideoView != null && mVodVideoView.getStatus() != StatusManager.Status.PLAYING) {
            DeviceAbility.CONTROL.setMEMCSwitch(true);
            mVodVideoView.start();
        }
        if (isPictureInPicture && getVodVideoView() != null) {
            float value = ((float) VideoFrameLayoutContainer.sSecondVoiceProgress) / 100;
            LogUtil.i("SportDetailPresenter", "startPlayer, value", Float.valueOf(value));
            getVodVideoView().setVolume(value);
        }
    }

    public void resumePlayer(boolean needRestartIfExist) {
        // Checks in order: something to play, a play info, preview end or no network, then
        // payment. An unpaid item shows the pay tip in small screen. Otherwise a stopped player is
        // started, re-prepared first when asked or when its status is idle, error or unknown.
        LogUtil.i("SportDetailPresenter", "resumePlayer status=", getStatus());
        if (needshowNoPlayUi()) {
            return;
        }
        if (mPlayStatusInfo == null || mPlayStatusInfo.videoInfo == null) {
            return;
        }
        if (isPreviewComplete() || notPlayForNoNetwork()) {
            if (isPreviewComplete()) {
                handlePreviewComplete();
            }
            return;
        }
        if (!isBuyedResource() && mPlayStatusInfo.needPayForPlay) {
            if (isFullScreen()) {
                showSmallScreenVideo();
            }
            getPresenterView().showVideoNeedPayTip();
        } else if (getStatus() != StatusManager.Status.PLAYING) {
            DeviceAbility.CONTROL.setMEMCSwitch(true);
            if (playerNeedStop()) {
                return;
            }
            if (needRestartIfExist || !isNormal()) {
                LogUtil.d("SportDetailPresenter", "resumePlayer isClickPip=", isClickPip);
                // After a picture-in-picture click the play info is rebuilt from history before
                // preparing, so playback returns to the saved position.
                if (isClickPip) {
                    updatePlayPosition();
                }
                preparePlayer(mPlayStatusInfo.videoInfo);
            }
            startPlayer();
        }
    }

    private StatusManager.Status getStatus() {
        // UNKOWN when the player view is gone.
        if (mVodVideoView != null) {
            return mVodVideoView.getStatus();
        }
        return StatusManager.Status.UNKOWN;
    }

    private void handlePreviewComplete() {
        // A user who bought in the meantime clears the preview flag and playback is fixed.
        // Otherwise the complete view is shown in small screen.
        LogUtil.i("SportDetailPresenter", "isPreviewComplete is true");
        if (isBuyedResource() && mPlayStatusInfo != null) {
            mPlayStatusInfo.isPreviewEnd = false;
            LogUtil.i("SportDetailPresenter", "isPreviewComplete is true but have rights");
            fixPlayerState(true);
        } else {
            if (isFullScreen()) {
                showSmallScreenVideo();
            }
            getPresenterView().showPreviewCompleteView(false);
        }
    }

    private void updatePlayPosition() {
        // Rebuilds the play info from history so that playback returns to the saved item and
        // position. It does nothing in state "2", without history, or when the item is not in the
        // loaded lists.
        int last_episode_id = -1;
        int last_position_info = -1;
        DataHistoryInfo history = isMatching() ? null : getHistoryInfo(getContentDetail().id);
        LogUtil.d("SportDetailPresenter", "configurationVideoInfo history=", history == null ? "null" : history.toString());
        if (history == null) {
            return;
        }
        last_position_info = history.getLast_position_info();
        last_episode_id = findIndex(history.getEpisode_id());
        int last_episode_index = history.getLast_episode_index();
        ResponseSportDetailBean.VideoInfoBean videoInfoBean = findItem(last_episode_id);
        if (videoInfoBean == null) {
            return;
        }
        boolean needSeek = false;
        if (videoInfoBean != null && videoInfoBean.mPlayWays != null && videoInfoBean.mPlayWays.size() > 0) {
            final boolean previewFlag = (videoInfoBean.mPlayWays.get(0).mFee != 1);
            needSeek = checkNeedSeekToHistory(previewFlag, isBuyedResource());
        }
        mLastWatchItem = videoInfoBean;
        BasePlayInfo videoInfo = SportUtils.initPlayInfo(mDetailBean, videoInfoBean, last_episode_index, last_position_info, 30, getVipId(), needSeek, isBuyedResource(), mPlayStatusInfo.videoInfo);
        mPlayStatusInfo.videoInfo = videoInfo;
    }

    // Picks the item at the given index from the collection or playback list of the playing tab,
    // falling back to the first item; in live state "2" the first item of the live play map is used.
    private ResponseSportDetailBean.VideoInfoBean findItem(int index) {
        // The fallback to key 0 also moves the tab index to 0, so the highlight and history follow
        // the item actually returned.
        if (!TextUtils.equals(mCurLiveStatus, "2")) {
            ResponseSportDetailBean.VideoInfoBean videoInfoBean;
            if (SportUtils.isShowCollection(IPlayingSportTab) && needCollectionPlayMap()) {
                videoInfoBean = getCollectionMap().get(index);
                mCollextionIndex = index;
                if (videoInfoBean == null) {
                    videoInfoBean = mCollectionPlayMap.get(0);
                    mCollextionIndex = 0;
                }
            } else if (SportUtils.isShowPlayback(IPlayingSportTab) && needPlaybackPlayMap()) {
                videoInfoBean = getPlaybackMap().get(index);
                mPlaybackIndex = index;
                if (videoInfoBean == null) {
                    videoInfoBean = mPlaybackPlayMap.get(0);
                    mPlaybackIndex = 0;
                }
            } else {
                return null;
            }
            return videoInfoBean;
        }
        if (mPlayMap != null && mPlayMap.size() > 0) {
            return mPlayMap.get(0);
        }
        return null;
    }

    private boolean isNormal() {
        // False for idle, error and unknown, and when the player view is gone.
        return mVodVideoView != null && mVodVideoView.getStatus() != StatusManager.Status.IDLE && mVodVideoView.getStatus() != StatusManager.Status.ERROR && mVodVideoView.getStatus() != StatusManager.Status.UNKOWN;
    }

    public void stopPlayer(boolean isOutPage) {
        // Stops without releasing, so preparePlayer and startPlayer can reuse the view.
        LogUtil.i("SportDetailPresenter", "stopPlayer");
        if (mVodVideoView != null) {
            DeviceAbility.CONTROL.setMEMCSwitch(false);
            mVodVideoView.stopPlayer(false);
        }
    }

    public void releasePlayer() {
        // In picture-in-picture mode the player is kept when no list has items.
        LogUtil.i("SportDetailPresenter", "releasePlayer");
        if (isPictureInPicture) {
            if (!hasVideo() && !needShowPlayList()) {
                LogUtil.i("SportDetailPresenter", "releasePlayer  not video", "--isPictureInPicture", isPictureInPicture);
                return;
            }
        }
        if (mVodVideoView != null) {
            DeviceAbility.CONTROL.setMEMCSwitch(false);
            mVodVideoView.stop();
            mVodVideoView.release();
        }
    }

    public void setClickPip(boolean isClickPip) {
        LogUtil.d("SportDetailPresenter", "setClickPip isClickPip=", isClickPip);
        this.isClickPip = isClickPip;
    }

    public boolean isSupportCrossVip() {
        return mDetailBean != null && mDetailBean.supportCrossVip == 1;
    }

    public void updateLiveRoom(LiveRoomInfo videoInfoBean) {
        // Also stores the room in the shared picture-in-picture state, so a picture-in-picture
        // page created later picks it up in loadSportDetailData.
        this.mLiveRoomInfo = videoInfoBean;
        PictureInPictureModelManager.sLiveRoomInfo = videoInfoBean;
    }

    public void handlePlayError(ErrorInfo errorInfo, String title, String tip, boolean isFreeSource) {
        // Stops playback and sets isPlayError, so the next full-screen request restarts the
        // player. It then shows the error tip and returns to small screen.
        if (getPresenterView() == null) {
            return;
        }
        stopPlayer(true);
        LogUtil.i("SportDetailPresenter", "handlePlayError mPlayStatusInfo.isPlayError=", mPlayStatusInfo.isPlayError);
        mPlayStatusInfo.isPlayError = true;
        getPresenterView().showPlayErrorTip(title, tip);
        if (isFullScreen()) {
            showSmallScreenVideo();
        }
    }

    public void fixPlayerState(boolean stopIfCantStart) {
        // Resumes with a forced re-prepare when nothing blocks playback. Otherwise it stops only
        // when asked to.
        boolean playerCanStart = !playerNeedStop();
        LogUtil.i("SportDetailPresenter", "fixPlayerState playerCanStart = ", playerCanStart);
        if (playerCanStart) {
            resumePlayer(true);
        } else {
            if (stopIfCantStart) {
                stopPlayer(false);
            }
        }
    }

    @Override
    public void loadDynamicSportDetailSuccess(DynamicDetailResp dynamicDetailBean) {
        // A changed liveState queues message 3 at once to reload the full detail and updates the
        // stored state; a change to "4" also scrolls to the top. The next poll is queued after the
        // update.
        if (getPresenterView() != null) {
            getPresenterView().updateCompetitionInfo(dynamicDetailBean);
            if (dynamicDetailBean != null && dynamicDetailBean.dynamicInfo != null && mDetailBean != null) {
                DynamicDetailResp.DynamicInfo dynamicInfo = dynamicDetailBean.dynamicInfo;
                LogUtil.i("SportDetailPresenter", "loadDynamicSportDetailSuccess mCurLiveStatus:", mCurLiveStatus, "liveState:", dynamicInfo.liveState);
                if (!TextUtils.isEmpty(mCurLiveStatus) && !mCurLiveStatus.equals(dynamicInfo.liveState)) {
                    if (mUiHandler.hasMessages(3)) {
                        mUiHandler.removeMessages(3);
                    }
                    mUiHandler.sendEmptyMessage(3);
                    mDetailBean.liveState = dynamicInfo.liveState;
                    mCurLiveStatus = mDetailBean.liveState;
                    if ("4".equals(mCurLiveStatus)) {
                        getPresenterView().scrollToTop();
                    }

                }
            }
            loopCompetition(needLoop());
        }
    }

    @Override
    public void loadDynamicSportDetailFail() {
        // A failed poll still queues the next one while in state "2".
        loopCompetition(needLoop());
    }

    @Override
    public void setLastFocusView(View view) {
        if (getPresenterView() != null) {
            getPresenterView().setLastFocusView(view);
        }
    }

    @Override
    public void reportShowLog(String pid) {
        if (getPresenterView() != null) {
            getPresenterView().reportShowLog(pid);
        }
    }

    @Override
    public void onSportRecommendResponse(List<ColumnShowBean> columnShowBeans, List<TemplateData> templateList, String meta) {
        // mMeta is updated even when the response has no columns, so the paging state stays
        // current.
        this.mMeta = meta;
        LogUtil.d("SportDetailPresenter", " onSportRecommendResponse ", mMeta);
        if (columnShowBeans == null || columnShowBeans.isEmpty()) {
            return;
        }
        ISportDetailContract.ISportDetailView iSportDetailView = getPresenterView();
        if (iSportDetailView != null) {
            iSportDetailView.updateRecommendData(columnShowBeans, templateList);
        }
    }

    @Override
    public boolean dataIsOk() {
        // Only the presence of the detail is checked.
        return mDetailBean != null;
    }

    @Override
    public String getContentDetailType() {
        return getTypeCode();
    }

    @Override
    public String getTypeCode() {
        return mTileShowBean != null ? mTileShowBean.getTypeCode() : "";
    }

    @Override
    public void onLiveRoomInfoUpdate(ILiveRoomController controller, List<LiveRoomInfo> liveRoomInfos) {
        if (getPresenterView() != null) {
            getPresenterView().onLiveRoomInfoUpdate(controller, liveRoomInfos);
        }
    }

    @Override
    public void onLiveRoomSelected(ILiveRoomController controller, LiveRoomInfo selectRoom) {
        // The error flag is cleared only for a real selection with a controller.
        if (getPresenterView() != null) {
            if (selectRoom != null && controller != null && mPlayStatusInfo != null) {
                mPlayStatusInfo.isPlayError = false;
            }
            getPresenterView().onLiveRoomSelected(controller, selectRoom);
        }
    }

    @Override
    public boolean isSeries() {
        // Series-style playback exists whenever either tab has items.
        return needShowPlayList();
    }

    @Override
    public boolean isPreviewComplete() {
        return mPlayStatusInfo.isPreviewEnd;
    }

    @Override
    public boolean currentVideoNeedPayForPlay() {
        return isNeedPayForPlay();
    }

    @Override
    public boolean currentVideoPlayError() {
        return mPlayStatusInfo == null ? false : mPlayStatusInfo.isPlayError;
    }

    @Override
    public ResponseSportDetailBean.VideoInfoBean getNextVideoInfo() {
        // At the last item of a tab it moves to item 0 of the other tab when that has items,
        // switching IPlayingSportTab and the view tab; otherwise it wraps to item 0 of the same
        // tab. Example: tab "1" with 3 items at index 2 and a non-empty tab "2" give tab "2" index
        // 0. An empty playing tab gives null.
        ResponseSportDetailBean.VideoInfoBean nextVideoInfo = null;
        if (SportUtils.isShowCollection(IPlayingSportTab)) {
            if (needCollectionPlayMap()) {
                if (mCollextionIndex == mCollectionPlayMap.size() - 1) {
                    if (needPlaybackPlayMap()) {
                        mPlaybackIndex = 0;
                        mCollextionIndex = -1;
                        IPlayingSportTab = "2";
                        if (getPresenterView() != null) {
                            getPresenterView().selectTabType(3, false);
                            getPresenterView().updatePlayIndex(mCollextionIndex, "1");
                        }
                        nextVideoInfo = mPlaybackPlayMap.get(mPlaybackIndex);
                    } else {
                        mCollextionIndex = 0;
                        nextVideoInfo = mCollectionPlayMap.get(0);
                    }
                } else {
                    nextVideoInfo = mCollectionPlayMap.get(++mCollextionIndex);
                }
            }
        } else if (SportUtils.isShowPlayback(IPlayingSportTab)) {
            if (needPlaybackPlayMap()) {
                if (mPlaybackIndex == mPlaybackPlayMap.size() - 1) {
                    if (needCollectionPlayMap()) {
                        mCollextionIndex = 0;
                        mPlaybackIndex = -1;
                        IPlayingSportTab = "1";
                        if (getPresenterView() != null) {
                            getPresenterView().selectTabType(2, false);
                            getPresenterView().updatePlayIndex(mPlaybackIndex, "2");
                        }
                        nextVideoInfo = mCollectionPlayMap.get(mCollextionIndex);
                    } else {
                        mPlaybackIndex = 0;
                        nextVideoInfo = mPlaybackPlayMap.get(0);
                    }
                } else {
                    nextVideoInfo = mPlaybackPlayMap.get(++mPlaybackIndex);
                }
            }
        }
        return nextVideoInfo;
    }

    @Override
    public void querySinglePaySuccess(boolean isPlayEndUrl, SinglePriceInfoResponse priceInfo) {
        // Uses the first goods price entry; a missing entry takes the fail path. The progress
        // dialog is closed and isPaying cleared afterwards whenever the response is non-null.
        if (priceInfo == null) {
            querySinglePayFail(isPlayEndUrl, 1, "priceInfo == null");
            return;
        }
        List<FeeDetailBean> feeDetailList = priceInfo.getGoodsPriceList();
        if (feeDetailList != null && feeDetailList.size() > 0) {
            FeeDetailBean feeDetailBean = feeDetailList.get(0);
            if (feeDetailBean != null) {
                updateSingleData(feeDetailBean, priceInfo);
            } else {
                querySinglePayFail(isPlayEndUrl, -1, "feeDetailBean == null");
            }
        } else {
            querySinglePayFail(isPlayEndUrl, -1, "goodsPriceList size <= 0");
        }
        getPresenterView().dismissProgressDialog();
        if (mPlayStatusInfo != null) {
            if (mPlayStatusInfo.isPaying) {
                mPlayStatusInfo.isPaying = false;
            }
        }
    }

    private void updateSingleData(FeeDetailBean mFeeDetailBean, SinglePriceInfoResponse mSinglePriceInfoResponse) {
        // In full screen the price view update is deferred: isUpdatingSinglePayData stays true
        // until updateSingleDataMediumSize applies it.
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
        // Applies a price update held back while in full screen, once, on single or point pages.
        if (isSingleOrPointDetail() && getPresenterView() != null && isUpdatingSinglePayData) {
            isUpdatingSinglePayData = false;
            getPresenterView().updateSinglePrice(mSinglePriceInfoResponse);
        }
    }

    @Override
    public void querySinglePayFail(boolean isClearWebViewCache, int code, String eid) {
        // With the first flag set, the price query is retried once after 500 ms with the flag
        // cleared, so a second failure does not retry again. The default price is shown meanwhile.
        if (getPresenterView() != null) {
            getPresenterView().dismissProgressDialog();
        }
        if (isClearWebViewCache) {
            mUiHandler.postDelayed(() -> requestSinglePrice(false), 500);
        }
        if (getPresenterView() != null) {
            getPresenterView().updateSingleDefaultPrice();
        }
        reportPayFailed("", eid, "GET_SINGLE_PRICE_FAIL-isFirst-" + isClearWebViewCache, "", "");
    }

    @Override
    public void loopCompetition(boolean isLoop) {
        // Keeps at most one poll message queued. With isLoop the next poll runs after
        // DEFAULT_REFRESH_TIME.
        if (mUiHandler.hasMessages(2)){
            mUiHandler.removeMessages(2);
        }
        if (isLoop){
            mUiHandler.sendEmptyMessageDelayed(2,DEFAULT_REFRESH_TIME);
        }
    }

    @Override
    public boolean needLoop() {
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
        // Index "0" is the player button and is skipped when payment is needed or nothing can
        // play. "5" and "6" map to the QR and data element ids. Other indexes report with element
        // id -1 and no element view.
        if (mTileShowBean == null || mDetailBean == null) {
            return;
        }
        String eventId = "-1";
        if (TextUtils.equals(index, "0")) { //点击播放器按钮上报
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
        VodLogReporterV2.report203000(builder.build());
        LogReportManager.getInstance(mContext).reportButtonWithBg_203000(Product.VOD,
                objectId, eleDesc, mTileShowBean.getTypeCode(), String.valueOf(mTileShowBean.getId()),
                "-1","-1", "1",getPreviousRecInfo(),LogStringUtils.getDefaultStr(getBackgGroundPic()),null,null);
    }

    private String format(String obj) {
        // Empty strings are reported as "-1".
        return TextUtils.isEmpty(obj) ? "-1": obj;
    }

    @Override
    public void reportBtnEvent(View view, String eleDesc, String index) {
        reportMatchDetailBtnEvent(view, eleDesc, "9900", index);
    }

    @Override
    public void loadAppointStatus(boolean result) {
        // When the lookup came from an appointment request and no appointment exists, the QR
        // download follows. Otherwise the header shows the state and the appointment data is
        // reset.
        LogUtil.i("SportDetailPresenter", "loadAppointStatus  " + "--isQueryAppointQr--", isQueryAppointQr, "--result--", result);
        isAppoint = result;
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
        return mDetailBean != null && mCollectionPlayMap != null && mCollectionPlayMap.size() > 0;
    }

    @Override
    public boolean needPlaybackPlayMap() {
        return mDetailBean != null && mPlaybackPlayMap != null && mPlaybackPlayMap.size() > 0;
    }

    @Override
    public void deletedAppoint(boolean result) {
        // A successful delete means no appointment; a failed one keeps it.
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
        // A usable QR value is stored as mOpenId and the appointment is toggled with it. Without
        // one, a pending request opens the appointment page.
        if (!TextUtils.isEmpty(qrCodeUrl) && !"null".equals(qrCodeUrl)) {
            mOpenId = qrCodeUrl;
            isShowAppointQr = true;
        } else {
            isShowAppointQr = false;
        }
        LogUtil.i("SportDetailPresenter", "downAppoint  isShowAppointQr--", isShowAppointQr, "--isQueryAppointQr--", isQueryAppointQr);
        getPresenterView().dismissProgressDialog();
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
        // The toast appears only inside the appointment page flow; the flow flags are reset
        // afterwards.
        isAppoint = result;
        getPresenterView().updateHeaderAppoint(isAppoint);
        LogUtil.i("SportDetailPresenter", "updateAppoint  --result--", result);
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
        // Always four lines; the second depends on whether any tab list has items.
        List<String> list = new ArrayList<>();
        list.add(mContext.getString(R.string.vod_imp_player_header_down_tip1));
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

    public void onGlobalResourcesChanged(boolean isBuy) {
        // Writes the bought flag into the play info and recomputes pay need and VIP data. On a
        // purchase it also clears isPaying, refreshes the buy button and the date, and restarts a
        // stopped player.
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
        // Paid package pages show the VIP expiry and single or point pages the single validity.
        // Free package pages show nothing.
        if (!isSingleOrPointDetail() && isDetailFee()) {
            getPresenterView().updatePackageDateView(getPackageDate());
        } else if (isSingleOrPointDetail()) {
            getPresenterView().updateSingleDateView(getPackageDate());
        }
    }

    private void hidePackageDateView() {
        // Mirrors updatePackageDateView; single or point pages also reset the buy button.
        if (!isSingleOrPointDetail() && isDetailFee()) {
            getPresenterView().updatePackageDateView("");
        } else if (isSingleOrPointDetail()) {
            getPresenterView().updateBuyButtonStatus(false);
            getPresenterView().hideSingleValidityDate();
        }
    }


    @Override
    public void handleDetailSmallVideoScrolling() {
        // The player view is refreshed only after its first frame or while an ad plays.
        if (isVideoFirstFrameStarted() || isPlayingAd()) {
            mVodVideoView.refresh();
        }
    }

    @Override
    public void onDetailSmallVideoViewPause() {
        // A started video that is not an ad is paused so it can resume. Before the first frame or
        // during an ad it is stopped instead.
        boolean isFirstFrameStarted = isVideoFirstFrameStarted();
        boolean isPlayingAd = isPlayingAd();
        LogUtil.i("SportDetailPresenter", " , isVideoFirstFrameStarted = ", isFirstFrameStarted, ", isPlayingAd = ", isPlayingAd);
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
        // Requires the first frame, no ad, and a status other than unknown or idle.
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
        // A null result keeps the previous list.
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
        // "-1" when there is no tile, no log info or an empty rec info.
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
        return "-1";
    }

    @Override
    public String getId() {
        if (mTileShowBean == null) {
            return "";
        }
        return String.valueOf(mTileShowBean.getId());
    }

    @Override
    public MarketCouponInfo.DataInfo getPayStrategy(int triggerLocation) {
        // Returns the first strategy with product code "1", a matching package VIP id or VIP id,
        // and the given trigger point. Null when none matches.
        if (mMarketCouponInfo != null && !CollectionUtils.isEmpty(mMarketCouponInfo.data)) {
            for (MarketCouponInfo.DataInfo dataInfo : mMarketCouponInfo.data) {
                if (isCurrentValidStrategy(dataInfo) && dataInfo.triggerPoint == triggerLocation) {
                    return dataInfo;
                }
            }
        }

        return null;
    }

    private boolean isCurrentValidStrategy(MarketCouponInfo.DataInfo strategy) {
        // A strategy matches this page by either its VIP code or its resource id.
        if (strategy != null) {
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
        // Single or point pages report type 98111 with the tile id, packages 1010 with the pay
        // data's resource id. The common params use the trigger-point 4 strategy.
        String previousId = "-1";
        if (mDetailBean != null) {
            previousId = mDetailBean.id;
        }
        String resourceId = "-1";
        boolean isSinglePay = isSingleOrPointDetail();
        String payType = "";
        if (isSinglePay) {
            payType = "98111";
            resourceId = getId();
        } else {
            payType = "1010";
            VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
            if (vipPayDataInfo != null) {
                resourceId = String.valueOf(vipPayDataInfo.mResourceId);
            }
        }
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

    @Override
    public String getPayEntryParams(int priceScene, String clickArea) {
        return this.getPayEntryParams(priceScene, clickArea, -1);
    }

    @Override
    public String getPayEntryParams(int priceScene, String clickArea, int payEntryType) {
        // Looks up the strategy for the price scene; without one, cashier form 0 and empty ids are
        // used.
        MarketCouponInfo.DataInfo dataInfo = this.getPayStrategy(priceScene);
        if (dataInfo == null) {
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
        // Object id and type are the tile id and 98111 on single or point pages unless
        // payEntryType is 5; otherwise they are the pay data's resource id and 1010. The variable
        // backgroundUrl holds getId() and is sent as both page id arguments.
        String resourceId;
        String buyed;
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
            isSingleOrPointDetail();
            paramsObject.put("cashierForm", cashierForm);
            if (cashierForm == 1) {
                paramsObject.put("halfScreenUserPackage", userPackage);
                paramsObject.put("halfScreenStrategyId", strategyId);
            }
            VipPayDataInfo dataInfo = getVipPayDataInfo();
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
            common_params = "-1";
        }

        return common_params;
    }

    @Override
    public void sportDetailClickReport(String clickArea) {
        // Reports with cashier form 0 and price scene -1 passed on as payEntryType.
        this.sportDetailClickReport(-1, clickArea);
    }

    @Override
    public void sportDetailClickReport(int priceScene, String clickArea) {
        // The price scene is passed on as payEntryType, so scene 5 reports type 1010 even on
        // single pages.
        this.sportDetailClickReport(clickArea, 0, "", "", priceScene);
    }

    @Override
    public void sportDetailClickReport(String clickArea, int priceScene) {
        // With a strategy for the scene its fields are used; otherwise it falls back to the plain
        // click report.
        MarketCouponInfo.DataInfo dataInfo = this.getPayStrategy(priceScene);
        if (dataInfo != null) {
            this.sportDetailClickReport(clickArea, dataInfo.cashierForm, dataInfo.userPackages, String.valueOf(dataInfo.id));
        } else {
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

        // Single or point pages report the tile id with type 98111, packages the pay data's
        // resource id with type 1010.
        String objectType = singleDetail ? "98111" : "1010";
        String objectId = singleDetail ? VodLogReportUtils.formatString(backgroundUrl) : VodLogReportUtils.formatString(resourceId);

        // Scene 5 reports the pay data's resource id with type 1010 even on single pages.
        if (payEntryType == 5) {
            objectType = "1010";
            objectId = VodLogReportUtils.formatString(resourceId);
        }

        String getCommonParams = getPayCommonParams(cashierForm, userPackages, strategyId);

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

        VodLogReporterV2.report290000(builder.build());

        // The business report does not apply the scene-5 override, so its object fields follow the
        // page type only.
        JuLogReporter juLogReporter = LogReportManager.getInstance().getReporter();
        if (juLogReporter != null) {
            ReportInfo rptInfo = new ReportInfo(String.valueOf(203000));
            rptInfo.curpagetype = "98128";
            rptInfo.curpageid = VodLogReportUtils.formatString(backgroundUrl);
            rptInfo.parenttype = "15017";
            rptInfo.parentid = VodLogReportUtils.formatString(backgroundUrl);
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
        // False without a detail.
        if (mDetailBean != null) {
            return mDetailBean.isMultiVip;
        }
        return false;
    }

    @Override
    public boolean needShowVipButtonFromTile() {
        // True when either the package VIP id or the VIP id is non-empty and not "null".
        String vipId = getVipId();
        String packageVipId = getPackageVipId();
        LogUtil.i("SportDetailPresenter", "needShowVipButtonFromTile isSingleFromTile packageVipId=", packageVipId, ", vipId=", vipId);
        return (!TextUtils.isEmpty(packageVipId) && !TextUtils.equals("null", packageVipId)) || (!TextUtils.isEmpty(vipId) && !TextUtils.equals("null", vipId));
    }

    @Override
    public String getBackgGroundPic() {
        // Empty without a detail or its background info.
        if (mDetailBean != null && mDetailBean.backgroundInfo != null) {
            return mDetailBean.backgroundInfo.bigIpBgImageTopLeft;
        }
        return "";
    }

    public String getVenderId() {
        // Same value as getVendorId, exposed publicly.
        if (this.mDetailBean != null) {
            return this.mDetailBean.venderId;
        }
        return "";
    }

    @Override
    public void miguBindComplete() {
        // Re-evaluates pay need and replays after the account binding, then closes the dialog if
        // it is still showing.
        initPayForPlay();
        readyToPlay();
        if (mMiGuBindDialog != null && mMiGuBindDialog.isShowing()) {
            mMiGuBindDialog.safeDismiss();
        }
    }

    @Override
    public boolean isNeedPayForPlay() {
        // False when no play status exists.
        if (mPlayStatusInfo != null) {
            return mPlayStatusInfo.needPayForPlay;
        }
        return false;
    }

    @Override
    public void setLiveRoomLevel(int level) {
        // Level 0 or a bought detail clears needPayForPlay. Level 2 without a purchase sets it,
        // and other levels leave it unchanged.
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
        // After a successful widget load, recommendations are requested with titles and without
        // clearing. After a failure the title follows the detail setting and old rows are cleared.
        loadSportRecommend(success ? true : isShowTitle(), !success);
    }

    private void updateSportTabIndex() {
        // Only pages with tab lists highlight an index, taken from the playing tab.
        if (getPresenterView() != null && needShowTabType()) {
            if (SportUtils.isShowCollection(IPlayingSportTab)) {
                getPresenterView().updatePlayIndex(mCollextionIndex, IPlayingSportTab);
            } else if (SportUtils.isShowPlayback(IPlayingSportTab)) {
                getPresenterView().updatePlayIndex(mPlaybackIndex, IPlayingSportTab);
            }
        }
    }

    public boolean needShowTabType() {
        // True when either tab total is positive.
        return mDetailBean != null && (mDetailBean.collectionVideoTotal > 0 || mDetailBean.playbackVideoTotal > 0);
    }

    public boolean isShowTitle() {
        // True only when showRecColumnTitle is 1.
        return mDetailBean != null && mDetailBean.showRecColumnTitle == 1;
    }

    public SmartImageResponse buildSmartImageResponse(long taskId) {
        // Returns null when the player has no info. The position goes from milliseconds to whole
        // seconds, and the 1-based index comes from the playing tab. When that gives empty or "0",
        // the series index from the play info is used; example: tab index 4 gives "5", while -1
        // gives "0" and falls back.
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
        response.videoId = TextUtils.isEmpty(basePlayInfo.getmVideoId()) ? basePlayInfo.getEpisodeId() : basePlayInfo.getmVideoId();
        response.episodeId = basePlayInfo.getEpisodeId();
        response.currentTime = basePlayInfo.getPosition() / 1000;
        if (SportUtils.isShowCollection(IPlayingSportTab)) {
            response.index = String.valueOf(mCollextionIndex + 1);
        } else if (SportUtils.isShowPlayback(IPlayingSportTab)) {
            response.index = String.valueOf(mPlaybackIndex + 1);
        }
        if (TextUtils.isEmpty(response.index) || TextUtils.equals(response.index, "0")) {
            response.index = ContentDetailUtils.getSeriesIndex(basePlayInfo);
        }
        return response;
    }

    private boolean needSendImageResponse() {
        // Image requests are answered only in full screen with a started, non-ad, non-idle player.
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
        // Scene 5 always reports type 1010, even on single pages.
        return isSingleOrPointDetail && (priceScene != 5) ? "98111" : "1010";
    }

    @Override
    public ScreenFullBottomCallListener getBottomCallListener() {
        // Sport pages supply no bottom bar listener; callers receive null.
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
        // Sport pages always allow the small player inside the detail page.
        return true;
    }

    @Override
    public void onPriceBack(int cash) {

    }

    @Override
    public void loadSportMatchDetail(SportMatchDetailResp resp) {

    }
}
