/*
 * Connects a video detail page to a remote-control relay service reached through the shared
 * RodControlManager, in both directions. Outgoing, player callbacks and freshly loaded series,
 * recommendation, stream and speed data are cached as lists and serialized into JSON media-info
 * messages. Incoming, JSON commands are parsed and filtered on the listener's thread, then posted
 * to the main handler and dispatched by numeric type. Most handlers answer with an execute message
 * carrying the command's ID. onCreateView must run first, because it wires the data and series
 * managers that binding and every later step read; onDestroy unbinds only when the activity
 * reports no remaining content activities.
 */
package com.ju.vod.component.rod_control;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.play.model.Stream;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.resolution.IPlayerResolutionService;
import com.ju.vod.component.rod_control.bean.RodCommand;
import com.ju.vod.component.rod_control.bean.RodConstants;
import com.ju.vod.component.seekbar.ISeekBarService;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.ContentDetailActivity;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.bean.RodMediaInfo;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IBottomDialogService;
import com.ju.vod.service.IBroadcastDialogService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.view.IViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registered under IRodControlService during onCreateView so that other components can ask it to
 * bind, unbind or push media info, and unregistered again in onDestroy.
 */
public class RodControlComponent extends VideoDetailBaseComponent implements IRodControlService {
    public static final String TAG = "RodControlComponent";

    /** 分辨率字符map */
    private static final HashMap<String, String> sResolutionMap = new HashMap<>();

    /**
     * Holds at most six entries built from the first recommendation column. Each entry's command
     * value is its index into mRecVideoItemBeans.
     */
    private final List<RodMediaInfo.RecommendVideoInfo> mRodRecVideos = new ArrayList<>();
    /**
     * Holds every item bean of the first column, not just the six sent out, and recVideoClick
     * bounds-checks the incoming index against this list.
     */
    private final List<ItemBean> mRecVideoItemBeans = new ArrayList<>();

    /**
     * Cleared when page 1 loads and appended to for later pages; updatePlayingSeries rewrites each
     * entry's status in place and then resends the list.
     */
    private final List<RodMediaInfo.SeriesInfo> mRodSeries = new CopyOnWriteArrayList<>();
    private final List<RodMediaInfo.SeriesInfo> mRodNextSeries = new CopyOnWriteArrayList<>();
    /**
     * Rebuilt from scratch by updateRodResolutions each time stream info changes, then sorted.
     */
    private final List<RodMediaInfo.Resolution> mResolutions = new ArrayList<>();
    /**
     * Rebuilt by updateRodSpeeds only when support info arrives, so updateSpeed resends whatever
     * this list already holds.
     */
    private final List<RodMediaInfo.PlaySpeed> mPlaySpeeds = new ArrayList<>();

    private VodDetailVideoFrameContainer mPlayerContainer;

    private RodControlManager mRodControlManager;

    private VideoDetailDataManager mDataManager;
    private VideoSeriesManager mVideoSeriesManager;

    private IViewManager mViewManager;

    /**
     * Set while the activity is paused; needHandleRodResponse drops every incoming command while
     * it is true.
     */
    private boolean isPaused = false;

    /**
     * Main-thread handler from the component manager; if it is null, accepted commands are
     * silently discarded instead of executed.
     */
    private Handler mHandler;

    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);

        // The map must be filled before any stream info arrives, because resolution titles are
        // looked up in it.
        initResolutionMap();

        // Guarded so that the listener is added only once, even if onCreateView runs again before
        // onDestroy.
        if (mRodControlManager == null) {
            mRodControlManager = RodControlManager.getInstance();
            mRodControlManager.addRodMsgListener(mRodMsgListener);
        }

        final DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.registerService(IRodControlService.class, this);
        } else {
            LogUtil.e(TAG, "onCreateView registerService fail,null serviceManager");
        }

        // When mManager is null, every manager field below stays null, and later methods skip
        // their work through their own null checks.
        if (mManager != null) {
            mViewManager = mManager.getViewManager();
            mHandler = mManager.getMainHandler();

            final IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
            if (videoDetailContext != null) {
                mDataManager = videoDetailContext.getVideoDetailDataManager();
                mVideoSeriesManager = videoDetailContext.getVideoSeriesManager();
            } else {
                LogUtil.e(TAG, "onStart videoDetailContext is null");
            }

            if (mViewManager != null) {
                mPlayerContainer = mViewManager.getPlayerView();
            } else {
                LogUtil.e(TAG, "onStart IViewManager is null");
            }
        } else {
            LogUtil.e(TAG, "onStart ComponentManager is null");
        }
        // Must come last, because needBindRelayService reads the type code from mDataManager,
        // which is assigned just above.
        bindRodControlService();
    }

    @Override
    public void onDestroy() {
        // Runs before mRodControlManager is cleared, since unbinding sends the exit message
        // through it.
        unbindRodControlService();
        if (mRodControlManager != null) {
            mRodControlManager.removeRodMsgListener(mRodMsgListener);
            mRodControlManager = null;
        }
        final DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.unregisterService(IRodControlService.class);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        isPaused = true;
    }

    @Override
    public boolean onActivityResume() {
        isPaused = false;
        return super.onActivityResume();
    }

    @Override
    public void bindRodControlService() {
        // Returns true only for type codes 1001 and 1013; for any other content, or with no data
        // manager, the service is never bound and all later sends stop at bindRodServiceSuccess.
        final boolean needBindRelayService = needBindRelayService();
        LogUtil.i(TAG, "bindRodControlService needBindRelayService:", needBindRelayService);
        if (needBindRelayService) {
            if (mRodControlManager != null) {
                mRodControlManager.bindService();
            }
        }
    }

    @Override
    public void unbindRodControlService() {
        final boolean canUnbindService = canUnbindService();
        LogUtil.i(TAG, "unbindRodControlService canUnbindService:", canUnbindService);
        if (canUnbindService) {
            if (mRodControlManager != null) {
                // The listener is cleared first so that no command is handled while shutting down,
                // and the exit message is sent while the service is still bound.
                mRodControlManager.clearRodMsgListener();
                mRodControlManager.sendRodExitMsg();
                mRodControlManager.unbindService();
            }
        } // else 不解绑定
    }

    /**
     * Nearly every send and receive path checks this before doing anything; false when the manager
     * is gone or the bind has not succeeded.
     */
    private boolean bindRodServiceSuccess() {
        return mRodControlManager != null && mRodControlManager.bindSuccess();
    }

    /** 判断是否可以解绑定服务 */
    private boolean canUnbindService() {
        // An activity that is not a ContentDetailActivity always yields false, so the service
        // stays bound.
        boolean canUnbind = false;
        final Activity activity = getActivity();
        if (activity instanceof ContentDetailActivity) {
            final int contentActivitySize = ((ContentDetailActivity) activity).getContentActivitySize();
            LogUtil.i(TAG, "canUnbindService contentActivitySize:", contentActivitySize);
            canUnbind = contentActivitySize == 0;
        }
        return canUnbind;
    }

    /** 判断是否需要绑定服务 */
    private boolean needBindRelayService() {
        if (mDataManager != null) {
            final String typeCode = mDataManager.getTypeCode();
            LogUtil.i(TAG, "needBindRelayService:", typeCode);
            return TextUtils.equals("1001", typeCode)
                || TextUtils.equals("1013", typeCode);
        } else {
            LogUtil.i(TAG, "needBindRelayService error mDataManager is null");
            return false;
        }
    }

    @Override
    public void onRecommendDataLoad(final List<ColumnShowBean> columnShowBeanList) {
        if (!bindRodServiceSuccess()) {
            LogUtil.e(TAG, "onRecommendDataLoad fail,bindService error");
            return;
        }
        LogUtil.d(TAG, "updateRecommendData bindSucc:", bindRodServiceSuccess());
        // Both caches are cleared before any validation, so an empty input list sends an empty
        // recommendation list. A null first column returns without sending, leaving the caches
        // empty.
        mRodRecVideos.clear();
        mRecVideoItemBeans.clear();
        if (columnShowBeanList == null || columnShowBeanList.size() == 0) {
            sendRodMediaInfo(0, 2);
            return;
        }
        LogUtil.d(TAG, "updateRecommendData columnShowBeanList", columnShowBeanList.size());
        final ColumnShowBean columns = columnShowBeanList.get(0);
        if (columns == null)  {
            LogUtil.i(TAG, "updateRecommendData columns == null");
            return;
        }
        TemplateData templateData = null;
        final Parser parser = new Parser(getContext());
        // A parse failure leaves templateData null, and the method still falls through to send an
        // empty list.
        try {
            templateData = parser.parse(columns);
        } catch (JuPlatException e) {
            LogUtil.i(TAG, "updateRecommendData columns parser.parse exception");
            e.printStackTrace();
        }
        VodContentDetailResp resp = getResp();
        if (templateData != null) {
            final ArrayList<ItemBean> itemBeans = templateData.getItemBeanList();
            if (itemBeans != null && itemBeans.size() != 0) {
                mRecVideoItemBeans.addAll(templateData.getItemBeanList());
                // Caps the outgoing list at six. For example, 10 item beans give 6 recommendation
                // entries, while mRecVideoItemBeans keeps all 10.
                final int size = Math.min(mRecVideoItemBeans.size(), 6);
                for (int i = 0; i < size; i++) {
                    RodMediaInfo.RecommendVideoInfo recommendVideoInfo = new RodMediaInfo.RecommendVideoInfo();
                    final IShowInfo showInfo = itemBeans.get(i).getShowInfo();
                    recommendVideoInfo.title = showInfo.getTitle();
                    recommendVideoInfo.image = showInfo.getPosterUrl();
                    if (resp != null) {
                        recommendVideoInfo.typeName = resp.category;
                    }
                    recommendVideoInfo.command = new HashMap<>();
                    // Type 4 with value i routes back through handleRodResponse case 4 to
                    // recVideoClick(index i).
                    recommendVideoInfo.command.put("type", 4);
                    recommendVideoInfo.command.put("value", i);
                    mRodRecVideos.add(recommendVideoInfo);
                }
            }
        }
        sendRodMediaInfo(0, 2);
    }

    @Override
    public void onVideoSeriesDataLoad(final ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> sourceItems, int totalPage,
                                      int page) {
        VodContentDetailResp resp = getResp();
        if (resp == null) {
            LogUtil.e(TAG, "onVideoSeriesDataLoad empty resp");
            return;
        }
        if (!bindRodServiceSuccess()) {
            LogUtil.e(TAG, "onVideoSeriesDataLoad fail,bindService error");
            return;
        }
        LogUtil.i(TAG, "onVideoSeriesDataLoad page:", page, "totalPage:", totalPage);
        // Page 1 starts a fresh list; any other page appends, so pages are expected to arrive in
        // order.
        if (page == 1) {
            mRodSeries.clear();
        }
        if (sourceItems != null && sourceItems.size() > 0) {
            // Defaults to 0 when there is no series manager, which marks the first entry of the
            // batch as playing.
            int playingIndex = 0;
            if (mVideoSeriesManager != null) {
                playingIndex = mVideoSeriesManager.getPlayingIndex();
            }
            final int size = sourceItems.size();
            //当前影片付费的时候，剧集需要购买
            boolean isNeedBuy = (resp.is_point_fee == 1 || resp.media_price == 1);
            // Reads keys 0 through size-1 of the map, so a missing key yields null and that entry
            // is skipped. Status compares the playing index with the index inside this batch.
            for (int i = 0; i < size; i++) {
                RodMediaInfo.SeriesInfo seriesInfo = new RodMediaInfo.SeriesInfo();
                seriesInfo.status = (i == playingIndex) ? 1 : 0;
                final VodContentDetailResp.VideoSourceItem item = sourceItems.get(i);
                if (item != null) {
                    seriesInfo.title = item.title;
                    // For category 1001 the item's own series number is used; otherwise the
                    // episode is numbered by position, so the entry at i = 2 gets episodeIndex 3.
                    if (TextUtils.equals(String.valueOf(resp.category_id), "1001")) {
                        seriesInfo.episodeIndex = item.series;
                    } else {
                        seriesInfo.episodeIndex = i + 1;
                    }
                    seriesInfo.isVip = (ContentDetailUtils.getVideoItemFee(item) == 1);
                    seriesInfo.isPreview = item.ptype == 1;
                    seriesInfo.curPage = getItemPageNum(item, resp);
                    seriesInfo.isNeedBuy = isNeedBuy;
                    seriesInfo.command = new HashMap<>();
                    // Type 1 with value i returns through case 1 to switchSeries, which looks up
                    // the source item by that index.
                    seriesInfo.command.put("type", 1);
                    seriesInfo.command.put("value", i);
                    mRodSeries.add(seriesInfo);
                }
            }
        }
        LogUtil.d(TAG, "onVideoSeriesDataLoad()");
        sendRodMediaInfo(0, 1);
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo) {
        super.beforeVideoPlay(playInfo);
        updatePlayingSeries();
    }

    private void updatePlayingSeries() {
        if (!bindRodServiceSuccess()) {
            LogUtil.e(TAG, "onRecommendDataLoad fail,bindService error");
            return;
        }
        // Clip and tidbits playback is left alone, so the series highlight stays on the main
        // episode.
        if (mVideoSeriesManager != null) {
            boolean isPlayingClipVideo = mVideoSeriesManager.isPlayingClipVideo();
            boolean isPlayingTidbitsVideo = mVideoSeriesManager.isPlayingTidbitsVideo();
            if (isPlayingClipVideo || isPlayingTidbitsVideo) {
                LogUtil.i(TAG, "updatePlayingSeries fail,PlayingClipVideo or isPlayingTidbitsVideo");
                return;
            }
            int size = mRodSeries.size();
            if (size == 0) {
                return;
            }
            // Only the status of each cached entry changes; the list is then resent under type 1
            // without being rebuilt.
            int playingIndex = mVideoSeriesManager.getPlayingIndex();
            LogUtil.i(TAG, "updatePlayingSeries playingIndex", playingIndex, "size:", size);
            try {
                for (int i = 0; i < size; i++) {
                    final RodMediaInfo.SeriesInfo seriesInfo = mRodSeries.get(i);
                    if (seriesInfo != null) {
                        seriesInfo.status = (i == playingIndex) ? 1 : 0;
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtil.i(TAG, "updatePlayingSeries ArrayIndexOutOfBoundsException");
            }
            sendRodMediaInfo(0, 1);
        }
    }

    /**
     * findPage must return exactly three elements, and the middle one is parsed as the page
     * number; any other result gives page 1. A non-numeric middle element makes Integer.parseInt
     * throw NumberFormatException.
     */
    private int getItemPageNum(VodContentDetailResp.VideoSourceItem item, VodContentDetailResp resp) {
        int defaultPageNum = 1;
        if (resp != null && item != null) {
            final String[] page = ContentDetailUtils.findPage(item.video_id, resp);
            if (page != null && page.length == 3) {
                defaultPageNum = Integer.parseInt(page[1]);
                return defaultPageNum;
            }
        }
        return defaultPageNum;
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        // Screen size and ad state are pushed on first frame, on ad start and on every
        // screen-status switch, so the remote view follows the player's layout.
        sendRodScreenSizeInfo();
    }

    @Override
    public void onAdStart() {
        super.onAdStart();
        sendRodScreenSizeInfo();
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus) {
        super.onSwitchScreenStatus(screenStatus);
        sendRodScreenSizeInfo();
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        // Playing or paused state is sent on both start and pause, and sendRodPlayerStatus reads
        // the live isPlaying flag each time.
        sendRodPlayerStatus();
    }

    @Override
    public void onPlayPause() {
        super.onPlayPause();
        sendRodPlayerStatus();
    }

    @Override
    public void onStreamInfoUpdated(List<Stream> list) {
        super.onStreamInfoUpdated(list);
        // The resolution list is rebuilt before sending, so the message carries the new streams
        // and the current one marked.
        updateRodResolutions(list);
        sendRodMediaInfo(1, 3);
    }

    @Override
    public void onStreamSwitched(Stream switchStream, boolean isSuccess, boolean isPrepared,
                                 boolean isFullScreen, boolean isFirstSwitch) {
        super.onStreamSwitched(switchStream, isSuccess, isPrepared, isFullScreen, isFirstSwitch);
        sendRodMediaInfo(1, 3);
    }

    @Override
    public void updateRodPlayTime(boolean forceUpdate) {
    }

    @Override
    public void updateSpeed(int speed) {
        super.updateSpeed(speed);
        LogUtil.d(TAG, "updateSpeed speed:", speed);
        // Only the cached speed list is resent here; status flags change only when
        // updateSupportSpeed rebuilds it.
        sendRodMediaInfo(1, 4);
    }

    @Override
    public void updateSupportSpeed(boolean isSupport, int[] speed) {
        super.updateSupportSpeed(isSupport, speed);
        LogUtil.d(TAG, "updateSupportSpeed support:", isSupport);
        updateRodSpeeds(isSupport, speed);
        sendRodMediaInfo(1, 4);
    }

    private final RodControlManager.RodControlCallBack mRodMsgListener = new RodControlManager.RodControlCallBack() {

        @Override
        public void rodBindResult(boolean bindResult) {
            LogUtil.i(TAG, "rodBindResult Success");
        }

        // Parsing and filtering run on the caller's thread, and only the handling is posted to the
        // main handler. A parse result of null is rejected by needHandleRodResponse.
        @Override
        public void handleRodExecute(final String rodCommandStr) {
            if (TextUtils.isEmpty(rodCommandStr)) {
                LogUtil.e(TAG, "handleRodExecute error, empty response");
                return;
            }
            final RodCommand rodCommand = JsonUtil.parse(rodCommandStr, RodCommand.class);
            if (needHandleRodResponse(rodCommand)) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleRodResponse(rodCommand);
                        }
                    });
                }
            } else {
                LogUtil.d(TAG, "handleRodExecute failed");
            }
        }
    };

    /**
     * Dispatches by command type. Type 5 seeks backward and type 6 seeks forward, 7 and 8 both
     * toggle play, 9 forces speed value "200", and 12 replies with a full snapshot (action 9) plus
     * screen and player status. Types 12 and 13 and unknown types send no execute reply.
     */
    private void handleRodResponse(final RodCommand rodCommand) {
        LogUtil.i(TAG, "handleRodExecute rodCommand:", rodCommand);
        if (rodCommand == null || rodCommand.command == null) {
            return;
        }
        final RodCommand.Command command = rodCommand.command;
        final long commandID = rodCommand.commandID;
        switch (command.type) {
            case 1:
                switchSeries(commandID, command.value);
                break;
            case 2:
                switchPlaySpeed(commandID, command.value);
                break;
            case 3:
                switchResolution(commandID, command.value);
                break;
            case 4:
                recVideoClick(commandID, command.value);
                break;
            case 5:
                backOrForwardPlay(commandID, command.value, false);
                break;
            case 6:
                backOrForwardPlay(commandID, command.value, true);
                break;
            case 7:
            case 8:
                switchPlayOrStop(commandID);
                break;
            case 9:
                switchPlaySpeed(commandID, "200");
                break;
            case 12:
                sendRodMediaInfo(9);
                sendRodScreenSizeInfo();
                sendRodPlayerStatus();
                break;
            case 13:
                loadRodNextPageSeries(command.value);
                break;
            case 14:
                switchFullScreen(commandID);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: bind state, then a non-null command, then pause state. While the
     * broadcast dialog is showing, only type 12, the status query, is let through.
     */
    private boolean needHandleRodResponse(final RodCommand rodCommand) {
        final boolean bindSuccess = bindRodServiceSuccess();
        if (!bindSuccess) {
            LogUtil.e(TAG, "needHandleRodResponse error, bindService fail");
            return false;
        }
        if (rodCommand == null || rodCommand.command == null) {
            LogUtil.e(TAG, "needHandleRodResponse error, empty rodCommand");
            return false;
        }
        if (isPaused) {
            LogUtil.e(TAG, "needHandleRodResponse error, Paused");
            return false;
        }
        //播控中心弹窗期间顶对接口不处理,除了播放状态查询需要处理
        final DetailServiceManager serviceManager = getServiceManager();
        boolean rodCenterViewShow = false;
        if (serviceManager != null) {
            final IBroadcastDialogService broadcastDialogService = serviceManager.getService(IBroadcastDialogService.class);
            rodCenterViewShow = broadcastDialogService != null && broadcastDialogService.isViewShow();
        }
        if (rodCenterViewShow) {
            if (rodCommand.command.type != 12) {
                return false;
            }
        }
        return true;
    }

    /**
     * Result becomes true as soon as both managers exist, whatever playSelectVideo does. A
     * non-numeric value throws from Integer.parseInt before any reply is sent.
     */
    private void switchSeries(final long commandId, String value) {
        boolean result = false;
        if (mVideoSeriesManager != null && mDataManager != null) {
            LogUtil.i(TAG, "switchSeries index:", value);
            result = true;
            final int index = Integer.parseInt(value);
            final VodContentDetailResp.VideoSourceItem sourceItem = mDataManager.getVideoSourceItem(index);
            mVideoSeriesManager.playSelectVideo(sourceItem, 0, false, false, false, false);
        }
        sendExecuteMsg(commandId, result);
    }

    private void switchPlaySpeed(final long commandId, String value) {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && !videoView.isAdPlaying()) {
            final BasePlayInfo videoInfo = videoView.getVideoInfo();
            if (videoInfo != null) {
                int[] speedSupportList = videoInfo.getSpeedSupportList();
                // At least two supported speeds are required; a single speed means there is
                // nothing to switch to.
                if (speedSupportList == null || speedSupportList.length <= 1) {
                    LogUtil.i(TAG, "switchPlaySpeed() not support, error speedSupportList");
                    sendExecuteMsg(commandId, false);
                    return;
                }
                final String resolution = videoInfo.getResolution();
                int curResolution = Integer.parseInt(resolution);
                // Only definition codes numerically below 51 allow speed change; for example "41"
                // passes and "51" or "61" are refused. A non-numeric resolution string throws
                // NumberFormatException here.
                final boolean support = curResolution < Integer.parseInt("51");
                if (!support) {
                    LogUtil.e(TAG, "switchPlaySpeed() not support,curResolution :", curResolution);
                    sendExecuteMsg(commandId, false);
                    return;
                }
                // The player goes full screen first, so the speed change happens in full-screen
                // view.
                if (!isFullScreen()) {
                    setFullScreen();
                }

                boolean result = false;
                // The value is a speed integer such as 150 or 200, matching the command values
                // built in updateRodSpeeds.
                final int speed = Integer.parseInt(value);
                final DetailServiceManager serviceManager = getServiceManager();
                if (serviceManager != null) {
                    final IBottomDialogService dialogService = serviceManager.getService(IBottomDialogService.class);
                    if (dialogService != null) {
                        result = true;
                        dialogService.onVoiceChangeSpeed(speed);
                    }
                }
                LogUtil.i(TAG, "switchPlaySpeed() commandID:", commandId, "value:", value);
                sendExecuteMsg(commandId, result);
                return;
            }
        }
        LogUtil.i(TAG, "switchPlaySpeed() failed");
        sendExecuteMsg(commandId, false);
    }

    private void switchResolution(final long commandId, String value) {
        PlayerVideoView videoView = getVideoView();
        // When no ad is playing but the service manager or resolution service is missing, the
        // method returns without sending any reply.
        if (videoView != null && !videoView.isAdPlaying()) {
            final DetailServiceManager serviceManager = getServiceManager();
            if (serviceManager != null) {
                final IPlayerResolutionService resolutionSwitchService = serviceManager.getService(IPlayerResolutionService.class);
                if (resolutionSwitchService != null) {
                    resolutionSwitchService.changeResolution(value);
                    sendExecuteMsg(commandId, true);
                }
            }
            return;
        }
        sendExecuteMsg(commandId, false);
    }

    private void recVideoClick(final long commandId, String value) {
        final int index = Integer.parseInt(value);
        boolean isSuccess = false;
        // Rejects negatives and indexes past the end. With 6 beans, index 6 gives 6 + 1 > 6 and is
        // refused. The check uses the full bean list, not just the six entries sent out.
        if (index < 0 || index + 1 > mRecVideoItemBeans.size()) {
            sendExecuteMsg(commandId, false);
            return;
        }
        final ItemBean itemBean = mRecVideoItemBeans.get(index);
        // Only beans with a tag are handed to the click handler; otherwise the reply is false.
        if (itemBean != null && itemBean.getTag() != null) {
            final VideoEduClickEventHandler handler = new VideoEduClickEventHandler();
            isSuccess = handler.handleEvent(getContext(), itemBean);
            LogUtil.i(TAG, "recVideoClick() result:", isSuccess, "index:", index);
        }
        sendExecuteMsg(commandId, isSuccess);
    }

    private void backOrForwardPlay(long commandId, String time, boolean isForward) {
        // Outside full screen, and on every other early return below, no execute reply is sent;
        // the ad and scene cases show a 3.5 second toast instead.
        if (!isFullScreen()) {
            return;
        }
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        if (videoView.isAdPlaying()) {
            showToast(ResourceUtils.getString(R.string.vod_imp_playing_ad), 3500);
            return;
        }
        if (!isPlayNormalStatus()) {
            showToast(ResourceUtils.getString(R.string.vod_imp_not_support_current_scene), 3500);
            return;
        }
        int seconds = Integer.parseInt(time);
        // A value of 0 means the default step of 15 seconds. Negative values reach getSeekToTime,
        // which replaces them with 30 seconds.
        if (seconds == 0) {
            seconds = 15;
        }
        final int currentPosition = videoView.getCurrentPosition();
        // The target is not clamped. Going backward 15 s from position 10000 gives -5000, which is
        // passed on to the seek bar service as is.
        int seekToTime = getSeekToTime(seconds, currentPosition, isForward);
        final DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            final ISeekBarService seekBarService = serviceManager.getService(ISeekBarService.class);
            if (seekBarService == null || !seekBarService.onVoiceSeekTo(seekToTime)) {
                showToast(ResourceUtils.getString(R.string.vod_imp_not_support_current_scene), 3500);
                return;
            }
        }
        // Also reached when the service manager is null, so success is reported even though no
        // seek was attempted.
        sendExecuteMsg(commandId, true);
    }

    private void switchFullScreen(final long commandId) {
        boolean result = false;
        // Returns false when already full screen, because nothing changes.
        if (!isFullScreen()) {
            setFullScreen();
            result = true;
        }
        LogUtil.i(TAG, "switchFullScreen() commandID:", commandId, "result:", result);
        sendExecuteMsg(commandId, result);
    }

    private void switchPlayOrStop(final long commandId) {
        // Play and pause are only honored in full screen; the container reports whether it
        // toggled.
        if (!isFullScreen()) {
            sendExecuteMsg(commandId, false);
            return;
        }
        boolean result = mPlayerContainer.pauseOrPlayVideo();
        LogUtil.i(TAG, "switchPlayOrStop() commandID:", commandId, "result:", result);
        sendExecuteMsg(commandId, result);
    }

    /**
     * The value is the page to load. The series manager's load finishes through
     * onVideoSeriesDataLoad, which appends that page to mRodSeries. The total page count is only
     * logged, and this command sends no execute reply.
     */
    private void loadRodNextPageSeries(String value) {
        if (mDataManager != null) {
            int currentPage;
            int totalPage = mDataManager.getTotalPage();
            currentPage = Integer.parseInt(value);
            LogUtil.i(TAG, "loadRodNextPageSeries page:", currentPage, "totalPage:", totalPage);
            if (mVideoSeriesManager != null) {
                mVideoSeriesManager.startLoadSourceItems(currentPage);
            }
        }
    }

    @Override
    public void sendRodMediaInfo(int action) {
        if (!bindRodServiceSuccess()) {
            LogUtil.e(TAG, "RodControlService bind fail");
            return;
        }
        // Requires a video view, whereas the two-argument overload requires player info instead.
        if (getVideoView() == null) {
            return; // 专辑视频播放信息为空，不发送播放设备信息
        }
        RodMediaInfo mediaInfo = new RodMediaInfo();
        mediaInfo.setPlayStatus(action);
        RodMediaInfo.VideoInfo videoInfo = new RodMediaInfo.VideoInfo();
        setRodMediaBaseInfo(videoInfo);
        switch (action) {
            case 2:
                videoInfo.setRecVideos(mRodRecVideos);
                mediaInfo.setMediaInfo(videoInfo);
                break;
            case 4:
            case 5:
            case 6:
            case 12:
                mediaInfo.setMediaInfo(videoInfo);
                break;
            case 9:
                videoInfo.setSeries(mRodSeries);
                videoInfo.setRecVideos(mRodRecVideos);
                videoInfo.setResolutions(mResolutions);
                videoInfo.setSpeeds(mPlaySpeeds);
                mediaInfo.setMediaInfo(videoInfo);
                mediaInfo.setCommands(RodConstants.sCommands);
                break;
            default:
                break;
        }
        if (mRodControlManager != null) {
            final String rodMediaInfoStr = JsonUtil.serialize(mediaInfo);
            LogUtil.i(TAG, "sendRodMediaInfo playStatus:", action);
            mRodControlManager.sendRodMessage(rodMediaInfoStr);
        }
    }

    @Override
    public void sendRodMediaInfo(int action, int type) {
        if (!bindRodServiceSuccess()) {
            LogUtil.e(TAG, "onRecommendDataLoad fail,bindService error");
            return;
        }
        if (getPlayerVideoInfo() == null || mRodControlManager == null) {
            return; // 专辑视频播放信息为空，不发送播放设备信息
        }
        RodMediaInfo mediaInfo = new RodMediaInfo();
        mediaInfo.setPlayStatus(action);
        RodMediaInfo.VideoInfo videoInfo = new RodMediaInfo.VideoInfo();
        setRodMediaBaseInfo(videoInfo);
        updateRodMediaInfo(videoInfo, type);
        mediaInfo.setMediaInfo(videoInfo);
        final String rodMediaInfoStr = JsonUtil.serialize(mediaInfo);
        if (mRodControlManager != null) {
            mRodControlManager.sendRodMessage(rodMediaInfoStr);
            LogUtil.d(TAG, "sendRodMediaInfo() playStatus:", action);
        }
    }

    private void sendRodPlayerStatus() {
        if (!bindRodServiceSuccess()) {
            LogUtil.e(TAG, "onRecommendDataLoad fail,bindService error");
            return;
        }
        final PlayerVideoView videoView = getVideoView();
        final boolean playing = videoView != null && videoView.isPlaying();
        if (mRodControlManager != null) {
            // Status message with playStatus 3 and templateId 100, carrying only the live
            // isPlaying flag; false when there is no video view.
            final HashMap<Object, Object> playerInfoMap = new HashMap<>();
            playerInfoMap.put("templateId", 100);
            playerInfoMap.put("playStatus", 3);
            playerInfoMap.put("isPlaying", playing);
            String playerInfo = JsonUtil.serialize(playerInfoMap);
            mRodControlManager.sendRodMessage(playerInfo);
            LogUtil.i(TAG, "sendRodPauseStatus() playerInfo:", playerInfo);
        }
    }

    private void sendRodScreenSizeInfo() {
        if (!bindRodServiceSuccess()) {
            LogUtil.e(TAG, "onRecommendDataLoad fail,bindService error");
            return;
        }
        if (mRodControlManager != null) {
            // Screen message with playStatus 7, carrying the full-screen state and whether an ad
            // is playing.
            final HashMap<Object, Object> playerInfoMap = new HashMap<>();
            playerInfoMap.clear();
            playerInfoMap.put("templateId", 100);
            playerInfoMap.put("playStatus", 7);
            playerInfoMap.put("isFullScreen", isFullScreen());
            final PlayerVideoView videoView = getVideoView();
            playerInfoMap.put("isAdPlaying", (videoView != null && videoView.isAdPlaying()));
            String screenInfo = JsonUtil.serialize(playerInfoMap);
            mRodControlManager.sendRodMessage(screenInfo);
            LogUtil.i(TAG, "sendRodScreenSizeInfo() screenInfo:", screenInfo);
        }
    }

    /**
     * The reply is matched to the request by the commandID from the incoming RodCommand.
     */
    private void sendExecuteMsg(final long id, boolean success) {
        if (!bindRodServiceSuccess()) {
            LogUtil.e(TAG, "onRecommendDataLoad fail,bindService error");
            return;
        }
        if (mRodControlManager != null) {
            mRodControlManager.sendRodExecuteMsg(id, success);
        }
    }

    /**
     * Used by speed change and the full-screen command; with no series manager it does nothing.
     */
    public void setFullScreen() {
        if (mVideoSeriesManager != null) {
            mVideoSeriesManager.changeFullScreenSize();
        }
    }

    /**
     * Durations arrive in milliseconds and are sent in whole seconds, for example 125500 / 1000 =
     * 125. playingIndex is set only when a detail response exists.
     */
    private void setRodMediaBaseInfo(RodMediaInfo.VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        if (mDataManager != null) {
            videoInfo.totalPage = mDataManager.getTotalPage();
        }
        final VodContentDetailResp resp = getResp();
        if (resp != null) {
            videoInfo.textContent = resp.title;
            videoInfo.videoTotal = resp.video_total;
            videoInfo.posterUrl = resp.image_rec_url;
            if (mVideoSeriesManager != null) {
                videoInfo.playingIndex = mVideoSeriesManager.getPlayingIndex();
            }
        }
        BasePlayInfo basePlayInfo = getPlayerVideoInfo();
        if (basePlayInfo != null) {
            videoInfo.totalTime = basePlayInfo.getDetailDuration() / 1000;
            videoInfo.playTime = basePlayInfo.getPosition() / 1000;
        }
    }

    /**
     * Attaches the cached list by reference, so the serialized message reflects the list's
     * contents at send time; unknown types attach nothing.
     */
    private void updateRodMediaInfo(RodMediaInfo.VideoInfo videoInfo, int type) {
        if (videoInfo != null) {
            switch (type) {
                case 1:
                    videoInfo.setSeries(mRodSeries);
                    break;
                case 2:
                    videoInfo.setRecVideos(mRodRecVideos);
                    break;
                case 3:
                    videoInfo.setResolutions(mResolutions);
                    break;
                case 4:
                    videoInfo.setSpeeds(mPlaySpeeds);
                    break;
                default:
                    break;
            }
        }
    }

    private void initResolutionMap() {
        // The size check keeps a second instance from refilling the static map.
        if (sResolutionMap.size() == 0) {
            sResolutionMap.put("91", ResourceUtils.getString(R.string.vod_imp_resolution_himax));
            sResolutionMap.put("81", ResourceUtils.getString(R.string.vod_imp_resolution_zreal));
            sResolutionMap.put("61", ResourceUtils.getString(R.string.vod_imp_resolution_8K));
            sResolutionMap.put("51", ResourceUtils.getString(R.string.vod_imp_resolution_4K));
            sResolutionMap.put("41", ResourceUtils.getString(R.string.vod_imp_resolution_1080p));
            sResolutionMap.put("31", ResourceUtils.getString(R.string.vod_imp_resolution_uhd));
            sResolutionMap.put("21", ResourceUtils.getString(R.string.vod_imp_resolution_hd));
            sResolutionMap.put("11", ResourceUtils.getString(R.string.vod_imp_resolution_sd));
        }
    }

    private void updateRodResolutions(List<Stream> resolutions) {
        LogUtil.i(TAG, "updateRodResolutions List<Stream> = ", resolutions);
        // Cleared first, so a null or empty stream list leaves an empty resolution list. If player
        // info is missing, the list also stays empty.
        mResolutions.clear();
        if (resolutions == null || resolutions.size() == 0) {
            return;
        }
        final BasePlayInfo basePlayInfo = getPlayerVideoInfo();
        if (basePlayInfo != null) {
            final String curResolutions = basePlayInfo.getResolution();
            for (Stream stream : resolutions) {
                RodMediaInfo.Resolution resolution = new RodMediaInfo.Resolution();
                final String definition = stream.definition;
                LogUtil.d(TAG, "updateRodResolutions curResolutions", curResolutions);
                // The stream whose definition equals the player's current resolution gets status
                // 1. An unknown definition gets a null title.
                resolution.status = TextUtils.equals(curResolutions, definition) ? 1 : 0;
                resolution.isVip = basePlayInfo.isStreamVip(definition);
                resolution.isNeedLogin = basePlayInfo.isStreamNeedLogin(definition);
                resolution.title = sResolutionMap.get(definition);

                resolution.command = new HashMap<>();
                resolution.command.put("type", 3);
                // Type 3 with the raw definition string routes back to switchResolution, which
                // passes the value to changeResolution.
                resolution.command.put("value", definition);
                mResolutions.add(resolution);
            }
        }
        // Ordered by RodMediaInfo.Resolution's own natural ordering, after every entry has been
        // added.
        Collections.sort(mResolutions);
    }

    private void updateRodSpeeds(boolean isSupportSpeed, int[] speedSupportList) {
        mPlaySpeeds.clear();
        if (!isSupportSpeed) {
            return;
        }
        final BasePlayInfo basePlayInfo = getPlayerVideoInfo();
        if (basePlayInfo == null) {
            return;
        }
        final int currentSpeed = basePlayInfo.getCurrentSpeed();
        LogUtil.i(TAG, "updateSupportSpeed currentSpeed", currentSpeed);
        if (speedSupportList == null || speedSupportList.length == 0) {
            return;
        }
        LogUtil.d(TAG, "getRodSpeeds() speedSupportList", Arrays.toString(speedSupportList));
        // Only the speed equal to the current one gets status 1; the others keep the default
        // status.
        for (int i = 0; i < speedSupportList.length; i++) {
            RodMediaInfo.PlaySpeed playSpeed = new RodMediaInfo.PlaySpeed();
            if (currentSpeed == speedSupportList[i]) {
                playSpeed.status = 1;
            }
            // Speeds are stored in hundredths, so 150 becomes "1.5" and 100 becomes "1.0",
            // followed by the unit string.
            playSpeed.title = String.valueOf(speedSupportList[i] / 100.0F)
                    + ResourceUtils.getString(R.string.vod_imp_speed_unit);
            playSpeed.command = new HashMap<>();
            playSpeed.command.put("type", 2);
            playSpeed.command.put("value", speedSupportList[i]);
            mPlaySpeeds.add(playSpeed);
        }
    }

    /**
     * Positive seconds are converted to milliseconds; zero or negative gives 30000. From position
     * 60000 with seekSec 15, going forward returns 75000 and going backward returns 45000.
     */
    private int getSeekToTime(int seekSec, int currentPosition, boolean isForward) {
        int seekToTime;
        if (seekSec > 0) {
            seekToTime = seekSec * 1000;
        } else {
            seekToTime = 30000;
        }
        return isForward ? (currentPosition + seekToTime) : (currentPosition - seekToTime);
    }
}
