/*
 * Shows an ad dialog near the end of detail-page video playback. Each position update goes from
 * onPositionChange through checkVideoStatus and checkAdStatus. These work out a request time and a
 * show time before the video's effective end and post messages to a main-looper handler. The
 * handler calls requestFollowAd, whose callback stores the ad content, and later showFollowAd,
 * which claims the dialog slot in the view manager and opens a FollowAdDialog. beforeVideoPlay
 * resets the per-video flags and bumps a sequence number, and the dialog's dismiss listener
 * resumes playback and releases the slot.
 */
package com.ju.vod.component.followad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.lib.adhelper.adbean.AdMediaInfo;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.manager.ADSeekADManger;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.video.play.HIVideoView;
import com.ju.video.play.adpter.MultiPlayerProtection;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.model.MediaInfo;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.blankmap.IPlayerBlankViewService;
import com.ju.vod.component.dialog.IDialogView;
import com.ju.vod.component.playtip.popup.IVideoPopupService;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.service.IBroadcastDialogService;
import com.ju.vod.service.IDetailDataService;
import com.ju.vod.view.IPlayerComponentView;
import com.ju.vod.view.IViewManager;

public class FollowAdComponent extends VideoDetailBaseComponent {

    private static final String TAG = "FollowAdComponent";
    private static final int DEFAULT_SPEED = 100;
    private static final int TIME_THREE_SECOND = 3000;
    private static final int TIME_TWO_SECOND = 2000;
    private static final int TIME_ONE_SECOND = 1000;
    private static final int TIME_FIFTEEN_SECOND = 15000;
    private static final int TIME_FIVE_SECOND = 5000;
    private static final int MSG_SHOW_DIALOG = 1000;
    private static final int MSG_REQUEST_AD = 1001;
    private Context mContext;
    private FollowAdDialog mDialog;
    private IViewManager mViewManager;
    private AdContentInfo mAdContentInfo;
    /**
     * Set once showFollowAd has tried to open the dialog for the current video; it stops further
     * request and show checks in checkAdStatus and is cleared only by beforeVideoPlay.
     */
    private boolean isDialogShow;
    private boolean isActivityStop;
    /**
     * Gate for checkVideoStatus: cleared when the ad cannot be shown for this video (old SDK,
     * preview, no content, blocked state), set again by beforeVideoPlay or when ad content
     * arrives.
     */
    private boolean isNeedAdShow = true;
    /**
     * Set when requestFollowAd actually runs, so checkRequestAd stops posting request messages for
     * the rest of this video.
     */
    private boolean hasRequested;
    /**
     * Incremented by beforeVideoPlay; a request captures it so that a failure callback from an
     * earlier video is ignored.
     */
    private int mVideoSeq;

    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mManager != null) {
            mContext = mManager.getContext();
            mViewManager = mManager.getViewManager();
        }
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo) {
        super.beforeVideoPlay(playInfo);
        LogUtil.w(TAG, "beforeVideoPlay isDialogShow = ", isDialogShow,
                ", isEnableMultiPlayer = ", MultiPlayerProtection.isEnableMultiPlayer());
        // Multi-player is switched off before the next video only if the previous video showed the
        // dialog on the hardware-decoding path and multi-player is still enabled; fitness mode is
        // excluded.
        if (isSupportHard() && isDialogShow && !isFitnessModel()
                && MultiPlayerProtection.isEnableMultiPlayer()) {
            HIVideoView.enableMultiPlayer(false);
            LogUtil.w(TAG, "beforeVideoPlay, set enableMultiPlayer false!");
        }
        // Resets per-video state; bumping the sequence turns a pending request's failure callback
        // into a no-op.
        mVideoSeq++;
        hasRequested = false;
        isDialogShow = false;
        mAdContentInfo = null;
        isNeedAdShow = true;
    }

    @Override
    public void onPositionChange(int curPosition, int duration) {
        super.onPositionChange(curPosition, duration);
        checkVideoStatus(curPosition, duration);
    }

    private void showFollowAd() {
        // Content may not have arrived yet; clearing isNeedAdShow stops polling, but
        // onResourceReady sets it again when the ad arrives.
        if (mAdContentInfo == null) {
            LogUtil.w(TAG, "showFollowAd mAdContentInfo is null, can not show!");
            isNeedAdShow = false;
            return;
        }

        if (!canShowFollowAd()) {
            LogUtil.w(TAG, "showFollowAd ad can not show!");
            isNeedAdShow = false;
            return;
        }

        boolean showDialog = false;
        // The dialog view goes through the view manager first, so the dialog opens only if the
        // manager grants the slot; type 16 tags this view so onViewDismissed can recognise it.
        if (mViewManager != null) {
            IDialogView dialogView = mViewManager.getView(this, IDialogView.class);
            if (dialogView != null) {
                dialogView.setViewType(16);
                showDialog = mViewManager.showView(this, IDialogView.class, dialogView);
            }
        }

        if (!showDialog) {
            LogUtil.w(TAG, "showFollowAd dialogView can not show!");
            isNeedAdShow = false;
            return;
        }

        // 1: hardware decoding, 0: software decoding
        int type;
        // Hardware decoding needs more than one player instance; software decoding needs API 23
        // (M) or newer, which checkVideoStatus already requires.
        if (isSupportHard()) {
            type = 1;
        } else if (isSupportSoft()) {
            type = 0;
        } else {
            LogUtil.w(TAG, "showFollowAd codecType unSupport!");
            isNeedAdShow = false;
            return;
        }

        mDialog = new FollowAdDialog(mContext, type);
        mDialog.setAdContentInfo(mAdContentInfo);
        setDialogListener();
        mDialog.safeShow();

        // Marked even if the dialog failed to open, so checkAdStatus makes no further attempt for
        // this video.
        isDialogShow = true;

        // If safeShow did not leave the dialog showing, the managed view is released and image ads
        // are enabled again.
        if (!isDialogShow()) {
            hideFollowAdView();
        }
    }

    /**
     * True only when the platform reports more than one concurrent player: a count of 2 passes, a
     * count of 1 fails.
     */
    private boolean isSupportHard() {
        int supportCount = PlayAdapter.getInstance().getPlayAbility().getMultiPlayer();
        LogUtil.w(TAG, "isSupportHard multiPlayer count = ", supportCount);
        return supportCount > 1;
    }

    private boolean isSupportSoft() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @SuppressLint("NewApi")
    private void checkVideoStatus(int curPosition, int duration) {
        if (!isNeedAdShow) {
            return;
        }

        // Below API 23 the ad is disabled for the rest of this video.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            isNeedAdShow = false;
            return;
        }

        PlayerVideoView videoView = getVideoView();
        // A missing view or play info only skips this tick; the next position update tries again.
        if (videoView == null) {
            return;
        }

        // Preview playback never shows the ad.
        if (videoView.isPreview()) {
            isNeedAdShow = false;
            return;
        }

        BasePlayInfo playInfo = videoView.getPlayInfo();
        if (playInfo == null) {
            return;
        }

        //片尾时间
        int tailerDuration = playInfo.getTailerTime();
        Config.PlayCrop playCrop = videoView.getPlayCrop();

        //结束时间
        int endTime = duration;
        // When the tail is skipped, playback ends at the tail start point: duration 600000 with
        // tailer time 580000 gives endTime 580000. Otherwise endTime is the full duration.
        if (playCrop == Config.PlayCrop.SKIP && tailerDuration > 0) {
            endTime = tailerDuration;
        }

        //片尾时长
        int normalTime = 0;
        // normalTime is the tail length from the tail start to the end, 20000 in the same example;
        // it stays 0 when no tail time is set or it lies past the duration.
        if (tailerDuration > 0 && tailerDuration <= duration) {
            normalTime = duration - tailerDuration;
        }

        checkAdStatus(curPosition, endTime, normalTime, videoView);
    }

    /**
     * Picks diffTime, the lead before endTime at which the ad appears, and whether playback may
     * pause near the end. It then requests the ad 5 s before that point and shows it 2 s before
     * it.
     */
    private void checkAdStatus(int curPosition, int endTime, int normalTime, PlayerVideoView videoView) {
        boolean canPause = false;
        int diffTime = TIME_FIVE_SECOND;

        Config.PlayCrop playCrop = videoView.getPlayCrop();
        // A skipped tail, or no tail at all, gives a 5 s lead and allows pausing.
        if (playCrop == Config.PlayCrop.SKIP || normalTime <= 0) {
            canPause = true;
        } else {
            //不跳片尾，片尾时长少于5s则不提示
            diffTime = TIME_FIFTEEN_SECOND;
        }

        // When a real tail is not skipped, a tail under 5 s shows nothing, and a 5–15 s tail uses
        // its own length as the lead. A longer tail keeps the 15 s lead but allows pausing only if
        // the ad runs longer than 15 s.
        if (playCrop == Config.PlayCrop.NOT_SKIP && normalTime > 0) {
            if (normalTime < TIME_FIVE_SECOND) {
                LogUtil.d(TAG, "checkVideoPlayStatus short tailer don't show ad!", normalTime);
                return;
            } else if (normalTime < TIME_FIFTEEN_SECOND) {
                LogUtil.d(TAG, "checkVideoPlayStatus short tailer Duration = ", normalTime);
                canPause = true;
                diffTime = normalTime;
            } else {
                if (mAdContentInfo != null) {
                    //判断倒计时是否大于15s
                    long duration = mAdContentInfo.getDuration();
                    if (duration > TIME_FIFTEEN_SECOND) {
                        canPause = true;
                    }
                }
            }
        }

        // SKIP with endTime 580000 requests at 570000 and shows at 573000. NOT_SKIP with a 20000
        // tail and duration 600000 requests at 580000 and shows at 583000.
        int requestTime = endTime - diffTime - TIME_FIVE_SECOND;
        // This is checked before isDialogShow, so the pause within the last 3 s before endTime
        // still happens after the dialog has been shown.
        if (isViewShow() && canPause && endTime - curPosition <= TIME_THREE_SECOND) {
            videoView.pause();
            return;
        }
        if (isDialogShow) {
            LogUtil.d(TAG, "checkVideoPlayStatus dialog has shown");
            return;
        }
        checkRequestAd(curPosition, requestTime);
        int showTime = endTime - diffTime - TIME_TWO_SECOND;
        checkShowAd(curPosition, showTime);
    }

    private void checkRequestAd(int curPosition, int requestTime) {
        if (curPosition >= requestTime) {
            if (!hasRequested) {
                // Fires on every tick past requestTime until the handler runs and sets
                // hasRequested; the handler drops duplicates queued in between.
                mHandler.sendEmptyMessage(MSG_REQUEST_AD);
            }
        }
    }

    private void checkShowAd(int curPosition, int showDialogTime) {
        if (curPosition >= showDialogTime) {
            if (!isViewShow()) {
                // The show window is only 1 s past showDialogTime; a later position, as after a
                // seek, skips this tick instead of showing the ad late.
                if (curPosition - showDialogTime > TIME_ONE_SECOND) {
                    LogUtil.d(TAG, "checkShowAd has no enough time to show ad! position = ",
                            curPosition, ", popupPosition = ", showDialogTime);
                } else {
                    mHandler.sendEmptyMessage(MSG_SHOW_DIALOG);
                }
            }
        }
    }

    private void requestFollowAd() {
        LogUtil.i(TAG, "requestFollowAd() ==== ");
        hasRequested = true;
        // Captured so the failure callback can tell whether the video changed meanwhile.
        final int requestSeq = mVideoSeq;
        // The result arrives through the listener registered under TAG, which each callback
        // unregisters.
        ADSeekADManger.getInstance().getADContent(getAdMediaInfo(), "ad_vod_syncscene_off", TAG, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adContentInfo) {
                LogUtil.i(TAG, "requestFollowAd() onResourceReady ===");
                ADSeekADManger.getInstance().unregisterListener(TAG);
                // Re-arms isNeedAdShow, which showFollowAd may have cleared if it ran before the
                // content arrived.
                mAdContentInfo = adContentInfo;
                isNeedAdShow = true;
            }

            @Override
            public void onLoadFailed() {
                LogUtil.w(TAG, "requestFollowAd() onLoadFailed === ");
                // A failure for an earlier video is ignored, so it cannot clear the current
                // video's state.
                if (requestSeq != mVideoSeq) {
                    return;
                }
                ADSeekADManger.getInstance().unregisterListener(TAG);
                mAdContentInfo = null;
                isNeedAdShow = false;
            }
        }, mContext);
    }

    /**
     * Any one failing check blocks the ad: speed above the default, a resolution at or above the
     * threshold, not full screen, abnormal play status, a floating login or pay, a competing view,
     * or fitness mode.
     */
    private boolean canShowFollowAd() {
        if (isUnSupportState()) {
            LogUtil.w(TAG, "canShowFollowAd() is unSupport State, don't show ad!");
            return false;
        }

        if (!isFullScreen()) {
            LogUtil.w(TAG, "canShowFollowAd() is not FullScreen, don't show ad!");
            return false;
        }

        if (!isPlayNormalStatus()) {
            LogUtil.w(TAG, "canShowFollowAd() is not NormalStatus, don't show ad!");
            return false;
        }

        if (isFloatLogin()) {
            LogUtil.w(TAG, "canShowFollowAd() isFloatLogin is showing, don't show ad!");
            return false;
        }

        if (checkOtherView()) {
            LogUtil.w(TAG, "canShowFollowAd() OtherView is showing, don't show ad!");
            return false;
        }

        if (isFitnessModel()) {
            LogUtil.w(TAG, "checkOtherView isFitnessModel, don't show ad!");
            return false;
        }

        return true;
    }

    private boolean isUnSupportState() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            BasePlayInfo basePlayInfo = videoView.getPlayInfo();
            if (basePlayInfo != null) {
                int curSpeed = basePlayInfo.getCurrentSpeed();
                if (curSpeed > DEFAULT_SPEED) {
                    LogUtil.w(TAG, "isUnSupportState() not support, speed = ", curSpeed);
                    return true;
                }
                try {
                    String strSdResolution = "51";
                    // Resolution is compared numerically against a threshold; a non-numeric value
                    // throws, is logged, and counts as supported.
                    int cur = Integer.parseInt(basePlayInfo.getResolution());
                    int sd = Integer.parseInt(strSdResolution);

                    if (cur >= sd) {
                        LogUtil.w(TAG, "isUnSupportState() not support,curResolution = ", cur);
                        return true;
                    }
                } catch (Throwable throwable) {
                    LogUtil.e(TAG, "isUnSupportState() throwable", throwable);
                }
            }
        }
        return false;
    }

    /**
     * True when a pay dialog or login is in progress, or when the broadcast dialog, rank dialog,
     * video popup or blank view is showing or about to show.
     */
    private boolean checkOtherView() {
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        if (playStatusInfo != null) {
            boolean isPayDialogShowing = playStatusInfo.isPaying && playStatusInfo.isPayFromDialog;
            if (isPayDialogShowing) {
                return true;
            }

            if (playStatusInfo.isLogin) {
                return true;
            }
        }

        IBroadcastDialogService service = getComponentService(IBroadcastDialogService.class);
        if (service != null && (service.couldShowView() || service.isViewShow())) {
            LogUtil.w(TAG, "checkOtherView Broadcast will show!");
            return true;
        }

        IDetailDataService dataService = getComponentService(IDetailDataService.class);
        if (dataService != null && dataService.isRankDialogShow()) {
            LogUtil.w(TAG, "checkOtherView RankDialog is showing!");
            return true;
        }

        IVideoPopupService videoPopupService =
                getComponentService(IVideoPopupService.class);
        if (videoPopupService != null && (videoPopupService.couldShowView() || videoPopupService.isViewShown())) {
            LogUtil.w(TAG, "checkOtherView videoPopup will show!");
            return true;
        }

        IPlayerBlankViewService playerBlankViewService = getComponentService(IPlayerBlankViewService.class);
        if (playerBlankViewService != null && playerBlankViewService.isViewShow()) {
            LogUtil.w(TAG, "checkOtherView blankView is showing!");
            return true;
        }

        return false;
    }

    /**
     * Reads the status through the series manager's player manager, and returns false when either
     * is missing.
     */
    private boolean isFloatLogin() {
        if (mVideoSeriesManager != null) {
            PlayerManager playerManager = mVideoSeriesManager.getPlayerManager();
            if (playerManager != null) {
                DetailPlayStatusInfo playStatusInfo = playerManager.getPlayStatusInfo();
                return playStatusInfo != null && (playStatusInfo.isLogingForFloat || playStatusInfo.isPayFromDialog);
            }
        }
        return false;
    }

    /**
     * Reports whether the view manager shows the dialog view slot, unlike isDialogShow, which
     * checks the actual dialog window.
     */
    public boolean isViewShow() {
        if (mViewManager != null) {
            return mViewManager.isViewShown(this, IDialogView.class);
        }
        return false;
    }

    /**
     * Releases the dialog slot and turns image ads back on; called from the dismiss listener and
     * when the dialog fails to open.
     */
    public void hideFollowAdView() {
        if (mViewManager != null) {
            mViewManager.dismissView(this, IDialogView.class);
        }
        setImageAdEnable(true);
    }

    public boolean isDialogShow() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void onViewDismissed(Class viewClass, IPlayerComponentView playerComponentView, boolean kept) {
        // Only the dialog view tagged 16 by showFollowAd closes the ad dialog; the dialog's
        // dismiss listener then does the cleanup.
        if (viewClass != null && viewClass.equals(IDialogView.class)) {
            if (playerComponentView != null && playerComponentView.getViewType() == 16) {
                if (mDialog != null) {
                    mDialog.safeDismiss();
                }
            }
        }
    }

    @Override
    public void onViewCanBeShown(Class viewClass) {
        // When the dialog slot frees up, the check runs at once with the current position instead
        // of waiting for the next position update.
        if (viewClass != null && viewClass.equals(IDialogView.class)) {
            PlayerVideoView videoView = getVideoView();
            if (videoView != null) {
                checkVideoStatus(videoView.getCurrentPosition(), videoView.getDuration());
            }
        }
    }

    @Override
    public void onVideoPreparing(BasePlayInfo playInfo) {
        super.onVideoPreparing(playInfo);
    }

    /**
     * Builds the ad request description from the current media info, field by field, and returns
     * null when there is no video view.
     */
    private AdMediaInfo getAdMediaInfo() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            MediaInfo mediaInfo = videoView.getMediaInfo();
            return new AdMediaInfo(mediaInfo.appkey, mediaInfo.packageName,
                    mediaInfo.productCode, mediaInfo.isVip,
                    mediaInfo.isBuy, mediaInfo.isSingle,
                    mediaInfo.disableAD, mediaInfo.license,
                    mediaInfo.title, mediaInfo.channelId,
                    mediaInfo.programId, mediaInfo.episodeId,
                    mediaInfo.type, mediaInfo.subType,
                    mediaInfo.duration, mediaInfo.position,
                    mediaInfo.headerTime, mediaInfo.tailTime,
                    mediaInfo.definition, mediaInfo.buyedVipId,
                    mediaInfo.buyedFirstVendorId, mediaInfo.buyedSecondVendorId,
                    mediaInfo.vipId, mediaInfo.firstVendorId,
                    mediaInfo.secondVendorId);
        }
        return null;
    }

    private void setImageAdEnable(boolean enable) {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.setImageAdEnable(enable);
            LogUtil.i(TAG,"setImageAdEnable status = ", enable);
        }
    }

    private void setDialogListener() {
        if (mDialog != null) {
            // On show, full screen switches to the right-side layout and image ads are turned off
            // while the dialog is up.
            mDialog.setOnShowListener((dialog) -> {
                if (isFullScreen()) {
                    mManager.getVideoDetailContext().changeToFullScreenRight();
                }

                setImageAdEnable(false);
            });

            // On dismiss, the layout and playback are restored, since checkAdStatus may have
            // paused playback. The content is dropped so the same ad is not shown again.
            mDialog.setOnDismissListener((dialog) -> {
                if (isFullScreen()) {
                    mManager.getVideoDetailContext().resetToFullScreen();
                }

                PlayerVideoView videoView = getVideoView();
                if (videoView != null && videoView.isPaused()) {
                    videoView.start();
                }

                mDialog = null;
                mAdContentInfo = null;
                hideFollowAdView();
            });
        }
    }

    @Override
    public void onDestroy() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.safeDismiss();
            }
            mDialog = null;
        }

        // Same multi-player switch-off as beforeVideoPlay, but without the fitness-mode check.
        if (isSupportHard() && isDialogShow && MultiPlayerProtection.isEnableMultiPlayer()) {
            HIVideoView.enableMultiPlayer(false);
            LogUtil.w(TAG, "onDestroy, set enableMultiPlayer false!");
        }
        mAdContentInfo = null;
        setImageAdEnable(true);
        // Drops queued request and show messages so none run after the component is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityStop = true;
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        isActivityStop = true;
    }

    @Override
    public boolean onActivityResume() {
        isActivityStop = false;
        return super.onActivityResume();
    }

    /**
     * Runs ad requests and dialog display on the main thread. Each case first removes pending
     * copies of its own message, because position ticks can queue several before the first is
     * handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_DIALOG:
                    mHandler.removeMessages(MSG_SHOW_DIALOG);
                    showFollowAd();
                    break;
                case MSG_REQUEST_AD:
                    mHandler.removeMessages(MSG_REQUEST_AD);
                    requestFollowAd();
                    break;
            }
        }
    };
}
