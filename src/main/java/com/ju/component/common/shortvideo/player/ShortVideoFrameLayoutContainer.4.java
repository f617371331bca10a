package com.ju.component.common.shortvideo.player;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.business.ShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ContentDetailContract;
import com.ju.component.common.shortvideo.player.playerwindowview.PlayerUiTemplate;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.EduModeWatchRepository;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IKuGouUiCallback;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.uilib.widget.ToastHelper;

public class ShortVideoFrameLayoutContainer extends BaseVideoFrameContainer implements VoiceAction.IResponable, IPlayerRightsReportCallBack, IKuGouUiCallback, View.OnTouchListener {
    private static final String TAG = "ShortVideoFrameLayoutContainer";
    private boolean hasShow = false;
    private boolean mListShowed = false;
    private boolean mIsFullScreenMode = false;
    public boolean isVoiceHandle = false;
    private boolean handled = false;
    private boolean mShouldJumpToAccountDialog;
    private boolean mErrDeviceExceed;
    private String mAdReason;
    private long mBackEventStartTime;

    private boolean mCenterKeyHasDown;
    private boolean mCenterKeyDownHasHandled;

    protected PlayerUiTemplate mPlayerUiTemplate;

    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;

    /**
     * 控制设备超限提示指引文案显不显示
     */
    public void setDevicePromptVisible(boolean visible){
        // The prompt is only driven in device-exceed stage 1. Calls in other stages are ignored.
        if (getDeviceExceedStage() == 1 && null != mPlayerUiTemplate) {
            mPlayerUiTemplate.setDevicePromptVisible(visible);
        }
    }

    public boolean getDevicePromptVisible() {
        if (getDeviceExceedStage() == 1 && null != mPlayerUiTemplate) {
            return mPlayerUiTemplate.getDevicePromptVisible();
        }
        // Reports visible whenever stage 1 does not apply or no template exists.
        return true;
    }

    public void setEduModeFullScreen(boolean isFullScreen){
        // Only product codes that count watch time record full-screen state, keyed by episode id.
        if (!CommonShortVideoUtil.isNeedCountTime(mProductCode)){
            return;
        }
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null){
            BasePlayInfo basePlayInfo = playerVideoView.getVideoInfo();
            if (basePlayInfo != null){
                EduModeWatchRepository.getInstance().setFullScreen(isFullScreen, basePlayInfo.getEpisodeId());
            }
        }
    }

    public void setShortVideoDuration(String duration) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.setVideoDuration(duration);
        }
    }

    public void setShortVideoTitle(boolean isVisible, String title, String categoryName) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.setVideoTitle(isVisible, title, categoryName);
        }
    }


    private void updateProgressBottomData() {
        // Only applies in full screen. Elsewhere the full-screen layout's bottom data is left
        // untouched.
        if (!isFullScreen()) {
            return;
        }
        if (mPlayerUiTemplate == null || mPlayerUiTemplate.mFullShortVideoPlayerLayout == null) {
            return;
        }

        PlayerVideoView videoView = getVideoView();
        LogUtil.i(TAG, "updateProgressBottomData videoView==null", videoView == null);
        if (videoView != null) {
            LogUtil.i(TAG, "updateProgressBottomData FullPlayerLayout.updateFirstFramBottomData");
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.updateFirstFramBottomData(videoView.getCurrentPosition(), videoView.getDuration());
        }
    }

    private void setSmallPlayerBackground() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.setSmallPlayerBackground();
        }
    }

    public void setShortSmallScreen(int width, int height) {
        // The tip and overlay are hidden on every call. The layout is rebuilt only when the status
        // actually changes, so repeated calls just resize.
        hidePlayNextSeriesTip();
        hideOverlay(false);
        if (mScreenStatus != StatusManager.ScreenStatus.SHORT_SMALL_SCREEN) {
            LogUtil.i(TAG, "setShortSmallScreen");
            mScreenStatus = StatusManager.ScreenStatus.SHORT_SMALL_SCREEN;
            mHandler.removeMessages(2);
            removeAllScreenLayout();
            updatePlayerUiTemplate(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
            checkPreviewIfNeedShow();
            setSmallPlayerBackground();
            setVideoScreenSize(width, height, false, null != mOnPlayerDataListener && mOnPlayerDataListener.supportSmallScreen());
            setDevicePromptVisible(false);
        }
    }

    public void setIsFullScreenMode(boolean isFullScreenMode) {
        this.mIsFullScreenMode = isFullScreenMode;
        setPlayMode();
    }

    private void setPlayMode() {
        String playMode = "";
        // List shown in full-screen mode gives "2", list shown otherwise gives "1", and no list
        // gives "3".
        if (mListShowed) {
            if (mIsFullScreenMode) {
                playMode = "2";
            } else {
                playMode = "1";
            }
        } else {
            playMode = "3";
        }
        if (getVideoView() != null)
            getVideoView().setPlayMode(playMode);
    }

    public void changeVideoFrameLayoutStatus(StatusManager.ScreenStatus screenStatus, ViewGroup.LayoutParams layoutParams) {
        setLayoutParams(layoutParams);
        boolean isResize = mOnPlayerDataListener != null && mOnPlayerDataListener.supportSmallScreen();
        LogUtil.i(TAG, "changeVideoFrameLayoutStatus(), screenStatus: ", screenStatus, ", isResize: ", isResize);
        switch (screenStatus) {
            case MINI_SCREEN:
                hidePlayNextSeriesTip();
                // The views are rebuilt only on entering mini screen. Overlay and shadow are
                // hidden on every call.
                if (mScreenStatus != StatusManager.ScreenStatus.MINI_SCREEN) {
                    mScreenStatus = StatusManager.ScreenStatus.MINI_SCREEN;
                    mHandler.removeMessages(2);
                    transFormViewsFromMedium();
                    removeAllScreenLayout();
                    updatePlayerUiTemplate(StatusManager.ScreenStatus.MINI_SCREEN);
                    checkPreviewIfNeedShow();
                }
                hideOverlay(false);
                setShowShadow(false);
                break;
            default:
                break;
        }
        // layoutParams must be non-null here. Its size is applied for every status, not only
        // MINI_SCREEN.
        int width = layoutParams.width;
        int height = layoutParams.height;
        LogUtil.i(TAG, "changeVideoFrameLayoutStatus(), frameWidth: ", width, ", frameHeight: ", height);
        setVideoScreenSize(width, height, false, isResize);
    }

    private void transFormViewsFromMedium() {
        hidePlayNextSeriesTip();
    }

    private void setVideoScreenSize(int frameWidth, int frameHeight, boolean isChangeScreenType, boolean isResize) {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.setParentFrameSizeChanged(mVideoFrame, frameWidth, frameHeight, isResize);
            videoView.setScreenStatus(mScreenStatus);
        }

        if (mDataCallBackListener != null) {
            mDataCallBackListener.onVideoScreenSizeChanged(isChangeScreenType);
        }
        // The other tip is shown only while an ad plays and hasShow is false.
        if (!hasShow && videoView != null && videoView.isAdPlaying()) {
            showOtherTip();
        }
    }

    public void setHideStatus() {
        // Entering HIDE runs once. Repeated calls change nothing.
        if (mScreenStatus != StatusManager.ScreenStatus.HIDE) {
            mScreenStatus = StatusManager.ScreenStatus.HIDE;
            mHandler.removeMessages(2);
            hideOverlay(false);
            hideMenuView();
            checkBottomTipNeedShow();
            checkPreviewIfNeedShow();
        }
    }



    public void onParentDestroy() {
        LogUtil.i(TAG, "onParentDestroy");
        this.mParentDestory = true;
        hideMenuView();
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.onParentDestroy();
        }
        if (mHandler != null) {
            // A null token removes every pending callback and message, so no delayed UI work runs
            // after the parent is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        destroyMusicVipShowView();
    }

    private void destroyMusicVipShowView() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.destroyMusicVipShowView();
        }
    }

    /**
     * Resets the per-event flags so a value left from an earlier key cannot mark this event as
     * consumed. Without a video view the event is not passed to super either.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return false;
        }
        isVoiceHandle = false;
        handled = false;

        boolean isNormalStatus = isNormalStatus() && !videoView.isSwitchDefinition();
        boolean isPreparedStatus = videoView.isPrepared();
        LogUtil.i(TAG, "dispatchKeyEvent|keyCode = " + event.getKeyCode() + ", keyAction = " + event.getAction() + ", isNormalStatus = " + isNormalStatus + ", isPreparedStatus = " + isPreparedStatus);
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                //中键、或者确定键
                handleKeyCenterAndEnter(event, videoView, isNormalStatus);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                //下键
                if (handleKeyDown(event, videoView, isNormalStatus)) return true;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                //按左右键
                handleKeyLeftAndRight(event, videoView, isNormalStatus);
                break;
            case KeyEvent.KEYCODE_MENU:
                handleKeyMenu(event, videoView, isNormalStatus);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                //上键
                handleKeyUp(event, isPreparedStatus);
                break;
            case KeyEvent.KEYCODE_BACK:
                //back键
                if (handleKeyBack(event, videoView)) return true;
                break;
        }
        // The handlers report through the shared field `handled`. The event only reaches super
        // when no handler consumed it.
        if (handled || super.dispatchKeyEvent(event)) {
            return true;
        }
        return false;
    }

    private boolean handleKeyCenterAndEnter(KeyEvent event, PlayerVideoView videoView, boolean isNormalStatus) {
        if (shortVideoMenuHasFocus()) {
            handled = handleShortMenuViewKeyEvent(event);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            handled = handleKeyCenterAndEnterDown(event, videoView, isNormalStatus);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            handled = handleKeyCenterAndEnterUp(event, videoView, isNormalStatus);
        }
        return handled;
    }

    private boolean handleKeyCenterAndEnterUp(KeyEvent event, PlayerVideoView videoView, boolean isNormalStatus) {
        LogUtil.i(TAG, "center key action up mCenterKeyDownHasHandled = ", mCenterKeyDownHasHandled, ", mCenterKeyHasDown = ", mCenterKeyHasDown);

        LogUtil.i(TAG, "handleKeyCenterAndEnterUp: mShouldJumpToAccountDialog=", mShouldJumpToAccountDialog, ", mErrDeviceExceed=", mErrDeviceExceed, ", mAdReason=", mAdReason);
        if (checkShouldJumpToAccountDialog()) return true;

        // Play or pause toggles only on the up of a press whose down was seen here and not already
        // consumed by the down handler (pay, history restart or account dialog).
        if (mCenterKeyHasDown && !mCenterKeyDownHasHandled) {
            if (isNormalStatus && !PlayerExtensionUtils.isScreeningRoomView(getVideoView()) && !PlayerExtensionUtils.isLiveVideo(getVideoView())) {
                if (isCardPressKeyTipsShowing()) {
                    handled = handleCardPressKey();
                } else if (isSeekPreviewing()) {
                    hideOverlay(false);
                    checkDevicePromptIfNeedShow();
                    // Removing before sending leaves at most one pending message 3.
                    mHandler.removeMessages(3);
                    mHandler.sendEmptyMessage(3);
                    handled = true;
                } else {
                    StatusManager.Status videoViewStatus = videoView.getStatus();
                    // A playing video is paused only once it has a position above zero and is
                    // neither buffering nor seeking. Otherwise the press falls through unhandled.
                    if (videoViewStatus == StatusManager.Status.PLAYING && (videoView.getCurrentPosition() > 0) && !videoView.isBuffering() && !videoView.isSeeking()) {
                        videoView.pause();
                        handled = true;
                    } else if (videoViewStatus == StatusManager.Status.PAUSE) {
                        videoView.play();
                        handled = true;
                    }
                }
            }
        }
        // Always cleared after an up, so the next press starts with fresh down state.
        mCenterKeyHasDown = false;
        mCenterKeyDownHasHandled = false;
        return handled;
    }

    private boolean checkShouldJumpToAccountDialog() {
        if (mShouldJumpToAccountDialog && !isOverlayShowing()) {
            // Stage 2 opens one account dialog; every other stage opens the other.
            if (getDeviceExceedStage() == 2) {
                jumpToBlackOnAccountDialog();
            } else {
                jumpToBlackOffAccountDialog();
            }
            // Clears the press state so the matching up does not also toggle playback.
            mCenterKeyHasDown = false;
            mCenterKeyDownHasHandled = false;
            return true;
        }
        return false;
    }

    private boolean handleCardPressKey() {
        // Returns false for any other presenter type, so the press is left unhandled.
        if (mDetailPresenter instanceof ShortCategoryDetailPresenter) {
            TileShowBean currentTileShowBean = ((ShortCategoryDetailPresenter) mDetailPresenter).getPlayingContentSourceItem();
            // Only items whose type code equals this literal go to music play. All others open the
            // full video.
            if (currentTileShowBean != null && TextUtils.equals(currentTileShowBean.getTypeCode(), "83012")) {
                ((ShortCategoryDetailPresenter) mDetailPresenter).jump2MusicPlay(null);
            } else {
                ((ShortCategoryDetailPresenter) mDetailPresenter).jumpToFullVideo();
            }
            return true;
        }
        return false;
    }
    private boolean handleKeyCenterAndEnterDown(KeyEvent event, PlayerVideoView videoView, boolean isNormalStatus) {
        if ((!videoView.isAdPlaying()) && videoView.adEnter()) {
            LogUtil.d(TAG, "dispatchKeyEvent|ACTION_DOWN, adEnter");
            return true;
        }

        // Marks the down as both seen and handled, so the up goes to
        // checkShouldJumpToAccountDialog and does not toggle playback.
        if (mShouldJumpToAccountDialog && !isOverlayShowing()) {
            LogUtil.i(TAG, "handleKeyCenterAndEnterDown: mShouldJumpToAccountDialog=true");
            mCenterKeyHasDown = true;
            mCenterKeyDownHasHandled = true;
            return true;
        }

        // Recorded before the branches so the up handler knows this press started here.
        mCenterKeyHasDown = true;
        if (canStartPay()) {
            resetAllViews(true, true);
            startPay();
            handled = true;
            mCenterKeyDownHasHandled = true;
        } else if (isNormalStatus && isHasHistoryToShow()) {
            LogUtil.i(TAG, "dispatchKeyEvent|ACTION_DOWN, isHasHistoryToShow");
            // Restarts at 0, or at the header time when play info exists and the crop mode is
            // SKIP.
            videoView.seekTo(videoView.getPlayInfo() == null || videoView.getPlayCrop() != Config.PlayCrop.SKIP ? 0 : videoView.getPlayInfo().getHeaderTime());
            resetPlayHistoryTipData();
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.resetSeekData();
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.hidePreviewView();
            }
            handled = true;
            mCenterKeyDownHasHandled = true;
            // Drops any pending message 23 once the history restart has been taken.
            if (mHandler.hasMessages(23)) {
                mHandler.removeMessages(23);
            }
        }

        return handled;
    }

    private void handleKeyUp(KeyEvent event, boolean isPreparedStatus) {
        // While switching is allowed, both down and up are consumed but the switch runs only on
        // up, so one press switches once. The up key passes false and the down key passes true.
        if (canChangeVideo()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                changePlayVideo(false);
            }
            handled = true;
            return;
        }
        // From here only the down action is acted on.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            LogUtil.i(TAG, "handleKeyUp shortVideoMenuHasFocus:", shortVideoMenuHasFocus(), "mListShowed:", mListShowed);
            if (shortVideoMenuHasFocus()) {
                if (mListShowed) {
                    handled = handleShortMenuViewKeyEvent(event);
                } else if (isPreparedStatus) {
                    mVideoBottomCallback.showOverlay();
                    seekBarRequestFocus();
                    handled = true;
                }
            } else if (seekbarHasFocus()) {
                handled = true;
            }
        }
    }

    private boolean handleKeyDown(KeyEvent event, PlayerVideoView videoView, boolean isNormalStatus) {
        if (canChangeVideo()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                changePlayVideo(true);
            }
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return handleKeyDownDown(event, videoView, isNormalStatus);
        }

        return false;
    }

    private boolean handleKeyDownDown(KeyEvent event, PlayerVideoView videoView, boolean isNormalStatus) {
        boolean overlayShowing = isOverlayShowing();

        boolean shortVideoMenuShowing = isShortVideoMenuShowing();
        if(!videoView.isCornerAdShowing() && videoView.showClickThroughAd()){
            LogUtil.i(TAG, "show click through ad ");
            hideAdTime();
            return true;
        }
        if (shortVideoMenuHasFocus()) {
            return handleShortMenuViewKeyEvent(event);
        }
        if (isEduKnowledgePoint() && isVideoBottomViewShowing()) {
            return true;
        }
        // With neither overlay nor menu showing, a down press is swallowed while the player is not
        // in a normal state. Otherwise it falls through to super.
        if (!overlayShowing && !shortVideoMenuShowing) {
            LogUtil.i(TAG, "handleKeyDown,isPreparedStatus:",isNormalStatus,"handled=",handled);
            if(!isNormalStatus && !handled){
                handled = true;
                return true;
            }
            return false;
        }
        // With the overlay or menu showing, down moves focus into the menu, and the result is
        // whatever that request returns.
        return shortVideoMenuRequestFocus();
    }

    private boolean canChangeVideo() {
        if (isEduKnowledgePoint()) {
            return !isVideoBottomViewShowing();
        }
        // In edu knowledge-point mode the bottom view alone decides. Otherwise switching is
        // allowed when the card tip shows or the menu is hidden.
        return isCardPressKeyTipsShowing() || !isShortVideoMenuShowing();
    }

    private boolean handleKeyBack(KeyEvent event, PlayerVideoView videoView) {
        if (videoView.onBackKeyEvent(event)) {
            LogUtil.i(TAG," KEYCODE_BACK  tencent back ad handle");
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (backKeySkipAd(videoView)) return true;
            // The handlers close layers in this order: click-through or pause ad, overlay, menu.
            // Each back press closes only the first one that is showing.
            if (videoView.hideClickThroughAd()
                    || videoView.hidePauseAd()) {
                handled = true;
            } else if (isOverlayShowing()) {
                hideOverlay(true);
                setShortVideoMenuViewVisible(View.GONE);

                handleSeekAction(videoView);
                checkDevicePromptIfNeedShow();
                handled = true;
            } else if (isShortVideoMenuShowing()) {
                setShortVideoMenuViewVisible(View.GONE);
                handled = true;
            } else if(null != mOnPlayerDataListener && mOnPlayerDataListener.needTwoBackWhenFullScreenPlay()){
                // 需要在两秒内连按两次返回键才退出
                long secondTime = SystemClock.elapsedRealtime();
                LogUtil.i(TAG," back event called,secondTime="+secondTime+" mBackEventStartTime"+mBackEventStartTime);
                // elapsedRealtime does not follow wall-clock changes. A press more than 2000 ms
                // after the last recorded one shows the toast, restarts the window and consumes
                // the event. A second press within 2000 ms leaves `handled` false, so super
                // receives it.
                if (secondTime - mBackEventStartTime > 2000L) {
                    ToastHelper.makeText(getContext(), R.string.common_imp_play_back_finish,800).show();
                    mBackEventStartTime = secondTime;
                    handled = true;
                }
            }
        }
        return handled;
    }


}
