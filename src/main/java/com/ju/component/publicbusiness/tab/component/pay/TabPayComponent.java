/*
 * Handles payment and rights changes for tab playback on top of BasePayComponent. onInit
 * subscribes to carousel control events, and a matching pay event triggers refreshRights. The base
 * then calls back into onRefreshHasRight or onRefreshNoRight. Those methods read and reset the
 * flags held by PlayStatusManager's DetailPlayStatusInfo: isPreviewEnd, isDialogPreviewPaused and
 * need-pay-for-play. They also decide whether to play, replay, skip to the next video or leave
 * full screen, and they clear mNeedHandlePayPlay once a branch has acted.
 */
package com.ju.component.publicbusiness.tab.component.pay;

import android.app.Activity;
import android.os.Handler;

import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.DetailPlayStatusInfo;
import com.ju.component.publicbusiness.detail.component.pay.BasePayComponent;
import com.ju.component.publicbusiness.detail.data.PlayStatusManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.CarouselControlBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.video.account.impl.AccountManager;

/**
 * Tab Pay Component
 */
public class TabPayComponent extends BasePayComponent {
    public static final String TAG = "NewTVPayComponent";

    /**
     * Receives pay results. Events are dropped when there is no playing context, the context is
     * not visible, or the event is null. Only pay types 1 and 3 refresh rights, and they do so
     * with refreshRights(false).
     */
    private final ISubscriber<CarouselControlBean> mActivityResultEvent = new ISubscriber<CarouselControlBean>() {
        @Override
        public void onEvent(CarouselControlBean info) {
            if (mPlayingContext == null || !mPlayingContext.isVisible() || info == null) {
                return;
            }
            int payType = info.getPayType();
            boolean isSuccess = info.isPayStatus();
            LogUtil.d(TAG, "onEvent requestCode:", info.getRequestCode(), "payType:", payType, "payStatus:", isSuccess);
            if (payType == 1 || payType == 3) {
                refreshRights(false);
            }
        }

        // Events are delivered on the component's mHandler.
        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };


    /**
     * Registration happens after the base init. It is skipped silently when the platform offers no
     * event service.
     */
    @Override
    public void onInit(IComponentManager componentManager) {
        super.onInit(componentManager);
        IEventDistributionService eventService = PublicBusinessApiImp.getPlatService(IEventDistributionService.class);
        if (eventService != null) {
            eventService.register(mActivityResultEvent);
        }
    }

    /**
     * Returns true when a pending pay state was consumed. A paying state is cleared first; failing
     * that, need-pay-for-play is cleared. Only when neither is set does the base decide, and with
     * no status manager the method returns false.
     */
    @Override
    public boolean onActivityResume() {
        PlayStatusManager playStatusManager = getPlayStatusManager();
        if (playStatusManager == null) {
            return false;
        }
        if (playStatusManager.isPaying()) {
            playStatusManager.updatePayStatus(false, false);
            return true;
        }
        if (playStatusManager.isNeedPayForPlay()) {
            playStatusManager.setNeedPayForPlay(false);
            return true;
        }
        return super.onActivityResume();
    }

    /**
     * The subscriber is unregistered only when the activity is destroyed or finishing. In any
     * other case it stays registered past this release.
     */
    @Override
    public void onRelease() {
        Activity activity = getActivity();
        if (activity != null && (activity.isDestroyed() || activity.isFinishing())) {
            IEventDistributionService eventService = PublicBusinessApiImp.getPlatService(IEventDistributionService.class);
            if (eventService != null) {
                eventService.unregister(mActivityResultEvent);
            }
        }
        super.onRelease();
    }

    /**
     * Returns true only while the playing context is visible and no full-screen payment is in
     * progress. A missing status manager counts as not paying.
     */
    @Override
    protected boolean needRefreshRightsFromBuyListener() {
        boolean result = false;
        if (mPlayingContext != null && mPlayingContext.isVisible()) {
            PlayStatusManager playStatusManager = getPlayStatusManager();
            if (playStatusManager == null || !playStatusManager.isFullScreenPaying()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Requires a player container, a playing context, a status manager and its status info, and
     * otherwise does nothing. It prefers the video info saved in the status info and falls back to
     * the player's current info.
     */
    @Override
    protected void onRefreshHasRight() {
        LogUtil.d(TAG, "onRefreshHasRight");
        if (mPlayerContainer == null || mPlayingContext == null) {
            return;
        }
        PlayStatusManager playStatusManager = getPlayStatusManager();
        if (playStatusManager == null) {
            return;
        }
        DetailPlayStatusInfo playStatusInfo = playStatusManager.getPlayStatusInfo();
        if (playStatusInfo == null) {
            return;
        }
        BasePlayInfo basePlayInfo = playStatusInfo.videoInfo;
        if (basePlayInfo == null) {
            basePlayInfo = getPlayerVideoInfo();
        }

        // Rebinds the two named accounts before the play info is updated with the new rights.
        AccountManager.getInstance().rebind("IQIYI");
        AccountManager.getInstance().rebind("MANGO");
        updateRightsPlayInfo(basePlayInfo);
        mNeedHandlePayPlay = false;
        // 重置状态
        playStatusInfo.isPreviewEnd = false;
        playStatusInfo.isDialogPreviewPaused = false;
        playStatusManager.setNeedPayForPlay(false);
        // Playback starts from position 0L.
        if (basePlayInfo != null) { // 进行播放
            mPlayerContainer.playVideo(basePlayInfo, false, true, 0L);
        }
        // Clearing the saved info makes a later call fall back to getPlayerVideoInfo.
        playStatusInfo.videoInfo = null;
    }

    /**
     * Checks run in a fixed order: paused preview, then preview end, then need-pay-for-play. When
     * isRefreshRightsData is true, all three are skipped and only fixPlayerStates can run.
     */
    @Override
    protected void onRefreshNoRight(boolean isRefreshRightsData) {
        if (mPlayingContext == null) {
            return;
        }
        PlayStatusManager playStatusManager = getPlayStatusManager();
        if (playStatusManager == null) {
            return;
        }
        DetailPlayStatusInfo playStatusInfo = playStatusManager.getPlayStatusInfo();
        BasePlayInfo basePlayInfo = getPlayerVideoInfo();
        boolean isPreviewPaused = playStatusInfo != null && playStatusInfo.isDialogPreviewPaused;
        // When there is no current play info, the paused flag is still cleared and control falls
        // through to the preview-end check.
        if (isPreviewPaused && !isRefreshRightsData) {
            playStatusInfo.isDialogPreviewPaused = false;
            if (basePlayInfo != null) {
                mNeedHandlePayPlay = false;
                replay(basePlayInfo);
                return;
            }
        }

        boolean isPreviewEnd = playStatusInfo != null && playStatusInfo.isPreviewEnd;
        if (isPreviewEnd && !isRefreshRightsData) {
            playStatusInfo.isPreviewEnd = false;
            // On the last video the current info is replayed, and this replay can be null.
            // Otherwise playback advances and the paused play info is reset.
            if (mPlayingContext.isLastVideo()) {
                mNeedHandlePayPlay = false;
                replay(basePlayInfo);
            } else {
                mNeedHandlePayPlay = false;
                mPlayingContext.playNextVideo();
                resetPausedPlayInfo();
            }
            return;
        }

        // On the last video the need-pay tip is shown and full screen is left; otherwise the next
        // video plays.
        if (playStatusManager.isNeedPayForPlay() && !isRefreshRightsData) {
            mNeedHandlePayPlay = false;
            if (mPlayingContext.isLastVideo()) {
                showVideoNeedPayTip();
                mPlayingContext.outFullScreen();
            } else {
                mPlayingContext.playNextVideo();
                resetPausedPlayInfo();
            }
            return;
        }
        // Reached when no branch above returned while the base still has a pay play pending.
        if (mNeedHandlePayPlay) {
            fixPlayerStates();
        }
    }

    /**
     * Does nothing when there is no player container.
     */
    private void resetPausedPlayInfo() {
        if (mPlayerContainer != null) {
            mPlayerContainer.resetPausedPlayInfo();
        }
    }

    /**
     * The tab pay page uses no title.
     */
    @Override
    protected String getPayPageTitle() {
        return "";
    }
}
