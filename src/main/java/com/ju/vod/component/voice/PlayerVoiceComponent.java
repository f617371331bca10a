/*
 * Turns voice-assistant commands into actions on the video detail player: seeking, switching
 * episodes, changing speed and resolution, picture and audio modes, favourites, screen size and
 * exiting. In onCreateView the component takes the player view and playing context and registers
 * itself as the IVoiceService; onStart then supplies the main handler and the data and series
 * managers. Responders that need those return false or do nothing until onStart has run. Commands
 * arrive either through the VoiceAction.IRespondAction callbacks or through a broadcast receiver
 * whose callbacks build VoiceMessage objects and call the same responders. Keyword commands go
 * through respondVoiceEventAction and then a chain from respondVoiceEvent2 to respondVoiceEvent7,
 * which share mPlayType for the final report.
 */
package com.ju.vod.component.voice;

import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.datareportV2.api.IReportApi;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceParamBean;
import com.ju.loginfo.juui_unifiedapp.VoicePlaybackControlLogInfo;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.voice.VoicePlayActionUtils;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.PlayerConstant;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.component.resolution.IDolbyResolutionService;
import com.ju.vod.component.resolution.IPlayerResolutionService;
import com.ju.vod.component.seekbar.ISeekBarService;
import com.ju.vod.component.seekbar.RecFunctionManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.videodetail.PlayerBasicUtil;
import com.ju.vod.main.utils.AiotVoiceReceiver;
import com.ju.vod.main.utils.AiotVoiceUtils;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IBottomDialogService;
import com.ju.vod.service.IDetailDataService;
import com.ju.vod.service.IVoiceService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.view.IViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Serves both as the voice service registered with DetailServiceManager and as the responder
 * returned by getVoiceAction. A true result means the command was claimed. Several responders
 * return true as soon as their work is posted to the handler, so a toast shown later by that work
 * does not change the result; false leaves the command to another responder.
 */
public class PlayerVoiceComponent extends VideoDetailBaseComponent implements VoiceAction.IRespondAction,
        IVoiceService {

    public static final String TAG = "PlayerVoiceComponent";

    /**
     * Taken from the playing context in onStart and null before that. While it is null the episode
     * and play responders log and stop, and changeToFullScreenSize does nothing.
     */
    private VideoDetailDataManager mDataManager;

    /**
     * Plays or loads episodes and also comes from onStart; playSelectVideo and dealPlayAndReport
     * do nothing while it is null.
     */
    private VideoSeriesManager mSeriesManager;

    /**
     * Player container taken from the view manager in onCreateView. Many responders just forward
     * to it and return false when it is null.
     */
    private VodDetailVideoFrameContainer mPlayerView;

    /**
     * Used for the full-screen and medium-screen switches and as the source of both managers.
     */
    private IVideoDetailContext mPlayingContext;

    /**
     * Registered in onCreateView and unregistered in onDestroy. The field is not cleared
     * afterwards, so a later unregister call reaches the platform again.
     */
    private AiotVoiceReceiver mAiotVoiceReceiver;

    /**
     * Play-type code for the keyword report. respondVoiceEventActionExtracted resets it to null,
     * and whichever branch of the respondVoiceEvent chain takes the keyword sets it; branches that
     * do not set it report a null type.
     */
    private String mPlayType;

    /**
     * Report codes that go through VodLogReportUtils.strToInt into vtype and vplaytype. Relative
     * seeks use PLAYTYPE_FORWARD_BACK and absolute seeks use PLAYTYPE_FORWARD_BACK_POSITION.
     */
    private static final String TYPE_VOICE = "3";
    private static final String PLAYTYPE_FORWARD_BACK = "2";
    private static final String PLAYTYPE_FORWARD_BACK_POSITION = "7";
    private static final int SPEED_1 = 100;           //声控需要倍速转成100基数

    /**
     * Main handler taken from the component manager in onStart. The broadcast callbacks pass this
     * field along, so before onStart they pass null and the forward and backward responders return
     * false.
     */
    private Handler mHandler;

    /**
     * Bridges broadcast commands to the regular responders, using messages built by AiotVoiceUtils
     * so that the same checks and reports apply as for assistant callbacks.
     */
    private AiotVoiceReceiver.IAiotVoiceEvent mAiotVoiceEvent = new AiotVoiceReceiver.IAiotVoiceEvent() {

        @Override
        public void play() {
            LogUtil.i(TAG, "mAiotVoiceEvent play()");
            respondPLayAction(AiotVoiceUtils.getPalyVoiceMessage(), mHandler);
        }

        @Override
        public void pause() {
            LogUtil.i(TAG, "mAiotVoiceEvent pause()");
            respondPauseAction(AiotVoiceUtils.getPauseVoiceMessage(), mHandler);
        }

        @Override
        public void fastback(int offset) {
            LogUtil.i(TAG, "mAiotVoiceEvent fastback() offset = ", offset);
            respondBackwardAction(AiotVoiceUtils.getRewindVoiceMessage(offset), mHandler);
        }

        @Override
        public void fastforward(int offset) {
            LogUtil.i(TAG, "mAiotVoiceEvent fastforward() offset = ", offset);
            respondForwardAction(AiotVoiceUtils.getForwardVoiceMessage(offset), mHandler);
        }

        @Override
        public void speed(float offset) {
            // Skips the handler and the message object: the float is turned into text and parsed
            // again, so 1.5 becomes "1.5" and then a UI speed of 150.
            handleVoiceSpeedPlay(String.valueOf(offset));
        }
    };

    @Override
    public void onCreateView(ComponentManager cm) {
        super.onCreateView(cm);

        IViewManager _viewManager = cm.getViewManager();
        if (_viewManager != null) {
            mPlayerView = _viewManager.getPlayerView();
        }

        if (cm != null) {
            mPlayingContext = cm.getVideoDetailContext();
        }

        DetailServiceManager _detailServiceManager = getServiceManager();
        if (_detailServiceManager != null) {
            _detailServiceManager.registerService(IVoiceService.class, this);
        }

        registerAiotVoiceReceiver();
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo info) {
        super.beforeVideoPlay(info);
        LogUtil.d(TAG, "beforeVideoPlay");

        setVoiceWakeFree(info);
    }

    private void setVoiceWakeFree(BasePlayInfo info) {
        // The flag stays empty when the ability check fails. setDetailVoiceWakeFree is still
        // called, with an empty flag and the value bean built from the play info, response id and
        // title.
        String wakeFreeFlag = "";
        if (AbilityManager.getInstance().isFuncSuport(getActivity())) {
            wakeFreeFlag = "voice_wake_free_detail";
        }
        AbilityManager.getInstance().setDetailVoiceWakeFree("vodDetail", wakeFreeFlag, PlayerBasicUtil.getValueBean(info, getRespId(), getRespTitle()));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mManager != null) {
            mHandler = mManager.getMainHandler();
        }
        if (mPlayingContext != null) {
            mDataManager = mPlayingContext.getVideoDetailDataManager();
            mSeriesManager = mPlayingContext.getVideoSeriesManager();
        }
    }

    @Override
    public void onDestroy() {
        unRegisterAiotVoiceReceiver();

        DetailServiceManager _detailServiceManager = getServiceManager();
        if (_detailServiceManager != null) {
            _detailServiceManager.unregisterService(IVoiceService.class);
        }

        super.onDestroy();
    }

    @Override
    public boolean respondBackwardAction(VoiceMessage msg, Handler handler) {
        if (mPlayerView == null || mManager == null || !isFullScreen()) {
            return false;
        }

        if (handler == null || msg == null) {
            return false;
        }

        handler.post(() -> {

            PlayerVideoView _player = getVideoView();
            if (_player == null) {
                return;
            }

            if (_player.isAdPlaying()) {
                showToast(ResourceUtils.getString(R.string.vod_imp_playing_ad));
                return;
            }

            if (!mPlayerView.isNormalStatus()) {
                showToast(ResourceUtils.getString(R.string.vod_imp_not_support_current_scene));
                return;
            }

            int currentPosition = _player.getCurrentPosition();
            // The default step is 30 seconds, and a positive message time in seconds replaces it.
            // For example, at position 120000 ms with paraTime 10 the target is 110000 ms; with
            // paraTime 0 the target is 90000 ms.
            int _seekParam = 30 * 1000;

            if (msg.getmParaTime() > 0) {
                _seekParam = msg.getmParaTime() * 1000;
            }

            ISeekBarService _seekBarService = getSeekBarService();
            // A missing seek bar service and a refused seek both lead to the same toast. The
            // report below is sent in either case.
            boolean _isApplied = _seekBarService != null && _seekBarService.onVoiceSeekTo(currentPosition - _seekParam);
            if (!_isApplied) {
                showToast(ResourceUtils.getString(R.string.vod_imp_not_support_current_scene));
            }

            // Reported even when the seek was refused. The step goes out in seconds, so the
            // default 30000 ms appears as "30".
            report(_seekParam, "快退", TYPE_VOICE, PLAYTYPE_FORWARD_BACK);
        });

        return true;
    }

    private void showToast(String content) {
        // Every toast in this component goes through here with the same duration argument and the
        // application context from ResourceUtils.
        JuToast.showToast(ResourceUtils.getContext(), content, 3500);
    }

    /**
     * Each service lookup returns null when there is no service manager or the service is not
     * registered, so callers always check for null.
     */
    private ISeekBarService getSeekBarService() {
        DetailServiceManager _detailServiceManager = getServiceManager();
        if (_detailServiceManager != null) {
            return _detailServiceManager.getService(ISeekBarService.class);
        }
        return null;
    }

    private IBottomDialogService getBottomDialogService() {
        DetailServiceManager _detailServiceManager = getServiceManager();
        if (_detailServiceManager != null) {
            return _detailServiceManager.getService(IBottomDialogService.class);
        }
        return null;
    }

    private IDolbyResolutionService getDolbyResolution() {
        DetailServiceManager _detailServiceManager = getServiceManager();
        if (_detailServiceManager != null) {
            return _detailServiceManager.getService(IDolbyResolutionService.class);
        }
        return null;
    }

    /**
     * Sends the same voice-control event twice: once through LogReporter as a
     * VoicePlaybackControlLogInfo, and once through report_207004. seekParam is in milliseconds
     * and both reports carry it as whole seconds.
     */
    private void report(int seekParam, String word, String typeVoice, String playType) {
        // Nothing is reported without a video view and its video info, since the programme and
        // episode ids come from there.
        if (getVideoView() == null || getVideoView().getVideoInfo() == null) {
            return;
        }
        BasePlayInfo play = getVideoView().getVideoInfo();
        String programId = play.getProgramId();
        IReportApi api = LogReporter.getInstance();
        VoicePlaybackControlLogInfo.Builder builder;
        builder = new VoicePlaybackControlLogInfo.Builder()
                .productcode("1")
                .mediaid(LogStringUtils.getDefaultStr(programId))
                .videoid(LogStringUtils.getDefaultStr(play.getEpisodeId()))
                .vwords(word)
                .vtype(VodLogReportUtils.strToInt(typeVoice))
                .vplaytype(VodLogReportUtils.strToInt(playType));
        api.report(builder.extra(String.valueOf(seekParam / 1000)).userpkg("-1").component("vod").build());

        LogReportManager.getInstance()
                .report_207004(Product.VOD, programId, play.getEpisodeId(), word, typeVoice, playType, String.valueOf(seekParam / 1000));

    }

    @Override
    public boolean respondForwardAction(VoiceMessage msg, Handler handler) {
        if (mPlayerView == null || mManager == null || !isFullScreen()) {
            return false;
        }

        if (handler == null || msg == null) {
            return false;
        }

        handler.post(() -> {
            PlayerVideoView _player = getVideoView();
            if (_player == null) {
                return;
            }

            if (_player.isAdPlaying()) {
                showToast(ResourceUtils.getString(R.string.vod_imp_playing_ad));
                return;
            }

            if (!mPlayerView.isNormalStatus()) {
                showToast(ResourceUtils.getString(R.string.vod_imp_not_support_current_scene));
                return;
            }
            int currentPosition = _player.getCurrentPosition();
            int _seekParam = 30 * 1000;
            if (msg.getmParaTime() > 0) {
                _seekParam = msg.getmParaTime() * 1000;
            }

            ISeekBarService _seekBarService = getSeekBarService();
            // For example, at position 60000 ms with paraTime 15 the seek target is 75000 ms; with
            // no time given it is 90000 ms.
            boolean _isApplied = _seekBarService != null && _seekBarService.onVoiceSeekTo(currentPosition + _seekParam);

            if (!_isApplied) {
                showToast(ResourceUtils.getString(R.string.vod_imp_not_support_current_scene));
            }

            report(_seekParam, "快进", TYPE_VOICE, PLAYTYPE_FORWARD_BACK);
        });

        return true;
    }

    @Override
    public boolean respondSkipAction(VoiceMessage msg, Handler handler) {

        if (mPlayerView == null) {
            return false;
        }

        if (!isFullScreen()) {
            return false;
        }

        if (handler == null || msg == null) {
            return false;
        }

        // 仅处理无关键字且未指定集数（-2 为最后一集）的跳转
        int currentPosition = msg.getmEpisodeIndex();
        // Messages with a keyword, a positive episode index or the last-episode marker -2 are
        // declined here so that an episode request is not treated as a time jump.
        if (!TextUtils.isEmpty(msg.getmKeyword()) || currentPosition > 0 || currentPosition == -2) {
            return false;
        }

        PlayerVideoView _player = getVideoView();
        if (_player == null) {
            return false;
        }

        // Returns true after the toast so that the command counts as handled and is not passed to
        // another responder.
        if (!mPlayerView.isNormalStatus()) {
            showToast(ResourceUtils.getString(R.string.vod_imp_not_support_seek_scene));
            return true;
        }

        int duration = _player.getDuration();
        // paraTime is an absolute time in seconds, so 600 becomes 600000 ms. A target past the
        // duration sends a voice broadcast instead of seeking, and in that case nothing is
        // reported.
        int seekPos = msg.getmParaTime() * 1000;
        if (seekPos > duration) {
            PlayerExtensionUtils.sendVoiceBroadcast(getContext());
            return true;
        }

        ISeekBarService _seekBarService = getSeekBarService();
        boolean _isApplied = _seekBarService != null && _seekBarService.onVoiceSeekTo(seekPos);
        if (!_isApplied) {
            showToast(ResourceUtils.getString(R.string.vod_imp_not_support_current_scene));
        }

        // Reported with play type "7", and the extra field carries the target in seconds.
        report(seekPos, "跳转", TYPE_VOICE, PLAYTYPE_FORWARD_BACK_POSITION);
        return true;
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage msg, Handler handler) {
        boolean _fullScreen = isFullScreen();

        if (msg == null || !_fullScreen || TextUtils.isEmpty(msg.getmExtraParams())) {
            return false;
        }

        VoiceParamBean _bean = null;
        try {
            // A parse failure is only logged; the bean stays null and the method returns false
            // below.
            _bean = JsonUtil.parse(msg.getmExtraParams(), VoiceParamBean.class);
        } catch (Exception ex) {
            LogUtil.e(TAG, ex, "respondPlayOptionAction");
        }

        if (_bean == null || TextUtils.isEmpty(_bean.getSort())) {
            return false;
        }

        String _sort = _bean.getSort();
        String _offSet = _bean.getOffset();

        if (TextUtils.equals("speedplay", _sort)) {
            return handleVoiceSpeedPlay(_offSet);
        } else if (TextUtils.equals("focusscene", _sort)) {
            return handleVoiceJustWatchHim(_offSet);
        } else {
            return false;
        }
    }

    /**
     * Converts the spoken speed to the UI scale by multiplying by SPEED_1 and applies it only if
     * the video lists that exact value. Once the bottom dialog service is found, the method
     * returns true whether or not a speed matched.
     */
    private boolean handleVoiceSpeedPlay(String offset) {
        LogUtil.i(TAG, "handleVoiceSpeedPlay() offset = ", offset);

        float _voiceSpeed = 0;
        if (!TextUtils.isEmpty(offset)) {
            try {
                // 声控传入的倍速是1.5/2.0，需要转成UI的倍速150/200
                _voiceSpeed = Float.parseFloat(offset) * SPEED_1;
            } catch (Exception ex) {
                LogUtil.e(TAG, ex, "handleVoiceSpeedPlay");
            }
        }

        // _voiceSpeed stays 0 when the offset is empty or cannot be parsed, and so does a spoken
        // "0"; all of these return false.
        if (_voiceSpeed <= 0 || getVideoView() == null) {
            LogUtil.e(TAG, "handleVoiceSpeedPlay() voiceSpeed is invalid or video view is NULL, return false");
            return false;
        }

        BasePlayInfo _videoInfo = getVideoView().getVideoInfo();
        if (_videoInfo == null || !_videoInfo.isSpeedStatus()) {
            LogUtil.e(TAG, "handleVoiceSpeedPlay() videoInfo is NULL or not support speed, return false");
            return false;
        }

        int[] _speedSupportList = _videoInfo.getSpeedSupportList();
        if (_speedSupportList == null || _speedSupportList.length == 0) {
            LogUtil.e(TAG, "handleVoiceSpeedPlay() speedSupportList is empty, return false");
            return false;
        }

        IBottomDialogService _bottomDialogService = getBottomDialogService();
        if (_bottomDialogService == null) {
            return false;
        }

        // Compares the float against each int entry for exact equality. "1.5" gives 150.0, which
        // matches an entry of 150; "1.3" gives 130.0 and matches only if 130 is listed.
        boolean _isMatched = false;
        for (int speedSupport : _speedSupportList) {
            if (_voiceSpeed == speedSupport) {
                _bottomDialogService.onVoiceChangeSpeed(speedSupport);
                _isMatched = true;
                break;
            }
        }
        // On a match only the menu is hidden. Without a match the bottom view of type 992 opens,
        // with false as the first argument, unlike showScreenBottomView here which passes true.
        if (_isMatched) {
            hideMenuView();
        } else {
            _bottomDialogService.showScreenBottomView(false, 992);
        }
        return true;
    }

    /**
     * Parses a comma-separated list of names and selects the star-position entry whose name set
     * equals it. Empty input, a missing video view or info, and a video without star positions all
     * return false.
     */
    private boolean handleVoiceJustWatchHim(String offSet) {
        LogUtil.i(TAG, "handleVoiceJustWatchHim() offset = ", offSet);

        if (TextUtils.isEmpty(offSet)) {
            return false;
        }

        // "A,B" gives two names. "," gives an empty array, because split drops trailing empty
        // strings, and this is caught by the length check.
        String[] _actorArray = offSet.split(",");
        int _len = _actorArray.length;
        if (_len == 0) {
            LogUtil.e(TAG, "handleVoiceJustWatchHim() actorArray length is 0, return false");
            return false;
        }
        List<String> _voicePositionList = new ArrayList<>(_len);
        Collections.addAll(_voicePositionList, _actorArray);

        PlayerVideoView _playView = getVideoView();

        boolean _isListSizeInvalid = _voicePositionList.size() == 0;
        if (_isListSizeInvalid || _playView == null || _playView.getVideoInfo() == null) {
            LogUtil.e(TAG, "handleVoiceJustWatchHim() voicePositionList length is 0 or video view is NULL, return false");
            return false;
        }

        List<StarInfoPosition> _starInfoPositions = _playView.getVideoInfo().getStarInfoPositions();
        if (_starInfoPositions == null || _starInfoPositions.size() == 0) {
            LogUtil.e(TAG, "handleVoiceJustWatchHim() starInfoPositions is empty, return false");
            return false;
        }

        return doJustWatchHim(_voicePositionList, _starInfoPositions);
    }

    /**
     * Returns on the first entry, in list order, whose info list is the same size as the spoken
     * names and whose every StarInfo name is among them. Order does not matter: names [A, B] match
     * infos [B, A] but not [A, B, C]. Null entries and entries of the wrong size are skipped.
     */
    private boolean doJustWatchHim(List<String> voicePositionList, List<StarInfoPosition> starInfoPositions) {

        boolean _isMatched = false;
        for (StarInfoPosition starInfoPosition : starInfoPositions) {

            if (starInfoPosition == null || starInfoPosition.getInfoList() == null ||
                    starInfoPosition.getInfoList().size() != voicePositionList.size()) {
                continue;
            }

            Iterator<StarInfo> iterator = starInfoPosition.getInfoList().iterator();
            while (iterator.hasNext()) {
                StarInfo starInfo = iterator.next();
                if (starInfo == null || !voicePositionList.contains(starInfo.getName())) {
                    // A null StarInfo or a name that was not spoken rejects this entry, and the
                    // outer loop moves on to the next one.
                    _isMatched = false;
                    break;
                }
                _isMatched = true;
            }

            if (_isMatched) {
                LogUtil.i(TAG, "handleVoiceJustWatchHim isEquals, isFull = ", isFullScreen());
                menuItemJustSeeHimClick(starInfoPosition);
                return true;
            }
        }
        return false;
    }

    /**
     * Applies a star position to the player, the seek bar and the play info. The seek bar service
     * must exist, otherwise nothing at all is changed, not even the player.
     */
    private void menuItemJustSeeHimClick(StarInfoPosition itemPosition) {
        LogUtil.i(TAG, "menuItemJustSeeHimClick--", itemPosition, "--mPlayerUiTemplate--");
        ISeekBarService _seekBarService = getSeekBarService();
        if (_seekBarService == null) {
            return;
        }
        if (getVideoView() != null && itemPosition != null) {
            getVideoView().setCurrentStarPositionInfo(itemPosition);

            // The "see_all" id, built by handleSeeAll, clears the star focus and the seek bar
            // marks instead of setting them.
            if (TextUtils.equals(itemPosition.getID(), "see_all")) {
                getVideoView().cancelJustCareStar();
                _seekBarService.setStarSeekInfo(null, 0);
            } else {
                getVideoView().setJustCareStar(itemPosition.getID());
                // The duration is passed so that the seek bar service can place the chosen star's
                // segments on the timeline.
                _seekBarService.setStarSeekInfo(itemPosition, getVideoView().getDuration());
            }

            //设置进度条上演员位置
            _seekBarService.showView(true);

            // Also stores the choice in the play info, so the selection sticks to the current
            // playback and not only to the view.
            if (getVideoView().getPlayInfo() != null) {
                getVideoView().getPlayInfo().setCurrentStarPositions(itemPosition);
            }
        }
    }

    @Override
    public boolean respondNextEpisodeAction(VoiceMessage msg, Handler handler) {
        if (handler == null) {
            return false;
        }
        handler.post(() -> {
            BasePlayInfo _playVideoInfo = getPlayerVideoInfo();
            if (_playVideoInfo == null) {
                LogUtil.e(TAG, "respondNextEpisodeAction getVideoInfo == null");
                return;
            }

            if (mDataManager == null) {
                LogUtil.e(TAG, "respondNextEpisodeAction mDataManager == null");
                return;
            }

            if (!mDataManager.dataIsOk()) {
                LogUtil.e(TAG, "respondNextEpisodeAction getContentSourceItemMap == null");
                return;
            }

            VodContentDetailResp _vodContentDetailResp = mDataManager.getDetailResp();
            if (_vodContentDetailResp == null) {
                LogUtil.e(TAG, "respondNextEpisodeAction getVodContentDetailResp == null");
                return;
            }


            int videoTotal = _vodContentDetailResp.video_total;
            // Clamping to at least 1 keeps the modulo below from dividing by zero when video_total
            // is 0 or missing.
            int episodeTotal = videoTotal > 1 ? videoTotal : 1;
            int sort = _vodContentDetailResp.sort;
            int currentPosition = _playVideoInfo.getEpisodeIndex();

            LogUtil.i(TAG, "respondNextEpisodeAction currentPosition=", currentPosition);

            // With 10 episodes and sort 0, index 3 becomes 4 and index 9 becomes 0. With sort 1,
            // index 3 becomes 2 and index 0 becomes -1, because Java's % keeps the sign.
            if (sort == 1) {
                currentPosition = (currentPosition - 1) % episodeTotal;
            } else {
                currentPosition = (currentPosition + 1) % episodeTotal;
            }
            LogUtil.i(TAG, "respondNextEpisodeAction getSort=", sort, "--currentPosition=", currentPosition);
            // The wrapped 0 for sort 0 and the -1 for sort 1 are what isLastVideo reads as
            // "already at the last episode". A single-episode programme always counts as last.
            if (isLastVideo(episodeTotal, sort, currentPosition)) {
                showToast(ResourceUtils.getString(R.string.vod_imp_already_last_content));
            } else {
                VodContentDetailResp.VideoSourceItem videoSourceItem = mDataManager.getVideoSourceItem(currentPosition);
                if (videoSourceItem != null) {
                    playSelectVideo(videoSourceItem, currentPosition);
                }
            }

            //上报
            if (!TextUtils.isEmpty(_playVideoInfo.getProgramId())) {
                IReportApi api = LogReporter.getInstance();
                VoicePlaybackControlLogInfo.Builder builder = new VoicePlaybackControlLogInfo.Builder()
                        .productcode("1")
                        .mediaid(LogStringUtils.getDefaultStr(_playVideoInfo.getProgramId()))
                        .videoid(LogStringUtils.getDefaultStr(_playVideoInfo.getEpisodeId()))
                        .vwords("下一集")
                        .vtype(3)
                        .vplaytype(6);
                // The extra field carries the 1-based target, so index 4 is reported as "5". The
                // report is sent even after the "already last" toast, when the value can be "0".
                api.report(builder.extra(String.valueOf(currentPosition + 1)).userpkg("-1").component("vod").build());

                LogReportManager.getInstance()
                        .report_207004(Product.VOD, _playVideoInfo.getProgramId(), _playVideoInfo.getEpisodeId(), "下一集", TYPE_VOICE, "6", String.valueOf(currentPosition + 1));
            }
        });
        return true;
    }

    @Override
    public boolean respondPreviousEpisodeAction(VoiceMessage msg, Handler handler) {
        if (handler == null) {
            return false;
        }
        handler.post(() -> {
            BasePlayInfo _playVideoInfo = getPlayerVideoInfo();
            if (_playVideoInfo == null) {
                LogUtil.e(TAG, "respondPreviousEpisodeAction getVideoInfo == null");
                return;
            }

            if (mDataManager == null) {
                LogUtil.e(TAG, "respondPreviousEpisodeAction mDataManager == null");
                return;
            }

            if (!mDataManager.dataIsOk()) {
                LogUtil.e(TAG, "respondPreviousEpisodeAction getContentSourceItemMap == null");
                return;
            }

            VodContentDetailResp _vodContentDetailResp = mDataManager.getDetailResp();
            if (_vodContentDetailResp == null) {
                LogUtil.e(TAG, "respondPreviousEpisodeAction detailResp == null");
                return;
            }

            int videoTotal = _vodContentDetailResp.video_total;
            int episodeTotal = videoTotal > 1 ? videoTotal : 1;
            int sort = _vodContentDetailResp.sort;
            int currentPosition = _playVideoInfo.getEpisodeIndex();

            // With 10 episodes and sort 0, index 0 becomes -1, which means already first. With
            // sort 1, index 9 becomes 10 % 10 = 0, which is also treated as first.
            if (sort == 1) {
                currentPosition = (currentPosition + 1) % episodeTotal;
            } else {
                currentPosition = (currentPosition - 1) % episodeTotal;
            }
            LogUtil.i(TAG, "respondPreviousEpisodeAction getSort=", sort, "--currentPosition=", currentPosition);
            // Uses the same wrap markers as the next-episode path, mirrored for the first episode.
            // Otherwise the item at the new index is played only if the data manager already holds
            // it.
            if (episodeTotal == 1 ||
                    (sort == 1 && currentPosition == 0)
                    || (currentPosition < 0 && sort == 0)) {
                showToast(ResourceUtils.getString(R.string.vod_imp_already_first_content));
            } else {
                VodContentDetailResp.VideoSourceItem videoSourceItem = mDataManager.getVideoSourceItem(currentPosition);
                if (videoSourceItem != null) {
                    playSelectVideo(videoSourceItem, currentPosition);
                }
            }

            //上报
            if (!TextUtils.isEmpty(_playVideoInfo.getProgramId())) {
                IReportApi api = LogReporter.getInstance();
                VoicePlaybackControlLogInfo.Builder builder;
                builder = new VoicePlaybackControlLogInfo.Builder()
                        .productcode("1")
                        .mediaid(LogStringUtils.getDefaultStr(_playVideoInfo.getProgramId()))
                        .videoid(LogStringUtils.getDefaultStr(_playVideoInfo.getEpisodeId()))
                        .vwords("上一集")
                        .vtype(3)
                        .vplaytype(6);
                api.report(builder.extra(String.valueOf(currentPosition + 1)).userpkg("-1").component("vod").build());

                LogReportManager.getInstance()
                        .report_207004(Product.VOD, _playVideoInfo.getProgramId(), _playVideoInfo.getEpisodeId(), "上一集", TYPE_VOICE, "6", String.valueOf(currentPosition + 1));
            }
        });
        return true;
    }

    @Override
    public boolean respondNextLineAction(VoiceMessage msg, Handler handler) {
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
        if (mPlayerView != null) {
            return mPlayerView.respondPauseAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondPLayAction(VoiceMessage msg, Handler handler) {
        LogUtil.i(TAG, "respondPLayAction, ", msg);

        boolean _result = false;
        if (mPlayerView != null && isFullScreen()) {
            _result = mPlayerView.respondPLayAction(msg, handler);
        }

        if (_result) {
            return true;
        }

        // A bare play command with nothing else in the message counts as "watch now": it switches
        // to full screen and resumes playback if it was paused.
        boolean _isOnlyPlay = VoicePlayActionUtils.isOnlyPlay(msg);

        if (_isOnlyPlay) {
            LogUtil.i(TAG, "respondPLayAction single Play, change to full screen");
            changeToFullScreenPlay();
            return true;
        } else if (VoicePlayActionUtils.canJumpToDetail(getContext(),
                mPlayerView, msg)) {
            // When canJumpToDetail holds, only a log line is written here and true is returned.
            LogUtil.i(TAG, "respondPLayAction() canJumpToDetail");
        } else {
            // Keyword requests are declined here, and so is a missing handler, because the episode
            // work below must be posted.
            if (!TextUtils.isEmpty(msg.getmKeyword()) || handler == null) {
                return false;
            }

            if (mDataManager == null) {
                LogUtil.i(TAG, "respondPLayAction mDataManager == null");
                return false;
            }

            if (!mDataManager.dataIsOk()) {
                LogUtil.i(TAG, "respondPLayAction getContentSourceItemMap == null");
                return false;
            }

            VodContentDetailResp _vodContentDetailResp = mDataManager.getDetailResp();
            if (_vodContentDetailResp == null) {
                LogUtil.i(TAG, "respondPLayAction detailResp == null");
                return false;
            }

            // The play info and the detail response are captured now, and the posted lambda works
            // on these values. The raw video_total is passed without the clamp to 1 that the next
            // and previous paths use.
            BasePlayInfo _playInfo = getPlayerVideoInfo();

            int videoTotal = _vodContentDetailResp.video_total;
            // In full screen, a message with no episode index is declined, since there is no
            // episode to switch to.
            if (msg.getmEpisodeIndex() == 0 && isFullScreen()) {
                return false;
            }

            handler.post(() -> dealPlayAction(msg, _vodContentDetailResp, _playInfo, videoTotal));
        }

        return true;
    }

    /**
     * Resolves the spoken episode number, which is 1-based or -2 for the last episode, into a
     * 0-based list index. Then it seeks within the current episode, switches screen size, or plays
     * a different episode.
     */
    private void dealPlayAction(VoiceMessage msg, VodContentDetailResp contentDetailResp, BasePlayInfo playInfo, int episodeTotal) {

        int voiceEpisodeIndex = msg.getmEpisodeIndex();
        int voiceParamTime = msg.getmParaTime();
        boolean isMiniScreen = !isFullScreen();
        // In the small window, a request without an episode either seeks when it carries a time or
        // enlarges to full screen.
        if (voiceEpisodeIndex == 0 && isMiniScreen) {
            if (voiceParamTime > 0) {
                seekToPositionByVoice(voiceParamTime * 1000);
            } else {
                changeToFullScreenPlay();
            }
            return;
        }

        // -1 stands for "nothing playing", so it can never equal a valid target index.
        int currentPosition = playInfo == null ? -1 : playInfo.getEpisodeIndex();

        boolean isVoiceLastEpisode = voiceEpisodeIndex == -2;

        int targetPosition = voiceEpisodeIndex;

        // With 10 episodes and sort 1, episode 3 maps to index 7 and the last episode to index 0.
        // With sort 0, episode 3 maps to index 2 and the last episode to index 9. A voice index of
        // 0 keeps targetPosition at 0 in sort 0.
        if (contentDetailResp.sort == 1) {
            targetPosition = isVoiceLastEpisode ? 0 : (episodeTotal - voiceEpisodeIndex);
        } else {
            if (isVoiceLastEpisode) {
                targetPosition = episodeTotal - 1;
            } else {
                if (voiceEpisodeIndex > 0) {
                    targetPosition = voiceEpisodeIndex - 1;
                }
            }
        }

        // Rejects targets outside 0 to episodeTotal - 1, and any episode request on a movie.
        boolean seriesNotExist = targetPosition >= episodeTotal || targetPosition < 0 || (playInfo != null && playInfo.isMovie());
        if (seriesNotExist) {  //集数不存在
            LogUtil.i(TAG, "respondPLayAction targetPosition=" + targetPosition);
            showToast(ResourceUtils.getString(R.string.vod_imp_not_has_series));
            return;
        }
        int total = contentDetailResp.total;
        int current = contentDetailResp.current;
        LogUtil.i(TAG, "respondPLayAction isVoiceLastEpisode = ", isVoiceLastEpisode,
                ", episodeTotal = ", total, ", current = ", current);
        // For a last-episode request where total exceeds current, a toast with the current count
        // is shown first. Playback still goes on to the computed target.
        if (isVoiceLastEpisode && total > current) {
            showToast(String.format(ResourceUtils.getString(R.string.vod_imp_vod_voice_update_toast), String.valueOf(current)));
        }
        // When the request names the episode already playing, no reload happens: a time seeks and
        // no time just ensures full screen.
        if (targetPosition == currentPosition) {
            if (voiceParamTime > 0) {
                seekToPositionByVoice(voiceParamTime * 1000);
            } else {
                changeToFullScreenPlay();
            }
        } else {
            dealPlayAndReport(playInfo, targetPosition, voiceParamTime);
        }
    }

    /**
     * Plays the target episode, starting at the spoken time when there is one. It uses the cached
     * source item when available and otherwise asks the series manager to load the item, then
     * reports the jump.
     */
    private void dealPlayAndReport(BasePlayInfo playInfo, int targetPosition, int voiceParamTime) {
        LogUtil.i(TAG, "dealPlayAndReport targetPosition=", targetPosition);

        if (mSeriesManager == null || mDataManager == null) {
            return;
        }

        VodContentDetailResp.VideoSourceItem videoSourceItem;
        videoSourceItem = mDataManager.getVideoSourceItem(targetPosition);

        if (videoSourceItem != null) {
            // A time larger than the item's time_length is dropped, so playback starts from the
            // normal position instead.
            if (videoSourceItem.time_length < voiceParamTime) {
                voiceParamTime = 0;
            }

            if (voiceParamTime > 0) {
                mSeriesManager.setVoiceStartPosition(voiceParamTime);
            }
            playSelectVideo(videoSourceItem, targetPosition);
        } else {
            LogUtil.d(TAG, "2410 voice dealPlayAndReport autoJump: false");
            // The auto-jump pay state is turned off before loading, as it is in playSelectVideo
            // and changeToFullScreenPlay.
            VideoDetailUtils.setAutoJumpPayState(mSeriesManager.getServiceManager(), false);
            if (voiceParamTime > 0) {
                mSeriesManager.setVoiceStartPosition(voiceParamTime);
                mSeriesManager.loadSourceItemAndPlay(targetPosition, voiceParamTime);
            } else {
                mSeriesManager.loadSourceItemAndPlay(targetPosition, 0);
            }
        }

        // 上报
        if (playInfo != null && !TextUtils.isEmpty(playInfo.getProgramId())) {

            // Reported with play type 6 and the 1-based target, so index 2 is reported as "3".
            // Without play info or a programme id, nothing is reported.
            IReportApi api = LogReporter.getInstance();
            api.report(
                    new VoicePlaybackControlLogInfo.Builder()
                            .productcode("1")
                            .mediaid(LogStringUtils.getDefaultStr(playInfo.getProgramId()))
                            .videoid(LogStringUtils.getDefaultStr(playInfo.getEpisodeId()))
                            .vwords("跳转")
                            .vtype(3)
                            .vplaytype(6)
                            .extra(String.valueOf(targetPosition + 1))
                            .userpkg("-1")
                            .component("vod")
                            .build());

            LogReportManager.getInstance().report_207004(Product.VOD, playInfo.getProgramId(), playInfo.getEpisodeId(),
                    "跳转", TYPE_VOICE, "6", String.valueOf(targetPosition + 1));
        }
    }

    /**
     * Plays an already loaded source item after turning off the auto-jump pay state. It does
     * nothing while the series manager is null.
     */
    private void playSelectVideo(VodContentDetailResp.VideoSourceItem videoSourceItem, int episodeIndex) {
        if (mSeriesManager != null) {
            LogUtil.d(TAG, "2410 voice playSelectVideo autoJump: false");

            VideoDetailUtils.setAutoJumpPayState(mSeriesManager.getServiceManager(), false);
            mSeriesManager.playSelectVideo(videoSourceItem, episodeIndex, false, false, false, true);
        }
    }

    /**
     * Enlarges through the playing context, then resumes the player if it is paused. The resume
     * happens even when the context is null.
     */
    private void changeToFullScreenPlay() {
        if (mPlayingContext != null) {
            LogUtil.d(TAG, "2410 voice changeToFullScreenPlay autoJump: false");

            if (mSeriesManager != null) {
                VideoDetailUtils.setAutoJumpPayState(mSeriesManager.getServiceManager(), false);
            }
            mPlayingContext.changeToFullScreen();
        }

        PlayerVideoView _player = getVideoView();
        if (_player != null && _player.getStatus() == StatusManager.Status.PAUSE) {
            _player.play();
        }
    }

    /**
     * The result of onVoiceSeekTo is ignored here, so a refused seek shows no toast.
     */
    private void seekToPositionByVoice(int voiceSeekPosition) {
        ISeekBarService _seekBarService = getSeekBarService();
        if (_seekBarService != null) {
            _seekBarService.onVoiceSeekTo(voiceSeekPosition);
        }
    }

    @Override
    public boolean respondOpenAction(VoiceMessage msg, Handler handler) {
        if (mPlayerView != null) {
            return mPlayerView.respondOpenAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondReturnAction(VoiceMessage msg, Handler handler) {
        if (mPlayerView != null) {
            return mPlayerView.respondReturnAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondPurchaseAction(VoiceMessage msg, Handler handler) {
        if (mPlayerView != null) {
            return mPlayerView.respondPurchaseAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondInvalidEpisodeAction(VoiceMessage msg, Handler handler) {
        if (mPlayerView != null) {
            return mPlayerView.respondInvalidEpisodeAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondLeftAction(VoiceMessage msg, Handler handler) {
        if (mPlayerView != null) {
            return mPlayerView.respondLeftAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondRightAction(VoiceMessage msg, Handler handler) {
        if (mPlayerView != null) {
            return mPlayerView.respondRightAction(msg, handler);
        }
        return false;
    }

    @Override
    public boolean respondConfirmAction(VoiceMessage msg, Handler handler) {
        return mPlayerView != null ?
                mPlayerView.respondConfirmAction(msg, handler) :
                false;
    }

    @Override
    public boolean respondMenuAction(VoiceMessage msg, Handler handler) {
        return mPlayerView != null ?
                mPlayerView.respondMenuAction(msg, handler) :
                false;
    }

    @Override
    public boolean respondVoiceSettingAction(VoiceMessage msg, Handler handler) {
        return mPlayerView != null ?
                mPlayerView.respondVoiceSettingAction(msg, handler) :
                false;
    }

    @Override
    public boolean respondScreenKeyword(VoiceMessage msg, Handler handler) {
        return mPlayerView != null ?
                mPlayerView.respondScreenKeyword(msg, handler) :
                false;
    }

    @Override
    public boolean respondNextSongAction(VoiceMessage msg, Handler handler) {
        return mPlayerView != null ?
                mPlayerView.respondNextSongAction(msg, handler) :
                false;
    }

    @Override
    public boolean respondLastSongAction(VoiceMessage msg, Handler handler) {
        return mPlayerView != null ?
                mPlayerView.respondLastSongAction(msg, handler) :
                false;
    }

    @Override
    public List<String> getVoiceEventKeyList() {
        if (mPlayerView != null) {
            List<String> list = mPlayerView.getVoiceEventKeyList();
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add("退出播放");
            list.add("返回");
            list.add("开通会员");
            list.add("开通VIP");
            list.add("开通vip");
            list.add("续费");
            list.add("购买本片");
            list.add("全屏");
            list.add("全屏播放");
            list.add("打开跳过片头片尾");
            list.add("关闭跳过片头片尾");
            list.add("关闭倍速播放");
            list.add("停止倍速播放");
            list.add("打开杜比全景声");
            list.add("关闭杜比全景声");
            return list;
        }
        return null;
    }

    @Override
    public String getVoiceEventKey() {
        String eventKey = null;
        if (mPlayerView != null) {
            eventKey = mPlayerView.getVoiceEventKey();
        }
        return eventKey;
    }

    @Override
    public boolean isCarouselViewFullScreenNotActivity() {
        return mPlayerView != null ?
                mPlayerView.isCarouselViewFullScreenNotActivity() :
                false;
    }

    /**
     * Reports an exit or back command with play type 5. It falls back to empty ids when there is
     * no play info, and it sends "-1" as the extra to LogReporter but an empty extra to
     * report_207004.
     */
    private void reportBackRecord(String keyword) {
        BasePlayInfo playerVideoInfo = getPlayerVideoInfo();
        String programId = "";
        String episodeId = "";
        if (playerVideoInfo != null) {
            programId = playerVideoInfo.getProgramId();
            episodeId = playerVideoInfo.getEpisodeId();
        }
        LogReporter.getInstance().report(new VoicePlaybackControlLogInfo.Builder()
                .productcode("1")
                .mediaid(LogStringUtils.getDefaultStr(programId))
                .videoid(LogStringUtils.getDefaultStr(episodeId))
                .vwords(keyword).vtype(3).vplaytype(5)
                .extra("-1").userpkg("-1")
                .component("vod").build());
        LogReportManager.getInstance().report_207004(Product.VOD, programId, episodeId, keyword, "3", "5", "");
    }

    @Override
    public boolean respondVoiceEventAction(VoiceMessage msg, Handler handler) {
        LogUtil.i(TAG, "respondVoiceEventAction msg=", msg, ",isFullScreen=", isFullScreen());
        String keyword = msg.getmKeyword();
        if (dealNoFullScreenVoiceMsg(keyword)) {
            return true;
        }

        // When the current resolution is "101", resolution, picture and audio switch commands show
        // a toast and are still reported as handled.
        if (dealIMaxSwitchStreamVoice(keyword)) {
            showToast(ResourceUtils.getString(R.string.vod_imp_not_support_switch_resolution));
            return true;
        }

        // A true result from dealNotRespondVoice means the command is declined, so this returns
        // false.
        if (dealNotRespondVoice(msg, handler)) {
            return false;
        }

        // The command in getCmdList()[24] removes the favourite. If the item is not a favourite, a
        // toast is shown; if it is, the change is made only in full screen. The command is claimed
        // in both cases.
        if (contain(PlayerConstant.getInstance().getCmdList()[24], keyword)) {
            if (!getFavoriteStatus()) {
                showToast(ResourceUtils.getString(R.string.vod_imp_unite_uncollected));
            } else {
                if (isFullScreen()) {
                    updateCollectStatus(false);
                }
            }
            return true;
        }

        PlayerVideoView _player = getVideoView();
        // Computed before the null check, but isNormalStatus is false anyway without a video view.
        boolean _normalStatus = isNormalStatus();
        if (_player == null) {
            return false;
        }
        BasePlayInfo _info = getVideoView().getVideoInfo();
        // Stream commands on a video whose isIMax flag is set are stopped with the same toast as
        // the check at the start of this method.
        boolean _isIMax = isIMaxResolutionAction(_info, keyword);
        if (_isIMax) {
            showToast(ResourceUtils.getString(R.string.vod_imp_not_support_switch_resolution));
            return true;
        }
        return respondVoiceEventActionExtracted(keyword, _normalStatus, _info, _player);
    }

    private boolean respondVoiceEventActionExtracted(String keyword, boolean _normalStatus, BasePlayInfo _info, PlayerVideoView _player) {
        // Cleared on every call so that a stale play type from an earlier keyword is never
        // reported.
        mPlayType = null;
        boolean _success = false;
        // The skip-intro commands need a vendor that checkCanSkip accepts. Otherwise a toast is
        // shown and false is returned before the report, so refused commands are never logged.
        if (contain(PlayerConstant.getInstance().getCmdList()[0], keyword)
                || TextUtils.equals("打开跳过片头片尾", keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            if (checkCanSkip()) {
                changePlayCrop(Config.PlayCrop.SKIP);
            } else {
                showToast(ResourceUtils.getString(R.string.vod_imp_no_play_crop));
                return false;
            }
            mPlayType = "3";
            _success = true;
        } else if (contain(PlayerConstant.getInstance().getCmdList()[1], keyword)
                || TextUtils.equals("关闭跳过片头片尾", keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            if (checkCanSkip()) {
                changePlayCrop(Config.PlayCrop.NOT_SKIP);
            } else {
                showToast(ResourceUtils.getString(R.string.vod_imp_no_play_crop));
                return false;
            }
            mPlayType = "3";
            _success = true;
        } else if (contain(PlayerConstant.getInstance().getCmdList()[2], keyword)) {
            // The three resolution commands here and those further down follow one pattern:
            // enlarge first, decline when the player is not in normal status, then hide the menu
            // and switch.
            changeToFullScreenSize();
            if (!_normalStatus) {
                return false;
            }
            hideMenuView();
            execVoiceChangeResolution(_info, "41");
            mPlayType = "8";
            _success = true;
        } else if (contain(PlayerConstant.getInstance().getCmdList()[3], keyword)) {
            changeToFullScreenSize();
            if (!_normalStatus) {
                return false;
            }
            hideMenuView();
            execVoiceChangeResolution(_info, "31");
            mPlayType = "8";
            _success = true;
        } else if (contain(PlayerConstant.getInstance().getCmdList()[4], keyword)) {
            changeToFullScreenSize();
            if (!_normalStatus) {
                return false;
            }
            hideMenuView();
            execVoiceChangeResolution(_info, "21");
            mPlayType = "8";
            _success = true;
        } else if (respondVoiceEvent2(_info, _normalStatus, keyword)) {
            // A true result from the rest of the chain, starting at respondVoiceEvent2, counts as
            // success and is reported with the play type that chain set.
            _success = true;
        }
        // Only successful commands reach the logs, because reportVoiceEventLog checks _success
        // again.
        reportVoiceEventLog(keyword,
                _success,
                "",
                _player.getVideoInfo(),
                mPlayType);
        if (!_success) {
            return false;
        }
        return true;
    }

    /**
     * True when the current stream has resolution "101" and the keyword is any of the listed
     * resolution, picture or audio commands, including entries 31 to 37 through isSwitchStreamCmd.
     */
    private boolean dealIMaxSwitchStreamVoice(String keyword) {
        return isIMAXStream()
                && (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[2], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[3], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[4], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[5], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[6], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[10], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[12], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[13], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[25], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[27], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[28], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[29], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[30], keyword)
                || isSwitchStreamCmd(keyword));
    }

    /**
     * Covers command entries 31 to 37, the picture and audio mode switches handled in
     * respondVoiceEvent5 and respondVoiceEvent6.
     */
    private boolean isSwitchStreamCmd(String keyword) {
        return PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[31], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[32], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[33], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[34], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[35], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[36], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[37], keyword);
    }

    /**
     * Sends both reports for a handled keyword. Null extras become defaults through
     * LogStringUtils.getDefaultStr for LogReporter but are passed as they are to report_207004.
     */
    private void reportVoiceEventLog(String keyword, boolean _success, String extra, BasePlayInfo playInfo, String playType) {
        if (_success && playInfo != null) {
            String programId = playInfo.getProgramId();
            LogReporter.getInstance().report(new VoicePlaybackControlLogInfo.Builder()
                    .productcode("1")
                    .mediaid(LogStringUtils.getDefaultStr(programId))
                    .videoid(LogStringUtils.getDefaultStr(playInfo.getEpisodeId()))
                    .vwords(LogStringUtils.getDefaultStr(keyword))
                    .vtype(3)
                    .vplaytype(VodLogReportUtils.strToInt(playType))
                    .extra(LogStringUtils.getDefaultStr(extra))
                    .userpkg("-1").component("vod").build());
            LogReportManager.getInstance().report_207004(Product.VOD, programId, playInfo.getEpisodeId(), keyword, TYPE_VOICE, playType, extra);
        }
    }

    /**
     * Handles phrases that also make sense in the small window. Exit and back are always claimed
     * or declined here according to onVoiceExitPlay. The purchase phrases always open the pay
     * flow, and the full-screen phrases are taken only when not already in full screen.
     */
    private boolean dealNoFullScreenVoiceMsg(String keyword) {
        if ("退出播放".equals(keyword)
                || "返回".equals(keyword)) {
            // The back record is written before the exit is attempted, so it is logged even when
            // onVoiceExitPlay declines outside full screen.
            reportBackRecord(keyword);
            return onVoiceExitPlay();
        } else if (TextUtils.equals("开通会员", keyword)
                || TextUtils.equals("开通VIP", keyword)
                || TextUtils.equals("开通vip", keyword)
                || TextUtils.equals("续费", keyword)
                || TextUtils.equals("购买本片", keyword)) {
            handleVIPClick();
            return true;
        } else if ((TextUtils.equals("全屏", keyword)
                || TextUtils.equals("全屏播放", keyword)) && !isFullScreen()) {
            handleWatchClick();
            return true;
        }
        return false;
    }

    /**
     * Both detail-page actions go through the IDetailDataService component service and silently do
     * nothing when it is not available.
     */
    private void handleWatchClick() {
        IDetailDataService detailDataService = getComponentService(IDetailDataService.class);
        if (detailDataService != null) {
            detailDataService.handleVoiceWatch();
        }
    }

    private void handleVIPClick() {
        IDetailDataService detailDataService = getComponentService(IDetailDataService.class);
        if (detailDataService != null) {
            detailDataService.handleVoicePay();
        }
    }

    /**
     * The second link in the keyword chain. It returns true when one of its branches handles the
     * keyword, false when a branch declines, and otherwise passes the keyword on to
     * respondVoiceEvent3.
     */
    private boolean respondVoiceEvent2(BasePlayInfo _info, boolean _normalStatus, String keyword) {
        if (contain(PlayerConstant.getInstance().getCmdList()[5], keyword)) {
            changeToFullScreenSize();
            if (!_normalStatus) {
                return false;
            }
            hideMenuView();
            execVoiceChangeResolution(_info, "11");
            mPlayType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[6], keyword)) {
            changeToFullScreenSize();
            if (!_normalStatus) {
                return false;
            }
            hideMenuView();
            // Prefers stream "81" when the video has it and falls back to "51". If "51" is missing
            // too, execVoiceChangeResolution opens the resolution menu instead.
            if (_info.hasStreamUrl("81")) {
                execVoiceChangeResolution(_info, "81");
            } else {
                execVoiceChangeResolution(_info, "51");
            }
            mPlayType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[7], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            changeDisplaySize(Config.DisplaySize.FIT);
            mPlayType = "9";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[8], keyword)) {
            // This display-size command works only in full screen and, unlike its neighbours, does
            // not enlarge the view first.
            if (!isFullScreen()) {
                return false;
            }
            hideMenuView();
            changeDisplaySize(Config.DisplaySize.FULL_SCREEN);
            mPlayType = "9";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[9], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            showScreenBottomView(114);
            mPlayType = "9";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[10], keyword)) {
            // Opens the resolution menu, view 108, without hiding the current menu or checking
            // player status.
            changeToFullScreenSize();
            showScreenBottomView(108);
            mPlayType = "8";
        } else return respondVoiceEvent3(_info, _normalStatus, keyword);
        return true;
    }

    /**
     * The third link in the chain: it handles the skip settings, resolution stepping and the menu
     * of type 994, and passes anything else on to respondVoiceEvent4.
     */
    private boolean respondVoiceEvent3(BasePlayInfo _info, boolean _normalStatus, String keyword) {
        if (contain(PlayerConstant.getInstance().getCmdList()[11], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            // Outside normal status the command still counts as handled and is reported, even
            // though no view opens.
            if (_normalStatus) {
                showScreenBottomView(116, StatusManager.PlaySetMoreStatus.SKIP);
            }
            mPlayType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[12], keyword)) {
            changeToFullScreenSize();
            if (!_normalStatus) {
                return false;
            }
            if (_info == null) {
                return false;
            }
            String _currentResolution = _info.getResolution();
            // Steps along this list, which runs from "111" to "11", to the next code that has a
            // stream URL. When none follows, the min-resolution toast is shown and false is
            // returned.
            String _nextResolution = getNextResolution(_info, new String[]{
                            "111", "71", "91", "81", "61", "51", "41", "31", "21", "11"
                    },
                    _currentResolution);
            if (TextUtils.isEmpty(_nextResolution)) {
                showToast(ResourceUtils.getString(R.string.vod_imp_min_resolution_tip));
                return false;
            }
            hideMenuView();
            execVoiceChangeResolution(_info, _nextResolution);
            mPlayType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[13], keyword)) {
            changeToFullScreenSize();
            if (!_normalStatus) {
                return false;
            }
            if (_info == null) {
                return false;
            }
            String currentResolution = _info.getResolution();
            // The same list reversed, so stepping goes the other way; an empty result shows the
            // max-resolution toast.
            String nextResolution = getNextResolution(_info, new String[]{
                            "11", "21", "31", "41", "51", "61", "81", "91", "71", "111"
                    },
                    currentResolution);
            if (TextUtils.isEmpty(nextResolution)) {
                showToast(ResourceUtils.getString(R.string.vod_imp_max_resolution_tip));
                return false;
            }
            hideMenuView();
            execVoiceChangeResolution(_info, nextResolution);
            mPlayType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[14], keyword)) {
            // Like the other menu commands, it enlarges and hides first and opens view 994 only in
            // normal status; it never sets mPlayType.
            changeToFullScreenSize();
            hideMenuView();
            if (_normalStatus) {
                showScreenBottomView(994);
            }
        } else return respondVoiceEvent4(_info, _normalStatus, keyword);
        return true;
    }

    /**
     * The fourth link: two bottom menus, adding a favourite, clearing star focus and three picture
     * commands; anything else goes on to respondVoiceEvent5.
     */
    private boolean respondVoiceEvent4(BasePlayInfo _info, boolean _normalStatus, String keyword) {
        if (contain(PlayerConstant.getInstance().getCmdList()[17], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            if (_normalStatus) {
                showScreenBottomView(110);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[22], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            if (_normalStatus) {
                showScreenBottomView(116);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[23], keyword)) {
            // A video that is already a favourite only gets a toast. Unlike removal, adding works
            // outside full screen too.
            if (getFavoriteStatus()) {
                showToast(ResourceUtils.getString(R.string.vod_imp_unite_collected));
            } else {
                updateCollectStatus(true);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[26], keyword)) {
            handleSeeAll();
        } else if (contain(PlayerConstant.getInstance().getCmdList()[25], keyword)
                || contain(PlayerConstant.getInstance().getCmdList()[27], keyword)
                || contain(PlayerConstant.getInstance().getCmdList()[28], keyword)) {
            // In normal status, when hasTencentDolbyStream finds vendor "1011" with a "71" stream,
            // the player switches to "71"; otherwise view 993 opens. dealNotRespondVoice has
            // already declined these commands when neither the picture type nor that stream is
            // available.
            changeToFullScreenSize();
            hideMenuView();
            if (_normalStatus) {
                if (hasTencentDolbyStream()) {
                    execVoiceChangeResolution(_info, "71");
                } else {
                    showScreenBottomView(993);
                }
            }
        } else return respondVoiceEvent5(_info, _normalStatus, keyword);
        return true;
    }

    /**
     * The fifth link: turning picture and audio modes on. Each branch checks
     * getSupportDolbyPicType or the audio support first and returns false when that does not
     * match.
     */
    private boolean respondVoiceEvent5(BasePlayInfo _info, boolean _normalStatus, String keyword) {
        if (contain(PlayerConstant.getInstance().getCmdList()[29], keyword)) {
            changeToFullScreenSize();
            if (!_normalStatus) {
                return false;
            }
            hideMenuView();
            execVoiceChangeResolution(_info, "61");
            mPlayType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[30], keyword)) {
            // The hdr type must equal the value this command opens: 2 here, 3 and 1 in the next
            // branches. The same value is passed to changeToHDRType.
            if (getSupportDolbyPicType() != 2) {
                return false;
            } else {
                changeToHDRType(true, ResourceUtils.getString(R.string.vod_imp_resolution_pic_dolby_HDR), 2);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[31], keyword)) {
            if (getSupportDolbyPicType() != 3) {
                return false;
            } else {
                changeToHDRType(true, ResourceUtils.getString(R.string.vod_imp_resolution_pic_dolby_SDR), 3);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[32], keyword)) {
            // The vendor "71" stream takes priority over the picture-type check, so this command
            // can succeed even when the hdr type is not 1.
            if (hasTencentDolbyStream()) {
                execVoiceChangeResolution(_info, "71");
            } else {
                if (getSupportDolbyPicType() != 1) {
                    return false;
                } else {
                    changeToHDRType(true, ResourceUtils.getString(R.string.vod_imp_resolution_pic_dolby_version), 1);
                }
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[33], keyword)) {
            if (!isSupportDolbyAudio()) {
                return false;
            } else {
                changeToDolbyAudio(true);
            }
        } else if (TextUtils.equals(keyword, "打开杜比全景声")) {
            // This literal phrase is one of those added in getVoiceEventKeyList, and it is checked
            // directly rather than through the command list.
            return dealDolbyAtoms();
        } else return respondVoiceEvent6(_info, _normalStatus, keyword);
        return true;
    }

    /**
     * The sixth link: turning the same modes off. The type check is the same as in
     * respondVoiceEvent5, but hdrType 0 is passed when closing.
     */
    private boolean respondVoiceEvent6(BasePlayInfo _info, boolean _normalStatus, String keyword) {
        if (contain(PlayerConstant.getInstance().getCmdList()[34], keyword)) {
            if (getSupportDolbyPicType() != 2) {
                return false;
            } else {
                changeToHDRType(false, ResourceUtils.getString(R.string.vod_imp_resolution_pic_dolby_HDR), 0);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[35], keyword)) {
            if (getSupportDolbyPicType() != 3) {
                return false;
            } else {
                changeToHDRType(false, ResourceUtils.getString(R.string.vod_imp_resolution_pic_dolby_SDR), 0);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[36], keyword)) {
            if (getSupportDolbyPicType() != 1) {
                return false;
            } else {
                changeToHDRType(false, ResourceUtils.getString(R.string.vod_imp_resolution_pic_dolby_version), 0);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[37], keyword)) {
            if (!isSupportDolbyAudio()) {
                return false;
            } else {
                changeToDolbyAudio(false);
            }
        } else if (TextUtils.equals(keyword, "关闭杜比全景声")) {
            // Closing this mode goes through the same audio switch as closing entry 37, but the
            // support check is different.
            if (!isSupportDolbyAtoms()) {
                return false;
            } else {
                changeToDolbyAudio(false);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[38], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            if (_normalStatus) {
                showScreenBottomView(103);
            }
        } else return respondVoiceEvent7(_info, _normalStatus, keyword);
        return true;
    }

    /**
     * The last link. Anything not matched here goes to handleVoiceQuitFullScreen, which returns
     * false for unknown keywords, so unknown commands end the chain unhandled.
     */
    private boolean respondVoiceEvent7(BasePlayInfo _info, boolean _normalStatus, String keyword) {
        if (contain(PlayerConstant.getInstance().getCmdList()[39], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            if (_normalStatus) {
                showScreenBottomView(104);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[40], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            if (_normalStatus) {
                showScreenBottomView(991);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[41], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            if (_normalStatus) {
                showScreenBottomView(995);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[42], keyword)) {
            // A true result from dealSpeedVoice means the video has no speed support, and the
            // command is declined. Outside normal status nothing opens, but the command still
            // counts as handled.
            if (dealSpeedVoice(_normalStatus)) return false;
        } else if (contain(PlayerConstant.getInstance().getCmdList()[44], keyword)) {
            return handleChangeResolution(_info, _normalStatus, "91");
        } else if (contain(PlayerConstant.getInstance().getCmdList()[46], keyword)) {
            return handleChangeResolution(_info, _normalStatus, "111");
        } else if (contain(PlayerConstant.getInstance().getCmdList()[47], keyword)) {
            return handleChangeResolution(_info, _normalStatus, "121");
        } else if (TextUtils.equals("关闭倍速播放", keyword) || TextUtils.equals("停止倍速播放", keyword)) {
            // 关闭倍速
            LogUtil.d(TAG, "close speed play");
            // Closing speed play sets the UI speed back to SPEED_1, which is normal speed on the
            // ×100 scale. It does nothing when mPlayerContainer is null, yet still returns true.
            if (mPlayerContainer != null) {
                mPlayerContainer.menuItemSpeedClick(SPEED_1);
            }
        } else return handleVoiceQuitFullScreen(keyword);
        return true;
    }

    /**
     * Opens the audio mode only when the play info reports support for it; otherwise false ends
     * the chain.
     */
    private boolean dealDolbyAtoms() {
        if (!isSupportDolbyAtoms()) {
            return false;
        } else {
            changeToDolbyAudio(true);
        }
        return true;
    }

    private boolean isSupportDolbyAtoms() {
        return getVideoView() != null && getVideoView().getPlayInfo() != null &&
                getVideoView().getPlayInfo().isSupportDolbyAtoms();
    }

    /**
     * Shared by the commands for "91", "111" and "121": enlarge, decline outside normal status,
     * then switch and report play type "8".
     */
    private boolean handleChangeResolution(BasePlayInfo params, boolean status, String resolution) {
        changeToFullScreenSize();
        if (!status) {
            return false;
        }
        hideMenuView();
        execVoiceChangeResolution(params, resolution);
        mPlayType = "8";
        return true;
    }

    /**
     * The return value is inverted: true means decline. Without normal status it returns false and
     * does nothing. With normal status and a non-empty speed list it opens view 992 and also
     * returns false.
     */
    private boolean dealSpeedVoice(boolean status) {
        if (status) {
            // getVideoView() is not checked for null here; isNormalStatus returning true already
            // required a video view.
            BasePlayInfo videoInfo = getVideoView().getVideoInfo();

            boolean isDeny = videoInfo == null || !videoInfo.isSpeedStatus();
            if (isDeny) {
                LogUtil.e(TAG, "handleVoiceSpeedPlay() videoInfo is NULL or not support speed, return false");
                return true;
            }

            int[] speedSupportList = videoInfo.getSpeedSupportList();
            if (speedSupportList == null || speedSupportList.length == 0) {
                LogUtil.e(TAG, "handleVoiceSpeedPlay() speedSupportList is empty, return false");
                return true;
            }
            changeToFullScreenSize();

            hideMenuView();
            showScreenBottomView(992);
        }
        return false;
    }

    /**
     * Returns true for commands that must be declined: a missing handler or message, adding a
     * favourite outside full screen, menu entry 14 when neither audio support nor the vendor "71"
     * stream exists, and the picture commands 25, 27 and 28 when the picture type is unsupported
     * and that stream is absent.
     */
    private boolean dealNotRespondVoice(VoiceMessage message, Handler handler) {
        if (handler == null || message == null) {
            return true;
        }

        if (!isFullScreen() &&
                PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[23], message.getmKeyword())) {
            return true;
        }

        if (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[14], message.getmKeyword())
                && !isSupportDolbyAudio() && !hasTencentDolbyStream()) {
            return true;
        }
        return !PlayerExtensionUtils.isSupportDolbyPic(getVideoView(), message.getmKeyword())
                && !hasTencentDolbyStream()
                && (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[25], message.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[27], message.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[28], message.getmKeyword()));
    }

    /**
     * Records use of function 993 before asking the resolution service to switch. The record is
     * made even when the service is missing.
     */
    private void changeToDolbyAudio(boolean isOpen) {
        RecFunctionManager.getInstance().recordUseFunction(993);
        IDolbyResolutionService _dolbyAtmos = getDolbyResolution();
        if (_dolbyAtmos != null) {
            _dolbyAtmos.changeToDolbyAudio(isOpen);
        }
    }

    /**
     * Builds a "see_all" position so that menuItemJustSeeHimClick clears the star focus. A video
     * without star positions gets a "not supported" toast instead.
     */
    private void handleSeeAll() {
        LogUtil.d(TAG, "handleSeeAll() enter");
        PlayerVideoView _playView = getVideoView();

        if (_playView == null || _playView.getVideoInfo() == null) {
            LogUtil.d(TAG, "handleSeeAll() voicePositionList length is 0 or video view is NULL, return false");
            return;
        }

        List<StarInfoPosition> _starInfoPositions = _playView.getVideoInfo().getStarInfoPositions();
        if (_starInfoPositions == null || _starInfoPositions.size() == 0) {
            LogUtil.d(TAG, "handleSeeAll() starInfoPositions is empty, return false");
            showToast(ResourceUtils.getString(R.string.vod_imp_just_watch_him_not_support));
            return;
        }

        StarInfoPosition itemPosition = new StarInfoPosition("see_all", null, null);

        menuItemJustSeeHimClick(itemPosition);
    }

    private void updateCollectStatus(boolean isCollect) {
        IBottomDialogService _dialogService = getBottomDialogService();
        if (_dialogService != null) {
            _dialogService.updateCollectStatus(isCollect);
        }
    }

    /**
     * Always opens with true as the first argument; the speed fallback in handleVoiceSpeedPlay is
     * the place that passes false.
     */
    private void showScreenBottomView(int viewType, StatusManager.PlaySetMoreStatus playSetMoreStatus) {
        IBottomDialogService _dialogService = getBottomDialogService();
        if (_dialogService != null) {
            _dialogService.showScreenBottomView(true, viewType, playSetMoreStatus);
        }
    }

    private void showScreenBottomView(int viewType) {
        showScreenBottomView(viewType, null);
    }

    /**
     * Returns 0 when there is no play info or special stream info. No open or close check compares
     * against 0, so such videos decline every picture-mode command.
     */
    private int getSupportDolbyPicType() {
        if (getVideoView() != null && getVideoView().getPlayInfo() != null) {
            SpecialStreamInfo _info = getVideoView().getPlayInfo().getDolbyPicInfo();
            if (_info != null) {
                return _info.getHdrType();
            }
        }
        return 0;
    }

    /**
     * Finds currentResolution in resList and returns the first later entry that has a stream URL,
     * or null. With the descending list and current "41" at index 6, it tries "31", then "21",
     * then "11". A current value at the end of the list or not in the list gives null.
     */
    private String getNextResolution(BasePlayInfo info, String[] resList, String currentResolution) {

        int pos = getVoiceStartPos(resList, currentResolution);
        if (pos < 0 || resList == null) {
            return null;
        }

        String _nextResolution = null;
        // pos itself moves forward on each pass and resList[pos + 1] is what gets checked; the
        // guard stops before reading past the end.
        for (int i = pos; i < resList.length; i++) {
            if ((pos + 1) >= resList.length) {
                break;
            }
            String _tmpStream = resList[pos + 1];
            if (info.isStreamVip(_tmpStream)) {
                if (info.hasStreamUrl(_tmpStream)) {
                    _nextResolution = resList[pos + 1];
                    break;
                }
            } else {
                if (info.hasStreamUrl(_tmpStream)) {
                    _nextResolution = resList[pos + 1];
                    break;
                }
            }
            pos++;
        }
        return _nextResolution;
    }

    /**
     * Returns -1 for a null list, an empty resolution or a resolution not in the list.
     * getNextResolution turns -1 into null.
     */
    private int getVoiceStartPos(String[] resList, String currentResolution) {
        int pos = -1;
        if (resList == null || TextUtils.isEmpty(currentResolution)) {
            return pos;
        }
        for (int i = 0; i < resList.length; i++) {
            if (TextUtils.equals(resList[i], currentResolution)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    private void changeDisplaySize(Config.DisplaySize displaySize) {
        if (mPlayerView != null) {
            mPlayerView.changeDisplaySize(displaySize);
        }
    }

    /**
     * When the video has no stream URL for the code, the resolution menu, view 108, opens instead.
     * Otherwise the use of function 108 is recorded and the change goes to
     * IPlayerResolutionService.
     */
    private void execVoiceChangeResolution(BasePlayInfo _info, String _resolution) {
        if (_info == null) {
            return;
        }

        boolean _hasStreamUrl = _info.hasStreamUrl(_resolution);
        if (!_hasStreamUrl) {
            hideMenuView();
            showScreenBottomView(108);
        } else {
            RecFunctionManager.getInstance().recordUseFunction(108);

            DetailServiceManager serviceManager = getServiceManager();
            if (serviceManager != null) {
                IPlayerResolutionService playerResolutionService = serviceManager.getService(IPlayerResolutionService.class);
                if (playerResolutionService != null) {
                    playerResolutionService.changeResolution(_resolution);
                }
            }
        }
    }

    private void changePlayCrop(Config.PlayCrop playCrop) {
        if (mPlayerView != null) {
            mPlayerView.changePlayCrop(playCrop);
        }
    }

    private void hideMenuView() {
        IBottomDialogService _dialogService = getBottomDialogService();
        if (_dialogService != null) {
            _dialogService.dismissMenu();
        }
    }

    private void changeToHDRType(boolean isOpen, String title, int hdrType) {
        RecFunctionManager.getInstance().recordUseFunction(993);

        IDolbyResolutionService _dolbyHDR = getDolbyResolution();
        if (_dolbyHDR != null) {
            _dolbyHDR.changeToDolbyPic(isOpen, title, hdrType);
        }
    }

    /**
     * Enlarges through the data manager rather than the playing context, so it does nothing until
     * onStart has set mDataManager.
     */
    private void changeToFullScreenSize() {
        if (mDataManager != null) {
            mDataManager.changeToFullScreen();
        }
    }

    /**
     * Only command entry 45 exits here; any other keyword that has reached this point is declined.
     */
    private boolean handleVoiceQuitFullScreen(String keyword) {
        if (contain(PlayerConstant.getInstance().getCmdList()[45], keyword)) {
            return onVoiceExitPlay();
        }
        return false;
    }

    /**
     * Works only in full screen: it drops to the medium screen when needShowDetail holds and
     * closes the UI otherwise. Outside full screen it returns false and nothing happens.
     */
    private boolean onVoiceExitPlay() {
        boolean fullScreen = isFullScreen();
        if (fullScreen) {
            if (needShowDetail()) {
                if (mPlayingContext != null) {
                    mPlayingContext.changeToMediumScreen();
                }
            } else {
                finishUI();
            }
            return true;
        }
        return false;
    }

    /**
     * Normal means the first frame has been shown, no ad is playing, and the status is neither
     * UNKOWN nor IDLE. Menus and resolution changes require this.
     */
    private boolean isNormalStatus() {

        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView == null) {
            return false;
        }

        return playerVideoView.isFirstFrameStarted() && !playerVideoView.isAdPlaying()
                && playerVideoView.getStatus() != StatusManager.Status.UNKOWN
                && playerVideoView.getStatus() != StatusManager.Status.IDLE;
    }

    /**
     * True only when the video's isIMax flag is set and the keyword is one of the resolution,
     * picture or audio commands listed.
     */
    private boolean isIMaxResolutionAction(BasePlayInfo info, String keyword) {
        if (info == null) {
            return false;
        }
        // Despite its name, isStreamAction is true when the keyword matches none of the listed
        // commands, which is why the result below negates it.
        boolean isStreamAction = !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[2],
                keyword)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[3], keyword)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[4], keyword)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[5], keyword)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[6], keyword)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[10], keyword)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[12], keyword)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[13], keyword)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[25], keyword)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[27], keyword)
                && !isImaxActionMore(keyword);
        return info.isIMax() && !isStreamAction;
    }

    private boolean isImaxActionMore(String keyword) {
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

    /**
     * Groups as (single episode or (sort 1 and index equals total - 1)) or (index 0 and sort 0) or
     * index below 0. For example, with total 5, sort 0 and index 0 the result is true.
     */
    private boolean isLastVideo(int episodeTotal, int sort, int currentPosition) {
        return (episodeTotal == 1 || (sort == 1
                && currentPosition == episodeTotal - 1)) || currentPosition == 0
                && sort == 0 || currentPosition < 0;
    }

    /**
     * Skipping intro and outro is offered only for these three vendor ids; a missing data manager
     * leaves the vendor empty, so the result is false.
     */
    private boolean checkCanSkip() {
        String vendor = "";
        if (mDataManager != null) {
            vendor = mDataManager.getVenderId();
        }
        return "1002".equals(vendor) || "1011".equals(vendor) || "1007".equals(vendor);
    }

    /**
     * Exact, case-sensitive matching against one command entry. A null target never matches,
     * because equals(null) is false.
     */
    private boolean contain(String[] arr, String target) {
        for (String c : arr) {
            if (c.equals(target)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSupportDolbyAudio() {
        return getVideoView() != null && getVideoView().getPlayInfo() != null &&
                getVideoView().getPlayInfo().isSupportDolbyAudio();
    }

    @Override
    public boolean getFavoriteStatus() {
        if (mDataManager != null && mDataManager.getCollectManager() != null) {
            DataMediaInfo _mediaInfo = mDataManager.getCollectManager().getMediaInfo();
            if (_mediaInfo != null) {
                return _mediaInfo.isFavorite();
            }
        }
        return false;
    }

    @Override
    public VoiceAction.IRespondAction getVoiceAction() {
        return this;
    }

    private void registerAiotVoiceReceiver() {
        try {
            LogUtil.i(TAG, "registerAiotVoiceReceiver()");
            // Unregisters any previous receiver first so that repeated calls do not leave two
            // receivers registered.
            unRegisterAiotVoiceReceiver();
            mAiotVoiceReceiver = new AiotVoiceReceiver();
            mAiotVoiceReceiver.setAiotVoiceEvent(mAiotVoiceEvent);

            // The filter limits delivery to these five actions.
            IntentFilter _intentFilter = new IntentFilter();
            _intentFilter.addAction("com.zalmevik.video.play");
            _intentFilter.addAction("com.zalmevik.video.pause");
            _intentFilter.addAction("com.zalmevik.video.fastback");
            _intentFilter.addAction("com.zalmevik.video.fastforward");
            _intentFilter.addAction("com.zalmevik.video.speed");

            // Failures are only logged, so the component keeps working without the broadcast path.
            getContext().registerReceiver(mAiotVoiceReceiver, _intentFilter);
        } catch (Exception ex) {
            LogUtil.e(TAG, ex, "registerAiotVoiceReceiver");
        }
    }

    /**
     * Unregistering a receiver the platform no longer holds throws IllegalArgumentException, which
     * the catch absorbs and logs.
     */
    private void unRegisterAiotVoiceReceiver() {
        try {
            LogUtil.i(TAG, "unRegisterAiotVoiceReceiver()");
            if (mAiotVoiceReceiver != null) {
                getContext().unregisterReceiver(mAiotVoiceReceiver);
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, ex, "unRegisterAiotVoiceReceiver");
        }
    }

    /**
     * True only for vendor "1011" when the current streams include "71"; without play info the
     * result is false.
     */
    private boolean hasTencentDolbyStream() {
        BasePlayInfo _info = getPlayerVideoInfo();
        if (_info == null) {
            return false;
        }

        boolean isTx = TextUtils.equals(getVendorId(), "1011");
        if (!isTx) {
            return false;
        }

        return ExtensionUtils.hasStreamUrl(_info.getStreams(), "71");
    }

    /**
     * True when the current resolution code is "101"; dealIMaxSwitchStreamVoice uses this to block
     * stream switching.
     */
    private boolean isIMAXStream() {
        BasePlayInfo _info = getPlayerVideoInfo();
        if (_info != null) {
            String _resolution = _info.getResolution();
            return TextUtils.equals(_resolution, "101");
        }
        return false;
    }
}
