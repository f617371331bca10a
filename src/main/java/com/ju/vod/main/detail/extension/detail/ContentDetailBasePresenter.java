/*
 * Drives a PlayerVideoView for video content detail screens through prepare, preload, start,
 * resume, stop and release. Around playback it tracks purchase and login state, and it gathers
 * recommendation, star-position and float-ad data for the player overlays. Work runs on a
 * main-looper UI handler and, when the constructor is asked for one, on a background
 * HandlerThread; each handler deals with a few message codes itself and passes the rest to the
 * subclass hooks handleUiMessage and handleTaskMessage. Player callbacks and both handlers read
 * and write shared state such as mVideoViewState, mContentDetail, mTile and the per-episode maps.
 * The constructor registers network and voice-relay receivers that onDestroy unregisters, but
 * subclasses must call registerGlobalResourceChangeListener themselves for rights changes to reach
 * onGlobalResourcesChanged.
 */
package com.ju.vod.main.detail.extension.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.device.ability.DeviceAbility;
import com.ju.device.ability.LinkTvSystemProperties;
import com.ju.feedback.toast.JuToast;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lb.manager.LBSdkConfigManager;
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
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.api.service.account.IThirdAccountService;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.adapt.social.entity.fans.ResponseFansCount;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.DynamicResultInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.playbottomview.interfaces.ScreenFullBottomCallListener;
import com.ju.middleware.ui.playbottomview.utils.ContentDetailCacheManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.IJuFitnessDataContract;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.interfaces.ISportDetailPlayerContract;
import com.ju.middleware.ui.player.video.MediaParser;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.VideoInfo;
import com.ju.uibase.base.IBasePresenterView;
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.account.constract.ISignListener;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.HealthFitnessInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.util.SystemTime;
import com.ju.vod.VodApiImp;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.extension.detail.entity.JustSeeHimRequestParam;
import com.ju.vod.main.detail.extension.detail.entity.VideoDetailViewState;
import com.ju.vod.main.detail.focus.business.detail.videodetail.VideoDetailAdvertCallback;
import com.ju.vod.main.detail.manage.AccountRestrictTipManager;
import com.ju.vod.main.detail.manage.RelayServiceManager;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.detail.vod.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.vod.main.detail.vod.bean.CollectionViewQueryItem;
import com.ju.vod.main.detail.vod.bean.ContentDetail;
import com.ju.vod.main.detail.vod.bean.SingleDetailRelatedPackageInfo;
import com.ju.vod.main.detail.vod.newui.utils.Utils;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.PlayRelateUtils;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Abstract base for the detail presenters. Subclasses supply the playback decisions
 * (playerNeedStop, fixPlayerState, checkPlayOnNetworkOk), the message handlers, the login bundle
 * and the result-intent launch. This class implements the many listener interfaces, most of them
 * as empty bodies or fixed default returns that subclasses override where needed.
 */
public abstract class ContentDetailBasePresenter
        extends BasePresenter
        implements ContentDetailContract.IBaseDetailPresenter,
        ScreenFullBottomCallListener, IJuDetailPlayerContract.OnPlayerDataListener,
        IJuDetailPlayerContract.OnPlayerBroadCastListener, IJuDetailPlayerContract.OnPlayerToolDataListener,
        IJuDetailPlayerContract.OnDataCallBackListener, IJuDetailLoginOrPayContract.OnStartLoginOrPayListener,
        IJuPlayAdContract.OnPlayAdCallBackListener,
        IJuFitnessDataContract.OnFitnessCallBackListener, ISportDetailPlayerContract.OnSportCallBackListener,
        ISportDetailPlayerContract.OnSportDataCallBackListener {
    private static final String TAG = ContentDetailBasePresenter.class.getSimpleName();
    private static final String RELAY_TAG = TAG + "Relay";
    public static final int AD_VERT = 1;
    private static final String CONSTANT_VIP_LISTENER = "vod_detail_vip_listener";
    public static final String CONTENT_AD_TAG = "CONTENT_AD_TAG";
    protected static final int TAG_FIRST_PAGE = 100;
    /**
     * Window in seconds, compared in showLoopModuleTip with the gap between
     * SystemTime.currentTimeSeconds() now and the completion time stored for the same episode.
     */
    private static final int SHOW_LOOP_TIP_TIME = 300;
    /**
     * Task codes only mean something when posted to mTaskHandler, whose handler forwards every
     * message to handleTaskMessage on the background thread.
     */
    protected static final int MSG_TASK_LOAD_SHORT_VIDEO_DETAIL = 21001;
    protected static final int MSG_TASK_LOAD_SHORT_RELATED_DETAIL = 21002;
    /**
     * UI codes. The main-looper handler consumes five codes itself (reboot, finish, the
     * finish-with-toast code, resources change and the loop tip); every other code, including the
     * rest of these constants, reaches handleUiMessage.
     */
    protected static final int MSG_UI_REFRESH_CONTENT_DETAIL = 12001;
    protected static final int MSG_UI_SHOW_NETWORK_ERROR_DIALOG = 12002;
    protected static final int MSG_UI_ON_SOURCE_ITEM_LOADED = 12003;
    protected static final int MSG_UI_ON_SOURCE_ITEM_LOAD_ERROR = 12004;
    protected static final int MSG_UI_REFRESH_OLD_WECHAT_CONTENT_DETAIL = 12008;
    protected static final int MSG_UI_REFRESH_VIP_BUY_BUTTON = 12011;
    protected static final int MSG_UI_SHOW_TOPIC = 93000;
    protected static final int MSG_UI_HIDE_BROADCAST = 94000;
    protected static final int MSG_UI_SHOW_LOADDING = 95000;
    protected static final int MSG_UI_START_PAY = 96000;
    protected static final int MSG_UI_START_PAY_DELAY_TIME = 5000;
    protected static final int MSG_UI_START_PLAY_DELAY_TIME = 5001;
    protected static final int MSG_UI_REFRESH_MEDIA_LIST = 31002;
    protected static final int MSG_UI_MEDIA_LIST_MORE_ITEM_LOADED = 31003;
    protected static final int MSG_UI_ON_RESOURCES_CHANGE = 72001;
    protected static final int MSG_UI_ON_RESOURCES_REQUEST_END = 92001;
    protected static final int MSG_UI_SET_LOOP_STATUS_TIP = 91001;
    protected static final int MSG_UI_REFRESH_SHORT_VIDEO_DETAIL = 32001;
    protected static final int MSG_UI_SHOW_ERROR_VIEW = 32002;
    protected static final int MSG_UI_SHOW_SHORT_RELATED_VIEW = 32003;
    protected static final int MSG_UI_ON_SHORT_CATEGORY_LOADED = 32005;
    protected static final int MSG_UI_ON_SHORT_CATEGORY_LOAD_ERROR = 32006;
    protected static final int MSG_UI_SHOW_NETWORK_ERROR_VIEW = 32007;
    protected static final int MSG_UI_REBOOT_APP = 42001;
    protected static final int MSG_UI_WECHAT_NULL = 42003;
    protected static final int MSG_UI_FINISH_UI = 42002;
    public static final int MSG_UI_ON_ORDER_MAKE_ERROR = 12006;
    protected static final int MSG_UI_ON_SINGLE_DETAIL_BUY = 12007;
    protected static final int MSG_UI_ON_SINGLE_DETAIL_LOGIN = 12009;
    protected static final int MSG_UI_HIDE_POSTER = 62001;
    protected static final int MSG_UI_NO_INDEX = 62002;
    protected static final int MSG_UI_HIDE_DETAIL = 62003;

    protected static final int MSG_UI_HANDLE_SMALL_VIDEO_RESUME = 82001;


    protected static final int MSG_UI_START_LOAD_SOURCE_ITEMS = 52001;
    protected static final int MSG_UI_MEDIA_LIST_RELATED_ITEM_LOADED = 31004;

    protected static final int MSG_TASK_QUERY_PRICE = 11002;
    /**
     * True while playback is held back for lack of a connection. It is seeded at construction,
     * re-read on play errors and in setNetworkError, and cleared by the network receiver once a
     * connection appears.
     */
    private boolean mNotPlayForNoNetwork;
    /**
     * Player lifecycle as this class writes it: -1 before any call, 1 after preloadPlayer, 2 after
     * startPlayer or resumePlayer, and 0 after releasePlayer or after a stop that does not keep
     * its target. setVideoViewState lets other code write any value.
     */
    protected int mVideoViewState;
    /**
     * Playback speed copied onto every info that preparePlayer handles. It starts at 100 and is
     * replaced through updateSpeed.
     */
    protected int mSpeed;
    /**
     * Vendor id and source name captured in checkBuyedButPreview before the logout starts, so the
     * asynchronous mLogoutListener can include them in its report.
     */
    private String mCurVendorId;
    private String mCurSourceName;

    protected long mCreateTime;
    protected boolean isPictureInPicture;
    /**
     * Exposes the main-looper handler, so callers can post UI messages that go through the switch
     * built in the constructor.
     */
    public Handler getmUiHandler() {
        return mUiHandler;
    }
    /**
     * Set through isPreviewEnd; while it is true, onVideoCompletion records nothing.
     */
    private boolean isPreviewEnd = false;

    /**
     * The two receivers registered here are already assigned, because Java runs field initializers
     * before the constructor body; onDestroy unregisters both. The task thread and mTaskHandler
     * exist only when hasTaskThread is true, so mTaskHandler stays null in presenters built
     * without one.
     */
    public ContentDetailBasePresenter(Context context, IBasePresenterView view, boolean hasTaskThread, String name) {
        super(context, view, name);
        // A presenter created while offline therefore waits for the first connectivity broadcast
        // that reports a connection.
        mNotPlayForNoNetwork = !NetworkUtil.isNetConnect(context);
        mVideoViewState = -1;
        mSpeed = 100;
        context.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        context.registerReceiver(mVoiceRelayServiceReceiver, new IntentFilter("com.keylab.speech.relay"));
        mVideoView = new PlayerVideoView(context);
        mAdvertCallback = new VideoDetailAdvertCallback(this);
        if (hasTaskThread) {
            // Background-priority thread named by the subclass. Its looper backs mTaskHandler, so
            // handleTaskMessage runs off the main thread.
            mTaskThread = new HandlerThread(getTaskThreadName(), Process.THREAD_PRIORITY_BACKGROUND);
            mTaskThread.start();
            mTaskHandler = new Handler(mTaskThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    handleTaskMessage(msg);
                }
            };
        }
        // Bound to the main looper, so every branch, including handleUiMessage, runs on the UI
        // thread.
        mUiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Consumed with no action, so this code never reaches handleUiMessage.
                    case MSG_UI_REBOOT_APP:
                        break;
                    case MSG_UI_FINISH_UI:
                        finishUi();
                        break;
                    case MSG_UI_WECHAT_NULL:
                        // Shows the toast text first and then closes the screen through finishUi.
                        ToastHelper.makeText(JuApplication.sContext, "您的微信电视版本过低，请升级电视上的微信电视应用~", 3500).show();
                        finishUi();
                        break;
                    case MSG_UI_ON_RESOURCES_CHANGE:
                        LogUtil.i(TAG, "MSG_UI_ON_RESOURCES_CHANGE");
                        onGlobalResourcesChanged();
                        break;
                    case MSG_UI_SET_LOOP_STATUS_TIP:
                        JuToast.showToast(JuApplication.sContext, JuApplication.sContext.getResources().getString(R.string.vod_imp_click_menu_loop_tip), 3500);
                        break;
                    default:
                        handleUiMessage(msg);
                        break;
                }
            }
        };
        // Rights-change listener, active only after registerGlobalResourceChangeListener. Each
        // onChange drops any queued resources-change message before sending a new one, so a burst
        // of changes collapses into a single onGlobalResourcesChanged call on the main thread.
        mResourcesChangeListener = new IRightsChangeListener() {

            @Override
            public void onChange() {
                if (null != mUiHandler) {
                    if (mUiHandler.hasMessages(MSG_UI_ON_RESOURCES_CHANGE)) {
                        mUiHandler.removeMessages(MSG_UI_ON_RESOURCES_CHANGE);
                    }
                    mUiHandler.sendEmptyMessage(MSG_UI_ON_RESOURCES_CHANGE);
                }
            }

            // Returning the UI handler gives the rights component the main thread on which to
            // deliver onChange.
            @Override
            public Handler getCallbackHandler() {
                return mUiHandler;
            }
        };
    }

    /**
     * Callback for the account logout that checkBuyedButPreview starts. Whatever code comes back,
     * it rebinds the third-party account SDK when that service exists. It then reports the event
     * to both the V2 log reporter and SystemReportManager, using the video log info merged with
     * the buy type and the callback's own map.
     */
    private ISignListener mLogoutListener = new ISignListener() {
        @Override
        public void onSignResult(int code, String s, Map<String, String> map) {
            LogUtil.i(TAG, "logout adk>>" + code + "-msg-" + s);
            IThirdAccountService service = VodApiImp.getsThirdAccountService();
            if (null != service) {
                service.bindThirdSdk();
            }
            // The callback map is added last, so its entries overwrite same-named keys from the
            // video info and the buytype entry.
            Map<String, String> videoInfo = PlayRelateUtils.getVideoLogInfo(getVideoInfo()).toMap();
            videoInfo.put("buytype", getVideoInfo() != null ? String.valueOf(getVideoInfo().getBuyType()) : "");
            videoInfo.putAll(map);
            // Embeds the vendor id and source name that were stored before logout was called.
            String extermessage = "BuyedButPreview_logout sdk code==" + code + "-msg-" + s
                    + "-vendorid-" + mCurVendorId + ">>license==" + mCurSourceName;
            LogReporter.getInstance().report(new EduDePgEnterFailLogInfo
                    .Builder()
                    .productcode(getProductCode())
                    .operationname("supperApp")
                    .exceptionmessage(extermessage)
                    .extramessage(VodLogReportUtils.getExtraMessage(videoInfo))
                    .apkkey(LogCoreUtils.getAppKey())
                    .distributeid(LogCoreUtils.getDistributeId())
                    .component("vod")
                    .packagename(LogCoreUtils.getsPackageName())
                    .build());

            SystemReportManager
                    .getInstance(getContext())
                    .reportExceptionLogInfo(getProductCode(), "vod", "067"
                            , "003", "supperApp", extermessage, videoInfo);
        }
    };

    /**
     * Created in the constructor; the player-control methods null-check it before use.
     */
    protected PlayerVideoView mVideoView;
    /**
     * Null unless the constructor was asked for a task thread.
     */
    protected Handler mTaskHandler;
    protected Handler mUiHandler;

    /**
     * Acts only on the change from held-back-for-no-network to connected. It clears the flag
     * before calling checkPlayOnNetworkOk, so later connectivity broadcasts do nothing until the
     * flag is set again.
     */
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Context ctx = getContext();
            if (ctx != null) {
                boolean hasNetwork = NetworkUtil.isNetConnect(ctx);
                if (mNotPlayForNoNetwork && hasNetwork) {
                    mNotPlayForNoNetwork = false;
                    checkPlayOnNetworkOk();
                }
            }
        }
    };

    /**
     * Hook called by preparePlayer before it applies log data, language, product code and speed to
     * the info, so any of those fields set here can be overwritten afterwards.
     */
    public abstract void onPlayerPreparing(BasePlayInfo videoInfo);

    @Override
    public void setDetailViewState(boolean detailViewState) {
        // Stored in the shared VideoDetailViewState; detailViewStarted reads it back.
        mVideoDetailViewState.viewStarted = detailViewState;
    }

    @Override
    public boolean detailViewStarted() {
        return mVideoDetailViewState.viewStarted;
    }

    /**
     * Marks the play as failed and re-reads connectivity, so a failure while offline arms the
     * network receiver to retry through checkPlayOnNetworkOk. The vendor, channel and bought
     * arguments are not used here.
     */
    @Override
    public void handlePlayError(ErrorInfo errorInfo, String vendorId, String channelid, boolean detailBuyed) {
        mPlayStatusInfo.isPlayError = true;
        mNotPlayForNoNetwork = !NetworkUtil.isNetConnect(JuApplication.sContext);
    }

    @Override
    public void setNetworkError() {
        mNotPlayForNoNetwork = !NetworkUtil.isNetConnect(JuApplication.sContext);
    }

    /**
     * Called from the network receiver, on the main thread, when a connection returns after
     * playback was held back.
     */
    public abstract void checkPlayOnNetworkOk();

    /**
     * Pushes a play info into the video view. A pending info stored by
     * updateVideoInfoAfterLoginAndBought takes priority over the argument and is cleared at the
     * end, so it is used only once. A null info still reaches setVideoInfo, setJustSeeHimData and
     * showLoopModuleTip; the last of these returns early on null.
     */
    @Override
    public void preparePlayer(BasePlayInfo videoInfo) {
        BasePlayInfo pendingPlayInfo = mPlayInfoAfterLoginAndBought;
        if (pendingPlayInfo != null) {
            videoInfo = pendingPlayInfo;
        }
        if (videoInfo != null) {
            String TAG_PREPARE = TAG;
            LogUtil.i(TAG_PREPARE, " preparePlayer mVideoViewState = ", mVideoViewState);
            // State 2 means startPlayer or resumePlayer already ran, so the MEMC switch is turned
            // back on here. Stop and release turn it off.
            if (mVideoViewState == 2) {
                DeviceAbility.CONTROL.setMEMCSwitch(true);
            }
            onPlayerPreparing(videoInfo);
            if (mLogData != null) {
                videoInfo.setmLogData(mLogData);
                LogUtil.i(TAG_PREPARE, "mLogData: ", mLogData.toString());
            }
            videoInfo.setCurrentLanguage(mLanguageInfo);
            videoInfo.setProductCode(getProductCode());
            LogUtil.i(TAG_PREPARE, " preparePlayer setCurrentSpeed = ", mSpeed);
            videoInfo.setCurrentSpeed(mSpeed);
        }
        if (mVideoView != null) {
            if (mTile != null) {
                mVideoView.setTypeCode(mTile.getTypeCode());
            }
            mVideoView.setVideoInfo(videoInfo);
        }
        setJustSeeHimData(videoInfo);
        showLoopModuleTip(videoInfo);
        mPlayInfoAfterLoginAndBought = null;

        // Same device test as isDoubleScreen. On these devices star-position data is checked or
        // requested on every prepare, not only through loadJustSeeHimData.
        if (LinkTvSystemProperties.getType() == 2
                || DeviceAbility.INFO.isDeviceType("ToshibaDoubleNova")
                || DeviceAbility.INFO.isDeviceType("100L9")
                || DeviceAbility.INFO.isDeviceType("U9GPro")) {
            chargeNeedLoadJustSeeHimData();
        }
    }

    /**
     * Empty hook, called from preparePlayer with the info actually in use, which may be null.
     */
    protected void setJustSeeHimData(BasePlayInfo videoInfo) {
    }

    /**
     * 控制循环播放提示
     *
     * @param info
     */
    private void showLoopModuleTip(BasePlayInfo info) {
        if (info == null) {
            return;
        }
        // The tip shows only under three conditions: the same episode (keyed by video id for short
        // views, by episode id otherwise) finished less than SHOW_LOOP_TIP_TIME seconds ago, loop
        // mode is off, and the category is 1006. Each episode shows it at most once. Example:
        // completion recorded at 1000 s and a replay prepared at 1200 s give a gap of 200 < 300,
        // so the message is sent and the episode is marked.
        long currentTime = SystemTime.currentTimeSeconds();
        String episodeId;
        if (info.getIsShortView()) {
            episodeId = info.getmVideoId();
        } else {
            episodeId = info.getEpisodeId();
        }
        if (!TextUtils.isEmpty(episodeId)) {
            //播放过不再显示提示
            if (mVideoIdMapShowLoopTip != null
                    && mVideoIdMapShowLoopTip.containsKey(episodeId)
                    && mVideoIdMapShowLoopTip.get(episodeId)) {
                LogUtil.i(TAG, "not need show  tip");
                return;
            }
        }

        // mVideoIdMapBasePlayInfo only holds episodes recorded by onVideoCompletion, so a
        // first-time play never shows the tip.
        if (!getLoopStatus(info) && mVideoIdMapBasePlayInfo != null && mVideoIdMapBasePlayInfo.containsKey(episodeId)) {
            if ("1006".equals(info.getCategoryId())) {
                LogUtil.i(TAG, "showLoopModuleTip id = " + String.valueOf(mVideoIdMapBasePlayInfo.get(episodeId)), "currentTime = ", currentTime);
                if ((currentTime - mVideoIdMapBasePlayInfo.get(episodeId)) < SHOW_LOOP_TIP_TIME) {
                    // Removing any queued copy first keeps rapid prepares from stacking several
                    // toasts.
                    if (mUiHandler.hasMessages(MSG_UI_SET_LOOP_STATUS_TIP)) {
                        mUiHandler.removeMessages(MSG_UI_SET_LOOP_STATUS_TIP);
                    }
                    mUiHandler.sendEmptyMessage(MSG_UI_SET_LOOP_STATUS_TIP);
                    //记录已经播放过的id
                    mVideoIdMapShowLoopTip.put(episodeId, true);
                }
            }
        }
    }


    protected boolean notPlayForNoNetwork() {
        return mNotPlayForNoNetwork;
    }

    protected boolean isPlayingAd() {
        return mVideoView != null && mVideoView.isAdPlaying();
    }

    protected boolean isVideoPaused() {
        return mVideoView != null && mVideoView.isPaused();
    }

    protected boolean isVideoStatePlaying() {
        return mVideoView != null && mVideoView.getStatus() == StatusManager.Status.PLAYING;
    }

    /**
     * A non-numeric category id counts as 0. Episode navigation needs more than one source item
     * plus either a series layout or a variety or sport category; with a single item the result is
     * false whatever the category.
     */
    @Override
    public boolean isSeries() {
        if (mContentDetail == null) {
            return false;
        }
        boolean episodeEnable;
        int categoryId;
        if (TextUtil.isNumber(mContentDetail.getCategoryId())) {
            categoryId = Integer.parseInt(mContentDetail.getCategoryId());
        } else {
            categoryId = 0;
        }
        episodeEnable = mContentDetail.getContentSourceItems().size() > 1
                && (mContentDetail.isSeriesView()
                || ContentDetailUtils.isVarietyCategory(categoryId)
                || ContentDetailUtils.isSport(categoryId));
        return episodeEnable;
    }

    /**
     * Looks up by video id for short views and by episode id otherwise. An empty id, or an id
     * never set to loop, yields false.
     */
    @Override
    public boolean getLoopStatus(BasePlayInfo basePlayInfo) {
        if (basePlayInfo != null
                && mVideoIdMapLoopStatus != null) {
            String episodeId;
            if (basePlayInfo.getIsShortView()) {
                episodeId = basePlayInfo.getmVideoId();
            } else {
                episodeId = basePlayInfo.getEpisodeId();
            }
            if (TextUtils.isEmpty(episodeId)
                    || !mVideoIdMapLoopStatus.containsKey(episodeId)) {
                return false;
            }
            return mVideoIdMapLoopStatus.get(episodeId);
        }
        return false;
    }

    /**
     * Only true values are stored, and turning loop off removes the key, so getLoopStatus treats
     * off and never-set alike. With no current video info or an empty id, nothing changes.
     */
    @Override
    public void setLoopStatus(boolean isLoop) {
        if (getVideoInfo() != null) {
            String episodeId;
            if (getVideoInfo().getIsShortView()) {
                episodeId = getVideoInfo().getmVideoId();
            } else {
                episodeId = getVideoInfo().getEpisodeId();
            }
            if (TextUtils.isEmpty(episodeId)
                    || mVideoIdMapLoopStatus == null) {
                return;
            }
            if (isLoop) {
                mVideoIdMapLoopStatus.put(episodeId, isLoop);
            } else {
                mVideoIdMapLoopStatus.remove(episodeId);
            }
        }
    }

    @Override
    public void isPreviewEnd(boolean isPreviewEnd) {
        this.isPreviewEnd = isPreviewEnd;
    }

    /**
     * Records the completion time in seconds per episode key for showLoopModuleTip. Errors and
     * preview ends are skipped, so a failed or preview-limited play never leads to the tip. A
     * later completion of the same episode overwrites the stored time.
     */
    @Override
    public void onVideoCompletion(BasePlayInfo video, boolean isError) {
        if (isError || isPreviewEnd) {
            LogUtil.i(TAG, "onVideoCompletion isPlayError= ",
                    isError, "--isPreviewEnd--", isPreviewEnd);
            return;
        }
        if (video != null) {
            String episodeId;
            if (video.getIsShortView()) {
                episodeId = video.getmVideoId();
            } else {
                episodeId = video.getEpisodeId();
            }
            LogUtil.i(TAG, "onVideoCompletion episodeId= ", episodeId);
            if (!TextUtils.isEmpty(episodeId)) {
                mVideoIdMapBasePlayInfo.put(episodeId, SystemTime.currentTimeSeconds());
            }
        }
    }

    /**
     * When the current item is at the end of the list in play order and recommendations exist, the
     * first recommended tile is offered as the next item, provided it has an id. Otherwise the
     * next index follows the sort order and wraps around.
     */
    @Override
    public ContentSourceItem getNextContentSourceItem(BasePlayInfo video) {
        ContentDetail contentDetail = mContentDetail;
        if (contentDetail != null && video != null) {
            int sort = contentDetail.getSort();
            int videoTotal = contentDetail.getVideoTotal();
            int episodeIndex = video.getEpisodeIndex();
            if (needShowBroadCastView(video)) {
                ContentSourceItem broadCastItem = parseBroadCastFirstContentSourceItem(mColumnsList.get(0).getTiles());
                if (broadCastItem != null && !TextUtils.isEmpty(broadCastItem.getId())) {
                    return broadCastItem;
                }
            }
            int playingIndex;
            // Ascending order (sort 0) steps forward and wraps with modulo; any other sort steps
            // back and wraps to the last index. Example: with videoTotal 5, ascending from index 4
            // gives (4+1)%5 = 0, and descending from index 0 gives -1, which becomes 4.
            if (sort == 0) {
                playingIndex = (episodeIndex + 1) % videoTotal;
            } else {
                playingIndex = episodeIndex - 1;
                if (playingIndex < 0) {
                    playingIndex = videoTotal - 1;
                }
            }
            LogUtil.i(TAG, "videoTotal--", videoTotal, " playingIndex--", playingIndex, ",isPlayingClipVideo=", isPlayingClipVideo);
            ContentSourceItem nextContentSourceItem = contentDetail.getContentSourceItems().get(playingIndex);
            // In clip mode the clip map is used instead, keyed by the same index, but only when
            // the index is below the map's size; otherwise the regular item at that index is
            // returned.
            if (isPlayingClipVideo && playingIndex < contentDetail.getClipItems().size()) {
                nextContentSourceItem =
                        contentDetail.getClipItems().get(Integer.valueOf(playingIndex));
            }
            return nextContentSourceItem;
        }
        return null;
    }

    @Override
    public void playNextVideo(BasePlayInfo video) {

    }

    @Override
    public void playLastVideo(BasePlayInfo video) {

    }

    private int getNextPlayingIndex(int sort, int episodeIndex) {
        return sort == 0 ? episodeIndex + 1 : episodeIndex - 1;
    }

    /**
     * Defaults to the detail title, or an empty string without a detail. In clip mode the next
     * clip index is the current one plus one, wrapped by the clip total; the title comes from that
     * clip's name, then its subtitle, else empty. An index outside the clip map also gives empty.
     * Example: current index 2 with 3 clips gives index 0.
     */
    @Override
    public String getNextPlayTitle() {
        String title = "";
        if (mContentDetail != null) {
            title = mContentDetail.getTitle();
            if (isPlayingClipVideo && mVideoView != null
                    && mVideoView.getPlayInfo() != null) {
                int nextPlayingIndex = mVideoView.getPlayInfo().getEpisodeIndex();
                int totalClip = mContentDetail.getClipVideoTotal();
                nextPlayingIndex = (nextPlayingIndex + 1) % totalClip;
                HashMap<Integer, ContentSourceItem> clipItems = mContentDetail.getClipItems();
                ContentSourceItem nextClipSource;
                if (clipItems != null && nextPlayingIndex >= 0
                        && nextPlayingIndex < clipItems.size()) {
                    nextClipSource = clipItems.get(nextPlayingIndex);
                    if (nextClipSource != null) {
                        if (!TextUtils.isEmpty(nextClipSource.getName())) {
                            title = nextClipSource.getName();
                        } else if (!TextUtils.isEmpty(nextClipSource.getSubTitle())) {
                            title = nextClipSource.getSubTitle();
                        } else {
                            title = "";
                        }
                    }
                } else {
                    title = "";
                }
            }
        }
        return title;
    }

    /**
     * The state set here makes repeated calls do nothing until another method changes
     * mVideoViewState.
     */
    @Override
    public void preloadPlayer() {
        String TAG_PRELOAD = TAG;
        LogUtil.i(TAG_PRELOAD, "preloadPlayer mVideoViewState = ", mVideoViewState);
        if (mVideoViewState != 1) {
            mVideoViewState = 1;
            mVideoView.preload();
        }
    }

    @Override
    public void pausePlayer() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Sets state 2 before starting, even when mVideoView is null. Log data is copied onto the
     * view's current info when both exist.
     */
    @Override
    public void startPlayer() {
        mVideoViewState = 2;
        if (mVideoView != null) {
            BasePlayInfo videoInfo = mVideoView.getVideoInfo();
            String TAG_START_PLAYER = TAG;
            LogUtil.i(TAG_START_PLAYER, "startPlayer videoInfo = ", videoInfo);
            if (videoInfo != null) {
                DeviceAbility.CONTROL.setMEMCSwitch(true);
                if (mLogData != null) {
                    videoInfo.setmLogData(mLogData);
                    LogUtil.i(TAG_START_PLAYER, "mLogData: " + mLogData);
                }
            }
            mVideoView.start();
        }
    }

    /**
     * Does nothing when already in state 2. Otherwise it takes the saved status info, or the
     * pending post-login info, which it consumes. It re-prepares only when a broadcast view was
     * shown or the player was stopped or released (state 0); from the initial or preloaded state
     * the already prepared info is started directly.
     */
    @Override
    public void resumePlayer() {
        if (mVideoView != null) {
            String TAG_RESUME_PLAYER = TAG;
            LogUtil.i(TAG_RESUME_PLAYER, "resumePlayer(), " +
                    "mVideoViewState = ", mVideoViewState);
            if (mVideoViewState != 2) {
                BasePlayInfo videoInfo = mPlayStatusInfo.videoInfo;
                if (mPlayInfoAfterLoginAndBought != null) {
                    videoInfo = mPlayInfoAfterLoginAndBought;
                    mPlayInfoAfterLoginAndBought = null;
                }
                LogUtil.i(TAG_RESUME_PLAYER, "resumePlayer(), videoInfo = ", videoInfo);
                if (videoInfo != null) {
                    DeviceAbility.CONTROL.setMEMCSwitch(true);
                    videoInfo.setCurrentLanguage(mLanguageInfo);
                    videoInfo.setProductCode(getProductCode());
                }
                LogUtil.i(TAG_RESUME_PLAYER,
                        "resumePlayer(), hasShowBroadCast = ", hasShowBroadCast);
                // hasShowBroadCast is reset, so the next resume does not prepare again for the
                // same reason.
                if (hasShowBroadCast || mVideoViewState == 0) {
                    preparePlayer(videoInfo);
                    hasShowBroadCast = false;
                }
                mVideoViewState = 2;
                mVideoView.start();
            }
        }
    }

    /**
     * With saveTarget the state is left as it was; without it the state becomes 0, which makes the
     * next resumePlayer prepare again. The stop call is skipped when already in state 0, but play
     * end is recorded and the MEMC switch is turned off on every call.
     */
    @Override
    public void stopPlayer(boolean saveTarget) {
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

    @Override
    public void reportStopEvent() {
        if (mVideoView != null) {
            mVideoView.reportStopEvent();
        }
    }

    /**
     * Always sets state 0, so the next resumePlayer re-prepares.
     */
    @Override
    public void releasePlayer() {
        mVideoViewState = 0;
        if (mVideoView != null) {
            mVideoView.release();
            PlayRelateUtils.recordPlayEndForDisplayMode(getContext(), mVideoView.getVideoInfo());
        }
        DeviceAbility.CONTROL.setMEMCSwitch(false);
    }

    /**
     * Detects a preview playing although the detail counts as bought, limited to infos whose
     * series fee flag is "1". It then reports the case and logs out of the account for that
     * source, handing the result to mLogoutListener.
     */
    @Override
    public void checkBuyedButPreview() {
        if (mVideoView != null && mVideoView.isPreview() && isDetailBuyed()) {
            LogUtil.i(TAG, "SeriesFee",
                    mVideoView.getVideoInfo() == null ? "0" : mVideoView.getVideoInfo().getSeriesFee());
            // Vendor id and source name go into fields before the asynchronous logout, so
            // mLogoutListener can read them.
            if (!(mVideoView.getVideoInfo() == null || !"1".equals(mVideoView.getVideoInfo().getSeriesFee()))) {
                mCurVendorId = mVideoView.getVideoInfo().getVendorId();
                mCurSourceName = VideoUtil.getSourceName(mCurVendorId);
                LogUtil.i(TAG, "buyed but preview and logout sdk vendorid==",
                        mCurVendorId, ">>license==", mCurSourceName);
                PlayRelateUtils.reportBuyedButPreview(getContext(), mVideoView, getProductCode());
                AccountManager.getInstance().logout(getContext(), mCurSourceName, mLogoutListener);
            }
        }
    }

    /**
     * Only auth-type errors are reported, and only while the detail counts as bought; nothing else
     * happens here.
     */
    @Override
    public void checkBuyedButAuthErr(ErrorInfo errorInfo) {
        if (PlayRelateUtils.isAuthError(errorInfo) && isDetailBuyed()) {
            PlayRelateUtils.reportBuyedButAuthErr(getContext(), getVideoView(), errorInfo);
        }
    }

    public abstract void checkBuyedResources();

    private boolean mNotBuyedButCanWatchHasReported = false;

    /**
     * Flags full, non-preview playback of VIP series content that the detail reports as not
     * bought. The first time, it reports, calls checkBuyedResources and returns true. Later calls
     * return false while the condition still holds; once the condition is false the flag resets,
     * so a new occurrence is reported again.
     */
    @Override
    public boolean checkNotBuyedButCanWatch() {
        if (mVideoView != null && mVideoView.getVideoInfo() != null
                && MediaParser.getSeriesVipStatus(mVideoView.getVideoInfo()) && !isDetailBuyed() && !mVideoView.isPreview()) {
            if (mNotBuyedButCanWatchHasReported) {
                return false;
            }
            reportNotBuyedButCanWatch();
            checkBuyedResources();
            mNotBuyedButCanWatchHasReported = true;
            return true;
        }
        mNotBuyedButCanWatchHasReported = false;
        return false;
    }

    protected abstract void fixPlayerState();

    /**
     * 检测是否需要恢复播放，需要则resume going 否则stop going
     */
    protected void checkResumeOrStopPlayer() {
        checkResumeOrStopPlayer(true);
    }

    /**
     * The flag only permits stopping. When the player may not start and the flag is true, the
     * player is stopped without keeping its target (state 0); with false, nothing happens in that
     * case. The no-argument overload passes true.
     */
    protected void checkResumeOrStopPlayer(boolean saveTarget) {
        boolean playerCanStart = !playerNeedStop();
        LogUtil.i(TAG, "fixPlayerState playerCanStart = ", playerCanStart, ", canStopPlayer = ", saveTarget);
        if (playerCanStart) {
            resumePlayer();
            hidePoster();
        } else if (saveTarget) {
            stopPlayer(false);
        }
    }

    public abstract boolean playerNeedStop();

    public abstract void hidePoster();

    /**
     * Stores the interact-message login details in the shared status info, then opens the sign-on
     * screen with no price id.
     */
    @Override
    public void startInteractMessageLogin(boolean loginForInteractMessage, String faceUrl, String code) {
        mPlayStatusInfo.isLoginForInteractMessage = loginForInteractMessage;
        mPlayStatusInfo.code = code;
        mPlayStatusInfo.faceUrl = faceUrl;
        startLogin(null);
    }

    protected boolean isCallLogin = false;

    /**
     * Records why login was requested, so onLoginSuccess knows whether to re-prepare playback.
     */
    @Override
    public void startLoginUi(boolean loginForSwitchStream, boolean loginForPlay, FeeDetailBean.PriceInfoBean priceInfo) {
        LogUtil.i(TAG, "startLoginUi loginForSwitchStream = ", loginForSwitchStream, ", loginForPlay = ", loginForPlay);
        mPlayStatusInfo.isLogingForSwitchStream = loginForSwitchStream;
        mPlayStatusInfo.isLogingForPlay = loginForPlay;
        startLogin(priceInfo);
        isCallLogin = true;
    }

    /**
     * Single-purchase details go through the popup login hook, which is empty here, instead of the
     * sign-on intent; isCallLogin is set either way.
     */
    @Override
    public void startLoginUi(boolean isSingle, boolean loginForSwitchStream, boolean loginForPlay, FeeDetailBean.PriceInfoBean priceInfo) {
        LogUtil.i(TAG, "startLoginUi loginForSwitchStream = ", loginForSwitchStream, ", loginForPlay = ", loginForPlay);
        mPlayStatusInfo.isLogingForSwitchStream = loginForSwitchStream;
        mPlayStatusInfo.isLogingForPlay = loginForPlay;
        if (isSingle) {
            usePopupLogin();
        } else {
            startLogin(priceInfo);
        }
        isCallLogin = true;
    }

    /**
     * Builds the sign-on intent with the subclass's login bundle and launches it with request code
     * 2. The price id is empty without price info. If the subclass returns no bundle, no extras
     * are attached at all, including the price id.
     */
    protected void startLogin(FeeDetailBean.PriceInfoBean priceInfo) {
        Intent intent = new Intent("com.zalmevik.hitv.hicloud.account.SIGNON");
        Bundle bundle = getLoginUiData();
        if (bundle != null) {
            bundle.putString("priceId", priceInfo == null ? "" : priceInfo.getPriceId());
            intent.putExtras(bundle);
        }

        gotoIntentForResult(intent, 2);
    }

    /**
     * Only the switch-stream reason is cleared; the login-for-play flag stays as it was.
     */
    @Override
    public void onLoginCancel() {
        mPlayStatusInfo.isLogingForSwitchStream = false;
    }

    @Override
    public void setChangeFeeResolution(boolean isPayForSwitchStream) {
        mPlayStatusInfo.isPayForSwitchStream = true;
    }

    /**
     * Re-prepares with the current video info, and lets the subclass fix player state, only when
     * login was for a stream switch or for play. Both reasons are cleared first, so a second
     * success callback does nothing.
     */
    @Override
    public void onLoginSuccess(Intent data) {
        LogUtil.i(TAG, "onLoginSuccess isLogingForSwitchStream = ", mPlayStatusInfo.isLogingForSwitchStream, ", ",
                "isLogingForPlay = ", mPlayStatusInfo.isLogingForPlay);
        if (mPlayStatusInfo.isLogingForSwitchStream || mPlayStatusInfo.isLogingForPlay) {
            mPlayStatusInfo.isLogingForSwitchStream = false;
            mPlayStatusInfo.isLogingForPlay = false;
            preparePlayer(getVideoInfo());
            fixPlayerState();
        }
    }

    /**
     * From the my-tab entry the check uses the price id, otherwise the resource id; the other
     * argument is passed empty.
     */
    public boolean isBuyedResource(String priceId, String resourceId, boolean fromMyTab) {
        boolean isResourceBuyed;
        if (fromMyTab) {
            isResourceBuyed = RightsAssistantUtil.getInstance().isResourceBought(priceId, "");
        } else {
            isResourceBuyed = RightsAssistantUtil.getInstance().isResourceBought("", resourceId);
        }
        LogUtil.d(TAG, "isBuyedResource: ", isResourceBuyed);
        return isResourceBuyed;
    }

    public boolean isVipBuyedResource(String vipId) {
        return isVipBuyedResource(vipId, "", "");
    }

    /**
     * Queries the rights helper with the fixed arguments "1" and false. The single-argument
     * overload passes empty detail and vendor ids.
     */
    public boolean isVipBuyedResource(String vipId, String detailsId, String vendorId) {
        return RightsAssistantUtil.getInstance().isDetailBuyedStatus("1", false, "", vipId, detailsId, vendorId);
    }

    /**
     * Tears down what the constructor set up: the rights listener, both receivers, the task thread
     * and pending messages on both handlers. The cached bottom data for this detail is dropped
     * only when the UI handler exists.
     */
    @Override
    protected void onDestroy() {
        RightsManage.getInstance().unregisterRightsChangeListener(mResourcesChangeListener);
        if (mNetworkReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(mNetworkReceiver);
        }
        if (mVoiceRelayServiceReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(mVoiceRelayServiceReceiver);
        }
        try {
            if (mTaskThread != null) {
                mTaskThread.quit();
                mTaskThread = null;
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "mTaskThread.quit() destroy");
        }
        if (mTaskHandler != null) {
            mTaskHandler.removeCallbacksAndMessages(null);
        }
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
            removeRecord();
        }
    }

    /**
     * Drops the full-screen bottom data cached under the current detail id; nothing happens
     * without a detail.
     */
    public void removeRecord() {
        if (mContentDetail != null) {
            ContentDetailCacheManager.getInstance().removeFullScreeBottomData(mContentDetail.getId());
        }
    }

    @Override
    public void updateCollectStatus(boolean isFavorited) {

    }

    @Override
    public void updateFollowStatus(boolean isFollowed) {

    }

    /**
     * Result path for the star-position requests. An empty response marks the current play info as
     * not loaded. Otherwise only the first column is examined, by getColumn, and the flag behind
     * the matching getter is set once a play info exists, whether or not a tile matched.
     */
    @Override
    public void updateJustSeeHimData(final ResponseSideBar responseSideBar, IRequest request) {
        LogUtil.i(TAG, "updateJustSeeHimData() enter");
        if (responseSideBar == null || responseSideBar.getColumns() == null || responseSideBar.getColumns().length <= 0) {
            PlayerVideoView playerVideoView = getVideoView();
            if (playerVideoView != null && playerVideoView.getPlayInfo() != null) {
                playerVideoView.getPlayInfo().setHisenseJustSeeLoadSuccess(false);
            }
            LogUtil.w(TAG, "updateJustSeeHimData() responseSideBar or columns is NULL");
            return;
        }
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getPlayInfo() != null) {
            getColumn(responseSideBar.getColumns()[0], request, responseSideBar, videoView);
            isHisenseJustSeeHim = true;
        } else {
            LogUtil.w(TAG, "updateJustSeeHimData() videoView or playInfo is NULL");
        }
    }

    /**
     * Scans the tiles for the first one whose tag has a nonzero video id and stops there. It
     * caches the whole response under the current video id, and applies star positions to the view
     * only when the tag's video id equals the current one. A column without tiles marks the play
     * info as not loaded.
     */
    private void getColumn(ColumnShowBean columnShowBean, IRequest request, ResponseSideBar responseSideBar, PlayerVideoView videoView) {
        if (null == columnShowBean || null == columnShowBean.getTiles() || columnShowBean.getTiles().length <= 0) {
            LogUtil.i(TAG, "updateJustSeeHimData() column.getTiles() is null ");
            videoView.getPlayInfo().setHisenseJustSeeLoadSuccess(false);
            return;
        }

        for (TileShowBean tileShowBean : columnShowBean.getTiles()) {
            if (tileShowBean != null && null != tileShowBean.getVcaTagInfo()) {
                String backEpisodeId = "";
                if (tileShowBean.getVcaTagInfo().videoId != 0) {
                    backEpisodeId = String.valueOf(tileShowBean.getVcaTagInfo().videoId);
                    String episodeId = getVideoId();
                    LogUtil.i(TAG, "updateJustSeeHimData() backVideoId = ", backEpisodeId, ", videoId = ", episodeId);

                    // The scene code is read back from the request's parameter map to choose the
                    // cache: "onlylookhe" goes to mJustSeeHimData and any other scene to
                    // mDoubleSeeHimData. A request without a map caches nothing.
                    Map param = (Map) request.getParam();
                    LogUtil.i(TAG, " requestMap", param);
                    if (null != param) {
                        String sceCode = (String) param.get("sceneCode");
                        LogUtil.i(TAG, " sceneCode====>:", sceCode);
                        if ("onlylookhe".equals(sceCode)) {
                            //把数据缓存起来
                            mJustSeeHimData.put(getVideoId(), responseSideBar);
                        } else {
                            mDoubleSeeHimData.put(getVideoId(), responseSideBar);
                        }
                    }
                    if (TextUtils.equals(backEpisodeId, episodeId)) {
                        BasePlayInfo basePlayInfo = videoView.getPlayInfo();
                        basePlayInfo.constructStarPositionInfos(columnShowBean.getTiles());
                        basePlayInfo.setHisenseJustSeeLoadSuccess(true);
                        videoView.setJustCareStarData(basePlayInfo.getStarInfoPositions(), true);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Returns the response cached for the current video id, or null; getColumn fills this cache
     * for scene "onlylookhe".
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
     * Same lookup against the cache that getColumn fills for every scene other than "onlylookhe".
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

    private String getEpisodeId() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getPlayInfo() != null) {
            return videoView.getPlayInfo().getEpisodeId();
        }
        LogUtil.i(TAG, "videoView is null or playinfo is null");
        return "";
    }

    /**
     * Returns an empty string when there is no view or play info.
     */
    private String getVideoId() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getPlayInfo() != null) {
            String videoId = videoView.getPlayInfo().getmVideoId();
            LogUtil.i(TAG, "videoId is=", videoId);
            return videoId;
        }
        LogUtil.i(TAG, "videoView is null or playinfo is null");
        return "";
    }

    private String getProgramId() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getPlayInfo() != null) {
            return videoView.getPlayInfo().getProgramId();
        }
        LogUtil.i(TAG, "videoView is null or playinfo is null");
        return "";
    }

    @Override
    public boolean isHisenseJustSeeHim() {
        return isHisenseJustSeeHim;
    }

    /**
     * Requests ad content for the given code. needShowFloatAd is asked when the content arrives,
     * not when the request is sent. A failed load is only logged.
     */
    protected void loadFloatAd(final int index, final String adCode) {
        LogUtil.i(TAG, "loadFloatAd() index = ", index, ", adCode = ", adCode);
        if (FloatAdManager.getInstance(getContext()) != null) {
            AdContentRequestParam requestParam = new AdContentRequestParam();
            requestParam.setNewArchitecture(true);
            requestParam.setAdCode(adCode);
            requestParam.setCodeType(5);
            requestParam.setNeedDownload(true);
            AdHelper.getInstance(getContext()).getAdContent(requestParam, new IAdHelper.OnLoadingListener() {
                @Override
                public void onResourceReady(AdContentInfo adContentInfo) {
                    boolean needShow = needShowFloatAd(index);
                    LogUtil.i(TAG, "loadFloatAd() onResourceReady index = ", index, ", adCode = ", adCode,
                            ", needShow = ", needShow);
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
    }

    /**
     * Keeps isFloatAdPlaying in step with the float ad: start sets it, while end, stop and error
     * clear it and release the ad. Each of these four events calls fixPlayerState, so the subclass
     * can re-evaluate the main player.
     */
    private void showFloatAd(AdContentInfo adContentInfo) {
        LogUtil.i(TAG, "showFloatAd()");
        final FloatAdManager floatAdManager = FloatAdManager.getInstance(getContext());
        if (floatAdManager != null && adContentInfo != null) {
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
    }

    @Override
    public void onPriceBack(int errorCode) {

    }

    /**
     * Returning false makes loadJustSeeHimData depend only on the global support flag. Subclasses
     * that return true add the bottom-tab data check.
     */
    public boolean justSeeHimDataNeedReleaseScreenFullBottomData() {
        return false;
    }

    /**
     * Set by subclasses once the full-screen bottom data is cached. While it is false and the
     * bottom-data check applies, loadJustSeeHimData requests nothing.
     */
    protected boolean isScreenFullBottomTabDataReady = false;
    @Override
    public void loadJustSeeHimData() {
        // When the bottom data must be checked, a column of type 139 triggers loading. Without
        // one, loading happens only if no type-138 column exists and the global support flag is
        // on. Without that check, only the global flag decides. In every other case nothing is
        // requested.
        boolean needReleaseData = justSeeHimDataNeedReleaseScreenFullBottomData();
        LogUtil.i(TAG, "loadJustSeeHimData() releaseData = ", needReleaseData, ", ready = ", isScreenFullBottomTabDataReady
                , ", mContentDetail != null ?? ", mContentDetail != null);

        //可能因为数据没拉下来或者说数据没解析完，先判断下数据是否准备好
        if (needReleaseData) {
            if (isScreenFullBottomTabDataReady && null != mContentDetail) {
                List<ColumnShowBean> columnBeans = ContentDetailCacheManager.getInstance().getFullScreeBottomData(mContentDetail.getId());

                if (ContentDetailExtensionUtils.isColumnContainsJustSeeHim(columnBeans, 139)) {
                    chargeNeedLoadJustSeeHimData();
                    return;
                } else if (!ContentDetailExtensionUtils.isColumnContainsJustSeeHim(columnBeans, 138)) {
                    if (GlobalConstant.isSupportHisenseJustSeeHim()) {
                        chargeNeedLoadJustSeeHimData();
                        return;
                    }
                }
            }
        } else {
            if (GlobalConstant.isSupportHisenseJustSeeHim()) {
                chargeNeedLoadJustSeeHimData();
                return;
            }
        }
    }

    /**
     * True for link-TV type 2 and for three named device types; it chooses the double-screen
     * request over the regular one.
     */
    private boolean isDoubleScreen() {
        if (LinkTvSystemProperties.getType() == 2
                || DeviceAbility.INFO.isDeviceType("ToshibaDoubleNova")
                || DeviceAbility.INFO.isDeviceType("100L9")
                || DeviceAbility.INFO.isDeviceType("U9GPro")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the "onlylookhe" cache keyed by video id. A valid cached response is applied straight
     * to the view; a missing or empty one triggers a new request, double-screen or regular
     * depending on the device. Responses arrive later through updateJustSeeHimData.
     */
    protected void chargeNeedLoadJustSeeHimData() {
        String backVideoId = getVideoId();
        LogUtil.i(TAG, "chargeNeedLoadJustSeeHimData() enter videoId = ", backVideoId);
        if (!((null == mJustSeeHimData || !mJustSeeHimData.containsKey(backVideoId)))) {
            LogUtil.i(TAG, "chargeNeedLoadJustSeeHimData() data is already request");
            //取出数据来给到videoView
            ResponseSideBar responseSideBar = mJustSeeHimData.get(backVideoId);
            if (null == responseSideBar || null == responseSideBar.getColumns() || responseSideBar.getColumns().length <= 0) {
                LogUtil.w(TAG, " chargeNeedLoadJustSeeHimData() data is already request, but data is invalid, so request");
                //处理双屏扩展机型
                if (isDoubleScreen()) {
                    requestNewDoubleScreenSeeHimData();
                } else {
                    requestJustSeeHimData();
                }

            } else {
                PlayerVideoView videoView = getVideoView();

                if (videoView != null && videoView.getPlayInfo() != null) {
                    LogUtil.i(TAG, "chargeNeedLoadJustSeeHimData() setJustCareStarData");

                    BasePlayInfo basePlayInfo = videoView.getPlayInfo();
                    basePlayInfo.constructStarPositionInfos(responseSideBar.getColumns()[0].getTiles());
                    videoView.setJustCareStarData(basePlayInfo.getStarInfoPositions(), true);
                } else {
                    LogUtil.w(TAG, "chargeNeedLoadJustSeeHimData() videoView or playInfo is NULL");
                }
            }
        } else {
            if (isDoubleScreen()) {
                requestNewDoubleScreenSeeHimData();
            } else {
                requestJustSeeHimData();
            }
        }
    }

    private void requestJustSeeHimData() {
        String TAG_JustseeHimData = TAG;
        LogUtil.i(TAG_JustseeHimData, " requestJustSeeHimData() enter");

        // Builds an "onlylookhe" request for column 0 with the video and program ids serialized as
        // its param. If serialization fails or yields an empty string, the request goes out
        // without a param. It is sent as request 110 through businessLogicGet with the advert
        // callback.
        Map requestMap = new HashMap<>();
        String videoId = getVideoId();
        String programId = getProgramId();
        LogUtil.i(TAG_JustseeHimData, " requestJustSeeHimData() videoId==", videoId);
        JustSeeHimRequestParam param = new JustSeeHimRequestParam();
        param.videoId = videoId;
        param.mediaId = programId;


        requestMap.put("sceneCode", "onlylookhe");
        requestMap.put("columnId", "0");
        try {
            String paramString = JsonUtil.serialize(param);
            LogUtil.i(TAG_JustseeHimData, " requestJustSeeHimData() param == ", paramString);
            if (!TextUtils.isEmpty(paramString)) {
                requestMap.put("param", paramString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        BusinessRequest request = new BusinessRequest(110, requestMap, null, getmHandler(), mAdvertCallback);
        businessLogicGet(request);
    }

    /**
     * 请求双屏扩展新增的娱乐互动数据
     */
    private void requestNewDoubleScreenSeeHimData() {

        // Same shape as requestJustSeeHimData, but with scene "vcaPoint" and request 114. A
        // response to this scene lands in the second cache in getColumn.
        String TAG_JustseeHimData = TAG;
        LogUtil.i(TAG_JustseeHimData, " requestNewDoubleScreenSeeHimData");

        Map requestMap = new HashMap<>();
        String videoId = getVideoId();
        String programId = getProgramId();

        LogUtil.i(TAG_JustseeHimData, "  videoId==", videoId);
        JustSeeHimRequestParam param = new JustSeeHimRequestParam();
        param.videoId = videoId;
        param.mediaId = programId;

        requestMap.put("sceneCode", "vcaPoint");
        requestMap.put("columnId", "0");
        try {
            String paramString = JsonUtil.serialize(param);
            LogUtil.i(TAG_JustseeHimData, " param==", paramString);
            if (!TextUtils.isEmpty(paramString)) {
                requestMap.put("param", paramString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.i(TAG, " requestRelatedVideo contentDetail != null");
        BusinessRequest request = new BusinessRequest(114, requestMap, null, getmHandler(), mAdvertCallback);
        businessLogicGet(request);
    }

    /**
     * @param data     数据
     * @param sceneCode 场景化code
     */
    @Override
    public void updateBrainRecommend(List<ColumnShowBean> data, String sceneCode) {
        // Null or empty input is ignored and keeps the previous columns.
        LogUtil.d(TAG, "updateBrainRecommend ColumnsList--", data);
        if (data == null || data.size() <= 0) {
            return;
        }
        LogUtil.i(TAG, "updateBrainRecommend mSceneCode--", sceneCode);
        // Stores the columns unless the screen is in fitness search or picture-in-picture and the
        // scene is "vodRelatedVideo"; only that combination is dropped. Stored columns become
        // mColumnsList, which drives the broadcast decision, and are also kept per scene code when
        // the code is not null.
        if ((!mIsFitnessSearch && !isPictureInPicture) || !"vodRelatedVideo".equals(sceneCode)) {

            this.mSceneCode = sceneCode;
            this.mColumnsList = data;
            if (sceneCode!=null){
                if (mSceneCodeToColumnsList == null) {
                    mSceneCodeToColumnsList = new HashMap<>();
                }
                mSceneCodeToColumnsList.put(this.mSceneCode, this.mColumnsList);
            }

        } else {
            LogUtil.i(TAG, "fitnessvideomode related delete");
        }
    }

    /**
     * Keeps the latest non-empty related list for getRecommendList; null or empty input keeps the
     * previous list.
     */
    protected void updateRecommendList(List<ColumnShowBean> data) {
        LogUtil.d(TAG, "updateRecommendList ColumnsList--", data);
        if (data == null || data.size() <= 0) {
            return;
        }
        LogUtil.i(TAG, "updateRecommendList");
        this.mRelatedColumnsList = data;
    }

    /**
     * Falls back to a broadcast-scene request when a related-video scene fails. Other scene codes
     * get no retry.
     */
    @Override
    public void updateBrainRecommendFailed(String id, String sceneCode) {
        LogUtil.i(TAG, "updateBrainRecommendFailed sceneCode--", sceneCode);
        if ("vodRelatedVideo".equals(sceneCode)) {
            requestRelatedVideo(id, "vodBroadcast");
        } else if ("cinemaVodRelatedVideo".equals(sceneCode)) {
            requestRelatedVideo(id, "cinemaVodBroadcast");
        }
    }

    @Override
    public void continuePlay() {
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    @Override
    public void inviteAllFriendsAndFans() {

    }

    @Override
    public void dissolveCinema() {

    }

    @Override
    public void showScreeningDialog(int actionType) {

    }

    @Override
    public void startCinemaChat() {

    }

    @Override
    public void startFansPage() {

    }

    @Override
    public boolean isOwnerOfCinema() {
        return false;
    }

    /**
     * True at the end of the list in play order, when recommendations are usable and the screen is
     * not in picture-in-picture or fitness search. The end is a single video, the last index in
     * ascending order (sort 0), or index 0 in descending order (sort 1); other sort values only
     * qualify through videoTotal 1. Example: sort 0, total 12 and index 11 qualify.
     */
    public boolean showBroadCastView(int sort, int videoTotal, int playingIndex) {
        LogUtil.i(TAG, "sort--", sort, " videoTotal--", videoTotal, " playingIndex--", playingIndex);
        if (videoTotal == 1 || (sort == 0 && playingIndex == videoTotal - 1) || (sort == 1 && playingIndex == 0)) {
            if (mColumnsList != null && mColumnsList.size() > 0
                    && mColumnsList.get(0) != null
                    && mColumnsList.get(0).getTiles() != null && mColumnsList.get(0).getTiles().length > 0
                    && !isPictureInPicture && !mIsFitnessSearch) {
                LogUtil.i(TAG, "showBroadCastView");
                return true;
            }
            LogUtil.i(TAG, "mColumnsList--", mColumnsList == null ? "" : mColumnsList.size());
        }
        return false;
    }

    /**
     * Sends request 13 with the id, product, scene, region and city codes, unless
     * needLoadRelatedVideo refuses it.
     */
    public void requestRelatedVideo(String id, String sceneCode) {
        if (needLoadRelatedVideo(sceneCode)) {
            Map requestMap = new HashMap<>();
            requestMap.put("id", id);
            requestMap.put("productCode", getProductCode());
            requestMap.put("sceneCode", sceneCode);
            requestMap.put("regionCode", LBSdkConfigManager.getRegionCode());
            requestMap.put("areaCode", LBSdkConfigManager.getCityCode());
            BusinessRequest request = new BusinessRequest(13, requestMap, null, getmHandler(), mAdvertCallback);
            businessLogicGet(request);
        }
    }

    /**
     * Refuses only the combination of scene "vodRelatedVideo" and tile type code "1013"; any other
     * scene or type loads.
     */
    public boolean needLoadRelatedVideo(String sceneCode) {
        return !TextUtils.equals("vodRelatedVideo", sceneCode)
                || !TextUtils.equals(getTypeCode(), "1013");
    }

    @Override
    public boolean needShowBroadCastView(BasePlayInfo video) {
        if (mContentDetail != null && video != null) {
            int sort = mContentDetail.getSort();
            int videoTotal = mContentDetail.getVideoTotal();
            int playingIndex = video.getEpisodeIndex();
            return showBroadCastView(sort, videoTotal, playingIndex);
        }
        return false;
    }

    /**
     * True when the index is at or beyond the last position. For example, total 10 and index 9
     * give 10 > 9. Sort order is not considered.
     */
    @Override
    public boolean isLastBroadCastVideo(BasePlayInfo video) {
        if (mContentDetail != null && video != null) {
            int playingIndex = video.getEpisodeIndex();
            int videoTotal = mContentDetail.getVideoTotal();
            LogUtil.i(TAG, "videoTotal--", videoTotal, "--playingIndex--", playingIndex);
            return (playingIndex + 1) > (videoTotal - 1);
        }
        return false;
    }

    @Override
    public void updateAdvertItems(ArrayList<CollectionViewQueryItem> collectionViewQueryItems) {
        mAdvertItems = collectionViewQueryItems;
    }

    @Override
    public void updateSupportSpeed(boolean supportSpeed, int[] supportSpeeds) {
    }

    @Override
    public void updateLiveRoom(LiveRoomInfo liveRoom) {
    }

    @Override
    public void updateFitnessData(HealthFitnessInfo fitnessData) {

    }

    @Override
    public void updateStreamInfo(List<Stream> streams) {
    }

    @Override
    public void updateSwitchedStream(Stream stream) {
    }

    /**
     * Falls back to "1" when there is no tile or its product code is not numeric.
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
        if (mTile != null) {
            return mTile.getTypeCode();
        }
        return null;
    }

    @Override
    public void checkPreloadVideo(Bundle bundle) {

    }

    @Override
    public boolean supportPreloadVideo() {
        return false;
    }

    @Override
    public void addPipFragment(TileShowBean tileShowBean) {

    }

    public abstract void gotoIntentForResult(Intent intent, int requestCode);

    @Override
    public void resetData() {

    }

    /**
     * Subclasses must call this for rights changes to reach onGlobalResourcesChanged; onDestroy
     * unregisters either way.
     */
    protected void registerGlobalResourceChangeListener() {
        RightsManage.getInstance().registerRightsChangeListener(mResourcesChangeListener);
    }

    public abstract void onGlobalResourcesChanged();

    public abstract void handleUiMessage(Message msg);

    public abstract void handleTaskMessage(Message msg);

    public abstract String getTaskThreadName();

    public abstract String getIntentProgramId();

    public abstract Bundle getLoginUiData();

    @Override
    public abstract String getContentDetailType();

    @Override
    public abstract boolean isPauseStatus();

    /**
     * An empty argument falls back to the tile's show title and then to its subtitle; a non-empty
     * argument is returned unchanged.
     */
    public String getTitle(String titleFrom) {
        String title = titleFrom;
        if (TextUtils.isEmpty(title) && mTile != null && mTile.getShowInfo() != null) {
            title = mTile.getShowInfo().getTitle();
            if (TextUtils.isEmpty(title)) {
                title = mTile.getShowInfo().getSubTitle();
            }
        }
        return title;
    }

    /**
     * Sends the same extras to the V2 log reporter and to SystemReportManager under 081/003, and
     * only when the view has a video info.
     */
    private void reportNotBuyedButCanWatch() {
        if (!(mVideoView == null || mVideoView.getVideoInfo() == null)) {
            LogUtil.i(TAG, "reportNotBuyedButCanWatch");
            BasePlayInfo videoInfo = mVideoView.getVideoInfo();
            HashMap<String, String> extras = PlayRelateUtils.getErrorReportDefaultExtraMap(mVideoView, videoInfo);
            LogReporter.getInstance().report(new BStaExNoBugCanViewLogInfo
                    .Builder()
                    .operationname("supperApp")
                    .exceptionmessage("NotBuyedButCanWatch")
                    .extramessage(VodLogReportUtils.getExtraMessage(extras))
                    .productcode("-1")
                    .apkkey(LogCoreUtils.getAppKey())
                    .distributeid(LogCoreUtils.getDistributeId())
                    .component("-1")
                    .packagename(LogCoreUtils.getsPackageName())
                    .build());

            SystemReportManager.getInstance(getContext()).reportExceptionLogInfo("081", "003",
                    "supperApp", "NotBuyedButCanWatch", extras);

        }
    }

    protected void reportContentDetailEnterError(String mediaId, String errorFlag, boolean isOldSource, int channelId, String from) {
        reportContentDetailEnterError(mediaId, errorFlag, isOldSource, channelId, from, "");
    }

    /**
     * Sends one extras map to both reporters under 085/001; the shorter overload passes an empty
     * title.
     */
    protected void reportContentDetailEnterError(String mediaId, String errorFlag, boolean isOldSource, int channelId, String from, String title) {
        LogUtil.i(TAG, "reportEnterError contentDetailType = ", getContentDetailType());
        HashMap<String, String> extreMap = new HashMap<>();
        HashMap<String, String> resultMap = new HashMap<>();
        extreMap.put("contentDetailType", getContentDetailType());
        extreMap.put("programId", mediaId);
        extreMap.put("errorType", errorFlag);
        extreMap.put("isOldWechat", String.valueOf(isOldSource));
        extreMap.put("wechatPushSrc", String.valueOf(channelId));
        extreMap.put("fromWhere", from);
        extreMap.put("title", title);

        resultMap.put("eventType", "085");
        resultMap.put("eventPos", "001");
        resultMap.put("typecode", mTile != null ? mTile.getTypeCode() : "");

        LogReporter.getInstance().report(new EduDePgEnterFailLogInfo
                .Builder()
                .operationname("supperApp")
                .exceptionmessage(errorFlag)
                .extramessage(VodLogReportUtils.getExtraMessage(extreMap))
                .productcode("-1")
                .apkkey(LogCoreUtils.getAppKey())
                .distributeid(LogCoreUtils.getDistributeId())
                .component("-1")
                .packagename(LogCoreUtils.getsPackageName())
                .build());

        SystemReportManager.getInstance(getContext()).reportExceptionLogInfo("085", "001", "supperApp", errorFlag, extreMap);
    }

    /**
     * A BusinessLogicException from logicGet is printed and swallowed, so the caller gets no
     * failure signal.
     */
    public void businessLogicGet(IUiRequest request) {
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getDanmaStatus() {
        return isDanmaStatus;
    }

    @Override
    public void updateDanmaStatus(boolean isDanmaStatus) {
        this.isDanmaStatus = isDanmaStatus;
    }

    @Override
    public void setClickPip(boolean clickPip) {
    }

    /**
     * Seeking to history is skipped when the last flag is set, or when both fee flags are set and
     * the detail price flag is not. The vendor and movie-type arguments are only logged.
     */
    protected boolean checkNeedSeekToHistory(String vendorId, boolean isFee, boolean isPointFee, boolean mediaPrice, boolean isMovieType, boolean isPaidWechat) {
        boolean needSeekToHistory = true;
        LogUtil.d(TAG, "checkNeedSeekToHistory(), vendorId: ", vendorId,
                ", isDetailFee: ", isFee,
                ", isSourceItemFee: ", isPointFee,
                ", isDetailBuy: ", mediaPrice,
                ", isContentTypeMovie: ", isMovieType,
                ", isFreeWechat: ", isPaidWechat);
        if (isPaidWechat || (isFee && isPointFee && !mediaPrice)) {
            needSeekToHistory = false;
        }
        return needSeekToHistory;
    }

    /**
     * Integer percentage capped at 100, with any started position shown as at least 1. Example: 30
     * of 10000 gives 0, raised to 1; 12000 of 10000 gives 120, capped at 100. A zero or negative
     * duration gives 0.
     */
    protected int calculatePercentage(long position, long duration) {
        int percentage = 0;
        if (duration > 0) {
            long percent = position * 100 / duration;
            percentage = (int) Math.min(100, percent);
            if (percentage <= 0 && position > 0) {
                percentage = (int) Math.max(1, percent);
            }
        }
        return percentage;
    }

    /**
     * An existing record is returned untouched. Only a null one is replaced by a fresh record at
     * the given index with zero position and percentage; the total and program id are filled when
     * the response is present.
     */
    protected DataHistoryInfo setNoContentHistoryInfo(DataHistoryInfo historyInfo, int index, VodContentDetailResp vodContentDetail, String episodeId) {
        if (historyInfo == null) {
            historyInfo = new DataHistoryInfo();
            historyInfo.setLast_episode_index(index);
            historyInfo.setLast_position_info(0);
            historyInfo.setLast_percentage(0);
            historyInfo.setContent_provider_name("vnd.android.cursor.dir/vnd.fenmevik.tv.vod.provider.VODProvider");
            historyInfo.setProvider("FENMEVIK_CLOUD");
            historyInfo.setEpisode_id(episodeId);
            if (vodContentDetail != null) {
                historyInfo.setLast_video_total(vodContentDetail.video_total);
                historyInfo.setProgram_id(vodContentDetail.id);
            }
        }
        return historyInfo;
    }

    /**
     * The vendor helpers are plain string comparisons against fixed ids, so a null id matches
     * none.
     */
    protected boolean isWasuVendor(String vendorId) {
        return TextUtils.equals("1015", vendorId);
    }

    public boolean isQiyiVendor(String vendorId) {
        return TextUtils.equals("1002", vendorId);
    }

    protected boolean isSohuVendor(String vendorId) {
        return TextUtils.equals("1001", vendorId);
    }

    public boolean isWasuOrSohuVendor(String vendorId) {
        return isSohuVendor(vendorId) || isWasuVendor(vendorId);
    }

    protected boolean is4kGardenVendor(String vendorId) {
        return TextUtils.equals("1017", vendorId);
    }

    protected boolean isWangsuGardenVendor(String vendorId) {
        return TextUtils.equals("1018", vendorId);
    }

    @Override
    public void onFirstFrameStart() {

    }

    /**
     * Reports only when the context is an IContentDetailView; its create time, measured against
     * SystemClock.elapsedRealtime(), gives the show duration. The same event goes to the V2
     * reporter and to LogReportManager, followed by the vendor-specific detail log.
     */
    @Override
    public void reportDisplayed(boolean result) {
        LogUtil.i(TAG, "presenter type : " + getClass().getSimpleName(), ", success: ", result);
        Product product = Product.VOD;
        Context context = getContext();
        if (context == null || !(context instanceof IContentDetailView)) {
            return;
        }
        String success = result ? "1" : "0";
        long showDuration = SystemClock.elapsedRealtime() - ((IContentDetailView) context).getCreateTime();
        PageShowLogInfo logInfo = new PageShowLogInfo.Builder()
                .addition(VodLogReportUtils.getAddition())
                .productcode("1")
                .curpagetype("")
                .curpageid(getCurPageId())
                .showduration(showDuration)
                .eventresult(success)
                .timeticks(String.valueOf(SystemClock.elapsedRealtime()))
                .vsessionid(VodLogReportUtils.formatString(mTile == null ? "-1" : mTile.getVsessionId()))
                .parenttype("-1")
                .parentid("-1")
                .extra("-1")
                .userpkg("-1")
                .status("-1")
                .component("vod")
                .build();
        VodLogReporterV2.report200002(logInfo);

        LogReportManager.getInstance(getContext())
                .report_200002(product, "", getCurPageId(),
                        showDuration, success, mTile == null ? "-1" : mTile.getVsessionId());
        reportTencentDetailLog();
    }

    /**
     * Reports only when a detail is loaded; the same click goes to both reporters.
     */
    @Override
    public void reportButton_203000(String objectId, String objectType) {
        if (mContentDetail != null) {
            DetailPageClickLogInfo logInfo = new DetailPageClickLogInfo.Builder()
                    .productcode("1")
                    .curpagetype(getContentDetailType())
                    .curpageid(getCurPageId())
                    .objecttype(objectType)
                    .objectid(objectId)
                    .extra("-1")
                    .userpkg("-1")
                    .previous_recinfo("-1")
                    .posindex(-1)
                    .rowindex(-1)
                    .columnid("-1")
                    .original("-1")
                    .algid("-1")
                    .recinfo("-1")
                    .curpageproductcode("-1")
                    .component("vod")
                    .build();
            VodLogReporterV2.report203000(logInfo);

            LogReportManager.getInstance(getContext())
                    .reportButton_203000(Product.VOD, objectType, objectId, getContentDetailType(), getCurPageId());
        }
    }

    /**
     * Like reportButton_203000, but with object type "9900" and the caller's page type.
     */
    @Override
    public void reportBtnEvent(String objectId, String pageType) {
        if (mContentDetail != null) {
            DetailPageClickLogInfo logInfo = new DetailPageClickLogInfo.Builder()
                    .productcode("1")
                    .curpagetype(pageType)
                    .curpageid(getCurPageId())
                    .objecttype("9900")
                    .objectid(objectId)
                    .extra("-1")
                    .userpkg("-1")
                    .previous_recinfo("-1")
                    .posindex(-1)
                    .rowindex(-1)
                    .columnid("-1")
                    .original("-1")
                    .algid("-1")
                    .recinfo("-1")
                    .curpageproductcode("-1")
                    .component("vod")
                    .build();
            VodLogReporterV2.report203000(logInfo);

            LogReportManager.getInstance(getContext())
                    .reportButton_203000(Product.VOD, "9900", objectId, pageType, getCurPageId());
        }
    }

    @Override
    public void reportBtnEventWithColumn(String objectId, String columnId, String pageType, boolean isVipObjectType) {
        // Unlike the two methods above, this reports even without a loaded detail. The object type
        // is "9900" for VIP objects and the tile type code otherwise.
        String typeCode = isVipObjectType ? "9900" : getTypeCode();
        DetailPageClickLogInfo logInfo = new DetailPageClickLogInfo.Builder()
                .productcode("1")
                .curpagetype(pageType)
                .curpageid(getCurPageId())
                .objecttype(typeCode)
                .objectid(objectId)
                .columnid(columnId)
                .extra("-1")
                .userpkg("-1")
                .previous_recinfo("-1")
                .posindex(-1)
                .rowindex(-1)
                .original("-1")
                .algid("-1")
                .recinfo("-1")
                .curpageproductcode("-1")
                .component("vod")
                .build();
        VodLogReporterV2.report203000(logInfo);

        LogReportManager.getInstance(getContext())
                .reportButtonWithColumnId_203000(Product.VOD, typeCode, objectId, pageType, getCurPageId(), columnId);
    }

    /**
     * 腾讯平台上报打开详情页日志
     * 统计TencentPlatform_detail_load_finished
     */
    protected void reportTencentDetailLog() {
        // Sent only for details whose vendor id is "1011", carrying the detail id as cid; JSON
        // errors are printed and dropped.
        if (mContentDetail != null && !TextUtils.isEmpty(mContentDetail.getVendorId())) {
            if ("1011".equals(mContentDetail.getVendorId())) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cid", mContentDetail.getId());
                    MiddlewareFenmevikCloudSourcePlugin.sendTencentLog(jsonObject, "detail_load_finished", 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void videoCastData() {

    }

    /**
     * A detail counts as single when its media price flag or its point-fee flag equals 1.
     */
    public boolean isSingleDetail() {
        if (mContentDetail != null) {
            if (mContentDetail.getMediaPrice() == 1 || mContentDetail.getIsPointFee() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty string without a detail or an id; getDetailId computes the same value.
     */
    @Override
    public String getCurPageId() {
        String pageId = "";
        if (mContentDetail != null) {
            if (!TextUtils.isEmpty(mContentDetail.getId())) {
                pageId = mContentDetail.getId();
            }
        }
        return pageId;
    }

    @Override
    public void reportMessageClickEvent() {
        // Needs a non-null context to read the label string.
        String pageId = getDetailId();
        LogInfo params = new LogInfo();
        params.setCurpagetype("1001");
        params.setCurpageid(pageId);
        params.setObjecttype("98800");
        params.setObjectid(getContext().getString(R.string.vod_imp_video_message));
        VodLogReportUtils.report_203000(Product.VOD, params, -1, -1, "", null);
    }

    protected String getDetailId() {
        String pageId = "";
        if (mContentDetail != null) {
            if (!TextUtils.isEmpty(mContentDetail.getId())) {
                pageId = mContentDetail.getId();
            }
        }
        return pageId;
    }

    /**
     * Builds a fresh history record only when there is none and all inputs plus mContentDetail
     * exist, then stores it on mContentDetail rather than on the argument. Any exception, such as
     * from a non-numeric resolution or clip flag, ends the build inside the try and leaves the
     * history unset.
     */
    protected void configurationMediaInfo(ContentDetail contentDetail, ContentSourceItem contentSourceItem, BasePlayInfo playInfo, boolean hasHistory) {
        try {
            if (!hasHistory && playInfo != null && contentSourceItem != null && contentDetail != null
                    && mContentDetail != null) {
                DataHistoryInfo dataHistoryInfo = new DataHistoryInfo();
                dataHistoryInfo.setLast_episode_index(playInfo.getEpisodeIndex());
                dataHistoryInfo.setLast_position_info(0);
                dataHistoryInfo.setLast_percentage(0);
                dataHistoryInfo.setLast_video_total(contentDetail.getVideoTotal());
                dataHistoryInfo.setContent_provider_name("vnd.android.cursor.dir/vnd.fenmevik.tv.vod.provider.VODProvider");
                dataHistoryInfo.setProvider("FENMEVIK_CLOUD");
                dataHistoryInfo.setEpisode_id(playInfo.getEpisodeId());
                dataHistoryInfo.setTitle(contentSourceItem.getMedia_title());
                dataHistoryInfo.setContentType(playInfo.getContentType());
                dataHistoryInfo.setCategory_id(contentSourceItem.getCategory_id());
                dataHistoryInfo.setProgram_id(contentSourceItem.getShortMediaId());
                dataHistoryInfo.setPoster_url(contentSourceItem.getMedia_horizontal_image_url());
                dataHistoryInfo.setVertical_poster_url(playInfo.getVerticalPosterUrl());
                // An empty clip flag is read as 0; the resolution has no such default.
                dataHistoryInfo.setIs_clip(Integer.parseInt(TextUtils.isEmpty(playInfo.getIsClip()) ? "0" : playInfo.getIsClip()));
                dataHistoryInfo.setDefinition(Integer.parseInt(playInfo.getResolution()));
                dataHistoryInfo.setVendor_id(playInfo.getVendorId());
                dataHistoryInfo.setEpisode_name(playInfo.getSubTitle());
                dataHistoryInfo.setIs_fee(playInfo.getFee());
                dataHistoryInfo.setVipid(playInfo.getVipId());
                dataHistoryInfo.setCoupon("0");
                dataHistoryInfo.setRate(contentDetail.getRatingValue());
                dataHistoryInfo.setDou_rate(contentDetail.getDouRatingValue());
                dataHistoryInfo.setTotal_episode(contentDetail.getEpisodeTotal());
                dataHistoryInfo.setCurrent_episode(contentDetail.getCurrent());
                dataHistoryInfo.setMedia_price(playInfo.getIsSingleDetail());
                dataHistoryInfo.setShow_detail(String.valueOf(contentDetail.getShowDetail()));
                dataHistoryInfo.setEpisode_sort(contentDetail.getSort());

                // Product 10 for product code "70", 0 otherwise.
                if ("70".equals(getProductCode())) {
                    dataHistoryInfo.setProduct(10);
                } else {
                    dataHistoryInfo.setProduct(0);
                }
                mContentDetail.setHistoryInfo(dataHistoryInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Elapsed time since the view's create time, or 0 without a context. The cast expects the
     * context to be an IContentDetailView.
     */
    protected long getEnteredTime() {
        long enteredTime = 0L;
        Context context = getContext();
        if (context != null) {
            enteredTime = SystemClock.elapsedRealtime() - ((IContentDetailView) context).getCreateTime();
        }
        return enteredTime;
    }

    /**
     * Ceiling division, except that a non-positive page size gives 1. Example: 45 items at 20 per
     * page give 1 + 2 = 3; 40 give 2; 0 items give 0.
     */
    protected int getTotalPage(int totalCount, int pageSize) {
        int totalPage = 1;
        if (pageSize <= 0) {
            return totalPage;
        }
        totalPage = totalCount % pageSize == 0 ? totalCount / pageSize
                : (1 + totalCount / pageSize);
        return totalPage;
    }

    @Override
    public int getMicStatus() {
        // Re-reads the status on each call and caches it in the field, as the voice and window
        // getters also do.
        isMicStatus = Utils.getCinemaStatus(getContext(), "micStatus");
        return isMicStatus;
    }

    @Override
    public int getCinameInitStatus() {
        return 0;
    }

    @Override
    public boolean isSportPIPMode() {
        return false;
    }

    @Override
    public void setSportPIPMode(boolean isPIPMode) {

    }

    @Override
    public DataColumns getSportRecomColumns() {
        return null;
    }

    @Override
    public DataHallInfo getDataHallInfo() {
        return null;
    }

    @Override
    public String getCurrentHallId() {
        return null;
    }

    @Override
    public void refreshHallData() {

    }

    @Override
    public List<String> getFullScreenRightTopHint() {
        return null;
    }

    @Override
    public boolean quitPipMode() {
        return false;
    }

    @Override
    public boolean isFitnessModel() {
        return false;
    }

    @Override
    public List<VideoInfo.VideoDetail> getTileDetailForAll() {
        return null;
    }

    /**
     * On a relay broadcast, starts the relay with the current play status and the "relay_aiot"
     * extra. When the result says playback should not continue and a video view exists, the screen
     * is closed. A broadcast without extras is ignored.
     */
    private BroadcastReceiver mVoiceRelayServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getExtras() != null) {
                Bundle extras = intent.getExtras();
                String relayAiot = (String) extras.get("relay_aiot");
                final String status = getRelayServicePlayStatus();
                RelayServiceManager.getInstance().startRelay(
                        status,
                        relayAiot,
                        true, new RelayServiceManager.StartRelayCallBack() {
                            @Override
                            public void getRelayResult(boolean bindSuccess,
                                                       boolean continuePlay, String aiot) {
                                LogUtil.i(RELAY_TAG, "startRelayService getRelayResult() bindSuccess:", bindSuccess,
                                        " continuePlay:", continuePlay, "extra:", aiot);
                                if (!continuePlay) {
                                    if (null != mVideoView) {
                                        finishUi();
                                        LogUtil.i(RELAY_TAG, "RelayServicePlayStatus Play Pause");
                                    }
                                }
                            }
                        });
            }

        }
    };

    /**
     * Clears the chosen language for short details, and for series in categories 1004 or 1008, so
     * the next prepared info carries none; otherwise the language is kept.
     */
    protected void resetLanguageInfo(int categoryId) {
        if (isShortDetail()) {
            mLanguageInfo = null;
        } else if (isSeries() && (categoryId == 1004
                || categoryId == 1008)) {
            mLanguageInfo = null;
        }
    }

    public void setVoiceShortVideo(boolean voiceShortVideo) {
        mIsVoiceShortVideo = voiceShortVideo;
    }

    @Override
    public void updateLanguage(LanguageInfo languageInfo) {
        mLanguageInfo = languageInfo;
    }

    @Override
    public List<ColumnShowBean> getRecommendList() {
        return mRelatedColumnsList;
    }

    @Override
    public List<ColumnShowBean> getBroadCastList() {
        // Reads the columns that updateBrainRecommend stored for scene "vodRelatedVideo"; null
        // before any such scene is stored.
        return mSceneCodeToColumnsList == null ? null : mSceneCodeToColumnsList.get("vodRelatedVideo");
    }

    @Override
    public void updateSpeed(int speed) {
        mSpeed = speed;
    }

    @Override
    public boolean isShowVipEntryBtn() {
        return false;
    }

    @Override
    public void openVideoChat() {

    }

    @Override
    public boolean isFatVideo(){
        return false;
    }

    @Override
    public RecommendResultShowBean getRecommendResultBean() {
        return mRecommendResultBean;
    }

    @Override
    public ContentDetail getContentDetail() {
        return mContentDetail;
    }

    protected FeeDetailBean mFeeDetailBean;

    @Override
    public boolean isSupportShowCollect() {
        return false;
    }

    @Override
    public boolean getFavoriteStatus() {
        return false;
    }

    /**
     * Stores an info that overrides the next preparePlayer or resumePlayer call; whichever call
     * uses it sets it back to null.
     */
    @Override
    public void updateVideoInfoAfterLoginAndBought(BasePlayInfo preVideoInfo) {
        LogUtil.d(TAG, "--resolutioin,", preVideoInfo == null ? "" : preVideoInfo.getResolution());
        mPlayInfoAfterLoginAndBought = preVideoInfo;
    }

    /**
     * Scans the package VIP list. When a product code is given, entries for other products are
     * skipped. The first entry whose resource id, as a string, equals vipId is returned; an empty
     * vipId or no match gives null.
     */
    public UserProfileResp.PackageVipList getVipButtonData(String vipId, String productCode) {
        List<UserProfileResp.PackageVipList> list = RightsManage.getInstance().getPackageVipList();
        if (null != list) {
            for (UserProfileResp.PackageVipList packageVipList : list) {
                if (packageVipList != null) {
                    if (!TextUtils.isEmpty(productCode) && !productCode.equals(packageVipList.productCode)) {
                        continue;
                    }
                    String userproductId = String.valueOf(packageVipList.resourceId);
                    String userproButtonText = packageVipList.detailsVipTopTitle;
                    LogUtil.i(TAG, "userproVipId = " + userproductId + "  userproVenderId= userproButtonText = "
                            + userproButtonText);
                    if (!TextUtils.isEmpty(vipId) && vipId.equals(userproductId)) {
                        return packageVipList;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Never returns null: missing tiles or a null first tile give an empty item. The id starts as
     * the tile id and is replaced by the play-params id when those exist. The stream map holds one
     * entry keyed by video quality, or none when quality is empty, and a non-numeric play id
     * leaves the provider id at 0.
     */
    protected ContentSourceItem parseBroadCastFirstContentSourceItem(TileShowBean[] tiles) {
        ContentSourceItem item = new ContentSourceItem();
        if (tiles == null || tiles.length <= 0) {
            return item;
        }
        TileShowBean tile = tiles[0];
        if (tile == null) {
            return item;
        }
        DataShowInfo showInfo = tile.getShowInfo();
        item.setId(String.valueOf(tile.getId()));
        if (showInfo != null) {
            item.setName(showInfo.getTitle());
            item.setSubTitle(showInfo.getTitle());
            item.setEpisodeImageUrl(showInfo.getFrontPic());
        }
        if (tile.getVodInfo() != null) {
            item.setFee(tile.getVodInfo().getIs_fee());
            int[] vipId = tile.getVodInfo().getVipId();
            if (vipId != null && vipId.length > 0) {
                item.setVipId(String.valueOf(vipId[0]));
            }
        }
        if (tile.getVodInfo() != null && tile.getVodInfo().getPlayParams() != null) {
            DataPreloadInfo playParams = tile.getVodInfo().getPlayParams();
            item.setId(playParams.getId());
            item.setVideoId(playParams.getId());
            item.setEpisodeContentType("movie");
            item.setDuration(playParams.getTime_length());
            int epidsodeId = 0;
            if (!TextUtils.isEmpty(playParams.getId()) && TextUtil.isNumber(playParams.getId())) {
                epidsodeId = Integer.parseInt(playParams.getId());
            }
            item.setEpisodeProviderId(epidsodeId);
            item.setActionUrl(playParams.getVideo_play_param());
            HashMap<String, VodStream> streamMap = new HashMap<>();
            String videoPlayUrl = playParams.getVideo_play_url();
            String videoQuality = playParams.getVideo_quality();
            if (!TextUtils.isEmpty(videoQuality)) {
                streamMap.put(videoQuality, new VodStream(null, videoPlayUrl));
            }
            item.setChangeDefinitionPlayParams(streamMap);
        }
        return item;
    }

    @Override
    public void onAdStart() {

    }

    @Override
    public void onItemSelect(int position) {

    }

    @Override
    public void requestFansCount(boolean isRefresh) {
    }

    @Override
    public void onVideoScreenSizeChanged(boolean isFullScreen) {
    }

    @Override
    public void usePopupLogin() {
    }

    @Override
    public boolean needShowQuitDialog() {
        return false;
    }

    /**
     * Returning true lets every loaded float ad show.
     */
    protected boolean needShowFloatAd(int index) {
        return true;
    }

    @Override
    public String getAdTipTitle() {
        return "";
    }

    @Override
    public String getVoiceVcaTitle() {
        return "";
    }

    @Override
    public ScreenFullBottomCallListener getBottomCallListener() {
        return this;
    }

    /**
     * Latest recommendation columns; the first tile of the first column is the broadcast candidate
     * in getNextContentSourceItem.
     */
    protected List<ColumnShowBean> mColumnsList;
    protected List<ColumnShowBean> mRelatedColumnsList;
    /**
     * Recommendation columns per scene code, created lazily in updateBrainRecommend.
     */
    protected Map<String, List<ColumnShowBean>> mSceneCodeToColumnsList;

    /**
     * Switches the next-item and next-title lookups over to the clip map.
     */
    protected boolean isPlayingClipVideo;

    protected String mSceneCode;
    protected boolean isClipVideoCompleted;
    protected HandlerThread mTaskThread;
    protected int mTotalPage;
    protected LogData mLogData;
    protected TileShowBean mTile;
    protected ContentDetail mContentDetail;
    protected RecommendResultShowBean mRecommendResultBean;
    protected LanguageInfo mLanguageInfo;
    protected SinglePriceInfoResponse mSinglePriceInfoResponse;
    protected ArrayList<CollectionViewQueryItem> mAdvertItems;
    private SingleDetailRelatedPackageInfo mPackageInfo;
    /**
     * Shared status: the login reasons, the error flag, and the info that resumePlayer falls back
     * to.
     */
    protected DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo();
    /**
     * When true, the next resumePlayer re-prepares the player and resets this flag.
     */
    protected boolean hasShowBroadCast = false;
    protected int mBuyType = -1;
    protected BasePlayInfo mPlayInfoAfterLoginAndBought; // only valid if user can watch after login or buyed productt

    /**
     * Episode key to completion time in seconds, written by onVideoCompletion and read by
     * showLoopModuleTip.
     */
    private Map<String, Long> mVideoIdMapBasePlayInfo = new HashMap<>();
    /**
     * Episode key to loop flag; setLoopStatus only ever stores true values.
     */
    private Map<String, Boolean> mVideoIdMapLoopStatus = new HashMap<>();
    /**
     * Episodes that already showed the loop tip, so each one shows it at most once per presenter.
     */
    private Map<String, Boolean> mVideoIdMapShowLoopTip = new HashMap<>();
    private VideoDetailViewState mVideoDetailViewState = new VideoDetailViewState();

    protected boolean mIsFitnessSearch;
    public boolean mIsFromVipDialog = false;

    /**
     * Reused by getRelayServicePlayStatus, which clears it before each build.
     */
    private StringBuilder mPlayInfoBuilder = new StringBuilder();

    protected IRightsChangeListener mResourcesChangeListener;
    /**
     * True from the float ad's start until its end, stop or error callback.
     */
    protected boolean isFloatAdPlaying;
    private VideoDetailAdvertCallback mAdvertCallback;
    /**
     * Static and non-final, so a change made anywhere applies to all presenters.
     */
    protected static int DEFAULT_PAGE_SIZE = 20;
    private boolean isHisenseJustSeeHim;

    /**
     * Star-position responses keyed by video id. This one holds "onlylookhe" results and is the
     * cache chargeNeedLoadJustSeeHimData consults; the next one holds other scenes for
     * getDoubleCategoryPlayInfo.
     */
    private Map<String, ResponseSideBar> mJustSeeHimData = new HashMap<>();
    private Map<String, ResponseSideBar> mDoubleSeeHimData = new HashMap<>();

    /**
     * Stays -1 until updateDanmaLocation stores a value.
     */
    private int mDanmaLocation = -1;
    protected boolean isDanmaStatus = true;

    @Override
    public int getCinameVoiceStatus() {
        isCinameVoiceStatus = Utils.getCinemaStatus(getContext(), "audioStatus");
        return isCinameVoiceStatus;
    }

    @Override
    public int getCinameWindowStatus() {
        isCinameWindowStatus = Utils.getCinemaStatus(getContext(), "cameraStatus");
        return isCinameWindowStatus;
    }

    @Override
    public int getDanmaLocation() {
        return mDanmaLocation;
    }

    @Override
    public void updateDanmaLocation(int danmaLocation) {
        mDanmaLocation = danmaLocation;
    }

    private int isCinameVoiceStatus = -1;
    private int isCinameWindowStatus = -1;
    private int isMicStatus = -1;

    @Override
    public void setVideoViewState(int status) {
        mVideoViewState = status;
    }

    @Override
    public DynamicResultInfo.DynamicInfo getDynamicInfo() {
        return null;
    }

    @Override
    public void handleViewResume() {
        LogUtil.i(TAG,"handleViewResume");

    }


    @Override
    public ResponseFansCount getResponseFansCount() {
        return null;
    }

    @Override
    public AccountRestrictTipManager getAccountRestrictTipManager() {
        return null;
    }

    @Override
    public boolean isVideoFirstFrameStarted() {
        return mVideoView != null && mVideoView.isFirstFrameStarted();
    }

    private boolean mIsVoiceShortVideo = false;

    protected ScreenFullBottomDataInfo mScreenFullBottomDataInfo = new ScreenFullBottomDataInfo();

    @Override
    public ScreenFullBottomDataInfo getScreenFullBottomDataInfo() {
        return mScreenFullBottomDataInfo;
    }

    protected boolean isNetDataBack = false;

    @Override
    public boolean showRelayServiceMenu() {
        return RelayServiceManager.getInstance().isAbilityAvailable();
    }

    @Override
    public String getRelayServicePlayStatus() {
        // Builds the relay status as a hand-assembled JSON string, or returns an empty string
        // without a view or play info.
        if (mVideoView == null) {
            return "";
        }
        BasePlayInfo basePlayInfo = mVideoView.getPlayInfo();
        if (basePlayInfo == null) {
            return "";
        }
        String itemId = basePlayInfo.getProgramId();
        String mediaId = basePlayInfo.getmVideoId();
        String categoryId = basePlayInfo.getCategoryId();
        // The episode number is 1-based, and the start position is the play position
        // integer-divided by 1000, so index 3 and position 125400 give "4" and "125".
        String episodeNum = String.valueOf(basePlayInfo.getEpisodeIndex() + 1);

        String startPosition = String.valueOf(basePlayInfo.getPosition() / 1000);
        mPlayInfoBuilder.delete(0, mPlayInfoBuilder.length());
        mPlayInfoBuilder.append("{\"startupType\":4,");
        mPlayInfoBuilder.append("\"startupUrl\":[{\"key\":\"startupType\",\"value\":1,\"type\":\"int\"},");
        mPlayInfoBuilder.append("{\"key\": \"packageName\",\"value\": \"com.fenmevik.tv.vod\",\"type\": \"String\"},");
        mPlayInfoBuilder.append("{\"key\": \"superAppParam\",\"value\": {");
        mPlayInfoBuilder.append("\"productCode\":").append("\"").append("1").append("\",");
        mPlayInfoBuilder.append("\"typeCode\":").append("\"").append("1013").append("\",");
        mPlayInfoBuilder.append("\"id\":").append("\"").append(itemId).append("\",");
        mPlayInfoBuilder.append("\"categoryId\":").append("\"").append(categoryId).append("\",");
        mPlayInfoBuilder.append("\"videoId\":").append("\"").append(mediaId).append("\",");
        mPlayInfoBuilder.append("\"episodePosition\":").append("\"").append(episodeNum).append("\",");
        mPlayInfoBuilder.append("\"voiceStartPosition\":").append("\"").append(startPosition).append("\"");
        mPlayInfoBuilder.append("},\"type\": \"String\"}]}");
        return mPlayInfoBuilder.toString();
    }

    @Override
    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    @Override
    public void startRelayService(String status, String aiot, boolean formVoice, RelayServiceManager.StartRelayCallBack backCallBack) {
        LogUtil.i(TAG, "startRelayService formVoice:", formVoice);
        RelayServiceManager.getInstance().startRelay(status, aiot, formVoice, backCallBack);
    }

    @Override
    public boolean getRelayServiceResult() {
        return RelayServiceManager.getInstance().isRelaySuccess();
    }

    @Override
    public boolean getContinuePlayStatus() {
        return RelayServiceManager.getInstance().isContinuePlay();
    }

}
