package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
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
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.util.SystemTime;
import com.ju.vod.component.resolution.DolbyResolutionTipsManager;
import com.ju.vod.component.seekbar.RecFunctionManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate;
import com.ju.vod.main.detail.manage.AccountCountDownTimer;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.utils.VodPointControlUtils;

public class VideoFrameLayoutContainer extends BaseVideoFrameContainer implements VideoBottomCallback,
        VideoHeaderView.VideoHeaderViewListener, VoiceAction.IResponable, PlayerVideoView.ShelterPicCallBack,
        BottomGetDataListener, BottomItemClickListener, BottomSportListener, IPlayerRightsReportCallBack,
        View.OnTouchListener, VodPlayCallBack, ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {
    private static final String TAG;
    private boolean isShowAccountRestrictView;
    private AccountCountDownTimer mAccountCountDownTimer;
    private ToastHelper mAutoDolbyVisionToast;
    private long mBackEventStartTime;
    private boolean mCenterKeyDownHasHandled;
    private boolean mCenterKeyHasDown;
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;
    private DolbyResolutionTipsManager mDolbyTipsManager;
    private PlayerMenuView mFullScreeBottomMaskView;
    private boolean mIsLowerKeyShowRecFunction;
    private ISportDetailContract.ISportDetailPresenter mIsportDetailPresenter;
    private VideoItemDataListener mItemDataListener;
    private ScreenFullLowerKeyDialog mOldFullScreeBottomMaskView;
    private ContentDetailContract.OnTVSeriesListener mOnTVSeriesListener;
    private PlayHistoryToastHelper mPlayHistoryToastHelper;
    protected PlayerUiTemplate mPlayerUiTemplate;
    private long mSeekKeyDownLastTime;
    private boolean mSeekKeyHasDown;
    private long mSeekWaitTime;
    public boolean isVoiceHandle = false;
    /**
     * Clears the field before reconfiguring the play tip, so the tip logic sees no Dolby toast
     * pending.
     */
    private ToastHelper.OnDismissListener mOnAutoDolbyVisionToastDismissListener = new ToastHelper.OnDismissListener() {
        @Override
        public void onDismiss() {
            VideoFrameLayoutContainer.this.mAutoDolbyVisionToast = null;
            VideoFrameLayoutContainer.this.configurationPlayTip();
        }
    };

    /**
     * The destroyed flag is set first and handler messages are cleared before the views are torn
     * down. Listener references are dropped last.
     */
    public void onParentDestroy() {
        LogUtil.i(TAG, "onParentDestroy");
        this.mParentDestory = true;
        hideMenuView();
        this.mRecFunctionDataListener = null;
        this.mTipListener = null;
        RecFunctionManager.getInstance().setDataListener(null);
        this.mOnTVSeriesListener = null;
        if (this.mPlayerUiTemplate != null) {
            this.mPlayerUiTemplate.onParentDestroy();
        }
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }
        // The static cancel runs only while this container's Dolby toast is active.
        if (this.mAutoDolbyVisionToast != null) {
            ToastHelper.cancelToast();
        }
        if (this.mAccountCountDownTimer != null) {
            this.mAccountCountDownTimer.release();
        }
        if (this.mOnAutoDolbyVisionToastDismissListener != null) {
            this.mOnAutoDolbyVisionToastDismissListener = null;
        }
        releaseCinemaInteractQR();
        this.mClipViewListener = null;
        this.mSeriesViewListener = null;
        this.mItemDataListener = null;
        if (this.mPlayHistoryToastHelper != null) {
            this.mPlayHistoryToastHelper.reset();
            this.mPlayHistoryToastHelper = null;
        }
        this.mDolbyTipsManager = null;
        PlayerVideoView videoView = getVideoView();
        // The play callback is detached before the view is released.
        if (videoView != null) {
            videoView.setVodPlayCallBack(null);
            videoView.release();
            videoView.releaseCallBack();
        }
        releaseListener();
    }

    private void releaseListener() {
        if (this.mDetailPresenter != null) {
            this.mDetailPresenter = null;
        }
        if (this.mIsportDetailPresenter != null) {
            this.mIsportDetailPresenter = null;
        }
        if (this.mOnPlayerDataListener != null) {
            this.mOnPlayerDataListener = null;
        }
        if (this.mPlayerToolDataListener != null) {
            this.mPlayerToolDataListener = null;
        }
        if (this.mDataCallBackListener != null) {
            this.mDataCallBackListener = null;
        }
        if (this.mPlayerBroadCastListener != null) {
            this.mPlayerBroadCastListener = null;
        }
        if (this.mStartLoginOrPayListener != null) {
            this.mStartLoginOrPayListener = null;
        }
        if (this.mHallCallBackListener != null) {
            this.mHallCallBackListener = null;
        }
        if (this.mPlayAdCallBackListener != null) {
            this.mPlayAdCallBackListener = null;
        }
        if (this.mFitnessCallBackListener != null) {
            this.mFitnessCallBackListener = null;
        }
        if (this.mSportDataCallBackListener != null) {
            this.mSportDataCallBackListener = null;
        }
        if (this.mSportCallBackListener != null) {
            this.mSportCallBackListener = null;
        }
        if (this.mPlayerRightsReportCallBack != null) {
            this.mPlayerRightsReportCallBack = null;
        }
        if (this.mQrCodeListener != null) {
            this.mQrCodeListener = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The parent class sees the key only when the player handling does not consume it.
        return onKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    public boolean onKeyEvent(KeyEvent event) {
        int currentPosition;
        boolean downHandled;
        PlayerVideoView playerVideoView = getVideoView();
        // Without a video view nothing is handled and every key goes to the parent class.
        if (playerVideoView == null) {
            return false;
        }
        // This flag is cleared at the start of each key event.
        this.isVoiceHandle = false;
        // Normal status also excludes a running definition switch, so seek and play/pause keys are
        // ignored during a switch.
        boolean statusNormal = isNormalStatus() && !playerVideoView.isSwitchDefinition();
        boolean hasEnterInfo = playerVideoView.isPrepared();
        boolean menuViewShowing = isShowingPlayerMenuView() || (this.mOldFullScreeBottomMaskView != null && this.mOldFullScreeBottomMaskView.isShowing());
        boolean isBDLayoutShowing = this.mPlayerUiTemplate != null && this.mPlayerUiTemplate.isBDLayoutVisibilie();
        LogUtil.i(TAG, "dispatchKeyEvent", " keyCode = " + event.getKeyCode(), ", keyAction = " + event.getAction(),
                ", menuViewShowing = " + menuViewShowing, "+ BDLayoutShowing = ", Boolean.valueOf(isBDLayoutShowing));
        boolean handle = false;
        // With the menu shown, only BACK, DOWN and RIGHT are handled here. Any other key may be
        // passed on to the menu view at the end.
        if (menuViewShowing) {
            switch (event.getKeyCode()) {
                case 4:
                    handle = handleBackKeyEvent(event);
                    break;
                case 20:
                    // DOWN opens the click-through ad unless a corner ad is showing.
                    if (event.getAction() == 0 && !playerVideoView.isCornerAdShowing() && playerVideoView.showClickThroughAd()) {
                        LogUtil.i(TAG, "show click through ad ");
                        hideAdTime();
                        handle = true;
                        break;
                    }
                    break;
                case 22:
                    if (event.getAction() == 0 && playerVideoView.skipAd()) {
                        handle = true;
                        break;
                    }
                    break;
            }
        } else {
            // The 1080 tip check comes before the account restriction check, so it can consume
            // keys even while the restriction view is shown.
            if (handle1080TipKey(event, isBDLayoutShowing)) {
                return true;
            }
            if (this.isShowAccountRestrictView) {
                // With the account restriction view shown, all player key handling is skipped and
                // the key goes straight to the parent class.
                return super.dispatchKeyEvent(event);
            }
            // Every key event that reaches this point dismisses the history and Dolby tips,
            // including ACTION_UP.
            cancelPlayHistoryTip(event);
            cancelDolbyTip(event);
            switch (event.getKeyCode()) {
                case 4:
                    if (playerVideoView.onBackKeyEvent(event)) {
                        LogUtil.i(TAG, " KEYCODE_BACK  tencent back ad handle");
                        handle = true;
                        break;
                    } else if (event.getAction() == 0) {
                        if (playerVideoView.hidePauseAd()) {
                            LogUtil.i(TAG, "hide pause ad");
                            handle = true;
                            break;
                        } else if (hideSeriesOrRelatedView()) {
                            handle = true;
                            break;
                        } else if (isOverlayShowing()) {
                            hideOverlay(true);
                            handleSeekAction(playerVideoView);
                            handle = true;
                            break;
                        } else if (backKeySkipAd(playerVideoView)) {
                            handle = true;
                            break;
                        } else if (playerVideoView.hideClickThroughAd()) {
                            handle = true;
                            break;
                        } else {
                            // Each back handler below runs only if every earlier one declined. The
                            // order is back ad, pause ad, series or related view, overlay, ad
                            // skip, click-through ad, PIP and then exit.
                            if (this.mSportCallBackListener != null && this.mSportCallBackListener.isSportPIPMode()) {
                                boolean quitPipMode = this.mSportCallBackListener.quitPipMode();
                                if (quitPipMode) {
                                    // The toast shows for 800 ms after PIP mode is left.
                                    JuToast.showToast(getContext(), R.string.vod_imp_quit_pip, 800);
                                    handle = true;
                                    break;
                                } else {
                                    // quitPipMode is false here, so back stays unhandled after a
                                    // failed PIP exit.
                                    handle = quitPipMode;
                                    break;
                                }
                            } else {
                                // Two-press exit applies only when the data listener asks for it.
                                // The first press shows a toast and records its time.
                                // mBackEventStartTime changes only on a handled press, so every
                                // press within 2000 ms of it stays unhandled.
                                if (this.mOnPlayerDataListener != null && this.mOnPlayerDataListener.needTwoBackWhenFullScreenPlay()) {
                                    long timeStamp = SystemClock.elapsedRealtime();
                                    LogUtil.i(TAG, " back event called,secondTime=" + timeStamp + " mBackEventStartTime" + this.mBackEventStartTime);
                                    // A second back press within two seconds is left unhandled so the player can exit
                                    if (timeStamp - this.mBackEventStartTime <= 2000) {
                                        break;
                                    } else {
                                        JuToast.showToast(getContext(), R.string.vod_imp_play_back_finish, 800);
                                        this.mBackEventStartTime = timeStamp;
                                        handle = true;
                                        break;
                                    }
                                }
                                // Without the two-press rule, back is consumed only while the BD
                                // layout is visible.
                                handle = isBDLayoutShowing;
                                break;
                            }
                        }
                    }
                    break;
                case 19:
                    if (event.getAction() == 0 && hasEnterInfo) {
                        if (!hideSeriesOrRelatedView()) {
                            // The flag is set only when no series or related view was open to
                            // hide. The hide call runs for its side effect either way.
                            this.mIsLowerKeyShowRecFunction = true;
                        }
                        removeSeekKeyMessage();
                        showUpKeyBottomView();
                        handle = true;
                        break;
                    }
                    break;
                case 20:
                    if (event.getAction() == 0) {
                        LogUtil.i(TAG, "mOnPlayerDataListener--,", this.mOnPlayerDataListener);
                        if (playerVideoView.isCornerAdShowing() || !playerVideoView.showClickThroughAd()) {
                            // Short detail pages get DOWN back unhandled before the live-video
                            // overlay check below can run.
                            if (this.mOnPlayerDataListener != null && this.mOnPlayerDataListener.isShortDetail()) {
                                return false;
                            }
                            if (hasEnterInfo) {
                                if (!hideSeriesOrRelatedView()) {
                                    this.mIsLowerKeyShowRecFunction = true;
                                }
                                removeSeekKeyMessage();
                                showSeriesAndRelatedView();
                                downHandled = true;
                            } else {
                                downHandled = false;
                            }
                        } else {
                            LogUtil.i(TAG, "show click through ad ");
                            hideAdTime();
                            downHandled = true;
                        }
                        LogUtil.i(TAG, "KEYCODE_DPAD_DOWN ", Boolean.valueOf(hasEnterInfo), "--handled--", Boolean.valueOf(downHandled));
                        // Every path through this branch leaves handle true, so DOWN is always
                        // consumed here. This includes a video that is not yet prepared.
                        if (!hasEnterInfo && !downHandled) {
                            handle = true;
                            break;
                        } else {
                            handle = downHandled;
                            break;
                        }
                    }
                    break;
                case 21:
                case 22:
                    if (event.getAction() == 0) {
                        // On every left or right down the skip-ad call runs first, whatever the
                        // play status. Its result does not decide whether the key is handled.
                        rightKeyDownSkipAd(playerVideoView, event.getKeyCode());
                    }
                    // Seeking is offered only in normal status, while no definition switch is
                    // running and the video is not live.
                    if (statusNormal && !PlayerExtensionUtils.isLiveVideo(getVideoView())) {
                        if (event.getAction() == 0) {
                            long timeStamp2 = SystemTime.currentTimeMillis();
                            // This is the gap between two seek key downs in milliseconds. Presses
                            // at 1000 and 1300 give 300. On the first press after creation the
                            // last time is still 0, so the gap equals the current time.
                            this.mSeekWaitTime = timeStamp2 - this.mSeekKeyDownLastTime;
                            this.mSeekKeyDownLastTime = timeStamp2;
                        }
                        // Down on RIGHT goes to the else branch below. All other left/right events
                        // are sorted here by key and action.
                        if (event.getKeyCode() != 22 || event.getAction() != 0) {
                            if (event.getKeyCode() == 22 && event.getAction() == 1) {
                                if (this.mSeekKeyHasDown) {
                                    // Message 3 is sent after 5000 ms while seek preview is
                                    // showing, otherwise at once. It is sent only if a seek down
                                    // was recorded, so a stray ACTION_UP does nothing.
                                    this.mHandler.sendEmptyMessageDelayed(3, isSeekPreviewing() ? 5000 : 0);
                                    handle = true;
                                }
                                this.mSeekKeyHasDown = false;
                                break;
                            } else {
                                if (event.getKeyCode() == 21 && event.getAction() == 0) {
                                    this.mSeekKeyHasDown = true;
                                    this.mIsLowerKeyShowRecFunction = true;
                                    updateSeekView(R.drawable.vod_imp_old_ic_player_fastreverse, playerVideoView.getDuration(), 0, 0, !isHasHistoryToShow() && !isLimitPreView());
                                    handle = true;
                                    break;
                                } else if (event.getKeyCode() == 21 && event.getAction() == 1) {
                                    if (this.mSeekKeyHasDown) {
                                        this.mHandler.sendEmptyMessageDelayed(3, isSeekPreviewing() ? 5000 : 0);
                                        handle = true;
                                    }
                                    this.mSeekKeyHasDown = false;
                                    break;
                                }
                            }
                        } else {
                            this.mSeekKeyHasDown = true;
                            this.mIsLowerKeyShowRecFunction = true;
                            int duration2 = playerVideoView.getDuration();
                            // Passes the duration twice and the duration less 5000 ms. For a 60000
                            // ms video the last value is 55000.
                            updateSeekView(R.drawable.vod_imp_old_ic_player_speed, duration2, duration2, duration2 - 5000, !isHasHistoryToShow() && !isLimitPreView());
                            handle = true;
                            break;
                        }
                    }
                    break;
                case 23:
                case 66:
                case 85:
                    // Only the first ACTION_DOWN (repeat count 0) of CENTER, ENTER or
                    // MEDIA_PLAY_PAUSE runs the down branch; held-key repeats fall through
                    // unhandled. Play or pause happens on ACTION_UP.
                    if (event.getAction() != 0 || event.getRepeatCount() != 0) {
                        if (event.getAction() == 1) {
                            LogUtil.i(TAG, "center key action up mCenterKeyDownHasHandled = ", Boolean.valueOf(this.mCenterKeyDownHasHandled), ", mCenterKeyHasDown = ", Boolean.valueOf(this.mCenterKeyHasDown), ", isNormalStatus = ", Boolean.valueOf(statusNormal));
                            // The toggle needs a matching down that no down action consumed, so a
                            // pay start, a history seek or an ad on the down never also toggles
                            // pause on the up.
                            if (this.mCenterKeyHasDown && !this.mCenterKeyDownHasHandled && statusNormal && !PlayerExtensionUtils.isLiveVideo(getVideoView())) {
                                StatusManager.Status status = playerVideoView.getStatus();
                                // Pauses only while actually playing past position 0 and neither
                                // buffering nor seeking, so a press during startup or a seek is
                                // ignored.
                                if (status == StatusManager.Status.PLAYING && playerVideoView.getCurrentPosition() > 0 && !playerVideoView.isBuffering() && !playerVideoView.isSeeking()) {
                                    playerVideoView.pause();
                                    setFitnessVideoModePlay(false);
                                    handle = true;
                                } else if (status == StatusManager.Status.PAUSE) {
                                    playerVideoView.play();
                                    setFitnessVideoModePlay(true);
                                    handle = true;
                                }
                            }
                            // Both flags are reset on every ACTION_UP, whether or not the toggle
                            // ran.
                            this.mCenterKeyHasDown = false;
                            this.mCenterKeyDownHasHandled = false;
                            break;
                        }
                    } else {
                        // True only while no ad is playing and adEnter() reports true. The key is
                        // consumed before mCenterKeyHasDown is set, so the later ACTION_UP toggles
                        // nothing.
                        boolean adEnter = (playerVideoView.isAdPlaying() || !playerVideoView.adEnter()) ? false : true;
                        LogUtil.d(TAG, "handleBack-resultadEnter:", Boolean.valueOf(adEnter));
                        if (adEnter) {
                            return true;
                        }
                        this.mCenterKeyHasDown = true;
                        // A pending pay start takes priority over seek preview and history resume.
                        // The down is marked handled so the up does not resume playback.
                        if (canStartPay()) {
                            handleCenterDownStartPay();
                            this.mCenterKeyDownHasHandled = true;
                            handle = true;
                            break;
                        } else if (isSeekPreviewing()) {
                            hideOverlay(false);
                            this.mHandler.removeMessages(3);
                            this.mHandler.sendEmptyMessage(3);
                            // Clears the down flag so that leaving seek preview with this press
                            // does not also pause or resume on release.
                            this.mCenterKeyHasDown = false;
                            handle = true;
                            break;
                        } else if (statusNormal) {
                            LogUtil.i(TAG, "center key action down isHasHistoryToShow() = ", Boolean.valueOf(isHasHistoryToShow()));
                            if (isHasHistoryToShow()) {
                                // Resumes from the header time only when play info exists and the
                                // crop mode is SKIP; in every other case it seeks to 0.
                                if (!(playerVideoView.getPlayInfo() == null || playerVideoView.getPlayCrop() != Config.PlayCrop.SKIP)) {
                                    currentPosition = playerVideoView.getPlayInfo().getHeaderTime();
                                } else {
                                    currentPosition = 0;
                                }
                                playerVideoView.seekTo(currentPosition);
                                resetPlayHistoryTipData();
                                if (!(this.mPlayerUiTemplate == null || this.mPlayerUiTemplate.mFullPlayerLayout == null)) {
                                    this.mPlayerUiTemplate.mFullPlayerLayout.resetSeekData();
                                }
                                this.mCenterKeyDownHasHandled = true;
                                if (!(this.mPlayerUiTemplate == null || this.mPlayerUiTemplate.mFullPlayerLayout == null || this.mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView == null)) {
                                    this.mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.hidePreviewView();
                                }
                                // Message 23 is dropped once the history resume has run.
                                if (this.mHandler.hasMessages(23)) {
                                    this.mHandler.removeMessages(23);
                                }
                                handle = true;
                                break;
                            }
                        }
                    }
                    break;
                case 82:
                    if (event.getAction() == 0) {
                        // While an ad plays, MENU goes to the ad handler first. The menu opens
                        // only if the ad declines it and status is normal.
                        if (!playerVideoView.isAdPlaying() || !handleMenuForAD(event)) {
                            if (statusNormal) {
                                if (isSeekPreviewing()) {
                                    this.mPlayerUiTemplate.mFullPlayerLayout.hidePreviewView();
                                }
                                ClickMenuShowMenuView();
                                removeSeekKeyMessage();
                                handle = true;
                                break;
                            }
                        } else {
                            handle = true;
                            break;
                        }
                    }
                    break;
            }
            // Unhandled key presses other than back show the overlay for live videos
            if (!handle && PlayerExtensionUtils.isLiveVideo(getVideoView()) && event.getAction() == 0
                    && event.getKeyCode() != 4) {
                showOverlay();
                handle = true;
            }
        }
        // When nothing else handled the key and the menu is showing, the key goes to
        // mFullScreeBottomMaskView only if VodPointControlUtils accepts it for that view;
        // otherwise the computed handle flag is returned.
        return !handle && menuViewShowing && VodPointControlUtils.getInstance().needHandleDirectionKey(this.mFullScreeBottomMaskView, event) ? this.mFullScreeBottomMaskView.dispatchKeyEvent(event) : handle;
    }

    private boolean handleBackKeyEvent(KeyEvent event) {
        boolean handle = false;
        if (event.getAction() == 0) {
            if (isShowingPlayerMenuView()) {
                // Hides the menu view and drops the reference, so a later menu needs a new view.
                this.mFullScreeBottomMaskView.setVisibility(8);
                reportSportShowLog();
                this.mFullScreeBottomMaskView = null;
                handle = true;
            }
            PlayerVideoView playerVideoView = getVideoView();
            // Hiding a click-through ad also counts as handling BACK. ACTION_UP is never handled
            // here.
            if (playerVideoView == null || !playerVideoView.hideClickThroughAd()) {
                return handle;
            }
            return true;
        }
        return false;
    }

    private void removeSeekKeyMessage() {
        // Acts only while the overlay shows. Seek status is reset only if message 3 was still
        // pending, so a seek that already finished is not reset twice.
        if (isOverlayShowing()) {
            hideOverlay(false);
            if (this.mHandler != null && this.mHandler.hasMessages(3)) {
                this.mHandler.removeMessages(3);
                resetSeekStatus();
            }
        }
    }

    private void handleCenterDownStartPay() {
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null) {
            // A paused video just resumes. Pay is started only when playback is not paused.
            if (playerVideoView.getStatus() == StatusManager.Status.PAUSE) {
                playerVideoView.play();
                setFitnessVideoModePlay(true);
                return;
            }
            int showTipType = getShowTipType();
            LogUtil.i(TAG, "handleCenterDownStartPay showTipType:", Integer.valueOf(showTipType));
            // Tip type 300 opens the account dialog instead of the pay flow and sends no pay
            // report.
            if (showTipType == 300) {
                showAccountManageDialog(false);
                return;
            }
            resetAllViews(true, true);
            String showTipExtra = getShowTipExtra(showTipType);
            startPay(showTipExtra, this.mPlayerUiTemplate.mFullPlayerLayout, getElementScene(showTipType));
            reportCenterDownStartPayLog(showTipType, showTipExtra);
        }
    }

    private void reportCenterDownStartPayLog(int showTipType, String showTipExtra) {
        if (this.mIsportDetailPresenter != null) {
            // Only tip types 200 and 100 are reported, each through its own overload. Any other
            // type and a missing sport presenter send nothing.
            boolean isTryPlay = showTipType == 200;
            boolean isPay = showTipType == 100;
            if (isTryPlay) {
                this.mIsportDetailPresenter.sportDetailClickReport(showTipExtra, 4);
            } else if (isPay) {
                this.mIsportDetailPresenter.sportDetailClickReport(showTipExtra);
            }
        }
    }

    private int getShowTipType() {
        if (this.mPlayerUiTemplate != null) {
            return this.mPlayerUiTemplate.getTipShowType();
        }
        // Returns -1 when there is no UI template, which matches none of the tip types handled
        // above.
        return -1;
    }
}
