/*
 * Shows an account-restriction tip over the detail-page player and opens the account management
 * dialog when playback is restricted. Player lifecycle callbacks drive it: beforeVideoPlay resets
 * the per-video state, onAdStart reads the ad reason to set the restricted flag in
 * AccountRestrictTipManager, and ad countdown callbacks update and show the tip view. A play error
 * passed to handleAccountError marks the shared DetailPlayStatusInfo and then opens the dialog,
 * shows an error tip, or both. Results from the management page arrive through onActivityResult or
 * an event subscriber, and both go to handleAccountManage, which replays, resets or leaves full
 * screen.
 */
package com.ju.component.publicbusiness.detail.component.restricttip;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.bottomdialog.DetailPlayStatusInfo;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.service.IDetailErrorService;
import com.ju.component.publicbusiness.detail.utils.AiRecWatchUiUtil;
import com.ju.component.publicbusiness.detail.utils.DetailVipDataUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.view.IViewManager;
import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.restricttip.AccountRestrictTipView;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.CarouselControlBean;
import com.ju.middleware.ui.accountrestrict.dialog.AccountRestrictDialog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorInfo;

/**
 * 详情页播放器中显示的账号限制提示组件
 *
 */
public class PlayerAccountTipComponent extends DetailBaseComponent implements IPlayerAccountTipService {
    public static final String TAG = "PlayerAccountTipComponent";

    private Context mContext;
    private DetailDataManager mDataManager;
    private IViewManager mViewManager;
    private String mVideoId;
    /**
     * True when the id given to beforeVideoPlay differs from the previous one. showView reports a
     * show log only while it is set, and only beforeVideoPlay changes it.
     */
    private boolean mHasChangedVideo = false;
    /**
     * Set only by handleAccountError, and true only for error type -17. While it is true, a screen
     * switch reopens the dialog and the error tip. It is cleared on preparing, on a new play, on
     * release and after the account is released.
     */
    private boolean mIsPlayErrorRestricted = false;
    /**
     * Set once the account is released and a replay has started. It makes onActivityResume return
     * true straight away, and it makes the next restricted error show the play-failed dialog
     * instead of the management dialog. beforeVideoPlay clears it, and so does that dialog path.
     */
    private boolean mAccountResHandled = false;

    private AccountRestrictTipManager mRestrictTipManager;

    /**
     * Records a first, non-repeated down of a confirm key, so that only an up event paired with it
     * is handled.
     */
    private boolean isKeyDown;

    /**
     * Built lazily on first need and kept until onRelease. Only the full-screen variant is ever
     * built.
     */
    private IPlayerAccountTipView mFullScreenTipView;

    /**
     * Builds the tip view once through the view manager. It needs onStart to have set mViewManager
     * first; otherwise it logs and the view stays null.
     */
    private void initPlayerTipView() {
        if (mViewManager == null) {
            LogUtil.e(TAG, "initPlayerTipView error, mViewManager is null");
            return;
        }
        if (mFullScreenTipView == null) {
            mFullScreenTipView = mViewManager.getView(this, IPlayerAccountTipView.class);
            mFullScreenTipView.initTip(StatusManager.ScreenStatus.FULL_SCREEN);
            mFullScreenTipView.setTipListener(mTipListener);
        }
    }

    private void releasePlayerTipView() {
        if (mFullScreenTipView != null) {
            // Clears the listener before dropping the reference, so the view no longer queries
            // this component.
            mFullScreenTipView.setTipListener(null);
            mFullScreenTipView = null;
        }
    }

    /**
     * Returns null while mViewManager is not yet set.
     */
    private IPlayerAccountTipView getTipsView() {
        initPlayerTipView();
        return mFullScreenTipView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The service and the subscriber are registered before the manager check. If mManager is
        // null, mContext, mViewManager and mDataManager stay null, and the view methods then do
        // nothing.
        registerComponentService(IPlayerAccountTipService.class, this);
        IEventDistributionService eventDistributionService
                = PublicBusinessApiImp.getPlatService(IEventDistributionService.class);
        if (eventDistributionService != null) {
            eventDistributionService.register(mActivityResultEvent);
        }
        // The tip manager is created once and kept across restarts. Its listener reads live values
        // from this component on every call.
        if (mRestrictTipManager == null) {
            mRestrictTipManager = new AccountRestrictTipManager();
            mRestrictTipManager.setAccountRestrictListener(mAccountRestrictListener);
        }
        if (mManager != null) {
            mContext = mManager.getContext();
            mViewManager = mManager.getViewManager();
            mDataManager = mPlayingContext.obtainDetailDataManager();
        } else {
            LogUtil.e(TAG, "onStart ComponentManager is null");
        }
    }

    @Override
    public void onRelease() {
        IEventDistributionService eventDistributionService
                = PublicBusinessApiImp.getPlatService(IEventDistributionService.class);
        if (eventDistributionService != null) {
            eventDistributionService.unregister(mActivityResultEvent);
        }
        unregisterComponentService(IPlayerAccountTipService.class);
        mIsPlayErrorRestricted = false;
        releasePlayerTipView();
        super.onRelease();
    }

    @Override
    public boolean onActivityResume() {
        LogUtil.i(TAG, "onActivityResume");
        // Returning true skips the base resume handling. This happens when a release was already
        // handled, or when the video is both restricted and in play error, so the error state
        // stays as it is.
        if (mAccountResHandled) {
            LogUtil.i(TAG, "onActivityResume mAccountResHandled:", mAccountResHandled);
            return true;
        }
        boolean restrictStatus = mRestrictTipManager != null && mRestrictTipManager.isRestricted();
        DetailPlayStatusInfo detailPlayStatusInfo = getPlayStatusInfo();
        boolean isPlayError = detailPlayStatusInfo != null && detailPlayStatusInfo.isPlayError;
        LogUtil.i(TAG, "onActivityResume isPlayError:", isPlayError, "restrictStatus:", restrictStatus);
        if (restrictStatus && isPlayError) {
            return true;
        }
        return super.onActivityResume();
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo videoInfo, boolean showPlayControllerAdOrBuffering,
                                boolean shouldResume, long seekPosition) {
        super.beforeVideoPlay(videoInfo, showPlayControllerAdOrBuffering, shouldResume, seekPosition);
        initPlayerTipView();

        // A null videoInfo counts as an empty id.
        String curVideoId = videoInfo != null ? videoInfo.getmVideoId() : "";
        LogUtil.i(TAG, "beforeVideoPlay mVideoId:", mVideoId, "curVideoId:", curVideoId);
        // The prompt is refreshed here, before the restriction result is reset at the end of this
        // method.
        if (mRestrictTipManager != null) {
            mRestrictTipManager.refreshRestrictPrompt();
        }
        // Example: previous "a" and current "a" gives false. Previous null and current "b" gives
        // true, because TextUtils.equals treats null and non-null as unequal.
        mHasChangedVideo = !TextUtils.equals(mVideoId, curVideoId);
        mVideoId = curVideoId;
        // The shared restriction flag, the handled flag and the local error flag are cleared and
        // the tip is hidden. Each play therefore starts unrestricted until onAdStart or
        // handleAccountError sets the state again.
        DetailPlayStatusInfo detailPlayStatusInfo = getPlayStatusInfo();
        if (detailPlayStatusInfo != null) {
            detailPlayStatusInfo.isAccountRestrictError = false;
        }
        mAccountResHandled = false;
        mIsPlayErrorRestricted = false;
        hideView();
        if (mRestrictTipManager != null) {
            mRestrictTipManager.resetRestrictResult();
        }
    }

    @Override
    public void onVideoPreparing(BasePlayInfo videoInfo) {
        LogUtil.i(TAG, "onVideoPreparing");
        super.onVideoPreparing(videoInfo);
        // Clears only the play-error flags. isAccountRestrictError is left for beforeVideoPlay or
        // a release to clear.
        mIsPlayErrorRestricted = false;
        DetailPlayStatusInfo detailPlayStatusInfo = getPlayStatusInfo();
        if (detailPlayStatusInfo != null) {
            detailPlayStatusInfo.isPlayError = false;
        }
    }

    @Override
    public void onVideoCompletion(BasePlayInfo videoInfo, boolean completionFromRemote) {
        super.onVideoCompletion(videoInfo, completionFromRemote);
        hideView();
    }

    @Override
    public void onAdStart() {
        super.onAdStart();
        LogUtil.i(TAG, "onAdStart");
        // The restriction comes only from the ad reason, and only an exact match of
        // "AD_REASON_DEVICE_EXCEED" sets it. A missing ADInfo uses a placeholder that never
        // matches, so the status becomes false. The prompt goes to the tip view only when the
        // video is restricted.
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            ADInfo adInfo = videoView.getADInfo();
            String adReason = adInfo != null ? adInfo.adReason : "null adReason";
            boolean isRestricted = TextUtils.equals(adReason, "AD_REASON_DEVICE_EXCEED");
            LogUtil.i(TAG, "onAdStart adReason:", adReason, "isRestricted:", isRestricted);
            if (mRestrictTipManager != null) {
                mRestrictTipManager.setRestrictStatus(isRestricted);
                if (isRestricted) {
                    IAccountRestrictService.RestrictPrompt restrictPrompt = mRestrictTipManager.refreshRestrictPrompt();
                    setRestrictTip(restrictPrompt);
                }
            }
        } else {
            LogUtil.e(TAG, "onAdStart videoView is null");
        }
    }

    @Override
    public void onAdEnd(boolean adWithOverlay, boolean endBySkip) {
        super.onAdEnd(adWithOverlay, endBySkip);
        hideView();
    }

    @Override
    public void onAdDownCountChanged(int countDownSeconds) {
        super.onAdDownCountChanged(countDownSeconds);
        // The count goes to an existing tip view, and then showView decides whether the tip
        // appears. showView returns early if the tip is already shown.
        if (mFullScreenTipView != null) {
            mFullScreenTipView.updateRestrictCount(countDownSeconds);
        }
        showView();
    }

    @Override
    public void onAdCanSkipDownCountChanged(int skipCountDownSeconds, int countDownSeconds) {
        super.onAdCanSkipDownCountChanged(skipCountDownSeconds, countDownSeconds);
        // In the skippable case the tip shows the skip countdown, not the total countdown.
        if (mFullScreenTipView != null) {
            mFullScreenTipView.updateRestrictCount(skipCountDownSeconds);
        }
        showView();
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus, boolean animation) {
        super.onSwitchScreenStatus(screenStatus, animation);
        // The tip is hidden first because showView returns early while shown. Hiding forces the
        // show check to run again for the new screen status, and the tip comes back only while an
        // ad is playing.
        hideView();
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            boolean adPlaying = videoView.isAdPlaying();
            LogUtil.i(TAG, "onSwitchScreenStatus status:", mScreenStatus, "adPlaying:", adPlaying);
            if (adPlaying) {
                showView();
            } else {
                hideView();
            }
        }
        // 视频播放错误且有账号限制时，弹出账号管理弹框并显示限制提示信息
        if (mIsPlayErrorRestricted) {
            showAccountManageDialog(true);
            showAccountErrorTip();
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Keys pass through untouched while the tip is hidden, so isKeyDown is tracked only while
        // the tip is shown.
        if(!isViewShown()) {
            return false;
        }

        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            //记录 enter 键 down
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                isKeyDown = true;
            }
            // An up event with no recorded down, for example one whose down came before the tip
            // was shown, falls through to the base handler.
            if (event.getAction() == KeyEvent.ACTION_UP && isKeyDown) {
                isKeyDown = false;
                return handleEnterKeyUp();
            }
        }
        return super.onDispatchKeyEvent(event);
    }

    private boolean handleEnterKeyUp() {
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            // adEnter is tried only when no ad is playing. If it does not take the key, full
            // screen with a tip manager opens the dialog without a back option. Otherwise the
            // method returns false.
            boolean handled = !videoView.isAdPlaying() && videoView.adEnter();
            if (handled) {
                return true;
            }
            // 全屏时 Enter 键显示账号管理弹框
            if (mRestrictTipManager != null && isFullScreenStatus()) {
                showAccountManageDialog(false);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult requestCode:", requestCode, "resultCode: ", resultCode);
        // 8: 账号管理页的请求码
        if (requestCode == 8) {
            handleAccountManage(data);
        }
    }

    private void handleAccountManage(Intent data) {
        if (data == null) {
            LogUtil.e(TAG, "handleAccountManage error,null data");
            return;
        }
        // A missing status extra gives -1, which matches no branch. Whatever the status, the
        // dialog show status is reset at the end.
        int status = data.getIntExtra("status", -1);
        LogUtil.i(TAG, "handleAccountManage status ", status);
        // Status 2 replays, status 3 only resets the restriction result, and statuses 1 and 4 run
        // the dialog-back check.
        if (status == 2) {
            onAccountReleased();
        } else if (status == 3) {
            if (mRestrictTipManager != null) {
                mRestrictTipManager.resetRestrictResult();
            }
        } else if (status == 1 ||
                status == 4) {
            onAccountDialogBack();
        }

        if (mRestrictTipManager != null) {
            mRestrictTipManager.resetDialogShowStatus();
        }
    }

    /*** 账号限制解除后重新播放 ***/
    private void onAccountReleased() {
        LogUtil.i(TAG, "onAccountReleased()");
        if (mRestrictTipManager != null) {
            mRestrictTipManager.resetRestrictResult();
        }
        AiRecWatchUiUtil.showCustomToast(ResourceUtils.getString(R.string.pub_imp_video_reload));

        // Replays the stored videoInfo from position 0 unless payment is needed; in that case the
        // pay tip is shown instead.
        DetailPlayStatusInfo detailPlayStatusInfo = getPlayStatusInfo();
        if (detailPlayStatusInfo != null) {
            detailPlayStatusInfo.isAccountRestrictError = false;
            if (!detailPlayStatusInfo.needPayForPlay) {
                if (detailPlayStatusInfo.isPreviewEnd) {
                    detailPlayStatusInfo.isPreviewEnd = false;
                }
                mPlayerContainer.playVideo(detailPlayStatusInfo.videoInfo, false,
                        true, 0);
            } else {
                showNeedPayTips();
            }
        }
        // Set even when the status info is null. The next resume and the next restricted error
        // then take the handled path.
        mAccountResHandled = true;
        mIsPlayErrorRestricted = false;
    }

    private void preparePlayer(BasePlayInfo videoInfo, AIPlayerVideoView videoView) {
        if (videoInfo != null && videoView != null) {
            videoView.setTypeCode(videoInfo.getTypeCode());
            videoView.setVideoInfo(videoInfo);
            LogUtil.d(TAG, "preparePlayer: ", ", videoInfo: ", videoInfo);
        }
    }

    /*** 账号管理弹框 -- 关闭 ***/
    private void onAccountDialogBack() {
        // Leaves full screen only when the video is both restricted and in play error. Otherwise
        // closing the dialog changes nothing.
        boolean restrictStatus = mRestrictTipManager != null && mRestrictTipManager.isRestricted();
        DetailPlayStatusInfo detailPlayStatusInfo = getPlayStatusInfo();
        boolean isPlayError = detailPlayStatusInfo != null && detailPlayStatusInfo.isPlayError;
        LogUtil.i(TAG, "onAccountDialogBack isPlayError:", isPlayError, "restrictStatus:", restrictStatus);
        if (restrictStatus && isPlayError) {
            if (mPlayingContext != null) {
                mPlayingContext.outFullScreen(); // 小窗播放错误页面
            }
        }
    }

    @Override
    public boolean handleAccountError(ErrorInfo errorInfo) {
        // isPlayError is set for any error, before the type is checked. With a tip manager, type
        // -17 marks the video restricted, and any other type or a null error clears the
        // restriction. The return value tells the caller whether this component took the error.
        // Without a manager it returns false and leaves the restriction flags unchanged.
        DetailPlayStatusInfo detailPlayStatusInfo = getPlayStatusInfo();
        if (detailPlayStatusInfo != null) {
            detailPlayStatusInfo.isPlayError = true;
        }
        if (mRestrictTipManager != null) {
            // -17: 设备数超限导致的播放错误
            boolean isRestricted = errorInfo != null
                    && errorInfo.type == -17;
            mIsPlayErrorRestricted = isRestricted;
            LogUtil.i(TAG, "handleAccountError isRestricted:", isRestricted);
            mRestrictTipManager.setRestrictStatus(mIsPlayErrorRestricted);
            if (detailPlayStatusInfo != null) {
                detailPlayStatusInfo.isAccountRestrictError = mIsPlayErrorRestricted;
            }
            showAccountRestrictView();
            return mIsPlayErrorRestricted;
        } else {
            return false;
        }
    }

    @Override
    public boolean isAccountRestrict() {
        return mRestrictTipManager != null && mRestrictTipManager.isRestricted();
    }

    private void showAccountRestrictView() {
        LogUtil.i(TAG, "showAccountRestrictView mIsPlayErrorRestricted:",
                mIsPlayErrorRestricted, "mAccountResHandled:", mAccountResHandled);
        if (mIsPlayErrorRestricted) {
            // After a release was handled, a second restriction error shows an empty error tip and
            // the play-failed dialog, whose finish leaves full screen. The handled flag is then
            // cleared, so a later error goes back to the management-dialog path.
            if (mAccountResHandled) {
                showErrorTip("", "");
                AccountRestrictDialog.showPlayFailedDialog(getContext(), new AccountRestrictDialog.OnDialogCallback() {
                    @Override
                    public void onFinishUi() {
                        if (mPlayingContext != null) {
                            mPlayingContext.outFullScreen(); // 小窗播放错误页面
                        }
                    }
                });
                mAccountResHandled = false;
            } else {
                // 全屏时弹出账号管理弹框
                if (mRestrictTipManager != null && isFullScreenStatus()) {
                    showAccountManageDialog(true);
                }
                // Outside full screen only this error tip is shown.
                showAccountErrorTip();
            }
        }
    }

    private void showAccountManageDialog(boolean hasBack) {
        // The dialog needs a VideoDetailDataManager for the cross-VIP flag; without one nothing is
        // shown. hasBack is true from the error paths and false from the Enter key.
        VideoDetailDataManager dataManager = mPlayingContext != null
                ? mPlayingContext.getVideoDetailDataManager() : null;
        if (dataManager == null) {
            return;
        }
        if (mRestrictTipManager != null) {
            mRestrictTipManager.showAccountManageDialog(mContext,
                    hasBack,
                    dataManager.isSupportCrossVip()
            );
        }
    }

    private void showAccountErrorTip() {
        showErrorTip(ResourceUtils.getString(R.string.pub_imp_play_error_enter_full_screen),
                ResourceUtils.getString(R.string.pub_imp_play_error_account_restrict_desc));
    }

    private void showNeedPayTips() {
        showErrorTip(ResourceUtils.getString(R.string.pub_imp_video_need_buy_tip_title),
                ResourceUtils.getString(R.string.pub_imp_video_need_buy_tip_text));
    }

    private void showErrorTip(String title, String desc) {
        // If no IDetailErrorService is registered, the tip is skipped without notice.
        IDetailErrorService detailErrorService = getComponentService(IDetailErrorService.class);
        if (detailErrorService != null) {
            detailErrorService.showErrorTip(title, desc);
        }
    }

    private void setRestrictTip(IAccountRestrictService.RestrictPrompt restrictPrompt) {
        if (restrictPrompt == null) {
            LogUtil.e(TAG, "setRestrictTip restrictPrompt is null");
            return;
        }
        // Applies only to a view that already exists; it does not create one.
        if (mFullScreenTipView != null) {
            mFullScreenTipView.setRestrictPrompt(restrictPrompt);
        }
    }

    private boolean isCrossLicense() {
        return DetailVipDataUtils.isCrossLicense(getVenderId());
    }

    private boolean isRestrictStatus() {
        return mRestrictTipManager != null && mRestrictTipManager.isRestricted();
    }

    public void showView() {
        // Skips when the tip is already shown and hides it during a preview. Otherwise it shows
        // the tip only when the manager reports a restriction and the vendor is not
        // cross-licensed. Example: a restricted video with a cross license stays hidden.
        if (this.isViewShown()) {
            return;
        }
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.isPreview()) {
            hideView();
            return;
        }
        boolean crossLicense = isCrossLicense();
        if (isRestrictStatus() && !crossLicense) {
            showView(null);
        }
    }

    public void showView(IPlayerAccountTipView view) {
        if (mViewManager == null) {
            LogUtil.e(TAG, "showView fail mViewManager is null");
            return;
        }
        // A null argument falls back to the lazily built full-screen view.
        IPlayerAccountTipView tipsView = view;
        if (tipsView == null) {
            tipsView = getTipsView();
        }
        if (tipsView != null) {
            boolean showSuccess = mViewManager.showView(this, IPlayerAccountTipView.class, tipsView);
            LogUtil.i(TAG, "showView showSuccess", showSuccess, "mHasChangedVideo:", mHasChangedVideo);
            // 只有更换了新的视频重新播放，才重新上报
            if (showSuccess && mHasChangedVideo) {
                if (mRestrictTipManager != null) {
                    mRestrictTipManager.reportShowLog();
                }
            }
        } else {
            LogUtil.e(TAG, "showView fail tipsView is null");
        }
    }

    public void hideView() {
        LogUtil.i(TAG, "hideView");
        // Only dismisses the view through the view manager and keeps the instance, so it can be
        // shown again.
        if (mViewManager != null) {
            mViewManager.dismissView(this, IPlayerAccountTipView.class);
        }
    }

    private boolean isViewShown() {
        return mViewManager != null && mViewManager.isViewShown(this, IPlayerAccountTipView.class);
    }

    /**
     * Lets the tip view query ad playback and restriction state live from this component.
     */
    private final AccountRestrictTipView.AccountTipListener mTipListener = new AccountRestrictTipView.AccountTipListener() {
        @Override
        public boolean isAdPlaying() {
            AIPlayerVideoView videoView = getVideoView();
            return videoView != null && videoView.isAdPlaying();
        }

        @Override
        public boolean getRestrictStatus() {
            return mRestrictTipManager != null && mRestrictTipManager.isRestricted();
        }
    };

    /**
     * Gives the manager current ids and state on demand. Each getter falls back to an empty string
     * or false when data is missing, and isVipUser reports isBuyedResource.
     */
    private final AccountRestrictTipManager.AccountRestrictListener mAccountRestrictListener
            = new AccountRestrictTipManager.AccountRestrictListener() {
        @Override
        public String getVendorId() {
            return PlayerAccountTipComponent.this.getVenderId();
        }

        @Override
        public String getTypeCode() {
            return mDataManager != null && mDataManager.getCurrentTileShowBean() != null
                    ? mDataManager.getCurrentTileShowBean().getTypeCode() : "";
        }

        @Override
        public String getProgramId() {
            // The program id is the tile bean's numeric id turned into a string.
            return mDataManager != null && mDataManager.getCurrentTileShowBean() != null
                    ? String.valueOf(mDataManager.getCurrentTileShowBean().getId()) : "";
        }

        @Override
        public String getVideoId() {
            BasePlayInfo playerVideoInfo = getPlayerVideoInfo();
            return playerVideoInfo != null ? playerVideoInfo.getmVideoId() : "";
        }

        @Override
        public boolean isAdPlaying() {
            AIPlayerVideoView videoView = getVideoView();
            return videoView != null && videoView.isAdPlaying();
        }

        @Override
        public boolean isVideoFullScreen() {
            return mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN;
        }

        @Override
        public boolean hasChangedVideo() {
            return mHasChangedVideo;
        }

        @Override
        public boolean isVipUser() {
            return isBuyedResource();
        }
    };

    /**
     * A second delivery path for account-page results, arriving as CarouselControlBean events. It
     * uses the same request code 8 as onActivityResult and goes to the same handleAccountManage.
     */
    private final ISubscriber<CarouselControlBean> mActivityResultEvent = new ISubscriber<CarouselControlBean>() {
        @Override
        public void onEvent(CarouselControlBean carouselControlBean) {
            if (carouselControlBean == null) {
                return;
            }
            int requestCode = carouselControlBean.getRequestCode();
            Intent data = carouselControlBean.getActivityResultData();
            LogUtil.d(TAG, " onEvent requestCode", requestCode, " intent:", data);
            if (requestCode == 8) {
                handleAccountManage(data);
            }
        }

        @Override
        public Handler getCallbackHandler() {
            // Events are delivered on the manager's main handler, and the handler is null when
            // there is no manager.
            return mManager == null ? null : mManager.getMainHandler();
        }
    };
}
