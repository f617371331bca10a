package com.ju.component.common.shortvideo.player;
import android.text.TextUtils;
import android.view.View;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.GlobalConstant;
import com.ju.component.common.shortvideo.listener.ContentDetailContract;
import com.ju.component.common.shortvideo.manager.SmartImageManager;
import com.ju.component.common.shortvideo.player.playerwindowview.PlayerUiTemplate;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.EduModeWatchRepository;
import com.ju.component.common.shortvideo.util.MusicRights;
import com.ju.component.common.shortvideo.util.PlayRelateUtils;
import com.ju.component.common.shortvideo.util.PlayerBasicUtil;
import com.ju.component.common.shortvideo.util.StatInfoGeneratorUtil;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IKuGouUiCallback;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.screenpoint.ScreenPointUtils;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.util.SystemTime;

/**
 * Short-video player container. It drives cover, title, tip, preview and resolution UI from player
 * callbacks and forwards progress to history, listeners and screen-point reporting.
 */
public class ShortVideoFrameLayoutContainer extends BaseVideoFrameContainer implements
        VoiceAction.IResponable, IPlayerRightsReportCallBack, IKuGouUiCallback, View.OnTouchListener {


    //分辨率是否支持1080P
    private boolean mIsSupport1080P;
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;


    protected PlayerUiTemplate mPlayerUiTemplate;
    /**
     * Set while the list is showing. It suppresses the first-frame overlay and, in full screen,
     * the preview tip.
     */
    private boolean mListShowed = false;
    //上次记录播放历史的时间
    private long mPrePlayTime;

    private String mSinglePreviewText;


    private boolean isSeekPreviewing() {
        return mPlayerUiTemplate != null
                && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null
                && mPlayerUiTemplate.mFullShortVideoPlayerLayout.isSeekPreviewing();
    }

    /**
     * 隐藏播放器的封面
     */
    private void hidePlayerCover() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hidePlayerCover();
        }
    }

    /**
     * 显示标题
     */
    private void showCenterMainTitle(String title) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.showCenterMainTitle(title);
            // The bottom tip accompanies the title only in full screen.
            if (isFullScreen()) {
                showBottomTip();
            }
        }
    }

    private void showBottomTip() {
        String subTitle;
        // The series tip is used when there is no data listener, in short detail, or for non-movie
        // types. Otherwise the related tip is used.
        if (mOnPlayerDataListener == null || mOnPlayerDataListener.isShortDetail() || !mOnPlayerDataListener.isDetailMovieType()) {
            subTitle = getContext().getString(R.string.common_imp_player_header_down_series_tip2);
        } else {
            subTitle = getContext().getString(R.string.common_imp_player_header_down_related_tip2);
        }

        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.showBottomTip(subTitle, mVideoHeaderViewListener.getDownKeyHint(), mVideoHeaderViewListener.getMenuKeyHint());
        }

        // Live video always hides the series tip. Product "21" in a movie detail that is not a
        // short detail hides it too. isShowDownKeyTip is cleared first because it is passed to
        // setCenterBottomTipVisibile.
        if (PlayerExtensionUtils.isLiveVideo(getVideoView())) {
            isShowDownKeyTip = false;
            setCenterBottomSeriesTipVisibile(View.GONE);
        } else if ("21".equals(mProductCode) && !mOnPlayerDataListener.isShortDetail() && mOnPlayerDataListener.isDetailMovieType()) {
            isShowDownKeyTip = false;
            setCenterBottomSeriesTipVisibile(View.GONE);
        } else {
            setCenterBottomSeriesTipVisibile(View.VISIBLE);
        }
        setCenterBottomTipVisibile(View.VISIBLE);
    }

    /**
     * 设置播放中显示的长按下键提示显示/隐藏。
     */
    private void setCenterBottomTipVisibile(int visibility) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.setCenterBottomTipVisibile(isShowDownKeyTip, visibility);
        }
    }

    private void hideBottomTip() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideBottomTip(isShowDownKeyTip);
        }
    }

    private void showFullScreenTip() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.setFullScreenVisible(View.VISIBLE);
            // Removing message 6 before re-posting it means repeated calls restart the 6000 ms
            // window instead of queuing several messages.
            mHandler.removeMessages(6);
            mHandler.sendEmptyMessageDelayed(6, 6000);
        }
    }

    private void hideFullScreenTip() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.setFullScreenVisible(View.GONE);
            // Cancels any pending message 6 so that the hide is not undone later.
            mHandler.removeMessages(6);
        }
    }

    /**
     * 显示播放器上的试看提示
     */
    private void showScreenPreviewTip() {
        // In full screen, the preview tip stays hidden while an overlay or the list is showing.
        // For edu business types it is never shown.
        if (isFullScreen() && (isOverlayShowing() || mListShowed)) {
            return;
        }
        if (mDetailPresenter != null && CommonShortVideoUtil.isEduBusiness(mDetailPresenter.getTypeCode())) {
            return;
        }
        if (getVideoView() != null) {
            String knowledgePoint = null;
            if (isEduKnowledgePointPreview()) {
                knowledgePoint = mDetailPresenter.eduChannelName();
            }
            String previewString = getVideoView().getPreviewString();
            LogUtil.d("ShortVideoFrameLayoutContainer", "showScreenPreviewTip(), previewString: ", previewString);
            // The preview tip needs a real preview status and a UI template. The knowledge point
            // is added only for an edu knowledge-point preview.
            if (getRealPreviewStatus()) {
                if (mPlayerUiTemplate != null) {
                    mPlayerUiTemplate.showScreenPreviewTip(mScreenStatus, previewString, mSinglePreviewText, knowledgePoint);
                }
            }
        }
    }

    private void hideScreenPreviewTip() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideScreenPreviewTip();
        }
    }

    private void showPauseIcon() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showPauseIcon();
        }
    }

    /**
     * 切换清晰度
     *
     * @param res 清晰度
     */
    private void changeResolution(String res, boolean autoDolbyVision) {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            BasePlayInfo videoInfo = videoView.getVideoInfo();
            if (videoInfo != null) {
                boolean isVip = videoInfo.isStreamVip(res);
                boolean needLogin = videoInfo.isStreamNeedLogin(res);
                LogUtil.i("ShortVideoFrameLayoutContainer", "changeResolution, res = ", res, " currenRes = ", videoInfo.getResolution(), " isVip = ", isVip, " needLogin = ", needLogin, " autoDolbyVision = ", autoDolbyVision);
                // res must be non-null. Choosing the current resolution only shows a toast.
                if (res.equals(videoInfo.getResolution())) {
                    ToastHelper.makeText(getContext(), R.string.common_imp_is_current_resolution_tip, 2000).show();
                    return;
                }
                boolean isSinglePackageLogin = VodLoginUtils.isSinglePackageLoginStatus(videoInfo.getVendorId());
                boolean isVIP = StatInfoGeneratorUtil.isVIP(videoInfo);
                // isVip means the chosen stream requires VIP, and isVIP means the user has it.
                // Payment or login is needed when the stream needs VIP the user lacks, or needs a
                // login the single-package state lacks.
                boolean isNeedLoginOrVip = (isVip && !isVIP) || (needLogin && !isSinglePackageLogin);
                switchResolution(res, autoDolbyVision, videoView, videoInfo, isVip, isVIP, isNeedLoginOrVip);
            }
        }
        // Records the selection even when there is no video view or info and when payment or login
        // is required. It is skipped only when res is already the current resolution.
        PlayerExtensionUtils.recordSelectClarity(res);
    }

    private void switchResolution(String res, boolean autoDolbyVision, PlayerVideoView videoView, BasePlayInfo videoInfo, boolean isVip, boolean isVIP, boolean isNeedLoginOrVip) {
        if (!isNeedLoginOrVip) {
            // Reuses the current stream object when there is one and overwrites its definition,
            // dolby and hdr fields. The resolution is written to videoInfo before the switch is
            // attempted.
            Stream stream = videoInfo.getCurrentStream(videoInfo.getResolution());
            if (stream == null) {
                stream = new Stream(res);
            }
            stream.definition = res;
            stream.dolby = isDolbyAudioResolution;
            stream.hdr = mHdrType;
            videoInfo.setResolution(res);
            // Views are reset and the cover and progress are shown only if the view accepted the
            // new stream.
            if (videoView.changeResolution(stream)) {
                setReadyResolution(res);
                resetAllViews(true, true);
                showPlayerCover();
                showCenterProgress();
            }

        } else {
            // With autoDolbyVision set, a stream needing login or VIP is left unchanged and no tip
            // is shown.
            if (!autoDolbyVision) {
                if (videoInfo.hasStreamUrl(res)) {
                    setReadyResolution(res);
                    LogUtil.i("ShortVideoFrameLayoutContainer", " this resolution is vip, please buy");
                    resetAllViews(true, true);
                    if (isVip) {
                        // With the pay-image switch on and resolution "81", payment starts only
                        // for a VIP user. Otherwise the views are reset and the resolution marked
                        // ready, but no payment begins.
                        if (!GlobalConstant.isPayImageOn() || !"81".equals(res) || isVIP) {
                            videoInfo.setResolution(res);
                            startPay();
                        }
                    } else {
                        startLoginSetVideoInfo(res, videoView, videoInfo);
                    }
                } else {
                    ToastHelper.makeText(getContext(), R.string.common_imp_no_resolution_tip, 2000).show();
                }
            }
        }
    }

    /**
     * 设置videoInfo，为登录做准备
     */
    private void startLoginSetVideoInfo(String res, PlayerVideoView videoView, BasePlayInfo videoInfo) {
        if (videoView == null || videoInfo == null) {
            return;
        }
        videoInfo.setResolution(res);
        videoView.loginAvoidAD(res);
        // Video info is pushed back to the view for every vendor except "1007".
        if (!TextUtils.equals(videoInfo.getVendorId(), "1007")) {
            videoView.setVideoInfo(videoInfo);
        }
        LogUtil.d("ShortVideoFrameLayoutContainer", "changeResolution videoInfo", getVideoView().getVideoInfo());
        startLoginForSwitchStream();
    }

    private void changeResolution(String res) {
        changeResolution(res, false);
    }

    @Override
    public void onVideoPreparing(BasePlayInfo videoInfo) {
        super.onVideoPreparing(videoInfo);
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.initJustSeeLayout();
        }
        // Without video info, only the seek layout is initialised.
        if (videoInfo != null) {
            // 显示缓冲/准备视图
            resetAllViews(true, true, true, false);
            String title = videoInfo.getSubTitle();
            if (TextUtils.isEmpty(title)) {
                title = videoInfo.getTitle();
            }
            showPlayerCover();
            showCenterProgress();
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.onSeekPreviewInfo(null);
            }
        }
    }

    @Override
    public void onVideoPrepared() {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onVideoPrepared()");
        hideCenterMainTitle();
        if (mDataCallBackListener != null) {
            mDataCallBackListener.loadJustSeeHimData();
        }
    }


    @Override
    public void onFirstFrameStart(int duration, int position, boolean buffering) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onFirstFrameStart duration:", duration, ", position:", position, ", isBufferingOrSeeking:", buffering, ", mProductCode = ", mProductCode);
        super.onFirstFrameStart(duration, position, buffering);
        // Starts the five-minute history window from the first frame.
        mPrePlayTime = SystemTime.currentTimeMillis();

        hidePlayerCover();
        hidePlayNextSeriesTip();
        hideCenterMainTitle();
        hidePoster();
        hideVIPLoadingInfo();
        // If playback starts while buffering or seeking, the progress indicator stays up.
        if (buffering) {
            showCenterProgress();
        } else {
            hideCenterProgress();
        }
        checkPreviewIfNeedShow();
        showVideoDetailCard(true);
        PlayerVideoView videoView = getVideoView();
        // The overlay is shown only after the first frame has started and while the list is
        // hidden.
        if (videoView != null && videoView.isFirstFrameStarted() && !mListShowed) {
            showVideoOverlay(true, false, false);
        }
        configurationPlayTip();

        updateProgressBottomData();
        if (videoView != null) {
            BasePlayInfo tvInfo = videoView.getVideoInfo();
            if (tvInfo != null) {
                if (mDataCallBackListener != null) {
                    mDataCallBackListener.onFirstFrameStart();
                    mDataCallBackListener.updatePlayingHistory(tvInfo.getEpisodeId(), tvInfo.getEpisodeIndex(), duration, position);
                }
                if (mOnPlayerDataListener != null) {
                    mOnPlayerDataListener.onFirstFrame(tvInfo);
                }
                checkVipResolutionIfNeedShow(tvInfo);
            }
        }
        recordPlayHistory();
        LogUtil.i("ShortVideoFrameLayoutContainer", "onFirstFrameStart setXDRStates false");
        setOutAppData();
    }

    private void checkVipResolutionIfNeedShow(BasePlayInfo videoInfo) {
        LogUtil.d("ShortVideoFrameLayoutContainer", "checkVipResolutionIfNeedShow getTypeCode=", videoInfo.getTypeCode(),
                ", mIsSupport1080P=", mIsSupport1080P,
                ", resolution=", videoInfo.getResolution());
        // The music VIP prompt applies only to type "83012" on 1080P-capable output.
        if ("83012".equals(videoInfo.getTypeCode())
                && mIsSupport1080P) {
            //没有音乐权益时不提示
            if (!MusicRights.haveMusicRights()) {
                return;
            } else {
                //清晰度为"41"时显示音乐会员弹窗并隐藏清晰度按钮
                if ("41".equals(videoInfo.getResolution())) {
                    mPlayerUiTemplate.showMusicVipShowView();
                    mPlayerUiTemplate.setHDBtnVisible(View.GONE);
                }
            }
        }
    }

    private void setOutAppData() {
        PlayerVideoView videoView = getVideoView();
        // Play ability is notified even when there is no video view.
        PlayerBasicUtil.notifyPlayAbility(getVideoView(), mProductCode);
        if (videoView != null) {
            BasePlayInfo videoInfo = videoView.getVideoInfo();
            if (videoInfo != null) {
                PlayRelateUtils.recordPlayStartForDisplayMode(getContext(), videoInfo);
                PlayerBasicUtil.reportBusinesserror(getContext(), getVideoView());
                SmartImageManager.getInstance().setVideoInfo(videoInfo, mProductCode);
            }
        }
    }

    /**
     * 记录播放历史
     */
    private void recordPlayHistory() {
        if (mDataCallBackListener != null) {
            // Records history with false, both on the first frame and on each five-minute tick.
            mDataCallBackListener.recordPlayHistory(false);
        }
    }

    @Override
    public void onEduVideoFirstFrameStart(IPlayerController controller, boolean isBuffering) {
        super.onEduVideoFirstFrameStart(controller, isBuffering);
        // Edu watch time is reported only for products that count time and only when video info
        // exists. Each report is keyed by episode id and full-screen state.
        if (CommonShortVideoUtil.isNeedCountTime(mProductCode)) {
            PlayerVideoView playerVideoView = getVideoView();
            if (playerVideoView != null && playerVideoView.getVideoInfo() != null) {
                EduModeWatchRepository.getInstance().onFirstFrameStart(isBuffering, playerVideoView.getVideoInfo().getEpisodeId(), isFullScreen());
            }
        }
    }

    @Override
    public void onEduVideoStateChanged(IPlayerController player, int newState, ErrorInfo errorInfo) {
        super.onEduVideoStateChanged(player, newState, errorInfo);
        if (CommonShortVideoUtil.isNeedCountTime(mProductCode)) {
            PlayerVideoView playerVideoView = getVideoView();
            if (playerVideoView != null && playerVideoView.getVideoInfo() != null) {
                EduModeWatchRepository.getInstance().onStateChanged(newState, playerVideoView.getVideoInfo().getEpisodeId(), isFullScreen());
            }
        }
    }

    @Override
    public void onEduVideoBufferingChanged(IPlayerController player, boolean start, int id) {
        super.onEduVideoBufferingChanged(player, start, id);
        if (CommonShortVideoUtil.isNeedCountTime(mProductCode)) {
            PlayerVideoView playerVideoView = getVideoView();
            if (playerVideoView != null && playerVideoView.getVideoInfo() != null) {
                EduModeWatchRepository.getInstance().onBufferingChanged(start, playerVideoView.getVideoInfo().getEpisodeId(), isFullScreen());
            }
        }
    }

    @Override
    public void onPositionChanged(int duration, int position) {
        super.onPositionChanged(duration, position);
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            long playTime = SystemTime.currentTimeMillis();
            // Playing history is recorded at most once every 5 * 60 * 1000 = 300000 ms.
            // mPrePlayTime is reset on the first frame, so a tick at first frame + 299999 ms
            // records nothing and a tick at + 300001 ms records and restarts the window.
            if (playTime - mPrePlayTime > 5 * 60 * 1000) {
                recordPlayHistory();
                mPrePlayTime = playTime;
            }

            // Preview completion is checked before the next-play tip and the history updates.
            // Returning here skips all of them for this tick.
            if (previewCompleteEduKnowledgePoint(position)) {
                onPreviewComplete();
                return;
            }

            handlePlayNextTip(videoView, duration, position);

            LogUtil.i("ShortVideoFrameLayoutContainer", "player onPositionChanged isPreview = ", videoView.isPreview(), ", previewLimit = ", videoView.getPreviewLimit());
            if (mDataCallBackListener != null) {
                mDataCallBackListener.updatePlayingHistory(videoView.getVideoInfo().getEpisodeId(), videoView.getVideoInfo().getEpisodeIndex(), duration, position);
                mDataCallBackListener.onPositionChange(position, duration);
            }
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.updateSeekBarPosition(videoView.getVideoInfo(), position, duration);
            }

            if (PlayerExtensionUtils.isOnlyVodProduct(mProductCode)) {
                // The program id falls back to an empty string when there is no video info.
                ScreenPointUtils.getInstance().sendPointInfo(getContext(),
                        mProductCode,
                        videoView.getVideoInfo() != null ? videoView.getVideoInfo().getProgramId() : "", "", "", position, mDetailPresenter != null ? mDetailPresenter.getDoubleCategoryPlayInfo() : null);
            }
            BasePlayInfo tvInfo = videoView.getVideoInfo();
            ScreenPointUtils.getInstance().onPositionChanged(tvInfo, duration, position, false, false);
        }
    }

    /**
     * Positions are in ms and fee seconds are in s. With feeSeconds 30 the preview completes at
     * position >= 30000. A value of 0 completes at once. Outside a knowledge-point preview this is
     * always false.
     */
    private boolean previewCompleteEduKnowledgePoint(int position) {
        LogUtil.d("ShortVideoFrameLayoutContainer", "previewCompleteEduKnowledgePoint position : ", position);
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView == null) {
            return false;
        }
        BasePlayInfo basePlayInfo = playerVideoView.getVideoInfo();
        if (basePlayInfo == null) {
            return false;
        }
        boolean isFeeComplete = false;
        if (isEduKnowledgePointPreview()) {
            LogUtil.d("ShortVideoFrameLayoutContainer", "previewCompleteEduKnowledgePoint FeeSeconds : ", basePlayInfo.getFeeSeconds());
            if (basePlayInfo.getFeeSeconds() == 0) {
                return true;
            }
            isFeeComplete = position >= basePlayInfo.getFeeSeconds() * 1000;
        }
        return isFeeComplete;
    }

    /**
     * A knowledge-point preview needs an unbought, non-free, not limit-free item whose first frame
     * has started, with no ad playing. A feeSeconds of -1 or any other negative value means no
     * preview.
     */
    private boolean isEduKnowledgePointPreview() {
        if (!isEduKnowledgePoint()) {
            return false;
        }
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView == null) {
            return false;
        }
        BasePlayInfo basePlayInfo = playerVideoView.getVideoInfo();
        if (basePlayInfo == null) {
            return false;
        }
        if (basePlayInfo.getIsBuyed()) {
            return false;
        }
        if (TextUtils.equals(basePlayInfo.getFee(), "0")) {
            return false;
        }
        if (basePlayInfo.getIsLimitFree() == 1) {
            return false;
        }
        if (basePlayInfo.getFeeSeconds() == -1) {
            return false;
        }
        if (!playerVideoView.isFirstFrameStarted()) {
            return false;
        }
        if (playerVideoView.isAdPlaying()) {
            return false;
        }

        return basePlayInfo.getFeeSeconds() >= 0;
    }

    private void handlePlayNextTip(PlayerVideoView playerVideoView, int duration, int position) {
        if (playerVideoView == null) {
            return;
        }
        LogUtil.d("ShortVideoFrameLayoutContainer", "player onPositionChanged duration:", duration, ", position:", position, ", getTailerTime = ", playerVideoView.getVideoInfo().getTailerTime());
        long tailerTime = playerVideoView.getVideoInfo().getTailerTime();
        // 接近片尾（跳过片尾时）或接近结束时显示播放下一个提示，仅在全屏状态下
        if (((tailerTime > 0 && tailerTime - position - 200 <= 5000 && playerVideoView.getPlayCrop() == Config.PlayCrop.SKIP)
                || duration - position - 200 <= 5000) && !playerVideoView.isPreview() && isFullScreen()) {
            showPlayNextTip();
        } else {
            hidePlayNextSeriesTip();
        }
    }
}
