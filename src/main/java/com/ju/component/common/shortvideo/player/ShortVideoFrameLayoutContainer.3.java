package com.ju.component.common.shortvideo.player;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import com.ju.component.common.shortvideo.business.ShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ContentDetailContract;
import com.ju.component.common.shortvideo.player.playerwindowview.PlayerUiTemplate;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.StatInfoGeneratorUtil;
import com.ju.component.common.shortvideo.view.PlayNextSeriesTipView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.view.ScreenFullLowerKeyDialog;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IKuGouUiCallback;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.view.loading.UnifiedLoadingView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 短视频基础播放控件类，视频相关的组件放到了PlayerUiTemplate进行管理
 */
public class ShortVideoFrameLayoutContainer extends BaseVideoFrameContainer implements
        VoiceAction.IResponable, IPlayerRightsReportCallBack, IKuGouUiCallback,
        View.OnTouchListener {
    private static final FrameLayout.LayoutParams LAYOUT_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    private boolean hasShow = false;
    private boolean mListShowed = false;
    private boolean mIsFullScreenMode = false;
    protected PlayerUiTemplate mPlayerUiTemplate;//播放器模板

    private boolean mSeekKeyHasDown;//手动seek的
    private boolean mIsSupport1080P;
    private String mTypeCode;              //tyeCode
    private boolean mErrDeviceExceed;
    private boolean mShouldJumpToAccountDialog;
    private final List<ScreenFullLowerKeyDialog> mDialogList = new ArrayList<>();
    private PlayNextSeriesTipView mPlayNextSeriesTipView;

    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;
    private long mDevicePromptDuration = 60 * 1000;
    private CountDownTimer mDevicePromptTimer;
    private int mTimeRemaining;
    private String mAdReason;

    /**
     * 检查是否需要显示试看提示
     */
    private void checkPreviewIfNeedShow() {
        PlayerVideoView playerVideoView = getVideoView();
        if (mDetailPresenter instanceof ShortCategoryDetailPresenter) {
            TileShowBean item = ((ShortCategoryDetailPresenter) mDetailPresenter).getPlayingContentSourceItem();
            // An item with this type code skips the whole preview check, including the kid-preview
            // flag below.
            if (item != null && TextUtils.equals("83012", item.getTypeCode())) {
                LogUtil.i("ShortVideoFrameLayoutContainer", "音乐mv不需要购买vip");
                return;
            }
        }
        if (playerVideoView != null) {
            if (showPreviewTip(playerVideoView)) {
                LogUtil.d("ShortVideoFrameLayoutContainer",  "checkPreviewIfNeedShow(), kid preview.");
                // The flag is only ever set to true here, never cleared.
                playerVideoView.setKidsCachePreview(true);
            }

            LogUtil.d("ShortVideoFrameLayoutContainer",  "checkPreviewIfNeedShow() isFirstFrameStarted: ", playerVideoView.isFirstFrameStarted(), ", isAdPlaying: ", playerVideoView.isAdPlaying(), ", isPreview: ", playerVideoView.isPreview());
            // The tip changes only after the first frame and outside ads. Otherwise the current
            // tip state is left as it is.
            if (playerVideoView.isFirstFrameStarted() && !playerVideoView.isAdPlaying()) {
                if (playerVideoView.isPreview()) {
                    showScreenPreviewTip();
                } else {
                    hideScreenPreviewTip();
                    hideAdTipView();
                }
            }
        }

    }

    /**
     * 是否需要显示试看提示
     */
    private boolean showPreviewTip(PlayerVideoView videoView) {
        LogUtil.d("ShortVideoFrameLayoutContainer",  "showPreviewTip mProductCode is ", mProductCode , "  mTypeCode is " , mTypeCode);

        // Every branch needs a listener, no kids play right, and a kids fee time above zero.
        // Without a listener this always returns false.
        if (mStartLoginOrPayListener != null && !mStartLoginOrPayListener.isHaveKidsPlayRight(videoView.getVideoInfo())) {
            if (PlayerExtensionUtils.isKidVideo(getVideoView(), mProductCode) && videoView.getKidsFeeSeconds() > 0) {
                return true;
            } else if (PlayerExtensionUtils.isKonowledgeVideo(mProductCode) && videoView.getKidsFeeSeconds() > 0) {
                //知识的订阅视频
                return true;
            } else if (isFitnessVideo(videoView) && videoView.getKidsFeeSeconds() > 0) {
                //健康 2020,31
                return true;
            } else if      (isEduKnowledgePointPreview() && videoView.getKidsFeeSeconds() > 0) {
                //知识点预览
                return true;
            }
        }
        return false;
    }

    /**
     * 是健康视频
     */
    private boolean isFitnessVideo(PlayerVideoView videoView) {
        // The video view is only checked for null. A match on either the product code or the type
        // code is enough.
        return videoView != null && ("31".equals(mProductCode) || "2020".equals(mTypeCode));
    }

    private void checkBottomTipNeedShow() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null && isFullScreen() &&
                PlayerExtensionUtils.isNeedShowBottomView(getVideoView()) &&
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.getCenterTitleVisible()) {
            showBottomTip();
        } else {
            hideBottomTip();
        }
    }

    private void startLoginForSwitchStream() {
        // 通知外部去登录
        if (mStartLoginOrPayListener != null) {
            mStartLoginOrPayListener.startLoginUi(true, false, null);

            if (getVideoView() != null) {
                LogUtil.d("ShortVideoFrameLayoutContainer",  "startLoginForSwitchStream videoInfo", getVideoView().getVideoInfo());
                mStartLoginOrPayListener.updateVideoInfoAfterLoginAndBought(getVideoView().getVideoInfo());
            }
        }
    }

    private void startPay() {
        LogUtil.i("ShortVideoFrameLayoutContainer", "readyToCallSinglePay mStartLoginOrPayListener--", mStartLoginOrPayListener);

        // The result is discarded; the next line calls getVideoView again.
        getVideoView();
        if (mStartLoginOrPayListener != null) {
            if (getVideoView() != null) {
                mStartLoginOrPayListener.updateVideoInfoAfterLoginAndBought(getVideoView().getVideoInfo());
            }
            //调用 startPay()调用单片购买
            if (mDetailPresenter != null) {
                // The presenter starts the single-title purchase with the TRIAL entry.
                mDetailPresenter.startPay(CommonShortVideoUtil.PayEntry.TRIAL);
            }
        }
    }

    /**
     * 隐藏菜单
     */
    protected void hideMenuView() {
        try {
            // Only non-null dialogs are dismissed and removed, so null entries stay in the list.
            // If a dismiss throws, the dialogs after it stay in the list as well.
            if (mDialogList.size() > 0) {
                Iterator<ScreenFullLowerKeyDialog> iterator = mDialogList.iterator();
                while (iterator.hasNext()) {
                    ScreenFullLowerKeyDialog dialog = iterator.next();
                    if (dialog != null) {
                        dialog.dismiss();
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("ShortVideoFrameLayoutContainer", "dismissMenu error", e.getMessage());
        }
    }


    private void hidePlayNextSeriesTip() {
        LogUtil.i("ShortVideoFrameLayoutContainer",  "hidePlayNextSeriesTip");
        if (mPlayNextSeriesTipView != null) {
            mPlayNextSeriesTipView.setVisibility(View.GONE);
            removeView(mPlayNextSeriesTipView);
            // The field is cleared so that a second call does nothing.
            mPlayNextSeriesTipView = null;
        }
    }

    /**
     * 恢复快进快退的状态
     */
    private void resetSeekStatus() {
        hideIndicatorView();
        mSeekKeyHasDown = false;
        if (canGetShortVideoBottomView()) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.mVideoBottomView
                    .resetSeekStatus();
        }
    }

    public void showVideoOverlay(boolean hideOverlayDelay,
                                 boolean isShowVideoBottomView,
                                 boolean showFullScreenControls) {

        PlayerVideoView videoView = getVideoView();
        // Without video info nothing changes at all. An unprepared video or a playing ad hides the
        // overlay instead.
        if (videoView == null || videoView.getVideoInfo() == null){
            return;
        }
        LogUtil.i("ShortVideoFrameLayoutContainer",  "showOverlay status:", videoView.getStatus(), "mScreenStatus:", mScreenStatus,
                "hideOverlayDelay:", hideOverlayDelay, "isShowVideoBottomView:", isShowVideoBottomView,
                ", isVideoPrepared=", videoView.isVideoPrepared(), ", isAdPlaying=", videoView.isAdPlaying());

        if (!videoView.isVideoPrepared() || videoView.isAdPlaying()) {
            hideOverlay(false);
            return;
        }

        // Only full screen and picture-in-picture show the overlay. Showing it hides the preview
        // tip and the device prompt, and hideOverlay checks both again.
        if (isFullScreen() || isPipScreen() ) {
            hideAdTipView();
            if (mPlayerUiTemplate != null) {
                mPlayerUiTemplate.showOverlay(videoView, isShowVideoBottomView, showFullScreenControls, needShowFullScreenBtn());
                hideScreenPreviewTip();

                if (getDevicePromptVisible()) {
                    setDevicePromptVisible(false);
                }
            }
            if (hideOverlayDelay) {
                hideOverlayLater(10000);
            } else if (mHandler.hasMessages(1)) {
                mHandler.removeMessages(1);
            }
        } else {
            hideOverlay(false);
        }
    }

    /**
     * 设置视频右侧列表面板的显示状态
     */
    public void setListShowStatus(boolean listShowed) {
        mListShowed = listShowed;
        setPlayMode();
        // Closing the list runs the preview check again, so the tip returns if the video is still
        // in preview.
        if (mListShowed) {
            hideScreenPreviewTip();
        } else {
            checkPreviewIfNeedShow();
        }
    }

    /**
     * 全屏模式并且有面板出现的时候才有可能会显示
     */
    private boolean needShowFullScreenBtn() {
        LogUtil.i("ShortVideoFrameLayoutContainer",  "needShowFullScreenBtn mIsFullScreenMode:", mIsFullScreenMode, "mListShowed:", mListShowed);
        // The full screen button needs full screen mode and an open list, and is never shown for
        // an edu knowledge point.
        return mIsFullScreenMode && mListShowed && !isEduKnowledgePoint();
    }

    /**
     * 设置productCode
     */
    @Override
    public void setProductCode(String productCode) {
        mProductCode = productCode;
    }

    public void hideOverlay(boolean hideOverlayDelay) {
        hideOverlay(hideOverlayDelay, true);
    }

    public void hideOverlay(boolean hideOverlayDelay, boolean hideMenuAndBackDelay) {
        if (mPlayerUiTemplate != null &&
                mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            // The menu button stays as it is while the right list panel is shown.
            if (!mListShowed) {
                setShortVideoMenuViewVisible(View.GONE);
            }
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.hideOverlay(hideOverlayDelay, hideMenuAndBackDelay);
        }
        // After hiding, the preview tip and device prompt are checked again, since showing the
        // overlay had hidden them.
        checkPreviewIfNeedShow();
        if (!getDevicePromptVisible()) {
            checkDevicePromptIfNeedShow();
        }
    }

    /**
     * control the menu btn`s visibility
     */
    public void setShortVideoMenuViewVisible(int visibility) {
        // An edu knowledge point forces GONE whatever visibility was asked for.
        if (isEduKnowledgePoint()) {
            visibility = View.GONE;
        }
        if (mPlayerUiTemplate != null) {
            // The menu button is reconfigured from the playing item only when it is being made
            // visible.
            if (visibility == View.VISIBLE) {
                if (mDetailPresenter instanceof ShortCategoryDetailPresenter) {
                    TileShowBean item = ((ShortCategoryDetailPresenter) mDetailPresenter)
                            .getPlayingContentSourceItem();
                    configMenuBtn(item, mDetailPresenter.getTypeCode(), isFullScreen());
                }
            }
            mPlayerUiTemplate.setShortVideoMenuViewVisible(visibility, needShowFullScreenBtn());
        }
    }

    /**
     * Update menu image view by type code,
     * and set 1080p image view``s visibility.
     */
    private void updateMenuBtn() {
        if (isEduKnowledgePoint()) {
            return;
        }
        if (mPlayerUiTemplate != null) {
            if (mDetailPresenter instanceof ShortCategoryDetailPresenter) {
                TileShowBean item = ((ShortCategoryDetailPresenter) mDetailPresenter)
                        .getPlayingContentSourceItem();
                configMenuBtn(item, mDetailPresenter.getTypeCode(), isFullScreen());
            }
            mPlayerUiTemplate.setHDBtnVisible(mIsSupport1080P ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置底部阴影部分是否隐藏
     */
    public void setBottomShadowVisible(int visibility) {
        if (mPlayerUiTemplate != null &&
                mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.setBottomShadowVisible(visibility);
        }
    }

    private void hideIndicatorView() {
        if (mPlayerUiTemplate != null &&
                mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.setVideoIndicatorViewStatus(View.GONE);
        }
    }

    public void setVideoView(PlayerVideoView videoView) {
        if (mVideoFrame != null) {
            // 保证VideoFrame只有一个子view
            mVideoFrame.removeAllViews();
            if (null != videoView) {
                mVideoFrame.addView(videoView, LAYOUT_PARAMS);
                videoView.setHallInfoListener(mHallCallBackListener);
                videoView.setUiCallback(this);
                videoView.setPlayerRightsReportCallBack(mPlayerRightsReportCallBack);
                videoView.seekPreviewSetCallback(this);
                videoView.setShelterPicCallBack(mShelterPicCallBack);
            }
            setPlayMode();
        }
    }

    public void removeVideoView() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            // The UI callback is detached before removal, so the removed view stops calling back
            // into this container.
            videoView.setUiCallback(null);
        }
        if (mVideoFrame != null) {
            mVideoFrame.removeAllViews();
        }
    }

    /**
     * 移除所有的界面，准备切换布局变成全屏的画面
     */
    private void removeAllScreenLayout() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.removeView();
        }
        removeNoSkipTipView();
    }

    public void setFullScreen(int fullScreenWidth, int fullScreenHeight) {
        setShowShadow(false);
        // Calling this again while already in full screen does nothing. The full screen layout is
        // built only when it does not exist yet.
        if (mScreenStatus != StatusManager.ScreenStatus.SHORT_FULL_SCREEN) {
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout == null) {
                if (mHandler != null) {
                    mHandler.removeMessages(14);
                }
                initFullScreenView(getContext());
            }

            // 状态更新
            mScreenStatus = StatusManager.ScreenStatus.SHORT_FULL_SCREEN;

            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.setFullScreen(mProductCode, getVideoView());
                setEduModeFullScreen(true);
                LogUtil.i("ShortVideoFrameLayoutContainer",  "setFullScreen");
                updateProgressBottomData();
            }

            // 先移除，再添加view
            removeAllScreenLayout();
            // 添加布局
            updatePlayerUiTemplate(StatusManager.ScreenStatus.SHORT_FULL_SCREEN);
            checkBottomTipNeedShow();
            handleProgress();
            LogUtil.i("ShortVideoFrameLayoutContainer",  "setFullScreen mIsFullScreenMode:", mIsFullScreenMode, "mListShowed:", mListShowed);
            if (mIsFullScreenMode) {
                //全屏显示
                showVideoOverlay(true, false, true);
            } else {
                //！全屏
                showVideoOverlay(true, false, false);
            }

            checkBottomTipNeedShow();
            checkPreviewIfNeedShow();
            if (mPlayerUiTemplate != null) {
                mPlayerUiTemplate.setSmallPlayerBackground();
            }
            // Small screen counts as unsupported when no data listener is set.
            setVideoScreenSize(fullScreenWidth, fullScreenHeight, true, mOnPlayerDataListener == null ? false : mOnPlayerDataListener.supportSmallScreen());
        }
    }

    private void handleProgress() {
        setProgressBarStyle(UnifiedLoadingView.SizeMode.MODE_FULLSCREEN, StatusManager.ScreenStatus.SHORT_FULL_SCREEN);
        // The loading spinner shows while buffering, while seeking, or before the first frame when
        // no ad is playing. It is suppressed while the device limit is exceeded.
        if (getVideoView() != null && (getVideoView().isBuffering() || getVideoView().isSeeking() || ((!getVideoView().isFirstFrameStarted() && !getVideoView().isAdPlaying())))) {
            //设备超限时不显示加载进度
            if (!isDeviceExceed()) {
                showCenterProgress();
            }
        } else {
            hideCenterProgress();
        }
    }

    private void checkDevicePromptIfNeedShow() {
        LogUtil.i("ShortVideoFrameLayoutContainer",  "checkDevicePromptIfNeedShow: ",
                getVideoView() == null ? "getVideoView() == null" : ", isPreview=" + getVideoView().isPreview(),
                ", isOverlayShowing=", isOverlayShowing(),
                ", hasShowedDevicePrompt=", mDetailPresenter == null ? "mDetailPresenter == null" : " " + hasShowedDevicePrompt(),
                ", hasShow=", hasShow,
                ", isFirstFrameStarted: ", getVideoView() == null ? "getVideoView() == null" : " " + getVideoView().isFirstFrameStarted()
        );

        // The device prompt stays away during preview, before the first frame, while the overlay
        // or an ad is showing, and once an ad device prompt has set hasShow.
        if (getVideoView() == null || getVideoView().isPreview() || !getVideoView().isFirstFrameStarted() ||
                isOverlayShowing() || getVideoView().isAdPlaying() || hasShow) {
            return;
        }

        // A prompt that was already shown is made visible again only in full screen and only while
        // more than one second of its countdown is left. hideDevicePrompt sets mTimeRemaining to
        // 0, so a countdown that has ended is not brought back here.
        if (isFullScreen() && !getDevicePromptVisible() && hasShowedDevicePrompt() && mTimeRemaining > 1) {
            setDevicePromptVisible(true);
            return;
        }

        if (mDetailPresenter != null) {
            IAccountRestrictService.RestrictPrompt deviceExceedPrompt = mDetailPresenter.getDeviceExceedPromptSync();
            showDevicePrompt(deviceExceedPrompt);
        }
    }

    private boolean hasShowedDevicePrompt() {
        // With no presenter this reports the prompt as already shown. That makes showDevicePrompt
        // return at its guard before it reaches mDetailPresenter.setDevicePromptShowed.
        return mDetailPresenter != null ? mDetailPresenter.hasShowedDevicePrompt() : true;
    }

    private boolean isDeviceExceed() {
        // Either the presenter's state or the mErrDeviceExceed flag counts as exceeded.
        return (mDetailPresenter != null && mDetailPresenter.isDeviceExceed()) || mErrDeviceExceed;
    }

    private void showAdDevicePrompt(IAccountRestrictService.RestrictPrompt deviceExceedPrompt, int warningType) {
        if (mPlayerUiTemplate != null) {
            // hasShow is only ever set to true, here. After an ad device prompt,
            // checkDevicePromptIfNeedShow therefore returns early.
            hasShow = true;
            mShouldJumpToAccountDialog = true;
            mPlayerUiTemplate.showAdDevicePrompt(warningType, deviceExceedPrompt, mAdReason);
        }
    }

    private void hideAdDevicePrompt() {
        if (mPlayerUiTemplate != null) {
            mShouldJumpToAccountDialog = false;
            mPlayerUiTemplate.hideDevicePrompt();
        }
    }

    /**
     * 设备超限提示，倒计时结束后隐藏
     */
    public void showDevicePrompt(IAccountRestrictService.RestrictPrompt deviceExceedPrompt) {
        if (!isFullScreen() || !isDeviceExceed() || hasShowedDevicePrompt() || isCrossLicense()) {
            return;
        }

        // The prompt is marked as shown before the timer starts. A second call during the
        // countdown then returns at the guard instead of creating another timer.
        mDetailPresenter.setDevicePromptShowed(true);

        setDevicePromptVisible(true);
        mShouldJumpToAccountDialog = true;
        // This ticks about once per second for mDevicePromptDuration. onTick refreshes the view
        // only while the prompt is visible, so a hidden prompt keeps counting down and onFinish
        // still hides it.
        mDevicePromptTimer = new CountDownTimer(mDevicePromptDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mPlayerUiTemplate != null && getDevicePromptVisible()) {
                    // Rounds rather than truncates. With the 60 * 1000 ms duration, the first tick
                    // at about 59990 ms shows 60 instead of 59.
                    mTimeRemaining = Math.round(millisUntilFinished / 1000f);
                    mPlayerUiTemplate.showDevicePrompt(mTimeRemaining, deviceExceedPrompt);
                }
            }

            @Override
            public void onFinish() {
                hideDevicePrompt();
            }
        };
        mDevicePromptTimer.start();
    }

    private boolean isCrossLicense() {
        return getVideoView() != null && getVideoView().getVideoInfo() != null
                && StatInfoGeneratorUtil.isCrossLicense(getVideoView().getVideoInfo().getVendorId());
    }

    private void hideDevicePrompt() {
        // Cancelling the timer and zeroing mTimeRemaining together keep
        // checkDevicePromptIfNeedShow from showing the prompt again.
        if (mDevicePromptTimer != null) {
            mDevicePromptTimer.cancel();
            mTimeRemaining = 0;
        }
        if (mPlayerUiTemplate != null) {
            setDevicePromptVisible(false);
            mPlayerUiTemplate.hideDevicePrompt();
            mShouldJumpToAccountDialog = false;
        }
    }
}
