/*
 * Coordinates a content-detail screen around one PlayerVideoView: preload, prepare, start, pause,
 * resume, stop and release calls move a numeric view state among -1, 1, 2, 3 and 0, and language,
 * speed, log data and a one-shot post-login play info are copied into the play info before
 * playback. Messages go to a main-thread handler, which keeps four codes for itself and passes the
 * rest to handleUiMessage, and optionally to a background HandlerThread whose messages go to
 * handleTaskMessage. A connectivity receiver registered in the constructor and a rights-change
 * listener that a subclass registers both feed abstract hooks, and onDestroy undoes both before
 * stopping the thread and clearing both queues. Star-position sidebar data is requested per video,
 * cached by video id in one of two maps chosen by the request's scene code, and pushed into the
 * player; floating ads, login intents and exception or click reports round out the shared
 * behaviour.
 */
package com.ju.component.common.shortvideo.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.middleware.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.customizedImp.music.MusicHelper;
import com.ju.component.common.membership.GlobalConstant;
import com.ju.component.common.shortvideo.bean.SingleDetailRelatedPackageInfo;
import com.ju.component.common.shortvideo.entity.DetailPlayStatusInfo;
import com.ju.component.common.shortvideo.entity.JustSeeHimRequestParam;
import com.ju.component.common.shortvideo.entity.VideoDetailViewState;
import com.ju.component.common.shortvideo.listener.ContentDetailContract;
import com.ju.component.common.shortvideo.listener.IContentDetailView;
import com.ju.component.common.shortvideo.module.VideoDetailAdvertCallback;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.PlayRelateUtils;
import com.ju.component.common.shortvideo.util.PlayerBasicUtil;
import com.ju.component.common.shortvideo.util.VideoUtil;
import com.ju.component.common.vip.account.RightsAssistantUtil;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.device.ability.DeviceAbility;
import com.ju.device.ability.LinkTvSystemProperties;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.floatad.FloatAdListener;
import com.ju.lib.adhelper.floatad.FloatAdManager;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.loginfo.juui_exception.BStaExNoBugCanViewLogInfo;
import com.ju.loginfo.juui_exception.EduDePgEnterFailLogInfo;
import com.ju.loginfo.juui_exception.RightsStabilityRateLogInfo;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.middleware.api.service.account.IThirdAccountService;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.TileDetail;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.playbottomview.interfaces.ScreenFullBottomCallListener;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.video.MediaParser;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.VideoInfo;
import com.ju.uibase.base.IBasePresenterView;
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.account.constract.ISignListener;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.util.SystemTime;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every listener role listed here is served by this one object; getBottomCallListener returns
 * this, and many interface methods below have empty or constant defaults that concrete presenters
 * replace.
 */
public abstract class ContentDetailBasePresenter extends BasePresenter implements ContentDetailContract.IBaseDetailPresenter, ScreenFullBottomCallListener,
        IJuDetailPlayerContract.OnPlayerDataListener, IJuDetailPlayerContract.OnPlayerBroadCastListener,
        IJuDetailPlayerContract.OnPlayerToolDataListener, IJuDetailPlayerContract.OnDataCallBackListener,
        IJuDetailLoginOrPayContract.OnStartLoginOrPayListener, IJuPlayAdContract.OnPlayAdCallBackListener {
    private static final String TAG = "ContentDetailBasePresenter";
    /**
     * Non-final and static, so a new value assigned anywhere is seen by every presenter instance
     * in the process.
     */
    protected static int DEFAULT_PAGE_SIZE = 20;

    // handler task thread handle messages: 21001~29000
    protected static final int MSG_TASK_LOAD_SHORT_VIDEO_DETAIL = 21001;
    /**
     * Codes in this block are meant for mTaskHandler, which forwards every message to
     * handleTaskMessage on the background thread; the base class itself acts on none of them.
     */
    protected static final int MSG_TASK_LOAD_SHORT_RELATED_DETAIL = 21002;

    // ui thread handle messages:
    // 12001~15000: Single Movie handle messages.
    protected static final int MSG_UI_REFRESH_CONTENT_DETAIL = 12001;
    /**
     * 显示网络异常，请重试
     */
    protected static final int MSG_UI_SHOW_NETWORK_ERROR_DIALOG = 12002;
    /**
     * The UI handler built in the constructor consumes only MSG_UI_ON_RESOURCES_CHANGE,
     * MSG_UI_REBOOT_APP, MSG_UI_FINISH_UI and MSG_UI_WECHAT_NULL; this code and every other UI
     * code fall through to handleUiMessage, so their meaning lives in the subclass.
     */
    protected static final int MSG_UI_ON_SOURCE_ITEM_LOADED = 12003;
    protected static final int MSG_UI_ON_SOURCE_ITEM_LOAD_ERROR = 12004;
    /**
     * Public, unlike its neighbours, so code outside this class hierarchy can post it through the
     * handler returned by getmUiHandler.
     */
    public static final int MSG_UI_ON_ORDER_MAKE_ERROR = 12006;
    protected static final int MSG_UI_REFRESH_OLD_WECHAT_CONTENT_DETAIL = 12008;
    protected static final int MSG_UI_ON_SINGLE_DETAIL_BUY = 12007;
    protected static final int MSG_UI_ON_SINGLE_DETAIL_LOGIN = 12009;
    protected static final int MSG_UI_REFRESH_VIP_BUY_BUTTON = 12011;

    // 32001~35000: Short Video handle messages.
    protected static final int MSG_UI_REFRESH_SHORT_VIDEO_DETAIL = 32001;
    protected static final int MSG_UI_ON_SHORT_CATEGORY_LOADED = 32005;
    protected static final int MSG_UI_ON_SHORT_CATEGORY_LOAD_ERROR = 32006;
    protected static final int MSG_UI_SHOW_NETWORK_ERROR_VIEW = 32007;
    // 31001~32000: Special Recommend List handle messages
    protected static final int MSG_UI_REFRESH_MEDIA_LIST = 31002;
    protected static final int MSG_UI_MEDIA_LIST_MORE_ITEM_LOADED = 31003;
    protected static final int MSG_UI_MEDIA_LIST_RELATED_ITEM_LOADED = 31004;
    // handle common messages
    protected static final int MSG_UI_ON_RESOURCES_CHANGE = 72001;
    // 41001 ~44000 -- app manager handle messages
    protected static final int MSG_UI_REBOOT_APP = 42001;
    /**
     * Handled directly by the UI handler, which calls finishUi; MSG_UI_WECHAT_NULL does the same
     * after showing a toast.
     */
    protected static final int MSG_UI_FINISH_UI = 42002;
    protected static final int MSG_UI_WECHAT_NULL = 42003;

    // handle video detail
    protected static final int MSG_UI_HIDE_POSTER = 62001;
    protected static final int MSG_UI_NO_INDEX = 62002;
    protected static final int MSG_UI_HIDE_DETAIL = 62003;
    protected static final int MSG_UI_SHOW_TOPIC = 93000;
    protected static final int MSG_UI_HIDE_BROADCAST = 94000;
    // loading
    protected static final int MSG_UI_SHOW_LOADDING = 95000;
    // pay
    protected static final int MSG_UI_START_PAY = 96000;
    protected static final int MSG_UI_START_PAY_DELAY_TIME = 5000;
    protected static final int MSG_UI_START_PLAY_DELAY_TIME = 5001;
    //video
    protected static final int MSG_UI_SHOW_SHORT_RELATED_VIEW = 32003;
    protected static final int MSG_UI_ON_RESOURCES_REQUEST_END = 92001;
    /**
     * reset short video mVideoViewState
     */
    protected static final int MSG_UI_HANDLE_SMALL_VIDEO_RESUME = 82001;
    protected static final int TAG_FIRST_PAGE = 100;

    protected static final int MSG_TASK_QUERY_PRICE = 11002;
    /**
     * 启动加载多个内容信息的列表
     */
    protected static final int MSG_UI_START_LOAD_SOURCE_ITEMS = 52001;

    protected RecommendResultShowBean mRecommendResultBean;
    /**
     * Tile for the opened content; getProductCode, getTypeCode, the getTitle fallback and the
     * enter-error report's typecode all read it and all tolerate null.
     */
    protected TileShowBean mTile;
    /**
     * all columns list
     */
    protected List<ColumnShowBean> mColumnsList;
    /**
     * related recommend columns list
     */
    protected List<ColumnShowBean> mRelatedColumnsList;
    /**
     * player broadcast columns list
     */
    protected Map<String, List<ColumnShowBean>> mSceneCodeToColumnsList;
    /**
     * While null, both reportBtnEvent overloads send nothing and getCurPageId returns an empty
     * string.
     */
    protected TileDetail mTileDetail;
    /**
     * Set by updateLanguage, copied into the play info by preparePlayer and resumePlayer, and
     * cleared by resetLanguageInfo; a null value is passed through as the current language.
     */
    protected LanguageInfo mLanguageInfo;
    /**
     * Created once and never replaced here; it holds the login-purpose flags read by
     * onLoginSuccess, the play-error flag set by handlePlayError and the videoInfo that
     * resumePlayer falls back to.
     */
    protected DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo();
    /**
     * One-shot override: stored by updateVideoInfoAfterLoginAndBought and, when non-null, used
     * instead of the normal play info by the next preparePlayer or resumePlayer, each of which
     * clears it.
     */
    protected BasePlayInfo mPlayInfoAfterLoginAndBought;
    /**
     * Exists only when the constructor got needTaskThread true; onDestroy quits it and sets it to
     * null.
     */
    protected HandlerThread mTaskThread;
    /**
     * Null when no task thread was requested, so any post to it needs a null check.
     */
    protected Handler mTaskHandler;
    /**
     * Bound to the main looper, so handleUiMessage, onGlobalResourcesChanged and finishUi always
     * run on the main thread.
     */
    protected Handler mUiHandler;
    /**
     * Built in the constructor but receives changes only after
     * registerGlobalResourceChangeListener; each burst of changes becomes one
     * MSG_UI_ON_RESOURCES_CHANGE on the main thread.
     */
    protected IRightsChangeListener mResourcesChangeListener;
    protected MusicHelper mMusicHelper;
    /**
     * Attached to the play info by preparePlayer and startPlayer whenever it is non-null; this
     * class never assigns it.
     */
    protected LogData mLogData;
    /**
     * When true, the next resumePlayer that actually resumes calls preparePlayer before start and
     * then resets it to false.
     */
    protected boolean hasShowBroadCast = false;
    protected String mSceneCode;
    /**
     * Guards reportNotBuyedButCanWatch; only checkNotBuyedButCanWatch sets or clears it.
     */
    private boolean mNotBuyedButCanWatchHasReported = false;
    protected SinglePriceInfoResponse mSinglePriceInfoResponse;
    protected int mTotalPage;
    private SingleDetailRelatedPackageInfo mPackageInfo;

    protected int mBuyType = -1;
    /**
     * Maps a finished item's id to its completion time in seconds from SystemTime; short videos
     * are keyed by video id and others by episode id, and a later completion of the same id
     * overwrites the earlier time.
     */
    private Map<String, Long> mVideoIdMapBasePlayInfo = new HashMap<>();
    /**
     * record UI Activity status
     */
    private VideoDetailViewState mVideoDetailViewState = new VideoDetailViewState();
    /**
     * record Player Activity status
     */
    protected int mVideoViewState = -1;
    /**
     * Handed unchanged to every prepared play info as the current speed and replaced by
     * updateSpeed.
     */
    protected int mSpeed = 100;
    /**
     * True when the latest check found no connection; the network receiver clears it and calls
     * checkPlayOnNetworkOk only on the change from disconnected to connected, so later connected
     * broadcasts do nothing until a check sets it again.
     */
    private boolean mNotPlayForNoNetwork = false;
    /**
     * Set to true by the three-argument startLoginUi after the login intent is launched; nothing
     * in this class resets it.
     */
    protected boolean isCallLogin = false;

    protected FeeDetailBean mFeeDetailBean;

    // Video播放器
    protected PlayerVideoView mVideoView;
    /**
     * Updated through isPreviewEnd(boolean); while true, onVideoCompletion records nothing.
     */
    private boolean isPreviewEnd = false;
    private boolean mIsVoiceShortVideo = false;

    /**
     * check if the screen full bottom tab data are get ok
     */
    protected boolean isScreenFullBottomTabDataReady = false;

    /**
     * share data with screenfull layout
     */
    protected ScreenFullBottomDataInfo mScreenFullBottomDataInfo = new ScreenFullBottomDataInfo();


    /**
     * True from floatAdStart until floatAdEnd, floatAdStop or floatAdError; each change is
     * followed by fixPlayerState so the subclass can react.
     */
    protected boolean isFloatAdPlaying;

    /**
     * Passed as the callback of both star-data BusinessRequests and built around this presenter.
     */
    private VideoDetailAdvertCallback mAdvertCallback;
    /**
     * 发送log需要该数据
     */
    private String mCurVendorId;
    /**
     * 保存登录所用的源，用于登出
     */
    private String mCurSourceName;

    /**
     * 只看他数据，key为videoId
     */
    private Map<String, ResponseSideBar> mJustSeeHimData = new HashMap<>();
    /**
     * 双屏取星数据，key为videoId
     */
    private Map<String, ResponseSideBar> mDoubleSeeHimData = new HashMap<>();

    /**
     * Never null after construction; onDestroy clears its queue but keeps the reference.
     */
    public Handler getmUiHandler() {
        return mUiHandler;
    }

    /**
     * Field initializers run right after super returns, so mNetworkReceiver and the maps already
     * exist when this body runs; the rights listener is created here but not registered, and the
     * player view and advert callback are created once for the presenter's life.
     */
    public ContentDetailBasePresenter(Context context, IBasePresenterView basePresenterView, boolean needTaskThread, String sceneCode) {
        super(context, basePresenterView, sceneCode);
        // 不耗时，初始化时就调用
        mNotPlayForNoNetwork = !NetworkUtil.isNetConnect(context);
        // The no-network flag is set just above, so a connectivity broadcast after registration
        // triggers checkPlayOnNetworkOk only while that flag says offline and the device is now
        // connected; onDestroy unregisters this receiver.
        context.registerReceiver(mNetworkReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        // Created unconditionally, so the null checks on mVideoView below guard only against a
        // subclass clearing this protected field.
        mVideoView = new PlayerVideoView(context);
        mAdvertCallback = new VideoDetailAdvertCallback(this);

        if (needTaskThread) {
            // Background priority keeps task work from competing with the main thread; the name
            // comes from the abstract getTaskThreadName so the thread can be told apart in thread
            // dumps.
            mTaskThread = new HandlerThread(getTaskThreadName(),
                    Process.THREAD_PRIORITY_BACKGROUND);
            mTaskThread.start();
            // Bound to the task thread's looper, so handleTaskMessage runs off the main thread and
            // must not touch views directly.
            mTaskHandler = new Handler(mTaskThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    handleTaskMessage(msg);
                }
            };
        }

        mUiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Rights changes arrive here already collapsed by the listener and trigger a
                    // refresh through onGlobalResourcesChanged.
                    case MSG_UI_ON_RESOURCES_CHANGE:
                        LogUtil.i(TAG, "MSG_UI_ON_RESOURCES_CHANGE");
                        onGlobalResourcesChanged();
                        break;
                    // Consumed with no action, so it never reaches handleUiMessage.
                    case MSG_UI_REBOOT_APP:
                        break;
                    case MSG_UI_FINISH_UI:
                        // 出错的时候，finish
                        finishUi();
                        break;
                    // Shows a toast through the application context with 3500 as its duration,
                    // then closes the screen as MSG_UI_FINISH_UI does.
                    case ContentDetailBasePresenter.MSG_UI_WECHAT_NULL:
                        // toast
                        ToastHelper.makeText(JuApplication.sContext, "您的微信电视版本过低，请升级电视上的微信电视应用~", 3500).show();
                        finishUi();
                        break;
                    default:
                        // Every other code, including all the subclass codes declared above, is
                        // handled by the subclass.
                        handleUiMessage(msg);
                        break;
                }
            }
        };

        // Whatever thread calls onChange, the work is handed to the main thread through
        // mUiHandler.
        mResourcesChangeListener =  new IRightsChangeListener() {
            @Override
            public void onChange() {
                // 如果资源发生变化了，需要重新刷新详情
                if (mUiHandler != null) {
                    /**去掉重复消息*/
                    if (mUiHandler.hasMessages(MSG_UI_ON_RESOURCES_CHANGE)) {
                        // Dropping a still-pending message before sending a new one collapses
                        // bursts: three onChange calls before the main thread reaches the queue
                        // give one onGlobalResourcesChanged, not three.
                        mUiHandler.removeMessages(MSG_UI_ON_RESOURCES_CHANGE);
                    }
                    mUiHandler.sendEmptyMessage(MSG_UI_ON_RESOURCES_CHANGE);
                }
            }

            @Override
            public Handler getCallbackHandler() {
                return mUiHandler;
            }
        };

        mMusicHelper = new MusicHelper();
    }

    @Override
    public void setDetailViewState(boolean viewStarted) {
        mVideoDetailViewState.viewStarted = viewStarted;
    }

    @Override
    public boolean detailViewStarted() {
        return mVideoDetailViewState.viewStarted;
    }

    /**
     * Only marks the error and refreshes the network flag; tips, topic and the show flag are
     * ignored here. The refreshed flag lets the connectivity receiver call checkPlayOnNetworkOk
     * once the network returns.
     */
    @Override
    public void handlePlayError(ErrorInfo errorInfo, String errorTips, String errorTopic, boolean showError) {
        mPlayStatusInfo.isPlayError = true;
        mNotPlayForNoNetwork = !NetworkUtil.isNetConnect(JuApplication.sContext);
    }

    /**
     * 不影响UI状态的错误处理
     */
    @Override
    public void setNetworkError() {
        // If the device is offline now, the flag is set so the next connected broadcast calls
        // checkPlayOnNetworkOk; if online, the flag is cleared and no retry is armed.
        mNotPlayForNoNetwork = !NetworkUtil.isNetConnect(JuApplication.sContext);
    }


    /**
     * A pending post-login play info replaces the argument; the info is then enriched and handed
     * to the view, the just-see-him hook runs, the override is cleared, and on devices matched by
     * the isDoubleScreen test star data is loaded without the support flag that loadJustSeeHimData
     * checks.
     */
    @Override
    public void preparePlayer(BasePlayInfo videoInfo) {
        if (mPlayInfoAfterLoginAndBought != null) {
            videoInfo = mPlayInfoAfterLoginAndBought;
        }

        if (videoInfo != null) {
            LogUtil.i(TAG, " preparePlayer mVideoViewState = ", mVideoViewState);
            // State 2 is what startPlayer and resumePlayer set, so setMEMCSwitch is called here
            // only when preparing while already playing; startPlayer and resumePlayer call it
            // themselves.
            if (mVideoViewState == 2) {
                DeviceAbility.CONTROL.setMEMCSwitch(true);
            }
            // Runs before log data, language, product code and speed are written, so the subclass
            // sees the info as received.
            onPlayerPreparing(videoInfo);
            // 播放器上报数据
            if (mLogData != null) {
                videoInfo.setmLogData(mLogData);
                LogUtil.i(TAG, "mLogData: ", mLogData.toString());
            }

            videoInfo.setCurrentLanguage(mLanguageInfo);
            videoInfo.setProductCode(getProductCode());
            videoInfo.setCurrentSpeed(mSpeed);
        }
        // 设置视频信息
        if (mVideoView != null) {
            // A null info is still passed to the view; only the enrichment above is skipped.
            mVideoView.setVideoInfo(videoInfo);
        }

        // Empty hook in this class; it receives the final info, which can be null.
        setJustSeeHimData(videoInfo);
        // Clearing here makes the override apply to one prepare only; resumePlayer clears it
        // separately when it uses it.
        mPlayInfoAfterLoginAndBought = null;

        // 双屏设备
        if (LinkTvSystemProperties.getType() == 2
                || DeviceAbility.INFO.isDeviceType("ToshibaDoubleNova")
                || DeviceAbility.INFO.isDeviceType("100L9")
                || DeviceAbility.INFO.isDeviceType("U9GPro")) {
            chargeNeedLoadJustSeeHimData();
        }
    }


    @Override
    public void isPreviewEnd(boolean isPreviewEnd) {
        this.isPreviewEnd = isPreviewEnd;
    }

    /**
     * Records a completion only for a normal end: a play error or a finished preview skips it. For
     * a short video with id "v1" the map gets v1 mapped to the current seconds; for other content
     * the episode id is used, and an empty id is not stored.
     */
    @Override
    public void onVideoCompletion(BasePlayInfo playInfo, boolean isPlayError) {
        if (!isPlayError && !isPreviewEnd) {
            if (playInfo != null) {
                String videoId = playInfo.getIsShortView() ? playInfo.getmVideoId() : playInfo.getEpisodeId();
                LogUtil.i(TAG, "onVideoCompletion episodeId= ", videoId);
                if (!TextUtils.isEmpty(videoId)) {
                    //保存videoId和播放完成的时间
                    mVideoIdMapBasePlayInfo.put(videoId, SystemTime.currentTimeSeconds());
                }
            }
        } else {
            LogUtil.i(TAG, "onVideoCompletion isPlayError= ", isPlayError, "--isPreviewEnd--", isPreviewEnd);
        }
    }

    @Override
    public void onAdStart() {

    }

    /**
     * Builds a source item from only the first broadcast tile and always returns a non-null item,
     * left blank for a null or empty array or a null first element. Show info supplies name,
     * subtitle and image; VOD info supplies the fee and the first VIP id.
     */
    protected ContentSourceItem parseBroadCastFirstContentSourceItem(TileShowBean[] broadCasts) {
        ContentSourceItem sourceItem = new ContentSourceItem();
        if (broadCasts != null && broadCasts.length > 0) {
            TileShowBean broadCast = broadCasts[0];
            if (broadCast != null) {
                DataShowInfo showInfo = broadCast.getShowInfo();
                sourceItem.setId(String.valueOf(broadCast.getId()));
                if (showInfo != null) {
                    sourceItem.setName(showInfo.getTitle());
                    sourceItem.setSubTitle(showInfo.getTitle());
                    sourceItem.setEpisodeImageUrl(showInfo.getFrontPic());
                }
                if (broadCast.getVodInfo() != null) {
                    sourceItem.setFee(broadCast.getVodInfo().getIs_fee());
                    int[] vipIds = broadCast.getVodInfo().getVipId();
                    if (vipIds != null && vipIds.length > 0) {
                        sourceItem.setVipId(String.valueOf(vipIds[0]));
                    }
                }

                // When play params exist their id overwrites the tile id set above, and the item
                // is marked as a movie with duration, action URL and one definition stream.
                if (broadCast.getVodInfo() != null && broadCast.getVodInfo().getPlayParams() != null) {
                    DataPreloadInfo preloadInfo = broadCast.getVodInfo().getPlayParams();
                    sourceItem.setId(preloadInfo.getId());
                    sourceItem.setVideoId(preloadInfo.getId());
                    sourceItem.setEpisodeContentType("movie");
                    sourceItem.setDuration(preloadInfo.getTime_length());
                    // Non-numeric or empty ids give provider id 0; for example "12345" gives 12345
                    // and "ab12" gives 0.
                    int providerId = 0;
                    if (!TextUtils.isEmpty(preloadInfo.getId()) && TextUtil.isNumber(preloadInfo.getId())) {
                        providerId = Integer.parseInt(preloadInfo.getId());
                    }
                    sourceItem.setEpisodeProviderId(providerId);
                    sourceItem.setActionUrl(preloadInfo.getVideo_play_param());

                    // At most one entry, keyed by the quality string; an empty quality leaves the
                    // map empty, but the empty map is still set on the item.
                    HashMap<String, VodStream> playParams = new HashMap<>();
                    String definitionPlayParams = preloadInfo.getVideo_play_url();
                    String definition = preloadInfo.getVideo_quality();
                    if (!TextUtils.isEmpty(definition)) {
                        playParams.put(definition, new VodStream(null, definitionPlayParams));
                    }
                    sourceItem.setChangeDefinitionPlayParams(playParams);
                }
            }
        }
        return sourceItem;
    }

    /**
     * The state-1 guard stops repeated calls from preloading twice; any other state, including
     * paused (3) or playing (2), preloads again. mVideoView must be non-null here.
     */
    @Override
    public void preloadPlayer() {
        LogUtil.i(TAG, "preloadPlayer mVideoViewState = ", mVideoViewState);
        if (mVideoViewState != 1) {
            mVideoViewState = 1;
            mVideoView.preload();
        }
    }

    /**
     * 暂停播放
     */
    @Override
    public void pausePlayer() {
        // State 3 is set only when the view exists; it makes the next resumePlayer restart
        // playback.
        if (mVideoView != null) {
            LogUtil.i(TAG, "pausePlayer mVideoViewState = ", mVideoViewState);
            mVideoViewState = 3;
            mVideoView.pause();
        }
    }

    /**
     * 开始播放
     */
    @Override
    public void startPlayer() {
        // Sets state 2 first, even without a view, and starts regardless of the previous state,
        // unlike resumePlayer, which does nothing when the state is already 2.
        mVideoViewState = 2;
        if (mVideoView != null) {
            // 播放器上报数据
            BasePlayInfo videoInfo = mVideoView.getVideoInfo();
            LogUtil.i(TAG, "startPlayer videoInfo = ", videoInfo);
            if (videoInfo != null) {
                DeviceAbility.CONTROL.setMEMCSwitch(true);
                if (mLogData != null) {
                    videoInfo.setmLogData(mLogData);
                    LogUtil.i(TAG, "mLogData: " + mLogData);
                }
            }

            mVideoView.start();
        }
    }

    /**
     * 恢复播放
     */
    @Override
    public void resumePlayer() {
        // No-op when the state is already 2. Otherwise it takes the post-login info if pending,
        // else mPlayStatusInfo.videoInfo, enriches it, re-prepares only when hasShowBroadCast is
        // set, and starts the view.
        if (mVideoView != null) {
            LogUtil.i(TAG, "resumePlayer(), mVideoViewState = ", mVideoViewState);
            if (mVideoViewState != 2) {
                mVideoViewState = 2;

                BasePlayInfo videoInfo = mPlayStatusInfo.videoInfo;
                if (mPlayInfoAfterLoginAndBought != null) {
                    videoInfo = mPlayInfoAfterLoginAndBought;
                    // Cleared before preparePlayer may run below, so preparePlayer does not swap
                    // the override in again and uses the info chosen here.
                    mPlayInfoAfterLoginAndBought = null;
                }
                LogUtil.i(TAG, "resumePlayer(), videoInfo = ", videoInfo);
                if (videoInfo != null) {
                    DeviceAbility.CONTROL.setMEMCSwitch(true);
                    videoInfo.setCurrentLanguage(mLanguageInfo);
                    videoInfo.setProductCode(getProductCode());
                }

                LogUtil.i(TAG, "resumePlayer(), hasShowBroadCast = ", hasShowBroadCast);
                if (hasShowBroadCast) {
                    // The state was set to 2 above, so preparePlayer also calls setMEMCSwitch; the
                    // broadcast flag is reset only after this prepare.
                    preparePlayer(videoInfo);
                    hasShowBroadCast = false;
                }

                mVideoView.start();
            }
        }
    }


    /**
     * 停止播放
     */
    @Override
    public void stopPlayer(boolean saveTarget) {
        // With saveTarget true the state is kept, so a later resumePlayer still compares against
        // the old value; with false it becomes 0. If the state is already 0 the view is not
        // stopped again, but the play end is still recorded and setMEMCSwitch(false) still runs.
        LogUtil.i(TAG, "stopPlayer  saveTarget = ", saveTarget, ", mVideoViewState = ", mVideoViewState);

        if (mVideoViewState != 0) {
            if (!saveTarget) {
                mVideoViewState = 0;
            }

            if (mVideoView != null) {
                mVideoView.stopPlayer(saveTarget);
            }
        }

        if (mVideoView != null) {
            PlayRelateUtils.recordPlayEndForDisplayMode(getContext(), mVideoView.getVideoInfo());
        }
        DeviceAbility.CONTROL.setMEMCSwitch(false);
    }

    /**
     * 上报埋点，统计播放有效时长
     */
    @Override
    public void reportStopEvent() {
        // Reports through the view only; the view state is left unchanged.
        if (mVideoView != null) {
            mVideoView.reportStopEvent();
        }
    }

    /**
     * 释放播放
     */
    @Override
    public void releasePlayer() {
        // Always sets state 0 and releases without looking at the previous state; the play end is
        // recorded after release, from the info the view still holds.
        mVideoViewState = 0;

        if (mVideoView != null) {
            mVideoView.release();
            PlayerBasicUtil.recordPlayEndForDisplayMode(getContext(), mVideoView.getVideoInfo());
        }
        DeviceAbility.CONTROL.setMEMCSwitch(false);
    }

    /**
     * Handles a preview playing although the content counts as bought: for a series fee flag of
     * "1" it stores the vendor id and its source name before logging that source out, because
     * mLogoutListener reads both fields when the logout result arrives. Without a preview, a
     * purchase or that flag, nothing happens.
     */
    @Override
    public void checkBuyedButPreview() {
        if (mVideoView != null && mVideoView.isPreview()) {
            if (isDetailBuyed()) {
                LogUtil.i(TAG, "SeriesFee", mVideoView.getVideoInfo() == null ? "0" : mVideoView.getVideoInfo().getSeriesFee());

                if (mVideoView.getVideoInfo() != null && "1".equals(mVideoView.getVideoInfo().getSeriesFee())) {
                    mCurVendorId = mVideoView.getVideoInfo().getVendorId();
                    mCurSourceName = VideoUtil.getSourceName(mCurVendorId);
                    LogUtil.i(TAG, "buyed but preview and logout sdk vendorid==", mCurVendorId, ">>license==", mCurSourceName);
                    PlayRelateUtils.reportBuyedButPreview(getContext(), mVideoView, getProductCode());
                    AccountManager.getInstance().logout(getContext(), mCurSourceName, mLogoutListener);
                }
            }
        }
    }

    @Override
    public void checkBuyedButAuthErr(ErrorInfo errorInfo) {
        // Reports only when the error is an auth error and the content counts as bought; otherwise
        // nothing happens.
        if (PlayRelateUtils.isAuthError(errorInfo)) {
            if (isDetailBuyed())
                PlayRelateUtils.reportBuyedButAuthErr(getContext(), getVideoView(), errorInfo);
        }
    }

    /**
     * True only for a VIP series that is not bought and not in preview, and only on the first such
     * check in a run; the report and checkBuyedResources run on that call. For checks that match,
     * match, fail, match the results are true, false, false, true.
     */
    @Override
    public boolean checkNotBuyedButCanWatch() {
        if (mVideoView != null && mVideoView.getVideoInfo() != null) {
            if (MediaParser.getSeriesVipStatus(mVideoView.getVideoInfo()) && !isDetailBuyed()) {
                if (!mVideoView.isPreview()) {
                    if (mNotBuyedButCanWatchHasReported) {
                        return false;
                    }
                    reportNotBuyedButCanWatch();
                    checkBuyedResources();
                    mNotBuyedButCanWatchHasReported = true;
                    return true;
                }
            }
        }
        // Only a non-matching check clears the flag. The report therefore fires once per unbroken
        // run of matching checks and can fire again after one non-matching check.
        mNotBuyedButCanWatchHasReported = false;
        return false;
    }

    /**
     * Stores the login purpose, code and face URL on the shared status for later handlers, then
     * starts login with no price.
     */
    @Override
    public void startInteractMessageLogin(boolean isLoginForInteractMessage, String faceUrl, String code) {
        // 记录登录或者注册的status
        mPlayStatusInfo.isLoginForInteractMessage = isLoginForInteractMessage;
        mPlayStatusInfo.code = code;
        mPlayStatusInfo.faceUrl = faceUrl;
        startLogin(null);
    }

    /**
     * The two flags decide in onLoginSuccess whether the player is re-prepared; they are set
     * before the intent is launched.
     */
    @Override
    public void startLoginUi(boolean loginForSwitchStream, boolean loginForPlay, FeeDetailBean.PriceInfoBean priceInfoBean) {
        LogUtil.i(TAG, "startLoginUi loginForSwitchStream = ", loginForSwitchStream, ", loginForPlay = ", loginForPlay);
        // 记录登录的status
        mPlayStatusInfo.isLogingForSwitchStream = loginForSwitchStream;
        mPlayStatusInfo.isLogingForPlay = loginForPlay;
        startLogin(priceInfoBean);
        isCallLogin = true;
    }

    /**
     * Empty overload; callers that pass the pay-center flag start no login.
     */
    @Override
    public void startLoginUi(boolean forSwitchStream, boolean forPlay, boolean usePayCenterSDK, FeeDetailBean.PriceInfoBean priceInfo) {

    }

    /**
     * The bundle comes from getLoginUiData; when it is null the intent goes out without extras and
     * the price id is dropped. A null price becomes an empty priceId, and request code 2 is passed
     * to gotoIntentForResult.
     */
    protected void startLogin(FeeDetailBean.PriceInfoBean priceInfo) {
        Intent intent = new Intent("com.zalmevik.hitv.hicloud.account.SIGNON");
        Bundle data = getLoginUiData();
        if (data != null) {
            data.putString("priceId", priceInfo == null ? "" : priceInfo.getPriceId());
            intent.putExtras(data);
        }
        gotoIntentForResult(intent, 2);
    }

    /**
     * Acts only when login was started for a stream switch or for play. Both flags are cleared
     * first, so a second success does nothing; the player is then prepared again, picking up any
     * info stored by updateVideoInfoAfterLoginAndBought, and fixPlayerState settles play or stop.
     */
    @Override
    public void onLoginSuccess(Intent data) {
        LogUtil.i(TAG, "onLoginSuccess isLogingForSwitchStream = ",
                mPlayStatusInfo.isLogingForSwitchStream,
                ", ", "isLogingForPlay = ", mPlayStatusInfo.isLogingForPlay);
        if (mPlayStatusInfo.isLogingForSwitchStream || mPlayStatusInfo.isLogingForPlay) {
            mPlayStatusInfo.isLogingForSwitchStream = false;
            mPlayStatusInfo.isLogingForPlay = false;
            preparePlayer(getVideoInfo());
            fixPlayerState();
        }
    }

    /**
     * 判断点播资源是否拥有
     *
     * @param resourceId
     * @param licenseCode
     * @param useResourceId
     * @return
     */
    public boolean isBuyedResource(String resourceId, String licenseCode, boolean useResourceId) {
        // Checks exactly one key: with useResourceId the resource id is passed and the license
        // code left blank, otherwise the reverse.
        boolean hasRights;
        if (useResourceId) {//用resourceId判断,否则用源判断
            hasRights = RightsAssistantUtil.getInstance().isResourceBought(resourceId, "");
        } else {
            hasRights = RightsAssistantUtil.getInstance().isResourceBought("", licenseCode);
        }

        LogUtil.d(TAG, "isBuyedResource: ", hasRights);
        return hasRights;
    }

    /**
     * 判断点播会员资源是否购买
     *
     * @param vipId
     * @return
     */
    public boolean isVipBuyedResource(String vipId) {
        // Forwards with blank vendor id and product code.
        return isVipBuyedResource(vipId, "", "");
    }

    /**
     * 判断点播会员资源是否购买
     *
     * @param vipId
     * @return
     */
    public boolean isVipBuyedResource(String vipId, String vendorId, String productCode) {

        // Passes fixed "1", false and a blank third argument; only vipId, vendorId and productCode
        // vary between calls.
        return RightsAssistantUtil.getInstance().isDetailBuyedStatus("1", false,
                "", vipId, vendorId, productCode);
    }

    /**
     * Clears only the stream-switch flag; a login started for play keeps isLogingForPlay set.
     */
    @Override
    public void onLoginCancel() {
        mPlayStatusInfo.isLogingForSwitchStream = false;
    }

    /**
     * The argument is ignored; the status is marked as paying for a stream switch either way.
     */
    @Override
    public void setChangeFeeResolution(boolean isBringVipId) {
        mPlayStatusInfo.isPayForSwitchStream = true;
    }

    @Override
    public void onPriceBack(int type) {

    }

    @Override
    public void onFirstFrameStart() {

    }

    /**
     * 选集回调
     *
     * @param selectedPosition
     */
    @Override
    public void onItemSelect(int selectedPosition) {

    }

    @Override
    public void onVideoScreenSizeChanged(boolean isVideoFullScreen) {

    }

    @Override
    public boolean isVideoFirstFrameStarted() {
        return mVideoView != null && mVideoView.isFirstFrameStarted();
    }

    /**
     * Unregisters the rights listener and the network receiver, quits the task thread, then
     * empties both handlers so posted messages are dropped; mUiHandler stays non-null.
     */
    @Override
    protected void onDestroy() {
        RightsManager.getInstance().unregisterRightsChangeListener(mResourcesChangeListener);
        if (this.mNetworkReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(this.mNetworkReceiver);
        }
        // Only the thread quit is guarded; a failure there is logged and the handler cleanup below
        // still runs.
        try {
            if (mTaskThread != null) {
                mTaskThread.quit();
                mTaskThread = null;
            }
        } catch (Exception ex) {
            LogUtil.i(TAG, "mTaskThread.quit() destroy");
        }
        if (mTaskHandler != null) {
            mTaskHandler.removeCallbacksAndMessages(null);
        }
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * 请求只看他数据
     */
    private void requestJustSeeHimData() {
        // Builds a request for the current play info with sceneCode onlylookhe, columnId 0 and a
        // JSON param holding video and media id. getColumn later reads that sceneCode back from
        // the request to store the reply in mJustSeeHimData.
        LogUtil.i(TAG, " requestJustSeeHimData() enter");
        Map<String, String> requestMap = new HashMap<>();

        // 获取视频id(videoId)
        String videoId = getVideoId();
        String mediaId = getProgramId();
        LogUtil.i(TAG, " requestJustSeeHimData() videoId==", videoId);

        JustSeeHimRequestParam requestParam = new JustSeeHimRequestParam();
        requestParam.videoId = videoId;
        requestParam.mediaId = mediaId;

        requestMap.put("sceneCode", "onlylookhe");
        requestMap.put("columnId", "0");

        try {
            // If serialization fails or yields an empty string, the request is still sent, just
            // without a param entry.
            String paramJson = JsonUtil.serialize(requestParam);
            LogUtil.i(TAG, " requestJustSeeHimData() param == ", paramJson);
            if (!TextUtils.isEmpty(paramJson)) {
                requestMap.put("param", paramJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent with the base handler and the advert callback; any BusinessLogicException is
        // swallowed by businessLogicGet.
        this.businessLogicGet(new BusinessRequest(110, requestMap, null, this.getmHandler(), mAdvertCallback));
    }

    /**
     * 请求片尾 - 双屏取星
     */
    private void requestNewDoubleScreenSeeHimData() {
        // Same request shape as requestJustSeeHimData but with sceneCode vcaPoint and a different
        // request id; because the scene code is not onlylookhe, getColumn stores its reply in
        // mDoubleSeeHimData.
        LogUtil.i(TAG, " requestNewDoubleScreenSeeHimData");
        Map<String, String> requestMap = new HashMap<>();

        // 获取视频id(videoId)
        String videoId = getVideoId();
        String mediaId = getProgramId();
        LogUtil.i(TAG, "  videoId==", videoId);

        JustSeeHimRequestParam requestParam = new JustSeeHimRequestParam();
        requestParam.videoId = videoId;
        requestParam.mediaId = mediaId;

        requestMap.put("sceneCode", "vcaPoint");
        requestMap.put("columnId", "0");

        try {
            String paramJson = JsonUtil.serialize(requestParam);
            LogUtil.i(TAG, " param==", paramJson);
            if (!TextUtils.isEmpty(paramJson)) {
                requestMap.put("param", paramJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.i(TAG, " requestRelatedVideo contentDetail != null");
        this.businessLogicGet(new BusinessRequest(114, requestMap, null, this.getmHandler(), mAdvertCallback));
    }

    /**
     * Starts the view without touching the state or the play info, unlike startPlayer and
     * resumePlayer.
     */
    @Override
    public void continuePlay() {
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    /**
     * Uses the tile's code only when it is numeric: "70" is returned as is, while a null tile, a
     * null code or "abc" gives the default "1".
     */
    @Override
    public String getProductCode() {
        if (mTile != null && TextUtil.isNumber(mTile.getProductCode())) {
            return mTile.getProductCode();
        }
        return "1";
    }

    @Override
    public String getTypeCode() {
        return mTile != null ? mTile.getTypeCode() : null;
    }

    protected void registerGlobalResourceChangeListener() {

        RightsManager.getInstance().registerRightsChangeListener(mResourcesChangeListener);
    }

    /**
     * A non-empty argument is returned unchanged; otherwise the tile title, then its subtitle, is
     * used, and with no tile or show info the empty or null argument comes back.
     */
    public String getTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            if (mTile != null && mTile.getShowInfo() != null) {
                title = mTile.getShowInfo().getTitle();
                if (TextUtils.isEmpty(title)) {
                    title = mTile.getShowInfo().getSubTitle();
                }
            }
        }
        return title;
    }

    /**
     * 上报未购买但可观看
     */
    private void reportNotBuyedButCanWatch() {
        // Sends the same extra map to both the V2 reporter and the system report manager; nothing
        // is sent while the view or its info is null.
        if (mVideoView != null && mVideoView.getVideoInfo() != null) {
            LogUtil.i(TAG, "reportNotBuyedButCanWatch");
            BasePlayInfo videoInfo = mVideoView.getVideoInfo();
            HashMap<String, String> extraMap = PlayRelateUtils.getErrorReportDefaultExtraMap(mVideoView, videoInfo);
            LogReporter.getInstance().report(new BStaExNoBugCanViewLogInfo.Builder()
                    .extraObjMethod(extraMap)
                    .addition(ReporterV2Utils.addition())
                    .component("-1")
                    .exceptionmessage("NotBuyedButCanWatch")
                    .operationname("supperApp")
                    .packagename(LogReportManager.getInstance().getsPackageName())
                    .productcode("8")
                    .build());
            SystemReportManager.getInstance(getContext()).reportExceptionLogInfo("081", "003",
                    "supperApp", "NotBuyedButCanWatch", extraMap);
        }
    }

    protected void reportContentDetailEnterError(String programId, String errorType, boolean isOldWechat,
                                                 int wechatPushSrc, String fromWhere) {
        // Same report with an empty title.
        reportContentDetailEnterError(programId, errorType, isOldWechat, wechatPushSrc, fromWhere, "");
    }

    /**
     * 上报详情页进入失败
     */
    protected void reportContentDetailEnterError(String programId, String errorType, boolean isOldWechat,
                                                 int wechatPushSrc, String fromWhere, String title) {
        // Every argument is turned into a string in the extra map, and the error type also serves
        // as the exception message in both reports.
        LogUtil.i(TAG, "reportEnterError contentDetailType = ", getContentDetailType());
        HashMap<String, String> eventMap = new HashMap<>();
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("contentDetailType", getContentDetailType());
        extraMap.put("programId", programId);
        extraMap.put("errorType", errorType);
        extraMap.put("isOldWechat", String.valueOf(isOldWechat));
        extraMap.put("wechatPushSrc", String.valueOf(wechatPushSrc));
        extraMap.put("fromWhere", fromWhere);
        extraMap.put("title", title);
        eventMap.put("eventType", "085");
        eventMap.put("eventPos", "001");
        eventMap.put("typecode", mTile != null ? mTile.getTypeCode() : "");
        LogReporter.getInstance().report(new EduDePgEnterFailLogInfo.Builder()
                .extraObjMethod(extraMap)
                .addition(ReporterV2Utils.addition())
                .component("-1")
                .exceptionmessage(errorType)
                .operationname("supperApp")
                .packagename(LogReportManager.getInstance().getsPackageName())
                .productcode("8")
                .build());
        SystemReportManager.getInstance(getContext()).reportExceptionLogInfo("085", "001", "supperApp",
                errorType, extraMap);
    }

    /**
     * Exceptions from logicGet are printed and dropped, so callers never see a
     * BusinessLogicException.
     */
    public void businessLogicGet(IUiRequest request) {
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }


    /**
     * 登出sdk
     */
    private ISignListener mLogoutListener = new ISignListener() {

        // Runs when the logout started by checkBuyedButPreview reports back: it rebinds the
        // third-party SDK through the account service when one exists, merges the result extras
        // into the video log map, and reports the state and message with the vendor id and source
        // name stored before logout.
        @Override
        public void onSignResult(int state, String desc, Map<String, String> extraInfo) {
            LogUtil.i(TAG, "logout adk>>" + state + "-msg-" + desc);
            IThirdAccountService sThirdAccountService = CommonApiImp.getsThirdAccountService();
            if (sThirdAccountService != null) {
                sThirdAccountService.bindThirdSdk();
            }
            Map extraObj = PlayRelateUtils.getVideoLogInfo(getVideoInfo()).toMap();
            // Keys from extraInfo overwrite video log keys of the same name.
            extraObj.putAll(extraInfo);
            LogReporter.getInstance().report(new RightsStabilityRateLogInfo.Builder()
                    .extraObjMethod(extraObj)
                    .addition(ReporterV2Utils.addition())
                    .component("-1")
                    .exceptionmessage("BuyedButPreview_logout" + " sdk code==" + state
                                    + "-msg-" + desc + "-vendorid-" + mCurVendorId + ">>" + "license==" + mCurSourceName)
                    .operationname("supperApp")
                    .packagename(LogReportManager.getInstance().getsPackageName())
                    .productcode(getProductCode())
                    .build());
            SystemReportManager.getInstance(getContext()).reportExceptionLogInfo(getProductCode(), "vod", "067",
                    "003",
                    "supperApp",
                    "BuyedButPreview_logout" + " sdk code==" + state
                            + "-msg-" + desc + "-vendorid-" + mCurVendorId + ">>" + "license==" + mCurSourceName, extraObj);

        }
    };

    /**
     * 资源Id
     */
    public abstract String getIntentProgramId();

    /**
     * handle basic view messages
     *
     * @param msg: Message
     */
    public abstract void handleUiMessage(Message msg);

    /**
     * Check player should stop playing or not
     *
     * @return
     */
    public abstract boolean playerNeedStop();

    /**
     * 要被重写，用来获取Task线程的名字方便Debug
     *
     * @return
     */
    public abstract String getTaskThreadName();

    /**
     * Do this before playing video
     *
     * @param videoInfo
     */
    public abstract void onPlayerPreparing(BasePlayInfo videoInfo);

    /**
     * Called after a login success and after every floating-ad state change to settle whether
     * playback continues.
     */
    protected abstract void fixPlayerState();

    /**
     * Called by checkResumeOrStopPlayer each time it resumes.
     */
    public abstract void hidePoster();

    /**
     * Receives the login intent from startLogin with request code 2.
     */
    public abstract void gotoIntentForResult(Intent intent, int requestCode);

    /**
     * Runs on the task thread for every message sent to mTaskHandler.
     */
    public abstract void handleTaskMessage(Message msg);

    /**
     * May return null, in which case the login intent carries no extras.
     */
    public abstract Bundle getLoginUiData();

    /**
     * Called from the network receiver once the connection returns while the no-network flag is
     * set.
     */
    public abstract void checkPlayOnNetworkOk();

    /**
     * Called from checkNotBuyedButCanWatch on the first match in a run.
     */
    public abstract void checkBuyedResources();

    /**
     * Called on the main thread for each collapsed rights-change message.
     */
    public abstract void onGlobalResourcesChanged();


    //<editor-fold desc="初始实现为空">

    @Override
    public String getAdTipTitle() {
        // Defaults from here to the end of this region return empty, zero, false or null, or do
        // nothing; a concrete presenter overrides the ones its screen needs.
        return "";
    }

    @Override
    public ScreenFullBottomCallListener getBottomCallListener() {
        // Returning this routes full-screen bottom-bar callbacks back into this presenter's own
        // ScreenFullBottomCallListener methods.
        return this;
    }

    @Override
    public boolean isSupportShowCollect() {
        return false;
    }

    @Override
    public boolean isShowVipEntryBtn() {
        return false;
    }

    @Override
    public int getCinameWindowStatus() {
        return 0;
    }

    @Override
    public int getCinameVoiceStatus() {
        return 0;
    }

    @Override
    public int getMicStatus() {
        return 0;
    }

    @Override
    public List<String> getFullScreenRightTopHint() {
        return null;
    }

    @Override
    public void videoCastData() {

    }

    @Override
    public String getVoiceVcaTitle() {
        return "";
    }

    @Override
    public void playNextVideo(BasePlayInfo videoInfo) {

    }

    @Override
    public void playLastVideo(BasePlayInfo videoInfo) {

    }

    @Override
    public void checkPreloadVideo(Bundle bundle) {

    }

    @Override
    public boolean supportPreloadVideo() {
        return false;
    }

    @Override
    public void setClickPip(boolean clickPip) {

    }

    @Override
    public boolean needShowQuitDialog() {
        return false;
    }

    @Override
    public int getDanmaLocation() {
        return 0;
    }

    @Override
    public boolean getFavoriteStatus() {
        return false;
    }

    @Override
    public TileDetail getTileDetail() {
        return null;
    }

    @Override
    public List<VideoInfo.VideoDetail> getTileDetailForAll() {
        return null;
    }

    @Override
    public void showScreeningDialog(int minimum) {

    }

    @Override
    public void updateCollectStatus(boolean collected) {

    }

    @Override
    public void updateFollowStatus(boolean followed) {

    }
    //</editor-fold>

    //<editor-fold desc="错误处理">

    protected void checkResumeOrStopPlayer(boolean canStopPlayer) {
        // Resumes and hides the poster when the subclass allows play; otherwise it stops with the
        // state reset to 0, but only when canStopPlayer is true. resumePlayer does nothing if the
        // state is already 2, yet hidePoster still runs.
        boolean playerCanStart = !playerNeedStop();
        LogUtil.i(TAG, "fixPlayerState playerCanStart = ", playerCanStart, ", canStopPlayer = ", canStopPlayer);
        if (playerCanStart) {
            resumePlayer();
            hidePoster();
        } else {
            if (canStopPlayer) {
                stopPlayer(false);
            }
        }
    }

    /**
     * The default allows stopping.
     */
    protected void checkResumeOrStopPlayer() {
        // 默认需要stopPlayer
        checkResumeOrStopPlayer(true);
    }

    //</editor-fold>

    //<editor-fold desc="小工具">

    protected int calculatePercentage(long obtained, long total) {
        // Integer percentage capped at 100, with a floor of 1 for any positive progress: 250 of
        // 1000 gives 25, 1 of 1000 gives 1 instead of 0, 1500 of 1000 gives 100, and a total of 0
        // or less gives 0.
        if (total > 0) {
            long temp = obtained * 100 / total;
            /**确保不会超过100%*/
            int percentage = (int) Math.min(100, temp);
            // Integer division drops the fraction, so a positive obtained reaches here only when
            // temp is 0, and max(1, 0) lifts it to 1; a negative obtained skips this and comes
            // back negative.
            if (percentage <= 0 && obtained > 0) {
                percentage = (int) Math.max(1, temp);
            }
            return percentage;
        }
        return 0;
    }

    //</editor-fold>

    //<editor-fold desc="厂家同源判断">

    /**
     * 是否是Wasu厂家
     *
     * @param id 厂家id
     * @return
     */
    protected boolean isWasuVendor(String id) {
        // Exact match on a fixed vendor id string; null or padded values such as " 1015" give
        // false. The vendor checks below follow the same rule.
        return "1015".equals(id);
    }

    /**
     * 是否是奇艺平台
     *
     * @param id 厂家id
     * @return
     */
    public boolean isQiyiVendor(String id) {
        return "1002".equals(id);
    }

    /**
     * 是否是搜狐平台
     *
     * @param id 厂家id
     * @return
     */
    protected boolean isSohuVendor(String id) {
        return "1001".equals(id);
    }

    /**
     * 是否是搜狐平台或Wasu平台
     *
     * @param id 厂家id
     * @return
     */
    public boolean isWasuOrSohuVendor(String id) {
        // Equal to isSohuVendor(id) || isWasuVendor(id).
        return "1001".equals(id) || "1015".equals(id);
    }

    /**
     * 是否是4kGarden厂家
     *
     * @param id 厂家id
     * @return
     */
    protected boolean is4kGardenVendor(String id) {
        return "1017".equals(id);
    }

    /**
     * 是否是网宿Garden厂家
     *
     * @param id 厂家id
     * @return
     */
    protected boolean isWangsuGardenVendor(String id) {
        return "1018".equals(id);
    }


    //</editor-fold>

    //<editor-fold desc="网络连接监听">

    protected boolean notPlayForNoNetwork() {
        // Read by subclasses to hold playback back; cleared by the network receiver when the
        // connection returns.
        return mNotPlayForNoNetwork;
    }

    /**
     * 网络自动监听
     */
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the presenter's context rather than the broadcast one; with no context the
            // broadcast is ignored and the flag stays set.
            Context context1 = getContext();
            if (context1 != null) {
                boolean hasNetWork = NetworkUtil.isNetConnect(context1);
                // Acts only on the change from offline to online; the flag is cleared before the
                // hook, so a second connected broadcast does not call it again.
                if (mNotPlayForNoNetwork && hasNetWork) {
                    mNotPlayForNoNetwork = false;
                    checkPlayOnNetworkOk();
                }
            }
        }
    };

    //</editor-fold>

    //<editor-fold desc="状态">

    /**
     * 是否正在播放广告
     *
     * @return
     */
    protected boolean isPlayingAd() {
        return mVideoView != null && mVideoView.isAdPlaying();
    }

    protected boolean isVideoPaused() {
        return mVideoView != null && mVideoView.isPaused();
    }

    /**
     * vca
     */
    protected boolean isVideoStatePlaying() {
        // True only in the PLAYING status; any other status, or no view, gives false.
        return mVideoView != null && mVideoView.getStatus() == StatusManager.Status.PLAYING;
    }

    public void setVoiceShortVideo(boolean voiceShortVideo) {
        mIsVoiceShortVideo = voiceShortVideo;
    }

    //</editor-fold>

    //<editor-fold desc="上报">
    @Override
    public void reportDisplayed(boolean displayed, int percentage) {

    }

    @Override
    public void reportBtnEvent(String objectId) {
        // Sends the click to both reporters with object type 9900 and this presenter's
        // content-detail type as the page type; nothing is sent while mTileDetail is null.
        if (mTileDetail != null) {
            LogReporter.getInstance().report(new DetailPageClickLogInfo.Builder()
                    .curpageid(getCurPageId())
                    .curpagetype(getContentDetailType())
                    .objectid(objectId)
                    .objecttype("9900")
                    .build());
            LogReportManager.getInstance(getContext()).reportButton_203000(Product.VOD,
                    "9900", objectId,
                    getContentDetailType(),
                    getCurPageId());
        }
    }

    @Override
    public void reportBtnEvent(String objectId, String curPageType) {
        // Same as the one-argument form but with the caller's page type.
        if (mTileDetail != null) {
            LogReporter.getInstance().report(new DetailPageClickLogInfo.Builder()
                    .curpageid(getCurPageId())
                    .curpagetype(curPageType)
                    .objectid(objectId)
                    .objecttype("9900")
                    .build());
            LogReportManager.getInstance(getContext())
                    .reportButton_203000(Product.VOD,
                            "9900",
                            objectId,
                            curPageType,
                            getCurPageId());
        }
    }

    protected void reportTencentDetailLog(String vendorId) {
        // Only for vendor id "1011": sends a JSON object with cid set to that id, event
        // detail_load_finished and the value 2 through the cloud-source plugin; any exception is
        // printed and ignored.
        if ("1011".equals(vendorId)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cid", vendorId);
                MiddlewareFenmevikCloudSourcePlugin.sendTencentLog(jsonObject, "detail_load_finished", 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //</editor-fold>

    @Override
    public String getCurPageId() {
        // Only positive tile detail ids are used; a null detail or an id of 0 or less gives an
        // empty string.
        return mTileDetail != null && mTileDetail.getId() > 0 ? String.valueOf(mTileDetail.getId()) : "";
    }

    protected long getEnteredTime() {
        if (getContext() != null) {
            // Casts the context to IContentDetailView, so the context must implement it; the
            // result is elapsed milliseconds only if getCreateTime uses the elapsedRealtime clock.
            return SystemClock.elapsedRealtime() - ((IContentDetailView) getContext()).getCreateTime();
        }
        return 0L;
    }

    //<editor-fold desc="业务逻辑">

    /**
     * 获取总共的页数
     *
     * @param total    item的总数
     * @param pageSize 每一页item的大小
     * @return 总共页数
     */
    protected int getTotalPage(int total, int pageSize) {
        // Ceiling division: 45 items at 20 per page give 3 pages, 40 give 2 and 0 give 0; a page
        // size of 0 or less gives 1.
        if (pageSize > 0) {
            return total % pageSize == 0 ? (total / pageSize) : (1
                    + (total / pageSize));
        }
        return 1;
    }

    /**
     * 设置了资源不存在 时间到了，重置语言
     *
     */
    protected void resetLanguageInfo(int errorCode) {
        // A short detail always clears the language; a series clears it only for error code 1004
        // or 1008; any other content or code keeps it.
        if (isShortDetail()) {
            mLanguageInfo = null;
            return;
        }

        if (isSeries()) {
            if (errorCode == 1004 || errorCode == 1008) {
                mLanguageInfo = null;
                return;
            }
        }

    }
    //</editor-fold>

    @Override
    public List<ColumnShowBean> getRecommendList() {
        // Returns the list itself, not a copy.
        return mRelatedColumnsList;
    }

    @Override
    public List<ColumnShowBean> getBroadCastList() {
        // Product code 70 reads the cinemaVodRelatedVideo entry and any other code reads
        // vodRelatedVideo; a missing key or a null map gives null.
        if (mSceneCodeToColumnsList != null) {
            if ("70".equals(getProductCode())) {
                return mSceneCodeToColumnsList.get("cinemaVodRelatedVideo");
            } else {
                return mSceneCodeToColumnsList.get("vodRelatedVideo");
            }
        }
        return null;
    }

    @Override
    public RecommendResultShowBean getRecommendResultBean() {
        return mRecommendResultBean;
    }

    @Override
    public void updateStreamInfo(List<Stream> bitrates) {

    }

    @Override
    public void updateLiveRoom(LiveRoomInfo liveRoomInfo) {

    }

    @Override
    public void updateLanguage(LanguageInfo languages) {
        // Takes effect at the next prepare or resume, which copy it into the play info.
        mLanguageInfo = languages;
    }

    @Override
    public void updateSpeed(int speed) {
        mSpeed = speed;
    }

    @Override
    public void updateVideoInfoAfterLoginAndBought(BasePlayInfo videoInfo) {
        LogUtil.d(TAG, "--resolutioin,", videoInfo == null ? "" : videoInfo.getResolution());
        // Held until the next preparePlayer or resumePlayer uses and clears it; a null value
        // cancels a pending override.
        mPlayInfoAfterLoginAndBought = videoInfo;
    }

    @Override
    public void setVideoViewState(int state) {
        // Writes the state directly, bypassing the guards in preloadPlayer, resumePlayer and
        // stopPlayer, which then decide from this value.
        mVideoViewState = state;
    }

    @Override
    public void updateSwitchedStream(Stream streamInfo) {

    }

    @Override
    public void updateSupportSpeed(boolean canSpeed, int[] speedArrays) {

    }

    public UserProfileResp.PackageVipList getVipButtonData(String resourceId, String productCode) {
        // Returns the first package whose resource id, as a string, equals resourceId and whose
        // product code matches; an empty productCode accepts any package. For resourceId "12" an
        // entity with resourceId 12 matches, while an empty resourceId never matches, so null is
        // returned.
        List<UserProfileResp.PackageVipList> mList = RightsManager.getInstance().getPackageVipList();
        if (mList != null) {
            for (UserProfileResp.PackageVipList entity : mList) {
                if (entity != null) {
                    if (TextUtils.isEmpty(productCode) || productCode.equals(entity.productCode)) {

                        String userproVipId = String.valueOf(entity.resourceId);
                        String userproButtonText = entity.detailsVipTopTitle;
                        LogUtil.i(TAG, "userproVipId = " + userproVipId
                                + "  userproVenderId= "
                                + "userproButtonText = " + userproButtonText);
                        if (!TextUtils.isEmpty(resourceId) && resourceId.equals(userproVipId)) {
                            return entity;
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void handleViewResume() {
        LogUtil.i(TAG, "handleViewResume");
    }

    /**
     * get the screenfull layout bottom tabs and channel data
     *
     * @return
     */
    @Override
    public ScreenFullBottomDataInfo getScreenFullBottomDataInfo() {
        // Shared instance created at construction, so changes made through it are seen by both the
        // full-screen layout and this presenter.
        return mScreenFullBottomDataInfo;
    }




    //region 只看他双栏数据相关

    /**
     * 是否需要加载 只看他,双栏取星
     */
    private void chargeNeedLoadJustSeeHimData() {
        // 教育业务，不加载片尾取星，取星直接读内容表
        if (CommonShortVideoUtil.isEduBusiness(getTypeCode())) {
            LogUtil.i(TAG, "chargeNeedLoadJustSeeHimData,edu business return");
            return;
        }

        // 获取videoId，判断是否请求过
        String videoId = getVideoId();
        LogUtil.i(TAG, "chargeNeedLoadJustSeeHimData() enter videoId = ", videoId);
        // Content for which isEduBusiness is true is skipped above. A valid cached reply is
        // applied to the player, an empty one is requested again, and a miss triggers a request,
        // vcaPoint on devices matched by isDoubleScreen and onlylookhe elsewhere. Only
        // mJustSeeHimData is checked here, so replies stored in mDoubleSeeHimData do not count as
        // cached.
        if (mJustSeeHimData != null && mJustSeeHimData.containsKey(videoId)) {
            LogUtil.i(TAG, "chargeNeedLoadJustSeeHimData() data is already request");
            ResponseSideBar responseSideBar = mJustSeeHimData.get(videoId);
            if (responseSideBar == null || responseSideBar.getColumns() == null || responseSideBar.getColumns().length <= 0) {
                LogUtil.w(TAG, " chargeNeedLoadJustSeeHimData()" +
                        " data is already request, but data is invalid, so request");

                if (isDoubleScreen()) {
                    requestNewDoubleScreenSeeHimData();
                } else {
                    requestJustSeeHimData();
                }
                return;
            }

            // videoView & playInfo是否为空
            PlayerVideoView videoView = getVideoView();
            // A valid cache hit with no view or play info is dropped without a new request.
            if (videoView == null || videoView.getPlayInfo() == null) {
                LogUtil.w(TAG, "chargeNeedLoadJustSeeHimData() videoView or playInfo is NULL");
                return;
            }
            // 已经请求过数据，设置数据
            LogUtil.i(TAG, "chargeNeedLoadJustSeeHimData() setJustCareStarData");
            BasePlayInfo playInfo = videoView.getPlayInfo();
            // The cache is keyed by the current video id, so the first column's tiles are applied
            // without the tile video-id comparison that getColumn makes.
            playInfo.constructStarPositionInfos(responseSideBar.getColumns()[0].getTiles());
            videoView.setJustCareStarData(playInfo.getStarInfoPositions(), true);
        } else {
            if (isDoubleScreen()) {
                requestNewDoubleScreenSeeHimData();
            } else {
                // 请求只看他数据
                requestJustSeeHimData();
            }
        }

    }


    private boolean isDoubleScreen() {
        // Matches when the link type is 2 or the device type is one of three names.
        return LinkTvSystemProperties.getType() == 2
                || DeviceAbility.INFO.isDeviceType("ToshibaDoubleNova")
                || DeviceAbility.INFO.isDeviceType("100L9")
                || DeviceAbility.INFO.isDeviceType("U9GPro");
    }

    /**
     * 第一次加载双栏星标数据
     */
    @Override
    public void loadJustSeeHimData() {
        // Gated by the global support flag, which preparePlayer does not check when it calls
        // chargeNeedLoadJustSeeHimData.
        LogUtil.i(TAG, "loadJustSeeHimData() ");
        if (GlobalConstant.isSupportHisenseJustSeeHim()) {
            // 解析并设置 只看他 数据
            chargeNeedLoadJustSeeHimData();
        }
    }

    /**
     * 更新加载只看他数据
     *
     * @param responseSideBar data
     */
    @Override
    public void updateJustSeeHimData(ResponseSideBar responseSideBar, IRequest request) {
        // An empty reply marks the play info's load as failed and is not cached; a reply that
        // arrives with no view or play info is dropped entirely. Only the first column is handled,
        // and the feature flag field becomes true once that column reaches getColumn.
        LogUtil.i(TAG, "updateJustSeeHimData() enter");
        if (responseSideBar == null || responseSideBar.getColumns() == null
                || responseSideBar.getColumns().length <= 0) {

            PlayerVideoView videoView = getVideoView();
            if (videoView != null && videoView.getPlayInfo() != null) {
                videoView.getPlayInfo().setHisenseJustSeeLoadSuccess(false);
            }
            LogUtil.w(TAG, "updateJustSeeHimData() responseSideBar or columns is NULL");
            return;
        }
        // videoView & playInfo是否为空
        PlayerVideoView videoView = getVideoView();
        if (videoView == null || videoView.getPlayInfo() == null) {
            LogUtil.w(TAG, "updateJustSeeHimData() videoView or playInfo is NULL");
            return;
        }
        ColumnShowBean column = responseSideBar.getColumns()[0];
        getColumn(column, request, responseSideBar, videoView);
        isHisenseJustSeeHim = true;//创建实体时候默认false，加载完数据后置为true
    }

    /**
     * Finds the first tile with a nonzero video id, caches the whole reply under the current video
     * id in the map chosen by the request's scene code, and applies star positions only if that
     * tile's id equals the current id. A tile id of 123 with current "123" is applied; with
     * current "456" the reply is cached under "456" but not applied. With no such tile nothing is
     * cached or changed.
     */
    private void getColumn(ColumnShowBean column, IRequest request, ResponseSideBar responseSideBar, PlayerVideoView videoView) {
        if (column != null && column.getTiles() != null && column.getTiles().length > 0) {
            // 只处理第一个带videoId的星标数据
            for (TileShowBean tileShowBean : column.getTiles()) {
                if (tileShowBean != null && tileShowBean.getVcaTagInfo() != null && tileShowBean.getVcaTagInfo().videoId != 0) {
                    String backVideoId = String.valueOf(tileShowBean.getVcaTagInfo().videoId);
                    String videoId = getVideoId();
                    LogUtil.i(TAG, "updateJustSeeHimData() backVideoId = ", backVideoId, ", videoId = ", videoId);

                    // The request param must be the map built by the request methods above;
                    // onlylookhe goes to mJustSeeHimData and every other scene code to
                    // mDoubleSeeHimData.
                    Map requestMap = (Map) request.getParam();
                    LogUtil.i(TAG, " requestMap", requestMap);
                    if (requestMap != null) {
                        String sceneCode = (String) requestMap.get("sceneCode");
                        LogUtil.i(TAG, " sceneCode====>:", sceneCode);
                        if ("onlylookhe".equals(sceneCode)) {//片头数据：只看他: onlylookhe
                            mJustSeeHimData.put(getVideoId(), responseSideBar);
                        } else {//片尾数据：双屏数据
                            mDoubleSeeHimData.put(getVideoId(), responseSideBar);
                        }
                    }

                    if (TextUtils.equals(backVideoId, videoId)) {//当前播放条数据和缓存的VideoId一致才去赋值星标数据
                        BasePlayInfo playInfo = videoView.getPlayInfo();
                        playInfo.constructStarPositionInfos(column.getTiles());
                        playInfo.setHisenseJustSeeLoadSuccess(true);
                        videoView.setJustCareStarData(playInfo.getStarInfoPositions(), true);
                    }
                    // Only the first tile with an id is considered; later tiles are ignored even
                    // if one matches the current video.
                    return;
                }
            }
        } else {
            LogUtil.i(TAG, "updateJustSeeHimData() column.getTiles() is null ");
            // Reached for a null column or one with no tiles; it relies on the view and play info
            // the caller already checked.
            videoView.getPlayInfo().setHisenseJustSeeLoadSuccess(false);
        }
    }

    /**
     * Returns the cached onlylookhe reply for the current video, or null for an empty id or a
     * missing entry.
     */
    @Override
    public ResponseSideBar getShortCategoryPlayInfo() {
        String videoId = getVideoId();
        LogUtil.i(TAG, " getShortCategoryPlayInfo==>:", videoId);
        if (!TextUtils.isEmpty(videoId) && mJustSeeHimData != null && mJustSeeHimData.containsKey(videoId)) {
            return mJustSeeHimData.get(videoId);
        }
        LogUtil.i(TAG, "data is null");
        return null;

    }


    /**
     * Same lookup as getShortCategoryPlayInfo, in mDoubleSeeHimData.
     */
    @Override
    public ResponseSideBar getDoubleCategoryPlayInfo() {
        String videoId = getVideoId();
        LogUtil.i(TAG, " getDoubleCategoryPlayInfo==>:", videoId);
        if (!TextUtils.isEmpty(videoId) && mDoubleSeeHimData != null && mDoubleSeeHimData.containsKey(videoId)) {
            return mDoubleSeeHimData.get(videoId);
        }
        LogUtil.i(TAG, " data is null");
        return null;
    }


    /**
     * Empty string when there is no view or play info.
     */
    private String getEpisodeId() {
        PlayerVideoView videoView = getVideoView();
        String episodeId = "";
        if (videoView != null && videoView.getPlayInfo() != null) {
            episodeId = videoView.getPlayInfo().getEpisodeId();
        } else {
            LogUtil.i(TAG, "videoView is null or playinfo is null");
        }
        return episodeId;
    }

    /**
     * Empty string when no play info exists, so requests built then carry an empty video id and
     * their replies are cached under "".
     */
    private String getVideoId() {
        PlayerVideoView videoView = getVideoView();
        String videoId = "";
        if (videoView != null && videoView.getPlayInfo() != null) {
            videoId = videoView.getPlayInfo().getmVideoId();
            LogUtil.i(TAG, "videoId is=", videoId);
        } else {
            LogUtil.i(TAG, "videoView is null or playinfo is null");
        }
        return videoId;
    }

    private String getProgramId() {
        PlayerVideoView videoView = getVideoView();
        String videoId = "";
        if (videoView != null && videoView.getPlayInfo() != null) {
            videoId = videoView.getPlayInfo().getProgramId();
        } else {
            LogUtil.i(TAG, "videoView is null or playinfo is null");
        }
        return videoId;
    }
    //endregion

    protected void setJustSeeHimData(BasePlayInfo baseInfo) {
    }

    /**
     * Starts false and is set true only by updateJustSeeHimData; nothing in this class sets it
     * back.
     */
    private boolean isHisenseJustSeeHim;

    @Override
    public boolean isHisenseJustSeeHim() {
        return isHisenseJustSeeHim;
    }

    //<editor-fold desc="智能浮层">

    /**
     * 加载智能浮层广告数据
     *
     * @param index  浮层在电影中出现的序号
     * @param adCode 浮层的广告码
     */
    protected void loadFloatAd(final int index, final String adCode) {
        // Does nothing unless the float-ad manager instance exists. The request uses the new
        // architecture, code type 5 and download enabled; when content is ready, needShowFloatAd
        // is asked with the index at that moment, and a failure is only logged.
        LogUtil.i(TAG, "loadFloatAd() index = ", index, ", adCode = ", adCode);
        if (FloatAdManager.getInstance(getContext()) == null) {
            return;
        }
        AdContentRequestParam requestParam = new AdContentRequestParam();
        requestParam.setNewArchitecture(true);
        requestParam.setAdCode(adCode);
        requestParam.setCodeType(5);
        requestParam.setNeedDownload(true);
        AdHelper.getInstance(getContext()).getAdContent(requestParam, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adContentInfo) {
                boolean needShow = needShowFloatAd(index);
                LogUtil.i(TAG, "loadFloatAd() onResourceReady index = ", index, ", adCode = ", adCode
                        , ", needShow = ", needShow);
                if (needShow) {
                    showFloatAd(adContentInfo);
                }
            }

            @Override
            public void onLoadFailed() {
                LogUtil.w(TAG, "loadFloatAd() onLoadFailed index = ", index, ", adCode = ", adCode);
            }
        });
    }

    /**
     * 当前是否需要显示智能浮层
     *
     * @param index index
     * @return true  显示
     */
    protected boolean needShowFloatAd(int index) {
        // The default shows every loaded ad; override to skip some indices.
        return true;
    }

    /**
     * 显示智能浮层
     *
     * @param adContentInfo data
     */
    private void showFloatAd(AdContentInfo adContentInfo) {
        // Needs the manager and non-null content. Start sets isFloatAdPlaying; end, stop and error
        // clear it and release the ad; each of these four calls fixPlayerState, while the loading
        // and ready callbacks only log.
        LogUtil.i(TAG, "showFloatAd()");

        final FloatAdManager floatAdManager = FloatAdManager.getInstance(getContext());
        if (floatAdManager == null || adContentInfo == null) {
            return;
        }

        floatAdManager.playFloatAd(adContentInfo, null, new FloatAdListener() {
            @Override
            public void floatAdDataLoading() {
                LogUtil.i(TAG, "showFloatAd() floatAdDataLoading");
            }

            @Override
            public void floatAdDataReady() {
                LogUtil.i(TAG, "showFloatAd() floatAdDataReady");
            }

            @Override
            public void floatAdStart() {
                LogUtil.i(TAG, "showFloatAd() floatAdStart");
                isFloatAdPlaying = true;
                // Runs after the flag is set, so fixPlayerState sees the ad as playing.
                fixPlayerState();
            }

            @Override
            public void floatAdEnd() {
                LogUtil.i(TAG, "showFloatAd() floatAdEnd");
                isFloatAdPlaying = false;
                floatAdManager.releaseFloatAd();
                fixPlayerState();
            }

            @Override
            public void floatAdStop() {
                LogUtil.i(TAG, "showFloatAd() floatAdStop");
                isFloatAdPlaying = false;
                floatAdManager.releaseFloatAd();
                fixPlayerState();
            }

            @Override
            public void floatAdError() {
                LogUtil.i(TAG, "floatAdError()");
                isFloatAdPlaying = false;
                floatAdManager.releaseFloatAd();
                fixPlayerState();
            }
        });
    }
    //</editor-fold>
}
