package com.ju.vod.main.detail.extension.detail.plugin.view;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.playbottomview.view.ScreenFullLowerKeyDialog;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.play.model.Stream;
import com.ju.video.util.SystemTime;
import com.ju.view.dialog.JuCommonDialog;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.manager.SmartImageManager;
import com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate;
import com.ju.vod.main.detail.extension.detail.videodetail.PlayerBasicUtil;
import com.ju.vod.main.detail.focus.ui.detail.view.PayMiddlePageDialog;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.utils.PlayRelateUtils;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.utils.ResourceUtils;

/**
 * Player container for the detail page. It reacts to player callbacks (preparing, prepared, first
 * frame) by resetting and re-showing its overlay views, and it handles resolution switches that
 * may need login or payment. It also shows the dialog offered when the network is too slow for the
 * current resolution or speed.
 */
public class VideoFrameLayoutContainer extends BaseVideoFrameContainer implements VideoBottomCallback,
        VideoHeaderView.VideoHeaderViewListener, VoiceAction.IResponable,
        PlayerVideoView.ShelterPicCallBack, BottomGetDataListener, BottomItemClickListener, BottomSportListener,
        IPlayerRightsReportCallBack, View.OnTouchListener, VodPlayCallBack,
        ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {

    private static final String TAG;

    //是否显示过 历史播放点提示框
    private boolean mHasShowHistoryTip = false;
    //--------------------------    新结构    ----------------------------------------------------
    protected com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate mPlayerUiTemplate;
    //是否显示1080提示页
    private boolean isShow1080TipsLayout = false;
    //是否是切换码流播放
    private boolean isSwitchStreamPlay = false;

    /** 用于显示付费详情页  */
    private PayMiddlePageDialog mPayMiddlePageDialog;

    private ScreenFullLowerKeyDialog mOldFullScreeBottomMaskView;

    private ISportDetailContract.ISportDetailPresenter mIsportDetailPresenter;
    private ToastHelper mAutoDolbyVisionToast;
    private String mPreResolution;
    private String mPreviewTip;
    private String mSinglePreviewText;
    private TextView mTipView;
    private VipPayDataInfo mVipPayDataInfo;
    private boolean hasShowOverlay = false;

    // 自动杜比视界提示消失后, 重新配置播放提示
    private ToastHelper.OnDismissListener mOnAutoDolbyVisionToastDismissListener = new ToastHelper.OnDismissListener() {
        @Override
        public void onDismiss() {
            mAutoDolbyVisionToast = null;
            configurationPlayTip();
        }
    };

    /**
     * Shows the preview tip only when playback is in preview. It does nothing in full screen while
     * the overlay is up, or in full screen before the overlay has shown since the last first frame
     * (unless on the hall detail). It also does nothing with no video view or a finishing
     * Activity.
     */
    public void showScreenPreviewTip(){
        if((isFullScreen() && isOverlayShowing())
                || getVideoView() == null
                || (isFullScreen() && !hasShowOverlay && !isHallDetail())){
            LogUtil.i(TAG, "showScreenPreviewTip isFullScreen()=", isFullScreen(), ", isOverlayShowing()=", isOverlayShowing(),",hasShowOverlay=",hasShowOverlay,",isScreenRooming()=",isHallDetail());
            return;
        }
        if(getContext() instanceof Activity && ((Activity)getContext()).isFinishing()){
            LogUtil.i(TAG, "showScreenPreviewTip isFinishing");
            return;
        }
        String previewString = getVideoView().getPreviewString();
        LogUtil.d(TAG, "showScreenPreviewTip(), previewString: ", previewString);
        // Single-item details use the single preview text and no VIP pay info. Other details pass
        // the VIP pay info and let the video decide whether the VIP picture is shown.
        if (getRealPreviewStatus()
                && mPlayerUiTemplate != null) {
            CardExposureLog cardExposureLog = null;
            if (mIsportDetailPresenter != null) {
                cardExposureLog = mIsportDetailPresenter.reportPreviewTipExposureLog(mPlayerUiTemplate.getPreviewContentParams(),true);
            }

            if (isSingleDetail()) {
                mPlayerUiTemplate.setDetailData(true, false);
                mPlayerUiTemplate.showScreenPreviewTip(mScreenStatus, previewString, mSinglePreviewText,
                        null, cardExposureLog);
            } else {
                mPlayerUiTemplate.setDetailData(false, PlayerExtensionUtils.needShowVipPicView(getVideoView()));
                mPlayerUiTemplate.showScreenPreviewTip(mScreenStatus, previewString, mPreviewTip, mVipPayDataInfo, cardExposureLog);
            }
        }

    }


    public void hideScreenPreviewTip() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideScreenPreviewTip();
        }
    }

    /**
     * Set true once video info arrives via onVideoInfoSeted.
     */
    private boolean mCanAutoChangeResolution ;

    /**
     * 切换码率
     *
     * @param res resolution
     */
    private void changeResolution(String res, boolean autoDolbyVision) {
        final PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            final BasePlayInfo videoInfo = videoView.getVideoInfo();
            if (videoInfo != null) {
                final boolean streamVip = videoInfo.isStreamVip(res);
                final boolean streamNeedLogin = videoInfo.isStreamNeedLogin(res);
                final String curRes = videoInfo.getResolution();

                LogUtil.i(TAG, "changeResolution, res:", res, "curRes:", curRes, " isVip:", streamVip, " needLogin:", streamNeedLogin, " autoDolbyVision:", autoDolbyVision);

                if (res.equals(curRes)) {
                    JuToast.showToast(getContext(), R.string.vod_imp_is_current_resolution_tip, 2000);
                    return;
                }

                boolean isLogin = VodLoginUtils.isSinglePackageLoginStatus(videoInfo.getVendorId());
                boolean isVip = StatInfoGeneratorUtil.isVIP(videoInfo);
                // A VIP stream for a non-VIP user, or a login stream for a logged-out user, goes
                // to pay or login instead of switching. During an auto Dolby Vision switch this
                // case does nothing visible, so the automatic switch never opens a pay or login
                // flow.
                if ((streamVip && !isVip) || (streamNeedLogin && !isLogin)) {
                    if (!autoDolbyVision) {
                        //检查url可用性
                        if (videoInfo.hasStreamUrl(res)) {
                            setReadyResolution(res);
                            LogUtil.i(TAG, " this curRes is vip, please buy");
                            resetAllViews(true, true);
                            if (streamVip) {
                                final String extra = getResources().getString(R.string.vod_imp_resolution_extra) + res;
                                // With the pay image switch on and res "81" for a non-VIP user, a
                                // middle page is shown first, and paying starts from its click.
                                // The dialog is built once and reused on later calls.
                                if (GlobalConstant.isPayImageOn() && "81".equals(res) && !isVip) {
                                    if (mPayMiddlePageDialog == null) {
                                        mPayMiddlePageDialog = new PayMiddlePageDialog(getContext(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mPayMiddlePageDialog.dismiss();
                                                videoInfo.setResolution(res);
                                                if (mIsportDetailPresenter != null) {
                                                    mIsportDetailPresenter.sportDetailClickReport(extra);
                                                }
                                                startPay(extra, v, 8);
                                            }
                                        });
                                    }
                                    mPayMiddlePageDialog.show();
                                } else {
                                    // Setting the resolution before paying means playback can
                                    // continue at res once the purchase completes.
                                    videoInfo.setResolution(res);
                                    if (mIsportDetailPresenter != null) {
                                        mIsportDetailPresenter.sportDetailClickReport(extra);
                                    }
                                    startPay(extra, null, 13);
                                }
                            } else {
                                // Stream needs login but not VIP.
                                startLoginSetVideoInfo(res, videoView, videoInfo);
                            }
                        } else {
                            JuToast.showToast(getContext(), R.string.vod_imp_no_resolution_tip, 2000);
                        }
                    }
                } else {
                    changeResolutionNLoginBuy(videoInfo, curRes, videoView, res, autoDolbyVision);
                }
            }
        }
        PlayerExtensionUtils.recordSelectClarity(res);
    }

    /**
     * Switches to res when no login or purchase is needed. The stream entry for the current
     * resolution is reused, or a new Stream(res) is made if none exists. Its definition, Dolby
     * audio and HDR fields are then overwritten so the player receives the target settings.
     */
    private void changeResolutionNLoginBuy(BasePlayInfo videoInfo, String curRes, PlayerVideoView videoView, String res, boolean autoDolbyVision) {
        if (videoInfo == null || videoView == null) {
            return;
        }
        Stream currentStream = videoInfo.getCurrentStream(curRes);
        if (currentStream == null) {
            currentStream = new Stream(res);
        }
        currentStream.definition = res;
        currentStream.dolby = videoInfo.isDolbyAudioSet();
        currentStream.hdr = mHdrType;

        // The resolution is written to the info before the player switch, and it stays written
        // even if the player refuses the switch.
        videoInfo.setResolution(res);
        resetAllViews(true, true);
        boolean isTrue = videoView.changeResolution(currentStream);
        if (isTrue) {
            setReadyResolution(res);
            showPlayerCover();
            showCenterProgress();

            // Only an automatic Dolby Vision switch shows the 3000 ms toast. Its dismissal
            // reconfigures the play tip.
            if (autoDolbyVision) {
                mAutoDolbyVisionToast = ToastHelper.makeText(getContext(), R.string.vod_imp_resolution_auto_dolby_tip, 3000, mOnAutoDolbyVisionToastDismissListener);
                mAutoDolbyVisionToast.show();
            }
        } else {
            JuToast.showToast(getContext(), R.string.vod_imp_resolution_no_support, 3000);
        }
        // Runs whether or not the player accepted the switch.
        setFitnessVideoModePlay(true);
    }

    /**
     * 需要登录的码流: 记录原清晰度后发起登录
     *
     * @param res
     * @param videoView
     * @param videoInfo
     */
    private void startLoginSetVideoInfo(String res, PlayerVideoView videoView, BasePlayInfo videoInfo) {
        if (videoView == null || videoInfo == null) {
            return;
        }
        mPreResolution = videoInfo.getResolution();
        videoInfo.setResolution(res);
        videoView.loginAvoidAD(res);
        if (!TextUtils.equals(videoInfo.getVendorId(), "1007")){
            videoView.setVideoInfo(videoInfo);
        }
        LogUtil.d(TAG, "changeResolution videoInfo", videoView.getVideoInfo());
        startLoginForSwitchStream();
    }

    /**
     * Restores the resolution saved before a login for a login stream, then reports the info to
     * the login and pay listener. It does nothing while no resolution has been saved.
     */
    public void refreshResolution() {
        LogUtil.d(TAG, "refreshResolution", mPreResolution);
        if (TextUtils.isEmpty(mPreResolution)) {
            return;
        }
        if (getVideoView() != null && getVideoView().getVideoInfo() != null) {
            BasePlayInfo videoInfo = getVideoView().getVideoInfo();
            videoInfo.setResolution(mPreResolution);
            setReadyResolution(mPreResolution);

            if (mStartLoginOrPayListener != null) {
                mStartLoginOrPayListener.updateVideoInfoAfterLoginAndBought(videoInfo);
            }
        }
    }

    public void changeResolution(String res) {
        changeResolution(res, false );
    }

    @Override
    public void onVideoInfoSeted() {
        mCanAutoChangeResolution = true;
    }

    @Override
    public void onVideoPreparing(final BasePlayInfo playInfo) {
        super.onVideoPreparing(playInfo);
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.initJustSeeLayout();

        }

        if (playInfo != null) {
            // The subtitle is preferred for the centre title, falling back to the title when the
            // subtitle is empty.
            resetAllViews(true, true, true, false);    //整体容器恢复到一个初始状态，便于调用this.on...()方法时不用去考虑如果正在展示已弹出的View如何处理的问题
            //播放内容标记
            String title = playInfo.getSubTitle();
            if (TextUtils.isEmpty(title)) {
                title = playInfo.getTitle();
            }
            showPlayerCover();
            showCenterMainTitle(JuApplication.sContext.getString(R.string.vod_imp_play_center_title, title));
            showCenterProgress();
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
                mPlayerUiTemplate.mFullPlayerLayout.onSeekPreviewInfo(null);        //截图预览图清空
            }
        }
        // 清空是否显示了历史播放点
        mHasShowHistoryTip = false;
        //有待切换的清晰度时, 标记为切换码流播放
        if (!TextUtils.isEmpty(mReadyToResolution)) {
            isSwitchStreamPlay = true;
        } else {
            isSwitchStreamPlay = false;
        }
    }

    @Override
    public void onVideoPrepared() {
        LogUtil.i(TAG,"onVideoPrepared()");
        hideCenterMainTitle();

        PlayerVideoView videoView = getVideoView();
        // Only for type code "15008" with at least one star position: mark those positions and
        // select the first star's just-see view.
        if (videoView!=null && videoView.getPlayInfo()!=null && "15008".equals(videoView.getPlayInfo().getTypeCode()) && videoView.getPlayInfo().getStarInfoPositions()!=null && videoView.getPlayInfo().getStarInfoPositions().size()>0) {
            LogUtil.i(TAG,"videoView.setJustCareStarData");
            videoView.setJustCareStarData(videoView.getPlayInfo().getStarInfoPositions(),true);
            menuItemJustSeeHimClick(videoView.getPlayInfo().getStarInfoPositions().get(0));
        }

        if (mDataCallBackListener!=null) {
            mDataCallBackListener.loadJustSeeHimData();
        }
    }


    private long mPrePlayTime;

    /**
     * 第一帧显示回调
     * @param duration       总时长(毫秒)
     * @param position       起播点(毫秒)
     * @param isSeeking      是否处于缓冲或拖动中
     */
    @Override
    public void onFirstFrameStart(int duration, int position, boolean isSeeking) {
        LogUtil.i(TAG,"onFirstFrameStart duration:",duration,", position:",position,", isBufferingOrSeeking:",isSeeking, ", mProductCode = " ,mProductCode);

        super.onFirstFrameStart(duration, position, isSeeking);
        // Cleared on every first frame, so showScreenPreviewTip in full screen waits until the
        // overlay has shown again.
        hasShowOverlay = false;
        mPrePlayTime = SystemTime.currentTimeMillis();

        //恢复容器视图
        hidePlayerCover();
        hidePlayNextSeriesTip();
        hideCenterMainTitle();
        hidePoster();

        // While still buffering or seeking the spinner stays; otherwise the first frame ends it.
        if(isSeeking) {
            showCenterProgress();
        }else{
            hideCenterProgress();
        }

        final PlayerVideoView videoView = getVideoView();
        //显示中心控制面板
        showOverlayDelay(600L);

        //配置播放提示信息
        configurationPlayTip();
        // The 1080 tips check runs only in full screen, and only while that layout is not already
        // showing.
        if (isFullScreen() && !isShow1080TipsLayout) {
            chargeIsNeedShow1080TipsDelay();
        }
        //更新(播放器)底部视图的进度条数据
        updateProgressBottomData();

        //更新单点有效日期
        updateSingleValidityDate();

        if(videoView != null) {

            final BasePlayInfo videoInfo = videoView.getVideoInfo();
            if(videoInfo != null){
                if (mDataCallBackListener != null) {
                    mDataCallBackListener.onFirstFrameStart();
                    mDataCallBackListener.updatePlayingHistory(videoInfo.getEpisodeId(), videoInfo.getEpisodeIndex(), duration, position);
                }
                if(mOnPlayerDataListener != null){
                    mOnPlayerDataListener.onFirstFrame(videoInfo);
                }
            }
        }

        // tip view
        showTipView();

        //记录播放历史
        recordPlayHistory();

        LogUtil.i(TAG, "onFirstFrameStart setXDRStates false");
        setOutAppData();

        checkHeaderTipIfNeedShow();
        showAccountRestrictTip();
    }

    private void setOutAppData() {
        setFitnessVideoModePlay(true);
        PlayerVideoView videoView = getVideoView();
        PlayerBasicUtil.notifyPlayAbility(getVideoView(), mProductCode);
        if (videoView != null) {
            final BasePlayInfo videoInfo = videoView.getVideoInfo();
            if(videoInfo != null) {
              PlayRelateUtils.recordPlayStartForDisplayMode(getContext(),videoInfo,0,0);
              PlayerBasicUtil.reportBusinesserror(getContext() ,getVideoView());
              SmartImageManager.getInstance().setVideoInfo(videoInfo,mProductCode);
            }
        }
    }

    private void recordPlayHistory(){
        if(mDataCallBackListener != null){
            mDataCallBackListener.recordPlayHistory(false);
        }
    }

    private void showTipView() {
        // Only in full screen with a tip view. The configured corner tip from the
        // "socialtv_fitness_common" page params is used when present. Otherwise the default health
        // tip is set and made visible.
        if (mTipView != null && isFullScreen()) {
            KidsParamsResponse.PageParams pageParam = VideoUtil.getPageParam("socialtv_fitness_common");
            if (pageParam != null && pageParam.coursePlan != null && !TextUtils.isEmpty(pageParam.coursePlan.cameraCheckCornerTips)) {
                mTipView.setText(pageParam.coursePlan.cameraCheckCornerTips);
            } else {
                mTipView.setText(getResources().getString(R.string.vod_imp_fitness_health_tip));
                mTipView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Dismiss errors are logged, not thrown. The field is nulled so the next showLowerDialog
     * builds a new dialog with the then-current title and button text.
     */
    public void dismissLowerClarityDialog() {
        if(mLowerClarityDialog != null && mLowerClarityDialog.isShowing()){

            try {
                mLowerClarityDialog.safeDismiss();
            } catch (Exception e) {
                LogUtil.e(TAG, "dismissLowerClarityDialog e:", e);
            }

            mLowerClarityDialog = null;
        }
    }

    /**
     * 降级提示的类型: 降清晰度或关闭倍速
     */
    private String mLowerType;
    private static final String LOWER_TYPE_CLARITY = "LOWER_TYPE_CLARITY";
    private static final String LOWER_TYPE_SPEED = "LOWER_TYPE_SPEED";
    private String mChangeLowResolution;    //降到哪个级别的清晰度

    @Override
    public void showChangeResolutionTip(Stream stream) {
        mLowerType = LOWER_TYPE_CLARITY;
        mChangeLowResolution = stream.definition;
        String curRes = "";

        if (getVideoView() != null && getVideoView().getVideoInfo() != null) {
            curRes = getVideoView().getVideoInfo().getResolution();
        }

        LogUtil.i(TAG, " the lower resolution is ", mChangeLowResolution, " and now is ", curRes);
        showLowerDialog();
    }


    @Override
    public void showCloseSpeedTip() {
        LogUtil.i(TAG, "showCloseSpeedTip");
        mLowerType = LOWER_TYPE_SPEED;
        showLowerDialog();
    }

    /**
     * 降码流dialog
     */
    private static final int DELAY_MSG_SHOW_LOWER_MESSAGE = 15 * 1000;// msg为15s内有效
    private JuCommonDialog mLowerClarityDialog;
    private static final int MSG_HIDE_LOWER_MESSAGE = 8;
    /**
     * Dismissing by any means cancels the pending hide message.
     */
    private final DialogInterface.OnDismissListener mDialogMissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if(mHandler != null){
                mHandler.removeMessages(MSG_HIDE_LOWER_MESSAGE);
            }
        }
    };

    /**
     * mLowerType must be set before this runs, because a switch on a null String throws. Open
     * menus are hidden first so the dialog is not covered.
     */
    private void showLowerDialog() {

        if(isShowingPlayerMenuView()){
            hideMenuView();
        }

        if(mOldFullScreeBottomMaskView != null && mOldFullScreeBottomMaskView.isShowing()){
            hideMenuView();
        }

        if (getContext() == null) {
            return;
        }

        String cancel = ResourceUtils.getString(R.string.vod_imp_cancel);
        String title = "";
        String confirm = "";
        switch (mLowerType) {
            case LOWER_TYPE_CLARITY:
                title = ResourceUtils.getString(R.string.vod_imp_net_reducing_clarity);
                confirm = ResourceUtils.getString(R.string.vod_imp_reducing_clarity);
                break;
            case LOWER_TYPE_SPEED:
                title = ResourceUtils.getString(R.string.vod_imp_net_close_speed);
                confirm = ResourceUtils.getString(R.string.vod_imp_close_speed);
                break;
            default:
                break;
        }
        // The dialog is built only while the field is null. A reused dialog keeps the title and
        // button text from when it was built.
        if (mLowerClarityDialog == null) {
            mLowerClarityDialog = new JuCommonDialog.Builder()
                    .setTitle(title)
                    .setPositiveButtonText(confirm, (dialog, v) -> {
                        LogUtil.i(TAG, "mLowerClarityDialog, confirm btn");
                        dealConfirm();
                        dismissDialog(dialog);
                    })
                    .setNegativeButtonText(cancel, (dialog, v) -> {
                        LogUtil.i(TAG, "mLowerClarityDialog, cancel btn");
                        dismissDialog(dialog);
                    })
                    .build(getContext());
        }
        mLowerClarityDialog.setOnDismissListener(mDialogMissListener);

        try {
            // Shown only when the context is an Activity that is not finishing. The hide timer
            // below is armed either way.
            if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                mLowerClarityDialog.safeShow();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "showChangeResolutionTip show e:", e);
        }

        // Re-arms the hide timer, so each call restarts the 15 s window.
        if(mHandler != null) {
            if (mHandler.hasMessages(MSG_HIDE_LOWER_MESSAGE)) {
                mHandler.removeMessages(MSG_HIDE_LOWER_MESSAGE);
            }
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_LOWER_MESSAGE, DELAY_MSG_SHOW_LOWER_MESSAGE);
        }
    }

    /**
     * dialog 确认键，按类型执行降级操作
     */
    private void dealConfirm() {
        switch (mLowerType) {
            case LOWER_TYPE_CLARITY:
                reduceClarity();
                break;
            case LOWER_TYPE_SPEED:
                closeSpeedPlay();
                break;
            default:
                break;
        }
    }

    /**
     * 降低清晰度
     */
    private void reduceClarity() {
        LogUtil.i(TAG, "showDialog reduce resolution to lower", mChangeLowResolution);
        changeResolution(mChangeLowResolution);
    }

    /**
     * 关闭倍速播放
     */
    private void closeSpeedPlay() {
        LogUtil.i(TAG, "showDialog close speed play");
        menuItemSpeedClick(100);
    }
}
