/*
 * Switches the playing video's resolution on request and registers itself as
 * IPlayerResolutionService so other components can call it. changeResolution runs each request
 * through a same-resolution check, then the fit-mode handler, then the frame-beauty handler, then
 * a login and VIP test. A request that passes either goes to the pay or login flow, or gets a
 * Stream from createStream that the PlayerVideoView is asked to switch to. mPlayerContainer and
 * mContext are only set in onStart, so the switching methods expect onStart to have run. A login
 * started by changeLoginResolution saves the old resolution in mPreResolution, and
 * onActivityResult restores it when the login screen returns without RESULT_OK.
 */
package com.ju.vod.component.resolution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.video.play.model.Stream;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.component.playtip.preview.IPlayerPreviewService;
import com.ju.vod.component.resolution.iqiyi.IFrameBeautyService;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IAccountService;
import com.ju.vod.service.ILogService;
import com.ju.vod.service.IPayService;
import com.ju.vod.utils.VodDeviceUtils;

public class PlayerResolutionComponent extends VideoDetailBaseComponent implements IPlayerResolutionService {
    private static final String TAG = "PlayerResolutionComponent";
    private Context mContext;
    private VodDetailVideoFrameContainer mPlayerContainer;
    /**
     * Resolution in effect before a login-gated switch. changeLoginResolution sets it and
     * refreshResolution clears it after restoring it; null or empty means there is nothing to
     * restore.
     */
    private String mPreResolution;

    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        DetailServiceManager detailServiceManager = getServiceManager();
        if (detailServiceManager != null) {
            // Registered here and unregistered in onDestroy, so other components can reach this
            // class through the service manager only between those two calls.
            detailServiceManager.registerService(IPlayerResolutionService.class, this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mManager == null) {
            return;
        }

        if (mManager.getViewManager() != null) {
            // Stays null when the view manager is missing, and changeNormalResolution then returns
            // without switching.
            mPlayerContainer = mManager.getViewManager().getPlayerView();
        }
        mContext = mManager.getContext();
    }

    @Override
    public void onDestroy() {
        mPlayerContainer = null;
        mContext = null;
        DetailServiceManager detailServiceManager = getServiceManager();
        if (detailServiceManager != null) {
            detailServiceManager.unregisterService(IPlayerResolutionService.class);
        }
        super.onDestroy();
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo) {
        super.beforeVideoPlay(playInfo);
        if (playInfo != null) {
            LogUtil.d(TAG, "beforeVideoPlay setSupportNewSpeed true");
            // Every non-null play info is marked with setSupportNewSpeed(true) before playback
            // starts, whatever resolution it carries.
            playInfo.setSupportNewSpeed(true);
        }
    }

    @Override
    public void changeResolution(String resolution) {
        // Entry point for a user's resolution choice; with no play info the request is dropped
        // silently.
        BasePlayInfo videoInfo = getPlayerVideoInfo();
        if (videoInfo == null) {
            return;
        }
        String curResolution = videoInfo.getResolution();
        //当前分辨率
        if (TextUtils.equals(resolution, curResolution)) {
            // Picking the resolution already playing only shows a 2000 ms toast. TextUtils.equals
            // also treats two nulls as equal.
            JuToast.showToast(mContext, mContext.getString(R.string.vod_imp_is_current_resolution_tip), 2000);
            return;
        }

        //健身模式
        boolean isFastTask = handleFitModeResolution(resolution);
        // A true result means the request was rejected and a toast was already shown, so nothing
        // else may run.
        if (isFastTask) {
            LogUtil.d(TAG, "changeResolution failed,FitnessModel");
            return;
        }

        //帧美拍摄
        boolean showFrameBeauty = handleFrameBeautyResolution(resolution);
        if (showFrameBeauty) {
            LogUtil.d(TAG, "changeResolution show FrameBeauty");
            return;
        }

        //要切换的分辨率是否是VIP分辨率和需要VIP分辨率的登录
        boolean isVip = videoInfo.isStreamVip(resolution);
        boolean isOnLogin = videoInfo.isStreamNeedLogin(resolution);
        boolean isSinglePackage = VodLoginUtils.isSinglePackageLoginStatus(videoInfo.getVendorId());
        boolean isVIPUser = StatInfoGeneratorUtil.isVIP(videoInfo);
        //需要VIP登录或需要登录，且不是VIP用户或在线状态
        boolean needLoginOrBuy = (isVip && !isVIPUser) || (isOnLogin && !isSinglePackage);
        // needLoginOrBuy example: a VIP stream for a non-VIP user gives true; a login-only stream
        // without single-package login gives true; a VIP stream for a VIP user that needs no login
        // gives false.
        LogUtil.i(TAG, "changeResolution, res:", resolution, "curRes:", curResolution, "isVip:", isVip, "needLogin:", isOnLogin, "needLoginOrBuy:", needLoginOrBuy);
        //需要pay或者登陆,帧美拍摄不走登陆页面
        if (needLoginOrBuy && !isFrameResolution(resolution) && !canPreviewMango4K(resolution, videoInfo)) {
            // Gated path: frame resolutions and a "51" request that canPreviewMango4K allows skip
            // it and go to the else branch. The clarity and Dolby records are written here even
            // though no switch happens yet.
            changeLoginOrPayResolution(videoInfo, resolution, isVip, isVIPUser);
            PlayerExtensionUtils.recordSelectClarity(resolution);
            recordDolbyResolution(resolution);
        } else {
            IPlayerPreviewService previewService = getComponentService(IPlayerPreviewService.class);
            // When the preview service reports that the preview has ended, it has already handled
            // the request, so the normal switch is skipped.
            boolean isPreviewEnd = previewService != null && previewService.showMango4KPreviewEndToast(resolution, videoInfo);
            if (isPreviewEnd) {
                return;
            }
            //切换到普通分辨率
            changeNormalResolution(videoInfo, resolution);
        }
    }

    /**
     * 记录杜比音画和线性音频切换码率, 用于逻辑控制
     */
    private void recordDolbyResolution(String resolution) {
        // Looks up IDolbyResolutionService on each call; a missing manager or service means the
        // choice is not recorded and no error is raised.
        DetailServiceManager detailServiceManager = getServiceManager();
        if (detailServiceManager == null) {
            return;
        }
        IDolbyResolutionService tipService = detailServiceManager.getService(IDolbyResolutionService.class);
        if (tipService != null) {
            tipService.recordDolbyStream(resolution);
        }
    }

    /**
     * 健身模式
     */
    @Override
    public boolean handleFitModeResolution(String resolution) {
        // Blocks only when fitness mode is on, the string is all digits, its value is at least 51
        // and getResolutionTitle returns a non-empty title. For example "81" is blocked, while
        // "50" or a non-numeric code passes through.
        boolean isFitModel = isFitnessModel();
        LogUtil.d(TAG, "handleFitModeResolution isFitnessModel:", isFitModel);
        if (isFitModel && TextUtils.isDigitsOnly(resolution)
                && Integer.parseInt(resolution) >= Integer.parseInt("51")) {
            String title = getResolutionTitle(resolution);
            if (!TextUtils.isEmpty(title)) {
                JuToast.showToast(getContext(), mContext.getString(R.string.vod_imp_is_resolution_failed, title), 2000);
                return true;
            }
        }
        return false;
    }

    /**
     * 帧美分辨率
     */
    private boolean handleFrameBeautyResolution(String resolution) {
        // True means the frame-beauty service took over the request; false when the service is not
        // registered.
        IFrameBeautyService frameBeautyService = getComponentService(IFrameBeautyService.class);
        return frameBeautyService != null && frameBeautyService.handleFrameBeautyResolution(resolution);
    }

    @Override
    public void changeNormalResolution(BasePlayInfo videoInfo, String resolution) {
        // Needs the container, the video view and the play info; if any is missing, the method
        // returns before the player is asked to switch.
        PlayerVideoView playerVideoView = getVideoView();
        if (mPlayerContainer == null || playerVideoView == null) {
            return;
        }

        if (videoInfo == null) {
            return;
        }

        // Only a successful player switch updates the play info, the container's ready resolution,
        // the animation and the records. On failure a 3000 ms toast is shown and the play info
        // keeps its old resolution.
        boolean result = playerVideoView.changeResolution(createStream(videoInfo, resolution));
        if (result) {
            videoInfo.setResolution(resolution);
            mPlayerContainer.setReadyResolution(resolution);
            showResSwitchAnim(resolution);
            PlayerExtensionUtils.recordSelectClarity(resolution);
            recordDolbyResolution(resolution);
        } else {
            JuToast.showToast(mContext, mContext.getString(R.string.vod_imp_resolution_no_support), 3000);
        }
    }

    /**
     * 切换分辨率后的特效：腾讯优图、帧美超清分辨率
     */
    private void showResSwitchAnim(String resolution) {
        // The switch animation runs only on high-performance devices and only for the two codes
        // below; every other code shows nothing.
        if (!VodDeviceUtils.isHighPerformanceDevice()) {
            return;
        }

        if (TextUtils.equals(resolution, "111")) {
            //腾讯优图
            TencentZestDialogService tcService = getComponentService(TencentZestDialogService.class);
            if (tcService != null) {
                tcService.showFrontAnimations();
            }
        } else if (TextUtils.equals(resolution, "121")) {
            //帧美超清分辨率
            IFrameBeautyService frameBeautyService = getComponentService(IFrameBeautyService.class);
            if (frameBeautyService != null) {
                frameBeautyService.showAnim(true);
            }
        }
    }

    //没有该码率时只提示，不切换
    private void changeLoginOrPayResolution(BasePlayInfo videoInfo, String resolution, boolean isVip, boolean isVIPUser) {
        // Acts only when the play info has a stream URL for the target resolution, and otherwise
        // shows a toast. VIP streams go to a dialog or to payment, and login-only streams go to
        // changeLoginResolution.
        if (videoInfo != null && videoInfo.hasStreamUrl(resolution)) {
            LogUtil.i(TAG, "changeLoginOrPayResolution: this resolution is vip, please buy");
            if (mPlayerContainer != null) {
                mPlayerContainer.setReadyResolution(resolution);
            }

            if (isVip) {
                if ("81".equals(resolution) && GlobalConstant.isPayImageOn() && !isVIPUser) {
                    //艾真
                    IZRealDialogService izService = getComponentService(IZRealDialogService.class);
                    if (izService != null) {
                        izService.showDialog();
                    }
                } else if ("111".equals(resolution) && !isVIPUser) {
                    //腾讯优图
                    TencentZestDialogService dialogService = getComponentService(TencentZestDialogService.class);
                    if (dialogService != null) {
                        dialogService.showDialog();
                    }
                } else {
                    // Only the payment branch writes the target into the play info before paying;
                    // the dialog branches leave the current resolution unchanged.
                    videoInfo.setResolution(resolution);
                    String logExtra = getPayLogExtra(videoInfo, resolution);
                    startPay(logExtra, resolution);
                }
            } else {
                changeLoginResolution(resolution);
            }
            return;
        }
        String logInfo = mContext.getString(R.string.vod_imp_no_resolution_tip);
        JuToast.showToast(mContext, logInfo, 2000);
    }

    private String getPayLogExtra(BasePlayInfo videoInfo, String resolution) {
        if (videoInfo != null) {
            // Example: vendor "1013" with series fee "1" gives "剧集免费_清晰度_" plus the resolution
            // title. Any other case gives the resource string plus the raw code, such as its text
            // followed by "81".
            boolean isIqiyi = TextUtils.equals(videoInfo.getVendorId(), "1013");
            boolean isFreeSeries = TextUtils.equals(videoInfo.getSeriesFee(), "1");
            if (isIqiyi && isFreeSeries) {
                return "剧集免费_清晰度_" + getResolutionTitle(resolution);
            }
        }

        return mContext.getString(R.string.vod_imp_resolution_extra) + resolution;
    }

    private Stream createStream(BasePlayInfo videoInfo, String resolution) {
        if (videoInfo == null) {
            return null;
        }

        // A frame resolution uses its own stream, or a new one whose hdr comes from the container
        // (-1 without one). Otherwise the stream of the currently selected resolution is reused.
        // The exception is moving from a frame resolution to "51": then the target's own stream
        // and its hdr are used, and hdr is left untouched.
        Stream stream;
        boolean isFrameBeauty = isFrameResolution(resolution);
        if (isFrameBeauty) {
            //帧美拍摄挡位无切换
            stream = videoInfo.getCurrentStream(resolution);
            if (stream == null) {
                stream = new Stream(resolution);
                stream.hdr = mPlayerContainer != null
                        ? mPlayerContainer.getHDRType() : -1;
            }
        } else {
            //临时特殊针对由非4k切换到帧美4k时，hdr 杜比临时改变情况，需要从普通码率流信息里面取
            String selectedResolution = videoInfo.getResolution();
            boolean specific = TextUtils.equals(resolution, "51");
            specific = isFrameResolution(selectedResolution) && specific;

            String matchResolution = specific ? resolution : selectedResolution;
            stream = videoInfo.getCurrentStream(matchResolution);
            if (stream == null) {
                stream = new Stream(resolution);
            }
            if (!specific) {
                stream.hdr = mPlayerContainer != null
                        ? mPlayerContainer.getHDRType() : -1;
            }
        }

        // Set last on every path, so the returned stream always carries the target definition,
        // even when it was fetched for the current resolution.
        stream.dolby = videoInfo.isDolbyAudioSet();
        stream.definition = resolution;
        return stream;
    }

    /**
     * 是否是帧美拍摄或超清之类的分辨率
     *
     * @return true：是拍摄或超清分辨率
     * false: 不是
     */
    private boolean isFrameResolution(String resolution) {
        // False when no frame-beauty service is registered, so a frame resolution is then treated
        // as a normal one.
        IFrameBeautyService frameBeautyService = getComponentService(IFrameBeautyService.class);
        return frameBeautyService != null && frameBeautyService.isFrameResolution(resolution);
    }

    private boolean isFrameBeautyMax(String resolution) {
        IFrameBeautyService frameBeautyService = getComponentService(IFrameBeautyService.class);
        return frameBeautyService != null && frameBeautyService.isFrameBeautyMax(resolution);
    }

    /**
     * 芒果4K分辨率是否可预览
     */
    private boolean canPreviewMango4K(String resolution, BasePlayInfo videoInfo) {
        // Any resolution other than "51" returns false without consulting the preview service.
        boolean isMango4K = TextUtils.equals(resolution, "51");
        if (!isMango4K) {
            return false;
        }

        IPlayerPreviewService previewService = getComponentService(IPlayerPreviewService.class);
        return previewService != null && previewService.canPreviewMango4K(videoInfo);
    }

    @Override
    public void startPay(String logExtra, String resolution) {
        // Payment start and click report are independent, and each is skipped when its service is
        // missing. The report uses the playing video id taken from mVideoSeriesManager.
        BasePlayInfo playInfo = getPlayerVideoInfo();
        if (playInfo == null) {
            return;
        }

        DetailServiceManager detailServiceManager = getServiceManager();
        if (detailServiceManager == null) {
            return;
        }

        IPayService payService = detailServiceManager.getService(IPayService.class);
        if (payService != null) {
            payService.startPayForResolution(logExtra);
        }

        ILogService logService = detailServiceManager.getService(ILogService.class);
        if (logService != null) {
            logService.vodDetailClickReport(logExtra, VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager));
        }
    }

    @Override
    public void changeLoginResolution(String resolution) {
        // Returns at once when VodLoginUtils.isHiLoginStatus() is true. Otherwise the target
        // becomes the container's ready resolution and the play info's resolution, and the login
        // window is opened.
        if (VodLoginUtils.isHiLoginStatus()) {
            return;
        }

        if (mPlayerContainer != null) {
            mPlayerContainer.setReadyResolution(resolution);
        }
        DetailServiceManager detailServiceManager = getServiceManager();
        IAccountService accountService = detailServiceManager.getService(IAccountService.class);
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null && playerVideoView.getVideoInfo() != null) {
            BasePlayInfo basePlayInfo = playerVideoView.getVideoInfo();
            // Saved before the play info is overwritten; reversing these two lines would store the
            // new resolution and leave nothing to restore.
            mPreResolution = basePlayInfo.getResolution();
            basePlayInfo.setResolution(resolution);
            accountService.startLoginWindowUi(true, false);
            accountService.setLoginRecordPlayInfo(basePlayInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7 with a result other than RESULT_OK rolls back; any other code, or a
        // successful login, keeps the target resolution.
        LogUtil.i(TAG, "onActivityResult requestCode :", requestCode, "resultCode:", resultCode);

        //登录页返回且未成功时恢复之前的分辨率
        if (requestCode == 7 && resultCode != Activity.RESULT_OK) {
            refreshResolution();
        }
    }

    private void refreshResolution() {
        // Restores the saved resolution, clears the container's ready resolution and empties
        // mPreResolution, so a second failed result does nothing.
        if (TextUtils.isEmpty(mPreResolution)) {
            return;
        }

        final PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null && playerVideoView.getVideoInfo() != null) {
            playerVideoView.getVideoInfo().setResolution(mPreResolution);
        }
        mPreResolution = null;
        if (mPlayerContainer != null) {
            mPlayerContainer.setReadyResolution(null);
        }
    }
}
