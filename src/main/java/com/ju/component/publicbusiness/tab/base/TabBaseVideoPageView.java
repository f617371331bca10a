/*
 * Hosts a tab page with an embedded video player: it loads sidebar and channel data through
 * DetailDataManager, builds the player inside a container supplied by the Activity, and plays the
 * focused media, resuming from watch history when rights allow. Calls run in this order: onCreate
 * and onCreated schedule a preload, onVisible runs the load, and onSuccess goes through
 * checkScrollState and updateViewAndFirstPlay into playFirstVideo. From there playSelectVideo
 * either starts playback at once or stores a HistoryPlayInfo in mPlayInfo and waits for
 * onVideoInfoSuccess or onVideoInfoFailed. All delayed work (focus play, the auto full-screen
 * timer, loading, retries) is posted on mMainHandler. releasePageView removes all of it and
 * records highlight and history state before releasing the player. Shared flags such as
 * isPageVisible, isFullScreen and isNeedToLoad gate most callbacks, so each path must check them
 * after a delay.
 */
package com.ju.component.publicbusiness.tab.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.middleware.imp.component.ComponentEnvHolder;
import com.ju.api.component.IComponentContext;
import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.DetailVideoSeriesManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.component.pay.IDetailPayService;
import com.ju.component.publicbusiness.detail.component.pay.bean.DetailPayParam;
import com.ju.component.publicbusiness.detail.component.poster.IDetailPlayerPosterService;
import com.ju.component.publicbusiness.detail.component.rights.IDetailRightsService;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.data.PlayStatusManager;
import com.ju.component.publicbusiness.detail.data.RecFunctionManager;
import com.ju.component.publicbusiness.detail.exposure.PublicBusinessExposureHelper;
import com.ju.component.publicbusiness.detail.exposure.PublicBusinessExposureReporter;
import com.ju.component.publicbusiness.detail.model.DetailChannelData;
import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.component.publicbusiness.detail.player.DetailVideoPlayer;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.player.cache.HighlightCacheManager;
import com.ju.component.publicbusiness.detail.service.DetailServiceManager;
import com.ju.component.publicbusiness.detail.service.IDetailErrorService;
import com.ju.component.publicbusiness.detail.service.IDetailHistoryService;
import com.ju.component.publicbusiness.detail.service.IDetailVideoMenuService;
import com.ju.component.publicbusiness.detail.utils.AIVideoUtils;
import com.ju.component.publicbusiness.detail.utils.DetailVideoInfoUtils;
import com.ju.component.publicbusiness.detail.utils.PlayerLogUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.component.publicbusiness.detail.view.GradualColorLeft;
import com.ju.component.publicbusiness.env.PublicBusinessEnv;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.publicbusiness.tab.bean.ActivityStatusEnum;
import com.ju.component.publicbusiness.tab.component.blankmap.ITabBlankViewService;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkInformation;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.loginfo.juui_unifiedapp.HomePageRecommendClickLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.HomePageAPIEvent;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.GlobalStateManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.pageview.BasePageView;
import com.ju.middleware.ui.pageview.IFocusPositionChangeListener;
import com.ju.middleware.ui.pageview.IFullScreenLifeCyclePartner;
import com.ju.middleware.ui.pageview.IPageLoadStrategy;
import com.ju.middleware.ui.pageview.IUnhandleKeyEventHandler;
import com.ju.middleware.ui.pageview.PageParamEntity;
import com.ju.middleware.ui.pageview.PageStateEntity;
import com.ju.middleware.ui.pageview.TrafficSign;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.uitemplate.cardview.IFullScreenContainerProvider;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.uibase.base.IPresenter;
import com.ju.video.play.model.Stream;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频播放相关的公用pageview模板
 */

public abstract class TabBaseVideoPageView extends BasePageView<IPresenter> implements IDetailPlayingContext, DetailDataManager.DetailPageDataListener, IExposureExternalContainer, IFullScreenLifeCyclePartner, Application.ActivityLifecycleCallbacks, AppSwitchMonitor.AppSwitchListener {

    private final static String TAG = "TabBaseVideoPageView";

    /**
     * Wait before requesting data after the network comes back while no data is prepared;
     * onNetworkChange shows the loading view during this wait and posts mNetChangeRunnable with
     * it.
     */
    private static final long DELAY_NET_REQUEST = 2000;

    /**
     * Idle time of 8 * 1000 ms after the last key, touch or focus-in before MAS_AUTO_FULL_SCREEN
     * tries to enter full screen; each such input removes and re-posts the message, so the
     * countdown restarts.
     */
    private static final long AUTO_FULL_SCREEN_DELAY = 8 * 1000;

    /**
     * Focus must rest on a different item this long before its PLAY_FOCUS_VIDEO message fires;
     * onItemFocus removes any pending message first, so quickly moving across items plays only the
     * last one.
     */
    private static final int PLAY_FOCUS_VIDEO_DELAY = 300;

    /**
     * Delay before the first autoplay when playFirstVideo(true) runs; playback goes through
     * mDelayPlayRunnable, which rechecks page visibility.
     */
    private static final int DELAY_FIRST_PLAY = 240;

    /**
     * Handler message codes; for PLAY_FOCUS_VIDEO, arg1 carries the channel index and arg2 the
     * media index.
     */
    private final static int PLAY_FOCUS_VIDEO = 1001;
    private final static int MAS_AUTO_FULL_SCREEN = 2001;
    /**
     * Loading view is posted with this delay, and stopLoading removes the callback, so loads that
     * finish sooner never show it.
     */
    private final static long DELAY_SHOW_LOADING = 100;

    /**
     * Read by this class only when the player is put back to its non-full-screen window size
     * through mPlayer.onWindowSizeChange.
     */
    protected boolean mIsHidePreviewTip;
    /**
     * Last known connectivity; onNetworkChange acts only on a change from disconnected to
     * connected and then stores the new value. onVisible refreshes it.
     */
    private boolean mIsNetworkConnected;

    /**
     * Both actions are registered by registerReceiver and handled in mSTRReceiver.
     */
    public final static String ACTION_STR_POWER_OFF = "android.intent.action.ACTION_PREPARE_SHUTDOWN";
    public final static String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";

    /**
     * Creation time from SystemClock.elapsedRealtime(), a monotonic clock that wall-clock changes
     * do not affect.
     */
    private final long mCreateTime;

    /**
     * True from intoFullScreen until outFullScreen; it decides key routing in dispatchKeyEvent and
     * is forced to false by onVisible and by the power-off broadcast.
     */
    private boolean isFullScreen;
    //是否需要等待滑动停止后再初始化
    private boolean mNeedScrollControl;
    /**
     * Set when onItemFocus stopped the player to show a preview poster; playSelectMedia reads it
     * to restart playback when focus lands back on the item that is already current.
     */
    private boolean mFocusStopPlayer;

    /**
     * Last entity from onCreate or updatePageParamEntity; onCreated reads its async flag.
     */
    private PageParamEntity mPageParamEntity;
    /**
     * Tab id copied from the entity; it stays at its previous value (0 at first) when a null
     * entity arrives, and it is used as the synthetic tile id, the sidebar request key and an
     * event extra.
     */
    private long mTabId;
    private long mTabType;

    /**
     * Item view from the latest onItemFocus, used as the element view when the delayed focus play
     * is reported; onVisible clears it.
     */
    private View mFocusItemView;

    /**
     * Cached by getPlayerContainer; releasePageView empties the container and nulls this so the
     * next call obtains it from the Activity again.
     */
    private FrameLayout mPlayerContainer;

    /**
     * Supplies the preload and load delays; when null, getLoadDelay returns 300 and
     * getPreloadDelay returns -1.
     */
    protected IPageLoadStrategy mPageLoadStrategy;

    /**
     * Receives synthesized key events this page does not consume, such as BACK from
     * handleTabRequestFocus; when null, those events are only logged.
     */
    private IUnhandleKeyEventHandler mUnhandleKeyEventHandler;

    //播页面是否可见
    private boolean isPageVisible;

    //播放页面生命周期是否结束
    private boolean isPageRelease;

    //是否需要加载数据
    private boolean isNeedToLoad;

    /**
     * Pending history resume: set in playHistory and consumed and nulled by onVideoInfoSuccess or
     * onVideoInfoFailed when the episode id matches; releasePageView also clears it.
     */
    private HistoryPlayInfo mPlayInfo;

    //展示的屏幕状态
    protected StatusManager.ScreenStatus mScreenStatus;

    //详情页顶部遮罩层
    private View mTopCover;
    //详情页左侧遮罩层
    private GradualColorLeft mLeftCover;

    /**
     * Key under which GlobalStateManager is asked about scrolling; checkScrollState and
     * mScrollStateMonitor both use it, so the two must agree.
     */
    private final int mCheckScrollStateFlag = 13;

    /**
     * Latest state of the host Activity as seen through the lifecycle callbacks; it starts as
     * RESUME and is pushed to each new video view by initPageView.
     */
    private ActivityStatusEnum mTabActivityStatus = ActivityStatusEnum.ACTIVITY_STATUS_RESUME;
    /**
     * Exposure reporter for the page itself, set by initReporter through setReporter.
     */
    private IExposureReporter mReporter;

    /**
     * Obtained with the page type and this page as listener; it holds channels, the playing and
     * focused indices and the refresh flags, and calls back onSuccess, onFailed and the video info
     * callbacks.
     */
    protected final DetailDataManager mDataManager;

    /**
     * Built in the constructor by the subclass; it gets the key, touch and motion events first and
     * is told about focus, full screen and list refreshes.
     */
    protected final TabBaseVideoNavigationView mNavigationView;

    /**
     * Shared by page type; startPay marks on it that playback needs payment.
     */
    private final PlayStatusManager mPlayStatusManager;

    private final RecFunctionManager mRecFunctionManager;

    /**
     * Handed out through getVideoDetailDataManager and released when the host Activity is
     * destroyed.
     */
    private final VideoDetailDataManager mVideoDetailDataManager;

    /**
     * Wraps the player view; most methods null-check getPlayerView() because the view exists only
     * after initVideoPlayer.
     */
    protected final DetailVideoPlayer mPlayer;

    private final DetailServiceManager mServiceManager;

    /**
     * All delayed work runs on the main looper through this handler, and releasePageView removes
     * every callback and message with removeCallbacksAndMessages(null).
     */
    protected final Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Queued after the focus delay, so the index in the message may be out of date.
            super.handleMessage(msg);
            switch (msg.what) {
                case PLAY_FOCUS_VIDEO:
                    final int channelIndex = msg.arg1;
                    int mediaIndex = msg.arg2;
                    LogUtil.d(TAG, "PLAY_FOCUS_VIDEO mediaIndex = ", mediaIndex);
                    //请求顶部view那边告诉我现在的mediaIndex
                    if (mediaIndex != mDataManager.getCurrentMediaFocusPosition()) {
                        final int focusPosition = mDataManager.getCurrentMediaFocusPosition();
                        LogUtil.d(TAG, "PLAY_FOCUS_VIDEO mediaIndex not equal focusPosition= ", focusPosition);
                        mediaIndex = focusPosition;
                    }
                    // Stays -1 when the target index equals the playing index, so only a real move
                    // refreshes the old row; for example moving from 2 to 4 refreshes item 2 after
                    // item 4 starts.
                    int lastMediaIndex = -1;
                    if (mediaIndex != mDataManager.getCurrentMediaIndex()) {
                        lastMediaIndex = mDataManager.getCurrentMediaIndex();
                    }
                    playSelectMedia(channelIndex, mediaIndex);
                    LogUtil.d(TAG, "PLAY_FOCUS_VIDEO lastMediaIndex = ", (lastMediaIndex));
                    if (lastMediaIndex != -1) {
                        mNavigationView.refreshLastPlayingStatus(lastMediaIndex);
                    }
                    // Read after playSelectMedia, so the report carries the new playing position.
                    reportContent201000("频道页_遥控器上下切换", mFocusItemView);
                    break;
                // Does nothing while the error view shows or full screen is on. If the player is
                // in a normal state it enters full screen automatically; otherwise, while the page
                // is visible, it re-arms itself for another 8 s instead of enlarging an idle or
                // failed player.
                case MAS_AUTO_FULL_SCREEN:
                    if (isError() || isFullScreen) {
                        break;
                    }
                    if (normalPlayStatus()) {
                        intoFullScreen(true);
                    } else {
                        if (isPageVisible) {
                            mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
                            mMainHandler.sendEmptyMessageDelayed(MAS_AUTO_FULL_SCREEN, AUTO_FULL_SCREEN_DELAY);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared by the preload and the visible load. Without a network it shows the error view. With
     * a network and isNeedToLoad set, it clears the flag and registers a high-priority network
     * listener; data is requested only from that listener's callback when it reports a connected
     * network.
     */
    protected final Runnable mLoadDataRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.d(TAG, "mLoadDataRunnable isNeedToLoad : ", isNeedToLoad);

            if (!NetworkUtil.isNetConnected()) {
                showError();
                return;
            }
            if (isNeedToLoad) {
                // Clearing the flag first means a second run (preload from onCreated, then load
                // from onVisible) registers no further listener until releasePageView or
                // onReloadPage sets the flag again.
                isNeedToLoad = false;
                NetworkUtil.observeNetworkConnected(new NetworkUtil.INetworkListener() {
                    @Override
                    public void onChanged(NetworkInformation networkInformation) {
                        LogUtil.d(TAG, "onChanged : ", networkInformation);
                        if (networkInformation != null && networkInformation.isConnected()) {
                            // Posting moves the view changes and the request onto the main looper.
                            mMainHandler.post(() -> {
                                removeNetErrorView();
                                requestData();
                            });
                        }
                    }

                    @Override
                    public NetworkUtil.CallbackPriority getPriority() {
                        return NetworkUtil.CallbackPriority.High;
                    }
                });
            }
        }
    };

    /**
     * Delayed request after a reconnect; it is skipped when data arrived in the meantime or the
     * page became hidden.
     */
    private final Runnable mNetChangeRunnable = () -> {
        if (!isDataPrepared() && isPageVisible) {
            requestData();
        }
    };

    /**
     * Resumes a first play that checkScrollState deferred: when scrolling stops (state false) on a
     * visible, unreleased page with mNeedScrollControl set, the flag is cleared and the page is
     * built once.
     */
    private final GlobalStateManager.ScrollStateMonitor mScrollStateMonitor = new GlobalStateManager.ScrollStateMonitor() {
        @Override
        public void onScrollStateChanged(Context context, boolean state) {
            LogUtil.d(TAG, "onScrollStateChanged state ", state,
                    " ， isPageVisible ： ", isPageVisible,
                    " ， isPageRelease ： ", isPageRelease,
                    " ， mNeedScrollControl ： ", mNeedScrollControl);
            if (!state && isPageVisible && !isPageRelease) {
                if (mNeedScrollControl) {
                    mNeedScrollControl = false;
                    updateViewAndFirstPlay(mDataManager.showChannel());
                }
            }
        }

        @Override
        public int getCaredStateKey() {
            return mCheckScrollStateFlag;
        }
    };
    /**
     * Posted by intoFullScreen so focus is requested after the current event finishes; it does
     * nothing if full screen was left or the page was hidden before it ran.
     */
    private final Runnable mPageViewFocusRunnable = new Runnable() {
        @Override
        public void run() {
            if(isFullScreen && isPageVisible){
                requestFocus();
            }
        }
    };

    /**
     * 延迟显示加载框
     */
    private final Runnable mStartLoadingRunnable = () -> {
        // Shows the loading view only when connected; otherwise it shows the error view, which
        // showError skips when data is already prepared.
        LogUtil.i(TAG, "startLoading");
        if (NetworkUtil.isNetConnected()) {
            startLoading();
        } else {
            showError();
        }
    };

    /**
     * Runs DELAY_FIRST_PLAY after playFirstVideo(true); the visibility check covers the page being
     * hidden during the wait.
     */
    private final Runnable mDelayPlayRunnable = () -> {
        LogUtil.d(TAG, "mDelayPlayRunnable isPageVisible : ", isPageVisible);
        if (isPageVisible) {
            playCurrentVideo(true, false);
        }
    };

    /**
     * 响应开关机
     */
    private final BroadcastReceiver mSTRReceiver = new BroadcastReceiver() {
        // On power-off it clears the full-screen flag and releases the page through onInvisible if
        // it was visible. On power-on it re-registers the lifecycle callbacks.
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.w(TAG, "STRReceive broadcast");
            if (intent == null) {
                return;
            }
            if (ACTION_STR_POWER_OFF.equals(intent.getAction())) {
                // 关机
                LogUtil.i(TAG, "STRReceive broadcast off");
                isFullScreen = false;
                if (isPageVisible) {
                    onInvisible();
                }
            } else if (ACTION_STR_POWER_ON.equals(intent.getAction())) {
                // 开机
                LogUtil.i(TAG, "STRReceive broadcast on");
                registerLifecycle();
            }
        }
    };

    public TabBaseVideoPageView(Context context) {
        this(context, null);
    }

    public TabBaseVideoPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: the data manager, the navigation view, the managers and mPlayer must exist
     * before init(), and getPageType and createNavigationView are subclass overrides called while
     * the subclass's own field initializers have not run yet.
     */
    public TabBaseVideoPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LogUtil.d(TAG, "TabBaseVideoPageView   constructor ", hashCode());
        mCreateTime = SystemClock.elapsedRealtime();
        // DetailDataManager calls back into this page, so listener methods can run as soon as data
        // arrives.
        mDataManager = DetailDataManager.getInstance(getPageType(), this);
        mNavigationView = createNavigationView();
        mPlayStatusManager = PlayStatusManager.getInstance(getPageType());
        mRecFunctionManager = new RecFunctionManager();
        mVideoDetailDataManager = new VideoDetailDataManager(this);
        mServiceManager = new DetailServiceManager();
        mPlayer = new DetailVideoPlayer(context, this);
        init();
    }

    /**
     * 创建导航view
     */
    protected abstract TabBaseVideoNavigationView createNavigationView();

    /**
     * Runs once from the constructor: it creates the hidden covers, makes the page focusable so it
     * can receive keys, registers the power broadcasts and the Activity lifecycle callbacks, and
     * sets up the page exposure reporter.
     */
    private void init() {
        //初始化阴影
        initPlayerShadow();
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClipToPadding(false);
        registerReceiver();
        initReporter();
        registerLifecycle();
    }

    /**
     * Page-level exposure reporter bound to this view with product code "114"; the player view
     * gets its own reporter in setPlayerExposureReporter.
     */
    private void initReporter() {
        final PublicBusinessExposureReporter reporter = PublicBusinessExposureReporter.get208007();
        reporter.setContainerView(this);
        reporter.setProductCode("114");
        setReporter(reporter);
    }

    /**
     * True only when a video view exists and its status is none of UNKOWN, IDLE, END or ERROR; any
     * other status counts as normal. Auto full screen and stopCurrentPlayer depend on it.
     */
    private boolean normalPlayStatus() {
        return mPlayer.getPlayerView() != null && mPlayer.getPlayerView().getVideoView() != null
                //正在播放
                && mPlayer.getPlayerView().getVideoView().getStatus() != StatusManager.Status.UNKOWN
                && mPlayer.getPlayerView().getVideoView().getStatus() != StatusManager.Status.IDLE
                && mPlayer.getPlayerView().getVideoView().getStatus() != StatusManager.Status.END
                && mPlayer.getPlayerView().getVideoView().getStatus() != StatusManager.Status.ERROR
                ;
    }

    /**
     * Builds the top and left cover views once, hidden and tagged with the full-screen partner id;
     * the sizes come from dimension resources, and addPlayerShadow later attaches the covers above
     * the player.
     */
    private void initPlayerShadow() {
        // 主要为了达到实现上下左遮挡效果
        if (mTopCover == null) {
            mTopCover = new View(getContext());
            mTopCover.setTag(getFullScreenLifeCyclePartnerId());
            int topCoverHeight = ResourceUtils.getDimen(R.dimen.dimen_348);
            FrameLayout.LayoutParams coverLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topCoverHeight);
            mTopCover.setLayoutParams(coverLP);
            final Drawable drawable = ResourceUtils.getDrawable(R.drawable.pub_imp_video_top_cover_bg);
            mTopCover.setBackground(drawable);
            mTopCover.setVisibility(View.INVISIBLE);
        }
        if (mLeftCover == null) {
            mLeftCover = new GradualColorLeft(getContext(), null);
            mLeftCover.setTag(getFullScreenLifeCyclePartnerId());
            FrameLayout.LayoutParams leftLP = new FrameLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.dimen_1059),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mLeftCover.setLayoutParams(leftLP);
            mLeftCover.updateShape();
            mLeftCover.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Changes nothing until a player container is available. Hiding uses GONE, while the covers
     * start out INVISIBLE.
     */
    private void setCoverVisible(boolean visible) {
        FrameLayout playerContainer = getPlayerContainer();
        LogUtil.i(TAG, "addPlayerShadow playerContainer != null ==", playerContainer != null, "--visible--", visible);
        if (playerContainer != null) {
            if (visible) {
                mTopCover.setVisibility(View.VISIBLE);
                mLeftCover.setVisibility(View.VISIBLE);
            } else {
                mTopCover.setVisibility(View.GONE);
                mLeftCover.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the covers from any earlier parent first, because addView throws
     * IllegalStateException for a view that already has a parent. They are appended after the
     * player, which sits at index 0, so they draw on top of it.
     */
    private void addPlayerShadow() {
        FrameLayout playerContainer = getPlayerContainer();
        LogUtil.i(TAG, "addPlayerShadow playerContainer != null ==", playerContainer != null);
        if (playerContainer != null) {
            AIVideoUtils.removeFromParent(mTopCover);
            AIVideoUtils.removeFromParent(mLeftCover);
            playerContainer.addView(mTopCover);
            playerContainer.addView(mLeftCover);
        }
    }

    /**
     * Called from playFirstVideo after the container is emptied. The subclass creates the player
     * view, then the stored Activity status, the small window size and the screen status are
     * applied to it, and click and key callbacks are wired.
     */
    protected void initPageView() {
        initVideoPlayer();
        updateActivityStatus(mTabActivityStatus);
        mPlayer.onWindowSizeChange(mIsHidePreviewTip);
        mPlayer.switchScreenStatus(mScreenStatus, false);

        AIVideoFrameLayoutContainer playerView = mPlayer.getPlayerView();
        if (playerView != null) {
            playerView.onScreenStatusChange(false);
            // A click anywhere on the player enters full screen only from the small window; in
            // full screen clicks are left to the player.
            playerView.setOnClickListener(v -> {
                if (!isFullScreen) {
                    //处理点击播放区域任何位置进入大窗播放逻辑
                    intoFullScreen(false);
                }
            });
            // Keys reaching the player view are sent back through this page's dispatchKeyEvent, so
            // the same error, menu and full-screen routing applies.
            playerView.setKeyEventCallback(keyEvent -> dispatchKeyEvent(keyEvent));
            setPlayerExposureReporter(playerView);
        }
    }

    /**
     * Gives the player container its own exposure reporter with product code "114", distinct from
     * the page reporter set up in initReporter.
     */
    private void setPlayerExposureReporter(AIVideoFrameLayoutContainer container) {
        LogUtil.d(TAG, "setPlayerExposureReporter");
        if (container != null) {
            final PublicBusinessExposureReporter reporter = PublicBusinessExposureReporter.get208004();
            reporter.setContainerView(container);
            reporter.setProductCode("114");
            container.setReporter(reporter);
        }
    }

    /**
     * Subclass hook that must give mPlayer its player view; it runs first in initPageView, and
     * everything after it copes with a null player view.
     */
    protected abstract void initVideoPlayer();

    @Override
    public DetailDataManager obtainDetailDataManager() {
        return mDataManager;
    }

    /**
     * Passes the tile to the data manager, which sets up the page for that tile.
     */
    public void handleTile(TileShowBean tile) {
        mDataManager.handleTile(tile);
    }

    /**
     * Sidebar jumps are ignored on this page.
     */
    @Override
    public void handleSidebarJump(long sidebarId) {
    }

    /**
     * This page keeps no presenter; the base class gets null.
     */
    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    /**
     * Stores the load strategy and key handler, copies tab id and type, then gives the data
     * manager a synthetic tile with type code "8000" and the tab id. A null entity leaves the
     * previous id, 0 on first use.
     */
    @Override
    public void onCreate(PageParamEntity pageParamEntity, IPageLoadStrategy loadStrategy, IUnhandleKeyEventHandler unhandleKeyEventHandler, IFocusPositionChangeListener focusPositionChangeListener) {
        LogUtil.d(TAG, "onCreate pageParamEntity ： ", pageParamEntity, "--loadStrategy--", loadStrategy, "--unhandleKeyEventHandler--", unhandleKeyEventHandler);
        this.mUnhandleKeyEventHandler = unhandleKeyEventHandler;
        this.mPageLoadStrategy = loadStrategy;
        this.mPageParamEntity = pageParamEntity;
        if (pageParamEntity != null) {
            mTabId = pageParamEntity.tabId;
            mTabType = pageParamEntity.type;
        }
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setTypeCode("8000");
        tileShowBean.setId(mTabId);
        handleTile(tileShowBean);
    }

    /**
     * Same tile hand-off as onCreate, after the base class has taken the new entity.
     */
    @Override
    public void updatePageParamEntity(PageParamEntity pageParamEntity) {
        LogUtil.d(TAG, "updatePageParamEntity pageParamEntity ： ", pageParamEntity);
        super.updatePageParamEntity(pageParamEntity);
        this.mPageParamEntity = pageParamEntity;
        if (pageParamEntity != null) {
            mTabId = pageParamEntity.tabId;
            mTabType = pageParamEntity.type;
        }
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setTypeCode("8000");
        tileShowBean.setId(mTabId);
        handleTile(tileShowBean);
    }

    /**
     * Unless a pay or login flow marked the page as possibly refreshing, stale data and navigation
     * state are dropped first. When data is missing, an async entity lets the data manager try
     * main-page data; failing that, a preload is posted when the delay is not negative, and
     * isNeedToLoad makes onVisible load.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        LogUtil.d(TAG, "onCreated  mPageParamEntity ： ", mPageParamEntity);
        if (!mDataManager.isPageMaybeRefresh) {
            clearAllViewAndData();
        }
        if (!isDataPrepared()) {
            boolean hasMainPageData = false;
            if (mPageParamEntity != null && mPageParamEntity.async) {
                hasMainPageData = mDataManager.requestMainPageData();
            }

            LogUtil.d(TAG, "onCreated hasMainPageData : ", hasMainPageData);
            if (!hasMainPageData) {
                // 预加载
                final long preload = getPreloadDelay();
                LogUtil.d(TAG, "onCreated preload : ", preload);
                if (preload >= 0) {
                    mMainHandler.postDelayed(mLoadDataRunnable, preload);
                }
                isNeedToLoad = true;
            } else {
                // Main-page data is being used, so any preload already posted is cancelled.
                mMainHandler.removeCallbacks(mLoadDataRunnable);
            }
        }
    }

    /**
     * The navigation view sees every generic motion event, but the event still goes on to the
     * normal dispatch.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        mNavigationView.dispatchGenericMotionEvent(event);
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Any key cancels the auto full-screen timer. Routing order: the error view when shown, then
     * in full screen the menu, the player and the full-screen keys; otherwise the timer is
     * re-armed and the navigation view, the normal-screen keys and the base class are tried in
     * turn.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
        if (isError()) {
            if (processErrorKeyEvent(event)) {
                return true;
            }
        }

        //如果是全屏 只分发全屏的逻辑
        if (isFullScreen) {
            IDetailVideoMenuService menuService = getComponentService(IDetailVideoMenuService.class);
            boolean isViewShow = menuService != null && menuService.isViewShow();
            // While the menu is shown, keys it does not handle never reach the player; only MENU
            // is reported as consumed, and other keys return false.
            if (isViewShow) {
                // 菜单为展现状态，先消费事件
                if (menuService.handleKeyEvent(event)) {
                    return true;
                }
                return event.getKeyCode() == KeyEvent.KEYCODE_MENU;
            } else if (mPlayer.dispatchKeyEvent(event)) {
                return true;
            }
            return processFullScreenKeyEvent(event);
        }
        // The timer restarts only in the small window, so each key there pushes auto full screen
        // back by another 8 s.
        mMainHandler.sendEmptyMessageDelayed(MAS_AUTO_FULL_SCREEN, AUTO_FULL_SCREEN_DELAY);

        if (mNavigationView.dispatchKeyEvent(event)) {
            return true;
        } else if (processNormalScreenKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Acts only on ACTION_DOWN: BACK hands focus back through handleTabRequestFocus, LEFT is
     * consumed and goes no further, and CENTER and ENTER are not consumed. The matching ACTION_UP
     * events return false.
     */
    private boolean processNormalScreenKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        boolean backHandled = false;
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    handleTabRequestFocus();
                    backHandled = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    backHandled = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    break;
            }
        }
        return backHandled;
    }

    /**
     * Sends a synthetic BACK down event with a null view to the unhandled-key handler.
     */
    public void handleTabRequestFocus() {
        LogUtil.i(TAG, "handleTabRequestFocus");
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        if (mUnhandleKeyEventHandler != null) {
            mUnhandleKeyEventHandler.onkeyUnhandled(null, event);
        } else {
            LogUtil.e(TAG, "handleTabRequestFocus  mUnhandleKeyEventHandler is null");
        }
    }

    /**
     * Returns whatever the unhandled-key handler decides for a synthetic ACTION_DOWN of keyCode,
     * and false when no handler was given.
     */
    public boolean handleKeyEvent(View view, int keyCode) {
        LogUtil.i(TAG, "handleKeyEvent view : ", view, "--direction--", keyCode);
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        if (mUnhandleKeyEventHandler != null) {
            return mUnhandleKeyEventHandler.onkeyUnhandled(view, event);
        } else {
            LogUtil.e(TAG, "handleKeyEvent  mUnhandleKeyEventHandler is null");
        }
        return false;
    }

    /**
     * A touch down cancels the auto full-screen timer and a touch up restarts the full 8 s
     * countdown; the navigation view then gets the first chance to consume the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
            mMainHandler.sendEmptyMessageDelayed(MAS_AUTO_FULL_SCREEN, AUTO_FULL_SCREEN_DELAY);
        }
        if (mNavigationView.dispatchTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Resets per-visit state and re-registers the scroll monitor and data listener. With no data
     * and a load pending, loading shows after 100 ms and the load runs at once for a zero delay or
     * after getLoadDelay. With data ready, it goes straight to checkScrollState.
     */
    @Override
    public void onVisible() {
        LogUtil.d(TAG, "onVisible isNeedToLoad : ", isNeedToLoad);
        super.onVisible();
        isPageVisible = true;
        isPageRelease = false;
        isFullScreen = false;
        mDataManager.isPageMaybeRefresh = false;
        mFocusItemView = null;
        //用户移动管理，页面滑动过程中不进行初始化第一次数据
        mNeedScrollControl = false;
        GlobalStateManager.addScrollStateMonitor(mContext, mScrollStateMonitor);
        mDataManager.registerDataListener(this);
        //设置背景
        setupBackground();
        // Cancels a preload posted by onCreated, so the load follows the visible-page schedule
        // instead.
        mMainHandler.removeCallbacks(mLoadDataRunnable);
        mIsNetworkConnected = NetworkUtil.isNetConnected();
        if (!isDataPrepared()) {
            if (isNeedToLoad) {
                mMainHandler.removeCallbacks(mStartLoadingRunnable);
                //页面刚创建展示加载的loading
                mMainHandler.postDelayed(mStartLoadingRunnable, DELAY_SHOW_LOADING);
                final long delay = getLoadDelay();
                LogUtil.d(TAG, "onVisible  delay : ", delay);
                if (delay == 0) {
                    mLoadDataRunnable.run();
                } else {
                    mMainHandler.postDelayed(mLoadDataRunnable, delay);
                }
            }
        } else {
            checkScrollState(mDataManager.showChannel());
        }
    }

    /**
     * Default of 300 ms when no strategy was given; a strategy returning 0 makes onVisible run the
     * load on the spot.
     */
    protected long getLoadDelay() {
        if (mPageLoadStrategy == null) {
            return 300;
        }
        return mPageLoadStrategy.getLoadDelayMillis();
    }

    /**
     * -1 disables the preload, because callers post only for values of zero or more.
     */
    private long getPreloadDelay() {
        if (mPageLoadStrategy == null) {
            return -1;
        }
        return mPageLoadStrategy.getPreloadDelayMillis();
    }

    /**
     * Releases the player and its listeners before the base class handles the hide.
     */
    @Override
    public void onInvisible() {
        LogUtil.d(TAG, "onInvisible");
        releasePageView();
        super.onInvisible();
    }

    /**
     * Keeps data when a pay or login flow may refresh the page, otherwise clears data and the
     * navigation view.
     */
    @Override
    public void onReleasePage() {
        LogUtil.i(TAG, "onReleasePage");
        isPageRelease = true;
        super.onReleasePage();
        if (!mDataManager.isPageMaybeRefresh) {
            clearAllViewAndData();
        }
    }

    /**
     * Re-arms the preload the same way onCreated does, replacing any load already posted, so a
     * reloaded page fetches data again.
     */
    @Override
    public void onReloadPage() {
        super.onReloadPage();
        if (!isDataPrepared()) {
            final long preload = getPreloadDelay();
            LogUtil.d(TAG, "onReloadPage preload : ", preload);
            if (preload >= 0) {
                mMainHandler.removeCallbacks(mLoadDataRunnable);
                mMainHandler.postDelayed(mLoadDataRunnable, preload);
            }
            isNeedToLoad = true;
        }
    }

    /**
     * Tells the platform that page data is ready for this tab, passing the tab id and
     * hasBackgroundTemplate as "false".
     */
    private void setupBackground() {
        IEventDistributionService service = PublicBusinessApiImp.getPlatService(IEventDistributionService.class);
        if (service!= null) {
            HomePageAPIEvent event = new HomePageAPIEvent("page_data_ready");
            event.putExtraParam("tabId", String.valueOf(mTabId));
            event.putExtraParam("hasBackgroundTemplate", String.valueOf(false));
            service.postEvent(event);
        }
    }

    /**
     * Sets play mode "1" on the video view when one exists; called after the player view is added
     * in playFirstVideo.
     */
    private void setupPlayMode() {
        final AIVideoFrameLayoutContainer playerView = mPlayer.getPlayerView();
        AIPlayerVideoView videoView = playerView == null ? null : playerView.getAIVideoView();
        if (videoView != null) {
            videoView.setPlayMode("1");
        }
    }

    protected final boolean isDataPrepared() {
        return mDataManager.isDataPrepared();
    }

    /**
     * The playing info is read before releasePageView releases the player, so it can still be
     * saved to the data manager when a pay or login flow may refresh the page; otherwise data is
     * cleared.
     */
    @Override
    public void onWillDestroy() {
        LogUtil.i(TAG, "onWillDestroy isPageVisible:"
                , isPageVisible, "isPageMaybeRefresh:", mDataManager.isPageMaybeRefresh);
        isPageRelease = true;
        if (mDataManager.isPageMaybeRefresh) {
            mDataManager.savePlayInfo(getPlayingPlayInfo());
        } else {
            clearAllViewAndData();
        }
        releasePageView();
        super.onWillDestroy();
    }

    /**
     * Order matters: exposure traces stop, the page is marked hidden, and queued handler work is
     * dropped. Highlight cache and history are recorded while the player still holds the playing
     * info, and only then is the player released and the container emptied.
     */
    private void releasePageView() {
        //页面注销 将曝光生命周期结束
        pageViewStopTrace();

        stopTrace();
        isPageVisible = false;
        mNeedScrollControl = false;
        mMainHandler.removeCallbacksAndMessages(null);
        GlobalStateManager.removeScrollStateMonitor(mContext, mScrollStateMonitor);
        mDataManager.unregisterDataListener(this);
        //加入历史
        saveHighlightCache();
        final BasePlayInfo info = getPlayingPlayInfo();
        // Highlight clips skip the history update; saveHighlightCache has already stored their
        // position.
        if (info == null || !info.isHighLight()) {
            updateHistory();
        }

        // Puts the player back to the small window state before release, so the next
        // playFirstVideo starts from there.
        mPlayer.onWindowSizeChange(mIsHidePreviewTip);
        mPlayer.switchScreenStatus(mScreenStatus, false);
        mPlayer.release();

        mNavigationView.onInVisible();
        mDataManager.unregisterDataListener(this);
        AIVideoFrameLayoutContainer playerView = mPlayer.getPlayerView();
        if (playerView != null) {
            playerView.onScreenStatusChange(false);
            playerView.setKeyEventCallback(null);
        }
        FrameLayout playerContainer = getPlayerContainer();
        if (playerContainer != null) {
            // Emptying the container also detaches the covers and the player view; nulling the
            // field makes getPlayerContainer obtain it again.
            playerContainer.removeAllViews();
            mPlayerContainer = null;
        }
        mPlayInfo = null;
        // 销毁时重置
        isNeedToLoad = true;
    }

    /**
     * Drops the data manager's data and resets the navigation view; the player is left alone.
     */
    private void clearAllViewAndData() {
        mDataManager.releaseData();
        mNavigationView.resetNavigationView();
    }

    /**
     * Delegates with TrafficSign.DEFAULT; this class adds nothing beyond logging.
     */
    @Override
    public void refresh(boolean isSilent, boolean invalidate) {
        refresh(isSilent, invalidate, TrafficSign.DEFAULT);
    }

    @Override
    public void refresh(boolean isSilent, boolean invalidate, TrafficSign trafficSign) {
        super.refresh(isSilent, invalidate, trafficSign);
        LogUtil.d(TAG, "refresh: forceRefresh=", isSilent,
                ",invalidate=", invalidate);
    }

    /**
     * Acts only on a change to connected while visible. For example, disconnected and then
     * connected with no data: the error view is removed, loading shows, and the request follows
     * 2000 ms later. With data already present, tryStartPlay runs instead.
     */
    @Override
    public void onNetworkChange(boolean isConnected) {
        LogUtil.i(TAG, "onNetworkChange  isConnected ： ", isConnected,
                "--mIsNetworkConnected--", mIsNetworkConnected);
        if (isConnected && isPageVisible && !this.mIsNetworkConnected) {
            // 当前未连接,网络连接后通知Tab数据更新
            removeNetErrorView();
            mMainHandler.removeCallbacks(mNetChangeRunnable);
            if (!isDataPrepared()) {
                startLoading();
                mMainHandler.postDelayed(mNetChangeRunnable, DELAY_NET_REQUEST);
            } else {
                tryStartPlay();
            }
        }
        mIsNetworkConnected = isConnected;
    }

    /**
     * With the error view shown, focus goes to it; with data ready, focus goes to the navigation
     * view and the auto full-screen countdown starts. With neither, nothing gets focus.
     */
    @Override
    public void focusOnPage(boolean focus2CardView) {
        LogUtil.d(TAG, "focusOnPage  focus2CardView : ", focus2CardView);
        if (isError()) {
            View errorView = getNetErrorView();
            if (errorView != null) {
                errorView.requestFocus();
            }
        } else if (isDataPrepared()) {
            mNavigationView.requestFocus();
            mNavigationView.focusOnPage();
            mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
            mMainHandler.sendEmptyMessageDelayed(MAS_AUTO_FULL_SCREEN, AUTO_FULL_SCREEN_DELAY);
        }
    }

    /**
     * Stops the auto full-screen countdown so leaving the page cannot trigger it.
     */
    @Override
    public void focusOutOfPage() {
        LogUtil.d(TAG, "focusOutOfPage");
        mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
        mNavigationView.focusOutOfPage();
    }

    /**
     * This page never handles scroll-to-top and reports false.
     */
    @Override
    public boolean scrollToTop(boolean isSilent) {
        return false;
    }

    /**
     * Snapshot of tab id, sidebar, channel index and tab type from the data manager.
     */
    @Override
    public PageStateEntity getTabInfo() {
        LogUtil.d(TAG, "getTabInfo");
        return new PageStateEntity(mTabId,
                mDataManager.getCurrentSidebarId(),
                mDataManager.getCurrentChannelIndex(),
                mTabType);
    }

    /**
     * playSelectVideo with replay true reuses the info of the current video when one exists, so
     * history lookup is skipped.
     */
    @Override
    public void replay() {
        playCurrentVideo(false, true);
    }

    /**
     * A direct request makes any pending reconnect retry unnecessary, so it is removed first.
     */
    @Override
    public void requestData() {
        mMainHandler.removeCallbacks(mNetChangeRunnable);
        mDataManager.requestSideBarData(getTabId());
    }

    public String getTabId() {
        return String.valueOf(mTabId);
    }

    @Override
    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * These forward to the player without checking visibility, unlike onStart, onResume, onPause
     * and onStop below.
     */
    @Override
    public void onActivityStart() {
        mPlayer.onActivityStart();
    }
    public void onActivityResume() {
        mPlayer.onActivityResume();
    }
    public void onActivityPause() {
        mPlayer.onActivityPause();
    }
    @Override
    public void onActivityStop() {
        mPlayer.onActivityStop();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void report200002(String pageCode, boolean recOn) {
    }

    /**
     * Data arrived; the first play may still wait until scrolling stops.
     */
    @Override
    public void onSuccess(boolean showChannel) {
        LogUtil.d(TAG, "onSuccess isPageVisible ： ", isPageVisible);
        checkScrollState(showChannel);
    }

    /**
     * When GlobalStateManager reports scrolling for this page's key, it only sets
     * mNeedScrollControl and returns; mScrollStateMonitor finishes the work later. A null scroll
     * state counts as not scrolling.
     */
    private void checkScrollState(boolean showChannel) {
        LogUtil.d(TAG, "checkScrollState  showChannel : ",showChannel);
        GlobalStateManager.ScrollState state = GlobalStateManager.getScrollState(mContext);
        LogUtil.d(TAG, "checkScrollState scrollState ", state);
        if (state != null) {
            boolean isScroll = state.isScroll(mCheckScrollStateFlag);
            LogUtil.d(TAG, "checkScrollState isScroll ", isScroll);
            if (isScroll) {
                //标记等待滑动停止了再初次进行初始化
                mNeedScrollControl = true;
                return;
            }
        }
        updateViewAndFirstPlay(showChannel);
    }

    /**
     * Clears loading and error views, then, only while visible, refreshes the navigation view,
     * starts the auto full-screen timer if this page has focus, shows the covers, starts the first
     * video with the autoplay delay and starts both exposure traces.
     */
    private void updateViewAndFirstPlay(boolean showChannel) {
        stopLoading();
        removeNetErrorView();
        if (isPageVisible) {
            mNavigationView.notifyDataRefresh(showChannel, hasFocus());
            if(hasFocus()){
                //获取到焦点就开始计时
                mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
                mMainHandler.sendEmptyMessageDelayed(MAS_AUTO_FULL_SCREEN, AUTO_FULL_SCREEN_DELAY);
            }

            if (mTopCover != null) {
                mTopCover.setVisibility(View.VISIBLE);
            }
            if (mLeftCover != null) {
                mLeftCover.setVisibility(View.VISIBLE);
            }
            playFirstVideo(true);
            pageViewStartTrace();
            startTrace();
        }
    }

    /**
     * Failure to load data shows the error view, unless data is already prepared.
     */
    @Override
    public void onFailed() {
        showError();
    }

    /**
     * Does nothing when data is prepared or the error view is already shown. The retry button
     * removes the error view and, if data is still missing, shows loading and requests again.
     */
    public void showError() {
        LogUtil.d(TAG, "showError");
        if (mDataManager.isDataPrepared()) {
            // 数据已准备好时不显示错误
            return;
        }
        stopLoading();
        if (isError()) {
            return;
        }
        final View.OnClickListener retryListener = v -> {
            removeNetErrorView();
            if (!isDataPrepared()) {
                startLoading();
                requestData();
            } else {
                LogUtil.i(TAG, "startPlayProcess  onProcessError");
            }
        };

        addNetErrorView(retryListener);
        View view = getNetErrorView();
        // Focus moves to the error view only when this page holds focus.
        if (view != null && hasFocus()) {
            view.requestFocus();
        }
    }

    /**
     * Only the navigation view reacts to the added channel data; playback is untouched.
     */
    @Override
    public void onMoreSuccess(long sidebarId, int channelDataListSize) {
        mNavigationView.notifyMoreRefresh(sidebarId);
    }

    /**
     * Completes a history resume started by playHistory. With rights, it rebuilds the play info
     * from the returned item, keeps the stream choices and starts at the saved position. Without
     * rights, it restores the original episode fields and plays the current info normally. An id
     * that does not match the pending request is ignored.
     */
    @Override
    public void onVideoInfoSuccess(String episodeId, VodContentDetailResp.VideoSourceItem item) {
        LogUtil.i(TAG, "onVideoInfoSuccess id ", episodeId);
        if (item == null || mPlayInfo == null
                || mPlayInfo.videoPlayInfo == null || mPlayInfo.historyInfo == null) {
            LogUtil.e(TAG, "onVideoInfoSuccess mPlayInfo is null");
            return;
        }
        LogUtil.i(TAG, "onVideoInfoSuccess playinfo id ", mPlayInfo.videoPlayInfo.getProgramId(), " , startPosition : ", mPlayInfo.startPosition);
        boolean hasRights = checkRights(mPlayInfo.historyInfo, item);
        LogUtil.d(TAG, " playHistory hasRights : ", hasRights);
        if (hasRights) {
            onHistoryVideoInfoSuccess(item);
            // Guards against a reply for an older request: the id must match both the pending info
            // and the current tile.
            if (checkVideoInfoProgramId(episodeId)) {
                // The fresh object from buildBasePlayInfo lacks these user choices, so they are
                // saved first and copied back after rebuilding.
                String resolution = mPlayInfo.videoPlayInfo.getResolution();
                Stream recordDolbyStream = mPlayInfo.videoPlayInfo.getRecordDolbyStream();
                String vendorId = mPlayInfo.videoPlayInfo.getVendorId();
                String secondVenderId = mPlayInfo.videoPlayInfo.getSecondVenderId();

                mPlayInfo.videoPlayInfo = buildBasePlayInfo(item, getTileInfo());
                if (mPlayInfo.videoPlayInfo == null) {
                    LogUtil.e(TAG, "onVideoInfoSuccess id ", episodeId, " item error ");
                    showErrorTips();
                    return;
                }
                LogUtil.d(TAG, "onVideoInfoSuccess setSupportNewSpeed true");
                mPlayInfo.videoPlayInfo.setSupportNewSpeed(true);
                mPlayInfo.videoPlayInfo.setResolution(resolution);
                mPlayInfo.videoPlayInfo.setRecordDolbyStream(recordDolbyStream);
                mPlayInfo.videoPlayInfo.setVendorId(vendorId);
                mPlayInfo.videoPlayInfo.setSecondVenderId(secondVenderId);
                // beforeVideoPlay runs before the start position is set, then doVideoPlay starts
                // playback; the controller is told about the switch afterwards.
                mPlayInfo.controller.beforeVideoPlay(mPlayInfo.videoPlayInfo, true, false, 0L);
                // startPosition is a long and is narrowed to int here.
                mPlayInfo.videoPlayInfo.setPosition((int) mPlayInfo.startPosition);
                mPlayInfo.controller.doVideoPlay(mPlayInfo.videoPlayInfo);
                mPlayInfo.controller.onSwitchVideo(true);
                mNavigationView.refreshListState();
                mPlayInfo = null;
            } else {
                LogUtil.w(TAG, "onVideoInfoSuccess mPlayInfo is diff");
            }
        } else {
            // No rights for the history episode: the controller is told that history failed and
            // the current play info is played from the start instead.
            mPlayInfo.controller.onHistoryVideoInfoFailed();
            if (checkVideoInfoProgramId(episodeId)) {
                BasePlayInfo info = mDataManager.getCurrentPlayInfo(mPlayInfo.isHighLightAutoPlayNext);
                // Undoes the episode index, subtitle and video id that the HistoryPlayInfo
                // constructor overwrote, before that info is played.
                mPlayInfo.resetPlayInfo();
                playCurrentPlayInfo(info, mPlayInfo.firstPlay, mPlayInfo.replay, mPlayInfo.isHighLightAutoPlayNext, mPlayInfo.isAutoPlayNext);
                mPlayInfo = null;
            } else {
                LogUtil.w(TAG, "onVideoInfoSuccess mPlayInfo is diff");
            }
        }
    }

    /**
     * Tells the controller the history info arrived; mPlayInfo may already be cleared.
     */
    private void onHistoryVideoInfoSuccess(VodContentDetailResp.VideoSourceItem item){
        if (mPlayInfo != null) {
            mPlayInfo.controller.onHistoryVideoInfoSuccess(item);
        }
    }

    /**
     * A null id is ignored. On a matching id, the controller is told history failed and the
     * current play info is played without the history episode fields; a non-matching id leaves
     * mPlayInfo pending.
     */
    @Override
    public void onVideoInfoFailed(String episodeId) {
        LogUtil.e(TAG, "onVideoInfoFailed id ", episodeId);
        if (episodeId != null) {
            if (mPlayInfo != null) {
                mPlayInfo.controller.onHistoryVideoInfoFailed();
                if (checkVideoInfoProgramId(episodeId)) {
                    final BasePlayInfo info = mDataManager.getCurrentPlayInfo(mPlayInfo.isHighLightAutoPlayNext);
                    mPlayInfo.controller.beforeVideoPlay(info, true, false, 0L);
                    mPlayInfo.resetPlayInfo();
                    mPlayInfo.controller.doVideoPlay(info);
                    mPlayInfo.controller.onSwitchVideo(true);
                    mNavigationView.refreshListState();
                    mPlayInfo = null;
                }
            }
        }
    }

    /**
     * Reverses intoFullScreen: it shows the tab bar and covers again, puts the player back to the
     * small window and restarts both the auto full-screen countdown and the page exposure trace.
     * Any pending focus request from intoFullScreen is removed.
     */
    @Override
    public void outFullScreen() {
        isFullScreen = false;
        mMainHandler.removeCallbacks(mPageViewFocusRunnable);
        changeTabStatus(true);
        mNavigationView.outFullScreen();
        AIVideoFrameLayoutContainer playerView = mPlayer.getPlayerView();
        if (playerView != null) {
            playerView.onScreenStatusChange(isFullScreen);
        }
        mPlayer.onWindowSizeChange(mIsHidePreviewTip);
        mPlayer.switchScreenStatus(mScreenStatus, false);
        mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
        mMainHandler.sendEmptyMessageDelayed(MAS_AUTO_FULL_SCREEN, AUTO_FULL_SCREEN_DELAY);
        pageViewStartTrace();
    }

    /**
     * Voice back only leaves full screen; in the small window it does nothing.
     */
    @Override
    public void voiceQuitOrBack() {
        if (isFullScreen) {
            outFullScreen();
        }
    }

    /**
     * Always records the view and moves navigation focus. When the focused position differs from
     * the current one and a tile exists, it stops the player, shows a preview poster and delays
     * the play by 300 ms. Otherwise the play message is sent at once.
     */
    public void onItemFocus(View focusView, final int channelIndex, final int mediaIndex) {
        LogUtil.d(TAG, "onItemFocus channelIndex ", channelIndex, " , mediaIndex : ", mediaIndex);
        mFocusItemView = focusView;

        //获取顶部按钮焦点
        mNavigationView.focusOnPage();
        // Only the newest focus target may play, so an older pending message is dropped.
        mMainHandler.removeMessages(PLAY_FOCUS_VIDEO);
        final Message msg = Message.obtain();
        msg.what = PLAY_FOCUS_VIDEO;
        msg.arg1 = channelIndex;
        msg.arg2 = mediaIndex;

        final int playChannelIndex = mDataManager.getCurrentChannelIndex();
        final int playMediaIndex = mDataManager.getCurrentMediaFocusPosition();
        if (channelIndex != playChannelIndex || mediaIndex != playMediaIndex) {
            // 焦点切到非当前位置，先展示预览图
            final TileShowBean tile = mDataManager.getTileByPosition(channelIndex, mediaIndex);
            // The focus position and tab data move at once, so the poster and tab match the
            // focused item during the delay.
            if (tile != null) {
                //改变focus的位置 维护状态一直的
                mDataManager.setFocusMedia(channelIndex, mediaIndex);
                //焦点tab切换数据
                mNavigationView.updateMediaTabData(tile);
                LogUtil.d(TAG, "onItemFocus tile is not null");
                stopCurrentPlayer();
                mFocusStopPlayer = true;
                getComponentService(IDetailPlayerPosterService.class).showPreviewPoster(tile);
                ITabBlankViewService blankViewService = getComponentService(ITabBlankViewService.class);
                if (blankViewService != null) {
                    blankViewService.showBlankViewDefault();
                }
                //300ms后 focus 停留此item 才开始请求并播放视频
                mMainHandler.sendMessageDelayed(msg, PLAY_FOCUS_VIDEO_DELAY);
                return;
            } else {
                LogUtil.d(TAG, "onItemFocus tile is  null");
            }
        }
        // Focus came back to the current item, so the stop flag is cleared before the immediate
        // play message runs.
        if (mFocusStopPlayer) {
            mFocusStopPlayer = false;
        }
        mMainHandler.sendMessage(msg);
    }

    /**
     * Only stops a video view in a normal state; idle, ended or failed players are left as they
     * are.
     */
    private void stopCurrentPlayer() {
        if (normalPlayStatus()) {
            mPlayer.getPlayerView().getVideoView().stop();
        }
    }

    /**
     * A new position saves highlight progress, moves the playing index, updates history and plays
     * from the start. The same position after a focus stop restarts the video only if the player
     * is no longer in a normal state.
     */
    private void playSelectMedia(int channelIndex, int mediaIndex) {
        final int currentChannelIndex = mDataManager.getCurrentChannelIndex();
        final int currentMediaIndex = mDataManager.getCurrentMediaIndex();
        LogUtil.d(TAG, "playSelectMedia channelIndex ", channelIndex, " , mediaIndex : ", mediaIndex,
                " , currentChannelIndex : ", currentChannelIndex, " , currentMediaIndex : ", currentMediaIndex,
                " , mFocusStopPlayer : ", mFocusStopPlayer);
        if (channelIndex != currentChannelIndex || mediaIndex != currentMediaIndex) {
            //加入停止的数据记录
            saveHighlightCache();
            mDataManager.setPlayingMedia(channelIndex, mediaIndex);
            updateHistory();
            mFocusStopPlayer = false;
            playCurrentVideo(false, false);
        } else {
            if (mFocusStopPlayer) {
                final boolean playerNormal = normalPlayStatus();
                if (!playerNormal) {
                    mFocusStopPlayer = false;
                    playCurrentVideo(false, true);
                }
            }
        }
    }

    /**
     * Builds a click log from the current tile's log info, with empty strings when tile or log
     * info is missing. Indices become 1-based; for example channel 0 and media 2 report rowindex 1
     * and posindex 3.
     */
    private void reportContent201000(String extra, final View v) {
        final TileShowBean tile = getTileInfo();
        String navid = "";
        String channelid = "";
        String columnid = "";
        String objecttype = "";
        String objectid = "";
        String original = "";
        String content_params = "";
        String recinfo = "";
        if (tile != null) {
            final LogInfo logInfo = tile.getLogInfo();
            if (logInfo != null) {
                navid = logInfo.getNavid();
                channelid = logInfo.getChannelid();
                columnid = logInfo.getColumnid();
                objecttype = logInfo.getObjecttype();
                objectid = logInfo.getObjectid();
                original = logInfo.getOriginal();
                content_params = logInfo.content_params;
                recinfo = logInfo.getRecInfo();
            }
        }

        final int rowindex = mDataManager.getCurrentChannelIndex();
        final int posindex = mDataManager.getCurrentMediaIndex();
        HomePageRecommendClickLogInfo.Builder builder = new HomePageRecommendClickLogInfo.Builder();
        builder.navid(PlayerLogUtils.formatLong(navid))
                .channelid(CardExposureLog.format(channelid))
                .columnid(CardExposureLog.format(columnid))
                .rowindex(rowindex + 1)
                .posindex(posindex + 1)
                .objecttype(CardExposureLog.format(objecttype))
                .objectid(CardExposureLog.format(objectid))
                .original(CardExposureLog.format(original))
                .content_params(CardExposureLog.format(content_params))
                .productcode("1")
                .recinfo(CardExposureLog.format(recinfo))
                .elementView(v, "content_recommand_ele", null)
                .elementtype("PLAY_PAGE")
                .extra(extra)
        ;
        LogReporter.getInstance().report(builder.build());
    }

    /**
     * The player view is told it is going large before playback switches; the click report and
     * full screen follow.
     */
    @Override
    public void playClickMedia(View clickView, int channelIndex, int mediaIndex) {
        LogUtil.d(TAG, "playClickMedia channelIndex ", channelIndex, " , mediaIndex : ", mediaIndex);
        AIVideoFrameLayoutContainer playerView = mPlayer.getPlayerView();
        if (playerView != null) {
            playerView.onScreenStatusChange(true);
        }

        playSelectMedia(channelIndex, mediaIndex);
        reportContent201000("频道页_手动点击", clickView);

        intoFullScreen(false);
    }

    /**
     * The continuous exposure state under key 11 is set and then cleared, the tab bar and covers
     * are hidden, and the player is enlarged. Only automatic entries add a click report. The auto
     * timer is cancelled and focus is requested after this call.
     */
    @Override
    public void intoFullScreen(boolean isAuto) {
        ExposureManager.changeContinuousState((Activity) mContext, this, 11, true);
        ExposureManager.changeContinuousState((Activity) mContext, this, 11, false);
        mNavigationView.intoFullScreen();
        changeTabStatus(false);
        isFullScreen = true;
        mPlayer.onWindowSizeChange(false);
        AIVideoFrameLayoutContainer playerView = mPlayer.getPlayerView();
        if (playerView != null) {
            playerView.onScreenStatusChange(isFullScreen);
        }
        mPlayer.switchScreenStatus(mScreenStatus, isAuto);
        if (isAuto) {
            reportContent201000("频道页_自动切换", mPlayer.getPlayerView());
        }
        //取消自动全屏计时
        mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
        mMainHandler.post(mPageViewFocusRunnable);
    }

    /**
     * Posts a full-screen event map on EventBus, then toggles the covers; isShow false, for
     * example, sends full_screen "true" and report_show_home "false".
     */
    private void changeTabStatus(boolean isShow) {
        LogUtil.i(TAG, "changeTabStatus show ", isShow);
        HashMap<String, String> event = new HashMap<>();
        event.put("event_homepage_api", "full_screen_content_page");
        event.put("duration", "0");
        event.put("full_screen", isShow ? "false" : "true");
        event.put("report_show_home", isShow ? "true" : "false");
        EventBus.getDefault().post(event);

        setCoverVisible(isShow);
    }

    /**
     * Lets player components pull focus back to this page.
     */
    @Override
    public void requestPageFocus() {
        requestFocus();
    }

    /**
     * Clears the recorded play info first so the next item starts fresh. When a next item exists
     * in the same channel, it records highlight and history, plays it and refreshes the list; it
     * returns false at the end of the channel.
     */
    @Override
    public boolean playNextVideo() {
        mDataManager.resetRecordPlayInfo();
        final Pair<Integer, Integer> nextMediaIndex = getNextMediaIndex();
        if (nextMediaIndex != null) {
            //加入停止的数据记录
            saveHighlightCache();
            mDataManager.setPlayingMedia(nextMediaIndex.first, nextMediaIndex.second);
            updateHistory();
            playCurrentVideo(false, false);
            mNavigationView.refreshList();
            if (isFullScreen) {
                reportContent201000("全屏播放页_遥控器上下切换", mPlayer.getPlayerView());
            }
            return true;
        }
        return false;
    }

    /**
     * True only for the last index of the current channel; for example with 5 items, index 4
     * returns true. Missing channel data or a negative index returns false.
     */
    @Override
    public boolean isLastVideo() {
        final int currentMediaIndex = mDataManager.getCurrentMediaIndex();
        final int currentChannelIndex = mDataManager.getCurrentChannelIndex();
        final DetailChannelData channelData = mDataManager.getChannelDataByPosition(currentChannelIndex);
        if (channelData != null && channelData.mediaList != null) {
            if (currentMediaIndex >= 0) {
                return currentMediaIndex == channelData.mediaList.size() - 1;
            } else {
                LogUtil.e(TAG, "getNextMediaIndex currentMediaIndex error ", currentMediaIndex);
            }
        } else {
            LogUtil.e(TAG, "getNextMediaIndex channel data error ", currentChannelIndex, channelData);
        }
        return false;
    }

    /**
     * Moves one item back in the same channel; at index 0 or with missing channel data it returns
     * false and nothing plays.
     */
    @Override
    public boolean playPreviousVideo() {
        final int currentMediaIndex = mDataManager.getCurrentMediaIndex();
        if (currentMediaIndex > 0) {
            final int currentChannelIndex = mDataManager.getCurrentChannelIndex();
            final DetailChannelData channelData = mDataManager.getChannelDataByPosition(currentChannelIndex);
            if (channelData != null) {
                //加入停止的数据记录
                saveHighlightCache();
                mDataManager.setPlayingMedia(currentChannelIndex, (currentMediaIndex - 1));
                updateHistory();
                playCurrentVideo(false, false);
                mNavigationView.refreshList();
                if (isFullScreen) {
                    reportContent201000("全屏播放页_遥控器上下切换", mPlayer.getPlayerView());
                }
                return true;
            }
        } else {
            LogUtil.w(TAG, "playPreviousVideo first media");
        }
        return false;
    }

    /**
     * Removes the highlight cache entry because the clip finished. Normal videos advance to the
     * next item with a payment check, or restart the last one at position 0; highlight clips go to
     * the next highlight through the data manager.
     */
    @Override
    public void autoPlayNextVideo() {
        removeHighlightCache();

        final BasePlayInfo info = getPlayingPlayInfo();
        final boolean isHighLight = info != null && info.isHighLight();
        if (!isHighLight) {
            final Pair<Integer, Integer> nextMediaIndex = getNextMediaIndex();
            if (nextMediaIndex != null) {
                // 自动播下一个
                LogUtil.d(TAG, "autoPlayNextVideo next ");
                mDataManager.setPlayingMedia(nextMediaIndex.first, nextMediaIndex.second);
                updateHistory();
                playSelectVideo(true, false, false, true);
                mNavigationView.refreshList();
                reportContent201000("全屏播放页_自动切换", mPlayer.getPlayerView());
            } else {
                // 播放最后一个 从头重播
                LogUtil.d(TAG, "autoPlayNextVideo last ");
                // With no playing info there is nothing to restart, so playback stays stopped.
                if (info != null) {
                    info.setPosition(0);
                    replay();
                }
            }
        } else {
            // 精彩片段
            LogUtil.d(TAG, "autoPlayNextVideo highLight ");
            playSelectVideo(false, false, true, true);
        }
    }

    @Override
    public String getPageTypeCode() {
        return mDataManager.getCurPage();
    }

    @Override
    public long getCurrentSidebarId() {
        return mDataManager.getCurrentSidebarId();
    }

    @Override
    public TileShowBean getTileInfo() {
        return mDataManager.getCurrentTileShowBean();
    }

    /**
     * Looks only inside the current channel; for example index 2 of 5 gives (channel, 3), and
     * index 4 gives null. A negative index or missing data also gives null.
     */
    private Pair<Integer, Integer> getNextMediaIndex() {
        final int currentMediaIndex = mDataManager.getCurrentMediaIndex();
        final int currentChannelIndex = mDataManager.getCurrentChannelIndex();
        final DetailChannelData channelData = mDataManager.getChannelDataByPosition(currentChannelIndex);
        if (channelData != null && channelData.mediaList != null) {
            if (currentMediaIndex >= 0) {
                if (currentMediaIndex < channelData.mediaList.size() - 1) {
                    return Pair.create(currentChannelIndex, currentMediaIndex + 1);
                }
            } else {
                LogUtil.e(TAG, "getNextMediaIndex currentMediaIndex error ", currentMediaIndex);
            }
        } else {
            LogUtil.e(TAG, "getNextMediaIndex channel data error ", currentChannelIndex, channelData);
        }
        return null;
    }

    /**
     * Info of whatever the video view holds now; null before the player view or video view exists.
     */
    private BasePlayInfo getPlayingPlayInfo() {
        final AIVideoFrameLayoutContainer playerView = mPlayer.getPlayerView();
        if (playerView != null) {
            final AIPlayerVideoView videoView = playerView.getVideoView();
            if (videoView != null) {
                return videoView.getVideoInfo();
            }
        }
        return null;
    }

    /**
     * 尝试启动播放
     */
    private void tryStartPlay() {
        // Plays only when attached to a window and data is prepared; otherwise checkVideoInfo has
        // already scheduled the loading view.
        final boolean attachedToWindow = isAttachedToWindow();
        final boolean videoChecked = checkVideoInfo();
        LogUtil.d(TAG, "tryStartPlay attached : ", attachedToWindow, " , checked : ", videoChecked);
        if (attachedToWindow && videoChecked) {
            playFirstVideo(false);
        }
    }

    /**
     * State for one history resume: the play info, its controller, the history record, the start
     * position and the play flags that onVideoInfoSuccess or onVideoInfoFailed need later. The
     * constructor overwrites episode index, subtitle and video id on the given BasePlayInfo in
     * place and keeps the originals for resetPlayInfo.
     */
    private static class HistoryPlayInfo {

        /**
         * Amount subtracted from the saved position when the video was nearly finished, in the
         * same unit as the history position.
         */
        private static final long START_POSITION_OFFSET = 5 * 1000;
        /**
         * Percentage above which the start position is moved back.
         */
        private static final long START_POSITION_PERCENTAGE = 95;

        BasePlayInfo videoPlayInfo;

        long startPosition;

        DataHistoryInfo historyInfo;

        AIVideoFrameLayoutContainer.IPlayVideoController controller;

        public boolean firstPlay;

        public boolean replay;

        public boolean isHighLightAutoPlayNext;

        public boolean isAutoPlayNext;

        private int originalEpisodeIndex;

        private String originalSubTitle;

        private String originalVideoId;

        public HistoryPlayInfo(BasePlayInfo videoPlayInfo, AIVideoFrameLayoutContainer.IPlayVideoController controller, DataHistoryInfo historyInfo, boolean isSkip) {
            this.videoPlayInfo = videoPlayInfo;
            this.historyInfo = historyInfo;
            this.controller = controller;
            // With either input null, no field is touched and startPosition stays 0.
            if (videoPlayInfo != null && historyInfo != null) {
                originalEpisodeIndex = videoPlayInfo.getEpisodeIndex();
                originalSubTitle = videoPlayInfo.getSubTitle();
                originalVideoId = videoPlayInfo.getmVideoId();
                videoPlayInfo.setEpisodeIndex(historyInfo.getLast_episode_index());
                videoPlayInfo.setSubTitle(historyInfo.getEpisode_name());
                videoPlayInfo.setmVideoId(historyInfo.getEpisode_id());
                setStartPosition(historyInfo, isSkip);
            }
        }

        /**
         * Restores the fields the constructor replaced; it must run before the info is played as a
         * non-history item.
         */
        void resetPlayInfo() {
            if (videoPlayInfo != null) {
                videoPlayInfo.setEpisodeIndex(originalEpisodeIndex);
                videoPlayInfo.setSubTitle(originalSubTitle);
                videoPlayInfo.setmVideoId(originalVideoId);
            }
        }

        /**
         * Starts at the saved position, moved back by 5 * 1000 only when it exceeds that and the
         * watched percentage is above 95. For example 600000 at 97% gives 595000; 600000 at 95% or
         * 3000 at 99% stay unchanged.
         */
        private void setStartPosition(DataHistoryInfo historyInfo, boolean isSkip) {
            final int start = historyInfo.getLast_position_info();
            LogUtil.d(TAG, "setStartPosition start : ", start);
            startPosition = start;
            if (startPosition > START_POSITION_OFFSET && historyInfo.getLast_percentage() > START_POSITION_PERCENTAGE) {
                startPosition -= START_POSITION_OFFSET;
            }
            LogUtil.d(TAG, "setStartPosition startPosition : ", startPosition);
        }
    }

    /**
     * Reports ready unconditionally; the real data state is checked through isDataPrepared.
     */
    @Override
    public boolean isPageDataReady() {
        return true;
    }

    /**
     * Asks the player to record playback info on pause.
     */
    @Override
    public boolean needRecordPlayInfoOnPause() {
        return true;
    }

    /**
     * The small window uses the same params as full screen here; subclasses can override it to
     * size the player differently.
     */
    protected ViewGroup.LayoutParams getSmallLayoutParams() {
        return getFullLayoutParams();
    }

    /**
     * Reuses the player view's current params, or MATCH_PARENT in both directions when no player
     * view exists.
     */
    protected ViewGroup.LayoutParams getFullLayoutParams() {
        final AIVideoFrameLayoutContainer layoutContainer = mPlayer.getPlayerView();
        if (layoutContainer != null) {
            return layoutContainer.getLayoutParams();
        }
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Recommendation info of the current tile, or an empty string when tile or log info is
     * missing.
     */
    @Override
    public String getPreviousRecInfo() {
        LogInfo logInfo = null;
        final TileShowBean tile = getTileInfo();
        if (tile != null) {
            logInfo = tile.getLogInfo();
        }
        return logInfo != null ? logInfo.getRecInfo() : "";
    }

    @Override
    public POSTER_STATUS getPosterStatus() {
        return POSTER_STATUS.HORIZONTAL;
    }

    @Override
    public MEDIA_INFO_GUIDE_TYPE getMediaInfoGuideType() {
        return MEDIA_INFO_GUIDE_TYPE.NORMAL;
    }

    /**
     * Product code of the detail tile, with "114" when no tile is loaded.
     */
    @Override
    public String getProductCode() {
        TileShowBean tileShowBean = getVideoDetailDataManager().getTile();
        return tileShowBean != null ? tileShowBean.getProductCode() : "114";
    }

    /**
     * Marks the page so that release and destroy keep data; onVisible clears the mark.
     */
    @Override
    public void doPayOrLogin() {
        //支付或登录后页面可能刷新
        mDataManager.isPageMaybeRefresh = true;
    }

    @Override
    public boolean needJumpToPayOutFullScreen() {
        return false;
    }

    @Override
    public StatusManager.ScreenStatus getScreenStatus() {
        return mScreenStatus;
    }

    @Override
    public Handler getMainHandler() {
        return mMainHandler;
    }

    /**
     * Removes pending loading and reconnect callbacks even when no loading view is shown, so
     * neither fires later.
     */
    @Override
    public void stopLoading() {
        mMainHandler.removeCallbacks(mStartLoadingRunnable);
        mMainHandler.removeCallbacks(mNetChangeRunnable);
        if (isLoading()) {
            super.stopLoading();
        }
    }

    /**
     * Only removes the error view while it is shown.
     */
    @Override
    protected void removeNetErrorView() {
        if (isError()) {
            super.removeNetErrorView();
        }
    }

    /**
     * Leaving the page stops the player as an Activity stop would.
     */
    @Override
    public void onLeave() {
        LogUtil.i(TAG, "onLeave");
        mPlayer.onActivityStop();
    }

    @Override
    public void toLauncherNeedStopPlayer() {
    }

    /**
     * Without data it schedules the loading view after 100 ms and returns false.
     */
    private boolean checkVideoInfo() {
        if (!isDataPrepared()) {
            // 数据未准备好时显示加载
            mMainHandler.removeCallbacks(mStartLoadingRunnable);
            mMainHandler.postDelayed(mStartLoadingRunnable, DELAY_SHOW_LOADING);
            LogUtil.e(TAG, "checkVideoInfo data is not prepared");
            return false;
        }
        return true;
    }

    /**
     * The error view counts as shown only when it exists, is attached to a parent and is VISIBLE.
     */
    private boolean isError() {
        final View view = getNetErrorView();
        return view != null && view.getParent() != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * 详情页全屏时按键处理
     */
    private boolean processFullScreenKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN counts: BACK leaves full screen, and LEFT and MENU are consumed so they
        // go no further. Other keys and all ACTION_UP events return false.
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        boolean backHandled = false;
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    outFullScreen();
                    backHandled = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_MENU:
                    backHandled = true;
                    break;
            }
        }
        return backHandled;
    }

    /**
     * 处理错误视图键盘按键
     */
    private boolean processErrorKeyEvent(KeyEvent event) {
        // Keys are handled only on ACTION_DOWN and only when the error view is a ViewGroup. LEFT
        // and RIGHT move focus, with the direction flipped when nothing inside has focus. CENTER
        // clicks the focused child, DOWN shakes it, and other keys go to the error view.
        int action = event.getAction();
        View view = getNetErrorView();
        if (action == KeyEvent.ACTION_DOWN && view != null && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int keyCode = event.getKeyCode();
            View focus = group.findFocus();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                int direction = focus != null ? View.FOCUS_LEFT : View.FOCUS_RIGHT;
                return findErrorViewNextFocus(group, focus, direction);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                int direction = focus == null ? View.FOCUS_LEFT : View.FOCUS_RIGHT;
                return findErrorViewNextFocus(group, focus, direction);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (focus != null) {
                    focus.performClick();
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (focus != null) {
                    UnifiedViewTool.beginShakeVerAnimation(focus);
                    return true;
                }
            } else {
                return view.dispatchKeyEvent(event);
            }
        }
        return false;
    }

    /**
     * Moves focus to the next view in that direction, or shakes it when it already has focus. With
     * no next view it shakes the current one; with neither it returns false.
     */
    private boolean findErrorViewNextFocus(ViewGroup group, View focus, int direction) {
        View nextFocus = FocusFinder.getInstance().findNextFocus(group, focus, direction);
        if (nextFocus != null) {
            if (nextFocus.hasFocus()) {
                UnifiedViewTool.beginShakeHorAnimaiton(nextFocus);
            } else {
                nextFocus.requestFocus();
            }
            return true;
        } else if (focus != null) {
            UnifiedViewTool.beginShakeHorAnimaiton(focus);
            return true;
        }
        return false;
    }

    /**
     * 播放第一个视频
     */
    protected void playFirstVideo(boolean autoPlay) {
        // Builds the player fresh each time: it empties the container, creates the player view,
        // adds it and sets the play mode, and adds the covers when data is ready. Then it starts
        // the player and plays either after DELAY_FIRST_PLAY or at once. A missing container shows
        // the error view instead.
        FrameLayout playerContainer = getPlayerContainer();
        if (playerContainer == null) {
            showError();
            LogUtil.e(TAG, "playFirstVideo playerContainer is null");
            return;
        }
        playerContainer.setVisibility(VISIBLE);
        playerContainer.removeAllViews();
        initPageView();
        //添加video在播放前
        addVideoContainer();
        //设置播放模式
        setupPlayMode();
        AIVideoFrameLayoutContainer playerView = mPlayer.getPlayerView();
        if (playerView != null && playerView.getVisibility() != VISIBLE) {
            playerView.setVisibility(VISIBLE);
        }
        if (isDataPrepared()) {
            //添加阴影遮挡
            addPlayerShadow();
            //都是需要遮挡
            setCoverVisible(true);
        }
        // The window size must be set before start so the player opens in the small layout.
        mPlayer.onWindowSizeChange(mIsHidePreviewTip);
        mPlayer.start();
        mMainHandler.removeCallbacks(mDelayPlayRunnable);
        if (autoPlay) {
            mMainHandler.postDelayed(mDelayPlayRunnable, DELAY_FIRST_PLAY);
        } else {
            playCurrentVideo(true, false);
        }
    }

    /**
     * Plain play: no highlight autoplay and no autoplay-next payment check.
     */
    private void playCurrentVideo(boolean firstPlay, boolean replay) {
        playSelectVideo(firstPlay, replay, false, false);
    }

    /**
     * A highlight clip that ends automatically plays the next highlight. Otherwise, unless this is
     * a replay of a current video, it first tries history; a history hit stores the flags in
     * mPlayInfo and returns, since playback resumes in onVideoInfoSuccess. Without history it uses
     * the recorded play info, and the isPageRefresh flag skips history once.
     */
    private void playSelectVideo(boolean firstPlay, boolean replay, boolean auto, boolean isAutoPlayNext) {
        BasePlayInfo previousInfo = getPlayingPlayInfo();
        final boolean isHighLight = auto && previousInfo != null && previousInfo.isHighLight();
        LogUtil.d(TAG, "playSelectVideo  firstPlay : ", firstPlay, " , replay : ", replay, " , isAutoPlayNext : ", auto, " , isHighLight : ", isHighLight);

        BasePlayInfo info;
        if (auto && isHighLight) {
            //精彩片段自动播放
            info = mDataManager.getCurrentPlayInfo(true);
            if (info != null) {
                // Common log params are rebuilt from the current tile and the video id of the
                // finished clip.
                info.setCommonParams(PlayerLogUtils.getCommonParams(mDataManager.getCurrentTileShowBean(), previousInfo.getmVideoId()));
            }
        } else {
            if (!replay || previousInfo == null) {
                if (!mDataManager.isPageRefresh && playHistory(firstPlay, auto, loadDataHistoryInfo(getProgramId()))) {
                    if (mPlayInfo != null) {
                        mPlayInfo.firstPlay = firstPlay;
                        mPlayInfo.replay = false;
                        mPlayInfo.isHighLightAutoPlayNext = auto;
                        mPlayInfo.isAutoPlayNext = isAutoPlayNext;
                    }
                    return;
                }
                // The refresh flag skips history once, then is cleared.
                mDataManager.isPageRefresh = false;
                previousInfo = mDataManager.getRecordPlayInfo(auto);
            }
            info = previousInfo;
        }
        playCurrentPlayInfo(info, firstPlay, replay, auto, isAutoPlayNext);
    }

    /**
     * Autoplay-next checks payment first and opens payment instead of playing when the playing
     * item needs it. A null info only logs; otherwise it prepares, plays from 0 and refreshes the
     * list state.
     */
    private void playCurrentPlayInfo(BasePlayInfo info, boolean firstPlay, boolean replay, boolean auto, boolean isAutoPlayNext) {
        if (isAutoPlayNext) {
            //自动连续播放下一集时检查是否需要付费
            VideoDetailDataManager videoDetailDataManager = getVideoDetailDataManager();
            DetailVideoSeriesManager seriesManager = videoDetailDataManager.getVideoSeriesManger();
            if (seriesManager != null) {
                VodContentDetailResp.VideoSourceItem item = videoDetailDataManager.getPlayingItem();
                if (seriesManager.isNeedForPay(item)) {
                    startPay(item);
                    return;
                }
            }
        }
        if (info != null) {
            beforePlay(firstPlay, auto);
            mPlayer.playVideo(info, replay, 0L);
            mNavigationView.refreshListState();
        } else {
            LogUtil.e(TAG, "playSelectVideo currentPlayInfo is null");
        }
    }

    /**
     * Marks that playback needs payment and opens payment for the item with payOrigin 1005. If the
     * status manager reports a payment dialog, it also shows the need-to-buy tip.
     */
    private void startPay(VodContentDetailResp.VideoSourceItem item) {
        if (item == null) {
            return;
        }
        IDetailPayService payService = getComponentService(IDetailPayService.class);
        if (payService != null) {
            mPlayStatusManager.setNeedPayForPlay(true);
            DetailPayParam param = new DetailPayParam();
            param.payOrigin = 1005;
            param.seriesVideoId = item.video_id;
            payService.startPay(param);
        }
        if (mPlayStatusManager.isDialogPaying()) {
            IDetailErrorService errorService = getComponentService(IDetailErrorService.class);
            if (errorService != null) {
                errorService.showErrorTip(ResourceUtils.getString(R.string.pub_imp_video_need_buy_tip_title),
                        ResourceUtils.getString(R.string.pub_imp_video_need_buy_tip_text));
            }
        }
    }

    /**
     * Returns false with no history or no current play info. Otherwise it creates the pending
     * HistoryPlayInfo with the skip setting of the player view, prepares the player and requests
     * play params; the reply arrives in onVideoInfoSuccess or onVideoInfoFailed.
     */
    private boolean playHistory(boolean firstPlay, boolean auto, DataHistoryInfo historyInfo) {
        LogUtil.d(TAG, " playHistory  firstPlay : ", firstPlay, " , auto : ", auto, " , historyInfo : ", historyInfo);
        if (historyInfo == null) {
            return false;
        }
        BasePlayInfo info = mDataManager.getCurrentPlayInfo(true);
        if (info != null) {
            mPlayInfo = new HistoryPlayInfo(info, mPlayer.playVideoController(), historyInfo, DetailVideoInfoUtils.isSkip(mPlayer.getPlayerView()));
            beforePlay(firstPlay, auto);
            mPlayInfo.controller.beforePlayHistory();
            LogUtil.i(TAG, "playHistory historyInfo : ", historyInfo);
            mDataManager.requestPlayParams(historyInfo, getContext());
            return true;
        }
        return false;
    }

    /**
     * Tile id as a string, used as the history key; null without a tile.
     */
    private String getProgramId() {
        final TileShowBean bean = getTileInfo();
        LogUtil.d(TAG, "getProgramId bean : ", bean);
        if (bean != null) {
            return String.valueOf(bean.getId());
        }
        return null;
    }

    /**
     * The first play attaches the player view; a manual switch (not first, not auto) reports a
     * stop for the previous video. The loading view is removed in all cases.
     */
    private void beforePlay(boolean firstPlay, boolean auto) {
        if (firstPlay) {
            addVideoContainer();
        }
        if (!auto && !firstPlay) {
            reportStopEvent();
        }
        stopLoading();
    }

    /**
     * 添加video对象
     */
    private void addVideoContainer() {
        // Adds the player view only while visible and only if it has no parent, placing it at
        // index 0 so the covers stay above it.
        LogUtil.d(TAG, "addVideoContainer isPageVisible : ", isPageVisible);
        if (isPageVisible) {
            FrameLayout playerContainer = getPlayerContainer();
            AIVideoFrameLayoutContainer playerView = mPlayer.getPlayerView();
            if (playerView != null && playerContainer != null && playerView.getParent() == null) {
                final ViewGroup.LayoutParams layoutParams = isFullScreen ? getFullLayoutParams() : getSmallLayoutParams();
                LogUtil.d(TAG, "addVideoContainer  ");
                playerContainer.addView(playerView, 0, layoutParams);
            }
        }
    }

    /**
     * Obtained once from the Activity when it implements IFullScreenContainerProvider, keyed by
     * this view's hash code like getFullScreenLifeCyclePartnerId; with another Activity type it
     * logs and stays null.
     */
    private FrameLayout getPlayerContainer() {
        if (mPlayerContainer == null) {
            final Context context = getContext();
            if (context instanceof IFullScreenContainerProvider) {
                mPlayerContainer = ((IFullScreenContainerProvider) context).obtainFullScreenContainer(
                        String.valueOf(hashCode()),
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                LogUtil.w(TAG, "context type error ", context.getClass().getCanonicalName());
            }
        }
        return mPlayerContainer;
    }

    /**
     * Reports a stop through the video view when one exists.
     */
    private void reportStopEvent() {
        final AIVideoFrameLayoutContainer playerView = mPlayer.getPlayerView();
        final AIPlayerVideoView videoView = playerView == null ? null : playerView.getAIVideoView();
        if (videoView != null) {
            videoView.reportStopEvent();
        }
    }

    /**
     * Skipped when no history service is registered.
     */
    private void updateHistory() {
        IDetailHistoryService historyService = getComponentService(IDetailHistoryService.class);
        if (historyService != null) {
            historyService.updateHistory();
        }
    }

    /**
     * Null when no history service is registered, which makes playHistory decline.
     */
    private DataHistoryInfo loadDataHistoryInfo(String programId) {
        LogUtil.d(TAG, "loadDataHistoryInfo programId : ", programId);
        IDetailHistoryService historyService = getComponentService(IDetailHistoryService.class);
        if (historyService != null) {
            return historyService.loadDataHistoryInfo(programId);
        }
        return null;
    }

    /**
     * Checks in order: the resource was bought, history marks it free with is_fee "0", or the
     * item's first play way has fee 0. Any of these grants rights; anything else, including an
     * empty play_ways list, returns false.
     */
    private boolean checkRights(DataHistoryInfo historyInfo, VodContentDetailResp.VideoSourceItem item) {
        IDetailRightsService rightsService = getComponentService(IDetailRightsService.class);
        boolean isBuy = rightsService != null && rightsService.isBuyedResource();
        LogUtil.d(TAG, "checkRights  isBuy : ", isBuy);
        if (isBuy) {
            return true;
        }

        final boolean isFreeMedia = TextUtils.equals(historyInfo.getIs_fee(), "0");
        LogUtil.d(TAG, "checkRights  isFreeMedia : ", isFreeMedia);
        if (isFreeMedia) {
            return true;
        }

        if (item != null && item.play_ways != null && !item.play_ways.isEmpty()) {
            final VodContentDetailResp.VideoSourceItem.PlayWay playWay = item.play_ways.get(0);
            return playWay != null && playWay.fee == 0;
        }
        return false;
    }

    /**
     * Accepts only a non-empty id that equals both the pending info's program id and the current
     * tile id, so replies for an earlier tile are dropped.
     */
    private boolean checkVideoInfoProgramId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        if (mPlayInfo == null || mPlayInfo.videoPlayInfo == null) {
            return false;
        }
        if (!TextUtils.equals(id, mPlayInfo.videoPlayInfo.getProgramId())) {
            return false;
        }
        TileShowBean bean = getTileInfo();
        if (bean != null) {
            return TextUtils.equals(String.valueOf(bean.getId()), id);
        }
        return false;
    }

    /**
     * Returns null for a null item or tile; otherwise it builds play info from the item and the
     * tile's vendor id and adds last-watch data, log info, page type, rec info, type code, common
     * params and scene.
     */
    private BasePlayInfo buildBasePlayInfo(VodContentDetailResp.VideoSourceItem item, TileShowBean bean) {
        if (item == null || bean == null) {
            return null;
        } else {
            BasePlayInfo playInfo = DetailVideoInfoUtils.setDetailPlayInfo(VideoDetailUtils.getVideoPlayInfo(item, String.valueOf(bean.getVenderId())), bean, item);
            VideoDetailUtils.setVideoInfoFromLastWatchItem(item, playInfo, this);
            if (playInfo != null) {
                playInfo.setmLogInfo(getBasePlayLogInfo(bean));
                playInfo.setCurPageType(mDataManager.getCurPage());
                //设置推荐信息
                playInfo.setPreviousRecInfo(getPreviousRecInfo());
                playInfo.setMediatypecode(bean.getTypeCode());
                playInfo.setCommonParams(PlayerLogUtils.getCommonParams(bean, null));
                // Scene value comes from the playing context, and the ad rule below depends on it.
                int scene = getScene();
                playInfo.setScene(scene);
                if (scene == 43) {
                    //该场景下仅全屏时允许广告
                    playInfo.disableAD = !isFullScreen;
                }
            }
            return playInfo;
        }
    }

    /**
     * Generic playback failure tip, shown through the error service when one exists.
     */
    private void showErrorTips() {
        IDetailErrorService errorService = getComponentService(IDetailErrorService.class);
        if (errorService != null) {
            errorService.showErrorTip("非常抱歉，视频播放失败",
                    "一个小意外发生了，请稍后重试。");
        }
    }

    /**
     * Same key as the container request in getPlayerContainer and the cover tags, so those views
     * belong to this page.
     */
    @Override
    public Object getFullScreenLifeCyclePartnerId() {
        return String.valueOf(hashCode());
    }

    /**
     * Callbacks come for every Activity of the app, so each one first checks that it is this
     * view's own Activity.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity == getContext()) {
            updateActivityStatus(ActivityStatusEnum.ACTIVITY_STATUS_CREATE);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == getContext()) {
            updateActivityStatus(ActivityStatusEnum.ACTIVITY_STATUS_START);
            onStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == getContext()) {
            updateActivityStatus(ActivityStatusEnum.ACTIVITY_STATUS_RESUME);
            onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == getContext()) {
            updateActivityStatus(ActivityStatusEnum.ACTIVITY_STATUS_PAUSE);
            onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity == getContext()) {
            updateActivityStatus(ActivityStatusEnum.ACTIVITY_STATUS_STOP);
            onStop();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Releases the detail data manager when this view's Activity is destroyed.
        if (activity == getContext()) {
            //生命周期中销毁
            getVideoDetailDataManager().release();
        }
    }

    /**
     * Lifecycle forwarding from the callbacks is skipped while the page is hidden.
     */
    public void onStart() {
        LogUtil.i(TAG, "onStart isPageVisible:", isPageVisible);
        if (!isPageVisible) {
            return;
        }
        mPlayer.onActivityStart();
    }

    public void onResume() {
        LogUtil.i(TAG, "onResume isPageVisible:", isPageVisible);
        if (!isPageVisible) {
            return;
        }
        mPlayer.onActivityResume();
    }

    public void onPause() {
        LogUtil.i(TAG, "onPause isPageVisible:", isPageVisible);
        if (!isPageVisible) {
            return;
        }
        mPlayer.onActivityPause();
    }

    public void onStop() {
        LogUtil.i(TAG, "onStop isPageVisible:", isPageVisible);
        if (!isPageVisible) {
            return;
        }
        mPlayer.onActivityStop();
    }

    @Override
    public void onAction(String model) {
    }

    /**
     * Power-off handling is done by mSTRReceiver, not here.
     */
    @Override
    public void onSTROff() {
    }

    @Override
    public VideoDetailDataManager getVideoDetailDataManager() {
        return mVideoDetailDataManager;
    }

    @Override
    public PlayStatusManager getPlayStatusManager() {
        return mPlayStatusManager;
    }

    @Override
    public RecFunctionManager getRecFunctionManager() {
        return mRecFunctionManager;
    }

    @Override
    public DetailServiceManager getServiceManager() {
        return mServiceManager;
    }

    /**
     * Services are looked up by this page's service type; null when none is registered.
     */
    @Override
    public <T> T getComponentService(Class<T> serviceClass) {
        return mServiceManager != null ? mServiceManager.getService(getServiceType(), serviceClass) : null;
    }

    @Override
    public boolean isVisible() {
        return isPageVisible;
    }

    @Override
    public boolean isRelease() {
        return isPageRelease;
    }

    /**
     * Stores the status and pushes it to the video view when one exists; initPageView reapplies it
     * to views created later.
     */
    public void updateActivityStatus(ActivityStatusEnum status) {
        LogUtil.d(TAG, "updateActivityStatus = ", status);
        this.mTabActivityStatus = status;
        AIVideoFrameLayoutContainer playerView = mPlayer.getPlayerView();
        if (playerView != null) {
            AIPlayerVideoView videoView = playerView.getAIVideoView();
            if (videoView != null) {
                videoView.updateActivityStatus(status);
            }
        }
    }

    @Override
    public ActivityStatusEnum currentActivityStatus() {
        return mTabActivityStatus;
    }

    protected abstract String getCurpageId();

    @Override
    public String getExposureProductCode() {
        return "114";
    }

    @Override
    public ViewGroup getPageView() {
        return this;
    }

    @Override
    public boolean isOnPageTop() {
        return true;
    }

    /**
     * Only the navigation view's groups are exposed as the page's exposure groups.
     */
    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        ArrayList<IExposureViewGroup> exposeViewGroupList = new ArrayList<>();
        exposeViewGroupList.addAll(mNavigationView.findExposureViewGroupList());
        return exposeViewGroupList;
    }


    @Override
    public List<String> getVoiceEventKeyList() {
        return null;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        mReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }

    /**
     * Player view trace; pageViewStartTrace handles the page itself.
     */
    @Override
    public void startTrace() {
        if (null != mContext) {
            PublicBusinessExposureHelper.startTrace(mContext, mPlayer.getPlayerView());
        }
    }

    @Override
    public void stopTrace() {
        if (null != mContext) {
            PublicBusinessExposureHelper.stopTrace(mContext, mPlayer.getPlayerView());
        }
    }

    public void pageViewStartTrace() {
        if (null != mContext) {
            PublicBusinessExposureHelper.startTrace(mContext, this);
        }
    }

    public void pageViewStopTrace() {
        if (null != mContext) {
            PublicBusinessExposureHelper.stopTrace(mContext, this);
        }
    }

    /**
     * 当连续曝光的状态需要改变时触发
     *
     * @param newstate 新状态
     */
    @Override
    public void changeContinuousState(int newstate) {
        // Maps 1 and 2 to continuous, 0 to not continuous, and ignores other values with a
        // warning; the change applies under key 11 for this page. A non-Activity context skips the
        // call.
        if (!(mContext instanceof Activity)) {
            LogUtil.w(TAG, "changeContinuousState: mContext is not an Activity, skipped.");
            return;
        }
        Activity activity = (Activity) mContext;
        LogUtil.d(TAG, "changeContinuousState|activity=" + activity + ", newState="
                + newstate);
        try {
            boolean isContinuous;
            if (newstate == 1
                    || newstate == 2) {
                isContinuous = true;
            } else if (newstate == 0) {
                isContinuous = false;
            } else {
                LogUtil.w(TAG, "changeContinuousState: unknown newstate="
                        + newstate);
                return;
            }
            ExposureManager.changeContinuousState(activity, this,
                    11, isContinuous);
        } catch (Exception ex) {
            LogUtil.e(TAG, "changeContinuousState: exception occurred", ex);
            // The exception is logged and then passed on to the caller.
            throw ex;
        }
    }

    /**
     * Registers for the power-off and power-on actions with this view's context.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_STR_POWER_OFF);
        filter.addAction(ACTION_STR_POWER_ON);
        getContext().registerReceiver(mSTRReceiver, filter);
    }

    /**
     * Unregisters before registering so repeated calls, as on power-on, leave one registration.
     */
    private void registerLifecycle() {
        Application application = getHostApplication();
        if (application != null) {
            // 先移除再注册，避免重复回调
            application.unregisterActivityLifecycleCallbacks(this);
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Walks the component environment to the host Application; any missing link returns null and
     * skips registration.
     */
    private Application getHostApplication() {
        ComponentEnvHolder<PublicBusinessEnv> envHolder = PublicBusinessApiImp.getsEnvHolder();
        if (envHolder != null) {
            PublicBusinessEnv env = envHolder.getEnv();
            if (env != null) {
                IComponentContext componentContext = env.getComponentContext();
                if (componentContext != null) {
                    return componentContext.getHostApplication();
                }
            }
        }
        return null;
    }

    /**
     * Changes the tile's own log info in place (page id, type "8000" and a 1-based posindex, for
     * example index 2 becomes "3") and returns that object.
     */
    @Override
    public LogInfo getBasePlayLogInfo(TileShowBean bean) {
        if (bean != null && bean.getLogInfo() != null) {
            bean.getLogInfo().setCurpageid(getCurpageId());
            bean.getLogInfo().setCurpagetype("8000");
            if (mDataManager != null) {
                bean.getLogInfo().setPosindex(String.valueOf(mDataManager.getCurrentMediaIndex() + 1));
            }
            return bean.getLogInfo();
        }
        return null;
    }

    /**
     * Same in-place update as getBasePlayLogInfo, applied to the item's log info.
     */
    @Override
    public LogInfo getHistoryLogInfo(VodContentDetailResp.VideoSourceItem item) {
        if (item != null && item.logInfo != null) {
            item.logInfo.setCurpageid(getCurpageId());
            item.logInfo.setCurpagetype("8000");
            if (mDataManager != null) {
                item.logInfo.setPosindex(String.valueOf(mDataManager.getCurrentMediaIndex() + 1));
            }
            return item.logInfo;
        }
        return null;
    }

    //============= 历史播放缓存 =================

    private void removeHighlightCache() {
        // Drops the saved position once a highlight clip has ended, keyed by media id and
        // highlight video id.
        final BasePlayInfo info = getPlayingPlayInfo();
        TileShowBean tileShowBean = getTileInfo();
        if (info != null && info.isHighLight() && tileShowBean != null) {
            final long mediaId = tileShowBean.getId();
            final long videoId = tileShowBean.getHighlightVideoId();
            LogUtil.d(TAG, "removeHighlightCache  mediaId : ", mediaId, " , highlightVideoId : ", videoId);
            HighlightCacheManager.getInstance().remove(mediaId, videoId);
        }
    }

    /**
     * Saves the position only for a highlight clip whose first frame has played, so a clip that
     * never started stores nothing.
     */
    private void saveHighlightCache() {
        LogUtil.d(TAG, "saveHighlightCache");
        final AIVideoFrameLayoutContainer playerView = mPlayer.getPlayerView();
        final BasePlayInfo info = getPlayingPlayInfo();
        TileShowBean tileShowBean = getTileInfo();
        if (tileShowBean != null && info != null && info.isHighLight() && playerView != null && playerView.getVideoView() != null
                && playerView.getVideoView().isFirstFrameStarted()) {
            final long mediaId = tileShowBean.getId();
            final long videoId = tileShowBean.getHighlightVideoId();
            int position = info.getPosition();
            LogUtil.d(TAG, "saveHighlightCache mediaId : ", mediaId, "  , highlightVideoId : ", videoId, " , position : ", position);
            HighlightCacheManager.getInstance().put(mediaId, videoId, position);
        }
    }

    //=============历史播放缓存 =================
}
