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

    private PlayerVideoView mVodVideoView;
    private SportDetailHeadBean mSportDetailHeadBean;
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

    private List<ColumnShowBean> mPipRecomList;
    /**
     * 详情数据回调
     */
    private DataRequestCallback<ResponseSportDetailBean> mDetailCallback;
    /**
     * 付费策略数据回调
     */
    private DataRequestCallback<MarketCouponInfo> mPayStrategyCallback;
    private MarketCouponInfo mMarketCouponInfo;

    protected FeeDetailBean mFeeDetailBean;
    protected DataHistoryInfo mHistoryInfo;
    protected LiveRoomInfo mLiveRoomInfo;
    protected SinglePriceInfoResponse mSinglePriceInfoResponse;
    protected VipPayDataInfo mVipPayDataInfo;

    /**
     * -1 means no item has been chosen in that tab yet.
     */
    private int mCollextionIndex = -1;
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
    private TileShowBean mTileShowBean;

    /**显示来源*/
    private int mShowSource;
    /**关联App用户的openId*/
    private String mOpenId;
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

    private final ScreenFullBottomDataInfo mScreenFullBottomDataInfo = new ScreenFullBottomDataInfo();
    /**
     * 当前权益（是否已购买）状态
     */
    private boolean mRightsState = false;

    /**
     * 当前线路名称
     */
    private String mCurSourceName = "";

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
        // No originating view, and -1 as the pay position.
        changeToFullScreenPlay(null, -1);
    }

    /**
     * 切换为全屏播放
     */
    @Override
    public void changeToFullScreenPlay(View view, int needPayPosition) {
        if (showNoPlayItemTip()) return;
        LogUtil.i(TAG, "changeToFullScreenPlay status=", mVodVideoView.getStatus());
        //初始化是否要付费
        initPayForPlay();
        // Does nothing when already in full screen or when no view is attached.
        if (getPresenterView() != null && !isFullScreen()) {

            // Playback goes full screen only when no payment is needed and there is something to
            // play. Otherwise a toast is shown and the pay flow starts with entry type 3.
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
        if (mPlayStatusInfo != null && mLastWatchItem != null && mPlayStatusInfo.videoInfo != null
                && mDetailBean != null) {
            mPlayStatusInfo.needPayForPlay = SportUtils.checkNeedPayForPlay(mDetailBean, isBuyedResource(),
                    mLastWatchItem, mPlayStatusInfo.videoInfo, isLiveRoomIsNofee());
        }
    }

    @Override
    public boolean isNeedForPay(final ResponseSportDetailBean.VideoInfoBean bean) {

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

        // Prepares and starts the player again for any status other than PLAYING. Does nothing
        // when mPlayStatusInfo is null.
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
        // mPlayMap alone decides this; the collection and playback maps are not counted.
        return mPlayMap != null && mPlayMap.size() > 0;
    }

    /**
     *  全屏显示视频
     */
    @Override
    public void showFullScreenVideo() {
        recordFocusView();
        LogUtil.i(TAG, "showFullScreenVideo isPlayError=", mPlayStatusInfo.isPlayError,
                "isNormal=", isNormal(), "  mPlayStatusInfo.isPreviewEnd ", mPlayStatusInfo.isPreviewEnd);
        // After an error or an abnormal state, the error flag is cleared. A finished preview
        // rewinds to position 0, and playback is restarted before the view switches to full
        // screen.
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
     * Main-looper handler, so both messages run on the UI thread. A live-status tick drops any
     * queued copies of itself, so a burst of ticks leads to one dynamic reload. It reloads only
     * while needLoop() holds. A live-data tick clears mPlayMap only when a view is attached, but
     * always reloads the sport detail.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.i(TAG, "handleMessage msg.what = ", msg.what);
            switch (msg.what) {
                case MSG_UI_ON_LIVE_STATUS_CHANGE:
                    if (mUiHandler.hasMessages(MSG_UI_ON_LIVE_STATUS_CHANGE)) {
                        mUiHandler.removeMessages(MSG_UI_ON_LIVE_STATUS_CHANGE);
                    }
                    if (needLoop()) {
                        //刷新动态数据
                        loadDynamicDetail();
                    }
                    break;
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

        // Registered with High priority among the network callbacks.
        @Override
        public NetworkUtil.CallbackPriority getPriority() {
            return NetworkUtil.CallbackPriority.High;
        }
    };

    private boolean mNotPlayForNoNetwork;

    /**
     * 登录状态
     */
    private boolean mLoginState;

    /**
     * 权益变化监听器
     */
    private final IRightsChangeListener mRightsListener = new IRightsChangeListener() {
        @Override
        public void onChange() {
            boolean nowState = AccountManage.getInstance().isHiLogined();
            boolean isLoginChange = mLoginState != nowState;

            // 处理购买状态或用户登录状态变化
            if (mRightsState != isDetailBuyed() || isLoginChange) {
                LogUtil.i(TAG, "IRightsChangeListener|onChange isLoginChange \uff1a", isLoginChange);
                mLoginState = nowState;
                mRightsState = isDetailBuyed();
                // Full-event details reload the pay strategy. Single-match details ask for the
                // price only while not bought.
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

        @Override
        public void onChange() {
            // One-shot listener: it unregisters itself first, so only the first rights change
            // after a purchase attempt is handled.
            RightsManage.getInstance().unregisterRightsChangeListener(mRightChangeListener);
            //绑定SDK 场次
            VideoUtil.rebindSdk();
            //播放支付购买成功
            boolean buyed = isBuyedResource();
            // For single or point details only success is handled here. A failed or cancelled
            // purchase leaves the status as it was.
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
            IThirdAccountService mThirdAccountService = VodApiImp.getsThirdAccountService();
            if (mThirdAccountService != null) {
                // The third-party SDK is rebound even when no video view or video info exists. The
                // report is sent only when both are present.
                mThirdAccountService.bindThirdSdk();
            }
            if (mVodVideoView == null) {
                return;
            }
            BasePlayInfo data = mVodVideoView.getVideoInfo();
            if (data == null) return;
            Map<String, String> playInfoMap = PlayRelateUtils.getVideoLogInfo(data).toMap();
            playInfoMap.put("buytype", String.valueOf(data.getBuyType()));
            // Entries from the callback map are added after buytype, so a key of the same name in
            // that map replaces it.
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
            // A reply is sent only when needSendImageResponse() allows it. taskId is carried into
            // the response so it can be matched to the request.
            if (!needSendImageResponse()) {
                LogUtil.d(TAG, "onReceiveSmartImageRequest: needSendImageResponse false");
                return;
            }
            SmartImageResponse response = buildSmartImageResponse(taskId);
            LogUtil.d(TAG, "onReceiveSmartImageRequest: prepare send");
            SmartImageMessageManager.getInstance().sendImageResponse(response);
        }
    };

    private long mCreateTime;


    /**
     * tileShowBean must not be null, because its jump params are read at once. The network and
     * rights listeners are registered here.
     */
    public SportDetailPresenter(Context context, ISportDetailContract.ISportDetailView view, TileShowBean tileShowBean,
                                boolean isPictureInPicture) {
        super(context, view);
        this.isPictureInPicture = isPictureInPicture;
        mTileShowBean = tileShowBean;
        mIntentFromWhere = tileShowBean.getJumpParams();
        // Records whether playback was held back for lack of network at creation time; the network
        // listener clears it on the first connected event.
        mNotPlayForNoNetwork = !NetworkUtil.isNetConnected();
        NetworkUtil.registerNetworkChanged(mNetworkListener);
        // The login baseline is taken before the rights listener is registered, so the listener's
        // first comparison has a value to compare against. mRightsState starts false, so the first
        // change on an already-bought detail still triggers a refresh.
        mLoginState = AccountManage.getInstance().isHiLogined();
        RightsManage.getInstance().registerRightsChangeListener(mRightsListener);

        // Creation time comes from SystemTimeBean rather than the device clock.
        mCreateTime = SystemTimeBean.Helper.currentTimeMillis();
    }
}
