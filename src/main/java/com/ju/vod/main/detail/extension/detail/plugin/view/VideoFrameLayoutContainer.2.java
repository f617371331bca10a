package com.ju.vod.main.detail.extension.detail.plugin.view;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.playbottomview.view.InteractQRView;
import com.ju.middleware.ui.playbottomview.view.ScreenFullLowerKeyDialog;
import com.ju.middleware.ui.playbottomview.view.menu.PlayerMenuView;
import com.ju.middleware.ui.player.bean.PlayHistoryTipInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.dialog.JuCommonDialog;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoFrameLayoutContainer extends BaseVideoFrameContainer implements VideoBottomCallback, VideoHeaderView.VideoHeaderViewListener, VoiceAction.IResponable, PlayerVideoView.ShelterPicCallBack, BottomGetDataListener, BottomItemClickListener, BottomSportListener, IPlayerRightsReportCallBack, View.OnTouchListener, VodPlayCallBack, ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {
    private static final String TAG = VideoFrameLayoutContainer.class.getSimpleName();
    private ISportDetailContract.ISportDetailPresenter mIsportDetailPresenter;
    private ToastHelper mAutoDolbyVisionToast;
    private TextView mSkipADTip;

    private boolean mHasRelatedRecommendTab;
    private boolean mHasPlaylistTab;

    private PlayerMenuView mFullScreeBottomMaskView;
    private ScreenFullLowerKeyDialog mOldFullScreeBottomMaskView;
    private final List<ScreenFullLowerKeyDialog> mOldDialogList = new ArrayList<>();
    
    //show play history tip
    protected PlayerUiTemplate mPlayerUiTemplate;
    private boolean mHasShowHistoryTip = false;  // 条件允许，播放历史，视客tip只显示一次
    private boolean isSwitchStreamPlay = false;//当前是否是清晰度切换

    private PlayNextSeriesTipView mPlayNextSeriesTipView;

    private InteractQRView mInteractQRView;
    private boolean isShowAccountRestrictView;
    /**
     * This runs at most until mAutoDolbyVisionToast exists. A tip is only allowed after the first
     * frame, outside ads, and not during a definition switch. A history tip takes priority. The
     * VIP tip is shown only if no history tip has been shown before in this container.
     */
    private void configurationPlayTip() {
        if (mAutoDolbyVisionToast != null || getVideoView() == null) {
            return;
        }
        boolean canShowTips = false;
        PlayerVideoView playerVideoView = getVideoView();
        //当视频没有变换且不是广告的情况下，弹出视频开始播放吐司
        if (!playerVideoView.isAdPlaying()
                    && playerVideoView.isFirstFrameStarted() && !isSwitchStreamPlay) { //清晰度切换不检查弹出tip
            canShowTips = true;
         }

        PlayHistoryTipInfo tipInfo = playerVideoView.getPlayHistoryTipInfo();
        boolean needShowPlayHistoryTips = (tipInfo != null && (tipInfo.skipHeader || tipInfo.seekToHistory));

        LogUtil.i(TAG, "configurationPlayTip canShowTips:", canShowTips,
                "needShowPlayHistoryTips:", needShowPlayHistoryTips, "mHasShowHistoryTip:", mHasShowHistoryTip,
                "--isSwitchStreamPlay : ", isSwitchStreamPlay);
        if (canShowTips) {
            if (needShowPlayHistoryTips) {
                showPlayHistoryTips(tipInfo);
                // This latches for the container's lifetime, so showVipEnjoyTip is not offered
                // after any history tip.
                mHasShowHistoryTip = true;
            } else if (!mHasShowHistoryTip) {
                showVipEnjoyTip();
            }
        }
    }

    /**
     * The history tip is shown only for a seek to a saved position. When skipHeader is set,
     * showType stays -1 and no message is sent, but both flags are still cleared below.
     */
    private void showPlayHistoryTips(PlayHistoryTipInfo info) {
        boolean needShowPlayHistoryTips = (info != null && (info.skipHeader || info.seekToHistory));
        //显示历史播放记录，片头跳过提示
        if (!needShowPlayHistoryTips) {
            return;
        }
        // showType -1: nothing is shown
        int showType = -1;
        int historyPosition = 0;
        if (!info.skipHeader) {
            historyPosition = info.seekToHistoryPosition;
            boolean isFull = isFullScreen();

            LogUtil.i(TAG, "historyPosition:", historyPosition, "isFullScreen():", isFull);
            if (historyPosition <= 0) {
                showType = 3;
            } else {
                showType = isFull ? 1 : 2;
            }
        }
        int showTime = 2000;
        if (showType == 1) {
            showTime = 3500;
        }
        //重置，防止一直跳
        info.seekToHistory = false;
        info.skipHeader = false;
        if (showType != -1) {
            // Only the latest history tip stays queued. An earlier pending message 23 is dropped,
            // so two tips never show back to back.
            if (mHandler.hasMessages(23)) {
                mHandler.removeMessages(23);
            }
            // Message 23 carries arg1 = display time in ms, arg2 = showType and obj = the boxed
            // history position. For example, a full-screen resume at 90000 gives (3500, 1, 90000).
            // A resume at position 0 or below gives showType 3 with 2000 ms.
            Message msg = mHandler.obtainMessage(23, showTime,
                    showType, historyPosition);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 隐藏顶部，中间,底部浮层view，以及menuvew.
     * 传入一个要隐藏的延迟
     * @param delayed 延迟时间
     */
    private void hideOverlayLater(long delayed) {
        if (mHandler.hasMessages(1)) {
            mHandler.removeMessages(1);
        }
        mHandler.sendEmptyMessageDelayed(1, delayed);

        if (mHandler.hasMessages(13)) {
            mHandler.removeMessages(13);
        }
        long bottomDelayTime = delayed + 1200L;
        mHandler.sendEmptyMessageDelayed(13, bottomDelayTime);

        if (mHandler.hasMessages(12)) {
            mHandler.removeMessages(12);
        }
        long headerDelayTime = delayed + 4200L;
        mHandler.sendEmptyMessageDelayed(12, headerDelayTime);
    }

    /**
     * 当前界面是否显示顶部，中间,底部浮层view,以及menuView.
     * @return true:显示，false: 不显示
     */
    private boolean isOverlayShowing() {
        if (mPlayerUiTemplate != null) {
            return mPlayerUiTemplate.isOverlayShowing(getVideoView());
        }
        return false;
    }

    @Override
    public void startSeek(int numberProgress) {
        LogUtil.i(TAG, "startSeek position = " + numberProgress);
        PlayerVideoView playerVideoView = getVideoView();
        if(playerVideoView == null) {
            return;
        }
        // videoInfo is read before seekTo. The history entry records the requested numberProgress,
        // not a position read back after the seek.
        BasePlayInfo videoInfo = playerVideoView.getVideoInfo();
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            hideIndicatorView();
        }

        //暂停界面，seek进度条需要保持显示
        if (playerVideoView.getStatus() == StatusManager.Status.PAUSE) {
            // While paused, the overlay is kept for 5 s after the seek instead of being hidden at
            // once.
            hideOverlayLater(5 * 1000);
        }
        playerVideoView.seekTo(numberProgress);
        if (mDataCallBackListener != null && videoInfo != null) {
            mDataCallBackListener.updatePlayingHistory(videoInfo.getEpisodeId(), videoInfo.getEpisodeIndex(),
                    playerVideoView.getDuration(), numberProgress);
        }
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.setSeekData(numberProgress);
        }
    }

    public void showPreviewCompleteView() {
        hideCenterProgress();
        resetAllViews(true, true);
        String title = getContext().getString(R.string.vod_imp_preview_complete_tip_title);
        String text = getContext().getString(R.string.vod_imp_preview_complete_tip_text);
        // Product code "31" gets its own completion text. The title is shared.
        if ("31".equals(mProductCode)) {
            text = getContext().getString(R.string.vod_imp_preview_fitness_complete_tip_text);
        }
        showSmallScreenInfoTip(title, text);
    }
    public void showVideoNeedPayTip() {
        hideCenterProgress();
        resetAllViews(true, true);
        String title = getContext().getString(R.string.vod_imp_video_need_buy_tip_title);
        String text = getContext().getString(R.string.vod_imp_video_need_buy_tip_text);
        showSmallScreenInfoTip(title, text);
    }
    public void showVideoNeedLoginTip() {
        resetAllViews(true, true);
        String title = getContext().getString(R.string.vod_imp_video_need_login_tip_title);
        String text = getContext().getString(R.string.vod_imp_video_need_login_tip_text);
        showSmallScreenInfoTip(title, text);
    }

    public void showPlayErrorTip(String title, String text) {
        resetAllViews(true, true);
        showSmallScreenInfoTip(title, text);
    }

    public void showAccountRestrictTipView(String title, String text) {
        LogUtil.i(TAG, "showAccountRestrictTipView title:", title, "text:", text);
        // The flag is set before resetAllViews, so code run during the reset already sees the
        // restricted state.
        isShowAccountRestrictView = true;
        resetAllViews(true, true);
        // The skip-ad text and its pending message 25 are dropped together, so the tip cannot come
        // back over the restriction view.
        if (mSkipADTip != null) {
            mSkipADTip.setVisibility(View.GONE);
            mHandler.removeMessages(25);
        }
        showAccountManageDialog(true);
        setPlayerBackground();
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showAccountRestrictTipView(title, text);
            mPlayerUiTemplate.showFullPlayerCover();
        }
    }

    private void showSmallScreenInfoTip(String title, String text) {
        if (mSkipADTip != null) {
            mSkipADTip.setVisibility(View.GONE);
            mHandler.removeMessages(25);
        }
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showSmallScreenInfoTip(title, text);
        }
        setPlayerBackground();
        showPlayerCover();
    }

    private void hideScreenInfoTip() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideScreenInfoTip();
        }
    }

    private void setProgressBarStyle(UnifiedLoadingView.SizeMode sizeMode, StatusManager.ScreenStatus screenStatus) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setProgressBarStyle(sizeMode, screenStatus);
        }
    }
    private void hideAdTime() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideAdTime();
        }
    }

    private void showAdTime(int adTime) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setAdTimeVisible(adTime);
        }
    }

    private void showAdCanSkipTime(int adCanSkipTime, int visible) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setAdCanSkipTimeVisible(adCanSkipTime, visible);
        }
    }

    /**
     * 显示影厅互动二维码.
     */
    private void showCinemaInteractQR() {
        LogUtil.d(TAG, "showCinemaInteractQR");
        //旧版底部菜单显示时不显示二维码
        if (mOldFullScreeBottomMaskView != null) {
            if (mOldFullScreeBottomMaskView.isShowing()) {
                LogUtil.i(TAG, "showCinemaInteractQR-mOldFullScreeBottomMaskView.isShowing");
                return;
            }
        }

        // The QR view is created and added only once, at the bottom-right. setHallInfo is called
        // only at creation, so later calls reuse the hall info captured the first time.
        if (mInteractQRView == null) {
            int marginRight = getResources().getDimensionPixelOffset(R.dimen.dimen_58);
            int marginBottom = getResources().getDimensionPixelOffset(R.dimen.dimen_200);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutParams.bottomMargin = marginBottom;
            layoutParams.rightMargin = marginRight;
            mInteractQRView = new InteractQRView(getContext());
            mInteractQRView.setDataListener(this);
            mInteractQRView.setHallInfo(getScreenFullDataInfo());
            addView(mInteractQRView, layoutParams);
        }
        mInteractQRView.show(true);
    }

    private void hideCinemaInteractQR() {
        LogUtil.d(TAG, "hideCinemaInteractQR" );
        if (mInteractQRView != null) {
            mInteractQRView.hide();
        } else {
            LogUtil.d(TAG, "hideCinemaInteractQR-mInteractQRView null." );
        }
    }

    private void releaseCinemaInteractQR() {
        LogUtil.d(TAG, "releaseCinemaInteractQR" );
        if (mInteractQRView != null) {
            mInteractQRView.hide();
            mInteractQRView.release();
        } else {
            LogUtil.d(TAG, "releaseCinemaInteractQR-mInteractQRView null." );
        }
    }

    /**
     * 检查是否需要显示头部的tip:广告或者预览显示在header
     */
    public void checkHeaderTipIfNeedShow() {
        if (isOverlayShowing()) {
            return;
        }
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            boolean isFirstFrameStarted = videoView.isFirstFrameStarted();
            boolean isAdPlaying = videoView.isAdPlaying();
            boolean isPreview = videoView.isPreview();

            boolean isAccountCountDown = false;
            if (mPlayerUiTemplate != null) {
                isAccountCountDown = mPlayerUiTemplate.isAccountCountDown();
            }
            LogUtil.d(TAG, "checkHeaderTipIfNeedShow() isFirstFrameStarted: ", isFirstFrameStarted,
                    ", isAdPlaying: ", isAdPlaying, ", isPreview: ", isPreview, "isAccountCountDown:", isAccountCountDown);
            //播放器正常播放中，显示preview或者鉴权
            if (isFirstFrameStarted && !isAdPlaying) {
                if (isPreview) {
                    showScreenPreviewTip();
                } else if (isAccountCountDown) {
                    showAccountRestrictTip();
                } else {
                    hideAdTipView();
                    hideScreenPreviewTip();
                }
            } else if (isAdPlaying) {
                showAdTip();
            } else {
                //播放器未start,隐藏广告跟预览
                hideAdTipView();
                hideScreenPreviewTip();
            }
        }
    }

    /**
     * show title at screenFul Model, when title visible or other thing invisible
     */
    private void checkBottomTipNeedShow() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            //全屏，正常播放，且显示标题
            if (isFullScreen() && PlayerExtensionUtils.isNeedShowBottomView(getVideoView())
                    && mPlayerUiTemplate.mFullPlayerLayout.getCenterTitleVisible()) {
                showBottomTip();
            } else {
                hideBottomTip();
            }
        } else {
            hideBottomTip();
        }

    }

    private void startLoginForSwitchStream() {
        if (mStartLoginOrPayListener != null) {
            // Video info is passed only after the login UI is started, and only if a video view
            // exists at that moment.
            mStartLoginOrPayListener.startLoginUi(true,
                    false, null);
            //update video info
            if (getVideoView() != null) {
                LogUtil.d(TAG, "startLoginForSwitchStream videoInfo", getVideoView().getVideoInfo());
                mStartLoginOrPayListener.updateVideoInfoAfterLoginAndBought(getVideoView().getVideoInfo());
            }
        }
    }

    @Override
    public void startPay(String payType, View view, int pos) {
        LogUtil.i(TAG, "readyToCallSinglePay mStartLoginOrPayListener--", mStartLoginOrPayListener);
        PlayerVideoView playerVideoView = getVideoView();
        // Nothing happens without a video view and play info. The listener gets the play info
        // before payment starts. The sport presenter, when set, replaces the listener's own
        // startPay.
        if (playerVideoView != null && playerVideoView.getPlayInfo() != null) {
            BasePlayInfo playInfo = playerVideoView.getPlayInfo();
            if (mStartLoginOrPayListener != null) {
                mStartLoginOrPayListener.updateVideoInfoAfterLoginAndBought(playInfo);
                if (mIsportDetailPresenter != null) {
                    String payEntryParams = mIsportDetailPresenter.getPayEntryParams(0, payType);
                    mIsportDetailPresenter.startPay(payEntryParams, payType, view, pos);
                } else {
                    mStartLoginOrPayListener.startPay();
                }
            }
        }
    }

    private void dismissDialog(DialogInterface dialog) {
        if (dialog instanceof JuCommonDialog) {
            ((JuCommonDialog) dialog).safeDismiss();
        }
    }

    @Override
    protected void hideMenuView() {
        hideNewMenuView();
        hideOldMenuView();
        //return to head when cancle menu key
        checkHeaderTipIfNeedShow();
    }

    @Override
    protected void hideBottomMenuView() {
        hideNewMenuView();
        hideOldMenuView();
    }

    /**
     * 隐藏设置的menu类
     */
    public void hideNewMenuView() {
        if (isShowingPlayerMenuView()) {
            mFullScreeBottomMaskView.setVisibility(View.GONE);
            reportSportShowLog();
            // The reference is cleared after hiding, so isShowingPlayerMenuView reports false
            // until a new menu view is set.
            mFullScreeBottomMaskView = null;
        }
    }

    protected void hideOldMenuView() {
        try {
            if (mOldDialogList.size() > 0) {
                Iterator<ScreenFullLowerKeyDialog> iterator = mOldDialogList.iterator();
                while (iterator.hasNext()) {
                    ScreenFullLowerKeyDialog mDialog = iterator.next();
                    // Null entries are skipped and stay in the list. Only dismissed dialogs are
                    // removed.
                    if (mDialog != null) {
                        mDialog.dismiss();
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "dismissMenu error", e.getMessage());
            // The old menu reference is cleared only when dismissing throws.
            mOldFullScreeBottomMaskView = null;
        }
    }

    private void hidePlayNextSeriesTip() {
        if (mPlayNextSeriesTipView != null) {
            // Only a visible tip is detached and released. One already GONE stays attached and
            // referenced.
            if (mPlayNextSeriesTipView.getVisibility() != View.GONE) {
                mPlayNextSeriesTipView.setVisibility(View.GONE);
                removeView(mPlayNextSeriesTipView);
                mPlayNextSeriesTipView = null;
            }
        }
    }

    private void hideAccountRestrictTip() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideAccountRestrictTip();
        }
    }

    private boolean showSeriesAndRelatedView() {
        PlayerVideoView playerVideoView = getVideoView();
        // No bottom view is opened outside normal status or during a definition switch. In that
        // case false is returned so the caller can handle the key itself.
        boolean normalStatus = (isNormalStatus() && playerVideoView != null
                && !playerVideoView.isSwitchDefinition());
        if (!normalStatus) {
            LogUtil.i(TAG, "showSeriesAndRelatedView videoView not normalStatus");
            return false;
        }
        // Short detail pages and live video do not get the series and related view.
        boolean isVideoShort = mOnPlayerDataListener != null ? mOnPlayerDataListener.isShortDetail() : false;
        boolean isShortVideo = isVideoShort || PlayerExtensionUtils.isLiveVideo(playerVideoView);
        if (mOnPlayerDataListener != null && !isShortVideo) {
            showDownKeyBottomView();
            return true;
        } else if (playerVideoView != null && 30 == playerVideoView.getPlayScene()) {
            // 播放场景30时展示推荐底部视图
            showScreenBottomView(true, 108);
            return true;
        }
        return false;
    }
    /**
     * show down key bottomView.
     */
    public void showDownKeyBottomView() {
        LogUtil.d(TAG, "showDownKeyBottomView mHasPlaylistTab=", mHasPlaylistTab,
                ",mHasRelatedRecommendTab=", mHasRelatedRecommendTab);
        boolean isHallDetail = isHallDetail();
        // Hall detail pages use the old bottom view. Both paths open tab 110.
        if (isHallDetail) {
            showOldScreenBottomView(true, 110, null);
        } else {
            showScreenBottomView(true, 110, null, true);
        }
    }
    /**
     * show up key bottomView.
     */
    public void showUpKeyBottomView() {
        LogUtil.d(TAG, "showUpKeyBottomView isOverlayShowing=", isOverlayShowing());
        List<Integer> tabIds = getBottomTabIds();
        // The first configured tab is opened. With no tab list, or an empty one, tab 108 is used.
        if (tabIds != null && tabIds.size() > 0) {
            LogUtil.d(TAG, "showUpKeyBottomView firstTabId=", tabIds.get(0));
            showScreenBottomView(true, tabIds.get(0));
        } else {
            showScreenBottomView(true, 108);
        }
    }
    /**
     * 显示全屏底部视图，影厅详情使用旧版底部视图
     */
    public void showScreenBottomView(boolean isFormReceive, int position) {
        LogUtil.d(TAG, "showScreenBottomView isHallDetail=", isHallDetail());
        if (isHallDetail()) {
            showOldScreenBottomView(isFormReceive, position, null);
        } else {
            showScreenBottomView(isFormReceive, position, null, false);
        }
    }
    private boolean isVodDetail() {
        // Only content detail types "1001" and "1013" count as VOD detail. A null type matches
        // neither.
        String mContentDetailType = getContentDetailType();
        return TextUtils.equals(mContentDetailType, "1001")
                || TextUtils.equals(mContentDetailType, "1013");
    }
}
