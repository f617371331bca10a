package com.ju.vod.main.detail.extension.detail.plugin.view;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.utils.SharedBDUtils;

public class VideoFrameLayoutContainer extends BaseVideoFrameContainer implements VideoBottomCallback,
        VideoHeaderView.VideoHeaderViewListener, VoiceAction.IResponable, PlayerVideoView.ShelterPicCallBack,
        BottomGetDataListener, BottomItemClickListener, BottomSportListener, IPlayerRightsReportCallBack,
        View.OnTouchListener, VodPlayCallBack, ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {

    private static final String TAG;
    private static final FrameLayout.LayoutParams LAYOUT_PARAMS;
    private boolean hasShow = false;
    private boolean isAddPipLayout = false;
    private boolean isShow1080TipsLayout = false;
    private boolean hasShowOverlay = false;

    protected PlayerUiTemplate mPlayerUiTemplate;

    private boolean mIsLowerKeyShowRecFunction;

    private String mTypeCode;
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;
    private View mPostShadeView;

    private void showDolbyView() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            BasePlayInfo info = videoView.getVideoInfo();
            // Vendor ID "1007" never gets the Dolby view, whatever the stream resolution.
            if (info != null && !"1007".equals(info.getVendorId()) && info.isStreamDolbyVision(
                    info.getResolution())) {

                if (mPlayerUiTemplate != null) {
                    mPlayerUiTemplate.showDolbyView();
                }
            }
        }
    }

    private void hideDolbyView() {
        // Pending messages 13 and 12 are dropped before the view is hidden.
        if (mHandler.hasMessages(13)) {
            mHandler.removeMessages(13);
        }

        if (mHandler.hasMessages(12)) {
            mHandler.removeMessages(12);
        }

        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideDolbyView();
        }
    }

    private void showOverlay(boolean isNeedAuto) {

        PlayerVideoView videoView = getVideoView();
        if (videoView == null || videoView.getVideoInfo() == null) {
            return;
        }
        LogUtil.i(TAG, "showOverlay status:", videoView.getStatus(), " hideOverlayDelay=",
                isNeedAuto);

        // The overlay shows only once the video is prepared, no ad is playing and the view is in
        // full screen or PiP. Every other case hides it instead.
        if (videoView.isVideoPrepared() && !videoView.isAdPlaying()) {
            if (isFullScreen() || isPipScreen()) {//全屏
                hideAdTipView();
                hidePlayNextSeriesTip();

                if (mPlayerUiTemplate != null) {
                    // hasShowOverlay is set only when a template exists to show the overlay.
                    hasShowOverlay = true;
                    mPlayerUiTemplate.showOverlay(mProductCode, videoView);
                    hideScreenPreviewTip();
                }
                // With isNeedAuto a hide is scheduled after 5000 ms. Otherwise pending message 1
                // is cancelled and nothing is scheduled.
                if (isNeedAuto) {
                    hideOverlayLater(5000L);
                } else {
                    if (mHandler.hasMessages(1)) {
                        mHandler.removeMessages(1);
                    }
                }

            } else {
                hideOverlay(false);
            }
        } else {
            hideOverlay(false);
        }
    }

    public void setTypeCode(String typeCode) {
        mTypeCode = typeCode;
    }

    @Override
    public void showOverlay() {
        showOverlay(true);

        mIsLowerKeyShowRecFunction = true;
    }

    @Override
    public void onTouchToSeek(int pos) {
        LogUtil.i(TAG, "startSeek position = " + pos);
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            // Video info is read before the seek. The history update uses the requested position,
            // not one read back after seeking.
            BasePlayInfo info = videoView.getVideoInfo();

            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
                hideIndicatorView();
            }

            // The delayed hide is scheduled only while paused.
            if (videoView.getStatus() == StatusManager.Status.PAUSE) {
                hideOverlayLater(5000L);
            }
            videoView.seekTo(pos);

            if (mDataCallBackListener != null && info != null) {
                mDataCallBackListener.updatePlayingHistory(info.getEpisodeId(), info.getEpisodeIndex(), videoView.getDuration(), pos);
            }
        }
    }

    @Override
    public void onTouchToPlay() {
        playOrStopVideo();
    }

    @Override
    public void onSeekBarTextClick(int status) {
        hideOverlay(false);
        showScreenBottomView(false, status);
    }

    @Override
    public void clickSeekPreview(int complete) {
        startSeek(complete);
        hideOverlay(false);
    }

    @Override
    public void onSeekPreviewScrollState(int scrollState) {
        // 0: scrolling has stopped
        if (scrollState == 0) {
            hideOverlayLater(5000L);
        } else {
            if (mHandler.hasMessages(1)) {
                mHandler.removeMessages(1);
            }
        }
    }

    public void playOrStopVideo() {

        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        StatusManager.Status status = videoView.getStatus();
        // Pausing needs all four conditions. A PLAYING view at position 0, or one that is
        // buffering or seeking, is left alone, and any status other than PLAYING or PAUSE also
        // does nothing.
        if (status == StatusManager.Status.PLAYING && videoView.getCurrentPosition() > 0 && !videoView.isBuffering() && !videoView.isSeeking()) {
            videoView.pause();
            setFitnessVideoModePlay(false);
        } else if (status == StatusManager.Status.PAUSE) {
            videoView.play();
            setFitnessVideoModePlay(true);
        }
    }

    public void playVideo() {

        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        if (videoView.getStatus() == StatusManager.Status.PAUSE && isFullScreen()) {
            videoView.play();
            setFitnessVideoModePlay(true);
        }
    }

    /**
     * Each call queues its own untracked runnable, so repeated calls show the overlay repeatedly.
     * The menu check runs when the delay ends, not when posting.
     */
    public void showOverlayDelay(long delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isShowingPlayerMenuView()) {
                    LogUtil.i(TAG, "mFullScreeBottomMaskView.isShowing");
                    return;
                }
                showOverlay();
            }
        }, delay);
    }

    /**
     * When the full-screen bottom view is visible, hiding the overlay first resumes playback.
     * playVideo only does that when paused and in full screen.
     */
    public void hideOverlay(boolean launchOverlay) {

        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            if (mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView != null && mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.getVisibility() == View.VISIBLE) {
                playVideo();
            }
            mPlayerUiTemplate.mFullPlayerLayout.hideOverlay(launchOverlay, isIMax());
        }

        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mPictureInPicturePlayerLayout != null) {
            mPlayerUiTemplate.mPictureInPicturePlayerLayout.hideOverlay(launchOverlay);
        }
        checkHeaderTipIfNeedShow();
        // This clears the flag that showOverlay() sets, so it is true only while an overlay shown
        // through that method is up.
        mIsLowerKeyShowRecFunction = false;
    }

    /**
     * Hides the overlays like hideOverlay(false), but without resuming playback or re-checking the header tip.
     **/
    public void resetOverlay() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.hideOverlay(false, isIMax());
        }

        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mPictureInPicturePlayerLayout != null) {
            mPlayerUiTemplate.mPictureInPicturePlayerLayout.hideOverlay(false);
        }
        mIsLowerKeyShowRecFunction = false;
    }


    public void hideIndicatorView() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.setVideoIndicatorViewStatus(View.GONE);
        }
    }


    public void setVideoView(PlayerVideoView videoView) {
        LogUtil.d(TAG, "setVideoView mVideoFrame--", mVideoFrame);
        // Without a frame the view is not attached and no callbacks are set. Attaching clears the
        // old children and both the PiP and fitness flags first.
        if (mVideoFrame != null) {
            mVideoFrame.removeAllViews();
            isAddPipLayout = false;
            isFitnessModel = false;
            if (videoView != null) {
                mVideoFrame.addView(videoView, LAYOUT_PARAMS);
                videoView.setHallInfoListener(mHallCallBackListener);
                videoView.setPlayerRightsReportCallBack(mPlayerRightsReportCallBack);
                videoView.setUiCallback(this);
                videoView.seekPreviewSetCallback(this);
                videoView.setShelterPicCallBack(this);
                videoView.setVodPlayCallBack(this);
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        LogUtil.d(TAG, "onWindowVisibilityChanged visibility=", visibility);
        // Only GONE clears hasShowOverlay. INVISIBLE leaves it set.
        if (visibility == View.GONE) {
            hasShowOverlay = false;
        }
    }

    /**
     * Each call creates and adds another shade view, kept GONE until shown. mPostShadeView refers
     * only to the last one.
     */
    public void addPostShadeView() {
        mPostShadeView = new View(getContext());
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_1312);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_738);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        mPostShadeView.setLayoutParams(lp);
        mPostShadeView.setBackgroundResource(R.color.vod_imp_color_99000000);
        addView(mPostShadeView, lp);
        mPostShadeView.setVisibility(View.GONE);
    }

    /**
     * The UI, seek-preview and shelter callbacks are detached before the frame is emptied.
     */
    public void removeVideoView() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.setUiCallback(null);
            videoView.seekPreviewSetCallback(null);
            videoView.setShelterPicCallBack(null);
        }

        if (mVideoFrame != null) {
            mVideoFrame.removeAllViews();
        }
    }

    private void removeAllScreenLayout() {

        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.removeView();
        }
        removeNoSkipTipView();
    }

    public void setFullScreen(int frameWidth, int frameHeight) {
        // The shadow is turned off even when the call returns early for an already full-screen
        // view.
        setShowShadow(false);
        if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            return;
        }
        // Message 14 is dropped and the tip view built only when no full-screen layout exists yet.
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout == null) {

            if (mHandler != null) {
                mHandler.removeMessages(14);
            }
            initFullScreenTipView(getContext());
        }

        mScreenStatus = StatusManager.ScreenStatus.FULL_SCREEN;
        SharedBDUtils.getInstance().removeRecored();
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.showIMaxIcon(true, View.GONE);
            mPlayerUiTemplate.mFullPlayerLayout.setFullScreen();
            LogUtil.i(TAG, "setFullScreen");
            updateProgressBottomData();
        }
        // Old screen layouts are removed before the full-screen template is applied.
        removeAllScreenLayout();
        updatePlayerUiTemplate(StatusManager.ScreenStatus.FULL_SCREEN);

        checkBottomTipNeedShow();

        setProgressBarStyle(UnifiedLoadingView.SizeMode.MODE_FULLSCREEN, StatusManager.ScreenStatus.FULL_SCREEN);

        // Java binds && tighter than ||, so this reads as buffering, or seeking, or (first frame
        // not started and no ad), and only then also requires getRestrictStatus(2) to be false.
        if ((getVideoView() != null && (getVideoView().isBuffering() || getVideoView().isSeeking() || !getVideoView()
                .isFirstFrameStarted() && !getVideoView()
                .isAdPlaying())) && !getRestrictStatus(2)) {
            showCenterProgress();
        } else {
            hideCenterProgress();
        }

        showOverlay();
        // The bottom tip check runs again after the overlay is shown.
        checkBottomTipNeedShow();
        checkHeaderTipIfNeedShow();
        // The flag is reset and message 27 dropped before scheduling, so only one delayed check is
        // pending.
        isShow1080TipsLayout = false;
        if (mHandler.hasMessages(27)) {
            mHandler.removeMessages(27);
        }
        chargeIsNeedShow1080TipsDelay();

        setVideoScreenSize(frameWidth, frameHeight, true, mOnPlayerDataListener != null && mOnPlayerDataListener.supportSmallScreen());
        showPipTipView(true);
        showJustSeeHim();

    }

    public void updateProgressBottomData() {
        if (!isFullScreen()) {
            return;
        }
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {

            PlayerVideoView videoView = getVideoView();
            LogUtil.i(TAG, "updateProgressBottomData videoView==null", videoView == null);
            if (videoView != null) {
                LogUtil.i(TAG, "updateProgressBottomData FullPlayerLayout.updateFirstFramBottomData");
                mPlayerUiTemplate.mFullPlayerLayout.updateFirstFramBottomData(videoView.getCurrentPosition(), videoView.getDuration());
            }
        }
    }

    public void updateSingleValidityDate() {
        // This only ever makes the date visible, in the detail small screen once the first frame
        // has started. It never hides it.
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            if (mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN && getVideoView() != null && getVideoView()
                    .isFirstFrameStarted()) {
                mPlayerUiTemplate.mSmallPlayerLayout.setSingleValidityDateVisibility(View.VISIBLE);
            }
        }
    }

    public void showPlayList(int frameWidth, int frameHeight) {
        setShowShadow(false);
        setVideoScreenSize(frameWidth, frameHeight, true, mOnPlayerDataListener != null && mOnPlayerDataListener.supportSmallScreen());
    }

    private void showJustSeeHim() {
        LogUtil.i(TAG, "showJustSeeHim()");
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getPlayInfo() != null) {
            BasePlayInfo basePlayInfo = videoView.getPlayInfo();
            LogUtil.i(TAG, "showJustSeeHim() typeCode = ", basePlayInfo.getTypeCode());
            // Only the first star position in the list is used.
            if ("15008".equals(basePlayInfo.getTypeCode()) && basePlayInfo.getStarInfoPositions() != null && basePlayInfo
                    .getStarInfoPositions().size() > 0) {
                setStarSeekInfo((StarInfoPosition) basePlayInfo.getStarInfoPositions().get(0));
            }
        }
    }

    public void setDetailSmallScreen(int frameWidth, int frameHeight) {
        hidePlayNextSeriesTip();
        // This uses resetOverlay rather than hideOverlay(false), so entering the detail small
        // screen never resumes paused playback or re-checks the header tip here.
        resetOverlay();
        // Work runs only on a status change. A repeated call with the same status does not even
        // resize, because setVideoScreenSize sits inside this block.
        if (mScreenStatus != StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
            mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
            mHandler.removeMessages(2);
            resetDbTip();
            removeAllScreenLayout();
            updatePlayerUiTemplate(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);

            checkHeaderTipIfNeedShow();
            setVideoScreenSize(frameWidth, frameHeight, false, mOnPlayerDataListener != null && mOnPlayerDataListener.supportSmallScreen());
        }
    }

    private void setPlayerBackground() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setPlayerBackground();
        }
    }

    public void setShortSmallScreen(int frameWidth, int frameHeight) {
        hidePlayNextSeriesTip();
        hideOverlay(false);
        // As with the other screen changes, teardown and resize happen only on an actual status
        // change, while the tip and overlay hiding above always run.
        if (mScreenStatus != StatusManager.ScreenStatus.SHORT_SMALL_SCREEN) {
            mScreenStatus = StatusManager.ScreenStatus.SHORT_SMALL_SCREEN;
            mHandler.removeMessages(2);
            resetDbTip();
            removeAllScreenLayout();
            updatePlayerUiTemplate(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
            checkHeaderTipIfNeedShow();
            setVideoScreenSize(frameWidth, frameHeight, false, mOnPlayerDataListener != null && mOnPlayerDataListener.supportSmallScreen());
        }
    }

    public void setPIPSmallScreen(int frameWidth, int frameHeight) {
        hidePlayNextSeriesTip();
        hideOverlay(false);

        if (mScreenStatus != StatusManager.ScreenStatus.PIP_SMALL_SCREEN) {
            mScreenStatus = StatusManager.ScreenStatus.PIP_SMALL_SCREEN;
            mHandler.removeMessages(2);
            removeAllScreenLayout();
            updatePlayerUiTemplate(StatusManager.ScreenStatus.PIP_SMALL_SCREEN);

            setVideoScreenSize(frameWidth, frameHeight, false, mDetailPresenter != null && mDetailPresenter.supportSmallScreen());
            checkHeaderTipIfNeedShow();
        }
    }

    /**
     * layoutParams must be non-null, since it is applied and then read for the size. Only
     * MINI_SCREEN changes state; every other status just applies the params and resizes.
     */
    public void changeVideoFrameLayoutStatus(StatusManager.ScreenStatus screenStatus, ViewGroup.LayoutParams layoutParams) {

        setLayoutParams(layoutParams);
        boolean isResize = mOnPlayerDataListener != null && mOnPlayerDataListener.supportSmallScreen();
        LogUtil.i(TAG, "changeVideoFrameLayoutStatus(), screenStatus: ", screenStatus, ", isResize: ", isResize);

        switch (screenStatus) {
        case MINI_SCREEN:
            hidePlayNextSeriesTip();
            hideOverlay(false);

            if (mScreenStatus != StatusManager.ScreenStatus.MINI_SCREEN) {
                mScreenStatus = StatusManager.ScreenStatus.MINI_SCREEN;
                mHandler.removeMessages(2);
                transFormViewsFromMedium();
                removeAllScreenLayout();
                updatePlayerUiTemplate(StatusManager.ScreenStatus.MINI_SCREEN);

                checkHeaderTipIfNeedShow();
            }
            setShowShadow(false);
            break;
        default:
            break;
        }

        // These are raw layout values, so MATCH_PARENT (-1) or WRAP_CONTENT (-2) is passed on as
        // -1 or -2 rather than a pixel size.
        int frameWidth = layoutParams.width;
        int frameHeight = layoutParams.height;
        LogUtil.i(TAG, "changeVideoFrameLayoutStatus(), frameWidth: ", frameWidth, ", frameHeight: ", frameHeight);
        setVideoScreenSize(frameWidth, frameHeight, false, isResize);
    }

    private void transFormViewsFromMedium() {
        hidePlayNextSeriesTip();
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.transFormViewsFromMedium();
        }
    }

    public void setVideoScreenSize(int frameWidth, int frameHeight, boolean isFullScreen, boolean supportSmall) {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.setParentFrameSizeChanged(mVideoFrame, frameWidth, frameHeight, supportSmall);
            videoView.setScreenStatus(mScreenStatus);
        }

        if (mDataCallBackListener != null) {
            mDataCallBackListener.onVideoScreenSizeChanged(isFullScreen);
        }

        // The extra tip shows only while hasShow is false and an ad is playing.
        if (!hasShow && videoView != null && videoView.isAdPlaying()) {
            showOtherTip();
        }
    }

    public void setHideStatus() {
        // Teardown runs only on the first switch to HIDE, and repeated calls do nothing.
        if (mScreenStatus != StatusManager.ScreenStatus.HIDE) {
            mScreenStatus = StatusManager.ScreenStatus.HIDE;
            mHandler.removeMessages(2);
            resetDbTip();

            hideOverlay(false);
            hideMenuView();
            hideSeriesOrRelatedView(false);
            checkBottomTipNeedShow();
            checkHeaderTipIfNeedShow();
        }
    }

    private void resetDbTip() {
        // Message 27 is cancelled whether or not the layout is currently visible.
        mHandler.removeMessages(27);
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.isBDLayoutVisibilie()) {
            mPlayerUiTemplate.setBDVisibility(View.GONE);
        } else {
            LogUtil.i(TAG, "m1080TipsLayout.getVisibility()==View.GONE");
        }
    }

    public void hideDownTip() {
        isShowDownKeyTip = false;
    }

}
