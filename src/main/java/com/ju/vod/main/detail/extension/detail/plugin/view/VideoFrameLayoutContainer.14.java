package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceParamBean;
import com.ju.loginfo.juui_unifiedapp.VoicePlaybackControlLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.PlayerConstant;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate;
import com.ju.vod.main.detail.focus.ui.detail.view.PayMiddlePageDialog;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.main.utils.VodLoginUtils;

public class VideoFrameLayoutContainer extends BaseVideoFrameContainer implements
        VideoBottomCallback, VideoHeaderView.VideoHeaderViewListener, VoiceAction.IResponable,PlayerVideoView.ShelterPicCallBack,
        BottomGetDataListener, BottomItemClickListener, BottomSportListener,
        IPlayerRightsReportCallBack, View.OnTouchListener, VodPlayCallBack,
        ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {

    private static final String TAG;
    public static int sVideoVoiceProgress;       //语音调节视频的进度
    public static int sSecondVoiceProgress;      //语音调节第二屏的进度

    protected PlayerUiTemplate mPlayerUiTemplate;
    private boolean mIsFromWblog;

    /**
     * 跳过广告提示
     */
    private TextView mSkipADTip;

    @Override
    public boolean respondSkipAction(VoiceMessage msg, final Handler handler){
        // Voice seeking is only answered in full screen. With no handler or message it returns
        // false, which means not handled.
        if (isFullScreen() && handler != null && msg != null) {
            int targetTime = 0; //目标时间

            // Only a pure time seek is handled here: no keyword, and an episode index that is zero
            // or below but not -2. Any other message falls through to return false so another
            // responder can take it.
            if (TextUtils.isEmpty(msg.getmKeyword()) && msg.getmEpisodeIndex() <= 0 && msg.getmEpisodeIndex() != -2) {
                if (getVideoView() == null){
                    return false;//已经处理，但是未生效
                }
                // Seeking is refused for a non-normal status or a live video. The toast shows for
                // 3500 ms and returns true, so the voice message is consumed rather than passed
                // on.
                if (!isNormalStatus() || PlayerExtensionUtils.isLiveVideo(getVideoView())){
                    JuToast.showToast(getContext(), getContext().getResources().getString(R.string.vod_imp_not_support_seek_scene), 3500);
                    return true;
                }
                int videoTotalTime = getVideoView().getDuration();
                // The voice time arrives in seconds and the player works in milliseconds, so 90
                // becomes 90000.
                targetTime = msg.getmParaTime() * 1000;

                // A target equal to the duration is still accepted. Only a target past the end
                // triggers the voice broadcast, and the call still counts as handled.
                if (targetTime > videoTotalTime) {
                    PlayerExtensionUtils.sendVoiceBroadcast(getContext());
                    return true;
                }
                int lastTime = targetTime;
                if (mPlayerUiTemplate != null){
                    // The template may move the seek point, using a 5000 ms window. The indicator
                    // and the seek use this adjusted time, while both reports below use the
                    // requested targetTime.
                    lastTime = mPlayerUiTemplate.checkSeekEndTimeAndPreview(targetTime, getVideoView(), 5 * 1000);
                }
                showOverlay();
                setIndicatorProgress(videoTotalTime, lastTime);
                startSeek(lastTime);
                //语音跳转上报
                if (getVideoView() != null && getVideoView().getVideoInfo() != null){
                    BasePlayInfo videoInfo = getVideoView().getVideoInfo();
                    //节目id
                    String programId = TextUtils.isEmpty(videoInfo.getProgramId()) ? videoInfo.getShortMediaId() : videoInfo.getProgramId();
                    //剧集id
                    String episodeId = videoInfo.getEpisodeId();
                    LogReporter.getInstance().report(new VoicePlaybackControlLogInfo.Builder().productcode("1").mediaid(LogStringUtils.getDefaultStr(programId))
                            .videoid(LogStringUtils.getDefaultStr(episodeId)).vwords("跳转").vtype(3).vplaytype(7).extra(String.valueOf(targetTime / 1000)).userpkg("-1").component("vod").build());
                    // The same seek is reported a second time through the older report API, with
                    // the same words, codes and seconds as above.
                    LogReportManager.getInstance(getContext()).report_207004(Product.VOD, programId, episodeId, "跳转", "3", "7", String.valueOf(targetTime / 1000));
                }
                return true;
            }
        }
        return false;
    }

    private boolean isIMaxResolutionAction(BasePlayInfo playInfo, String action) {
        if (playInfo == null)
            return false;
        // True only for IMax content whose action matches one of the listed command groups.
        boolean isDeleteAction = PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[2], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[3], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[4], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[5], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[6], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[10], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[12], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[13], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[25], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[27], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[28], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[29], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[30], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[31], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[32], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[33], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[34], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[35], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[36], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[37], action);
        return playInfo.isIMax() && isDeleteAction;
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage msg, Handler handler) {
        boolean isFullScreen = isFullScreen();
        LogUtil.i(TAG, "respondPlayOptionAction msg=", msg, ", isFullScreen = ", isFullScreen);
        if (msg == null || !isFullScreen){
            return false;
        }

        // Extra params are JSON. A parse failure is only logged and the message ends up not
        // handled.
        if (!TextUtils.isEmpty(msg.getmExtraParams())) {
            VoiceParamBean params = null;
            try {
                params = JsonUtil.parse(msg.getmExtraParams(), VoiceParamBean.class);
            } catch (Exception e) {
                LogUtil.i(TAG, "respondPlayOptionAction e:", e);
            }
            if (params != null && !TextUtils.isEmpty(params.getSort())) {
                String action = params.getSort();
                String cmd = params.getOffset();

                // Only "speedplay" and "focusscene" sorts are acted on, and the offset is passed
                // as the command. Any other sort returns false.
                if (TextUtils.equals("speedplay", action)){
                    return handleVoiceSpeedPlay(cmd);
                }else if (TextUtils.equals("focusscene", action)){
                    return handleVoiceJustWatchHim(cmd);
                }
            }
        }
        return false;
    }

    private boolean isSupportDolbyAudio() {
        return getVideoView() != null && getVideoView().getPlayInfo() != null && getVideoView().getPlayInfo().isSupportDolbyAudio();
    }

    private int getSupportDolbyPicType() {
        if (getVideoView() != null && getVideoView().getPlayInfo() != null
                && getVideoView().getPlayInfo().getDolbyPicInfo() != null) {
            SpecialStreamInfo dolbyPicInfo = getVideoView().getPlayInfo().getDolbyPicInfo();
            if (dolbyPicInfo != null) {
                return dolbyPicInfo.getHdrType();
            }
        }
        // Returns 0 when there is no play info or no Dolby picture info.
        return 0;
    }

    public void showOtherTip(){
        //判断跨厂牌支持情况
        boolean supportCrossVip = isSupportCrossVip();
        LogUtil.i(TAG, "showOtherTip isSupportCrossVip", supportCrossVip, ", isShowing = ", !isShowing && getVideoView() != null && getVideoView().getVideoInfo() != null);
        if (supportCrossVip || isShowing ||  getVideoView() ==  null || getVideoView().getVideoInfo() ==  null){
            return;
        }
        String programId = getVideoView().getVideoInfo().getProgramId();
        String vendorId = getVideoView().getVideoInfo().getVendorId();
        LogUtil.i(TAG, "record=", GlobalConstant.getTipRecordList(), "isCrossLicense", StatInfoGeneratorUtil.isCrossLicense(vendorId));
        // The tip is skipped for programs already in the record list, for vendors without a cross
        // license, and for super VIPs.
        if (GlobalConstant.getTipRecordList().contains(programId) || !StatInfoGeneratorUtil.isCrossLicense(vendorId) || RightsManage.getInstance().isSuperVip()){
            return;
        }
        // The flag is raised before the tip text is known. The guard above depends on it to stop a
        // second add of the same view.
        isShowing = true;
        String tip = VideoUtil.getFreeJumpSDKTipTemplateWord(vendorId);
        LogUtil.i(TAG, "tip=", tip);
        if (tip != null){
            addNoSkipTipView();
            mSkipADTip.setText(tip);
            mSkipADTip.setVisibility(View.VISIBLE);
            // Message 25 carries the programId and fires after 3000 ms. hideNoSkipTipView cancels
            // it with removeMessages(25).
            Message msg = mHandler.obtainMessage(25);
            msg.obj = programId;
            mHandler.sendMessageDelayed(msg, 3 * 1000);
        }
    }

    /**
     * This is set when a tip is about to show and cleared only by removeNoSkipTipView. Hiding
     * alone keeps it true, so the tip cannot show again until the view is removed.
     */
    private boolean isShowing = false;
    private void hideNoSkipTipView(){
        if (mSkipADTip == null){
            return;
        }
        mSkipADTip.setVisibility(View.GONE);
        mHandler.removeMessages(25);
    }

    private void removeNoSkipTipView(){
        if (mSkipADTip == null){
            return;
        }
        removeView(mSkipADTip);
        isShowing = false;
    }

    /**
     * The TextView is created once and reused. Its padding, size and spacing are reapplied on
     * every call, so it follows the current screen status. It must be detached first, because
     * ViewGroup.addView throws for a child that already has a parent.
     */
    private void addNoSkipTipView(){
        if (mSkipADTip == null){
            mSkipADTip = new TextView(getContext());
            mSkipADTip.setGravity(Gravity.CENTER);
            mSkipADTip.setTextColor(Color.WHITE);
            mSkipADTip.setEllipsize(TextUtils.TruncateAt.END);
            mSkipADTip.setMaxLines(4);
            mSkipADTip.setBackgroundResource(R.drawable.vod_imp_drawble_skip_ad_bg);
        }

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Resources res = getResources();
        if (mScreenStatus == StatusManager.ScreenStatus.MINI_SCREEN){
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_12), res.getDimensionPixelSize(R.dimen.dimen_0),
                    res.getDimensionPixelSize(R.dimen.dimen_12), res.getDimensionPixelSize(R.dimen.dimen_0));
            // Text size is given in raw pixels from a dimen, so no further sp scaling is applied.
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_14));
            mSkipADTip.setLineSpacing(8, 1.0f);
        }else if (mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN){
            lp.width = res.getDimensionPixelSize(R.dimen.dimen_1312);
            mSkipADTip.setLineSpacing(13, 1.0f);
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_403), res.getDimensionPixelSize(R.dimen.dimen_0),
                    res.getDimensionPixelSize(R.dimen.dimen_119), res.getDimensionPixelSize(R.dimen.dimen_0));
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_30));
            mSkipADTip.setMaxLines(4);
        }else if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN){
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mSkipADTip.setLineSpacing(20, 1.0f);
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_119), res.getDimensionPixelSize(R.dimen.dimen_0),
                    res.getDimensionPixelSize(R.dimen.dimen_119), res.getDimensionPixelSize(R.dimen.dimen_0));
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_36));
        }else {
            lp.width = res.getDimensionPixelSize(R.dimen.dimen_790);
            mSkipADTip.setLineSpacing(13, 1.0f);
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_119), res.getDimensionPixelSize(R.dimen.dimen_0),
                    res.getDimensionPixelSize(R.dimen.dimen_119), res.getDimensionPixelSize(R.dimen.dimen_0));
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_30));
        }

        // Adding at getChildCount() puts the tip above every existing child.
        addView(mSkipADTip, getChildCount(), lp);
    }

    //开通会员弹窗
    private PayMiddlePageDialog mPayMiddlePageDialog;
    public void dismissPayMiddleDialog(){
        if (mPayMiddlePageDialog != null){
            mPayMiddlePageDialog.dismiss();
        }
    }

    @Override
    public void showPluginProgress(IPluginProgressCallback.ProgressInfo progressInfo) {
        // The flag is set before the check below, so that check only stops on isUiQuiting(). The
        // progressInfo argument must be non-null because its state is read at once.
        mShowPluginProgress = true;

        LogUtil.d(TAG, "showPluginProgress, state :" + progressInfo.state);
        StringBuilder tips = new StringBuilder();
        switch (progressInfo.state) {
            case PREPARE:
            case SPACE_CHECK:
            case DOWNLOAD:
                tips.append("播放插件下载中：");
                break;
            case INSTALL:
                tips.append("播放插件安装中：");
                break;
            default:
                LogUtil.e(TAG, "showPluginProgress, invalid state :" + progressInfo.state);
                tips.append("播放插件安装中：");
                break;
        }
        // For example, DOWNLOAD at 42 gives "播放插件下载中：42%". Unknown states reuse the install
        // wording.
        tips.append(progressInfo.percent).append("%");
        LogUtil.i(TAG, "showPluginProgress, mShowPluginProgress--", mShowPluginProgress);
        if (isUiQuiting() || !mShowPluginProgress) {
            LogUtil.i(TAG, "showPluginProgress isUiQuiting or not ShowPluginProgress,do nothing");
            return;
        }

        if (mPlayerUiTemplate != null){
            mPlayerUiTemplate.showCenterPluginProgress(tips.toString());
        }
    }

    @Override
    public void stopShowPluginProgress() {
        LogUtil.d(TAG, "stopShowPluginProgress");
        // Clearing the flag comes first, then the normal centre progress is restored.
        mShowPluginProgress = false;
        showCenterProgress();
    }

    @Override
    public void onLiveRoomInfoSwitched(LiveRoomInfo liveRoomInfo) {
        super.onLiveRoomInfoSwitched(liveRoomInfo);
    }

    /**
     * 设置全屏presenter
     */
    private ISportDetailContract.ISportDetailPresenter mIsportDetailPresenter;
    public void setPresenter(ISportDetailContract.ISportDetailPresenter presenter) {
        LogUtil.i(TAG, "setPresenter");
        mIsportDetailPresenter = presenter;
    }

    public void showSourceSymbol(boolean isFromWblog) {
        // This logs the previous value, because the field is assigned on the next line.
        LogUtil.i(TAG, "showSourceSymbol mIsFromWblog = ", mIsFromWblog);
        mIsFromWblog = isFromWblog;
        // mPlayerUiTemplate is dereferenced without a check, so it must be set before this is
        // called.
        mPlayerUiTemplate.mFullPlayerLayout.showWeiBoIc(isFromWblog);
    }

    private boolean isIMax(){
        return getVideoView() != null && getVideoView().getPlayInfo() != null
                && getVideoView().getPlayInfo().isIMax();
    }

    @Override
    public void onShowShelterPic(String url) {
        LogUtil.i(TAG, "onShowShelterPic() url----->>",url,", mScreenStatus = ", mScreenStatus);
        // The shelter picture is shown only in the detail small screen. Hiding it is forwarded in
        // every screen status.
        if (mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN){
            if (mPlayerUiTemplate != null){
                mPlayerUiTemplate.onShowShelterPic(url);
            }
        }
    }

    @Override
    public void onHideShelterPic() {
        LogUtil.i(TAG, "onHideShelterPic()");
        if (mPlayerUiTemplate != null){
            mPlayerUiTemplate.onHideShelterPic();
        }
    }

    /**************************************自定义播放器   *****************************************/
    @Override
    public boolean isVIP(BasePlayInfo playInfo) {
        return StatInfoGeneratorUtil.isVIP(playInfo);
    }

    @Override
    public boolean isBuied(BasePlayInfo playInfo) {
        return StatInfoGeneratorUtil.isBuied(playInfo);
    }

    @Override
    public boolean canShowLoginOrFeeResolution(String streamType, BasePlayInfo playInfo, boolean isLogined, String reportStreamType) {
        return StatInfoGeneratorUtil.canShowLoginOrFeeResolution(streamType, playInfo, isLogined, reportStreamType);
    }

    @Override
    public boolean isSinglePackageLoginStatus(String packageId) {
        return VodLoginUtils.isSinglePackageLoginStatus(packageId);
    }

    @Override
    public int getVoiceProgress() {
        // These values are static, so every container instance reads and writes the same progress.
        return sVideoVoiceProgress;
    }

    @Override
    public int getSecondVoiceProgress() {
        return sSecondVoiceProgress;
    }

    @Override
    public void setVoiceProgress(int progress) {
        sVideoVoiceProgress = progress;
    }

    @Override
    public void setSecondVoiceProgress(int progress) {
        sSecondVoiceProgress = progress;
    }

    @Override
    public boolean isAdPlaying() {
        // When there is no video view, this and the getters below return false, UNKOWN or null
        // instead of throwing.
        PlayerVideoView videoView = getVideoView();
        return videoView != null && videoView.isAdPlaying();
    }

    @Override
    public StatusManager.Status getStatus() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null ? videoView.getStatus() : StatusManager.Status.UNKOWN;
    }

    @Override
    public boolean isFirstFrameStarted() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null && videoView.isFirstFrameStarted();
    }

    @Override
    public BasePlayInfo getPlayInfo() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null ? videoView.getPlayInfo() : null;
    }

    @Override
    public StarInfoPosition getCurrentStarPositionInfo() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null ? videoView.getCurrentStarPositionInfo() : null;
    }

    @Override
    public MediaInfo getMediaInfo() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null ? videoView.getMediaInfo() : null;
    }
}
