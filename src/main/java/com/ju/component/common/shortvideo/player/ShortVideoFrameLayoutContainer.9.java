package com.ju.component.common.shortvideo.player;

import android.content.Context;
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
import android.widget.Toast;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.GlobalConstant;
import com.ju.component.common.shortvideo.business.ShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ContentDetailContract;
import com.ju.component.common.shortvideo.player.playerwindowview.PlayerUiTemplate;
import com.ju.component.common.shortvideo.util.PlayRelateUtils;
import com.ju.component.common.shortvideo.util.StatInfoGeneratorUtil;
import com.ju.component.common.shortvideo.util.VideoUtil;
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
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IKuGouUiCallback;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.uilib.widget.ToastHelper;

/**
 * Player container for short videos. It answers full-screen voice seek and jump commands, reports
 * purchases, and shows a one-time tip about skipping ads. Message 3 on mHandler marks a pending
 * seek; message 25 carries the media id of a shown skip-ad tip.
 */
public class ShortVideoFrameLayoutContainer extends BaseVideoFrameContainer implements VoiceAction.IResponable, IPlayerRightsReportCallBack,
        IKuGouUiCallback, View.OnTouchListener {

    // playUi
    protected PlayerUiTemplate mPlayerUiTemplate;

    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;

    //是否正在显示
    private boolean isShowing = false;
    // 跳过广告tip
    private TextView mSkipADTip;

    /**
     * 是否显示阴影
     *
     * @param isShow
     */
    private void setShowShadow(boolean isShow) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setShowShadow(isShow);
        }
    }

    private void showPoster(boolean isShow, String url) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showPoster(isShow, url, isPlayAdOrFirstFrame(), true, false, false);
        }
    }

    private void hidePoster() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hidePoster();
        }
    }

    //region bought_data_19
    /**
     * 购买埋点上报
     *
     */
    @Override
    public void reportBoughtData() {
        // Without a video view nothing is reported.
        if (getVideoView() != null) {
            PlayRelateUtils.reportBoughtData(getVideoView().getPlayInfo());
        }
    }

    @Override
    public void onKgPreviewComplete(int what, Object extra) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onKgPreviewComplete,what:", what, "  extra:", extra);
        hideMenuView();
        // The menu is always hidden. The bind jump happens only with a
        // ShortCategoryDetailPresenter, and it passes the current login state.
        if (mDetailPresenter instanceof ShortCategoryDetailPresenter) {
            boolean isHiLogined = AccountManager.getInstance().isHiLogined();
            ((ShortCategoryDetailPresenter) mDetailPresenter).jump2BindKuGou(isHiLogined);
        }
    }

    private String mRightTopFreeTtitle;
    private String mSinglePreviewText;
    private boolean mAccountReplay;

    /**
     * 设置付费/会员的提示语
     */
    public void updatePlayRightTip(String left, String right) {
        // The left text is stored as the single-preview text, and the right text as the top-right
        // title.
        LogUtil.i("ShortVideoFrameLayoutContainer", "rightTopFeeTtitle, ", left, ", rightTopFreeTitle, ", right);
        mRightTopFreeTtitle = right;
        mSinglePreviewText = left;
    }
    //endregion


    /**
     * 设置相关媒资显示时长
     */
    public void setRelatedMediaShowLength(int len) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setRelatedMediaShowLength(len);
        }
    }


    //region error_type_v2
    private String mAdReason;                // 异常类型
    private boolean mErrDeviceExceed;        // 控制播放过程中的设备是否数超过最大设备数阶段性播放

    /**
     * mAdReason is not cleared, so getDeviceExceedStage can still return 2 after a reset.
     */
    public void resetFlags() {
        mErrDeviceExceed = false;
        mAccountReplay = false;
    }

    public void setAccountReply(boolean isReply) {
        mAccountReplay = isReply;
    }

    /**
     * 根据异常类型判断阶段性播放策略
     */
    public int getDeviceExceedStage() {
        // Stage 1 is normal playback. Stage 2 applies when the device-exceed flag is set or the ad
        // reason is AD_REASON_DEVICE_EXCEED.
        int stage = 1;
        if (mErrDeviceExceed || "AD_REASON_DEVICE_EXCEED".equals(mAdReason)) {
            stage = 2;
        }
        return stage;
    }
    //endregion

    //region vendor
    public void showVendorLogo(String url) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.showVendorLogo(url);
        }
    }
    //endregion

    //region VPS
    @Override
    public boolean respondBackwardAction(VoiceMessage msg, Handler handler) {
        // Voice seeking is handled only in full screen. Otherwise false lets other responders take
        // the command.
        if (!isFullScreen() || handler == null || msg == null) {// 点播全屏下才能处理消息
            return false;
        }
        // 根据语音指令执行快退
        handler.post(new Runnable() {
            @Override
            public void run() {
                PlayerVideoView videoView = getVideoView();
                if (videoView == null) {
                    return;
                }
                // While an ad plays, or outside normal status, or for live video, only a toast is
                // shown and no seek happens.
                if (videoView.isAdPlaying()) {
                    Context context = getContext();
                    ToastHelper.makeText(context, context.getResources().getString(R.string.common_imp_playing_ad), Toast.LENGTH_LONG).show();
                } else if (!isNormalStatus() || PlayerExtensionUtils.isLiveVideo(getVideoView())) {
                    ToastHelper.makeText(getContext(), getContext().getResources().getString(R.string.common_imp_not_support_current_scene), Toast.LENGTH_LONG).show();
                } else {
                    int duration = videoView.getDuration();
                    int currentPos = videoView.getCurrentPosition();
                    // The default step is 30 s. A spoken value is in seconds, e.g. 10 becomes
                    // 10000 ms.
                    int tip = 30000;
                    if (msg.getmParaTime() > 0) {
                        tip = msg.getmParaTime() * 1000;
                    }
                    // This can be below zero, e.g. a position of 10000 ms minus the default 30000
                    // ms gives -20000.
                    int toSeek = currentPos - tip;
                    if (mPlayerUiTemplate != null) {
                        if (mPlayerUiTemplate.getSeektoTime() > 0) {
                            // A pending message 3 means an earlier seek is still waiting. It is
                            // dropped and the seek state reset, so this step counts from the
                            // previously chosen target instead of the playing position.
                            if (mHandler.hasMessages(3)) { // 连续快退的处理
                                mHandler.removeMessages(3);
                                resetSeekStatus();
                            }
                            toSeek = mPlayerUiTemplate.getSeektoTime() - tip;
                        }
                        // 从快退 or 重播角标选择的时间开始，到播放结束时间检测
                        toSeek = mPlayerUiTemplate.checkSeekEndTimeAndPreview(toSeek, videoView, 5000);
                    }
                    mVideoBottomCallback.showOverlay();
                    setIndicatorProgress(duration, toSeek);
                    startSeek(toSeek);
                    if (videoView.getVideoInfo() != null) {
                        BasePlayInfo info = getVideoView().getVideoInfo();
                        // The program id is preferred, and the short media id is used when it is
                        // empty. The report's extra field is the step in seconds.
                        String mMediaId = TextUtils.isEmpty(info.getProgramId()) ? info.getShortMediaId() : info.getProgramId();
                        LogReporter.getInstance().report(new VoicePlaybackControlLogInfo
                                .Builder()
                                .extra(String.valueOf(tip / 1000))
                                .mediaid(LogStringUtils.getDefaultStr(mMediaId))
                                .videoid(LogStringUtils.getDefaultStr(info.getEpisodeId()))
                                .vplaytype(2)
                                .vtype(3)
                                .vwords("快退")
                                .build());

                        LogReportManager.getInstance(getContext()).report_207004(Product.VOD, mMediaId, info.getEpisodeId(), "快退", "3", "2", String.valueOf(tip / 1000));
                    }
                }
            }
        });
        return true;
    }

    @Override
    public boolean respondForwardAction(VoiceMessage msg, Handler handler) {
        if (!isFullScreen() || handler == null || msg == null) {// 全屏下才能处理消息
            return false;
        }
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return false;
        }
        if (videoView.isAdPlaying()) {
            ToastHelper.makeText(getContext(), getContext().getResources().getString(R.string.common_imp_playing_ad), Toast.LENGTH_LONG).show();
        } else if (!isNormalStatus() || PlayerExtensionUtils.isLiveVideo(getVideoView())) {
            ToastHelper.makeText(getContext(), getContext().getResources().getString(R.string.common_imp_not_support_current_scene), Toast.LENGTH_LONG).show();
        } else {
            int duration = videoView.getDuration();
            int currentPos = videoView.getCurrentPosition();
            int tip = 30000;
            if (msg.getmParaTime() > 0) {
                tip = msg.getmParaTime() * 1000;
            }
            int toSeek = currentPos + tip;
            LogUtil.i("ShortVideoFrameLayoutContainer", "respondForwardAction() currentPosition,", currentPos
                    , "needSeekToTime,", toSeek, ",duration,", duration, ",-mPlayerUiTemplate, ", mPlayerUiTemplate);
            if (mPlayerUiTemplate != null) {
                toSeek = handleNeedSeekToTime(currentPos, tip);
                // Past the end the player does not seek. It sends the voice broadcast instead and
                // still reports the command as handled. This check runs only when a template
                // exists.
                if (toSeek > duration) {
                    PlayerExtensionUtils.sendVoiceBroadcast(getContext());
                    return true;
                }
                // 从快进or选择时间到片尾进行的检测
                toSeek = mPlayerUiTemplate.checkSeekEndTimeAndPreview(toSeek, videoView, 5000);
            }
            mVideoBottomCallback.showOverlay();
            setIndicatorProgress(duration, toSeek);
            startSeek(toSeek);
            if (videoView.getVideoInfo() != null) {
                BasePlayInfo info = getVideoView().getVideoInfo();
                String mediaId = TextUtils.isEmpty(info.getProgramId()) ? info.getShortMediaId() : info.getProgramId();
                LogReporter.getInstance().report(new VoicePlaybackControlLogInfo
                        .Builder()
                        .extra(String.valueOf(tip / 1000))
                        .mediaid(LogStringUtils.getDefaultStr(mediaId))
                        .videoid(LogStringUtils.getDefaultStr(info.getEpisodeId()))
                        .vplaytype(2)
                        .vtype(3)
                        .vwords("快进")
                        .build());

                LogReportManager.getInstance(getContext()).report_207004(Product.VOD, mediaId, info.getEpisodeId(), "快进", "3", "2", String.valueOf(tip / 1000));
            }
        }
        return true;
    }

    /**
     * 计算语音快进后到的播放时间
     *
     * @param currentPosition 当前播放时间
     * @param tip             快进时长
     * @return 快进后的播放时间
     */
    private int handleNeedSeekToTime(int currentPosition, int tip) {
        // Consecutive forwards accumulate. With a pending target of 60000 and a step of 30000, the
        // result is 90000, not the playing position plus 30000.
        int toSeek;
        if (mPlayerUiTemplate.getSeektoTime() > 0) { // 如果用户连续点了快进，在第一次快进等待的过程中，需要进行处理
            if (mHandler.hasMessages(3)) {
                mHandler.removeMessages(3);
                resetSeekStatus();
            }
            toSeek = mPlayerUiTemplate.getSeektoTime();
        } else {
            toSeek = currentPosition;
        }
        toSeek += tip;
        LogUtil.i("ShortVideoFrameLayoutContainer", "respondForwardAction(), needSeekToTime,", toSeek);
        return toSeek;
    }

    @Override
    public boolean respondSkipAction(VoiceMessage msg, Handler handler) {
        boolean handled = false;
        //全屏下才能处理消息
        if (isFullScreen() && handler != null && msg != null) {
            int position = msg.getmEpisodeIndex();
            // Episode jumps by keyword, a positive episode index and the -2 last-item marker are
            // left to other responders by returning false.
            if (!TextUtils.isEmpty(msg.getmKeyword())//剧集跳转
                    || position > 0//普通分页
                    || position == -2//最后页最后一集的标识
            ) {
                return false;
            }

            PlayerVideoView videoView = getVideoView();
            if (videoView == null) {
                return false;
            }


            // From here the command counts as consumed, even if only a toast is shown.
            handled = true;

            if (!isNormalStatus()) {
                ToastHelper.makeText(getContext(), getContext().getResources().getString(R.string.common_imp_not_support_current_scene), Toast.LENGTH_LONG).show();
            } else {

                int duration = videoView.getDuration();
                // The spoken time is an absolute position in seconds, not an offset. For example,
                // 90 means seek to 90000 ms.
                int paraTime = msg.getmParaTime() * 1000;
                if (paraTime > duration) {
                    PlayerExtensionUtils.sendVoiceBroadcast(getContext());
                    return true;
                }
                int toSeek = paraTime;
                if (mPlayerUiTemplate != null) {
                    toSeek = mPlayerUiTemplate.checkSeekEndTimeAndPreview(paraTime, videoView, 5000);
                }
                mVideoBottomCallback.showOverlay();
                setIndicatorProgress(duration, toSeek);
                startSeek(toSeek);
                if (videoView.getVideoInfo() != null) {
                    BasePlayInfo info = getVideoView().getVideoInfo();
                    String mMediaId = TextUtils.isEmpty(info.getProgramId()) ? info.getShortMediaId() : info.getProgramId();
                    LogReporter.getInstance().report(new VoicePlaybackControlLogInfo
                            .Builder()
                            .extra(String.valueOf(paraTime / 1000))
                            .mediaid(LogStringUtils.getDefaultStr(mMediaId))
                            .videoid(LogStringUtils.getDefaultStr(info.getEpisodeId()))
                            .vplaytype(7)
                            .vtype(3)
                            .vwords("跳转")
                            .build());
                    LogReportManager.getInstance(getContext()).report_207004(Product.VOD, mMediaId, getVideoView().getVideoInfo().getEpisodeId(), "跳转", "3", "7", String.valueOf(paraTime / 1000));
                }
            }
        }

        return handled;
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage msg, Handler mHandler) {
        boolean isFullScreen = isFullScreen();
        LogUtil.i("ShortVideoFrameLayoutContainer", "respondPlayOptionAction msg=",msg, ", isFullScreen = ",isFullScreen);
        if (msg == null || !isFullScreen || TextUtils.isEmpty(msg.getmExtraParams())) {
            return false;
        }
        VoiceParamBean bean = JsonUtil.parse(msg.getmExtraParams(), VoiceParamBean.class);
        if (bean != null) {
            TextUtils.isEmpty(bean.getSort());
        }

        return false;
    }

    /**
     * 根据跳广告字段判断是否显示跳广告提示
     */
    private void showOtherTip(){
        LogUtil.i("ShortVideoFrameLayoutContainer", "showOtherTip",!isShowing&&getVideoView()!=null&&getVideoView().getVideoInfo()!=null);
        if(!isShowing && getVideoView()!=null && getVideoView().getVideoInfo()!=null) {
            String mediaId = getVideoView().getVideoInfo().getProgramId();
            String vendorId = getVideoView().getVideoInfo().getVendorId();
            LogUtil.i("ShortVideoFrameLayoutContainer", "record=",GlobalConstant.getTipRecordList(), "isCrossLicense",StatInfoGeneratorUtil.isCrossLicense(vendorId));
            // The tip appears only for media ids not yet in the tip record list, for cross-license
            // vendors, and for users who are not super VIP.
            if(!GlobalConstant.getTipRecordList().contains(mediaId) && StatInfoGeneratorUtil.isCrossLicense(vendorId) && !RightsManager.getInstance().isSuperVip()) {
                // This is set before the template lookup, so a null template still blocks later
                // attempts until removeNoSkipTipView clears the flag.
                isShowing = true;
                String skipTip = VideoUtil.getFreeJumpSDKTipTemplateWord(vendorId);
                LogUtil.i("ShortVideoFrameLayoutContainer", "tip=",skipTip);
                if(skipTip != null) {
                    addNoSkipTipView();
                    mSkipADTip.setText(skipTip);
                    // 25: 跳广告提示的消息
                    Message msg = mHandler.obtainMessage(25);
                    msg.obj = mediaId;
                    // After 3 s, message 25 is handled with the media id as its payload.
                    mHandler.sendMessageDelayed(msg, 3*1000);
                }
            }
        }
    }

    /**
     * hide no skip ad tip.
     */
    private void hideNoSkipTipView() {
        // This hides the tip and cancels its pending timer. The view stays attached and isShowing
        // stays true.
        if (mSkipADTip != null) {
            mSkipADTip.setVisibility(GONE);
            mHandler.removeMessages(25);
        }
    }

    /**
     * remove no skip ad tip.
     */
    private void removeNoSkipTipView() {
        // This detaches the tip and allows it to be shown again. Any pending message 25 is not
        // cancelled here.
        if(mSkipADTip != null){
            removeView(mSkipADTip);
            isShowing = false;
        }
    }

    /**
     * 跳广告提示
     */
    private void addNoSkipTipView() {
        // The TextView is created once and reused across shows.
        if (mSkipADTip == null) {
            mSkipADTip = new TextView(getContext());
            mSkipADTip.setGravity(Gravity.CENTER);
            mSkipADTip.setTextColor(Color.WHITE);
            mSkipADTip.setBackgroundResource(R.drawable.common_imp_drawble_skip_ad_bg);
        }
        mSkipADTip.setVisibility(VISIBLE);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Resources res = getResources();
        // Padding and text size depend on the screen mode. Mini screen uses 10 and 14, short full
        // screen 20 and 36, all others 20 and 28.
        if (mScreenStatus == StatusManager.ScreenStatus.MINI_SCREEN) {
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_10), res.getDimensionPixelSize(R.dimen.dimen_0), res.getDimensionPixelSize(R.dimen.dimen_10), res.getDimensionPixelSize(R.dimen.dimen_0));
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_14));
        } else if (mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_20), res.getDimensionPixelSize(R.dimen.dimen_0), res.getDimensionPixelSize(R.dimen.dimen_20), res.getDimensionPixelSize(R.dimen.dimen_0));
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_28));
        } else if (mScreenStatus == StatusManager.ScreenStatus.SHORT_FULL_SCREEN) {
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_20), res.getDimensionPixelSize(R.dimen.dimen_0), res.getDimensionPixelSize(R.dimen.dimen_20), res.getDimensionPixelSize(R.dimen.dimen_0));
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_36));
        } else {
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_20), res.getDimensionPixelSize(R.dimen.dimen_0), res.getDimensionPixelSize(R.dimen.dimen_20), res.getDimensionPixelSize(R.dimen.dimen_0));
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_28));
        }
        // Adding at index getChildCount() places the tip last, so it draws above the player's
        // other children.
        addView(mSkipADTip, getChildCount(), lp);
    }
}
