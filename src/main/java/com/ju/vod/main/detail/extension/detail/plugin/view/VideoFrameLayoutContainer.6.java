package com.ju.vod.main.detail.extension.detail.plugin.view;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.player.bean.PlayHistoryTipInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.video.play.model.ADInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.utils.SharedBDUtils;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.utils.VodLogReporterV2;

public class VideoFrameLayoutContainer extends BaseVideoFrameContainer implements VideoBottomCallback,
        VideoHeaderView.VideoHeaderViewListener,
        VoiceAction.IResponable,
        PlayerVideoView.ShelterPicCallBack,
        BottomGetDataListener, BottomItemClickListener, BottomSportListener,
        IPlayerRightsReportCallBack, View.OnTouchListener, VodPlayCallBack,
        ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {

    private static final String TAG;

    protected PlayerUiTemplate mPlayerUiTemplate;

    private String mPreResolution;

    private boolean isShowAccountRestrictView;

    private ISportDetailContract.ISportDetailPresenter mIsportDetailPresenter;

    private TextView mTipView;

    private boolean mSeekKeyHasDown;

    private long mSeekWaitTime;

    private boolean handle1080TipKey(KeyEvent e, boolean is1080TipShow) {
        if (is1080TipShow) {
            if (e.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || e.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (e.getAction() == KeyEvent.ACTION_DOWN && e.getRepeatCount() == 0) {
                    loginToEnjoyBD();
                }
                return true;
            } else {
                if (mPlayerUiTemplate != null) {
                    mPlayerUiTemplate.setBDVisibility(View.GONE);
                }
            }
        }

        return false;
    }

    private void ClickMenuShowMenuView(){
        this.showMenuView(108);
    }

    private boolean backKeySkipAd(final PlayerVideoView videoView) {
        if (videoView == null) {
            return false;
        }
        boolean cornerAdShowing = videoView.isAdPlaying() && videoView.getADInfo() != null && videoView.isADCanSkipFlag();
        LogUtil.d(TAG, "backKeySkipAd cornerAdShowing=", cornerAdShowing);
        if (!cornerAdShowing) {
            boolean resultAdSkip = videoView.adSkip();
            LogUtil.d(TAG, "handleBack-resultAdSkip:" + resultAdSkip);
            if (resultAdSkip) {
                return true;
            }
        }
        return false;
    }

    private void rightKeyDownSkipAd(final PlayerVideoView videoView, int keyCode) {
        if (videoView == null) {
            return;
        }
        ADInfo adInfo = videoView.getADInfo();
        LogUtil.i(TAG, "videoView.getADInfo() adInfo==null", (adInfo == null));

        if (videoView.isAdPlaying() && adInfo != null) {
            if (videoView.isADCanSkipFlag() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                LogUtil.d(TAG, "rightKeyDownSkipAd ADCanSkipFlag:", videoView.isADCanSkipFlag(), "adInfo:", adInfo);
                if (videoView.skipAd()) {
                    LogUtil.d(TAG, "rightKeyDownSkipAd skipAd--");
                    videoView.setADCanSkipFlag(false);
                    hideAdTipView();
                    hideAdTime();
                    reportSkipADLog(videoView);
                }
            }
        }
    }

    private void reportSkipADLog(PlayerVideoView videoView){
        if (videoView != null && videoView.getVideoInfo() != null) {
            String programId = TextUtils.isEmpty(videoView.getVideoInfo().getProgramId()) ? videoView.getVideoInfo().getShortMediaId() : videoView.getVideoInfo().getProgramId();
            VodLogReporterV2.report202000(new SecondPageClickLogInfo.Builder().productcode("1")
                    .curpagetype("98120")
                    .curpageid(programId)
                    .objecttype("9900")
                    .objectid("跳过广告")
                    .extra("-1")
                    .original("-1")
                    .userpkg("-1")
                    .parenttype("-1")
                    .parentid("-1").extracode("-1")
                    .ip("-1").algid("-1").columnid("-1").posindex(-1).rowindex(-1).component("vod").build());
            LogReportManager.getInstance(getContext()).reportButton_202000(Product.VOD, "98120", programId, "9900", "跳过广告", "");
        }
    }

    /**
     * 判断是否可以响应用户操作支付
     *
     * @return true 能响应用户操作支付，否则不能
     */
    private boolean canStartPay() {

        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            boolean isPreview = videoView.isPreview() && videoView.isFirstFrameStarted();
            LogUtil.d(TAG, "canStartPay isPreview：", isPreview);
            if (isPreview) {
                return mPlayerUiTemplate != null && mPlayerUiTemplate.isShowingPreviewTip();
            } else {
                boolean adPlaying = videoView.isAdPlaying();
                boolean isNotShortDetail = mOnPlayerDataListener != null && !mOnPlayerDataListener.isShortDetail();
                LogUtil.d(TAG, "canStartPay adPlaying：", adPlaying, "isNotShortDetail:", isNotShortDetail);
                BasePlayInfo playInfo = getPlayInfo();
                boolean isCrossLicense = playInfo != null ? StatInfoGeneratorUtil.isCrossLicense(playInfo.getVendorId()) : false;
                if (adPlaying && isNotShortDetail && (!isCrossLicense || isSupportCrossVip())) {
                    return mPlayerUiTemplate != null && mPlayerUiTemplate.isShowingAdTip();
                }
                return mPlayerUiTemplate != null && mPlayerUiTemplate.getTipShowType() == 300;
            }
        }

        return false;
    }

    private void handleSeekAction(PlayerVideoView videoView) {
        // message 3: pending seek key-up
        if (mHandler.hasMessages(3)) {
            LogUtil.i(TAG, "handleSeekAction has MSG_UI_SEEK_KEY_UP");

            mHandler.removeMessages(3);

            resetSeekStatus();

            if (videoView != null) {
                videoView.getStatus();
                if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null && mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView != null) {
                    mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView
                            .setNeedSeekToTime(videoView.getPlayInfo().getPosition());
                }
            } else {
                LogUtil.d(TAG, "videoView is null");
            }

        } else {
            LogUtil.d(TAG, "not has MSG_UI_SEEK_KEY_UP");
        }
    }

    private boolean handleMenuForAD(final KeyEvent event) {
        LogUtil.d(TAG, "handleMenuForAD-event:", event);
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            PlayerVideoView videoView = getVideoView();
            if (videoView != null) {
                boolean enterAdd = videoView.adEnter();
                return enterAdd;
            } else {
                LogUtil.e(TAG, "handleMenuForAD-vodVideoView null.");
                return false;
            }

        }
        return false;
    }

    private void loginToEnjoyBD() {
        // 1、点击1080清晰度上报
        LogUtil.i(TAG, "loginToEnjoyBD");
        try {
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.isBDLayoutVisibilie()) {
                mPlayerUiTemplate.setBDVisibility(View.GONE);
            } else {
                LogUtil.i(TAG, "m1080TipsLayout.getVisibility()==View.GONE");
            }
            String programId = "";
            if (getVideoView() != null && getVideoView().getVideoInfo() != null) {

                BasePlayInfo videoInfo = getVideoView().getVideoInfo();
                if (TextUtils.isEmpty(videoInfo.getProgramId())) {
                    programId = videoInfo.getShortMediaId();
                } else {
                    programId = videoInfo.getProgramId();
                }
            }
            String typeCode = null;
            if (mOnPlayerDataListener != null) {
                typeCode = mOnPlayerDataListener.getTypeCode();
            }
            VodLogReporterV2.report202000(new SecondPageClickLogInfo.Builder().productcode("1")
                    .curpagetype("98112")
                    .curpageid(programId)
                    .objecttype("9900")
                    .objectid(getContext().getResources().getString(R.string.vod_imp_login_bd))
                    .parenttype(typeCode)
                    .parentid(programId)
                    .extra("-1")
                    .original("-1")
                    .userpkg("-1")
                    .extracode("-1")
                    .ip("-1").algid("-1").columnid("-1").posindex(-1).rowindex(-1).component("vod").build());
            LogReportManager.getInstance()
                    .reportButton_202000(Product.VOD, "98112", programId, "9900", getContext().getResources().getString(R.string.vod_imp_login_bd), null, "", "", typeCode, programId);
        } catch (Exception e) {
            LogUtil.i(TAG, "loginToEnjoyBD e:", e);
        }

        if (!VodLoginUtils.isHiLoginStatus()) {
            if (mStartLoginOrPayListener != null) {
                mStartLoginOrPayListener.startLoginUi(true, true, false, null);
                if (getVideoView() != null && getVideoView().getVideoInfo() != null) {

                    BasePlayInfo videoInfo = getVideoView().getVideoInfo();
                    mPreResolution = videoInfo.getResolution();
                    videoInfo.setResolution("41");
                    setReadyResolution("41");
                    // 播放器缓存登录后的视频信息
                    mStartLoginOrPayListener.updateVideoInfoAfterLoginAndBought(videoInfo);
                }
            }
        } else {
            changeResolution("41");
        }
    }

    //读取播放器 判断是否预览
    private boolean isLimitPreView() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null && videoView.isPreview();
    }

    private boolean isHasHistoryToShow() {

        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return false;
        }
        PlayHistoryTipInfo playHistoryTipInfo = videoView.getPlayHistoryTipInfo();
        return playHistoryTipInfo != null && playHistoryTipInfo.pushOkToStart;
    }

    private void updateSeekView(final int seekStartPostion, final int seekEndPosition, final int currentSeekProgress, final int seekProgressMax, final boolean isTagMove) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.updateSeekView(mSeekWaitTime, seekStartPostion, seekEndPosition, currentSeekProgress, seekProgressMax, isTagMove);
            hidePlayNextSeriesTip();
        }

        // drop the pending seek key-up message
        if (mHandler.hasMessages(3)) {
            mHandler.removeMessages(3);
        }
    }

    private boolean updateTouchSeekView(final int seekPosition, final float seekProgress) {

        boolean isNormalStatus = isNormalStatus();
        LogUtil.d(TAG, "updateTouchSeekView() isLiveVideo() = ", PlayerExtensionUtils.isLiveVideo(getVideoView()),
                "--isHealthPlayer()--", isHealthPlayer(), ", isNormalStatus = ", isNormalStatus, "--seekDuration--", seekPosition);
        if (isNormalStatus && !PlayerExtensionUtils.isLiveVideo(getVideoView()) && !isHealthPlayer() && seekPosition > 0) {
            showOverlay();
            mSeekKeyHasDown = true;
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
                boolean isNeedCapture = !isHasHistoryToShow() && !isLimitPreView();
                mPlayerUiTemplate.mFullPlayerLayout.updateTouchSeekPreview(seekPosition, seekProgress, isNeedCapture);
                hidePlayNextSeriesTip();
            }
            // drop the pending seek key-up message
            if (mHandler.hasMessages(3)) {
                mHandler.removeMessages(3);
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean isBottomSeekBarRange(MotionEvent e) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            VideoBottomSeekBar rootView = mPlayerUiTemplate.mFullPlayerLayout.getSeekBarView();
            if (rootView != null) {
                int[] location = new int[2];
                rootView.getLocationOnScreen(location);
                int mY = location[1];
                double mY2 = rootView.getWidth();
                LogUtil.d(TAG, "  handleSingleClick  marginY = ", mY, "  width = ", mY2, "  e.getX() = ", e.getX(), "  e.getY() = ", e.getY());

                if (e.getY() > mY - getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_80) &&
                        e.getY() < mY + getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_100)) {
                    return true;
                }
            }

        }
        return false;
    }

    private boolean isBottomSeekBarSingleClickRange(MotionEvent event) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            return mPlayerUiTemplate.mFullPlayerLayout.isBottomSeekBarSingleClickRange(event);
        }
        return false;
    }

    public void resetAllViews(boolean hidePlayerTitle, boolean hidePlayerView) {
        resetAllViews(hidePlayerTitle, hidePlayerView, true);
    }

    private void resetAllViews(boolean hidePlayerTitle, boolean hidePlayerView, boolean isResetFullScreenTip) {
        resetAllViews(hidePlayerTitle, hidePlayerView, isResetFullScreenTip, true);
    }

    private void resetAllViews(boolean hidePlayerTitle, boolean hidePlayerView, boolean isResetFullScreenTip, boolean isResetTopRightFull) {

        SharedBDUtils.getInstance().removeRecored();

        if (hidePlayerTitle && hidePlayerView) {
            hidePlayerCover();
            hideScreenInfoTip();
        }
        if (isResetFullScreenTip) {
            resetSeekDataAndView();
        }
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.hideDefinitionView();
        }
        hideCenterMainTitle();
        hideCenterProgress();

        resetOverlay();
        hideIndicatorView();
        hideAdTime();
        hideMidAdAdvance();
        hidePoster();
        if (isResetTopRightFull) {
            hideBottomMenuView();
        }
        if (hidePlayerTitle) {
            hideScreenPreviewTip();
        }
        if (mTipView != null) {
            mTipView.setVisibility(View.GONE);
        }

        isShowAccountRestrictView = false;
    }

    private void resetSeekDataAndView() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.resetSeekData();

            if (mHandler.hasMessages(3)) {
                mHandler.removeMessages(3);
            }
        }
    }

    private boolean isSeekPreviewing() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            return mPlayerUiTemplate.mFullPlayerLayout.isSeekPreviewing();
        }
        return false;
    }

    /**
     * 隐藏影视封面图
     */
    public void hidePlayerCover() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hidePlayerCover();
        }
    }

    public void showCenterMainTitle(String mainTitle) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.showCenterMainTitle(mainTitle);
            if (isFullScreen()) {
                showBottomTip();
            }
        }
    }

    private void showBottomTip() {
        String seriesDown = null;
        if (mOnPlayerDataListener != null && !mOnPlayerDataListener.isShortDetail() && (mOnPlayerDataListener.isDetailMovieType())) {
            seriesDown = getContext().getString(R.string.vod_imp_player_header_down_related_tip2);
        } else {
            seriesDown = getContext().getString(R.string.vod_imp_player_header_down_series_tip2);
        }
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.showBottomTip(seriesDown, getDownKeyHint(), getMenuKeyHint());
        }
        if (PlayerExtensionUtils.isLiveVideo(getVideoView()) || ("21".equals(mProductCode) && mOnPlayerDataListener != null && !mOnPlayerDataListener.isShortDetail() && mOnPlayerDataListener.isDetailMovieType())) {
            isShowDownKeyTip = false;
            setCenterBottomSeriesTipVisibile(View.GONE);
        } else {
            setCenterBottomSeriesTipVisibile(View.VISIBLE);
        }
        setCenterBottomTipVisibile(View.VISIBLE);
    }

    private void setCenterBottomTipVisibile(int visibility) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.setCenterBottomTipVisibile(isShowDownKeyTip, visibility);
        }
    }

    private void hideBottomTip() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideBottomTip(isShowDownKeyTip);
        }
    }

    @Override
    public void onSeriesDataSeted() {
        notifySeriesDataChanged();
    }

    /**
     * 显示全屏提示tips
     */
    public void showFullScreenTip() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            if (mIsportDetailPresenter != null && mIsportDetailPresenter.getContentDetail() != null && !TextUtils.equals(mIsportDetailPresenter.getContentDetail().liveState, "3")) {
                mPlayerUiTemplate.mSmallPlayerLayout.setFullScreenVisible(View.VISIBLE);
            }
            mHandler.removeMessages(6);
            mHandler.sendEmptyMessageDelayed(6, 6000L);
        }
    }

    /**
     * hide full screen tip
     */
    public void hideFullScreenTip() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.setFullScreenVisible(View.GONE);
            mHandler.removeMessages(6);
        }
    }

    public void hideSingleValidityDate() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.setSingleValidityDateVisibility(View.GONE);
        }
    }

}
