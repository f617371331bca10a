package com.ju.vod.main.detail.extension.detail.plugin.view;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datareportV2.api.IReportApi;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.loginfo.juui_unifiedapp.VoicePlaybackControlLogInfo;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.PlaySetDataInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.playbottomview.view.ScreenFullLowerKeyDialog;
import com.ju.middleware.ui.playbottomview.view.menu.PlayerMenuView;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.video.play.interfaces.ILiveRoomController;
import com.ju.video.play.interfaces.ISeekPreviewController;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.utils.DetailVipDataUtils;
import com.ju.vod.main.utils.PlayRelateUtils;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Video container for the detail page. It ties voice seek commands, full-screen bottom menus,
 * poster and tip overlays, and sport live-room updates to the player view and the current
 * PlayerUiTemplate.
 */
public class VideoFrameLayoutContainer extends BaseVideoFrameContainer implements VideoBottomCallback, VideoHeaderView.VideoHeaderViewListener, VoiceAction.IResponable, PlayerVideoView.ShelterPicCallBack, BottomGetDataListener, BottomItemClickListener, BottomSportListener, IPlayerRightsReportCallBack, View.OnTouchListener, VodPlayCallBack, ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {
    private static final String TAG;

    private boolean mIsLowerKeyShowRecFunction = false;

    private String mTypeCode;
    /**
     * recommend seekpreview text
     */
    private String mSinglePreviewText;

    private String mAdTipTitle;
    private String mPreviewTip;
    private long mExposureCreateTime = 0;

    protected PlayerUiTemplate mPlayerUiTemplate;

    private VipPayDataInfo mVipPayDataInfo;

    /**
     * for new ui Full Screen Bottom View
     */
    private PlayerMenuView mFullScreeBottomMaskView;
    /**
     * for old ui Full Screen Bottom View
     */
    private ScreenFullLowerKeyDialog mOldFullScreeBottomMaskView;

    private ClipVideoView mClipView;

    private ISportDetailContract.ISportDetailPresenter mIsportDetailPresenter;

    /**
     * EventBus payload that carries the episode index now playing to subscribers such as the
     * full-screen bottom menus.
     */
    public static class PlayingIndexUpdateInfo {

        public int mPlayingIndex;

        public PlayingIndexUpdateInfo(int playingIndex) {
            mPlayingIndex = playingIndex;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("PlayingIndexUpdateInfo{");
            sb.append("mPlayingIndex=").append(mPlayingIndex);
            sb.append('}');
            return sb.toString();
        }

    }


    /**
     * Any open menu is hidden first, so at most the definition menu stays on screen. When the
     * status is not normal, the call only closes menus.
     */
    private void showDefinitionMenu(boolean isNormalStatus) {
        hideMenuView();
        LogUtil.i(TAG, "showDefinitionMenu isNormalStatus = ", Boolean.valueOf(isNormalStatus));
        if (isNormalStatus) {
            showMenuView(108);
        }
    }

    /**
     * A null play info ignores the command. A resolution with no stream URL opens the definition
     * menu so the user can pick one, rather than switching to a stream that does not exist.
     */
    private void execVoiceChangeResolution(BasePlayInfo playInfo, String resolution) {
        if (playInfo == null) {
            return;
        }
        List streamUrls = new ArrayList<>();
        if ("11".equals(resolution) && playInfo.getStreams() != null) {
            for (String streamKey : playInfo.getStreams().keySet()) {
                if (!TextUtils.isEmpty(streamKey) && playInfo.hasStreamUrl(streamKey)) {
                    streamUrls.add(playInfo.getStreamUrl(streamKey));
                }
            }
        }
        if (!playInfo.hasStreamUrl(resolution)) {
            showDefinitionMenu(true);
        } else {
            changeResolution(resolution);
        }
    }

    // Voice start
    @Override
    public VoiceAction.IRespondAction getRespondAction() {
        LogUtil.i(TAG, "----getRespondAction----");
        return mRespondActionImpl;
    }

    public void setCurPageType(String typeCode) {
        mTypeCode = typeCode;
    }

    @Override
    public void reportPlayEnd(){
        // Only short-detail pages whose type code is not in isShortVideo end playback and report
        // here. Other pages report play end through their own path.
        if(mOnPlayerDataListener  != null && mOnPlayerDataListener.isShortDetail()&& !isShortVideo()){
            onCompletion();
            if(getVideoView() != null) {
                getVideoView().reportPlayEnd(true,false);
            }
        }
    }

    private boolean isShortVideo() {
        return "1020".equals(mTypeCode) || "1011".equals(mTypeCode) || "1009".equals(mTypeCode);
    }

    public void onPlayingEpisodeIndexUpdated(int index) {
        // Posts only while one of the full-screen bottom views exists, because those views are the
        // ones that consume the update.
        if (mFullScreeBottomMaskView != null || mOldFullScreeBottomMaskView != null) {
            LogUtil.d(TAG, "onPlayingEpisodeIndexUpdated(), playingIndex: ", index);
            EventBus.getDefault().post(new PlayingIndexUpdateInfo(index));
        }
    }

    public void setPreviewText(String previewText) {
        // Null or empty text falls back to the default buy tip string.
        mSinglePreviewText = TextUtils.isEmpty(previewText) ?
                getContext().getResources().getString(R.string.vod_imp_full_screen_buy_tip) : previewText;
    }

    @Override
    public void onSeekPreviewInfoReady(ISeekPreviewController seekPreviewCtrl, SeekPreviewInfo seekPreviewInfo) {
        LogUtil.d(TAG, "seekPreviewInfo:", seekPreviewInfo);
        // Super runs before the null check, so the base class still gets a null info.
        super.onSeekPreviewInfoReady(seekPreviewCtrl, seekPreviewInfo);
        if (seekPreviewInfo == null) {
            return;
        }

        if (mPlayerUiTemplate != null) {
            if (mPlayerUiTemplate.mFullPlayerLayout != null) {
                mPlayerUiTemplate.mFullPlayerLayout.onSeekPreviewInfo(seekPreviewInfo);
            }
        }
    }

    /**
     * Returns true when the data info or playSetDataInfo is missing. It returns false only when a
     * play set is present and its vendorId is not one of the listed ids, and a null vendorId
     * counts as not listed.
     */
    private boolean checkCanSkip() {
        ScreenFullBottomDataInfo dataInfo = getScreenFullDataInfo();
        if (dataInfo != null) {
            PlaySetDataInfo playSetDataInfo = dataInfo.playSetDataInfo;
            if (playSetDataInfo != null) {
                LogUtil.d(TAG, "--playSetDataInfo.vendorId--", playSetDataInfo.vendorId);
                if (!"1002".equals(playSetDataInfo.vendorId)
                        && !"1011".equals(playSetDataInfo.vendorId)
                        && !"1007".equals(playSetDataInfo.vendorId)
                        ) {
                    return false;
                }
            }
        }
        return true;
    }


    private void handleSeeAll() {
        LogUtil.e(TAG, "handleSeeAll() enter");
        PlayerVideoView videoView = getVideoView();
        if (videoView == null || videoView.getVideoInfo() == null) {
            LogUtil.e(TAG, "handleSeeAll() voicePositionList length is 0 or video view is NULL, return false");
            return;
        }

        List<StarInfoPosition> starInfoPositionList = videoView.getVideoInfo().getStarInfoPositions();
        if (starInfoPositionList == null || starInfoPositionList.size() == 0) {
            LogUtil.e(TAG, "handleSeeAll() starInfoPositions is empty, return false");
            // Toast is shown for 2000 ms.
            JuToast.showToast(getContext(), R.string.vod_imp_just_watch_him_not_support, 2000);
            return;
        }

        // The "see_all" entry with null fields asks the just-see-him handler to show every actor
        // again.
        StarInfoPosition seeallInfo = new StarInfoPosition("see_all", null, null);
        menuItemJustSeeHimClick(seeallInfo);
    }

    public void setShowShadow(boolean isShow) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setShowShadow(isShow);
        }
    }

    public void showPoster(boolean isVip, String posterUrl) {
        // Short form: isFired true, shortMINVip and isOldPoster false.
        this.showPoster(isVip, posterUrl, true, false, false);
    }

    public void showPoster(boolean isVip, String posterUrl, boolean isFired, boolean shortMINVip, boolean isOldPoster) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showPoster(isVip, posterUrl, isPlayAdOrFirstFrame(), isFired, shortMINVip, isOldPoster);
        }
    }

    public void hidePoster() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hidePoster();
        }
    }

    public void updatePlayRightTip(final VipPayDataInfo vipPayDataInfo) {
        // Both tip fields are stored before the header check runs.
        mVipPayDataInfo = vipPayDataInfo;
        String adTipTitle = DetailVipDataUtils.getAdTips(getContext(), vipPayDataInfo);
        String tryTipTitle = DetailVipDataUtils.getTryTipTitle(getContext(), vipPayDataInfo);
        mAdTipTitle = adTipTitle;
        mPreviewTip = tryTipTitle;
        checkHeaderTipIfNeedShow();
        LogUtil.i(TAG, "adTipTitle, ", adTipTitle, ", tryTipTitle, ", tryTipTitle);

    }

    public void showAccountRestrictTip() {
        showAccountRestrictTip(getRestrictPrompt());
    }

    public void showAccountRestrictTip(IAccountRestrictService.RestrictPrompt prompt) {
        boolean isShowingPlayerMenuView = isShowingPlayerMenuView();
        // Nothing is shown during preview, while a player menu is open, or without a prompt or
        // template. When both restrictions hold, onlyVip wins, so the tip shows only during an ad.
        // A full-screen-only restriction also shows it once the first frame has started.
        if (!isPreview() && !isShowingPlayerMenuView && prompt != null && mPlayerUiTemplate != null) {
            boolean onlyFull = getRestrictStatus(1);
            boolean onlyVip = getRestrictStatus(2);
            boolean isRestrict = false;
            if (onlyFull || onlyVip) {
                isRestrict = true;
            }
            if (!isRestrict) {
                return;
            }
            if (onlyVip) {
                if (isAdPlaying()) {
                    mPlayerUiTemplate.showAccountRestrictTip(prompt);
                }
            } else if (onlyFull) {
                if (isAdPlaying() || isFirstFrameStarted()) {
                    mPlayerUiTemplate.showAccountRestrictTip(prompt);
                }
            }
        }
    }


    @Override
    public void reportBoughtData() {
        if (getVideoView() != null) {
            PlayRelateUtils.reportBoughtData(getVideoView().getPlayInfo(), "1");
        }
    }

    public void updateClipData() {
        if (mClipView != null) {
            mClipView.updateClipData();
        }
    }

    public long getCreateTime() {
        return mExposureCreateTime;
    }

    public void resetChangeResolutionData() {
        mReadyToResolution = null;
    }


    public void hidePlayerBottomView() {
        hideSeriesOrRelatedView();
    }

    @Override
    public void onLiveRoomInfoUpdate(ILiveRoomController liveRoomCtrl, List<LiveRoomInfo> liveRoomList) {
        if (mIsportDetailPresenter != null) {
            mIsportDetailPresenter.onLiveRoomInfoUpdate(liveRoomCtrl, liveRoomList);
        }
    }

    @Override
    public void onLiveRoomSelected(ILiveRoomController liveRoomCtrl, LiveRoomInfo liveRoom) {
        if (mIsportDetailPresenter != null) {
            mIsportDetailPresenter.onLiveRoomSelected(liveRoomCtrl, liveRoom);
        }
    }

    public PlayerUiTemplate getPlayerUiTemplate() {
        return mPlayerUiTemplate;
    }

    @Override
    public void clickPlayerArrowUp() {

        if (getVideoView() != null && getVideoView().isPrepared()) {
            // The flag is set only when hideSeriesOrRelatedView reports that nothing was hidden.
            if (!hideSeriesOrRelatedView()) {
                mIsLowerKeyShowRecFunction = true;
            }
            // A pending seek-key message is dropped before the bottom view opens, so a queued seek
            // cannot fire behind it.
            removeSeekKeyMessage();
            showUpKeyBottomView();
        }
    }

    @Override
    public void clickPlayerArrowDown() {

        if (getVideoView() != null && getVideoView().isPrepared()) {
            if (!hideSeriesOrRelatedView()) {
                mIsLowerKeyShowRecFunction = true;
            }
            removeSeekKeyMessage();

            showSeriesAndRelatedView();
        }
    }

    @Override
    public boolean needShowSeekPreview() {
        if (isLimitPreView()) {
            return false;
        }
        return true;
    }


    @Override
    public void onStartTrackingTouch(int progress) {
        // Cancels the pending message 1 before the drag preview starts.
        if (mHandler.hasMessages(1)) {
            mHandler.removeMessages(1);
        }

        if (mPlayerUiTemplate != null) {
            if (mPlayerUiTemplate.mFullPlayerLayout != null) {
                mPlayerUiTemplate.mFullPlayerLayout.updateSeekPreview(progress, !isLimitPreView());
            }
        }
    }

    @Override
    public boolean respondBackwardAction(final VoiceMessage msg, Handler handler) {

        // Returns false when it cannot handle the command. Otherwise the seek runs later on the
        // given handler and true is returned at once, even if the runnable then only shows a
        // toast.
        if (!isFullScreen() || handler == null || msg == null) {
            return false;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                final PlayerVideoView playerVideoView = getVideoView();
                if (playerVideoView == null) {
                    return;
                }

                if (playerVideoView.isAdPlaying()) {
                    JuToast.showToast(getContext(), getContext().getResources().getString(R.string.vod_imp_playing_ad), 3500);
                    return;
                }

                if (!isNormalStatus() || PlayerExtensionUtils.isLiveVideo(getVideoView())) {
                    JuToast.showToast(getContext(), getContext().getResources().getString(R.string.vod_imp_not_support_current_scene), 3500);
                    return;
                }

                int duration = playerVideoView.getDuration();
                int currentPosition = playerVideoView.getCurrentPosition();
                int needSeekToTime;
                // default step is 30 seconds
                int step = msg.getmParaTime() > 0 ? msg.getmParaTime() * 1000 : 30000;
                needSeekToTime = currentPosition - step;

                if (mPlayerUiTemplate != null) {
                    // A positive seek target means an earlier seek is still pending. Stepping from
                    // that target lets repeated commands add up. For example, a target of 120000
                    // and a step of 10000 give 110000 instead of starting again from the play
                    // position. The queued message 3 is removed and the seek status reset so the
                    // old seek does not also apply.
                    if (mPlayerUiTemplate.getSeektoTime() > 0) {
                        if (mHandler.hasMessages(3)) {
                            mHandler.removeMessages(3);
                            resetSeekStatus();
                        }
                        currentPosition = mPlayerUiTemplate.getSeektoTime();
                        needSeekToTime = currentPosition - step;
                    }

                    needSeekToTime = mPlayerUiTemplate.checkSeekEndTimeAndPreview(needSeekToTime, playerVideoView, 5000);
                }

                showOverlay();
                setIndicatorProgress(duration, needSeekToTime);
                startSeek(needSeekToTime);
                if (getVideoView() != null && getVideoView().getVideoInfo() != null && msg != null) {
                    BasePlayInfo playInfo = getVideoView().getVideoInfo();
                    String pid = null;
                    // The media id falls back to the short media id when the program id is empty.
                    if (TextUtils.isEmpty(playInfo.getProgramId())) {
                        pid = playInfo.getShortMediaId();
                    } else {
                        pid = playInfo.getProgramId();
                    }
                    IReportApi logReportUtil = LogReporter.getInstance();
                    // The same voice event goes to both reporters. extra is the step in whole
                    // seconds, so 10000 ms is sent as "10".
                    logReportUtil.report(new VoicePlaybackControlLogInfo.Builder()
                            .productcode("1")
                            .mediaid(LogStringUtils.getDefaultStr(pid))
                            .videoid(LogStringUtils.getDefaultStr(playInfo.getEpisodeId()))
                            .vwords("快退")
                            .vtype(3)
                            .vplaytype(2)
                            .extra(String.valueOf(step / 1000))
                            .userpkg("-1")
                            .component("vod")
                            .build());
                    LogReportManager.getInstance(getContext()).report_207004(Product.VOD, pid, playInfo.getEpisodeId(), "快退", "3", "2",
                            String.valueOf(step / 1000));
                }
            }
        });
        return true;
    }

    @Override
    public boolean respondForwardAction(final VoiceMessage msg, Handler handler) {

        // Unlike backward, every check runs right here on the caller's thread. True is still
        // returned when only a toast or the end-of-video broadcast happens, so the command counts
        // as handled.
        if (!isFullScreen() || handler == null || msg == null) {
            return false;
        }

        final PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView == null) {
            return false;
        }

        if (playerVideoView.isAdPlaying()) {
            JuToast.showToast(getContext(), getContext().getResources().getString(R.string.vod_imp_playing_ad), 3500);
            return true;
        }

        if (!isNormalStatus() || PlayerExtensionUtils.isLiveVideo(getVideoView())) {
            JuToast.showToast(getContext(), getContext().getResources().getString(R.string.vod_imp_not_support_current_scene), 3500);
            return true;
        }

        int duration = playerVideoView.getDuration();
        int currentPosition = playerVideoView.getCurrentPosition();
        int needSeekToTime;
        // default step is 30 seconds
        int step = msg.getmParaTime() > 0 ? msg.getmParaTime() * 1000 : 30000;
        needSeekToTime = currentPosition + step;

        LogUtil.i(TAG, "currentPosition,", currentPosition, "needSeekToTime,", needSeekToTime, ",duration,", duration, ",-mPlayerUiTemplate, ", mPlayerUiTemplate);

        if (mPlayerUiTemplate != null) {
            if (mPlayerUiTemplate.getSeektoTime() > 0) {
                if (mHandler.hasMessages(3)) {
                    mHandler.removeMessages(3);
                    resetSeekStatus();
                }
                currentPosition = mPlayerUiTemplate.getSeektoTime();
                needSeekToTime = currentPosition + step;
            }
            LogUtil.i(TAG, "needSeekToTime, needSeekToTime,", needSeekToTime, ",duration,", duration);
            // A target past the duration sends the voice broadcast and does not seek. This check
            // runs only when a template exists.
            if (needSeekToTime > duration) {
                PlayerExtensionUtils.sendVoiceBroadcast(getContext());
                return true;
            }
            // The template may adjust the target before the seek starts.
            needSeekToTime = mPlayerUiTemplate.checkSeekEndTimeAndPreview(needSeekToTime, playerVideoView, 5000);
        }

        showOverlay();
        setIndicatorProgress(duration, needSeekToTime);
        startSeek(needSeekToTime);
        if (getVideoView() != null && getVideoView().getVideoInfo() != null && msg != null) {
            BasePlayInfo playInfo = getVideoView().getVideoInfo();
            String pid = null;
            if (TextUtils.isEmpty(playInfo.getProgramId())) {
                pid = playInfo.getShortMediaId();
            } else {
                pid = playInfo.getProgramId();
            }
            IReportApi logReportUtil = LogReporter.getInstance();
            logReportUtil.report(new VoicePlaybackControlLogInfo.Builder()
                    .productcode("1")
                    .mediaid(LogStringUtils.getDefaultStr(pid))
                    .videoid(LogStringUtils.getDefaultStr(playInfo.getEpisodeId()))
                    .vwords("快进")
                    .vtype(3)
                    .vplaytype(2)
                    .extra(String.valueOf(step / 1000))
                    .userpkg("-1")
                    .component("vod")
                    .build());
            // Same event and fields as the report above.
            LogReportManager.getInstance(getContext()).report_207004(Product.VOD, pid, playInfo.getEpisodeId(), "快进", "3", "2",
                    String.valueOf(step / 1000));
        }
        return true;
    }

}
