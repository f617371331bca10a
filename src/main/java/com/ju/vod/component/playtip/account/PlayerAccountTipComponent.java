/*
 * Shows an account-restriction countdown tip over the detail page player, and turns
 * account-restriction playback errors into dialogs and error tips. Player lifecycle callbacks
 * drive it. beforeVideoPlay resets the per-video flags and asks AccountRestrictTipManager for a
 * fresh result. That result comes back through the listener and is reposted to the main handler,
 * where handleAccountRestrictBack decides whether the tip shows, hides or starts the
 * TipCountDownTimer. Two tip views share one timer: one for full screen and one for the small
 * detail screen, picked by the current ScreenStatus. Until onStart runs, the handler, view manager
 * and data manager are null, so most calls do nothing.
 */
package com.ju.vod.component.playtip.account;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IAccountRestrictService.RestrictPrompt;
import com.ju.middleware.ui.accountrestrict.dialog.AccountRestrictDialog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager.ScreenStatus;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.vod.common.utils.UiUtil;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IErrorService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.view.IViewManager;

/**
 * 播放器账号限制提示组件：显示账号限制倒计时提示，并处理账号限制导致的播放错误
 */
public class PlayerAccountTipComponent extends VideoDetailBaseComponent implements  IPlayerAccountTipService {
    public static final String TAG = "PlayerAccountTipComponent";

    /**
     * Current screen mode, changed only by onSwitchScreenStatus. It selects the view getTipsView
     * returns and answers isVideoFullScreen for the restrict manager.
     */
    private ScreenStatus mScreenStatus = ScreenStatus.DETAIL_SMALL_SCREEN;
    private IViewManager mViewManager;
    private VideoDetailDataManager mDataManager;
    /**
     * Main handler taken from the ComponentManager in onStart; restriction results are posted to
     * it.
     */
    private Handler mHandler;
    private Context mContext;
    /**
     * Created once in onStart and fed by mAccountRestrictListener, so repeated starts keep the
     * same restriction state.
     */
    private AccountRestrictTipManager mRestrictTipManager;
    /**
     * Full-screen tip view, created lazily in initPlayerTipView and set back to null in
     * releasePlayerTipView.
     */
    private IPlayerAccountTipView mFullScreenTipView;
    /**
     * Small detail screen tip view, with the same lazy creation and release as the full-screen
     * one.
     */
    private IPlayerAccountTipView mSmallScreenTipView;
    /**
     * One timer shared by both tip views. Its ticks call showView and its finish calls hideView.
     */
    private TipCountDownTimer mTipTimer;
    /**
     * Id of the last video passed to beforeVideoPlay, compared with the next one to set
     * mHasChangedVideo.
     */
    private String mVideoId;
    /**
     * True when the video about to play differs from the previous one. It allows an immediate
     * countdown start and gates show-log reporting.
     */
    private boolean mHasChangedVideo = false;
    /**
     * Set when the latest play error had type -17. It is cleared before each play, on preparing,
     * on release and on destroy, and while set a screen switch re-shows the dialog and error tip.
     */
    private boolean mIsPlayErrorRestricted = false;
    /**
     * Set after the user released the restriction through the management screen. A later
     * restriction error then shows the play-failed dialog instead of the management dialog. Reset
     * in beforeVideoPlay.
     */
    private boolean mAccountResHandled = false;

    /**
     * Records that a confirm key went down as a first press, not a repeat, so only a matching
     * key-up runs handleEnterKeyUp.
     */
    private boolean isKeyDown;

    /**
     * Answers queries from both tip views, falling back to false when the video view or restrict
     * manager is missing.
     */
    private final PlayerAccountTipView.AccountTipListener mTipListener = new PlayerAccountTipView.AccountTipListener() {
        @Override
        public boolean isAdPlaying() {
            PlayerVideoView videoView = getVideoView();
            return videoView != null ? videoView.isAdPlaying() : false;
        }

        @Override
        public boolean getRestrictStatus(int type) {
            return mRestrictTipManager != null ? mRestrictTipManager.getRestrictStatus(type) : false;
        }
    };

    /**
     * Data source and result sink for AccountRestrictTipManager. Each getter falls back to an
     * empty string or false when the object it reads from is missing.
     */
    private final AccountRestrictTipManager.AccountRestrictListener mAccountRestrictListener =
            new AccountRestrictTipManager.AccountRestrictListener() {
                @Override
                public void onAccountRestrictBack(boolean result, RestrictPrompt prompt) {
                    LogUtil.d(TAG, "onAccountRestrictBack result:", result);
                    if(mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handleAccountRestrictBack(result, prompt);
                            }
                        });

                    }
                }

                @Override
                public String getVendorId() {
                    VodContentDetailResp detailResp = getDetailResp();
                    // The vendor id goes through String.valueOf here and in isCrossLicense, so
                    // both see the same text.
                    return detailResp != null ? String.valueOf(detailResp.vender_id) : "";
                }

                @Override
                public String getTypeCode() {
                    return mDataManager != null ? mDataManager.getTypeCode() : "";
                }

                @Override
                public String getProgramId() {
                    return mDataManager != null ? mDataManager.getProgramId() : "";
                }

                @Override
                public String getVideoId() {
                    BasePlayInfo playInfo = getPlayerVideoInfo();
                    return playInfo != null ? playInfo.getmVideoId() : "";
                }

                @Override
                public boolean isAdPlaying() {
                    PlayerVideoView videoView = getVideoView();
                    return videoView != null ? videoView.isAdPlaying() : false;
                }

                @Override
                public boolean isVideoFullScreen() {
                    return mScreenStatus == ScreenStatus.FULL_SCREEN;
                }

                @Override
                public boolean hasChangedVideo() {
                    return mHasChangedVideo;
                }

                @Override
                public boolean isVipUser() {
                    return StatInfoGeneratorUtil.isVIP(getPlayerVideoInfo());
                }

                @Override
                public boolean isBoughtResource() {
                    return mDataManager != null ? mDataManager.isBuyedResource() : false;
                }
            };

    /**
     * Decides tip visibility after a restriction query; a negative result hides the tip. A
     * positive result first pushes the prompt to both views. If an ad is playing, the timer is
     * cancelled and the tip shown, because the ad countdown callbacks drive the count. After the
     * first frame, a running countdown keeps the tip, a changed non-preview video starts the
     * countdown immediately, and anything else hides it. With no video view, nothing changes.
     */
    private void handleAccountRestrictBack(boolean result, RestrictPrompt prompt) {
        if(result) {
            setRestrictTip(prompt);
            PlayerVideoView videoView = getVideoView();
            if(videoView != null) {
                boolean isFirstFrameStart = videoView.isFirstFrameStarted();
                boolean isAdPlaying = videoView.isAdPlaying();
                LogUtil.i(TAG, "handleAccountRestrictBack firstFrameStarted:", isFirstFrameStart,
                        "adPlaying:", isAdPlaying);
                if(isAdPlaying) {
                    if(mTipTimer != null) {
                        mTipTimer.cancel();
                    }
                    showView();
                } else if(isFirstFrameStart && mTipTimer != null) {
                    boolean isCountDown = mTipTimer.isCountDown();
                    boolean isPreview = videoView.isPreview();
                    if(isCountDown) {
                        showView();
                    } else if(mHasChangedVideo && !isPreview) {
                        // Covers a result that lands after onFirstFrameStart while no countdown is
                        // running yet: for a new non-preview video the countdown starts at once.
                        mTipTimer.startCountDown(true);
                    } else {
                        hideView();
                    }
                } else {
                    hideView();
                }
            }
        } else {
            hideView();
        }
    }

    /**
     * Registering lets other components reach this one as IPlayerAccountTipService, for example to
     * call handleAccountError.
     */
    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        DetailServiceManager serviceManager = getServiceManager();
        if(serviceManager != null) {
            serviceManager.registerService(IPlayerAccountTipService.class, PlayerAccountTipComponent.this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(mRestrictTipManager == null) {
            mRestrictTipManager = new AccountRestrictTipManager();
            mRestrictTipManager.setAccountRestrictListener(mAccountRestrictListener);
        }
        // References come from the ComponentManager. If it or the detail context is missing, they
        // stay null and later calls that need them are skipped.
        if(mManager != null) {
            mHandler = mManager.getMainHandler();
            mContext = mManager.getContext();
            mViewManager = mManager.getViewManager();
            IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
            if(videoDetailContext != null) {
                mDataManager = videoDetailContext.getVideoDetailDataManager();
            } else {
                LogUtil.e(TAG, "videoDetailContext is null");
            }
        } else {
            LogUtil.e(TAG, "onStart ComponentManager is null");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before releasing the views and timer, so the service is no longer offered
        // once its views are gone.
        DetailServiceManager serviceManager = getServiceManager();
        if(serviceManager != null) {
            serviceManager.unregisterService(IPlayerAccountTipService.class);
        }
        mIsPlayErrorRestricted = false;
        releasePlayerTipView();
        super.onDestroy();
    }

    /**
     * Per-video reset. Views and timer are created if needed and the old countdown is cancelled.
     * The change flag is computed before mVideoId is overwritten: previous id "a" and new id "b"
     * give true, while replaying "b" gives false. Error flags are cleared, the tip is hidden, and
     * a new query starts whose answer reaches handleAccountRestrictBack.
     */
    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo) {
        super.beforeVideoPlay(playInfo);
        initPlayerTipView();
        if(mTipTimer != null) {
            mTipTimer.cancel();
        }
        // A null playInfo counts as id "", so two null-info plays in a row count as the same
        // video.
        String curVideoId = playInfo != null ? playInfo.getmVideoId() : "";
        LogUtil.i(TAG, "beforeVideoPlay mVideoId:", mVideoId, "curVideoId:", curVideoId);
        // On the first call mVideoId is null, so any non-null id counts as a change.
        mHasChangedVideo = !TextUtils.equals(mVideoId, curVideoId);
        mVideoId = curVideoId;
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        if(playStatusInfo != null) {
            playStatusInfo.isAccountRestrictError = false;
        }
        mAccountResHandled = false;
        mIsPlayErrorRestricted = false;
        // Hidden before the new query so the previous video's tip does not stay up while the
        // result is pending.
        hideView();
        if(mRestrictTipManager != null) {
            mRestrictTipManager.getRestrictResult();
        }
    }

    @Override
    public void onVideoPreparing(BasePlayInfo playInfo) {
        LogUtil.i(TAG, "onVideoPreparing");
        super.onVideoPreparing(playInfo);
        // Cleared at preparing so a screen switch during loading does not re-show the restriction
        // dialog from an earlier error.
        mIsPlayErrorRestricted = false;
    }

    @Override
    public void onVideoCompletion(BasePlayInfo playInfo, boolean isPreview) {
        super.onVideoCompletion(playInfo, isPreview);
        hideView();
    }

    /**
     * Starts or cancels the countdown at the first frame. It starts only when the manager reports
     * a restriction and the content is neither a preview nor an ad. It is immediate only when the
     * video changed and type 2 status is not set. Example: a new video with type 2 false gives
     * startCountDown(true), and the same video replayed gives startCountDown(false).
     */
    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        boolean restricted = mRestrictTipManager != null ? mRestrictTipManager.isRestricted() : false;
        PlayerVideoView videoView = getVideoView();
        boolean isPreview = videoView != null ? videoView.isPreview() : false;
        boolean isAdPlaying = videoView != null ? videoView.isAdPlaying() : false;
        LogUtil.i(TAG, "onFirstFrameStart restricted:", restricted, "isPreview:", isPreview);
        if(mTipTimer != null) {
            if(restricted && !isPreview && !isAdPlaying) {
                boolean isRestricted = mRestrictTipManager != null ?
                        mRestrictTipManager.getRestrictStatus(2) : false;
                LogUtil.i(TAG, "onFirstFrameStart hasChangedVideo:", mHasChangedVideo,
                        "isRestricted:", isRestricted);
                boolean isImmediately = mHasChangedVideo && !isRestricted;
                mTipTimer.startCountDown(isImmediately);
            } else {
                mTipTimer.cancel();
            }
        }

    }

    /**
     * Ad start cancels the countdown and sets type 2 status from the ad reason, true only for
     * AD_REASON_DEVICE_EXCEED. A null ad info yields a placeholder reason that never matches. When
     * restricted, the manager's current prompt is pushed to both views.
     */
    @Override
    public void onAdStart() {
        super.onAdStart();
        if(mTipTimer != null) {
            mTipTimer.cancel();
        }
        LogUtil.i(TAG, "onAdStart");
        PlayerVideoView videoView = getVideoView();
        if(videoView != null) {
            ADInfo adInfo = videoView.getADInfo();
            String adReason = adInfo != null ? adInfo.adReason : "null adReason";
            boolean isRestricted = TextUtils.equals(adReason, "AD_REASON_DEVICE_EXCEED");
            LogUtil.i(TAG, "onAdStart adReason:", adReason, "isRestricted:", isRestricted);
            if(mRestrictTipManager != null) {
                mRestrictTipManager.setRestrictStatus(2, isRestricted);
                if(isRestricted) {
                    setRestrictTip(mRestrictTipManager.getRestrictPrompt());
                }
            }
        } else {
            LogUtil.e(TAG, "onAdStart videoView is null");
        }
    }

    /**
     * Ends the ad tip; whether the content countdown runs is decided separately in
     * onFirstFrameStart.
     */
    @Override
    public void onAdEnd(boolean isPlayError, boolean isPlayingError) {
        super.onAdEnd(isPlayError, isPlayingError);
        hideView();
    }

    /**
     * During an ad the tip count follows the ad's remaining time. Each change calls showView,
     * which returns early if the tip is already shown and otherwise shows it only when restricted,
     * not a preview and not cross-license.
     */
    @Override
    public void onAdDownCountChanged(int timeLeft) {
        super.onAdDownCountChanged(timeLeft);
        if(mFullScreenTipView != null) {
            mFullScreenTipView.updateRestrictCount(timeLeft);
        }
        if(mSmallScreenTipView != null) {
            mSmallScreenTipView.updateRestrictCount(timeLeft);
        }
        showView();
    }

    /**
     * Same handling as onAdDownCountChanged for skippable ads; canSkipTime is not used here.
     */
    @Override
    public void onAdCanSkipDownCountChanged(int timeLeft, int canSkipTime) {
        super.onAdCanSkipDownCountChanged(timeLeft, canSkipTime);
        if(mFullScreenTipView != null) {
            mFullScreenTipView.updateRestrictCount(timeLeft);
        }
        if(mSmallScreenTipView != null) {
            mSmallScreenTipView.updateRestrictCount(timeLeft);
        }
        showView();
    }

    /**
     * Hides first so the tip of the old mode is dismissed, then decides again using the new mode's
     * view. An ad shows it; after the first frame, only a running countdown shows it; otherwise it
     * stays hidden.
     */
    @Override
    public void onSwitchScreenStatus(ScreenStatus status) {
        super.onSwitchScreenStatus(status);
        mScreenStatus = status;
        hideView();
        PlayerVideoView videoView = getVideoView();
        if(videoView != null) {
            boolean isFirstFrameStart = videoView.isFirstFrameStarted();
            boolean isAdPlaying = videoView.isAdPlaying();
            LogUtil.i(TAG, "onSwitchScreenStatus status:", status, "firstFrameStarted:",
                    isFirstFrameStart, "adPlaying:", isAdPlaying);
            if(isAdPlaying) {
                showView();
            } else if(isFirstFrameStart) {
                if(mTipTimer != null && mTipTimer.isCountDown()) {
                    showView();
                } else {
                    hideView();
                }
            } else {
                hideView();
            }
        }
        if(mIsPlayErrorRestricted) {//播放错误为账号限制时，切换屏幕状态后重新提示
            if(mRestrictTipManager != null) {
                mRestrictTipManager.showAccountManageDialog(mContext, true);
            }
            showAccountErrorTip();
        }
    }

    @Override
    public void onRightChange() {
        super.onRightChange();
        //重新查询账号限制状态
        LogUtil.d(TAG, "onRightChange");
        if(mRestrictTipManager != null) {
            mRestrictTipManager.getRestrictResult(true, false);
        }
    }

    /**
     * Confirm, enter and play/pause are intercepted only while the tip is shown. A down event is
     * recorded and then still passes to the base handler. Only an up event that follows a recorded
     * down runs handleEnterKeyUp, and its result is returned directly.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        if(!isViewShown()) return false;
        int keyCode = event.getKeyCode();
        if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if(event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                isKeyDown = true;
            }
            if(event.getAction() == KeyEvent.ACTION_UP && isKeyDown) {
                isKeyDown = false;
                return handleEnterKeyUp();
            }
        }
        return super.onDispatchKeyEvent(event);
    }

    /**
     * When no ad plays, the key first goes to the video view's adEnter. If that does not consume
     * it, the account management dialog opens with false as its flag. Without a video view or
     * manager, false is returned and the key-up does not reach the base handler.
     */
    private boolean handleEnterKeyUp() {
        PlayerVideoView videoView = getVideoView();
        if(videoView != null) {
            boolean isHandled = !videoView.isAdPlaying() && videoView.adEnter();
            if(isHandled) return true;
            if(mRestrictTipManager != null) {
                mRestrictTipManager.showAccountManageDialog(mContext, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Only request code 8 is handled; its result data goes to handleAccountManage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult requestCode:", requestCode, "resultCode: ", resultCode);
        switch (requestCode) {
            case 8:
                handleAccountManage(data);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on the status extra: 2 runs onAccountReleased, 3 re-queries the result, and 1 or
     * 4 run onAccountDialogBack. A missing extra reads as -1 and, like any other code, only
     * reaches the reset below. A null intent returns before that reset.
     */
    private void handleAccountManage(Intent data) {
        if(data == null) {
            LogUtil.e(TAG, "handleAccountManage error,null data");
            return;
        }
        int status = data.getIntExtra("status", -1);
        LogUtil.i(TAG, "handleAccountManage status ", status);
        if(status == 2) {
            onAccountReleased();
        } else if(status == 3) {
            if(mRestrictTipManager != null) {
                mRestrictTipManager.getRestrictResult();
            }
        } else if(status == 1
                || status == 4) {
            onAccountDialogBack();
        }
        // The dialog show status is reset for every non-null result, whatever the status value.
        if(mRestrictTipManager != null) {
            mRestrictTipManager.resetDialogShowStatus();
        }
    }

    /**
     * Marks the restriction as handled, so a repeat error shows the play-failed dialog, re-queries
     * the status and toasts a reload message. For content needing no payment, it clears the
     * preview-end flag and replays the saved videoInfo by stop, prepare, then resume. Otherwise it
     * shows the purchase tip instead of replaying.
     */
    private void onAccountReleased() {
        LogUtil.i(TAG, "onAccountReleased()");
        //限制解除后重新播放，需要付费时提示购买
        mAccountResHandled = true;
        mIsPlayErrorRestricted = false;
        if(mRestrictTipManager != null) {
            mRestrictTipManager.getRestrictResult();
        }
        UiUtil.showCustomToast(ResourceUtils.getString(R.string.video_reload));
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        if(playStatusInfo != null) {
            playStatusInfo.isAccountRestrictError = false;
            if(!playStatusInfo.needPayForPlay) {//需要付费的不重新播放
                if(playStatusInfo.isPreviewEnd) {//重新播放时，将标志变量返回false
                    playStatusInfo.isPreviewEnd = false;
                }
                PlayerManager playerManager = getPlayerManager();
                if(playerManager != null) {
                    playerManager.stopPlayer(false);
                    playerManager.preparePlayer(playStatusInfo.videoInfo);
                    playerManager.resumePlayer();
                }
            } else {
                DetailServiceManager serviceManager = getServiceManager();
                if(serviceManager != null) {
                    IErrorService errorService = serviceManager.getService(IErrorService.class);
                    errorService.showPlayErrorTip(
                            ResourceUtils.getString(R.string.vod_imp_video_need_buy_tip_title),
                            ResourceUtils.getString(R.string.vod_imp_video_need_buy_tip_text));
                }
            }
        }
    }

    /**
     * Leaves full screen only when type 2 status is set and the play status reports an error;
     * otherwise nothing changes.
     */
    private void onAccountDialogBack() {
        boolean restrictStatus = mRestrictTipManager != null ?
                mRestrictTipManager.getRestrictStatus(2) : false;
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        boolean isPlayError = playStatusInfo != null ? playStatusInfo.isPlayError : false;
        LogUtil.i(TAG, "onAccountDialogBack isPlayError:", isPlayError, "restrictStatus:",
                restrictStatus);
        if(restrictStatus && isPlayError) {
            quitFullScreen();
        }
    }

    /**
     * 此方法中处理播放过程中账号错误
     */
    @Override
    public boolean handleAccountError(ErrorInfo errorInfo) {
        // Only error type -17 counts as a restriction. The flag, the manager's type 2 status and
        // the play status all take that one value, so any other error type clears all three.
        // Without a manager, nothing changes and false is returned.
        if(mRestrictTipManager != null) {
            mIsPlayErrorRestricted = errorInfo != null ?
                    errorInfo.type == -17 : false;
            LogUtil.i(TAG, "handleAccountError isRestricted:", mIsPlayErrorRestricted);
            mRestrictTipManager.setRestrictStatus(2, mIsPlayErrorRestricted);
            DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
            if(playStatusInfo != null) {
                playStatusInfo.isAccountRestrictError = mIsPlayErrorRestricted;
            }
            showAccountRestrictView();
            return mIsPlayErrorRestricted;
        }
        return false;
    }

    @Override
    public boolean isAccountRestrict() {
        // Reads the manager's query result, not the play-error flag set by handleAccountError.
        return mRestrictTipManager != null && mRestrictTipManager.isRestricted();
    }

    /**
     * Acts only on a restriction play error. If this video's restriction was already released, a
     * second error shows the play-failed dialog, whose finish callback leaves full screen.
     * Otherwise the management dialog opens with true as its flag and the error tip is shown.
     */
    private void showAccountRestrictView() {
        LogUtil.i(TAG, "showAccountRestrictView mIsPlayErrorRestricted:", mIsPlayErrorRestricted,
                "mAccountResHandled:", mAccountResHandled);
        if(mIsPlayErrorRestricted) {
            if(mAccountResHandled) {
                AccountRestrictDialog.showPlayFailedDialog(
                        getContext(), new AccountRestrictDialog.OnDialogCallback() {
                            @Override
                            public void onFinishUi() {
                                quitFullScreen();
                            }
                        });
            } else {
                if(mRestrictTipManager != null) {
                    mRestrictTipManager.showAccountManageDialog(mContext, true);
                }
                showAccountErrorTip();
            }
        }
    }

    /**
     * Shows the restriction description with a full-screen button label; nothing happens without
     * the service manager or IErrorService.
     */
    private void showAccountErrorTip() {
        String buttonText = ResourceUtils.getString(R.string.vod_imp_play_error_enter_full_screen);
        String bottomText = ResourceUtils.getString(R.string.vod_imp_play_error_account_restrict_desc);
        DetailServiceManager serviceManager = getServiceManager();
        if(serviceManager != null) {
            IErrorService errorService = serviceManager.getService(IErrorService.class);
            if(errorService != null) {
                errorService.showPlayErrorTip(bottomText, buttonText);
            }
        }
    }

    /**
     * Pushes the same prompt into both views so either screen mode shows current text later. A
     * null prompt leaves the old prompt in place.
     */
    private void setRestrictTip(RestrictPrompt restrictPrompt) {
        if(restrictPrompt == null) {
            LogUtil.e(TAG, "setRestrictTip restrictPrompt is null");
            return;
        }
        if(mFullScreenTipView != null) {
            mFullScreenTipView.setRestrictPrompt(restrictPrompt);
        }
        if(mSmallScreenTipView != null) {
            mSmallScreenTipView.setRestrictPrompt(restrictPrompt);
        }
    }

    private VodContentDetailResp getDetailResp() {
        return mDataManager != null ? mDataManager.getDetailResp() : null;
    }

    /**
     * Decided from the vendor id string, or from "" when no detail response is loaded.
     */
    private boolean isCrossLicense() {
        VodContentDetailResp detailResp = getDetailResp();
        return StatInfoGeneratorUtil.isCrossLicense(
                detailResp != null ? String.valueOf(detailResp.vender_id) : "");
    }

    private boolean isRestrictStatus() {
        return mRestrictTipManager != null && mRestrictTipManager.isRestricted();
    }

    /**
     * Shared entry for timer ticks, ad count changes and screen switches. Preview content forces a
     * hide. Otherwise the tip shows only when restricted and not cross-license: restricted but
     * cross-license leaves it hidden.
     */
    public void showView() {
        if(isViewShown()) return;
        PlayerVideoView videoView = getVideoView();
        boolean isPreview = videoView != null ? videoView.isPreview() : false;
        if(isPreview) {
            hideView();
            return;
        }
        boolean isCrossLicense = isCrossLicense();
        boolean restrict = isRestrictStatus();
        //账号受限且非跨牌照内容时显示提示
        if(restrict && !isCrossLicense) {
            showView(null);
        }
    }

    /**
     * A null argument picks the view for the current mode, which is null in mini screen, so
     * nothing shows there. mHasChangedVideo keeps its beforeVideoPlay value, so every successful
     * show for a new video reports the show log, while a replayed video reports none.
     */
    public void showView(IPlayerAccountTipView tipsView) {
        if(mViewManager == null) {
            LogUtil.e(TAG, "showView fail mViewManager is null");
            return;
        }
        if(tipsView == null) tipsView = getTipsView();
        if(tipsView != null) {
            boolean success = mViewManager.showView(this,
                    IPlayerAccountTipView.class, tipsView);
            LogUtil.i(TAG, "showView showSuccess", success, "mHasChangedVideo:", mHasChangedVideo);
            if(success && mHasChangedVideo) {//显示成功且视频已切换时，上报展示数据
                if(mRestrictTipManager != null) {
                    mRestrictTipManager.reportShowLog();
                }
            }
        } else {
            LogUtil.e(TAG, "showView fail tipsView is null");
        }
    }

    /**
     * Dismisses the tip registered for this component; does nothing before onStart sets the view
     * manager.
     */
    public void hideView() {
        LogUtil.i(TAG, "hideView");
        if(mViewManager != null) {
            mViewManager.dismissView(this, IPlayerAccountTipView.class);
        }
    }

    /**
     * Shown state comes from the view manager, keyed by this component and the tip view type, not
     * from a local flag.
     */
    private boolean isViewShown() {
        return mViewManager != null && mViewManager.isViewShown(this, IPlayerAccountTipView.class);
    }

    /**
     * Builds the timer before the views, because each view is given it during setup. Each view is
     * fetched from the view manager, fixed to one screen mode and given the shared listener and
     * timer. Does nothing before onStart.
     */
    private void initPlayerTipView() {
        if(mViewManager == null) {
            LogUtil.e(TAG, "initPlayerTipView error, mViewManager is null");
            return;
        }
        if(mTipTimer == null) {
            mTipTimer = new TipCountDownTimer();
            mTipTimer.setTimerListener(new TipCountDownTimer.TimerListener() {
                @Override
                public void onTick() {
                    showView();
                }

                @Override
                public void onCountDownFinish() {
                    hideView();
                }
            });
        }

        if(mFullScreenTipView == null) {
            mFullScreenTipView = mViewManager.getView(this, IPlayerAccountTipView.class);
            mFullScreenTipView.initTip(ScreenStatus.FULL_SCREEN);
            mFullScreenTipView.setTipListener(mTipListener);
            mFullScreenTipView.setCountDownTimer(mTipTimer);
        }

        if(mSmallScreenTipView == null) {
            mSmallScreenTipView = mViewManager.getView(
                    PlayerAccountTipComponent.this, IPlayerAccountTipView.class);
            mSmallScreenTipView.initTip(ScreenStatus.DETAIL_SMALL_SCREEN);
            mSmallScreenTipView.setTipListener(mTipListener);
            mSmallScreenTipView.setCountDownTimer(mTipTimer);
        }
    }

    /**
     * Detaches the listener and timer from both views before dropping them, then releases the
     * timer. A later initPlayerTipView call would build them again.
     */
    private void releasePlayerTipView() {
        if(mFullScreenTipView != null) {
            mFullScreenTipView.setTipListener(null);
            mFullScreenTipView.setCountDownTimer(null);
            mFullScreenTipView = null;
        }
        if(mSmallScreenTipView != null) {
            mSmallScreenTipView.setTipListener(null);
            mSmallScreenTipView.setCountDownTimer(null);
            mSmallScreenTipView = null;
        }
        if(mTipTimer != null) {
            mTipTimer.release();
            mTipTimer = null;
        }
    }

    /**
     * Calls initPlayerTipView so a show request that comes before beforeVideoPlay still gets
     * views. Mini screen has no tip view; any mode other than full or mini uses the small-screen
     * view.
     */
    private IPlayerAccountTipView getTipsView() {
        initPlayerTipView();
        switch (mScreenStatus) {
            case FULL_SCREEN:
                return mFullScreenTipView;
            case MINI_SCREEN:
                return null;
            case DETAIL_SMALL_SCREEN:
            default:
                return mSmallScreenTipView;
        }
    }
}
