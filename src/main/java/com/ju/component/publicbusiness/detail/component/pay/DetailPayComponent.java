/*
 * Detail-page payment component that decides what happens on return from login or payment. On
 * resume it clears a pending login, paying or pay-for-play flag and reports the resume as handled.
 * Activity results with request code 1 or 3 refresh rights. The buy listener asks for a refresh
 * only during login or a half-screen payment. The refresh hooks either replay with new rights or
 * fall back to a replay, the next video or leaving full screen, based on preview and pay-for-play
 * state.
 */
package com.ju.component.publicbusiness.detail.component.pay;

import android.content.Intent;
import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.bottomdialog.DetailPlayStatusInfo;
import com.ju.component.publicbusiness.detail.data.PlayStatusManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.video.account.impl.AccountManager;

/**
 * 支付登录相关逻辑
 */
public class DetailPayComponent extends BasePayComponent {
    public static final String TAG = "DetailPayComponent";

    @Override
    public boolean onActivityResume() {
        PlayStatusManager playStatusManager = getPlayStatusManager();
        if (playStatusManager == null) {
            return false;
        }
        // Checked in order: login, paying, pay-for-play. Only the first flag that is set gets
        // cleared, and true is returned without calling the superclass resume.
        if (playStatusManager.isLogging()) { //登录返回，
            playStatusManager.updateLoginStates(false, false);
            return true;
        } else if (playStatusManager.isPaying()) {//支付返回,
            playStatusManager.updatePayStatus(false, false);
            return true;
        } else if (playStatusManager.isNeedPayForPlay()) {
            playStatusManager.setNeedPayForPlay(false);
            return true;
        }
        return super.onActivityResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, "onActivityResult resultCode ", resultCode, " requestCode ", requestCode);
        // Only request codes 1 and 3 refresh rights. fromBuyListener is false, so the preview and
        // pay-for-play branches of onRefreshNoRight can run.
        if (requestCode == 1 || requestCode == 3) { //支付
            refreshRights(false);
        }
    }

    @Override
    protected boolean needRefreshRightsFromBuyListener() {
        PlayStatusManager playStatusManager = getPlayStatusManager();
        // True only while logging in or during a half-screen payment.
        return playStatusManager != null
                && (playStatusManager.isLogging() || playStatusManager.isDialogPaying());
    }

    @Override
    protected void onRefreshHasRight() {
        LogUtil.d(TAG, "onRefreshHasRight");
        if (mPlayerContainer == null) {
            return;
        }
        PlayStatusManager playStatusManager = getPlayStatusManager();
        if (playStatusManager == null) {
            return;
        }
        DetailPlayStatusInfo playStatusInfo = playStatusManager.getPlayStatusInfo();
        BasePlayInfo playVodInfo = getPlayerVideoInfo();
        // Rebinds two account types before the updated play info is played from the start.
        AccountManager.getInstance().rebind("IQIYI");
        AccountManager.getInstance().rebind("MANGO");
        updateRightsPlayInfo(playVodInfo);
        // Preview, pay-for-play and pending-payment flags are all cleared before playVideo, so
        // none of them is still set when playback restarts.
        mNeedHandlePayPlay = false;
        playStatusInfo.isPreviewEnd = false;
        playStatusInfo.isDialogPreviewPaused = false;
        playStatusManager.setNeedPayForPlay(false);
        mPlayerContainer.playVideo(playVodInfo, false, true, 0);
    }

    @Override
    protected void onRefreshNoRight(boolean fromBuyListener) {
        if (mPlayingContext == null) {
            return;
        }
        PlayStatusManager playStatusManager = getPlayStatusManager();
        if (playStatusManager == null) {
            return;
        }
        DetailPlayStatusInfo playStatusInfo = playStatusManager.getPlayStatusInfo();
        BasePlayInfo playVodInfo = getPlayerVideoInfo();
        boolean dialogPreviewPaused = playStatusInfo != null && playStatusInfo.isDialogPreviewPaused;
        // Cases are tried in order, each only when the call is not from the buy listener. A paused
        // half-screen preview replays the video, but falls through to the next checks if the play
        // info is null. An ended preview replays on the last video or otherwise plays the next
        // one. Pay-for-play shows a tip and leaves full screen on the last video, or otherwise
        // plays the next one.
        if (dialogPreviewPaused && !fromBuyListener) { //预览结束
            playStatusInfo.isDialogPreviewPaused = false;
            if (playVodInfo != null) {
                mNeedHandlePayPlay = false;
                replay(playVodInfo);
                return;
            }
        }
        boolean previewEnd = playStatusInfo != null && playStatusInfo.isPreviewEnd;
        if (previewEnd && !fromBuyListener) { //预览结束
            playStatusInfo.isPreviewEnd = false;
            if (mPlayingContext.isLastVideo()) {
                mNeedHandlePayPlay = false;
                replay(playVodInfo);
            } else {
                mNeedHandlePayPlay = false;
                mPlayingContext.playNextVideo();
                resetPausedPlayInfo();
            }
            return;
        }
        boolean payForPlay = playStatusManager.isNeedPayForPlay();
        if (payForPlay && !fromBuyListener) { //进入播放大小窗，必须付费才能观看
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
        // Reached only when no case above applied; fixPlayerStates runs only while a payment
        // started by startPay is still being handled.
        if (mNeedHandlePayPlay) {
            fixPlayerStates();
        }
    }

    private void resetPausedPlayInfo() {
        if (mPlayerContainer != null) {
            mPlayerContainer.resetPausedPlayInfo();
        }
    }

    @Override
    protected String getPayPageTitle() {
        // The title depends on whether the page type code is "1029", and the underscore is
        // appended in both cases.
        String title = TextUtils.equals(getPageTypeCode(), "1029") ?
                "\u4eba\u5de5\u968f\u5fc3\u770b\u96c6\u9526" :
                "AI\u968f\u5fc3\u770b\u96c6\u9526";
        return title + "_";
    }
}
