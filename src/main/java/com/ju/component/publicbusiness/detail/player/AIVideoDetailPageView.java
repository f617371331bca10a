/*
 * Hosts a video detail page that pairs a DetailVideoPlayer with a DetailNavigationView and
 * switches between a small-screen layout and full screen. Key, touch and motion events are routed
 * to the error view, the full-screen player or the navigation view, and any input restarts an
 * eight-second timer that moves the page to full screen. DetailDataManager loads the page data and
 * reports back through onSuccess and onFailed. It also reports video details through
 * onVideoInfoSuccess and onVideoInfoFailed, and these callbacks drive loading, error views and the
 * first play. Every play goes through playSelectVideo, which either plays the current item at once
 * or stores a pending HistoryPlayInfo and finishes the play when the requested history details
 * arrive. Highlight progress is saved to HighlightCacheManager before the playing item changes,
 * and page, click and exposure events go out through LogReporter and the exposure helper.
 */
package com.ju.component.publicbusiness.detail.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.DetailVideoSeriesManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.component.pay.IDetailPayService;
import com.ju.component.publicbusiness.detail.component.pay.bean.DetailPayParam;
import com.ju.component.publicbusiness.detail.component.rights.IDetailRightsService;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.data.PlayStatusManager;
import com.ju.component.publicbusiness.detail.data.RecFunctionManager;
import com.ju.component.publicbusiness.detail.exposure.PublicBusinessExposureHelper;
import com.ju.component.publicbusiness.detail.exposure.PublicBusinessExposureReporter;
import com.ju.component.publicbusiness.detail.model.DetailChannelData;
import com.ju.component.publicbusiness.detail.player.cache.HighlightCacheManager;
import com.ju.component.publicbusiness.detail.service.DetailServiceManager;
import com.ju.component.publicbusiness.detail.service.IDetailErrorService;
import com.ju.component.publicbusiness.detail.service.IDetailHistoryService;
import com.ju.component.publicbusiness.detail.utils.DetailVideoInfoUtils;
import com.ju.component.publicbusiness.detail.utils.PlayerLogUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.component.publicbusiness.detail.view.DetailNavigationView;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.publicbusiness.tab.base.AppSwitchMonitor;
import com.ju.component.publicbusiness.tab.bean.ActivityStatusEnum;
import com.ju.lib.datareportV2.api.IReportApi;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.pageview.BasePageView;
import com.ju.middleware.ui.pageview.IFocusPositionChangeListener;
import com.ju.middleware.ui.pageview.IPageLoadStrategy;
import com.ju.middleware.ui.pageview.IUnhandleKeyEventHandler;
import com.ju.middleware.ui.pageview.PageParamEntity;
import com.ju.middleware.ui.pageview.PageStateEntity;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.uibase.base.IPresenter;
import com.ju.video.play.model.Stream;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AIVideoDetailPageView extends BasePageView<IPresenter> implements IDetailPlayingContext, DetailDataManager.DetailPageDataListener, IExposureExternalContainer, AppSwitchMonitor.AppSwitchListener {
    private static final String TAG = "AIVideoDetailPageView";
    /**
     * Message id for the auto full-screen timer; every place that arms it first removes any queued
     * copy, so at most one is pending at a time.
     */
    private static final int MAS_AUTO_FULL_SCREEN = 2001;
    /**
     * Idle time in milliseconds (eight seconds) after the last input before the page goes full
     * screen.
     */
    private static final long AUTO_FULL_SCREEN_DELAY = 8000;
    /**
     * The loading indicator appears only if data is still missing after this many milliseconds;
     * stopLoading cancels the delayed start, so fast loads never show it.
     */
    private static final long DELAY_SHOW_LOADING = 1000;
    /**
     * Preference key handed out through getBeginnerMediaGuideSpKey for the beginner guide record.
     */
    public static final String SP_JUUI_VIDEO_AI_KEY = "detail_video_guide_record";
    private DetailVideoPlayer mPlayer;
    private DetailNavigationView mNavigationView;
    private boolean isFullScreen;
    /**
     * Starts in the small-screen state and is changed only by intoFullScreen and outFullScreen,
     * together with isFullScreen; the player reads it through getScreenStatus.
     */
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.FULL_SMALL_SCREEN;
    /**
     * Runs on the main looper and is also handed to collaborators through getMainHandler, so its
     * queue is shared with code outside this class.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When the timer fires in full screen nothing happens. In small screen, a player in a
            // normal status goes full screen with animation. Otherwise, while the activity is
            // alive, the timer re-arms for another 8000 ms, so a video that is still preparing
            // pushes the switch back in eight-second steps.
            if (msg.what == MAS_AUTO_FULL_SCREEN) {
                if (!isFullScreen) {
                    if (normalPlayStatus()) {
                        intoFullScreen(true);
                    } else if (mCurrentActivity != null && (!mCurrentActivity.isFinishing()) && (!mCurrentActivity.isDestroyed())) {
                        mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
                        mMainHandler.sendEmptyMessageDelayed(MAS_AUTO_FULL_SCREEN, AUTO_FULL_SCREEN_DELAY);
                    }
                }
            }
        }
    };
    /**
     * Kept in a field so removeCallbacks can cancel exactly the instance that checkVideoInfo
     * posted.
     */
    private final Runnable mStartLoadingRunnable = this::startLoading;

    /**
     * True only when the container and its video view exist and the status is none of UNKOWN,
     * IDLE, END or ERROR; the auto full-screen timer uses it to wait for real playback.
     */
    private boolean normalPlayStatus() {
        return mPlayer.getPlayerView() != null && mPlayer.getPlayerView().getVideoView() != null && mPlayer.getPlayerView().getVideoView().getStatus() != StatusManager.Status.UNKOWN && mPlayer.getPlayerView().getVideoView().getStatus() != StatusManager.Status.IDLE
                && mPlayer.getPlayerView().getVideoView().getStatus() != StatusManager.Status.END && mPlayer.getPlayerView().getVideoView().getStatus() != StatusManager.Status.ERROR;
    }

    /**
     * 打点用。
     */
    private final long mCreateTime;
    /**
     * Created in the constructor with this view as its listener owner; the listener itself is
     * registered in onCreate and removed in onWillDestroy.
     */
    private final DetailDataManager mDataManager;
    private final PlayStatusManager mPlayStatusManager;
    /**
     * 推荐算法管理。
     */
    private final RecFunctionManager mRecFunctionManager;
    /**
     * Supplies the series manager and the playing item that decide whether an automatic next play
     * must go to payment first.
     */
    private final VideoDetailDataManager mVideoDetailDataManager;
    /**
     * Looks up component services by the service type returned from getServiceType; see
     * getComponentService.
     */
    private final DetailServiceManager mServiceManager;
    /**
     * Set in initPageView and cleared in onWillDestroy; while null, exposure tracing is skipped
     * and isRelease reports true.
     */
    private Activity mCurrentActivity;
    private IExposureReporter mReporter;
    /**
     * Pending history play. It is non-null from playHistory until the matching onVideoInfoSuccess
     * or onVideoInfoFailed consumes it, and onInvisible clears it so a late callback finds nothing
     * to act on.
     */
    private HistoryPlayInfo mPlayInfo;

    public AIVideoDetailPageView(Context context) {
        this(context, null);
    }

    public AIVideoDetailPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The managers are created before initReporter because initReporter reads getPageTypeCode,
     * which goes through mDataManager; reversing the order would dereference a null field.
     */
    public AIVideoDetailPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCreateTime = SystemClock.elapsedRealtime();
        mDataManager = new DetailDataManager(this);
        mPlayStatusManager = new PlayStatusManager();
        mRecFunctionManager = new RecFunctionManager();
        mVideoDetailDataManager = new VideoDetailDataManager(this);
        mServiceManager = new DetailServiceManager();
        mPlayer = new DetailVideoPlayer(context, this);
        setFocusable(true);
        initReporter();
    }

    /**
     * Must run before the page becomes visible or gets input, because mNavigationView is created
     * here and onVisible, focus handling and key dispatch use it without a null check.
     */
    public void initPageView(AIVideoFrameLayoutContainer videoFrameLayoutContainer, Activity activity) {
        mCurrentActivity = activity;
        mPlayer.initDetailPlayer(videoFrameLayoutContainer);
        if (videoFrameLayoutContainer != null) {
            videoFrameLayoutContainer.onScreenStatusChange(true);
            // A click on the small player goes full screen without animation; in full screen the
            // click is ignored here.
            videoFrameLayoutContainer.setOnClickListener(v -> {
                if (!isFullScreen) {
                    intoFullScreen(false);
                }
            });
            // Keys that reach the player container are fed back into this view's dispatchKeyEvent,
            // so the same routing applies wherever focus sits; releaseKeyEventCallBack undoes
            // this.
            videoFrameLayoutContainer.setKeyEventCallback(this::dispatchKeyEvent);
        }
        mNavigationView = new DetailNavigationView(this);
    }

    @Override
    public DetailDataManager obtainDetailDataManager() {
        return mDataManager;
    }

    public void handleTile(TileShowBean tileShowBeanList) {
        mDataManager.handleTile(tileShowBeanList);
    }

    @Override
    public void onCreate(PageParamEntity paramEntity, IPageLoadStrategy loadStrategy, IUnhandleKeyEventHandler keyEventHandler, IFocusPositionChangeListener focusPositionChangeListener) {
        // The listener is registered before the player starts, so data callbacks that arrive
        // during startup are delivered.
        mDataManager.registerDataListener(this);
        mPlayer.start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        mNavigationView.dispatchGenericMotionEvent(event);
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Every key restarts the auto full-screen timer first. Routing then goes in order: the visible
     * error view, the player when in full screen, the back key that leaves full screen, and
     * finally the navigation view in small screen.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
        mMainHandler.sendEmptyMessageDelayed(MAS_AUTO_FULL_SCREEN, AUTO_FULL_SCREEN_DELAY);
        if (isError()) {
            if (processErrorKeyEvent(event)) {
                return true;
            }
        }
        if (isFullScreen) {
            if (mPlayer.dispatchKeyEvent(event)) {
                return true;
            }
            // Reached only when the full-screen player did not take the key; just a BACK press
            // leaves full screen, other keys are not consumed.
            return processFullScreenKeyEvent(event);
        }
        return mNavigationView.dispatchKeyEvent(event);
    }

    private boolean processFullScreenKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            outFullScreen();
            return true;
        }
        return false;
    }

    private boolean isError() {
        View errorView = getNetErrorView();
        // The error counts only when the view exists, is attached to a parent and is visible, so a
        // removed error view no longer captures keys.
        return errorView != null && errorView.getParent() != null && errorView.getVisibility() == View.VISIBLE;
    }

    /**
     * Acts only on ACTION_DOWN; key-up events return false and continue through the normal
     * routing. Left and right move focus inside the error view, centre clicks the focused child,
     * and down shakes it. Every other key, up included, is passed to the error view itself.
     */
    private boolean processErrorKeyEvent(KeyEvent event) {
        int action = event.getAction();
        View errorView = getNetErrorView();
        if (action == KeyEvent.ACTION_DOWN && errorView != null && errorView instanceof ViewGroup) {
            ViewGroup errorViewGroup = (ViewGroup) errorView;
            int keyCode = event.getKeyCode();
            View focused = errorViewGroup.findFocus();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return findErrorViewNextFocus(errorViewGroup, focused, focused != null ? View.FOCUS_LEFT : View.FOCUS_RIGHT);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return findErrorViewNextFocus(errorViewGroup, focused, focused == null ? View.FOCUS_LEFT : View.FOCUS_RIGHT);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (focused != null) {
                    focused.performClick();
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (focused != null) {
                    UnifiedViewTool.beginShakeVerAnimation(focused);
                    return true;
                }
            } else {
                return errorView.dispatchKeyEvent(event);
            }
        }
        return false;
    }

    /**
     * With a candidate already holding focus, the view shakes instead of moving; with no candidate
     * at the edge, the focused view shakes. False is returned only when no candidate exists and
     * nothing inside had focus.
     */
    private boolean findErrorViewNextFocus(ViewGroup errorViewGroup, View focused, int direction) {
        View next = FocusFinder.getInstance().findNextFocus(errorViewGroup, focused, direction);
        if (next != null) {
            if (next.hasFocus()) {
                UnifiedViewTool.beginShakeHorAnimaiton(next);
            } else {
                next.requestFocus();
            }
            return true;
        } else {
            if (focused != null) {
                UnifiedViewTool.beginShakeHorAnimaiton(focused);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down cancels the timer and the matching up re-arms it, so the page cannot jump
        // to full screen while a finger is on the screen.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
            mMainHandler.sendEmptyMessageDelayed(MAS_AUTO_FULL_SCREEN, AUTO_FULL_SCREEN_DELAY);
        }
        if (mNavigationView != null && mNavigationView.dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onVisible() {
        LogUtil.d(TAG, "onVisible");
        super.onVisible();
        mNavigationView.onVisible();
        tryStartPlay();
    }

    /**
     * Playback starts only when the view is attached and the data is ready; otherwise
     * checkVideoInfo schedules the loading indicator and onSuccess calls this again once data
     * arrives.
     */
    private void tryStartPlay() {
        boolean attached = isAttachedToWindow();
        boolean checked = checkVideoInfo();
        LogUtil.d(TAG, "tryStartPlay attached : ", attached, " , checked : ", checked);
        if (attached && checked) {
            playFirstVideo();
        }
    }

    /**
     * Returns false and, as a side effect, reposts the delayed loading runnable, replacing any
     * earlier one so only one is queued.
     */
    private boolean checkVideoInfo() {
        if (!mDataManager.isDataPrepared()) {
            mMainHandler.removeCallbacks(mStartLoadingRunnable);
            mMainHandler.postDelayed(mStartLoadingRunnable, DELAY_SHOW_LOADING);
            LogUtil.e(TAG, "checkVideoInfo data is not prepared");
            return false;
        }
        return true;
    }

    /**
     * Clearing mPlayInfo drops any pending history play, so a history response that arrives after
     * the page is hidden is ignored by the video-info callbacks.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        mNavigationView.onInVisible();
        releaseKeyEventCallBack();
        mPlayInfo = null;
        AppSwitchMonitor.getInstance().unRegisterAll(PublicBusinessResManager.getApplicationContext(null), this);
        AppSwitchMonitor.getInstance().clearListeners();
    }

    private void releaseKeyEventCallBack() {
        if (mPlayer != null) {
            AIVideoFrameLayoutContainer container = mPlayer.getPlayerView();
            if (container != null) {
                container.setKeyEventCallback(null);
            }
        }
    }

    /**
     * The highlight position is saved before mPlayer.release because saveHighlightCache reads it
     * from the live video view. All handler work is removed so neither the timer nor the loading
     * runnable runs after release.
     */
    @Override
    public void onWillDestroy() {
        stopTrace();
        saveHighlightCache();
        releaseKeyEventCallBack();
        mPlayer.release();
        mMainHandler.removeCallbacksAndMessages(null);
        super.onWillDestroy();
        mDataManager.unregisterDataListener(this);
        mDataManager.releaseData();
        mVideoDetailDataManager.release();
        mCurrentActivity = null;
        AppSwitchMonitor.getInstance().unregister(this);
    }

    @Override
    public void onAction(String action) {

    }

    @Override
    public void onNetworkChange(boolean connect) {
    }

    @Override
    public void onSTROff() {
    }

    /**
     * With an error showing, focus goes to the error view. Otherwise, once data is ready, focus
     * goes to the navigation view and the auto full-screen timer is restarted; before data is
     * ready nothing happens.
     */
    @Override
    public void focusOnPage(boolean focus) {
        if (isError()) {
            View errorView = getNetErrorView();
            if (errorView != null) {
                errorView.requestFocus();
            }
        } else {
            if (mDataManager.isDataPrepared()) {
                mNavigationView.requestFocus();
                mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
                mMainHandler.sendEmptyMessageDelayed(MAS_AUTO_FULL_SCREEN, AUTO_FULL_SCREEN_DELAY);
            }
        }
    }

    @Override
    public void focusOutOfPage() {
    }

    @Override
    public void doPayOrLogin() {
    }

    /**
     * Replays through playSelectVideo with replay set, which skips the history lookup and reuses
     * the playing info.
     */
    @Override
    public void replay() {
        playCurrentVideo(false, true);
    }

    @Override
    public void refresh(boolean hasFocus, boolean hasNet) {
    }

    @Override
    public void requestData() {
        mDataManager.requestPageData(getContext());
    }

    @Override
    public boolean isFullScreen() {
        return isFullScreen;
    }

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
    public String getPageTypeCode() {
        return mDataManager.getCurPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPlayer.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void toLauncherNeedStopPlayer() {

    }

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public ViewGroup getPageView() {
        return this;
    }

    @Override
    public PageStateEntity getTabInfo() {
        return null;
    }

    @Override
    public long getPageType() {
        return 0L;
    }

    @Override
    public boolean scrollToTop(boolean isToast) {
        return false;
    }

    @Override
    public List<String> getVoiceEventKeyList() {
        return null;
    }

    /**
     * Builds a new list on every call: the navigation view's groups first, then the player
     * container when it exists.
     */
    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        ArrayList<IExposureViewGroup> mExposureViewGroupList = new ArrayList<>();
        if (mNavigationView != null) {
            mExposureViewGroupList.addAll(mNavigationView.findExposureViewGroupList());
        }
        if (mPlayer != null && mPlayer.getPlayerView() != null) {
            mExposureViewGroupList.add(mPlayer.getPlayerView());
        }
        return mExposureViewGroupList;
    }

    @Override
    public boolean isOnPageTop() {
        return false;
    }

    @Override
    public boolean isPageDataReady() {
        return false;
    }

    /**
     * Returns early when an error view is already visible, so repeated failures add only one view.
     * A retry click removes the view and asks for data again only if the data is still not
     * prepared. Focus moves to the error view only when this page held focus.
     */
    public void showError() {
        stopLoading();
        if (isError()) {
            return;
        }
        // 加载失败后的重试操作，点击时重新拉取网络请求。
        addNetErrorView(v -> {
            removeNetErrorView();
            if (!mDataManager.isDataPrepared()) {
                startLoading();
                requestData();
            } else {
                LogUtil.i(TAG, "startPlayProcess  onProcessError");
            }
        });
        View errorView = getNetErrorView();
        if (errorView != null && hasFocus()) {
            errorView.requestFocus();
        }
    }

    @Override
    public void requestPageFocus() {
        requestFocus();
    }

    /**
     * The highlight progress is saved before setPlayingMedia because saveHighlightCache reads the
     * current tile, which would already point at the new item afterwards. For example, at index 3
     * of five items the pair becomes (channel, 4); at index 4 no pair exists and false is
     * returned.
     */
    @Override
    public boolean playNextVideo() {
        Pair<Integer, Integer> integerIntegerPair = getNextMediaIndex();
        if (integerIntegerPair != null) {
            saveHighlightCache();
            mDataManager.setPlayingMedia(integerIntegerPair.first, integerIntegerPair.second);
            updateHistory();
            playCurrentVideo(false, false);
            mNavigationView.refreshList();
            report203000("遥控器上下切换", mPlayer.getPlayerView());
            return true;
        }
        return false;
    }

    /**
     * True only when the current index is the last of the current channel's list; with five items,
     * index 4 is last. A negative index or missing channel data gives false.
     */
    @Override
    public boolean isLastVideo() {
        int currentMediaIndex = mDataManager.getCurrentMediaIndex();
        int channelIndex = mDataManager.getCurrentChannelIndex();
        DetailChannelData channelData = mDataManager.getChannelDataByPosition(channelIndex);
        if (channelData != null && channelData.mediaList != null) {
            if (currentMediaIndex >= 0) {
                if (currentMediaIndex == channelData.mediaList.size() - 1) {
                    return true;
                }
            } else {
                LogUtil.e(TAG, "getNextMediaIndex currentMediaIndex error ", currentMediaIndex);
            }
        } else {
            LogUtil.e(TAG, "getNextMediaIndex channel data error ", channelIndex, channelData);
        }
        return false;
    }

    /**
     * Moves back only within the current channel; at index 0 it logs and returns false, so there
     * is no wrap-around.
     */
    @Override
    public boolean playPreviousVideo() {
        int currentMediaIndex = mDataManager.getCurrentMediaIndex();
        if (currentMediaIndex > 0) {
            int channelIndex = mDataManager.getCurrentChannelIndex();
            DetailChannelData channelData = mDataManager.getChannelDataByPosition(channelIndex);
            if (channelData != null) {
                saveHighlightCache();
                mDataManager.setPlayingMedia(channelIndex, currentMediaIndex - 1);
                updateHistory();
                playCurrentVideo(false, false);
                mNavigationView.refreshList();
                report203000("遥控器上下切换", mPlayer.getPlayerView());
                return true;
            }
        } else {
            LogUtil.w(TAG, "playPreviousVideo first media");
        }
        return false;
    }

    /**
     * Called when playback ends, so the highlight cache entry is removed first. A highlight item
     * plays again in highlight mode for the same media. Otherwise the next item plays, or at the
     * end of the list the position is reset to 0 and the current item replays.
     */
    @Override
    public void autoPlayNextVideo() {
        removeHighlightCache();
        BasePlayInfo currentPlayInfo = getPlayingPlayInfo();
        boolean currentHighLight = currentPlayInfo != null && currentPlayInfo.isHighLight();
        if (!currentHighLight) {
            Pair<Integer, Integer> integerIntegerPair = getNextMediaIndex();
            if (integerIntegerPair != null) {
                LogUtil.d(TAG, "autoPlayNextVideo next ");
                mDataManager.setPlayingMedia(integerIntegerPair.first, integerIntegerPair.second);
                updateHistory();
                // firstPlay set means beforePlay skips the stop report, and the last flag lets
                // playCurrentPlayInfo check payment for this automatic switch.
                playSelectVideo(true, false, false, true);
                mNavigationView.refreshList();
                report203000("自动切换", mPlayer.getPlayerView());
            } else {
                LogUtil.d(TAG, "autoPlayNextVideo last ");
                if (currentPlayInfo != null) {
                    currentPlayInfo.setPosition(0);
                    replay();
                }
            }
        } else {
            LogUtil.d(TAG, "autoPlayNextVideo highLight ");
            playSelectVideo(false, false, true, true);
        }
    }

    /**
     * 数据请求成功。
     */
    @Override
    public void onSuccess(boolean success) {
        LogUtil.i(TAG, "onSuccess ");
        stopLoading();
        if (mNavigationView != null) {
            mNavigationView.notifyDataRefresh(success);
            mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
            mMainHandler.sendEmptyMessageDelayed(MAS_AUTO_FULL_SCREEN, AUTO_FULL_SCREEN_DELAY);
        }
        removeNetErrorView();
        tryStartPlay();
        report200002("1", false);
    }

    @Override
    public void onFailed() {
        showError();
        report200002("0", false);
    }

    @Override
    public void onMoreSuccess(long objId, int index) {
        mNavigationView.notifyMoreRefresh(objId);
    }

    @Override
    public void onVideoInfoSuccess(String mediaId, VodContentDetailResp.VideoSourceItem videoSourceItem) {
        LogUtil.i(TAG, "onVideoInfoSuccess id ", mediaId);
        if (videoSourceItem != null && mPlayInfo != null && mPlayInfo.videoPlayInfo != null && mPlayInfo.historyInfo != null) {
            LogUtil.i(TAG, "onVideoInfoSuccess playinfo id ", mPlayInfo.videoPlayInfo.getProgramId(), " , startPosition : ", mPlayInfo.startPosition);
            // 校验是不是有权限。
            boolean hasRights = checkRights(mPlayInfo.historyInfo, videoSourceItem);
            LogUtil.d(TAG, " playHistory hasRights : ", hasRights);
            if (hasRights) {
                // 续播成功，
                onHistoryVideoInfoSuccess(videoSourceItem);
                // Only a response for the program still pending and still shown in the current
                // tile is applied; others are logged and skipped.
                if (checkVideoInfoProgramId(mediaId)) {
                    String resolution = mPlayInfo.videoPlayInfo.getResolution();
                    // 用户手动选择的分辨率信息，需要保留到下一个播放器中
                    Stream recordDolbyStream = mPlayInfo.videoPlayInfo.getRecordDolbyStream();
                    String vendorId = mPlayInfo.videoPlayInfo.getVendorId();
                    String secondVendorId = mPlayInfo.videoPlayInfo.getSecondVenderId();
                    // 重新构造播放信息，并为播放器提供播放信息集合
                    mPlayInfo.videoPlayInfo = buildBasePlayInfo(videoSourceItem, getTileInfo());
                    if (mPlayInfo.videoPlayInfo == null) {
                        LogUtil.e(TAG, "onVideoInfoSuccess id ", mediaId, " item error ");
                        showErrorTips();
                        return;
                    }
                    LogUtil.d(TAG, "onVideoInfoSuccess setSupportNewSpeed true");
                    mPlayInfo.videoPlayInfo.setSupportNewSpeed(true);
                    mPlayInfo.videoPlayInfo.setResolution(resolution);
                    mPlayInfo.videoPlayInfo.setRecordDolbyStream(recordDolbyStream);
                    mPlayInfo.videoPlayInfo.setVendorId(vendorId);
                    mPlayInfo.videoPlayInfo.setSecondVenderId(secondVendorId);
                    mPlayInfo.controller.beforeVideoPlay(mPlayInfo.videoPlayInfo, true, false, 0L);
                    // startPosition comes from HistoryPlayInfo.setStartPosition and is narrowed to
                    // int; it is applied after beforeVideoPlay and before doVideoPlay.
                    mPlayInfo.videoPlayInfo.setPosition((int) mPlayInfo.startPosition);
                    mPlayInfo.controller.doVideoPlay(mPlayInfo.videoPlayInfo);
                    mPlayInfo.controller.onSwitchVideo(true);
                    mNavigationView.refreshListState();
                    // Clearing the pending info marks the history play as consumed, so a second
                    // response for the same id does nothing.
                    mPlayInfo = null;
                } else {
                    LogUtil.w(TAG, "onVideoInfoSuccess mPlayInfo is diff");
                }
            } else {
                // 不支持续播。
                mPlayInfo.controller.onHistoryVideoInfoFailed();
                if (checkVideoInfoProgramId(mediaId)) {
                    // The flags are read from a local reference because mPlayInfo is cleared
                    // first; playCurrentPlayInfo then runs with no pending history state.
                    HistoryPlayInfo pendingInfo = mPlayInfo;
                    pendingInfo.resetPlayInfo();
                    mPlayInfo = null;
                    playCurrentPlayInfo(mDataManager.getCurrentPlayInfo(pendingInfo.isHighLightAutoPlayNext), pendingInfo.firstPlay, pendingInfo.replay, pendingInfo.isHighLightAutoPlayNext, pendingInfo.isAutoPlayNext);
                } else {
                    LogUtil.w(TAG, "onVideoInfoSuccess mPlayInfo is diff");
                }
            }
        } else {
            LogUtil.e(TAG, "onVideoInfoSuccess mPlayInfo is null");
        }
    }

    private void onHistoryVideoInfoSuccess(VodContentDetailResp.VideoSourceItem videoSourceItem) {
        if (mPlayInfo != null) {
            mPlayInfo.controller.onHistoryVideoInfoSuccess(videoSourceItem);
        }
    }

    /**
     * On a failed history lookup for the pending program, the original episode fields are restored
     * and the current item plays from its default play info through the same controller.
     */
    @Override
    public void onVideoInfoFailed(String mediaId) {
        LogUtil.e(TAG, "onVideoInfoFailed id ", mediaId);
        if (mediaId != null && mPlayInfo != null) {
            mPlayInfo.controller.onHistoryVideoInfoFailed();
            if (checkVideoInfoProgramId(mediaId)) {
                // 不支持续播，按默认播放信息播放。
                BasePlayInfo currentPlayInfo = mDataManager.getCurrentPlayInfo(mPlayInfo.isHighLightAutoPlayNext);
                mPlayInfo.controller.beforeVideoPlay(currentPlayInfo, true, false, 0L);
                mPlayInfo.resetPlayInfo();
                mPlayInfo.controller.doVideoPlay(currentPlayInfo);
                mPlayInfo.controller.onSwitchVideo(true);
                mPlayInfo = null;
            }
        }
    }

    /**
     * Restarts the auto full-screen timer, so the page returns to full screen after another eight
     * idle seconds, and restarts exposure tracing for the small-screen layout.
     */
    @Override
    public void outFullScreen() {
        mNavigationView.outFullScreen();
        isFullScreen = false;
        mScreenStatus = StatusManager.ScreenStatus.FULL_SMALL_SCREEN;
        mPlayer.switchScreenStatus(StatusManager.ScreenStatus.FULL_SMALL_SCREEN, false);
        mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
        mMainHandler.sendEmptyMessageDelayed(MAS_AUTO_FULL_SCREEN, AUTO_FULL_SCREEN_DELAY);
        startTrace();
    }

    @Override
    public void voiceQuitOrBack() {
        if (mCurrentActivity != null) {
            if (!mCurrentActivity.isFinishing()) {
                mCurrentActivity.finish();
            }
        }
    }

    /**
     * Picking the item that is already playing does not restart it; either way the page goes full
     * screen and the click is reported.
     */
    @Override
    public void playClickMedia(View selectedView, int channelIndex, int mediaIndex) {
        int currentChannelIndex = mDataManager.getCurrentChannelIndex();
        int currentMediaIndex = mDataManager.getCurrentMediaIndex();
        // 选择了不同的视频
        if (channelIndex != currentChannelIndex || mediaIndex != currentMediaIndex) {
            // 保存高光播放进度
            saveHighlightCache();
            mDataManager.setPlayingMedia(channelIndex, mediaIndex);
            // 更新历史信息
            updateHistory();
            // 播放选中的视频。
            playCurrentVideo(false, false);
        }
        intoFullScreen(false);
        report203000("手动点击", selectedView);
    }

    /**
     * The timer is cancelled and not reposted, so full screen lasts until outFullScreen is called.
     */
    @Override
    public void intoFullScreen(boolean isAnimation) {
        mNavigationView.intoFullScreen();
        isFullScreen = true;
        mScreenStatus = StatusManager.ScreenStatus.FULL_SCREEN;
        mPlayer.switchScreenStatus(StatusManager.ScreenStatus.FULL_SCREEN, isAnimation);
        mMainHandler.removeMessages(MAS_AUTO_FULL_SCREEN);
        startTrace();
    }

    /**
     * Looks only within the current channel, so the end of one channel never leads into the next;
     * a null result means no next item.
     */
    private Pair<Integer, Integer> getNextMediaIndex() {
        int currentMediaIndex = mDataManager.getCurrentMediaIndex();
        int channelIndex = mDataManager.getCurrentChannelIndex();
        DetailChannelData channelData = mDataManager.getChannelDataByPosition(channelIndex);
        if (channelData != null && channelData.mediaList != null) {
            if (currentMediaIndex >= 0) {
                if (currentMediaIndex < channelData.mediaList.size() - 1) {
                    return Pair.create(channelIndex, currentMediaIndex + 1);
                }
            } else {
                LogUtil.e(TAG, "getNextMediaIndex currentMediaIndex error ", currentMediaIndex);
            }
        } else {
            LogUtil.e(TAG, "getNextMediaIndex channel data error ", channelIndex, channelData);
        }
        return null;
    }


    /**
     * Returns the info of what the video view is actually playing, which can differ from the data
     * manager's current item right after a switch.
     */
    private BasePlayInfo getPlayingPlayInfo() {
        AIVideoFrameLayoutContainer playerContainer = mPlayer.getPlayerView();
        if (playerContainer != null) {
            AIPlayerVideoView videoView = playerContainer.getVideoView();
            if (videoView != null) {
                return videoView.getVideoInfo();
            }
        }
        return null;
    }

    /**
     * Makes the player container visible before the first play in case it was hidden.
     */
    private void playFirstVideo() {
        AIVideoFrameLayoutContainer playerView = mPlayer.getPlayerView();
        if (playerView != null && playerView.getVisibility() != VISIBLE) {
            playerView.setVisibility(VISIBLE);
        }
        playCurrentVideo(true, false);
    }

    private void playCurrentVideo(boolean firstPlay, boolean replay) {
        playSelectVideo(firstPlay, replay, false, false);
    }

    /**
     * The third flag marks a highlight switch. A highlight item takes the data manager's highlight
     * info, tagged with the playing video id. A replay reuses the playing info unchanged.
     * Otherwise a history record is looked up; when one is found, the play is deferred to the
     * video-info callback and the flags are stored on the pending info.
     */
    private void playSelectVideo(boolean firstPlay, boolean replay, boolean isAutoPlay, boolean isAutoPlayNext) {
        BasePlayInfo playingPlayInfo = getPlayingPlayInfo();
        BasePlayInfo currentPlayInfo = playingPlayInfo;
        boolean currentHighLight = isAutoPlay && (currentPlayInfo != null ? (currentPlayInfo.isHighLight()) : false);
        LogUtil.d(TAG, "playSelectVideo  firstPlay : ", firstPlay, " , replay : ", replay, " , isAutoPlayNext : ", isAutoPlay, " , isHighLight : ", currentHighLight);
        // 切换自动播放下一集，使用上一个播放的高光时刻。
        if (isAutoPlay && currentHighLight) {
            currentPlayInfo = mDataManager.getCurrentPlayInfo(true);
            if (currentPlayInfo != null) {
                // playingPlayInfo is non-null here because currentHighLight can be true only when
                // it was.
                currentPlayInfo.setCommonParams(PlayerLogUtils.getCommonParams(mDataManager.getCurrentTileShowBean(), playingPlayInfo.getmVideoId()));
            }
        } else {
            if (!replay) {
                // 重播不需要支持续播。
                String programId = getProgramId();
                DataHistoryInfo historyInfo = loadDataHistoryInfo(programId);
                if (!playHistory(firstPlay, isAutoPlay, historyInfo)) {
                    // 获取失败，普通播放。
                    currentPlayInfo = mDataManager.getCurrentPlayInfo(isAutoPlay);
                } else {
                    if (mPlayInfo != null) {
                        mPlayInfo.firstPlay = firstPlay;
                        mPlayInfo.replay = false; // 续播的
                        mPlayInfo.isHighLightAutoPlayNext = isAutoPlay;
                        mPlayInfo.isAutoPlayNext = isAutoPlayNext;
                    }
                    return;
                }
            }
        }
        // Reached for highlight plays, replays and plays with no usable history record.
        playCurrentPlayInfo(currentPlayInfo, firstPlay, replay, isAutoPlay, isAutoPlayNext);
    }

    /**
     * For an automatic next play, an item that the series manager marks as needing payment starts
     * the payment flow instead of playing. A null play info is only logged.
     */
    private void playCurrentPlayInfo(BasePlayInfo currentPlayInfo, boolean firstPlay, boolean replay, boolean isHighLight, boolean isAutoPlayNext) {
        if (isAutoPlayNext) {
            DetailVideoSeriesManager seriesManager = mVideoDetailDataManager.getVideoSeriesManger();
            if (seriesManager != null) {
                VodContentDetailResp.VideoSourceItem videoSourceItem = mVideoDetailDataManager.getPlayingItem();
                if (seriesManager.isNeedForPay(videoSourceItem)) {
                    startPay(videoSourceItem);
                    return;
                }
            }
        }
        if (currentPlayInfo != null) {
            beforePlay(firstPlay, isHighLight);
            mPlayer.playVideo(currentPlayInfo, replay, 0L);
            mNavigationView.refreshListState();
        } else {
            LogUtil.e(TAG, "playSelectVideo currentPlayInfo is null");
        }
    }

    /**
     * The need-pay flag is set before the pay service starts, and a tip is shown when the play
     * status manager reports a payment dialog in progress.
     */
    private void startPay(VodContentDetailResp.VideoSourceItem videoSourceItem) {
        if (videoSourceItem == null) {
            return;
        }
        IDetailPayService payService = getComponentService(IDetailPayService.class);
        if (payService != null) {
            mPlayStatusManager.setNeedPayForPlay(true);
            DetailPayParam payParam = new DetailPayParam();
            payParam.payOrigin = 1005;
            payParam.seriesVideoId = videoSourceItem.video_id;
            payService.startPay(payParam);
        }
        if (mPlayStatusManager.isDialogPaying()) {
            IDetailErrorService errorService = getComponentService(IDetailErrorService.class);
            if (errorService != null) {
                errorService.showErrorTip(ResourceUtils.getString(R.string.pub_imp_video_need_buy_tip_title), ResourceUtils.getString(R.string.pub_imp_video_need_buy_tip_text));
            }
        }
    }

    /**
     * Returns true when the play was handed off to the history request, and false when there is no
     * record or no current play info, so the caller plays normally.
     */
    private boolean playHistory(boolean firstPlay, boolean isAutoPlay, DataHistoryInfo historyInfo) {
        LogUtil.d(TAG, " playHistory  firstPlay : ", firstPlay, " , auto : ", isAutoPlay, " , historyInfo : ", historyInfo);
        if (historyInfo == null) {
            return false;
        }
        // 当前视频的播放信息。
        BasePlayInfo videoPlayInfo = mDataManager.getCurrentPlayInfo(true);
        if (videoPlayInfo != null) {
            // 使用历史信息。
            AIVideoFrameLayoutContainer.IPlayVideoController controller = mPlayer.playVideoController();
            // Building HistoryPlayInfo rewrites the shared play info to the history episode and
            // computes the start position; resetPlayInfo restores it if the history play is
            // abandoned.
            mPlayInfo = new HistoryPlayInfo(videoPlayInfo, controller, historyInfo, DetailVideoInfoUtils.isSkip(mPlayer.getPlayerView()));
            beforePlay(firstPlay, isAutoPlay);
            mPlayInfo.controller.beforePlayHistory();
            LogUtil.i(TAG, "playHistory historyInfo : ", historyInfo);
            // The answer arrives in onVideoInfoSuccess or onVideoInfoFailed, which consume
            // mPlayInfo.
            mDataManager.requestPlayParams(historyInfo, getContext());
            return true;
        }
        return false;
    }

    private String getProgramId() {
        TileShowBean bean = getTileInfo();
        LogUtil.d(TAG, "getProgramId bean : ", bean);
        return bean != null ? String.valueOf(bean.getId()) : null;
    }

    /**
     * 播放前。
     */
    private void beforePlay(boolean firstPlay, boolean isAutoPlay) {
        // A stop event is reported only for user-driven switches; first plays and automatic plays
        // skip it. Loading is stopped in every case.
        if (!(isAutoPlay || firstPlay)) {
            reportStopEvent();
        }
        stopLoading();
    }

    private void reportStopEvent() {
        if (mPlayer != null) {
            AIVideoFrameLayoutContainer playerContainer = mPlayer.getPlayerView();
            if (playerContainer != null) {
                AIPlayerVideoView aiVideoView = playerContainer.getAIVideoView();
                if (aiVideoView != null) {
                    aiVideoView.reportStopEvent();
                }
            }
        }
    }


    /**
     * 刷新历史记录信息。
     */
    private void updateHistory() {
        IDetailHistoryService historyService = getComponentService(IDetailHistoryService.class);
        if (historyService != null) {
            historyService.updateHistory();
        }
    }

    /**
     * 续播的历史记录信息。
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
     * Access is granted when the resource is bought, when the history record's fee flag equals
     * "0", or when the first play way of the fetched item has fee 0. Only the first play way is
     * checked, and an item with no play ways is refused.
     */
    private boolean checkRights(DataHistoryInfo historyInfo, VodContentDetailResp.VideoSourceItem videoSourceItem) {
        IDetailRightsService rightsService = getComponentService(IDetailRightsService.class);
        boolean isBuy = rightsService != null && rightsService.isBuyedResource();
        LogUtil.d(TAG, "checkRights  isBuy : ", isBuy);
        if (isBuy) {
            return true;
        }
        boolean isFreeMedia = TextUtils.equals(historyInfo.getIs_fee(), "0");
        LogUtil.d(TAG, "checkRights  isFreeMedia : ", isFreeMedia);
        if (isFreeMedia) {
            return true;
        }
        if (videoSourceItem != null) {
            if (videoSourceItem.play_ways != null && !videoSourceItem.play_ways.isEmpty()) {
                VodContentDetailResp.VideoSourceItem.PlayWay playWay = videoSourceItem.play_ways.get(0);
                return playWay != null && playWay.fee == 0;
            }
        }
        return false;
    }


    /**
     * Requires a non-empty id that matches both the pending play info's program id and the current
     * tile's id, so a response for an item the user has since left is not applied.
     */
    private boolean checkVideoInfoProgramId(String programId) {
        if (TextUtils.isEmpty(programId)) {
            return false;
        }
        if (mPlayInfo != null && mPlayInfo.videoPlayInfo != null) {
            if (!TextUtils.equals(programId, mPlayInfo.videoPlayInfo.getProgramId())) {
                return false;
            }
            TileShowBean tileShowBean = getTileInfo();
            return tileShowBean != null && TextUtils.equals(String.valueOf(tileShowBean.getId()), programId);
        }
        return false;
    }

    /**
     * Returns null when either input is null or when the utility returns no play info; callers
     * treat null as a failed play.
     */
    private BasePlayInfo buildBasePlayInfo(VodContentDetailResp.VideoSourceItem videoSourceItem, TileShowBean tileShowBean) {
        if (videoSourceItem != null && tileShowBean != null) {
            BasePlayInfo playInfo = DetailVideoInfoUtils.setDetailPlayInfo(VideoDetailUtils.getVideoPlayInfo(videoSourceItem,
                    String.valueOf(tileShowBean.getVenderId())), tileShowBean, videoSourceItem);
            VideoDetailUtils.setVideoInfoFromLastWatchItem(videoSourceItem, playInfo, this);
            if (playInfo != null) {
                playInfo.setmLogInfo(getBasePlayLogInfo(tileShowBean));
                playInfo.setCurPageType(mDataManager.getCurPage());
                playInfo.setPreviousRecInfo(getPreviousRecInfo());
                playInfo.setMediatypecode(tileShowBean.getTypeCode());
                playInfo.setCommonParams(PlayerLogUtils.getCommonParams(tileShowBean, null));
                playInfo.setScene(getScene());
            }
            return playInfo;
        }
        return null;
    }

    private void showErrorTips() {
        IDetailErrorService errorService = getComponentService(IDetailErrorService.class);
        if (errorService != null) {
            errorService.showErrorTip("非常抱歉，视频播放失败", "一个小意外发生了，请稍后重试。");
        }
    }

    /**
     * Pending state for one history play. It holds the shared play info, the controller, the
     * record, the caller's play flags, the episode fields it overwrote and the computed start
     * position.
     */
    private static class HistoryPlayInfo {
        private static final long START_POSITION_PERCENTAGE = 95;
        private static final long START_POSITION_OFFSET = 5000;
        BasePlayInfo videoPlayInfo;
        public boolean firstPlay;
        public boolean replay;
        public boolean isHighLightAutoPlayNext;
        public boolean isAutoPlayNext;
        DataHistoryInfo historyInfo;
        AIVideoFrameLayoutContainer.IPlayVideoController controller;

        private String originalVideoId;
        private String originalSubTitle;
        private int originalEpisodeIndex;
        long startPosition;

        /**
         * The original episode index, subtitle and video id are saved before being overwritten
         * with the history episode, which is what makes resetPlayInfo possible. Nothing changes
         * when either input is null.
         */
        public HistoryPlayInfo(BasePlayInfo playInfo, AIVideoFrameLayoutContainer.IPlayVideoController controller, DataHistoryInfo historyInfo, boolean isOpening) {
            this.videoPlayInfo = playInfo;
            this.historyInfo = historyInfo;
            this.controller = controller;
            if (playInfo != null && historyInfo != null) {
                originalEpisodeIndex = playInfo.getEpisodeIndex();
                originalSubTitle = playInfo.getSubTitle();
                originalVideoId = playInfo.getmVideoId();
                playInfo.setEpisodeIndex(historyInfo.getLast_episode_index());
                playInfo.setSubTitle(historyInfo.getEpisode_name());
                playInfo.setmVideoId(historyInfo.getEpisode_id());
                setStartPosition(historyInfo, isOpening);
            }
        }

        /**
         * Puts back the fields saved in the constructor; with null inputs at construction they
         * restore to defaults, 0 and null.
         */
        void resetPlayInfo() {
            if (videoPlayInfo != null) {
                videoPlayInfo.setEpisodeIndex(originalEpisodeIndex);
                videoPlayInfo.setSubTitle(originalSubTitle);
                videoPlayInfo.setmVideoId(originalVideoId);
            }
        }

        /**
         * Steps back by the offset when the saved position exceeds 5000 and the watched percentage
         * exceeds 95, both strictly. For example, 600000 at 97 percent becomes 595000, while 4000
         * at 98 percent and 600000 at 95 percent stay unchanged.
         */
        private void setStartPosition(DataHistoryInfo historyInfo, boolean isOpening) {
            int previousPosition = historyInfo.getLast_position_info();
            LogUtil.d(TAG, "setStartPosition start : ", previousPosition);
            startPosition = previousPosition;
            // 几乎看完时回退一段，避免续播直接结束。
            if (startPosition > START_POSITION_OFFSET && historyInfo.getLast_percentage() > START_POSITION_PERCENTAGE) {
                startPosition = startPosition - START_POSITION_OFFSET;
            }
            LogUtil.d(TAG, "setStartPosition startPosition : ", startPosition);
        }
    }

    @Override
    public boolean needShowChannelName() {
        return true;
    }

    @Override
    public void handleSidebarJump(long type) {

    }

    @Override
    public long getCurrentSidebarId() {
        return mDataManager.getCurrentSidebarId();
    }

    @Override
    public void onLeave() {
        LogUtil.i(TAG, "onLeave");
        if (mPlayer != null) {
            mPlayer.onActivityStop();
        }
    }

    /**
     * Show duration is the elapsed time since this view was constructed, in milliseconds, or -1
     * when isReturnHome is set; the result string is "1" from onSuccess and "0" from onFailed.
     */
    @Override
    public void report200002(String result, boolean isReturnHome) {
        Map<String, String> otherParam = new HashMap<>();
        otherParam.put("productcode", "1");
        otherParam.put("typecode", mDataManager.getCurPage());
        long duration = isReturnHome ? -1 : SystemClock.elapsedRealtime() - mCreateTime;
        PageShowLogInfo logInfo = new PageShowLogInfo.Builder()
                .productcode("1")
                .curpageid(mDataManager.getId())
                .curpagetype(mDataManager.getCurPage())
                .eventresult(result)
                .isreturnshow(isReturnHome ? 1 : 0)
                .showduration(duration)
                .pageActivity(mCurrentActivity, otherParam)
                .build();
        LogReporter.getInstance().report(logInfo);
    }

    /**
     * Runs from the constructor, so getPageTypeCode reads the data manager before any page data
     * has loaded.
     */
    private void initReporter() {
        // 曝光
        PublicBusinessExposureReporter reporter = PublicBusinessExposureReporter.get208004();
        Map<String, String> otherParam = new PublicBusinessExposureHelper.ExtendMapBuilder()
                .put("productcode", "1")
                .put("typecode", getPageTypeCode())
                .build();
        reporter.setContainerView(this);
        reporter.setPageContent("AIVideoDetailActivity", otherParam);
        reporter.setProductCode("1");
        setReporter(reporter);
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
     * Tracing needs the activity, so nothing happens before initPageView or after onWillDestroy.
     */
    @Override
    public void startTrace() {
        if (mCurrentActivity != null) {
            PublicBusinessExposureHelper.startTrace(mCurrentActivity, this);
        }
    }

    @Override
    public void stopTrace() {
        if (mCurrentActivity != null) {
            PublicBusinessExposureHelper.stopTrace(mCurrentActivity, this);
        }
    }

    @Override
    public void changeContinuousState(int tab) {
        PublicBusinessExposureHelper.changeContinuousState(mCurrentActivity, this, tab);
    }

    @Override
    public String getProductCode() {
        return "1";
    }

    @Override
    public String getExposureProductCode() {
        return "1";
    }

    @Override
    public int getScene() {
        return 41;
    }

    @Override
    public TileShowBean getTileInfo() {
        return mDataManager.getCurrentTileShowBean();
    }

    /**
     * 移除高光缓存进度。
     */
    private void removeHighlightCache() {
        BasePlayInfo playInfo = getPlayingPlayInfo();
        TileShowBean showBean = getTileInfo();
        if (playInfo != null && playInfo.isHighLight() && showBean != null) {
            long mediaId = showBean.getId();
            long highlightVideoId = showBean.getHighlightVideoId();
            LogUtil.d(TAG, "removeHighlightCache  mediaId : ", mediaId, " , highlightVideoId : ", highlightVideoId);
            HighlightCacheManager.getInstance().remove(mediaId, highlightVideoId);
        }
    }

    /**
     * 保存高光已播进度。
     */
    private void saveHighlightCache() {
        LogUtil.d(TAG, "saveHighlightCache");
        AIVideoFrameLayoutContainer playerContainer = mPlayer.getPlayerView();
        BasePlayInfo playInfo = getPlayingPlayInfo();
        TileShowBean showBean = getTileInfo();
        boolean hasFirstFrame = playerContainer != null && playerContainer.getVideoView() != null && playerContainer.getVideoView().isFirstFrameStarted();
        if ((showBean != null) && (playInfo) != null && playInfo.isHighLight() && playerContainer != null && hasFirstFrame) {
            long mediaId = showBean.getId();
            long highlightVideoId = showBean.getHighlightVideoId();
            int position = playInfo.getPosition();
            LogUtil.d(TAG, "saveHighlightCache mediaId : ", mediaId, "  , highlightVideoId : ", highlightVideoId, " , position : ", position);
            HighlightCacheManager.getInstance().put(mediaId, highlightVideoId, position);
        }
    }

    /**
     * Also cancels the delayed loading runnable, so a load that ends early never shows the
     * indicator afterwards.
     */
    @Override
    public void stopLoading() {
        mMainHandler.removeCallbacks(mStartLoadingRunnable);
        super.stopLoading();
    }

    /**
     * 上报详情页点击事件。
     */
    private void report203000(String extra, View selectedView) {
        TileShowBean bean = getTileInfo();
        if (bean == null) {
            return;
        }
        LogInfo logInfo = bean.getLogInfo();
        if (logInfo == null) {
            return;
        }
        int channelIndex = mDataManager.getCurrentChannelIndex();
        String previousRecInfo = getPreviousRecInfo();
        int posIndex = channelIndex + 1;
        int rowIndex = TextUtil.isNumber(logInfo.getRowindex()) ? Integer.parseInt(logInfo.getRowindex()) : -1;
        String algId = TextUtils.isEmpty(logInfo.getAlgid()) ? "-1" : logInfo.getAlgid();
        IReportApi reportApi = LogReporter.getInstance();
        DetailPageClickLogInfo.Builder builder = new DetailPageClickLogInfo.Builder()
                .algid(logInfo.getAlgid())
                .original(logInfo.getOriginal())
                .previous_recinfo(previousRecInfo)
                .recinfo(TextUtils.isEmpty(logInfo.getRecInfo()) ? "-1" : logInfo.getRecInfo())
                .userpkg(logInfo.userpkg)
                .curpageid(logInfo.getCurpageid())
                .curpagetype(logInfo.getCurpagetype())
                .objectid(logInfo.getObjectid())
                .objecttype(logInfo.getObjecttype())
                .parentid(logInfo.getParentid())
                .parenttype(logInfo.getParenttype())
                .productcode("1")
                .columnid(logInfo.getColumnid());
        DetailPageClickLogInfo clickLogInfo = builder.posindex(posIndex)
                .rowindex(rowIndex)
                .algid(algId)
                .elementtype("PLAY_PAGE")
                .elementView(selectedView, "content_recommand_ele", null)
                .extra(extra)
                .build();
        reportApi.report(clickLogInfo);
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
    public LogInfo getBasePlayLogInfo(TileShowBean currentTileShowBean) {
        return currentTileShowBean != null ? currentTileShowBean.getLogInfo() : null;
    }

    @Override
    public LogInfo getHistoryLogInfo(VodContentDetailResp.VideoSourceItem item) {
        return item != null ? item.logInfo : null;
    }

    @Override
    public boolean needJumpToPayOutFullScreen() {
        return true;
    }

    @Override
    public boolean needRecordPlayInfoOnPause() {
        return false;
    }

    @Override
    public StatusManager.ScreenStatus getScreenStatus() {
        return mScreenStatus;
    }

    @Override
    public String getVideoTitleType() {
        return "imax_icon_and_title";
    }

    @Override
    public Handler getMainHandler() {
        return mMainHandler;
    }

    /**
     * 切换视频的新手引导资源id。
     */
    @Override
    public int getBeginnerGuideResourceId() {
        return R.drawable.pub_imp_beginner_guide_switch_video;
    }

    @Override
    public String getBeginnerMediaGuideSpKey() {
        return SP_JUUI_VIDEO_AI_KEY;
    }

    @Override
    public long getServiceType() {
        return 1001L;
    }

    @Override
    public String getPreviousRecInfo() {
        return mDataManager.getPreviousRecInfo();
    }

    @Override
    public POSTER_STATUS getPosterStatus() {
        return POSTER_STATUS.HORIZONTAL;
    }

    @Override
    public MEDIA_INFO_GUIDE_TYPE getMediaInfoGuideType() {
        return MEDIA_INFO_GUIDE_TYPE.NORMAL;
    }

    @Override
    public DetailServiceManager getServiceManager() {
        return mServiceManager;
    }

    /**
     * Resolves services under this page's service type; pay, rights, error and history lookups all
     * return null when no service is registered.
     */
    @Override
    public <T> T getComponentService(Class<T> claz) {
        return mServiceManager != null ? mServiceManager.getService(getServiceType(), claz) : null;
    }

    /**
     * Visibility here means the activity window holds focus, so a dialog over the page counts as
     * not visible.
     */
    @Override
    public boolean isVisible() {
        return mCurrentActivity != null && mCurrentActivity.hasWindowFocus();
    }

    /**
     * True when the activity was never set, was cleared in onWillDestroy, or is finishing or
     * destroyed.
     */
    @Override
    public boolean isRelease() {
        return mCurrentActivity == null || mCurrentActivity.isFinishing() || mCurrentActivity.isDestroyed();
    }

    @Override
    public ActivityStatusEnum currentActivityStatus() {
        return ActivityStatusEnum.ACTIVITY_STATUS_RESUME;
    }
}
