package com.ju.component.common.shortvideo.player;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.listener.ContentDetailContract;
import com.ju.component.common.shortvideo.player.playerwindowview.PlayerUiTemplate;
import com.ju.component.common.shortvideo.receiver.AiotVoiceReceiver;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.view.OnShortVideoMenuListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayHistoryTipInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IKuGouUiCallback;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.loading.UnifiedLoadingView;

/**
 * Short-video player container. It wraps PlayerUiTemplate, schedules UI work through handler
 * messages, and listens for voice broadcasts.
 */
public class ShortVideoFrameLayoutContainer extends BaseVideoFrameContainer implements VoiceAction.IResponable,
        IPlayerRightsReportCallBack, IKuGouUiCallback, View.OnTouchListener {
    /**
     * This LayoutParams instance is static and shared by every container.
     */
    private static final FrameLayout.LayoutParams LAYOUT_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

    protected PlayerUiTemplate mPlayerUiTemplate;

    private OnShortVideoMenuListener mShortVideoMenuListener;
    private AiotVoiceReceiver mAiotVoiceReceiver;
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;

    // arg1 is the toast duration, arg2 == 1 marks that OK may restart playback.
    private void handlePlayHistoryTip(Message msg) {
        if (msg == null || !(msg.obj instanceof String)) {
            return;
        }
        // A negative duration is clamped to 0.
        int time = msg.arg1 > 0 ? msg.arg1 : 0;
        // The OK-to-start flag is set before the quitting and seek-preview checks, so it is kept
        // even when no toast is shown.
        if (msg.arg2 == 1) {
            PlayerVideoView videoView = getVideoView();
            if (videoView != null && videoView.getPlayHistoryTipInfo() != null) {
                videoView.getPlayHistoryTipInfo().pushOkToStart = true;
            }
        }
        if (isUiQuiting()) {
            LogUtil.i("ShortVideoFrameLayoutContainer", "MSG_UI_TOAST_HISTORT isUiQuiting,do nothing.");
            return;
        }
        // Any pending message 26 is replaced, so its delay restarts from this toast.
        if (mHandler.hasMessages(26)) {
            mHandler.removeMessages(26);
        }
        // The delay is 20 ms shorter than the toast, so message 26 fires just before the toast
        // ends. For example, 3500 gives 3480 ms. Android runs a negative delay (time 0 gives -20)
        // at once.
        mHandler.sendEmptyMessageDelayed(26, time - 20);
        LogUtil.i("ShortVideoFrameLayoutContainer", "MSG_UI_TOAST_HISTORT isUiQuiting,do nothing.", time);
        // During a seek preview the toast is skipped, but message 26 is already queued. onDismiss
        // never runs then, so the tip info is not reset here.
        if (isSeekPreviewing()) {
            LogUtil.i("ShortVideoFrameLayoutContainer", "MSG_UI_TOAST_HISTORT isSeekPreviewing: true,do nothing.");
            return;
        }
        ToastHelper.makeText(getContext(), (String) msg.obj, time, new ToastHelper.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Tip info is reset only when the toast is dismissed.
                resetPlayHistoryTipData();
            }
        }).show();
    }

    private void resetPlayHistoryTipData() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            PlayHistoryTipInfo playHistoryTipInfo = videoView.getPlayHistoryTipInfo();
            if (playHistoryTipInfo != null) {
                playHistoryTipInfo.reset();
                LogUtil.i("ShortVideoFrameLayoutContainer", "MSG_UI_TOAST_HISTORT, reset playHistoryTipInfo");
            }
        }
    }

    private void initFullScreenView(Context context) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "initFullScreenTipView() mFullPlayerView != null = ");
        // Does nothing until initViews has created the template.
        if (mPlayerUiTemplate == null) {
            return;
        }
        // The type code is set before initPlayerUiTemplate, so the full-screen layout is built
        // with it.
        if (mDetailPresenter != null) {
            mPlayerUiTemplate.setCurTypeCode(mDetailPresenter.getTypeCode());
        }
        mPlayerUiTemplate.initPlayerUiTemplate(StatusManager.ScreenStatus.SHORT_FULL_SCREEN);
        mPlayerUiTemplate.updateShortVideoData(mSeekPreviewInfo, mVideoBottomCallback, mVideoHeaderViewListener,
                mShortVideoMenuListener);
    }

    private void initViews(Context context) {
        mPlayerUiTemplate = new PlayerUiTemplate(context);
        mPlayerUiTemplate.setVodVideoViewListener(this);
        // The template must be added and created before updatePlayerUiTemplate and
        // setProgressBarStyle, which do nothing while it is null.
        addView(mPlayerUiTemplate, LAYOUT_PARAMS);
        updatePlayerUiTemplate(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setProgressBarStyle(UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN,
                    StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
        }
        showCenterProgress();
        hidePlayNextSeriesTip();
        LogUtil.i("ShortVideoFrameLayoutContainer", "initViews() mPlayerUiTemplate=", mPlayerUiTemplate);
        setOnTouchListener(this);
        initGestureDetector(context);


        // Message 14 is rescheduled 3 s from now, dropping any earlier one.
        if (mHandler != null){
            mHandler.removeMessages(14);
            mHandler.sendEmptyMessageDelayed(14, 3000L);
        }
        if (mHandler != null){
            // Message 24 is replaced by one that runs without delay.
            mHandler.removeMessages(24);
            mHandler.sendEmptyMessage(24);
        }

        registerAiotVoiceReceiver();
    }

    public void updateCenterNetSpeedText() {
        if (isUiQuiting() || mShowPluginProgress) {
            LogUtil.i("ShortVideoFrameLayoutContainer",
                    "updateCenterNetSpeedText isUiQuiting or ShowPluginProgress,do nothing.");
            return;
        }
        mPlayerUiTemplate.updateCenterNetSpeedText();
    }

    private VipStaticDataResp.Data getVipLoadingContent() {
        IVipStaticDataService vipService = CommonApiImp.getPlatService(IVipStaticDataService.class);
        if (vipService == null) {
            LogUtil.e("ShortVideoFrameLayoutContainer", "getVipLoadingContent IVipStaticDataService=null");
            return null;
        }
        VipStaticDataResp response = vipService.getVipStaticDataList();
        // A null or empty list gives no reminder.
        if (response == null || response.vipList == null || response.vipList.size() == 0) {
            LogUtil.e("ShortVideoFrameLayoutContainer", "getVipLoadingContent VipStaticDataResp is null or empty");
            return null;
        }

        String vipId = CommonShortVideoUtil.getVipId(mDetailPresenter);
        LogUtil.d("ShortVideoFrameLayoutContainer", "getVipLoadingContent vipId=", vipId);
        // With no vipId, no entry matches and null is returned.
        if (vipId != null) {
            for (VipStaticDataResp.Data data : response.vipList) {
                // Null entries in vipList are skipped.
                if (data == null) {
                    continue;
                }
                // vipId is compared as a string with the decimal form of data.vipId.
                if (TextUtils.equals(vipId, String.valueOf(data.vipId))) {
                    return data;
                }
            }
        }
        return null;
    }

    private boolean isValidVipContent(VipStaticDataResp.Data vipLoadingContent) {
        // Content counts only if playRemind is non-empty.
        return vipLoadingContent != null && !TextUtils.isEmpty(vipLoadingContent.playRemind);
    }

    // Before the first frame, the loading view also shows the matching VIP play reminder.
    public void showCenterProgress() {
        PlayerVideoView videoView = getVideoView();
        LogUtil.i("ShortVideoFrameLayoutContainer", "showCenterProgress mShowPluginProgress=",
                mShowPluginProgress, ", videoView=", videoView);
        if (isUiQuiting() || mShowPluginProgress || videoView == null) {
            LogUtil.i("ShortVideoFrameLayoutContainer", "showCenterProgress isUiQuiting,do nothing.");
            return;
        }
        VipStaticDataResp.Data data = null;
        // After the first frame the loading view gets null, so the VIP reminder is not shown.
        final boolean isFirstFrameStarted = videoView.isFirstFrameStarted();
        if (!isFirstFrameStarted) {
            VipStaticDataResp.Data vipLoadingContent = getVipLoadingContent();
            if (isValidVipContent(vipLoadingContent)) {
                data = vipLoadingContent;
            }
        }
        LogUtil.i("ShortVideoFrameLayoutContainer", "showCenterProgress vipLoadingContent=", data);

        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showCenterProgress(data);
        }
        // Message 7 is queued only if none is pending, so repeated calls do not stack it.
        if (!mHandler.hasMessages(7)) {
            mHandler.sendEmptyMessage(7);
        }
    }

    public void hideCenterProgress() {
        LogUtil.i("ShortVideoFrameLayoutContainer", "hideCenterProgress");
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideCenterProgress(isShowDownKeyTip);
        }
        hideCenterMainTitle();
        // Message 7 is removed from mBaseHandler, while showCenterProgress queues it on mHandler.
        if (mBaseHandler.hasMessages(7)) {
            mBaseHandler.removeMessages(7);
        }
    }

    public void hideVIPLoadingInfo() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideVIPLoadingInfo();
        }
    }

    public void hideCenterIcon() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideCenterIcon();
        }
    }

    public void showSeekBarPauseIcon(boolean isShow) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showSeekBarPauseIcon(isShow);
        }
    }

    public void showPlayerCover() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showPlayerCover();
        }
    }

    public void hideCenterMainTitle() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideCenterMainTitle(isShowDownKeyTip);
        }
    }

    protected void updatePlayerUiTemplate(StatusManager.ScreenStatus screenStatus) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.updatePlayerUiTemplate(screenStatus);
        }
    }

    private void registerAiotVoiceReceiver() {
        try {
            LogUtil.i("ShortVideoFrameLayoutContainer", "registerAiotVoiceReceiver()");
            // Unregistering first keeps repeated initViews calls from leaving two receivers
            // registered.
            unRegisterAiotVoiceReceiver();
            mAiotVoiceReceiver = new AiotVoiceReceiver();
            mAiotVoiceReceiver.setAiotVoiceEvent(mAiotVoiceEvent);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.zalmevik.video.play");
            filter.addAction("com.zalmevik.video.pause");
            filter.addAction("com.zalmevik.video.fastback");
            filter.addAction("com.zalmevik.video.fastforward");
            filter.addAction("com.zalmevik.video.speed");
            // Any failure while registering is caught and only printed.
            getContext().registerReceiver(mAiotVoiceReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterAiotVoiceReceiver() {
        try {
            LogUtil.i("ShortVideoFrameLayoutContainer", "unRegisterAiotVoiceReceiver()");
            // The field is not cleared after unregistering. A second call throws
            // IllegalArgumentException from unregisterReceiver, which the catch absorbs.
            if (mAiotVoiceReceiver != null) {
                getContext().unregisterReceiver(mAiotVoiceReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMiniViews() {
        hidePlayNextSeriesTip();
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.initPlayerUiTemplate(StatusManager.ScreenStatus.MINI_SCREEN);
        }
    }

    public void hideSmallScreenInfoTip() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideSmallScreenDeviceExceedTip();
            mPlayerUiTemplate.hideSmallScreenInfoTip();
            mPlayerUiTemplate.hidePlayerCover();
        }
    }

    private void setProgressBarStyle(UnifiedLoadingView.SizeMode sizeMode, StatusManager.ScreenStatus screenStatus) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setProgressBarStyle(sizeMode, screenStatus);
        }
    }

    private void setCenterBottomSeriesTipVisibile(int visibile) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setCenterBottomSeriesTipVisibile(visibile);
        }
    }


    private void configurationPlayTip() {
        final PlayerVideoView videoView = getVideoView();
        // Tips appear only after the first frame and never during an ad. The 200 ms delay runs
        // with the videoView captured here, not the one current when it fires.
        if (videoView != null && !videoView.isAdPlaying() && videoView.isFirstFrameStarted()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPlayTips(videoView);
                }
            }, 200L);
        }
    }

    /**
     * Builds the resume tip from PlayHistoryTipInfo. It needs both the tip info and the video
     * info, and acts only when skipHeader or seekToHistory is set.
     */
    private void showPlayTips(PlayerVideoView videoView) {
        String tip = null;
        int time = 2000;
        int pushOkToStart = 0;
        PlayHistoryTipInfo playHistoryTipInfo = videoView.getPlayHistoryTipInfo();
        BasePlayInfo videoInfo = videoView.getVideoInfo();

        if (playHistoryTipInfo != null && videoInfo != null
                && (playHistoryTipInfo.skipHeader || playHistoryTipInfo.seekToHistory)) {
            if (playHistoryTipInfo.skipHeader) {
                // skipHeader takes priority over seekToHistory and shows no tip.
                tip = null;
            } else {
                // A position of 0 or below shows the play-from-start text instead of a resume
                // time.
                if (playHistoryTipInfo.seekToHistoryPosition <= 0) {
                    tip = getResources().getString(R.string.common_imp_play_from_start);
                } else {
                    LogUtil.i("ShortVideoFrameLayoutContainer", "isFullScreen():", isFullScreen(),
                            " isKidVideo:", PlayerExtensionUtils.isKidVideo(getVideoView(), mProductCode),
                            "isKonowledgeVideo:", PlayerExtensionUtils.isKonowledgeVideo(mProductCode));
                    // Only full screen outside kid and knowledge videos gets the longer 3500 ms
                    // tip with OK-to-start. Everything else uses 2000 ms and flag 0.
                    if(isFullScreen() && !PlayerExtensionUtils.isKidVideo(getVideoView(), mProductCode) && !PlayerExtensionUtils.isKonowledgeVideo(mProductCode)){
                        time = 3500;
                        pushOkToStart = 1;
                        tip = getResources().getString(R.string.common_imp_play_continue_time_full_screen,
                                videoInfo.getTipString(playHistoryTipInfo.seekToHistoryPosition, getContext()));
                    }else{
                        tip = getResources().getString(R.string.common_imp_play_continue_time,
                                videoInfo.getTipString(playHistoryTipInfo.seekToHistoryPosition, getContext()));
                    }

                }
            }
            // Both flags are cleared even when no tip is built, so each history seek or header
            // skip produces at most one tip.
            playHistoryTipInfo.seekToHistory = false;
            playHistoryTipInfo.skipHeader = false;

            if (!TextUtils.isEmpty(tip)) {
                if (mHandler.hasMessages(23)) {
                    mHandler.removeMessages(23);
                }
                // arg1 carries the duration and arg2 the OK-to-start flag (1 or 0). A pending
                // message 23 is replaced, so only the latest tip is queued.
                Message msg = mHandler.obtainMessage(23, time, pushOkToStart, tip);
                mHandler.sendMessage(msg);
            }
        }
    }

    private void hideOverlayLater(long ms) {
        // Replaces any pending message 1, so the hide timer restarts at ms.
        if (mHandler.hasMessages(1)) {
            mHandler.removeMessages(1);
        }
        mHandler.sendEmptyMessageDelayed(1, ms);
    }

    public boolean isOverlayShowing() {
        if (mPlayerUiTemplate != null) {
            return mPlayerUiTemplate.isOverlayShowing(getVideoView());
        }
        return false;
    }

    public boolean isVideoBottomViewShowing() {
        if (mPlayerUiTemplate != null) {
            return mPlayerUiTemplate.isVideoBottomViewShowing();
        }
        return false;
    }

    private boolean isCenterImageShowing() {
        if (mPlayerUiTemplate != null) {
            return mPlayerUiTemplate.isCenterImageShowing();
        }
        return false;
    }

    /**
     * progress is in milliseconds. It is passed straight to seekTo.
     */
    public void startSeek(int progress) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "startSeek position = " + progress);
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            BasePlayInfo videoInfo = videoView.getVideoInfo();
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null
                    && mPlayerUiTemplate.mFullShortVideoPlayerLayout.mIvCenter != null) {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.mIvCenter.setVisibility(GONE);
                hideIndicatorView();
            }
            // Seeking while paused restarts the 10 s timer that hides the overlay.
            if (videoView.getStatus() == StatusManager.Status.PAUSE) {
                hideOverlayLater(10000L);
            }
            // A knowledge-point preview may not seek past its free part.
            if (isEduKnowledgePointPreview()) {
                // Caps the seek at the free part, which is given in seconds. For example,
                // feeSeconds 30 limits progress to 30000 ms.
                progress = Math.min(progress, videoInfo.getFeeSeconds() * 1000);
            }
            videoView.seekTo(progress);
            // History records the capped progress, not the requested one.
            if (mDataCallBackListener != null && videoInfo != null) {
                mDataCallBackListener.updatePlayingHistory(videoInfo.getEpisodeId(), videoInfo.getEpisodeIndex(),
                        videoView.getDuration(), progress);
            }
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.setSeekData(progress);
            }
        }

    }

    public void showPreviewCompleteView() {
        hideCenterProgress();
        resetAllViews(true, true);
        String tip = getContext().getString(R.string.common_imp_preview_complete_tip_title);
        String tip2 = getContext().getString(R.string.common_imp_preview_complete_tip_text);
        // Product code "31" and knowledge points use the fitness completion text.
        if ("31".equals(mProductCode) || isEduKnowledgePoint()) {
            tip2 = getContext().getString(R.string.common_imp_preview_fitness_complete_tip_text);
        }
        showSmallScreenInfoTip(tip, tip2);
    }

    public void showVideoNeedPayTip() {
        hideCenterProgress();
        resetAllViews(true, true);
        showSmallScreenInfoTip(getContext().getString(R.string.common_imp_video_need_buy_tip_title),
                getContext().getString(R.string.common_imp_video_need_buy_tip_text));
    }

    public void showVideoNeedLoginTip() {
        resetAllViews(true,true);
        showSmallScreenInfoTip(getContext().getString(R.string.common_imp_video_need_login_tip_title),
                getContext().getString(R.string.common_imp_video_need_login_tip_text));
    }

    public void showPlayErrorTip(String titleTip, String tip) {
        resetAllViews(true, true);
        showSmallScreenInfoTip(titleTip, tip);
    }

    private void hideAdTime() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideAdTime();
        }
    }

    private void showAdTime(int time) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setAdTimeVisible(time);
        }
    }

    private void showAdCanSkipTime(int time, int canSkipTime) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setAdCanSkipTimeVisible(time, canSkipTime);
        }
    }
}
