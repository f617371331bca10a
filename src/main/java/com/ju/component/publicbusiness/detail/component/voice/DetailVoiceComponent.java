/*
 * Receives voice commands for the video detail page and turns them into player, menu and
 * episode-data actions. The component is set up in onInit, then registered in onStart as the
 * IVoiceService and as the detail manager's load-more listener, and both are undone in onRelease.
 * onInit must therefore run before onStart for the cached views and managers to be non-null.
 * Simple commands are forwarded to the player container, while seek, episode, speed, cast-filter
 * and play commands are resolved here, often posted to the caller's Handler. Free-form keywords
 * pass through a chain of respondVoiceEvent methods that match them against PlayerConstant command
 * groups, and the first match wins. Episodes not yet loaded are fetched by page and played from
 * the load-more callbacks, which share the pending target through VideoDetailDataManager.
 */
package com.ju.component.publicbusiness.detail.component.voice;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.IDetailResolutionService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.dolby.IDetailDolbyResolutionService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.seekbar.IDetailSeekBarService;
import com.ju.component.publicbusiness.detail.component.mediaguide.IDetailMediaService;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.data.DetailTargetPlayInfo;
import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.service.IDetailVideoMenuService;
import com.ju.component.publicbusiness.detail.service.IVoiceService;
import com.ju.component.publicbusiness.detail.utils.AIVideoUtils;
import com.ju.component.publicbusiness.detail.utils.PlayRelateUtils;
import com.ju.component.publicbusiness.detail.utils.PlayerLogUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.VodConstants;
import com.ju.component.publicbusiness.detail.view.IViewManager;
import com.ju.component.publicbusiness.imp.R;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceParamBean;
import com.ju.loginfo.juui_unifiedapp.VoicePlaybackControlLogInfo;
import com.ju.middleware.app.env.dialog.ProgressDialogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.voice.VoicePlayActionUtils;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;
import com.ju.middleware.ui.player.interfaces.PlayerConstant;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfo;
import com.ju.video.play.model.StarInfoPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 语音交互
 *
 */
public class DetailVoiceComponent extends DetailBaseComponent implements VoiceAction.IRespondAction,
        IVoiceService {

    public static final String TAG = "DetailVoiceComponent";

    /*退出*/
    private static final String CMD1 = "退出";
    /*返回*/
    private static final String CMD2 = "返回";
    /*视频列表*/
    private static final String CMD3 = "视频列表";
    /*片单列表*/
    private static final String CMD4 = "片单列表";
    /*开启跳过片头片尾*/
    private static final String CMD5 = "打开跳过片头片尾";
    /*取消跳过片头片尾*/
    private static final String CMD6 = "关闭跳过片头片尾";
    /* 关闭倍速播放 */
    private static final String CMD7 = "关闭倍速播放";
    /* 停止倍速播放 */
    private static final String CMD7_1 = "停止倍速播放";
    /* 开启杜比全景声 */
    private static final String CMD8 = "打开杜比全景声";
    /* 关闭杜比全景声 */
    private static final String CMD9 = "关闭杜比全景声";

    /**
     * Action word compared with msg.getmAction(). It decides whether keyword group 25 goes to
     * dealDolby in respondVoiceEvent4 or to the open branch in respondVoiceEvent5_1.
     */
    private static final String ACTION_OPEN = "打开";

    /**
     * Passed as the vwords value of playback reports. The next-episode word is also reused by
     * reportVoiceLog after the skip-intro command.
     */
    private static final String WORD_PREVIOUS_VIDEO = "上一个";//上一个
    private static final String WORD_NEXT_VIDEO = "下一个";//下一个
    /**
     * Speed in the same ×100 scale that handleVoiceSpeedPlay builds from the spoken offset, so 100
     * is offset 1.0. The stop-speed commands use it to return to normal speed.
     */
    private static final int SPEED_1 = 100;

    /**
     * vplaytype codes for report207004V2: 2 tags relative seeks and 7 the absolute seek of
     * respondSkipAction. Episode switches pass 6 inline.
     */
    private static final int PLAYTYPE_FORWARD_BACK = 2;
    private static final int PLAYTYPE_FORWARD_BACK_POSITION = 7;
    /**
     * vtype value used by every voice report built in this class, either through this constant or
     * as the literal 3.
     */
    private static final int TYPE_VOICE = 3;


    /**
     * Player container taken from the view manager in onInit. When it is null, each delegating
     * respond method returns false.
     */
    private AIVideoFrameLayoutContainer mPlayerView;
    /**
     * Obtained from the playing context in onInit; it stays null when no context was available.
     */
    private DetailDataManager mDataManager;
    /**
     * Holds episode source items, the pending voice target and the load-more listener.
     * loadSourceItemAndPlay and the dealVoiceTarget callbacks coordinate through it.
     */
    private VideoDetailDataManager mDetailManager;
    /**
     * Play-type code for the command just handled. It is cleared to null at the start of each
     * respondVoiceEventAction and set to "3", "8" or "9" by the branch that matches.
     */
    private String mPlayType;

    /**
     * Main-thread handler used to post load-more results. When it is null, no target handling runs
     * after a page load.
     */
    private Handler mMainHandler;
    /**
     * Supplies full-screen state and both data managers. It is set only when mManager is non-null
     * after super.onInit.
     */
    IDetailPlayingContext mPlayingContext;

    @Override
    public void onInit(IComponentManager manager) {
        // Must come first: the playing-context lookup below is skipped while mManager is null.
        // Each lookup is null-guarded, so any field may stay null and later methods check them.
        super.onInit(manager);
        IViewManager vm = manager.getViewManager();
        if (vm != null) {
            mPlayerView = vm.getPlayerView();
        }
        if (mManager != null) {
            mPlayingContext = manager.getDetailPlayingContext();
        }
        if (mPlayingContext != null) {
            mDataManager = mPlayingContext.obtainDetailDataManager();
            mDetailManager = mPlayingContext.getVideoDetailDataManager();
        }
        mMainHandler = manager.getMainHandler();
    }

    @Override
    public void onStart() {
        // The listener routes page-load results into dealVoiceTargetSuccess and
        // dealVoiceTargetFailure. onRelease clears it, so these two calls must stay paired.
        if (mDetailManager != null) {
            mDetailManager.setLoadMoreItemListener(mLoadMoreItemListener);
        }
        registerComponentService(IVoiceService.class, this);
    }

    @Override
    public void onRelease() {
        // Unregisters first so no new voice calls reach this component. It then detaches the
        // listener so late page loads no longer post work here.
        unregisterComponentService(IVoiceService.class);

        if (mDetailManager != null) {

            mDetailManager.setLoadMoreItemListener(null);
        }
    }

    /**
     * 语音快退
     *
     * @param msg     voice message
     * @param handler context handler
     */
    @Override
    public boolean respondBackwardAction(final VoiceMessage msg, final Handler handler) {
        // Rejected on the calling thread unless the container, manager and full-screen state are
        // present. True means the command was accepted and posted, not that the seek succeeded.
        if (mPlayerView == null || mManager == null || !isFullScreenStatus()) {
            return false;
        }
        if (handler == null || msg == null) {
            return false;
        }
        //需要收到的命令 -- 快退
        handler.post(() -> {
            AIPlayerVideoView playerVideoView = getVideoView();
            if (playerVideoView == null) {
                return;
            }
            //广告播放时，不支持指哪播哪
            if (playerVideoView.isAdPlaying()) {
                // Ad playback blocks seeking; the posted task ends with a toast after true was
                // already returned.
                showToast(ResourceUtils.getString(R.string.pub_imp_playing_ad));
                return;
            }
            if (!mPlayerView.isNormalStatus()) {
                //loading状态时，不响应语音指令
                showToast(ResourceUtils.getString(R.string.pub_imp_not_support_current_scene));
                return;
            }

            int currentPosition = playerVideoView.getCurrentPosition();
            // Default step is 30 s, and a positive spoken time replaces it. Example: at 100000 ms
            // with paraTime 10, the step is 10000 and the target 90000; with no time the target is
            // 70000.
            int seekForwardTime = 30 * 1000;
            if (msg.getmParaTime() > 0) {
                seekForwardTime = msg.getmParaTime() * 1000;
            }
            int gotoPosition = currentPosition - seekForwardTime;
            // The target goes to doSeek as computed. The seek-bar service decides whether to
            // accept it, and a toast follows a refusal.
            doSeek(gotoPosition);
            // The report's extra is the step in seconds, e.g. "10" for the example above.
            report207004V2(String.valueOf(seekForwardTime / 1000), "快退", TYPE_VOICE, PLAYTYPE_FORWARD_BACK);
        });
        return true;
    }

    /**
     * Mirror of respondBackwardAction with the step added: same guards, same 30 s default and same
     * report codes.
     */
    @Override
    public boolean respondForwardAction(final VoiceMessage msg, final Handler handler) {
        if (mPlayerView == null || mManager == null || !isFullScreenStatus()) {
            return false;
        }
        if (handler == null || msg == null) {
            return false;
        }
        //需要收到的命令 -- 快进
        handler.post(() -> {
            AIPlayerVideoView playerVideoView = getVideoView();
            if (playerVideoView == null) {
                return;
            }
            //广告播放时，不支持指哪播哪
            if (playerVideoView.isAdPlaying()) {
                showToast(ResourceUtils.getString(R.string.pub_imp_playing_ad));
                return;
            }
            if (!mPlayerView.isNormalStatus()) {
                //loading状态时，不响应语音指令
                showToast(ResourceUtils.getString(R.string.pub_imp_not_support_current_scene));
                return;
            }

            int currentPosition = playerVideoView.getCurrentPosition();
            int seekForwardTime = 30 * 1000;
            if (msg.getmParaTime() > 0) {
                seekForwardTime = msg.getmParaTime() * 1000;
            }
            // Example: 100000 ms plus the default 30000 gives 130000. Whether a target past the
            // end is accepted is left to the seek-bar service.
            int gotoPosition = currentPosition + seekForwardTime;
            doSeek(gotoPosition);
            report207004V2(String.valueOf(seekForwardTime / 1000), "快进", TYPE_VOICE, PLAYTYPE_FORWARD_BACK);
        });
        return true;
    }

    /**
     * Handles "jump to a time" synchronously on the calling thread, unlike the posted relative
     * seeks. It returns false for keyword or episode requests so other handlers can take them.
     */
    @Override
    public boolean respondSkipAction(VoiceMessage msg, Handler handler) {
        // 跳转规则：跳转时间没有超过时长
        if (mPlayerView == null || !isFullScreenStatus()) {
            return false;
        }
        if (handler == null || msg == null) {
            return false;
        }

        // 获取跳转的集数
        int gotoVideoIndex = msg.getmEpisodeIndex();

        // 如果语音中包含keyword，该方法不再继续执行
        if (!TextUtils.isEmpty(msg.getmKeyword())) {
            return false;
        }
        // 跳转集数的行为不在此处理
        if (gotoVideoIndex > 0 || gotoVideoIndex == -2) {
            return false;
        }
        AIPlayerVideoView playerView = getVideoView();
        if (playerView == null) {
            return false;
        }
        // Returns true even though nothing seeks: the command counts as consumed and the user only
        // gets a toast.
        if (!mPlayerView.isNormalStatus()) {
            showToast(ResourceUtils.getString(R.string.pub_imp_not_support_seek_scene));
            return true;
        }
        int duration = playerView.getDuration();
        // paraTime is in seconds. A target past the end triggers the voice broadcast instead of a
        // seek and skips the report. Example: paraTime 125 gives 125000 ms, which exceeds a 120000
        // ms duration.
        int gotoPosition = msg.getmParaTime() * 1000;
        if (gotoPosition > duration) {
            PlayerExtensionUtils.sendVoiceBroadcast(getContext());
            return true;
        } else {
            doSeek(gotoPosition);
        }
        // Reported with vplaytype 7 and the target second as extra.
        report207004V2(String.valueOf(gotoPosition/1000), "跳转", TYPE_VOICE, PLAYTYPE_FORWARD_BACK_POSITION);
        return true;
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage msg, Handler handler) {
        // Routes option commands carried as JSON in the extra params. Sort "speedplay" goes to the
        // speed handler and "focusscene" to the cast filter. Any other sort, a null parse result,
        // a null msg or a non-full-screen state returns false.
        boolean isFullScreenStatus = isFullScreenStatus();
        if (msg != null && isFullScreenStatus) {
            String extraParams = msg.getmExtraParams();
            if (!TextUtils.isEmpty(extraParams)) {
                VoiceParamBean voiceParamBean =
                        JsonUtil.parse(extraParams, VoiceParamBean.class);
                if (voiceParamBean != null) {
                    if (!TextUtils.isEmpty(voiceParamBean.getSort())) {
                        String sort = voiceParamBean.getSort();
                        String offset = voiceParamBean.getOffset();
                        if (TextUtils.equals("speedplay", sort)) {
                            return handleVoiceSpeedPlay(offset);
                        } else if (TextUtils.equals("focusscene", sort)) {
                            return handleVoiceJustWatchHim(offset);
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Converts the spoken offset to the ×100 scale of the speed list and applies it only when that
     * exact value is listed. Example: "1.5" becomes 150 and matches an entry 150. "abc" fails to
     * parse, leaves 0 and returns false.
     */
    private boolean handleVoiceSpeedPlay(String offset) {
        LogUtil.i(TAG, "handleVoiceSpeedPlay() offset = ", offset);
        float voiceSpeed = 0;
        if (!TextUtils.isEmpty(offset)) {
            try {
                voiceSpeed = Float.parseFloat(offset) * 100;
            } catch (Exception e) {
                LogUtil.i(TAG, "handleVoiceSpeedPlay  ", e.toString());
            }
        }
        if (voiceSpeed <= 0 || getVideoView() == null) { // 速度偏移值无效
            LogUtil.e(TAG, "handleVoiceSpeedPlay() voiceSpeed is invalid or video view is NULL, return false");
            return false;
        }

        BasePlayInfo videoInfo = getVideoView().getVideoInfo();
        // Content that reports no speed support, or has no video info, is refused before the list
        // is read.
        if (videoInfo == null || !videoInfo.isSpeedStatus()) {// 不支持倍速
            LogUtil.e(TAG, "handleVoiceSpeedPlay() videoInfo is NULL or not support speed, return false");
            return false;
        }

        // 支持的速度列表
        int[] speedSupportList = videoInfo.getSpeedSupportList();
        if (speedSupportList == null || speedSupportList.length == 0) {
            LogUtil.e(TAG, "handleVoiceSpeedPlay() speedSupportList is empty, return false");
            return false;
        }

        // 是否支持改速度
        for (int speed : speedSupportList) {
            // Each int list entry is compared with the float product, so only offsets that scale
            // to a listed whole value match.
            if (voiceSpeed == speed) {
                if (mPlayerView != null) {
                    mPlayerView.menuItemSpeedClick(speed);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Splits a comma-separated list of actor names and looks for a cast entry with exactly those
     * names. Example: "A,B" becomes [A, B], while "," splits to an empty array and returns false.
     */
    private boolean handleVoiceJustWatchHim(String offset) {
        LogUtil.i(TAG, "handleVoiceJustWatchHim() offset = ", offset);
        if (TextUtils.isEmpty(offset)) {
            return false;
        }


        String[] actorArray = offset.split(",");
        if (actorArray.length == 0) {
            LogUtil.e(TAG, "handleVoiceJustWatchHim() actorArray length is 0, return false");
            return false;
        }

        List<String> voicePositionList = new ArrayList<>(actorArray.length);
        Collections.addAll(voicePositionList, actorArray);

        AIPlayerVideoView playerView = getVideoView();
        if (voicePositionList.isEmpty() || playerView == null || playerView.getVideoInfo() == null) {
            LogUtil.e(TAG, "handleVoiceJustWatchHim() voicePositionList length is 0" +
                    " or video view is NULL, return false");
            return false;
        }

        // The cast entries come from the current video info. Without them there is nothing to
        // match and false is returned.
        List<StarInfoPosition> starInfoPositions = playerView.getVideoInfo().getStarInfoPositions();
        if (starInfoPositions == null || starInfoPositions.isEmpty()) {
            LogUtil.e(TAG, "handleVoiceJustWatchHim() starInfoPositions is empty, return false");
            return false;
        }
        return doJustWatchHim(voicePositionList, starInfoPositions);
    }

    /**
     * Picks the first cast entry that has as many names as were spoken, each contained in the
     * spoken list; order is ignored. Example: spoken [B, A] matches [A, B] but not [A, B, C] (size
     * differs) or [A, C] (C not spoken). Null entries and entries without an info list are
     * skipped, and a null StarInfo breaks the match.
     */
    private boolean doJustWatchHim(List<String> voicePositionList, List<StarInfoPosition> starInfoPositions) {
        for (StarInfoPosition starInfoPosition : starInfoPositions) {
            if (starInfoPosition == null || starInfoPosition.getInfoList() == null) {
                continue;
            }

            int starInfoSize = starInfoPosition.getInfoList().size();
            if (starInfoSize == voicePositionList.size()) {
                boolean isEquals = true;
                for (StarInfo starInfo : starInfoPosition.getInfoList()) {
                    if (starInfo != null && voicePositionList.contains(starInfo.getName())) {
                        continue;
                    }
                    isEquals = false;
                    break;
                }
                // A match is applied only when mPlayingContext exists. Otherwise the loop
                // continues and may end with false.
                if (isEquals && mPlayingContext != null) {
                    LogUtil.i(TAG, "handleVoiceJustWatchHim isEquals, isFull = ", mPlayingContext.isFullScreen());
                    menuItemJustSeeHimClick(starInfoPosition);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 切换只看他或看全部
     */
    private void menuItemJustSeeHimClick(StarInfoPosition starInfoPosition) {
        LogUtil.i(TAG, "menuItemJustSeeHimClick--", starInfoPosition, "--mPlayerUiTemplate--");
        // Requires the seek-bar service and a video view. The selection is stored on the view
        // before the filter is applied.
        IDetailSeekBarService service = getComponentService(IDetailSeekBarService.class);
        if (service == null) {
            return;
        }
        if (getVideoView() == null || starInfoPosition == null) {
            return;
        }
        getVideoView().setCurrentStarPositionInfo(starInfoPosition);
        // ID "see_all" clears the filter and the seek-bar star info (null, 0). Any other ID
        // filters to that entry and passes it together with the current duration.
        if (TextUtils.equals(starInfoPosition.getID(), "see_all")) {
            getVideoView().cancelJustCareStar();
            service.setStarSeekInfo(null, 0);
        } else {
            getVideoView().setJustCareStar(starInfoPosition.getID());
            service.setStarSeekInfo(starInfoPosition, getVideoView().getDuration());
        }
        // The seek-bar view is shown after either branch.
        service.showView(true);

        //记录当前选择人物
        if (getVideoView().getPlayInfo() != null) {
            getVideoView().getPlayInfo().setCurrentStarPositions(starInfoPosition);
        }
    }

    /**
     * Use for deal next annthology response
     *
     * @param msg     voice message
     * @param handler context handler
     */
    @Override
    public boolean respondNextEpisodeAction(final VoiceMessage msg, final Handler handler) {
        //需要收到的命令 -- 下一集
        if (handler == null || msg == null) {
            return false;
        }
        // Work is posted, and true is returned as soon as msg and handler are present, even if no
        // video info exists when the task runs.
        handler.post(() -> {
            LogUtil.i(TAG, "respondNextEpisodeAction ", msg);
            BasePlayInfo basePlayInfo = getVideoInfo();
            if (basePlayInfo == null) {
                LogUtil.e(TAG, "respondNextEpisodeAction getVideoInfo == null");
                return;
            }
            // switchVideo returns the media index read right after the switch request, and that
            // index becomes the report's extra with vplaytype 6.
            int episodeIndex = switchVideo(true);
            // Only content with a program id is reported.
            if (!TextUtils.isEmpty(basePlayInfo.getProgramId())) {
                report207004V2(String.valueOf(episodeIndex), WORD_NEXT_VIDEO, TYPE_VOICE, 6);
            }

        });
        return true;
    }


    @Override
    public boolean respondPreviousEpisodeAction(final VoiceMessage msg, final Handler handler) {
        //需要收到的命令 -- 上一集
        if (handler == null || msg == null) {
            return false;
        }
        // Same flow as respondNextEpisodeAction, with the previous-episode switch and word.
        handler.post(() -> {
            LogUtil.i(TAG, "respondPreviousEpisodeAction ", msg);
            BasePlayInfo basePlayInfo = getVideoInfo();
            if (basePlayInfo == null) {
                LogUtil.e(TAG, "respondPreviousEpisodeAction getVideoInfo == null");
                return;
            }
            int episodeIndex = switchVideo(false);
            if (!TextUtils.isEmpty(basePlayInfo.getProgramId())) {
                report207004V2(String.valueOf(episodeIndex), WORD_PREVIOUS_VIDEO, TYPE_VOICE, 6);
            }
        });
        return true;
    }

    /**
     * 切换上一集或下一集，返回当前集序号
     *
     * @param isNext           是否下一集
     */
    private int switchVideo(boolean isNext) {
        // Returns 0 when no media service is registered or no playing context exists, so a
        // reported 0 cannot be told apart from a real first index.
        IDetailMediaService service = getComponentService(IDetailMediaService.class);
        if (service == null) {
            return 0;
        }
        if (isNext) {
            service.switchNextVideo(true);
        } else {
            service.switchPreviousVideo(true);
        }
        if (mPlayingContext != null) {
            return mPlayingContext.obtainDetailDataManager().getCurrentMediaIndex();
        }
        return 0;
    }

    @Override
    public boolean respondNextLineAction(VoiceMessage msg, Handler handler) {
        // Line switching is delegated entirely to the container; without it the command is not
        // handled.
        if (mPlayerView != null) {
            return mPlayerView.respondNextLineAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondPreviousLineAction(VoiceMessage msg, Handler handler) {
        if (mPlayerView != null) {
            return mPlayerView.respondPreviousLineAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondPauseAction(VoiceMessage msg, Handler handler) {
        //需要收到的命令 -- 暂停
        if (mPlayerView != null) {
            // Unlike the other delegators, this one ignores the container's result and returns
            // true whenever the container exists.
            mPlayerView.respondPauseAction(msg, handler);
            return true;
        }
        return false;
    }

    @Override
    public boolean respondPLayAction(VoiceMessage msg, Handler handler) {
        // Tries handlers from most to least specific: the container when already full screen, then
        // a bare "play" that enters full screen, then a jump to another detail page, then a
        // targeted episode/time play that is posted. A non-empty keyword stops before the last
        // step.
        LogUtil.i(TAG, "respondPLayAction, ", msg);
        //需要收到的命令 -- 播放
        if (mPlayingContext == null) {
            LogUtil.i(TAG, "respondPlayAction mPlayingContext is null");
            return false;
        }
        // 已经全屏
        boolean isPlay = mPlayerView != null && mPlayingContext.isFullScreen();
        // Short-circuits, so the container is asked only when it exists and the page is full
        // screen.
        isPlay = isPlay && mPlayerView.respondPLayAction(msg, handler);
        if (isPlay) {
            return true;
        }
        // 语音指令为播放 且 否在小屏播放页 跳转到全屏播放页面
        if (VoicePlayActionUtils.isOnlyPlay(msg) && mPlayingContext != null) {
            LogUtil.i(TAG, "respondPLayAction single Play, change to full screen");
            mPlayingContext.intoFullScreen(false);
            return true;
        }
        // 通用逻辑
        if (VoicePlayActionUtils.canJumpToDetail(getContext(), mPlayerView, msg)) {
            LogUtil.i(TAG, "respondPLayAction() canJumpToDetail");
            return true;
        }
        if (!TextUtils.isEmpty(msg.getmKeyword())) {
            return false;
        }
        if (handler != null) {
            if (mDataManager == null) {
                LogUtil.i(TAG, "respondPLayAction mDataManager == null");
                return false;
            }
            VodContentDetailResp resp = mDetailManager.getDetailResp();
            if (resp == null) {
                LogUtil.i(TAG, "respondPLayAction detailResp == null");
                return false;
            }
            BasePlayInfo basePlayInfo = getVideoInfo();

            // resp, basePlayInfo and the total are captured now and handed to the posted task, so
            // it works with the values seen at this moment.
            int episodeTotal = resp.video_total;
            // Episode 0 means no episode was named; in full screen that is left unhandled here.
            if (msg.getmEpisodeIndex() == 0 && mPlayingContext.isFullScreen()) {
                return false;
            }

            handler.post(() -> dealPlayAction(msg, resp, basePlayInfo, episodeTotal));
            return true;
        }
        return false;
    }

    private void dealPlayAction(VoiceMessage msg, VodContentDetailResp resp,
        BasePlayInfo basePlayInfo, int episodeTotal) {
        // Turns the spoken episode number into a list index and validates it. It then either seeks
        // within the current episode or switches to the target.
        if (mPlayingContext == null) {
            LogUtil.e(TAG, "dealPlayAction mPlayingContext is null");
            return;
        }
        int episodeIndex = msg.getmEpisodeIndex();
        //未全屏获取当前播放的位置
        if (episodeIndex == 0 && !mPlayingContext.isFullScreen()) {
            int time = msg.getmParaTime();
            if (time > 0) {
                seekToPositionByVoice(time * 1000);
            } else {
                mPlayingContext.intoFullScreen(false);
            }
            return;
        }

        // -1 when there is no video info, so it never equals a valid target index.
        int currentPosition = basePlayInfo == null ? -1 : basePlayInfo.getEpisodeIndex();
        // 是否跳转到最后一集，单独处理
        boolean isVoiceLastEpisode = episodeIndex == VodConstants.VOICE_LAST_EPISODE;
        // Sort 1 lists episodes in reverse. Example with 40 episodes: spoken 3 gives index 37 and
        // "last" gives 0. In normal order, spoken 3 gives 2 and "last" gives 39, and index 0 stays
        // 0.
        if (resp.sort == 1) {
            episodeIndex = isVoiceLastEpisode ? 0 : episodeTotal - episodeIndex;
        } else {
            if (isVoiceLastEpisode) {
                episodeIndex = episodeTotal - 1;
            } else {
                if (episodeIndex > 0) {
                    episodeIndex--;//转换成列表数组中的序号
                }
            }
        }
        // 语音点集数超长，直接拦截处理
        if (seriesNotExist(basePlayInfo, episodeTotal, episodeIndex)) {
            LogUtil.i(TAG, "respondPLayAction targetPosition=" + episodeIndex);
            showToast(ResourceUtils.getString(R.string.pub_imp_not_has_series));
            return;
        }
        int current = resp.current;
        int episodeLatest = resp.total;
        LogUtil.i(TAG, "respondPLayAction isVoiceLastEpisode = ", isVoiceLastEpisode, ", episodeTotal = ",
                episodeLatest, ", current = ", current);
        // For a "last episode" request, a toast showing the current count appears when resp.total
        // exceeds resp.current, and handling still continues.
        if (isVoiceLastEpisode && episodeLatest > current) {
            showToast(
                    String.format(ResourceUtils.getString(R.string.pub_imp_voice_update_toast), current));
        }
        //目标集即当前集
        if (episodeIndex == currentPosition) {
            int time = msg.getmParaTime();
            if (time > 0) {
                seekToPositionByVoice(time * 1000);
            } else {
                mPlayingContext.intoFullScreen(false);
            }
        } else {//直接进行加载剧单显示
            // Passed on as the raw spoken value, while the seek branches above multiply it by
            // 1000.
            int startPosition = msg.getmParaTime();
            dealPlayAndReport(basePlayInfo, episodeIndex, startPosition);
        }
    }

    private boolean seriesNotExist(BasePlayInfo basePlayInfo, int episodeTotal, int targetPosition) {
        // True when the index is negative, at or past episodeTotal, or the content is a movie. A
        // null play info only skips the movie test.
        if (targetPosition >= episodeTotal || targetPosition < 0 || (
                basePlayInfo != null && basePlayInfo.isMovie())) {
            return true;
        }
        return false;
    }

    private void seekToPositionByVoice(int time) {
        // time is in milliseconds; nothing happens without the seek-bar service.
        IDetailSeekBarService service = getComponentService(IDetailSeekBarService.class);
        if (service != null) {
            service.startSeek(time);
        }
    }

    private void dealPlayAndReport(BasePlayInfo basePlayInfo, int targetPosition, int startPosition) {
        // Plays the target directly when its source item is already loaded. Otherwise it starts a
        // page load and leaves playback to dealVoiceTargetSuccess.
        LogUtil.i(TAG, "dealPlayAndReport targetPosition=", targetPosition);
        if (mDetailManager == null || mPlayingContext == null) {
            return;
        }
        //01.若剧集已加载，则直接播放
        //02.若剧集未加载，则剧集加载，然后自动播放
        VodContentDetailResp.VideoSourceItem videoInfo = mDetailManager.getVideoSourceItem(targetPosition);
        if (videoInfo != null) {

            if (startPosition>0) {
                // The voice start position is set just before playSelectVideo and reset to 0 right
                // after, so it applies to this one call only.
                mDetailManager.setVoiceStartPosition(startPosition);
            }
            mDetailManager.playSelectVideo(getContext(), videoInfo, targetPosition,
                    mPlayerContainer, mPlayingContext.isFullScreen(), getVideoView(), false,
                    getPageTypeCode());
             mDetailManager.setVoiceStartPosition(0);
        } else {

            LogUtil.d(TAG, "2410 voice dealPlayAndReport autoJump: false");
            // Both branches end in loadSourceItemAndPlay; a positive time is also set on the
            // manager directly.
            if (startPosition>0) {
                mDetailManager.setVoiceStartPosition(startPosition);
                loadSourceItemAndPlay(targetPosition, startPosition);
            } else {
                loadSourceItemAndPlay(targetPosition, 0);
            }

        }
        // The extra is the 1-based episode (index 2 reports "3"). It is sent whether playback was
        // direct or deferred to the page load.
        if (basePlayInfo != null && !TextUtils.isEmpty(basePlayInfo.getProgramId())) {
            LogReporter.getInstance().report(new VoicePlaybackControlLogInfo.Builder()
                    .productcode("1")
                    .mediaid(LogStringUtils.getDefaultStr(basePlayInfo.getProgramId()))
                    .videoid(LogStringUtils.getDefaultStr(basePlayInfo.getEpisodeId()))
                    .vwords("跳转")
                    .vtype(3)
                    .vplaytype(6)
                    .extra(String.valueOf(targetPosition + 1))
                    .userpkg("-1")
                    .component("publicbusiness")
                    .build());
        }
    }

    /**
     * 加载剧单，获取播放源地址并进行播放
     */
    private void loadSourceItemAndPlay(int targetPosition, int voiceStartPosition) {
        // Stores the target index and start position before the load starts, so they are in place
        // when a load callback reads getTargetPlayInfo. It then shows a cancelable dialog, stops
        // the player and loads the page holding the target.
        if (mDetailManager != null) {
            mDetailManager.setVoiceTargetIndexAndPosition(targetPosition, voiceStartPosition);
        }
        showProgressDialog();
        boolean playerNeedStop = mDetailManager.playerNeedStop();
        // stopPlayer receives the inverse of playerNeedStop.
        stopPlayer(!playerNeedStop);
        mDetailManager.startLoadSourceItemsTask(mDetailManager.getSourceItemPageNum(targetPosition),
            null);
    }

    /**
     * 加载业务数据处理接口
     */
    public interface LoadMoreItemListener {
        /**
         * 加载数据成功
         */
        void onLoadSuccess(int targetPage);

        /**
         * 加载数据失败
         */
        void onLoadFailure(int targetPage);
    }

    /**
     * 加载剧集子数据回调
     */
    private final LoadMoreItemListener mLoadMoreItemListener = new LoadMoreItemListener() {

        @Override
        public void onLoadSuccess(int targetPage) {
            // Stores the page and posts the success runnable on the main handler. Removing a
            // pending copy first collapses repeated callbacks into one run, and since the runnable
            // reads mPage when it runs, only the latest page is handled.
            mPage = targetPage;
            if (mMainHandler != null) {
                mMainHandler.removeCallbacks(mLoadMoreSuccessRunnable);
                mMainHandler.post(mLoadMoreSuccessRunnable);
            }
        }

        @Override
        public void onLoadFailure(int targetPage) {
            // Same pattern for failures. The success and failure runnables are separate, so both
            // may be pending at once.
            mPage = targetPage;
            if (mMainHandler != null) {
                mMainHandler.removeCallbacks(mLoadMoreFailRunnable);
                mMainHandler.post(mLoadMoreFailRunnable);
            }
        }
    };

    /**
     * 加载剧集子数据成功
     */
    private final Runnable mLoadMoreSuccessRunnable = () -> dealVoiceTargetSuccess(mPage);

    /**
     * 加载子数据失败
     */
    private final Runnable mLoadMoreFailRunnable = () -> dealVoiceTargetFailure(mPage);

    /**
     * 加载剧集子数据成功处理
     */
    private void dealVoiceTargetSuccess(int targetPage) {
        // Acts only for the page that holds the pending target. Loads of other pages, a missing
        // target or a negative index return without touching the dialog.
        if (mDetailManager == null) {
            LogUtil.e(TAG, "dealVoiceTargetSuccess mDetailManager is null");
            return;
        }
        DetailTargetPlayInfo targetPlayInfo = mDetailManager.getTargetPlayInfo();
        if (targetPlayInfo == null || targetPlayInfo.targetPlayIndex < 0) {
            return;
        }
        int targetPosition = targetPlayInfo.targetPlayIndex;
        // Example: if getSourceItemPageNum maps target index 45 to page 3, a callback for page 2
        // is ignored and the dialog stays up.
        int currentPage = mDetailManager.getSourceItemPageNum(targetPosition);
        if (currentPage != targetPage) {
            return;
        }
        // The dialog is dismissed once the page matches, even if the item then turns out to be
        // missing.
        dismissProgressDialog(null);
        VodContentDetailResp.VideoSourceItem videoInfo =
            mDetailManager.getVideoSourceItem(targetPlayInfo.targetPlayIndex);
        if (videoInfo != null) {
            mDetailManager.setVoiceStartPosition(targetPlayInfo.voicePlayPosition);
            mDetailManager.playSelectVideo(getContext(), videoInfo, targetPosition, mPlayerContainer,
                    mPlayingContext.isFullScreen(), getVideoView(), false, getPageTypeCode());
        }
        // Reset on every path past the page check, so a later load of the same page does not start
        // this target again.
        mDetailManager.resetTargetPlayInfo();
    }

    /**
     * 加载子数据失败处理
     */
    private void dealVoiceTargetFailure(int targetPage) {

        // Clears the dialog with an error toast and drops the target only when the failed page is
        // the target's page; failures of other pages are ignored.
        if (mDetailManager == null) {
            LogUtil.e(TAG, "mDetailManager is null");
            return;
        }
        DetailTargetPlayInfo targetPlayInfo = mDetailManager.getTargetPlayInfo();
        if (targetPlayInfo == null || targetPlayInfo.targetPlayIndex < 0) {
            return;
        }
        int targetPosition = targetPlayInfo.targetPlayIndex;
        int currentPage = mDetailManager.getSourceItemPageNum(targetPosition);
        if (currentPage == targetPage) {
            dismissProgressDialog(ResourceUtils.getString(R.string.pub_imp_episode_load_error));
            mDetailManager.resetTargetPlayInfo();
        }
    }

    /**
     * 停止播放并记录播放结束
     */
    private void stopPlayer(boolean isStopKeep) {
        // Stops the view and records the end of play for its video info. MEMC is then switched off
        // whether or not a view existed.
        LogUtil.i(TAG, "stopPlayer  saveTarget = ", isStopKeep);
        AIPlayerVideoView playerView = getVideoView();
        if (playerView != null) {
            playerView.stopPlayer(isStopKeep);
            PlayRelateUtils.recordPlayEndForDisplayMode(ResourceUtils.getContext(), playerView.getVideoInfo());
        }
        DeviceAbility.CONTROL.setMEMCSwitch(false);
    }
    /**
     * 显示progressdailog
     */
    private void showProgressDialog() {
        // Needs an Activity context. Cancelling the dialog resets the pending target through
        // resetTargetPlayInfo, the same call the load callbacks make when they finish.
        if (mManager != null && mManager.getContext() instanceof Activity) {
            VideoDetailDataManager detailDataManager = mPlayingContext.getVideoDetailDataManager();
            ProgressDialogUtil.showCancelableDialog((Activity) mManager.getContext(),
                    ResourceUtils.getString(R.string.pub_imp_loading_episode), dialog -> {
                        detailDataManager.resetTargetPlayInfo();
                    });
        }
    }

    /**
     * 取消progressdailog
     */
    @Override
    public void dismissProgressDialog(String toastMessage) {
        // Exposed through IVoiceService. A null or empty message dismisses silently; otherwise the
        // message is also shown as a toast.
        if (mManager != null && mManager.getContext() instanceof Activity) {
            ProgressDialogUtil.dismissDialog((Activity) mManager.getContext());
        }
        if (!TextUtils.isEmpty(toastMessage)) {
            showToast(toastMessage);
        }
    }

    /**
     * Null when there is no video view.
     */
    private BasePlayInfo getVideoInfo() {
        if (getVideoView() != null) {
            return getVideoView().getVideoInfo();
        }
        return null;
    }

    @Override
    public boolean respondOpenAction(VoiceMessage msg, Handler handler) {
        //需要收到的命令 -- 打开
        if (mPlayerView != null) {
            // Open, return, purchase, invalid-episode, direction, confirm, menu, voice-setting,
            // screen-keyword and song commands are delegated to the container. Each returns false
            // when the container is absent.
            return mPlayerView.respondOpenAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondReturnAction(VoiceMessage msg, Handler handler) {
        //需要收到的命令 -- 返回
        if (mPlayerView != null) {
            return mPlayerView.respondReturnAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondPurchaseAction(VoiceMessage msg, Handler handler) {
        //需要收到的命令 -- 购买
        if (mPlayerView != null) {
            return mPlayerView.respondPurchaseAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondInvalidEpisodeAction(VoiceMessage msg, Handler handler) {
        //需要收到的命令 -- 无效集数
        if (mPlayerView != null) {
            return mPlayerView.respondInvalidEpisodeAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondLeftAction(VoiceMessage msg, Handler handler) {
        //需要收到的命令 -- 向左
        if (mPlayerView != null) {
            return mPlayerView.respondLeftAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondRightAction(VoiceMessage msg, Handler handler) {
        //需要收到的命令 -- 向右
        if (mPlayerView != null) {
            return mPlayerView.respondRightAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondConfirmAction(VoiceMessage msg, Handler handler) {
        //需要收到的命令 -- 确定
        if (mPlayerView != null) {
            return mPlayerView.respondConfirmAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondMenuAction(VoiceMessage msg, Handler handler) {
        //需要收到的命令 -- 菜单
        if (mPlayerView != null) {
            return mPlayerView.respondMenuAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondVoiceSettingAction(VoiceMessage msg, Handler handler) {
        //需要收到的命令 -- 语音设置
        if (mPlayerView != null) {
            return mPlayerView.respondVoiceSettingAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondScreenKeyword(VoiceMessage msg, Handler handler) {
        //需要收到的命令 -- 屏幕keyword调用
        if (mPlayerView != null) {
            return mPlayerView.respondScreenKeyword(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondNextSongAction(VoiceMessage msg, Handler handler) {
        //需要收到的命令 -- 下一首
        if (mPlayerView != null) {
            return mPlayerView.respondNextSongAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondLastSongAction(VoiceMessage msg, Handler handler) {
        //需要收到的命令 -- 上一首
        if (mPlayerView != null) {
            return mPlayerView.respondLastSongAction(msg, handler);
        }
        return false;
    }

    @Override
    public VoiceAction.IRespondAction getVoiceAction() {
        // The component acts as its own responder.
        return this;
    }

    @Override
    public List<String> getVoiceEventKeyList() {
        // Starts from the container's keys, or a new list if it returns null, then adds this
        // class's fixed commands and the playing context's keys. Returns null without a container.
        if (mPlayerView != null) {
            List<String> list = mPlayerView.getVoiceEventKeyList();
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(CMD1);
            list.add(CMD2);
            list.add(CMD3);
            list.add(CMD4);
            list.add(CMD5);
            list.add(CMD6);
            list.add(CMD7);
            list.add(CMD7_1);
            list.add(CMD8);
            list.add(CMD9);
            if (mPlayingContext != null) {
                List<String> voiceKeyList = mPlayingContext.getVoiceEventKeyList();
                if (voiceKeyList != null && !voiceKeyList.isEmpty()) {
                    list.addAll(voiceKeyList);
                }
            }

            return list;
        }
        return null;
    }

    @Override
    public String getVoiceEventKey() {
        if (mPlayerView != null) {
            // Delegated; null without the container.
            return mPlayerView.getVoiceEventKey();
        }
        return null;
    }

    @Override
    public boolean isCarouselViewFullScreenNotActivity() {
        if (mPlayerView != null) {
            return mPlayerView.isCarouselViewFullScreenNotActivity();
        }
        return false;
    }

    private void reportBackRecord(String voiceContent) {
        // Sends the exit/back keyword through two reporting channels with vplaytype 5. Ids go
        // through LogStringUtils.getDefaultStr in the first report and are passed as they are to
        // report_207004.
        String mediaId = "";
        String videoId = "";
        BasePlayInfo basePlayInfo = getVideoInfo();
        if (basePlayInfo != null) {
            mediaId = basePlayInfo.getProgramId();
            videoId = basePlayInfo.getEpisodeId();
        }
        LogReporter.getInstance().report(new VoicePlaybackControlLogInfo.Builder()
                .productcode("1")
                .mediaid(LogStringUtils.getDefaultStr(mediaId))
                .videoid(LogStringUtils.getDefaultStr(videoId))
                .vwords(voiceContent)
                .vtype(3)
                .vplaytype(5)
                .extra("-1")
                .userpkg("-1")
                .component("publicbusiness")
                .build());
        LogReportManager.getInstance().report_207004(Product.VOD, mediaId, videoId, voiceContent, "3", "5", "");
    }


    @Override
    public boolean respondVoiceEventAction(VoiceMessage msg, Handler handler) {
        // Applies pre-checks in a fixed order before the command chain: exit/back/list words, the
        // "101" resolution case, null and non-full-screen collect checks, and finally the isIMax
        // case. The first check that matches ends handling, so the order decides which outcome
        // wins when a keyword fits several.
        LogUtil.i(TAG, "respondVoiceEventAction msg=", msg, ",isFullScreen=", isFullScreenStatus());
        String keyword = msg.getmKeyword();
        String action = msg.getmAction();
        if (dealNoFullScreenVoiceMsg(keyword)) {
            return true;
        }

        // When the current resolution is "101", resolution and picture commands (groups 2–6, 10,
        // 12, 13, 25, 27–37) are refused with a toast.
        if (dealIMaxSwitchStreamVoice(keyword)) {
            showToast(ResourceUtils.getString(R.string.pub_imp_not_support_switch_resolution));
            return true;
        }
        // A match here makes the whole call return false: null msg or handler, or
        // collect/uncollect (groups 23, 24) outside full screen.
        if (dealNotRespondVoice(msg, handler)) {
            return false;
        }

        AIPlayerVideoView playerVideoView = getVideoView();
        // Sampled once and passed down, so every branch of the chain sees the same value.
        boolean isNormalStatus = isNormalStatus();
        if (playerVideoView == null) {
            return false;
        }
        BasePlayInfo playInfo = getVideoView().getVideoInfo();
        // IMAX分级，不支持的功能，需要显示对应toast
        if (isIMaxResolutionAction(playInfo, keyword)) {
            showToast(ResourceUtils.getString(R.string.pub_imp_not_support_switch_resolution));
            return true;
        }
        // Cleared so the code left in mPlayType belongs to this event only.
        mPlayType = null;
        return determineVoiceAction(playInfo, isNormalStatus, keyword, action);
    }

    private boolean determineVoiceAction(
        BasePlayInfo playInfo, boolean isNormalStatus, String keyword, String action) {
        // Group 0 or the exact open-skip-intro phrase sets crop SKIP after entering full screen
        // and dismissing menus. A vendor rejected by checkCanSkip gets a toast and false. Other
        // keywords enter the respondVoiceEvent chain, where each method handles its groups and
        // passes the rest on.
        if (contain(PlayerConstant.getInstance().getCmdList()[0], keyword) || TextUtils.equals(
                "打开跳过片头片尾", keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            if (!checkCanSkip()) {
                showToast(ResourceUtils.getString(R.string.pub_imp_no_play_crop));
                return false;
            }

            changePlayCrop(Config.PlayCrop.SKIP);
            mPlayType = "3";
            reportVoiceLog("");
            return true;
        } else {
            return respondVoiceEvent1(playInfo, isNormalStatus, keyword, action);
        }
    }

    private void reportVoiceLog(String words) {
        // Reports only when video info exists, using the next-episode word, vplaytype 6 and the
        // given extra.
        if (getVideoView() != null && getVideoView().getVideoInfo() != null) {
            report207004V2(words, WORD_NEXT_VIDEO, TYPE_VOICE, 6);
        }
    }

    /**
     * 是否IMax相关指令
     *
     * @param playInfo BasePlayInfo
     * @param keyword  指令
     */
    private boolean isIMaxResolutionAction(BasePlayInfo playInfo, String keyword) {
        // True only when playInfo.isIMax() and the keyword is in groups 2–6, 10, 12, 13, 25 or
        // 27–37; a null play info gives false.
        if (playInfo == null) {
            return false;
        }
        return (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[2], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance()
                .getCmdList()[3], keyword) || PlayerExtensionUtils.contain(
                PlayerConstant.getInstance().getCmdList()[4], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance()
                .getCmdList()[5], keyword) || PlayerExtensionUtils.contain(
                PlayerConstant.getInstance().getCmdList()[6], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance()
                .getCmdList()[10], keyword) || PlayerExtensionUtils.contain(
                PlayerConstant.getInstance().getCmdList()[12], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance()
                .getCmdList()[13], keyword) || PlayerExtensionUtils.contain(
                PlayerConstant.getInstance().getCmdList()[25], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance()
                .getCmdList()[27], keyword) || isImaxActionMore(keyword)) && playInfo
                .isIMax();
    }

    /**
     * 是否更多的IMax相关指令
     */
    private boolean isImaxActionMore(String keyword) {
        // Groups 28–37, split out of isIMaxResolutionAction.
        return PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[28], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[29], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[30], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[31], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[32], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[33], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[34], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[35], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[36], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[37], keyword);
    }

    private boolean dealIMaxSwitchStreamVoice(String keyword) {
        // Same group set as isIMaxResolutionAction, gated on the resolution string "101" rather
        // than the isIMax flag. It runs earlier, before the video view is checked.
        return isIMAXStream() && (
                PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[2], keyword)
                        || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[3],
                        keyword) || PlayerExtensionUtils.contain(PlayerConstant.getInstance()
                        .getCmdList()[4], keyword)
                        || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[5],
                        keyword) || PlayerExtensionUtils.contain(PlayerConstant.getInstance()
                        .getCmdList()[6], keyword)
                        || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[10],
                        keyword) || PlayerExtensionUtils.contain(PlayerConstant.getInstance()
                        .getCmdList()[12], keyword)
                        || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[13],
                        keyword) || PlayerExtensionUtils.contain(PlayerConstant.getInstance()
                        .getCmdList()[25], keyword)
                        || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[27],
                        keyword) || PlayerExtensionUtils.contain(PlayerConstant.getInstance()
                        .getCmdList()[28], keyword)
                        || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[29],
                        keyword) || PlayerExtensionUtils.contain(PlayerConstant.getInstance()
                        .getCmdList()[30], keyword) || isSwitchStreamCmd(keyword));
    }

    private boolean isSwitchStreamCmd(String keyword) {
        // Groups 31–37, split out of dealIMaxSwitchStreamVoice.
        return PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[31], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[32], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[33], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[34], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[35], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[36], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[37], keyword);
    }

    /**
     * 非全屏时不响应收藏相关指令；消息或handler为空时也不响应
     */
    private boolean dealNotRespondVoice(VoiceMessage msg, Handler handler) {
        if (handler == null || msg == null) {
            // Returning true here makes respondVoiceEventAction report the command as not handled.
            return true;
        }
        return !isFullScreenStatus() && (
                AIVideoUtils.contain(PlayerConstant.getInstance().getCmdList()[23], msg.getmKeyword())
                        || AIVideoUtils.contain(PlayerConstant.getInstance().getCmdList()[24],
                        msg.getmKeyword()));
    }

    /**
     * 是否能跳过片头片尾
     */
    private boolean checkCanSkip() {
        // Skip-intro control is allowed only for the three listed vendor ids; any other id,
        // including null, returns false.
        String vendorId = mPlayingContext.getVideoDetailDataManager().getVenderId();
        return "1002".equals(vendorId) || "1011".equals(
                vendorId) || "1007".equals(vendorId);
    }

    private boolean respondVoiceEvent1(BasePlayInfo playInfo, boolean isNormalStatus, String keyword,
        String action) {
        // Group 1 or the exact close phrase sets crop NOT_SKIP, under the same vendor check as
        // opening. Groups 2 and 3 request resolution codes "41" and "31". Those resolution
        // branches enter full screen first, but return false before any switch when the player is
        // not in normal status.
        if (contain(PlayerConstant.getInstance().getCmdList()[1], keyword) || TextUtils.equals(
                "关闭跳过片头片尾", keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            if (!checkCanSkip()) {
                showToast(ResourceUtils.getString(R.string.pub_imp_no_play_crop));
                return false;
            }

            changePlayCrop(Config.PlayCrop.NOT_SKIP);
            mPlayType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[2], keyword)) {
            changeToFullScreenSize();
            if (!isNormalStatus) {
                return false;
            }

            hideMenuView();

            execVoiceChangeResolution(playInfo, "41");
            mPlayType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[3], keyword)) {
            changeToFullScreenSize();
            if (!isNormalStatus) {
                return false;
            }
            hideMenuView();

            execVoiceChangeResolution(playInfo, "31");
            mPlayType = "8";
        } else {
            return respondVoiceEvent2(playInfo, isNormalStatus, keyword, action);
        }

        // Reached by each branch above that did not return early; mPlayType then holds that
        // branch's code.
        return true;
    }

    private boolean respondVoiceEvent2(BasePlayInfo playInfo, boolean isNormalStatus, String keyword,
        String action) {
        // Groups 4 and 5 request "21" and "11". Group 6 prefers "81" and falls back to "51". Group
        // 7 sets display size FIT. Group 8 enters full screen and returns false if already there.
        // Groups 9 and 10 open bottom pages 114 and 108.
        if (contain(PlayerConstant.getInstance().getCmdList()[4], keyword)) {
            changeToFullScreenSize();
            if (!isNormalStatus) {
                return false;
            }
            hideMenuView();

            execVoiceChangeResolution(playInfo, "21");
            mPlayType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[5], keyword)) {
            changeToFullScreenSize();
            if (!isNormalStatus) {
                return false;
            }

            hideMenuView();

            execVoiceChangeResolution(playInfo, "11");
            mPlayType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[6], keyword)) {
            changeToFullScreenSize();
            if (!isNormalStatus) {
                return false;
            }

            hideMenuView();

            // Example: without an "81" stream the request becomes "51", which
            // execVoiceChangeResolution still checks for availability.
            if (playInfo.hasStreamUrl("81")) {
                execVoiceChangeResolution(playInfo, "81");
            } else {
                execVoiceChangeResolution(playInfo, "51");
            }
            mPlayType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[7], keyword)) {
            changeToFullScreenSize();
            hideMenuView();

            changeDisplaySize(Config.DisplaySize.FIT);
            mPlayType = "9";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[8], keyword)) {
            if (isFullScreenStatus()) {
                return false;
            }

            mPlayType = "9";
            if (mPlayingContext != null) {
                mPlayingContext.intoFullScreen(false);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[9], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            showScreenBottomView(114);
            mPlayType = "9";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[10], keyword)) {
            changeToFullScreenSize();
            showScreenBottomView(108);
            mPlayType = "8";
        } else {
            return respondVoiceEvent3(playInfo, isNormalStatus, keyword, action);
        }
        return true;
    }

    private boolean respondVoiceEvent3(BasePlayInfo playInfo, boolean isNormalStatus, String keyword,
        String action) {
        // Group 11 opens the skip page only in normal status. Groups 12 and 13 step the resolution
        // down or up by one entry through getNextResolution, with the min or max tip when no step
        // is possible. Group 14 opens page 994 in normal status.
        if (contain(PlayerConstant.getInstance().getCmdList()[11], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showScreenBottomView(116, StatusManager.PlaySetMoreStatus.SKIP);// 跳过片头片尾
            }
            mPlayType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[12], keyword)) {
            changeToFullScreenSize();
            if (!isNormalStatus) {
                return false;
            }

            if (playInfo == null) {
                return false;
            }

            String resolution = playInfo.getResolution();
            // Descending order for stepping down. Example: from "41" the candidate is "31"; from
            // "11", the last entry, there is none and the min tip is shown.
            String[] originDefinitionAry = {"111", "71", "91", "81", "61", "51", "41", "31", "21", "11"};
            String definition = getNextResolution(playInfo, originDefinitionAry, resolution);

            if (TextUtils.isEmpty(definition)) {
                showToast(ResourceUtils.getString(R.string.pub_imp_min_resolution_tip));
                return false;
            }

            hideMenuView();

            execVoiceChangeResolution(playInfo, definition);
            mPlayType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[13], keyword)) {
            changeToFullScreenSize();
            if (!isNormalStatus) {
                return false;
            }

            if (playInfo == null) {
                return false;
            }

            String resolution1 = playInfo.getResolution();
            // Ascending order for stepping up, and "91" is last. A current resolution absent from
            // this list, such as "71" or "111", finds no match and also gets the max tip.
            String[] originDefinitionAry1 = {"11", "21", "31", "41", "51", "61", "81", "91"};
            String definition1 = getNextResolution(playInfo, originDefinitionAry1, resolution1);

            if (TextUtils.isEmpty(definition1)) {
                showToast(ResourceUtils.getString(R.string.pub_imp_max_resolution_tip));
                return false;
            }

            hideMenuView();

            execVoiceChangeResolution(playInfo, definition1);
            mPlayType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[14], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showScreenBottomView(994);
            }
        } else {
            return respondVoiceEvent4(playInfo, isNormalStatus, keyword, action);
        }
        return true;
    }

    private boolean respondVoiceEvent4(BasePlayInfo playInfo, boolean isNormalStatus, String keyword,
        String action) {
        // Groups 17 and 22 open bottom pages 110 and 116. Groups 23 and 24 collect or uncollect,
        // with a toast when already in that state. Group 26 clears the cast filter. Group 25
        // without the open action, and groups 27 or 28, go through dealDolby.
        if (contain(PlayerConstant.getInstance().getCmdList()[17], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showScreenBottomView(110);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[22], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showScreenBottomView(116);// 跳过片头片尾
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[23], keyword)) {
            if (getFavoriteStatus()) {
                showToast(ResourceUtils.getString(R.string.pub_imp_collected));
            } else {
                updateCollectStatus(true);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[24], keyword)) {
            if (!getFavoriteStatus()) {
                showToast(ResourceUtils.getString(R.string.pub_imp_uncollected));
            } else {
                updateCollectStatus(false);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[26], keyword)) {
            handleSeeAll();
        } else if (!TextUtils.equals(action, ACTION_OPEN) && contain(
                PlayerConstant.getInstance().getCmdList()[25], keyword)) {
            dealDolby(playInfo, isNormalStatus);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[27], keyword)
                || contain(PlayerConstant.getInstance().getCmdList()[28], keyword)) {
            dealDolby(playInfo, isNormalStatus);
        } else {
            return respondVoiceEvent5(playInfo, isNormalStatus, keyword, action);
        }
        return true;
    }


    /**
     * 杜比
     */
    private void dealDolby(BasePlayInfo playInfo, boolean isNormalStatus) {
        // Enters full screen and dismisses menus before the status check, so a player not in
        // normal status still changes screen mode but nothing else. With vendor "1011" and a "71"
        // stream it switches to that stream; otherwise it opens bottom page 993.
        changeToFullScreenSize();
        hideMenuView();
        if (!isNormalStatus) {
            return;
        }
        if (hasTencentDolbyStream()) { //腾讯且杜比播放
            execVoiceChangeResolution(playInfo, "71");
        } else {
            showScreenBottomView(993);// 杜比
        }
    }

    private boolean respondVoiceEvent5(BasePlayInfo playInfo, boolean isNormalStatus, String keyword,
        String action) {
        // Group 29 requests "61". Group 30 opens the picture mode only when
        // getSupportDolbyPicType() is 2, and returns false otherwise.
        if (contain(PlayerConstant.getInstance().getCmdList()[29], keyword)) {
            changeToFullScreenSize();
            if (!isNormalStatus) {
                return false;
            }
            hideMenuView();
            execVoiceChangeResolution(playInfo, "61");
            mPlayType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[30], keyword)) { // 打开超高清HDR
            if (getSupportDolbyPicType() != 2) {
                return false;
            }
            changeToHDRType(true,
                    ResourceUtils.getString(R.string.pub_imp_resolution_pic_dolby_HDR), 2);
        } else {
            return respondVoiceEvent5_1(playInfo, isNormalStatus, keyword, action);
        }
        return true;
    }

    private boolean respondVoiceEvent5_1(BasePlayInfo playInfo, boolean isNormalStatus,
        String keyword, String action) {
        // Group 31 needs picture type 3. Group 32, or group 25 with the open action, switches to
        // "71" in the vendor-stream case or to picture type 1. Group 33 turns the audio mode on
        // when supported, and the exact CMD8 phrase goes to dealDolbyAtoms.
        if (contain(PlayerConstant.getInstance().getCmdList()[31], keyword)) { //打开超高清HDR10
            if (getSupportDolbyPicType() != 3) {
                return false;
            }
            changeToHDRType(true,
                    ResourceUtils.getString(R.string.pub_imp_resolution_pic_dolby_SDR), 3);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[32], keyword) ||
                TextUtils.equals(action, ACTION_OPEN) &&
                        contain(PlayerConstant.getInstance().getCmdList()[25], keyword)) { // 打开欢悦蓝光
            if (hasTencentDolbyStream()) { // 腾讯且杜比播放
                execVoiceChangeResolution(playInfo, "71");
            } else if (getSupportDolbyPicType() == 1) {
                changeToHDRType(true,
                        ResourceUtils.getString(R.string.pub_imp_resolution_pic_dolby_version), 1);
            } else {
                return false;
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[33], keyword)) {
            if (!isSupportDolbyAudio()) {
                return false;
            }
            changeToDolbyAudio(true);
        } else if (TextUtils.equals(keyword, "打开杜比全景声")) { // 打开杜比全景声
            return  dealDolbyAtoms();
        } else {
            return respondVoiceEvent6(playInfo, isNormalStatus, keyword);
        }
        return true;
    }

    private boolean dealDolbyAtoms() {
        // Shares changeToDolbyAudio(true) with group 33; only the support check differs.
        if (!isSupportDolbyAtoms()) {
            return false;
        }
        changeToDolbyAudio(true);
        return true;
    }

    private boolean respondVoiceEvent6(BasePlayInfo playInfo, boolean isNormalStatus, String keyword) {
        // Close counterparts: groups 34, 35 and 36 turn the picture mode off when the supported
        // type is 2, 3 or 1 respectively, passing 0. Group 37 and the exact CMD9 phrase turn audio
        // off under their own support checks.
        if (contain(PlayerConstant.getInstance().getCmdList()[34], keyword)) { //关闭超高清HDR
            if (getSupportDolbyPicType() != 2) {
                return false;
            }
            changeToHDRType(false,
                    ResourceUtils.getString(R.string.pub_imp_resolution_pic_dolby_HDR), 0);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[35], keyword)) { //关闭超高清HDR10
            if (getSupportDolbyPicType() != 3) {
                return false;
            }
            changeToHDRType(false,
                    ResourceUtils.getString(R.string.pub_imp_resolution_pic_dolby_SDR), 0);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[36], keyword)) { //关闭欢悦蓝光
            if (getSupportDolbyPicType() != 1) {
                return false;
            }
            changeToHDRType(false,
                    ResourceUtils.getString(R.string.pub_imp_resolution_pic_dolby_version), 0);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[37], keyword)) {
            if (!isSupportDolbyAudio()) {
                return false;
            }
            changeToDolbyAudio(false);
        } else if (TextUtils.equals(keyword, "关闭杜比全景声")) {
            if (!isSupportDolbyAtoms()) {
                return false;
            }
            changeToDolbyAudio(false);
        } else {
            return respondVoiceEvent7(playInfo, isNormalStatus, keyword);
        }
        return true;
    }

    private boolean respondVoiceEvent7(BasePlayInfo playInfo, boolean isNormalStatus, String keyword) {
        // Groups 40 and 42 open pages 991 and 992, and groups 44, 46 and 47 request "91", "111"
        // and "121". The two stop-speed phrases reset speed to SPEED_1 on mPlayerContainer.
        // Anything left is tried as the exit-full-screen command, the end of the chain.
        if (contain(PlayerConstant.getInstance().getCmdList()[40], keyword)) {
            changeToFullScreenSize();
            hideMenuView();

            if (isNormalStatus) {
                showScreenBottomView(991);// 综艺更多
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[42], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showScreenBottomView(992);// 戏剧更多
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[44], keyword)) {
            return handleChangeResolution(playInfo, isNormalStatus, "91");
        } else if (contain(PlayerConstant.getInstance().getCmdList()[46], keyword)) {
            return handleChangeResolution(playInfo, isNormalStatus, "111");
        } else if (contain(PlayerConstant.getInstance().getCmdList()[47], keyword)) {
            return handleChangeResolution(playInfo, isNormalStatus, "121");
        } else if (TextUtils.equals("关闭倍速播放", keyword) || TextUtils.equals("停止倍速播放", keyword)) {
            LogUtil.d(TAG, "close speed play");
            if (mPlayerContainer != null) {
                mPlayerContainer.menuItemSpeedClick(SPEED_1);
            }
        } else {
            return handleVoiceQuitFullScreen(keyword);
        }
        return true;
    }

    private boolean dealNoFullScreenVoiceMsg(String keyword) {
        // Runs before any full-screen check. Exit/back reports, then asks the playing context to
        // quit or go back; without a context it returns false and the flow continues. The three
        // list phrases leave full screen.
        if (CMD1.equals(keyword) || CMD2.equals(keyword)) {
            reportBackRecord(keyword);
            if (mPlayingContext != null) {
                mPlayingContext.voiceQuitOrBack();
                return true;
            }
        } else if (TextUtils.equals(CMD3, keyword) || TextUtils.equals(CMD4, keyword)
                || TextUtils.equals("短剧列表", keyword)) {
            mPlayingContext.outFullScreen();
            return true;
        }
        return false;
    }

    private void changeToHDRType(boolean open, String type, int supportDolbyPicType) {
        // Records function 993, then forwards to the picture service. Every close call passes 0 as
        // supportDolbyPicType.
        recordUseFunction(993);
        IDetailDolbyResolutionService detailDolbyResolutionService =
            getComponentService(IDetailDolbyResolutionService.class);
        if (detailDolbyResolutionService != null) {
            detailDolbyResolutionService.changeToDolbyPic(open, type, supportDolbyPicType);
        }
    }

    private void changeToDolbyAudio(boolean open) {
        // Records function 993 like changeToHDRType; without the service only the record happens.
        recordUseFunction(993);
        IDetailDolbyResolutionService detailDolbyResolutionService =
            getComponentService(IDetailDolbyResolutionService.class);
        if (detailDolbyResolutionService != null) {
            detailDolbyResolutionService.changeToDolbyAudio(open);
        }
    }

    /**
     * 响应语音切换分辨率
     */
    private boolean handleChangeResolution(BasePlayInfo playInfo, boolean isNormalStatus,
        String resolution) {
        // Shared body for groups 44, 46 and 47: enter full screen, return false when not in normal
        // status, then dismiss menus and request the resolution with play type "8".
        changeToFullScreenSize();
        if (!isNormalStatus) {
            return false;
        }
        hideMenuView();

        execVoiceChangeResolution(playInfo, resolution);
        mPlayType = "8";
        return true;
    }

    private boolean isSupportDolbyAudio() {
        // False when the view or its play info is missing; isSupportDolbyAtoms follows the same
        // rule.
        if (getVideoView() != null && getVideoView().getPlayInfo() != null) {
            return getVideoView().getPlayInfo().isSupportDolbyAudio();
        }
        return false;
    }

    private boolean isSupportDolbyAtoms() {
        if (getVideoView() != null && getVideoView().getPlayInfo() != null) {
            return getVideoView().getPlayInfo().isSupportDolbyAtoms();
        }
        return false;
    }

    /**
     * 0 means there is no picture-mode info. Callers compare the result with 1, 2 or 3 to pick the
     * matching mode.
     */
    private int getSupportDolbyPicType() {
        if (getVideoView() != null && getVideoView().getPlayInfo() != null) {
            SpecialStreamInfo dolbyPicInfo = getVideoView().getPlayInfo().getDolbyPicInfo();
            if (dolbyPicInfo != null) {
                return dolbyPicInfo.getHdrType();
            }
        }
        return 0;
    }

    //腾讯，杜比视听
    private boolean hasTencentDolbyStream() {
        // Requires video info, vendor id "1011" and a "71" entry among the streams.
        BasePlayInfo baseInfo = getVideoInfo();
        if (baseInfo == null) {
            return false;
        }
        String vendorId = mPlayingContext.getVideoDetailDataManager().getVenderId();
        return TextUtils.equals(vendorId, "1011") && ExtensionUtils.hasStreamUrl(
                baseInfo.getStreams(), "71");
    }

    private void handleSeeAll() {
        LogUtil.d(TAG, "handleSeeAll() enter");
        // Clears the cast filter with a synthetic "see_all" entry, but only when the video has
        // cast entries; otherwise it shows an unsupported-function toast.
        AIPlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView == null || playerVideoView.getVideoInfo() == null) {
            LogUtil.d(TAG, "handleSeeAll() voicePositionList length is 0 or video view is NULL, return false");
            return;
        }

        List<StarInfoPosition> starInfoPositions = playerVideoView.getVideoInfo().getStarInfoPositions();
        if (starInfoPositions == null || starInfoPositions.isEmpty()) {
            LogUtil.d(TAG, "handleSeeAll() starInfoPositions is empty, return false");
            showToast(ResourceUtils.getString(R.string.pub_imp_not_support_cur_function));
            return;
        }
        menuItemJustSeeHimClick(new StarInfoPosition("see_all", null, null));
    }

    private void updateCollectStatus(boolean isCollected) {
        // Without the menu service the status stays as it is.
        IDetailVideoMenuService menuService = getComponentService(IDetailVideoMenuService.class);
        if (menuService != null) {
            menuService.updateCollectStatus(isCollected);
        }
    }

    private void showScreenBottomView(int page, StatusManager.PlaySetMoreStatus status) {
        IDetailVideoMenuService menuService = getComponentService(IDetailVideoMenuService.class);
        if (menuService != null) {
            menuService.showScreenBottomView(true, page, status);
        }
    }

    private void showScreenBottomView(int page) {
        // The single-argument form passes a null status.
        showScreenBottomView(page, null);
    }

    private String getNextResolution(BasePlayInfo playInfo, String definitionAry[],
        String resolution) {
        // Finds the current resolution in the ordered array and returns the next entry only if the
        // play info has a stream for it; entries further along are not tried. Example: in the
        // ascending list starting from "41", "51" is returned if available, otherwise null.
        String definition = null;
        for (int i = 0; i < definitionAry.length; i++) {
            if (definitionAry[i].equals(resolution)) {
                if ((i + 1) >= definitionAry.length)// 越界
                {
                    break;
                }
                String canSwitchDefinition = definitionAry[i + 1];
                if (playInfo.hasStreamUrl(canSwitchDefinition)) {
                    definition = canSwitchDefinition;
                    break;
                }
            }
        }
        return definition;
    }

    private void changeDisplaySize(Config.DisplaySize displaySize) {
        if (mPlayerView != null) {
            mPlayerView.changeDisplaySize(displaySize);
        }
    }

    private void execVoiceChangeResolution(BasePlayInfo playInfo, String definition) {
        // A null play info does nothing. A missing stream opens bottom page 108 instead of
        // switching; otherwise function 108 is recorded and the resolution service is asked to
        // change.
        if (playInfo == null) {
            return;
        }
        if (!playInfo.hasStreamUrl(definition)) {
            hideMenuView();
            showScreenBottomView(108);
        } else {
            recordUseFunction(108);
            IDetailResolutionService detailResolutionService =
                getComponentService(IDetailResolutionService.class);
            if (detailResolutionService != null) {
                detailResolutionService.changeResolution(definition);
            }
        }
    }

    private void changePlayCrop(Config.PlayCrop playCrop) {
        if (mPlayerView != null) {
            mPlayerView.changePlayCrop(playCrop);
        }
    }

    private void hideMenuView() {
        IDetailVideoMenuService menuService = getComponentService(IDetailVideoMenuService.class);
        if (menuService != null) {
            menuService.dismissMenu();
        }
    }

    private void changeToFullScreenSize() {
        // Enters full screen only when not already there, so callers can invoke it
        // unconditionally.
        if (mPlayingContext == null) {
            return;
        }
        if (!isFullScreenStatus()) {
            mPlayingContext.intoFullScreen(false);
        }
    }

    /**
     * 语音退出全屏
     */
    private boolean handleVoiceQuitFullScreen(String keyword) {
        // Group 45 leaves full screen only when currently full screen. Outside full screen, or for
        // any other keyword, it returns false, which ends the chain unhandled.
        boolean isExitFull = contain(PlayerConstant.getInstance().getCmdList()[45], keyword);
        if (isExitFull) {
            if (isFullScreenStatus()) {
                if (mPlayingContext != null) {
                    mPlayingContext.outFullScreen();
                }
                return true;
            }
        }
        return false;
    }

    private boolean isNormalStatus() {
        AIPlayerVideoView player = getVideoView();
        // Normal means the first frame has started, no ad is playing and the status is neither
        // UNKOWN nor IDLE; a missing view counts as not normal.
        return player != null && player.isFirstFrameStarted() && !player.isAdPlaying()
                && player.getStatus() != StatusManager.Status.UNKOWN
                && player.getStatus() != StatusManager.Status.IDLE;
    }

    /**
     * Use for judge command
     *
     * @param cmdList array of command
     * @param keyWord voice keyword
     * @return is the command equal to keyword
     */
    private boolean contain(String[] cmdList, String keyWord) {
        // Exact, case-sensitive equality with each entry; a null keyword matches nothing.
        boolean isRet = false;
        for (String cmd : cmdList) {
            if (cmd.equals(keyWord)) {
                isRet = true;
                break;
            }
        }
        return isRet;
    }

    private void showToast(String tip) {
        JuToast.showToast(getContext(), tip, 1);
    }

    private void doSeek(int pos) {
        // A missing seek-bar service and a false from onVoiceSeekTo both lead to the same toast.
        IDetailSeekBarService service = getComponentService(IDetailSeekBarService.class);
        if (service == null || !service.onVoiceSeekTo(pos)) {
            // seek接口调用失败，语音提示
            showToast(ResourceUtils.getString(R.string.pub_imp_not_support_current_scene));
        }
    }

    private boolean isIMAXStream() {
        // Compares only the resolution string with "101"; isIMaxResolutionAction uses the play
        // info's isIMax flag instead.
        BasePlayInfo playInfo = getVideoInfo();
        if (playInfo != null) {
            return TextUtils.equals(playInfo.getResolution(), "101");
        }
        return false;
    }

    /**
     * 语音播控埋点上报
     *
     * @param extra    vextra
     * @param vWords   vwords
     * @param type     vtype
     * @param playType vplaytype
     */
    private void report207004V2(String extra, String vWords, int type, int playType) {
        // Does nothing without video info. It is the only report builder in this class that sets
        // the addition field from PlayerLogUtils.
        if (getVideoView() == null || getVideoView().getVideoInfo() == null) {
            return;
        }
        BasePlayInfo videoInfo = getVideoView().getVideoInfo();
        String programId = videoInfo.getProgramId();
        String videoId = videoInfo.getEpisodeId();
        VoicePlaybackControlLogInfo.Builder builder = new VoicePlaybackControlLogInfo.Builder();
        builder.productcode("1")
                .addition(PlayerLogUtils.getLogAddition())
                .mediaid(LogStringUtils.getDefaultStr(programId))
                .videoid(LogStringUtils.getDefaultStr(videoId))
                .vwords(vWords)
        .vtype(type) //语音播控
        .vplaytype(playType)
        .extra(String.valueOf(extra))
        .userpkg("-1")
        .component("publicbusiness");
        LogReporter.getInstance().report(builder.build());
    }

}
