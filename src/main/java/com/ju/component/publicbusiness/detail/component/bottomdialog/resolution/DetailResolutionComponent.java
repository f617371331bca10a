/*
 * Manages video resolution for the detail page's player. It picks the starting resolution before
 * playback and handles user switches, either changing the player stream directly or sending the
 * request to the login, payment, vendor-dialog, frame-beauty or preview components it looks up
 * through the component manager. The stream-switch, speed-support and speed callbacks each set one
 * flag. The resolution-changed toast is tried only once the first frame has started and all three
 * flags are set, and the flags are then cleared. mReadyToResolution carries a successfully
 * requested resolution until its tip is shown, and mLastPlaySpeed decides whether the tip says
 * speed playback was turned off.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution;

import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.account.IDetailAccountService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.DetailPlayStatusInfo;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.dolby.IDetailDolbyResolutionService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.iqiyi.IDetailFrameBeautyService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.tecent.IDetailTencentResolutionService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.youku.IDetailYouKuService;
import com.ju.component.publicbusiness.detail.component.pay.IDetailPayService;
import com.ju.component.publicbusiness.detail.component.pay.bean.DetailPayParam;
import com.ju.component.publicbusiness.detail.component.preview.IDetailPreviewService;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.utils.DetailExternalPlayerManager;
import com.ju.component.publicbusiness.detail.utils.DetailLoginUtils;
import com.ju.component.publicbusiness.detail.utils.DetailVipDataUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.video.play.model.Stream;

import java.util.Arrays;

public class DetailResolutionComponent extends DetailBaseComponent implements IDetailResolutionService {

    /**
     * Normal playback speed value. A current speed above it selects the "with speed" tip text, and
     * a last speed different from it combined with a support list of at most one entry counts as
     * speed having been switched off.
     */
    private static final int DEFAULT_SPEED = 100;
    public static final String TAG = "DetailResolutionComponent";

    /**
     * Speed read from play info before updateSupportSpeed or updateSpeed overwrote it in the
     * current round; whichever of the two runs first captures it.
     */
    private int mLastPlaySpeed;
    /**
     * Set by onStreamSwitched, updateSupportSpeed and updateSpeed respectively, cleared together
     * by resetStreamChangeStatus; canShowStreamChangeTips needs all three true.
     */
    private boolean mStreamSwitched = false;
    private boolean mSpeedSupportChanged = false;
    private boolean mSpeedChanged = false;
    /**
     * Resolution requested by a successful changeNormalResolution; cleared once its tip is shown,
     * when the video has already shown a resolution tip, or when beforeVideoPlay starts a next
     * video.
     */
    private String mReadyToResolution;

    @Override
    public void onInit(IComponentManager componentManager) {
        super.onInit(componentManager);
        mLastPlaySpeed = DEFAULT_SPEED;
        // Registration makes this instance reachable by other components through
        // getComponentService; onRelease unregisters it before the base release runs.
        registerComponentService(IDetailResolutionService.class, this);
    }

    @Override
    public void onRelease() {
        unregisterComponentService(IDetailResolutionService.class);
        super.onRelease();
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo, boolean isNextVideo, boolean isAutoPlay, long playPosition) {
        super.beforeVideoPlay(playInfo, isNextVideo, isAutoPlay, playPosition);
        // Clears the callback flags so switch or speed events from the previous playback cannot
        // combine with new ones to trigger a tip.
        resetStreamChangeStatus();
        // When isNextVideo is false a pending requested resolution is kept, so its tip can still
        // appear for the same video.
        if (isNextVideo) {
            mReadyToResolution = null;
        }
        // 有dolby设置,不处理清晰度
        if (playInfo != null && playInfo.getRecordDolbyStream() != null && playInfo.getRecordDolbyStream().hdr != 0) {
            return;
        }
        // 设置播放器默认的清晰度
        String realDefaultRes = getPlayResolution(playInfo);
        if (playInfo != null) {
            LogUtil.d(TAG, "beforeVideoPlay setSupportNewSpeed true");
            playInfo.setSupportNewSpeed(true);
            playInfo.setResolution(realDefaultRes);
        }
    }


    /**
     * Starts from the vendor-configured definition and returns it unchanged when
     * DetailVipDataUtils allows a login or fee start resolution. Otherwise "51" falls back to "31"
     * unless the resource is bought, and "41" falls back to "31" unless the vendor id is "1002" or
     * "1011". For example, definition "51", not bought, check false gives "31"; any other
     * definition is returned as is.
     */
    public String getPlayResolution(BasePlayInfo playInfo) {
        String definitionByVender = DetailExternalPlayerManager.getPlayDefinitionByVender();
        String vipId = getVenderId();
        boolean isBuyed = isBuyedResource();
        // 判断是不是清晰度起播
        if (DetailVipDataUtils.canShowLoginOrFeeResolution(vipId, playInfo, isBuyed, definitionByVender)) {
            return definitionByVender;
        }
        switch (definitionByVender) {
            //起播清晰度MANGO_4K
            case "51":
                if (isBuyed) {
                    return "51";
                } else {
                    return "31";
                }
            case "41":
                if ("1002".equals(vipId) || "1011".equals(vipId)) {
                    return "41";
                } else {
                    return "31";
                }
        }
        return definitionByVender;
    }

    @Override
    public void onStreamSwitched(Stream stream, boolean isFirstPlay, boolean isResolutionDownSwitch, boolean byUser, boolean isResReplayCheck) {
        // Marks the stream switch for this round and stores the new stream's definition as the
        // current resolution, which showResolutionChangedTip later compares with the requested
        // one.
        mStreamSwitched = true;
        LogUtil.d(TAG, "onStreamSwitched ", stream);
        final BasePlayInfo currentVideoInfo = getPlayerVideoInfo();
        if (currentVideoInfo != null && stream != null) {
            currentVideoInfo.setResolution(stream.definition);
        }
        showVideoPlayTips();
    }

    @Override
    public void updateSupportSpeed(boolean isSupportSpeed, int[] supportList) {
        LogUtil.i(TAG, "updateSupportSpeed support:", isSupportSpeed, " speed ", Arrays.toString(supportList));
        mSpeedSupportChanged = true;
        boolean notSupportSpeed = (supportList == null || supportList.length <= 1);
        BasePlayInfo currentVideoInfo = getPlayerVideoInfo();
        if (currentVideoInfo != null) {
            currentVideoInfo.setSpeedStatus(isSupportSpeed);
            currentVideoInfo.setSpeedSupportList(supportList);
            if (!mSpeedChanged) {
                mLastPlaySpeed = currentVideoInfo.getCurrentSpeed();
            }
            if (notSupportSpeed) {
                currentVideoInfo.setCurrentSpeed(DEFAULT_SPEED);
            }
        }
        showVideoPlayTips();
    }

    @Override
    public void updateSpeed(int speed) {
        LogUtil.i(TAG, "updateSpeed speed ", speed);
        mSpeedChanged = true;
        BasePlayInfo currentVideoInfo = getPlayerVideoInfo();
        if (currentVideoInfo != null) {
            if (!mSpeedSupportChanged) {
                mLastPlaySpeed = currentVideoInfo.getCurrentSpeed();
            }
            currentVideoInfo.setCurrentSpeed(speed);
        }
        showVideoPlayTips();
    }


    @Override
    public void onFirstFrameStart() {
        // Tips requested before the first frame are refused by canShowStreamChangeTips, but their
        // flags stay set, so this retries once the frame is up.
        super.onFirstFrameStart();
        showVideoPlayTips();
    }

    /**
     * Priority goes to the pending requested resolution, then the status info's login tip, then
     * its pay tip. Once past the gate, every path clears the flags, even when no toast ends up
     * shown, so one complete round of callbacks yields at most one attempt.
     */
    private void showVideoPlayTips() {
        if (!canShowStreamChangeTips()) {
            return;
        }
        if (!TextUtils.isEmpty(mReadyToResolution)) {
            showResolutionChangedTip(mReadyToResolution, getPlayerVideoInfo());
            resetStreamChangeStatus();
            return;
        }
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        if (playStatusInfo == null) {
            resetStreamChangeStatus();
            return;
        }
        String tips;
        if (!TextUtils.isEmpty(playStatusInfo.mLoginForResolution)) {
            tips = playStatusInfo.mLoginForResolution;
        } else {
            tips = playStatusInfo.mPayForResolution;
        }
        if (!TextUtils.isEmpty(tips)) {
            showResolutionChangedTip(tips, getPlayerVideoInfo());
        }
        resetStreamChangeStatus();
    }

    /**
     * Shows a tip only when the passed resolution equals the play info's current resolution,
     * meaning the switch has landed on it. If this video has already shown a resolution tip, the
     * pending request is dropped without a toast.
     */
    private void showResolutionChangedTip(String readyToResolution, BasePlayInfo currentVideoInfo) {
        if (currentVideoInfo == null) {
            return;
        }
        if (currentVideoInfo.isHasShownResolutionTip()) {
            mReadyToResolution = null;
            return;
        }
        String videoRes = currentVideoInfo.getResolution();
        Stream currentStream = currentVideoInfo.getCurrentStream(videoRes);
        LogUtil.i(TAG, "showResolutionChangedTip readyToResolution  ", readyToResolution, "videoRes:", videoRes);
        if (!TextUtils.isEmpty(readyToResolution) && TextUtils.equals(readyToResolution, videoRes)) {
            String resolutionTitle;
            String tip;
            resolutionTitle = VideoDetailUtils.getResolutionText(currentStream);
            // Resolution codes are compared as integers, so any code of 51 or above together with
            // a speed above DEFAULT_SPEED selects the with-speed text.
            boolean resolutionContain60Fps = Integer.parseInt(videoRes) >= Integer.parseInt("51");
            if (currentVideoInfo.getCurrentSpeed() > DEFAULT_SPEED && resolutionContain60Fps) {
                tip = ResourceUtils.getString(R.string.pub_imp_resolution_changed_with_speed, resolutionTitle);
            } else {
                tip = ResourceUtils.getString(R.string.pub_imp_resolution_changed, resolutionTitle);
            }
            // Passes false when hasClosedSpeedPlay finds speed was turned off, which makes
            // showStreamChangeTips replace the tip text.
            showStreamChangeTips(resolutionTitle, tip, !hasClosedSpeedPlay(currentVideoInfo));
            mReadyToResolution = null;
        }

    }

    /**
     * Shows the tip for 2000 ms. When speed is not supported, it lasts 5000 ms and uses the
     * close-speed text instead, picking the "new" variant when the view's play info has the
     * new-speed flag set in beforeVideoPlay. After showing, it empties the login and pay tip
     * strings so showVideoPlayTips will not repeat them.
     */
    private void showStreamChangeTips(String resolutionTitle, String tip, boolean supportSpeed) {
        LogUtil.i(TAG, "showStreamChangeTips resolutionTitle:", resolutionTitle, "tip:", tip, " supportSpeed:", supportSpeed);
        AIPlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        long duration = 2000;
        //无倍速时显示
        if (!supportSpeed) {
            duration = 5000;
            if (videoView != null && videoView.getVideoInfo() != null && videoView.getVideoInfo().isSupportNewSpeed()) {
                tip = ResourceUtils.getString(R.string.pub_imp_resolution_changed_with_close_speed_new, resolutionTitle);
            } else {
                tip = ResourceUtils.getString(R.string.pub_imp_resolution_changed_with_close_speed, resolutionTitle);
            }
        }
        if (!TextUtils.isEmpty(tip)) {
            JuToast.showToast(getContext(), tip, (int) duration);
            DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
            if (playStatusInfo != null) {
                playStatusInfo.mLoginForResolution = "";
                playStatusInfo.mPayForResolution = "";
            }
        }
    }

    /**
     * Returns true only when the speed before the latest change was not DEFAULT_SPEED and the
     * current support list has at most one entry; returns false for null info.
     */
    private boolean hasClosedSpeedPlay(BasePlayInfo currentVideoInfo) {
        boolean notSupportSpeed = false;
        if (currentVideoInfo != null) {
            int[] speedSupport = currentVideoInfo.getSpeedSupportList();
            notSupportSpeed = (speedSupport == null || speedSupport.length <= 1);
            LogUtil.d(TAG, "hasClosedSpeedPlay notSupportSpeed:", notSupportSpeed, "lastPlaySpeed:", mLastPlaySpeed);
            return mLastPlaySpeed != DEFAULT_SPEED && notSupportSpeed;
        }
        return notSupportSpeed;
    }

    @Override
    public void changeResolution(String resolution) {
        BasePlayInfo videoInfo = getPlayerVideoInfo();
        if (videoInfo == null) {
            return;
        }
        String curRes = videoInfo.getResolution();
        if (TextUtils.equals(resolution, curRes)) {
            //已经是这个清晰，提示并return
            JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_is_current_resolution_tip), 2000);
            return;
        }
        //智能插帧相关处理
        if (handleFrameBeautyResolution(resolution)) {
            LogUtil.d(TAG, "changeResolution show FrameBeauty");
            return;
        }
        //判断目标清晰度是否需要付费或登录
        boolean isVip = videoInfo.isStreamVip(resolution);
        boolean needLogin = videoInfo.isStreamNeedLogin(resolution);
        boolean isHiLogin = DetailLoginUtils.isHiLoginStatus();
        boolean isBuyed = isBuyedResource();
        // Example: a VIP stream on an unbought resource gives true; a stream that only needs login
        // while logged in gives false.
        boolean needLoginOrBuy = (isVip && !isBuyed) || (needLogin && !isHiLogin);
        LogUtil.i(TAG, "changeResolution, res:", resolution, "curRes:", curRes, "isVip:", isVip, "needLogin:", needLogin, "needLoginOrBuy:", needLoginOrBuy);
        // Frame resolutions and a "51" request the preview component allows skip the login or pay
        // route even when it would otherwise be required.
        if (needLoginOrBuy && !isFrameResolution(resolution) && !canPreviewMango4K(resolution, videoInfo)) {
            changeLoginOrPayResolution(videoInfo, resolution, isVip, isBuyed);
            //智能换源记录
            PlayerExtensionUtils.recordSelectClarity(resolution);
            recordDolbyResolution(resolution);
            return;
        }
        //MANGO_4K试看结束提示
        if (isShowMango4KPreviewEndToast(resolution, videoInfo)) {
            return;
        }
        changeNormalResolution(videoInfo, resolution);

    }

    /**
     * Does nothing when no Dolby component is registered; the other lookup helpers below follow
     * the same pattern and report false when their component is absent.
     */
    private void recordDolbyResolution(String resolution) {
        IDetailDolbyResolutionService component = getComponentService(IDetailDolbyResolutionService.class);
        if (component != null) {
            component.recordDolbyStream(resolution);
        }
    }

    private boolean isShowMango4KPreviewEndToast(String resolution, BasePlayInfo videoInfo) {
        IDetailPreviewService preview = getComponentService(IDetailPreviewService.class);
        return preview != null && preview.showMango4KPreviewEndToast(resolution, videoInfo);
    }

    private boolean handleFrameBeautyResolution(String resolution) {
        IDetailFrameBeautyService frameBeauty = getComponentService(IDetailFrameBeautyService.class);
        return frameBeauty != null && frameBeauty.handleFrameBeautyResolution(resolution);
    }

    /**
     * Asks the view to switch to the stream built by createStream. Only on success does it update
     * play info and the container's ready resolution, play the entry animation and set
     * mReadyToResolution, so the tip appears after the switch callbacks arrive. A refused switch
     * shows a 3000 ms unsupported toast and changes no state.
     */
    public void changeNormalResolution(BasePlayInfo videoInfo, String resolution) {
        AIPlayerVideoView videoView = getVideoView();
        if (mPlayerContainer == null || videoView == null || videoInfo == null) {
            return;
        }
        boolean result = videoView.changeResolution(createStream(videoInfo, resolution));
        if (result) {
            videoInfo.setResolution(resolution);
            mPlayerContainer.setReadyResolution(resolution);
            showResSwitchAnim(resolution);
            mReadyToResolution = resolution;
            //智能换源记录
            PlayerExtensionUtils.recordSelectClarity(resolution);
            recordDolbyResolution(resolution);
        } else {
            //失败 Toast提示分辨率不支持
            JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_resolution_no_support), 3000);
        }
    }


    //切换高清/超清入场动画
    private void showResSwitchAnim(String resolution) {
        // isHighPerformance comes from the base component; without it no switch animation is shown
        // for any resolution.
        if (!isHighPerformance) {
            return;
        }
        if (TextUtils.equals(resolution, "111")) {// 腾讯视频定制清晰度
            IDetailTencentResolutionService tencentResolution = getComponentService(IDetailTencentResolutionService.class);
            if (tencentResolution != null) {
                tencentResolution.showFrontAnimations();
            }
        } else if (TextUtils.equals(resolution, "121")) {//7帧美
            IDetailFrameBeautyService frameBeauty = getComponentService(IDetailFrameBeautyService.class);
            if (frameBeauty != null) {
                frameBeauty.showAnim(true);
            }
        }
    }

    /**
     * Needs a stream URL for the resolution; otherwise only a no-resolution toast appears. The
     * container's ready resolution is stored before any dialog or flow starts. A VIP "81" shows
     * the YouKu dialog only when PlayerResolutionUtil reports the pay image is on, "111" shows the
     * Tencent dialog, and other VIP cases start payment. Non-VIP cases go to login.
     */
    private void changeLoginOrPayResolution(BasePlayInfo videoInfo, String resolution, boolean isVip, boolean isBuyed) {
        if (videoInfo != null && videoInfo.hasStreamUrl(resolution)) {
            LogUtil.i(TAG, "changeLoginOrPayResolution: this resolution is vip, please buy");
            //记录当前待切换的清晰度
            if (mPlayerContainer != null) {
                mPlayerContainer.setReadyResolution(resolution);
            }
            if (isVip) {
                //优酷清晰度弹窗
                if ("81".equals(resolution) && PlayerResolutionUtil.isPayImageOn() && !isBuyed) {
                    IDetailYouKuService youKuDialogComp = getComponentService(IDetailYouKuService.class);
                    if (youKuDialogComp != null) {
                        youKuDialogComp.showDialog();
                    }
                } else if ("111".equals(resolution) && !isBuyed) {
                    //腾讯清晰度弹窗
                    IDetailTencentResolutionService tencentCompt = getComponentService(IDetailTencentResolutionService.class);
                    if (tencentCompt != null) {
                        tencentCompt.showDialog();
                    }
                } else {
                    //付费切换清晰度
                    startPayForResolution(resolution);
                }
            } else {
                //登录后切换清晰度
                changeLoginResolution(resolution);
            }
        } else {
            //没有该清晰度
            JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_no_resolution_tip), 2000);
        }
    }

    @Override
    public void startPayForResolution(String resolution) {
        // 清晰度付费购买
        IDetailPayService payResolutionComp = getComponentService(IDetailPayService.class);
        if (payResolutionComp != null) {
            DetailPayParam detailPayParam = new DetailPayParam();
            detailPayParam.payOrigin = 1006;
            detailPayParam.resolution = resolution;
            payResolutionComp.startPay(detailPayParam);
        }
    }

    /**
     * For a frame resolution it reuses the target's stream or creates one with the container's HDR
     * type (-1 without a container). Otherwise it starts from the current resolution's stream and
     * overwrites its hdr with the container's. The exception is leaving a frame resolution for
     * "51", which takes the target's stream and keeps that stream's hdr. In every case the Dolby
     * audio flag comes from play info and the definition is set to the target.
     */
    private Stream createStream(BasePlayInfo playerVideo, String res) {
        if (playerVideo == null) {
            return null;
        }
        Stream stream;
        final boolean resolutionFrameBeauty = isFrameResolution(res);
        //7帧美
        if (resolutionFrameBeauty) {
            stream = playerVideo.getCurrentStream(res);
            if (stream == null) {
                stream = new Stream(res);
                stream.hdr = mPlayerContainer == null ? -1 : mPlayerContainer.getHDRType();
            }
        } else {
            boolean resolutionNormal = true;
            final String curRes = playerVideo.getResolution();
            if (isFrameResolution(curRes) && TextUtils.equals(res, "51")) {
                //7帧美切换到51时使用目标清晰度的流
                resolutionNormal = false;
            }
            stream = playerVideo.getCurrentStream(resolutionNormal ? curRes : res);
            if (stream == null) {
                stream = new Stream(res);
            }
            if (resolutionNormal) {
                //非7帧美,hdr = 原来hdr
                stream.hdr = mPlayerContainer == null ? -1 : mPlayerContainer.getHDRType();
            }
        }
        //是否dolby音效
        stream.dolby = playerVideo.isDolbyAudioSet();
        stream.definition = res;
        return stream;
    }

    /**
     * Leaves mReadyToResolution and mLastPlaySpeed untouched; only the three round flags are
     * cleared.
     */
    public void resetStreamChangeStatus() {
        LogUtil.d(TAG, "resetStreamChangeStatus");
        mStreamSwitched = false;
        mSpeedSupportChanged = false;
        mSpeedChanged = false;
    }


    /**
     * Requires a view whose first frame has started, plus a stream switch, a speed-support update
     * and a speed update since the last reset.
     */
    public boolean canShowStreamChangeTips() {
        AIPlayerVideoView videoView = getVideoView();
        if (videoView == null || !videoView.isFirstFrameStarted()) {
            return false;
        }
        LogUtil.d(TAG, "canShowStreamChangeTips mStreamSwitched:", mStreamSwitched, "mSpeedSupportChanged:", mSpeedSupportChanged, "mSpeedChanged:", mSpeedChanged);
        return mStreamSwitched && mSpeedSupportChanged && mSpeedChanged;
    }

    /**
     * Only acts when not logged in, and then only if both the account component and play info
     * exist; a logged-in user gets no response here.
     */
    public void changeLoginResolution(String resolution) {
        boolean hiLoginStatus = DetailLoginUtils.isHiLoginStatus();
        if (!hiLoginStatus) {
            IDetailAccountService accountComp = getComponentService(IDetailAccountService.class);
            BasePlayInfo playInfo = getPlayerVideoInfo();
            if (accountComp != null && playInfo != null) {
                accountComp.startLoginForResolution(resolution);
            }
        }
    }

    private boolean isFrameResolution(String resolution) {
        IDetailFrameBeautyService frameBeauty = getComponentService(IDetailFrameBeautyService.class);
        return frameBeauty != null && frameBeauty.isFrameResolution(resolution);
    }

    /**
     * Only "51" can qualify; the preview component then decides from the play info.
     */
    private boolean canPreviewMango4K(String resolution, BasePlayInfo videoInfo) {
        if (!TextUtils.equals(resolution, "51")) {
            return false;
        }
        IDetailPreviewService preview = getComponentService(IDetailPreviewService.class);
        return preview != null && preview.canPreviewMango4K(videoInfo);
    }

}
