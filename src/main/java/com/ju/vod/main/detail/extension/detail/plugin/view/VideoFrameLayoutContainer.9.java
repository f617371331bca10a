package com.ju.vod.main.detail.extension.detail.plugin.view;
import android.text.TextUtils;
import android.view.View;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.data.social.VideoPlaySpeedData;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.component.resolution.DolbyResolutionTipsManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate;
import com.ju.vod.main.detail.manage.AccountRestrictTipManager;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.utils.ScreenPointUtils;
import com.ju.vod.main.utils.VideoUtil;
import java.util.Arrays;

/**
 * This container drives player UI state across ads, buffering, seeking, errors and completion. It
 * also relays playback events to the data and player listeners.
 */
public class VideoFrameLayoutContainer extends BaseVideoFrameContainer implements VideoBottomCallback, VideoHeaderView.VideoHeaderViewListener,
        VoiceAction.IResponable, PlayerVideoView.ShelterPicCallBack,
        BottomGetDataListener,
        BottomItemClickListener, BottomSportListener, IPlayerRightsReportCallBack, View.OnTouchListener, VodPlayCallBack, ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {

    private static final String TAG = VideoFrameLayoutContainer.class.getSimpleName();

    protected PlayerUiTemplate mPlayerUiTemplate;

    private DolbyResolutionTipsManager mDolbyTipsManager;

    private ISportDetailContract.ISportDetailPresenter mIsportDetailPresenter;
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;

    private String mAdTipTitle;
    private VipPayDataInfo mVipPayDataInfo;

    private boolean hasShow = false;
    private boolean isShow1080TipsLayout = false;

    /**
     * Records the Dolby stream to restore after login or payment.
     */
    private void loginOrPayRecordDolbyRes(BasePlayInfo playInfo, int hdr, boolean recordDolbyAudio) {
        if (playInfo == null) {
            return;
        }
        int recordDolbyAudioType = DolbyResolutionTipsManager.getRecordDolbyAudioType();
        int recordDolbyPicType = DolbyResolutionTipsManager.getRecordDolbyPicType();
        Stream stream = playInfo.getCurrentStream(playInfo.getResolution());
        // Falls back to a fresh stream for the current resolution, so a stream can be recorded
        // even when playInfo has none for it.
        if (stream == null) {
            stream = new Stream(playInfo.getResolution());
        }
        // The stream was created from the resolution before it is switched to "51" here. If both
        // hdr is not -1 and recordDolbyAudio is true, the second block runs last and replaces hdr
        // with the recorded picture type.
        if (hdr != -1) {
            playInfo.setResolution("51");
            stream.hdr = hdr;
            stream.dolby = recordDolbyAudioType != -1;
            playInfo.setRecordDolbyStream(stream);
        }
        if (recordDolbyAudio) {
            stream.dolby = true;
            stream.hdr = recordDolbyPicType;
            playInfo.setRecordDolbyStream(stream);
        }
        LogUtil.d(TAG, "loginOrPayRecordDolbyRes  playInfo.setRecordDolbyStream stream:", stream);
    }

    public void onBufferStart() {
        LogUtil.d(TAG, "onBufferStart");
        showCenterProgress();
    }

    public void onBufferEnd() {
        hidePlayerCover();
        hideCenterProgress();
    }

    @Override
    public void onSeekComplete() {
        // The parent's handling runs before the position is reported to ScreenPointUtils.
        super.onSeekComplete();
        setFitnessVideoModePlay(true);
        hidePlayerCover();
        hideCenterProgress();

        PlayerVideoView currentVideoView = getVideoView();
        if (currentVideoView != null) {
            BasePlayInfo playInfo = currentVideoView.getVideoInfo();
            if (playInfo != null) {
                LogUtil.i(TAG, "onSeekComplete videoInfo.getDetailDuration() = ", playInfo.getDetailDuration(),"-----videoInfo.getPosition() = ",playInfo.getPosition());
                ScreenPointUtils.getInstance().onPositionChanged(playInfo, playInfo.getDetailDuration(), playInfo.getPosition(), false, true);
            } else {
                LogUtil.i(TAG, "onSeekComplete videoInfo is null ");
            }
        } else {
            LogUtil.i(TAG, "onSeekComplete videoView is null ");
        }
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onVideoPause isUiQuiting = ", isUiQuiting());
        setFitnessVideoModePlay(false);
        // When the UI is quitting, only the fitness mode flag is changed and no pause UI is
        // touched.
        if (!isUiQuiting()) {
            showSeekBarPauseIcon(true);
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
                mPlayerUiTemplate.mFullPlayerLayout.showIMaxIcon(isFullScreen(), View.GONE);
            }

            if (isFullScreen()) {
                showOverlay(false);
            }
            if (mDataCallBackListener != null) {
                mDataCallBackListener.onVideoPauseStatusChanged();
            }
        }
    }

    @Override
    public void onPlayStart() {
        setFitnessVideoModePlay(true);
        // While buffering or seeking, the centre progress stays visible. The buffer-end and
        // seek-complete callbacks hide it.
        if (getVideoView() != null
                && !getVideoView().isBuffering()
                && !getVideoView().isSeeking()) {
            hideCenterProgress();
        }
        showSeekBarPauseIcon(false);
        hideOverlayLater(5000);
        if (mDataCallBackListener != null) {
            mDataCallBackListener.onVideoPauseStatusChanged();
        }
    }

    public void onPlayerReleaseStarted() {
        resetAllViews(true, true);
    }

    public void onPlayerReseted() {
        LogUtil.i(TAG, "onPlayerReseted: ");
        if (mOnPlayerDataListener != null) {
            // The three branches call resetAllViews with different flag pairs. Nothing is reset
            // when mOnPlayerDataListener is null.
            if (mOnPlayerDataListener.isPreviewComplete()) { // 试看结束时
                resetAllViews(false, true);
            } else if (mOnPlayerDataListener.currentVideoNeedPayForPlay() || mOnPlayerDataListener.currentVideoPlayError()) { // 需要点播或者错误
                resetAllViews(true, false);
            } else {
                resetAllViews(true, true);
            }
        }
    }


    /**
     * ad start .
     */
    public void onAdStart() {
        super.onAdStart();
        LogUtil.i(TAG, "onAdStart adFirstFrameStarted");
        // Must run before showAdTip, which reads the restriction state through
        // isAccountRestricted.
        updateRestrictStatus(getAdIfo());
        dismissTipDialog();
        hidePlayerCover();
        hideCenterMainTitle();
        hideCenterProgress();
        hideMidAdAdvance();
        hideOverlay(false);
        hideSeriesOrRelatedView();
        resetSeekStatus();
        hideScreenPreviewTip();
        hidePoster();
        showAdTip();
        // showOtherTip runs only while hasShow is false.
        if(!hasShow){
            showOtherTip();
        }
        if (mOnPlayerDataListener != null) {
            mOnPlayerDataListener.onAdStart();
        }
    }

    private void showAccountManageDialog(boolean isLocalPlay) {
        if (mDetailPresenter != null) {
            AccountRestrictTipManager manager = mDetailPresenter.getAccountRestrictTipManager();
            if (manager != null) {
                manager.showAccountManageDialog(getContext(), isLocalPlay);
            }
        }
    }

    /**
     * These restriction helpers return false or null when the presenter or its manager is missing.
     * Callers therefore treat that case as not restricted.
     */
    private boolean getRestrictStatus(int type) {
        if (mDetailPresenter != null) {
            AccountRestrictTipManager manager = mDetailPresenter.getAccountRestrictTipManager();
            if (manager != null) {
                return manager.getRestrictStatus(type);
            }
        }
        return false;
    }

    private void setRestrictStatus(int type, boolean status) {
        if (mDetailPresenter != null) {
            AccountRestrictTipManager manager = mDetailPresenter.getAccountRestrictTipManager();
            if (manager != null) {
                manager.setRestrictStatus(type, status);
            }
        }
    }

    private boolean isAccountRestricted() {
        if (mDetailPresenter != null) {
            AccountRestrictTipManager manager = mDetailPresenter.getAccountRestrictTipManager();
            if (manager != null) {
                return manager.isRestricted();
            }
        }
        return false;
    }

    private IAccountRestrictService.RestrictPrompt getRestrictPrompt() {
        if (mDetailPresenter != null) {
            AccountRestrictTipManager manager = mDetailPresenter.getAccountRestrictTipManager();
            if (manager != null) {
                return manager.getRestrictPrompt();
            }
        }
        return null;
    }

    private ADInfo getAdIfo() {
        // Returns null when there is no video view. updateRestrictStatus handles that.
        return getVideoView() != null ? getVideoView().getADInfo() : null;
    }

    private void updateRestrictStatus(ADInfo info) {
        String adReason = info != null ? info.adReason : "null adReason";
        LogUtil.i(TAG, "updateRestrictStatus adReason:", adReason);
        // A null info is logged as a placeholder string, which never matches, so restriction type
        // 2 is cleared. The error path in the next method writes the same type 2, using error type
        // -17.
        setRestrictStatus(2, TextUtils.equals(adReason, "AD_REASON_DEVICE_EXCEED"));
    }

    private void updateRestrictStatus(ErrorInfo errorInfo) {
        LogUtil.i(TAG, "updateRestrictStatus errorInfo:", errorInfo);
        setRestrictStatus(2, (errorInfo != null && errorInfo.type == -17));
    }


    private void showAdTip() {
        if (mPlayerUiTemplate == null) {
            return;
        }
        boolean isShortDetail = mOnPlayerDataListener != null && mOnPlayerDataListener.isShortDetail();
        boolean isSupportCrossVip = isSupportCrossVip();
        LogUtil.d(TAG, "showAdTip isShortDetail:", isShortDetail, ", isSupportCrossVip=", isSupportCrossVip);
        // Stays null when there is no sport presenter. Every showAdTip call below then gets no
        // exposure log.
        CardExposureLog reportTipExposureLog = null;
        if (mIsportDetailPresenter != null) {
            reportTipExposureLog = mIsportDetailPresenter.reportPreviewTipExposureLog(mPlayerUiTemplate.getAdContentParams(), false);
        }
        // Order of precedence: cross-license without cross-VIP, or a short detail, always gets the
        // plain title without pay data. Otherwise the restriction prompt wins. Otherwise the title
        // decides.
        if ((isCrossLicenseVideo() && !isSupportCrossVip) || isShortDetail) {
            mPlayerUiTemplate.showAdTip(mScreenStatus, View.VISIBLE, mAdTipTitle, null, reportTipExposureLog);
        } else {
            boolean isRestricted = isAccountRestricted();
            LogUtil.d(TAG, "showAdTip isRestricted:", isRestricted);
            if (isRestricted) {
                mPlayerUiTemplate.showAccountRestrictTip(mScreenStatus, getRestrictPrompt());
            } else {
                // The literal text "null" counts as empty, as well as null and "".
                boolean isNotEmpty = !TextUtils.isEmpty(mAdTipTitle) && !"null".equals(mAdTipTitle);
                boolean singleDetail = isSingleDetail();
                LogUtil.d(TAG, "showAdTip singleDetail:", singleDetail, "isNotEmpty:", isNotEmpty, "mAdTipTitle:", mAdTipTitle);
                if (isNotEmpty) {
                    // A single-detail page never receives mVipPayDataInfo. Only the other case
                    // passes it and asks whether the VIP picture view is needed.
                    if (singleDetail) {
                        mPlayerUiTemplate.setDetailData(true, false);
                        mPlayerUiTemplate.showAdTip(mScreenStatus, View.VISIBLE, mAdTipTitle, null, reportTipExposureLog);
                    } else {
                        mPlayerUiTemplate.setDetailData(false, PlayerExtensionUtils.needShowVipPicView(getVideoView()));
                        mPlayerUiTemplate.showAdTip(mScreenStatus, View.VISIBLE, mAdTipTitle, mVipPayDataInfo, reportTipExposureLog);
                    }
                } else {
                    hideAdTipView();
                }
            }
        }
    }

    private boolean isSingleDetail() {
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return false;
        }
        BasePlayInfo playInfo = getVideoView().getPlayInfo();
        // Only the exact value "1" marks a single detail.
        return playInfo != null && !TextUtils.isEmpty(playInfo.getIsSingleDetail()) && "1".equals(playInfo.getIsSingleDetail());
    }

    private void hideAdTipView() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showAdTip(mScreenStatus, View.GONE, null, null, null);
        }
    }

    @Override
    public void onAdEnd(boolean success, boolean start) {
        hideAdTipView();
        // Loading is shown again when the ad failed, or when start is true.
        if (!success || start) {
            showCenterProgress();
        }
        hideAdTime();
        checkHeaderTipIfNeedShow();
        // The 1080 tip check runs only in full screen and only while isShow1080TipsLayout is
        // false.
        if (isFullScreen() && !isShow1080TipsLayout) {
            chargeIsNeedShow1080TipsDelay();
        }
    }


    public void onAdDownCountChanged(int downCount) {
        // Counts of zero or less are ignored, which leaves the last shown value on screen.
        if (downCount > 0) {
            showAdTime(downCount);
        }
    }


    public void onAdCanSkipDownCountChanged(int downCount, int canSkipDownCount) {
        if (downCount > 0) {
            showAdCanSkipTime(downCount, canSkipDownCount);
        }
    }

    @Override
    public void onAdPreparing() {
        LogUtil.i(TAG, "onAdPreparing, show loading ");
        showCenterProgress();
        hideMidAdAdvance();

    }

    @Override
    public void onMidADAdvanceDownCount(int advanceTime) {
        LogUtil.i(TAG, "onMidADAdvanceDownCount, adDownCount= " + advanceTime);
        if (advanceTime > 0) {
            // advanceTime is rounded to the nearest whole unit of 1000, with halves rounding up:
            // 1499 gives 1, 1500 gives 2. A value below 500, such as 300, rounds to 0, and the
            // next line raises it to 1 so the tip never shows 0. If advanceTime is within 500 of
            // Integer.MAX_VALUE, the sum overflows to a negative value and is also shown as 1.
            int sec = (advanceTime + 500) / 1000;
            int s = sec <= 0 ? 1 : sec;
            showMidAdAdvance(getContext().getResources().getString(R.string.vod_imp_video_mid_ad_count_tip, s));
        } else {
            hideMidAdAdvance();
        }
    }

    private void showMidAdAdvance(String tips) {
        LogUtil.i(TAG, " show showMidAdAdvance ", tips);
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            // The overlay is hidden first so it does not cover the advance tip. Nothing happens
            // without the full player layout.
            hideOverlay(false);
            mPlayerUiTemplate.mFullPlayerLayout.showMidAdAdvance(tips, isIMax());
        }
    }

    private void hideMidAdAdvance() {
        LogUtil.i(TAG, " hide showMidAdAdvance ");
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.hideMidAdAdvance();
        }
    }


    public void onCompletion() {
        PlayerVideoView videoView = getVideoView();
        BasePlayInfo videoInfo = videoView.getVideoInfo();
        setIndicatorProgress(0, 0);
        hidePlayNextSeriesTip();
        hideIndicatorView();
        hideMenuView();

        if (mOnPlayerDataListener != null) {
            // The preview flag is reported before any loop or completion handling.
            if (videoView.isPreview()) {
                mOnPlayerDataListener.isPreviewEnd(true);
            } else {
                mOnPlayerDataListener.isPreviewEnd(false);
            }
        }

        if (mDataCallBackListener != null) {
            // Playing history is written before the loop or completion decision, so it is recorded
            // either way.
            mDataCallBackListener.updatePlayingHistory(videoInfo.getEpisodeId(), videoInfo.getEpisodeIndex(), videoView.getDuration(), -1);
        }
        // Looping takes priority. The completion callback fires only when no loop is requested.
        if (mOnPlayerDataListener != null && mOnPlayerDataListener.getLoopStatus(videoInfo)) {
            mOnPlayerDataListener.loopPlay();
        } else if (mDataCallBackListener != null) {
            mDataCallBackListener.onVideoCompletion(videoInfo, false);
        } else {
            LogUtil.i(TAG, "onCompletion not loop，not complete");
        }
    }


    @Override
    public void onPlayError(ErrorInfo mCurrentError) {
        super.onPlayError(mCurrentError);
        updateRestrictStatus(mCurrentError);
        dismissTipDialog();
        hideNoSkipTipView();
        hideSeriesOrRelatedView();
        PlayerVideoView videoView = getVideoView();
        hideAdTipView();
        LogUtil.i(TAG, "onPlayError mStartLoginOrPayListener = ", mStartLoginOrPayListener,"--videoView--",videoView);
        // Everything below is skipped unless the error, the login/pay listener and the video view
        // are all present. In that case the player is not stopped here.
        if (mCurrentError != null && mStartLoginOrPayListener != null && videoView != null) {
            mStartLoginOrPayListener.checkBuyedButAuthErr(mCurrentError);
            if (VideoUtil.youkuAuthError(mCurrentError) || VideoUtil.miguAuthError(mCurrentError)) {
                // Only the two named auth errors trigger the preview check. checkBuyedButAuthErr
                // above runs for every error.
                mStartLoginOrPayListener.checkBuyedButPreview();
            }
            LogUtil.i(TAG, "onPlayError errorType = ", mCurrentError.type);
            videoView.stopPlayer(true);
            boolean isNativePlayBlock = "NATIVE_PLAYER_BLOCKED".equals(mCurrentError.what);
            String errorTitle = getContext().getString(R.string.vod_imp_play_error_title);
            String errorTip = PlayerExtensionUtils.configurationPlayErrorText(getContext(), mCurrentError, isNativePlayBlock);
            // An error tip carried by the error itself takes priority over the generated text.
            if (!TextUtils.isEmpty(mCurrentError.errorTip)) {
                errorTip = mCurrentError.errorTip;
            }
            if (mDataCallBackListener != null) {
                mDataCallBackListener.handlePlayError(mCurrentError, errorTitle, errorTip, isNativePlayBlock);
            }
        }
    }

    private boolean youkuAuthError(ErrorInfo error) {
        return error != null && "YOUKU".equals(error.license) && "201010003".equals(error.what);
    }

    public void onHeaderOrTailerSkipped(boolean isHeader) {
        LogUtil.i(TAG, "onHeaderOrTailerSkipped isHeader:", isHeader);
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null
                && mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView != null) {
           // Only a header skip sets a seek target, using the header time. A tailer skip is only
           // logged.
           if(isHeader){
               if(getVideoView()!=null&&getVideoView().getPlayInfo()!=null) {
                   mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.setNeedSeekToTime(getVideoView().getPlayInfo().getHeaderTime());
               }
           }
        }
    }

    @Override
    public void keepScreenOn(boolean keep) {
        setKeepScreenOn(keep);
    }


    @Override
    public void onPriceBack(int price) {
        if (mDataCallBackListener != null) {
            mDataCallBackListener.onPriceBack(price);
        }
    }


    @Override
    public void onLanguageSwitched(LanguageInfo languageInfo) {
        LogUtil.i(TAG, "onLanguageSwitched--", languageInfo);
        // The data callback hears about the language only when languageSwitched reports a change.
        // The parent is notified either way.
        if (languageSwitched(languageInfo)) {
            if (mDataCallBackListener != null) {
                mDataCallBackListener.updateLanguage(languageInfo);
            }
        }
        super.onLanguageSwitched(languageInfo);
        hidePlayerCover();
        hideCenterProgress();
    }

    @Override
    public void onStarInfoSwitched(StarInfoPosition mStarInfoPosition) {
        menuItemJustSeeHimClick(mStarInfoPosition);
    }

    @Override
    public void updateSupportSpeed(boolean supportGear, int[] speedArr) {
        super.updateSupportSpeed(supportGear, speedArr);
        LogUtil.i(TAG, "updateSupportSpeed() support:", supportGear, " speeds:", Arrays.toString(speedArr));
        if (mDataCallBackListener != null) {
            mDataCallBackListener.updateSupportSpeed(supportGear, speedArr);
        }
    }

    @Override
    public void updateSpeed(int speed) {
        super.updateSpeed(speed);
        LogUtil.i(TAG, "updateSpeed() speed:", speed);
        if (mDataCallBackListener != null) {
            mDataCallBackListener.updateSpeed(speed);
        }
        VideoPlaySpeedData videoSpeedData = new VideoPlaySpeedData();
        videoSpeedData.speed = speed;
        // The new speed is also broadcast as JSON with type 13, whether or not a data listener
        // exists.
        SocialJump.getInstance().sendSmallScreenBroadcast(JuApplication.sContext, 13, JsonUtil.serialize(videoSpeedData));
    }

    @Override
    public void onDolbyStreamInfoCallback(SpecialStreamInfo info) {
        super.onDolbyStreamInfoCallback(info);
        if (mDolbyTipsManager != null) {
            // A null info is treated as no Atmos support.
            mDolbyTipsManager.setSupportDolbyAtoms(info != null && info.isDolbyAudioAtmos());
        }
    }

    @Override
    public void onHDRStreamInfoCallback(SpecialStreamInfo info) {
        super.onHDRStreamInfoCallback(info);
        if (mDolbyTipsManager != null) {
            // The flag comes from getSupportDolbyPicType rather than from info. Only type 1 counts
            // as supported.
            int supportDolbyPicType = getSupportDolbyPicType();
            mDolbyTipsManager.setSupportDolbyPic(supportDolbyPicType == 1);
        }
    }
}
