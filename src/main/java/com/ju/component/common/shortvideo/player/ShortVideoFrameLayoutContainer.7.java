package com.ju.component.common.shortvideo.player;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.listener.ContentDetailContract;
import com.ju.component.common.shortvideo.player.playerwindowview.PlayerUiTemplate;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.view.PlayNextSeriesTipView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.ui.accountrestrict.dialog.AccountRestrictDialog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IKuGouUiCallback;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.screenpoint.ScreenPointUtils;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.Stream;
import java.util.List;

/**
 * Short video frame container: handles playback callbacks, ad countdown display,
 * play-next tips and play error handling.
 */
public class ShortVideoFrameLayoutContainer extends BaseVideoFrameContainer
        implements VoiceAction.IResponable, IPlayerRightsReportCallBack, IKuGouUiCallback , View.OnTouchListener {

    protected PlayerUiTemplate mPlayerUiTemplate;
    //是否支持1080P
    private boolean mIsSupport1080P;
    private TextView mSkipADTip;
    private boolean hasPlayAd;
    private boolean mShouldJumpToAccountDialog;
    private boolean hasShow = false;
    private boolean mListShowed = false;
    private boolean mErrDeviceExceed;
    private boolean mAccountReplay;
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;
    /**
     * Last ad reason read from the player's ad info. Written by onAdStart and
     * isAdCausedByDevExceed, and read by onAdEnd to decide whether the device prompt must be
     * hidden.
     */
    private String mAdReason;
    /**
     * A new tip view is created and added for each tip shown. canShowPlayNextTip refuses while the
     * previous one is still visible.
     */
    private PlayNextSeriesTipView mPlayNextSeriesTipView;

    private void showPlayNextTip() {
        if (canShowPlayNextTip()) {
            // canShowPlayNextTip has already checked that the listener, the video view and its
            // info are non-null, so these calls are guarded.
            ContentSourceItem item = mOnPlayerDataListener.getNextContentSourceItem(getVideoView().getVideoInfo());
            String categoryId = getVideoView().getVideoInfo().getCategoryId();
            int cid = 0;
            // Only an all-digit category id is parsed. For example, "123" gives 123, while an
            // empty id or "12a" leaves cid at 0.
            if (!TextUtils.isEmpty(categoryId) && TextUtils.isDigitsOnly(categoryId)) {
                cid = Integer.parseInt(categoryId);
            }
            LogUtil.i("ShortVideoFrameLayoutContainer", "showPlayNextTip item--", item);
            if (mOnPlayerDataListener != null && item != null) {
                mPlayNextSeriesTipView = new PlayNextSeriesTipView(getContext());
                String nextTitle = mOnPlayerDataListener.getNextPlayTitle();
                //动漫综艺nextTitle为空,需要处理下
                if (mOnPlayerDataListener.isShortDetail()) {
                    nextTitle = item.getName();
                }
                if (TextUtils.isEmpty(nextTitle)) {
                    nextTitle = getVideoView().getVideoInfo().getTitle();
                }
                if (mOnPlayerDataListener.needShowBroadCastView(getVideoView().getVideoInfo())) {
                    nextTitle = item.getSubTitle();
                }

                mPlayNextSeriesTipView.setData(null, null, nextTitle, item, cid, mOnPlayerDataListener.isShortDetail(),
                        mOnPlayerDataListener.isDetailMovieType(), mOnPlayerDataListener.getContentDetailType());
                addView(mPlayNextSeriesTipView);
            }
        }
    }

    /**
     * True only for a series, and only when no tip is visible and no overlay, seek preview or list
     * is showing.
     */
    private boolean canShowPlayNextTip() {
        if (mOnPlayerDataListener != null && getVideoView() != null && getVideoView().getVideoInfo() != null) {
            if (mPlayNextSeriesTipView != null && mPlayNextSeriesTipView.getVisibility() == VISIBLE) {
                return false;
            }
            if (isOverlayShowing()) {
                return false;
            }
            if (isSeekPreviewing()) {
                return false;
            }
            if (mListShowed) {
                return false;
            }
            LogUtil.i("ShortVideoFrameLayoutContainer", "showPlayNextTip isSeries()--", mOnPlayerDataListener.isSeries());
            if (mOnPlayerDataListener.isSeries()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPreviewStateChanged() {
        LogUtil.i("ShortVideoFrameLayoutContainer","onPreviewStateChanged ");
        PlayerVideoView playerView = getVideoView();
        if (playerView != null){
            // The preview check runs before super, and only while the view is in preview.
            if (playerView.isPreview()){
                checkPreviewIfNeedShow();
                LogUtil.i("ShortVideoFrameLayoutContainer","onPreviewStateChanged isPreview=",playerView.isPreview());
            }
        }
        super.onPreviewStateChanged();
    }

    @Override
    public void onPreviewComplete() {
        super.onPreviewComplete();
        hideMenuView();
    }

    @Override
    public void onStreamInfoUpdated(List<Stream> streamList) {
        StringBuilder sb = new StringBuilder("definition=[");
        for (Stream stream : streamList) {
            sb.append(stream.definition).append(" ");
        }
        sb.append("]");
        mIsSupport1080P = CommonShortVideoUtil.isSupport1080P(streamList);
        // This dereferences mPlayerUiTemplate, so the template must be set before stream info
        // arrives.
        if (mPlayerUiTemplate.isShortVideoMenuViewVisible()) {
            updateMenuBtn();
        }
        LogUtil.d("ShortVideoFrameLayoutContainer", "onStreamInfoUpdated mIsSupport1080P=", mIsSupport1080P, ", ", sb);
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.onStreamInfoUpdated(getVideoView());
        }
        if(mDataCallBackListener != null){
            mDataCallBackListener.updateStreamInfo(streamList);
        }
    }

    @Override
    public void onStreamSwitched(Stream stream, boolean subTitle, boolean dlnaSwitch, boolean auto, boolean switchObjectChange) {
        hidePlayerCover();
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.hideDefinitionView();
        }
        if(mDataCallBackListener != null){
            mDataCallBackListener.updateSwitchedStream(stream);
        }
        checkPreviewIfNeedShow();
        boolean hideProgress = false;
        // The spinner is hidden only for non-DLNA switches that change the subtitle or switch
        // automatically without changing the object. For example, auto=true with
        // switchObjectChange=true keeps the spinner.
        if (!dlnaSwitch && (subTitle || (auto && !switchObjectChange))) {
            hideProgress = true;
        }
        if (hideProgress) {
            hideCenterProgress();
        }
        super.onStreamSwitched(stream, subTitle, dlnaSwitch, auto, switchObjectChange);

    }

    @Override
    public void onBufferStart() {
        boolean canShowing = isCenterImageShowing();
        LogUtil.d("ShortVideoFrameLayoutContainer", "onBufferStart canShowing = ", canShowing);
        // When the center image is already showing, no spinner is stacked on top of it.
        if (!canShowing) {
            showCenterProgress();
        }
    }

    @Override
    public void onBufferEnd() {
        hidePlayerCover();
        hideCenterProgress();
        configurationPlayTip();
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        hidePlayerCover();
        hideCenterProgress();
        configurationPlayTip();
        PlayerVideoView mVideoView = getVideoView();
        if (mVideoView != null) {
            BasePlayInfo videoInfo = mVideoView.getVideoInfo();
            if (videoInfo != null) {
                LogUtil.i("ShortVideoFrameLayoutContainer","onSeekComplete videoInfo.getDetailDuration() = ", videoInfo.getDetailDuration(),
                        "-----videoInfo.getPosition() = ",videoInfo.getPosition());
                ScreenPointUtils.getInstance().onPositionChanged(videoInfo, videoInfo.getDetailDuration(), videoInfo.getPosition(), false, true);
            }else {
                LogUtil.i("ShortVideoFrameLayoutContainer","onSeekComplete videoInfo is null ");
            }
        }else {
            LogUtil.i("ShortVideoFrameLayoutContainer","onSeekComplete videoView is null ");
        }
    }

    @Override
    public void onPause() {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onVideoPause isUiQuiting = ", isUiQuiting());
        // A pause that happens while the UI is quitting leaves the views and listeners untouched.
        if (!isUiQuiting()) {
            showPauseIcon();
            if (isFullScreen() && !mListShowed) {
                showSeekBarPauseIcon(true);
                showVideoOverlay(false, true, true);
                if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
                    // The seek bar position is posted to run after the current UI work. The video
                    // view is read again inside the runnable, because it may be gone by then.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            PlayerVideoView playerView = getVideoView();
                            if (playerView != null) {
                                mPlayerUiTemplate.mFullShortVideoPlayerLayout.updateSeekBarPosition(playerView.getVideoInfo(),playerView.getCurrentPosition(), playerView.getDuration());
                            }
                        }
                    });
                }
            }
            if(mDataCallBackListener != null) {
                mDataCallBackListener.onVideoPauseStatusChanged();
            }
        }
    }

    @Override
    public void onPlayStart() {
        PlayerVideoView mVideoView = getVideoView();
        if (mVideoView != null) {
            // Only hideCenterProgress is guarded here. The spinner stays while buffering or
            // seeking, and everything after this block always runs.
            if (!(mVideoView.isBuffering() || mVideoView.isSeeking()))
                hideCenterProgress();
            }
        showSeekBarPauseIcon(false);
        hideCenterIcon();
        hideOverlayLater(10000);
        if(mDataCallBackListener != null) {
            mDataCallBackListener.onVideoPauseStatusChanged();
        }
    }

    @Override
    public void onPlayerReleaseStarted() {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onPlayerReleaseStarted");
        resetAllViews(true, true);
    }

    @Override
    public void onPlayerReseted() {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onPlayerReseted: ");
        // With no data listener, no views are reset. A finished preview passes false as the first
        // flag, and pay-required or errored videos pass false as the second.
        if (mOnPlayerDataListener != null) {
            if (mOnPlayerDataListener.isPreviewComplete()) {
                resetAllViews(false, true);
            } else if (mOnPlayerDataListener.currentVideoNeedPayForPlay() || mOnPlayerDataListener
                    .currentVideoPlayError()) {
                resetAllViews(true, false);
            } else {
                resetAllViews(true, true);
            }
        }

    }

    @Override
    public void onAdStart() {
        super.onAdStart();
        LogUtil.i("ShortVideoFrameLayoutContainer","onAdStart adFirstFrameStarted");
        hidePlayerCover();
        hideCenterMainTitle();
        hideCenterProgress();
        hideMidAdAdvance();
        hideCenterIcon();
        hideOverlay(false);
        resetSeekStatus();
        hideScreenPreviewTip();
        hidePoster();
        if(!hasShow){
            // The ad info is read here only to log it and record mAdReason for onAdEnd.
            if (getVideoView() != null&& getVideoView().getADInfo() != null) {
                int duration = getVideoView().getADInfo().duration;
                mAdReason = getVideoView().getADInfo().adReason;
                LogUtil.i("ShortVideoFrameLayoutContainer", "onAdStart duration=", duration, ", reason=", mAdReason);
            }
            showOtherTip();
        }
        if(mOnPlayerDataListener != null) {
            mOnPlayerDataListener.onAdStart();
        }
    }

    private void hideAdTipView() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showAdTip(mScreenStatus, View.GONE, null, null);
        }
    }

    /**
     * This also overwrites mAdReason as a side effect, so every countdown tick refreshes the
     * reason that onAdEnd checks.
     */
    private boolean isAdCausedByDevExceed() {
        if (getVideoView() != null && getVideoView().getADInfo() != null) {
            int duration = getVideoView().getADInfo().duration;
            mAdReason = getVideoView().getADInfo().adReason;
            LogUtil.i("ShortVideoFrameLayoutContainer", "onAdStart duration=", duration, ", reason=", mAdReason);
            if ("AD_REASON_DEVICE_EXCEED".equals(mAdReason)) {
                //超出设备端限制
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAdEnd(boolean success, boolean canSkip) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onAdEnd");
        hideAdTipView();
        // The spinner is shown only when the ad failed or was skippable. A normal, unskippable
        // finish leaves it as it is.
        if (!success || canSkip) {
            showCenterProgress();
        }
        if (isDeviceExceed() || "AD_REASON_DEVICE_EXCEED".equals(mAdReason)) {
            hideAdDevicePrompt();
        }
        hideAdTime();
        checkPreviewIfNeedShow();
    }

    @Override
    public void onAdDownCountChanged(int downCount) {
        // Counts of zero or below are ignored, so a finished countdown never sets hasPlayAd.
        if (downCount > 0) {
            hasPlayAd = true;
            boolean adCausedByDevExceed = isAdCausedByDevExceed();
            LogUtil.d("fwqq", "ShortVideoFrameLayoutContainer", ", onAdDownCountChanged isFullScreen=", isFullScreen(), ", isDeviceOutOfLimit=", isDeviceExceed(), ", isAdCausedByDevExceed=", adCausedByDevExceed, ", adDownCount=", downCount);
            // In full screen, when the device limit is exceeded, the countdown is replaced by the
            // device prompt. The skip tip is hidden and its pending message 25 is cancelled.
            // Without a presenter, no prompt is shown at all.
            if (isFullScreen() && (isDeviceExceed() || adCausedByDevExceed)) {
                hideAdTime();
                if (mSkipADTip != null) {
                    mSkipADTip.setVisibility(GONE);
                    mHandler.removeMessages(25);
                    hideAdTipView();
                }
                if (mDetailPresenter != null) {
                    showAdDevicePrompt(mDetailPresenter.getDevicePromptSync(), downCount);
                }
            } else {
                showAdTime(downCount);
            }
        }
    }

    @Override
    public void onAdCanSkipDownCountChanged(int skipDownCount, int downCount) {
        // This mirrors onAdDownCountChanged, but uses the skip countdown for both the gate and the
        // prompt.
        if (skipDownCount > 0) {
            hasPlayAd = true;
            boolean adCausedByDevExceed = isAdCausedByDevExceed();
            LogUtil.d("fwqq", "ShortVideoFrameLayoutContainer", ", onAdCanSkipDownCountChanged isFullScreen=", isFullScreen(), ", isDeviceOutOfLimit=", isDeviceExceed(), ", isAdCausedByDevExceed=", adCausedByDevExceed, ", adDownCount=", skipDownCount);
            if (isFullScreen() && (isDeviceExceed() || adCausedByDevExceed)) {
                hideAdTime();
                if (mSkipADTip != null) {
                    mSkipADTip.setVisibility(GONE);
                    mHandler.removeMessages(25);
                    hideAdTipView();
                }
                if (mDetailPresenter != null) {
                    showAdDevicePrompt(mDetailPresenter.getDevicePromptSync(), skipDownCount);
                }
            } else {
                showAdCanSkipTime(skipDownCount, downCount);
            }
        }
    }

    @Override
    public void onAdPreparing() {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onAdPreparing, show loading ");
        showCenterProgress();
        hideMidAdAdvance();
    }

    @Override
    public void onMidADAdvanceDownCount(int adDownCount) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onMidADAdvanceDownCount, adDownCount= " + adDownCount);
        if (adDownCount > 0) {
            //转秒
            int second = (adDownCount + 500) / 1000;
            if (second <= 0) {
                second = 1;
            }
            String tip = getContext().getResources().getString(R.string.common_imp_video_mid_ad_count_tip, second);
            showMidAdAdvance(tip);
        } else {
            hideMidAdAdvance();
        }
    }

    private void showMidAdAdvance(String tip) {
        LogUtil.i("ShortVideoFrameLayoutContainer", " show showMidAdAdvance ", tip);
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            // The overlay is hidden first, so the mid-ad tip is not drawn under it.
            hideOverlay(false);
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.showMidAdAdvance(tip, false);
        }
    }

    private void hideMidAdAdvance() {
        LogUtil.i("ShortVideoFrameLayoutContainer", " hide showMidAdAdvance ");
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.hideMidAdAdvance();
        }
    }

    @Override
    public void onCompletion() {
        PlayerVideoView mVideoView = getVideoView();
        BasePlayInfo info = mVideoView.getVideoInfo();
        // The indicator, the next-series tip and the menu are cleared before the listeners run, so
        // a loop restart begins from a clean view.
        setIndicatorProgress(0, 0);
        hidePlayNextSeriesTip();
        hideIndicatorView();
        hideMenuView();
        if(mOnPlayerDataListener != null){
            if(mVideoView.isPreview()){
                mOnPlayerDataListener.isPreviewEnd(true);
            }else{
                mOnPlayerDataListener.isPreviewEnd(false);
            }
        }
        if(mDataCallBackListener != null) {
            mDataCallBackListener
                    .updatePlayingHistory(info.getEpisodeId(), info.getEpisodeIndex(), mVideoView.getDuration(), -1);
        }

        //设置循环播放
        if (mOnPlayerDataListener != null && mOnPlayerDataListener.getLoopStatus(info)) {
            mOnPlayerDataListener.loopPlay();
        } else if(mDataCallBackListener != null) {
            mDataCallBackListener.onVideoCompletion(info, false);
        }
        else {
            LogUtil.i("ShortVideoFrameLayoutContainer", "onCompletion not loop\uff0cnot complete");
        }
        LogUtil.i("ShortVideoFrameLayoutContainer", "onCompletion setXDRState false");
    }


    @Override
    public void onPlayError(ErrorInfo errorInfo) {
        super.onPlayError(errorInfo);
        hideNoSkipTipView();
        hideAdTipView();
        PlayerVideoView playerView = getVideoView();
        // Type -17 never reaches handlePlayError, so the player is not stopped through that path.
        // On a replay, the failure dialog is shown. Otherwise the device-exceed flags are set and
        // the device prompt is shown.
        if (errorInfo.type == -17) {
            LogUtil.e("fwqq", "ShortVideoFrameLayoutContainer", ", onPlayError: ", -17, ", mAccountReplay=", mAccountReplay);
            if (mAccountReplay) {
                AccountRestrictDialog.showPlayFailedDialog(getContext(), new AccountRestrictDialog.OnDialogCallback() {
                    @Override
                    public void onFinishUi() {
                        LogUtil.e("fwqq", "onPlayError onFinishUi");
                        mDetailPresenter.finishUi();
                    }
                });
            } else {
                mShouldJumpToAccountDialog = true;
                mErrDeviceExceed = true;
                if(mDetailPresenter != null) {
                    mDetailPresenter.setDevicePromptShowed(true);
                }
                doStopAndShowDevicePrompt(playerView);
                if (isFullScreen()) {
                    // The account dialog is opened immediately only in full screen. Otherwise only
                    // mShouldJumpToAccountDialog records the request.
                    jumpToBlackOnAccountDialog();
                }
            }
        }
        else {
            LogUtil.i("ShortVideoFrameLayoutContainer","onPlayError mStartLoginOrPayListener = ",mStartLoginOrPayListener,
                    "--videoView--",playerView);
            handlePlayError(errorInfo, playerView);
        }

    }

    private void handlePlayError(ErrorInfo errorInfo, PlayerVideoView playerView ){
        // With no login/pay listener or no video view, the error is neither handled nor stopped,
        // and it is not reported to the data callback.
        if (mStartLoginOrPayListener != null && playerView != null) {
             // The auth checks run before stopPlayer, while the player state still reflects the
             // failed playback.
             mStartLoginOrPayListener.checkBuyedButAuthErr(errorInfo);
            if (youkuAuthError(errorInfo)) {
                mStartLoginOrPayListener.checkBuyedButPreview();
            }
            if (!TextUtils.isEmpty(errorInfo.what) && errorInfo.what.contains("101_10002_0int_")) {
                // Message 11 is sent at once and message 10 after a delay of 5000.
                mHandler.sendEmptyMessage(11);
                mHandler.sendEmptyMessageDelayed(10, 5000);
            }
            LogUtil.i("ShortVideoFrameLayoutContainer", "onPlayError errorType = ", errorInfo.type);
            playerView.stopPlayer(true);
            boolean isBlocked = "NATIVE_PLAYER_BLOCKED".equals(errorInfo.what);
            String title = getContext().getString(R.string.common_imp_play_error_title);
            String text = PlayerExtensionUtils.configurationPlayErrorText(getContext(), errorInfo, isBlocked);
            // A non-empty errorTip from the player replaces the generated error text.
            if(!TextUtils.isEmpty(errorInfo.errorTip)){
                text = errorInfo.errorTip;
            }
            if(mDataCallBackListener != null){
                mDataCallBackListener.handlePlayError(errorInfo,title,text,isBlocked);
            }
        }
    }

    /**
     * Set only in the -17 error path and never cleared within this class.
     */
    public boolean isErrDeviceExceed() {
        LogUtil.d("fwqq", "ShortVideoFrameLayoutContainer", ", mErrDeviceExceed=", mErrDeviceExceed);
        return mErrDeviceExceed;
    }

}
