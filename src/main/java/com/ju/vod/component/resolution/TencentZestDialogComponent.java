/*
 * A detail-page component that offers the Zest picture quality (resolution code "111") through an
 * introduce dialog that pauses playback. On confirm it resumes playback if "111" is already
 * playing, switches directly, or starts the pay flow when VIP or login is missing. It also drives
 * a two-stage Lottie overlay. The front animation appears when a logged-in VIP is about to move to
 * "111" in full screen. When the stream switch arrives, the front animation is hidden and a latter
 * animation follows only for "111" in full screen. It registers itself as TencentZestDialogService
 * in onCreateView and unregisters in onDestroy, so other components reach it through
 * DetailServiceManager.
 */
package com.ju.vod.component.resolution;

import android.content.Context;
import android.text.TextUtils;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.video.play.model.Stream;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.focus.ui.detail.view.TencentZestIntroduceDialog;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.utils.VodDeviceUtils;
import com.ju.vod.view.IViewManager;

public class TencentZestDialogComponent extends VideoDetailBaseComponent implements TencentZestDialogService {

    public static final String TAG = "TencentZestDialogComponent";
    /**
     * Taken from the manager in onCreateView and cleared in onDestroy; showDialog does nothing
     * while it is null.
     */
    protected Context mContext;
    /**
     * Holds the pending resolution: startChangeResolution writes it before paying, and
     * onChangeToZest reads it to decide on the front animation.
     */
    private VodDetailVideoFrameContainer mPlayerContainer;

    /**
     * Created lazily on the first showDialog and reused afterwards, so the click handler built
     * then serves every later show.
     */
    private TencentZestIntroduceDialog mDialog;
    /**
     * True from the start of the latter animation until it ends; while set, hideFrontAnimations
     * does nothing, so a running latter animation is not cut off.
     */
    private boolean mIsStartAnimation = false;
    private IViewManager mViewManager;


    @Override
    public void onCreateView(ComponentManager componentManager) {
        super.onCreateView(componentManager);
        if (null != mManager) {
            mContext = mManager.getContext();
            mViewManager = mManager.getViewManager();
            if (null != mManager.getViewManager()) {
                //起播前所以播放UI的父视图
                mPlayerContainer = mManager.getViewManager().getPlayerView();
            }
        }
        // Lets other components look this up by TencentZestDialogService.class; it is paired with
        // the unregister call in onDestroy.
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.registerService(TencentZestDialogService.class, this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        mPlayerContainer = null;
        // Dismissed before the reference is dropped; once mDialog is null, dismissDialog can no
        // longer reach a showing dialog.
        dismissDialog();
        mDialog = null;
        mContext = null;

        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.unregisterService(TencentZestDialogService.class);
        }
    }


    @Override
    public void showDialog() {
        if (null == mContext) {
            return;
        }
        LogUtil.i(TAG, "**** showDialog **** ");
        if (null == mDialog) {
            // Confirm handler: if the current resolution already equals "111", it resumes
            // playback, closes the dialog and toasts that this quality is already playing.
            // Otherwise it first lets IPlayerResolutionService handle the fitness-model case and
            // reaches startChangeResolution only when that returns false.
            mDialog = new TencentZestIntroduceDialog(getPlayerManager(), mContext, v -> {
                BasePlayInfo info = getPlayerVideoInfo();
                if (null != info) {
                    String curRes = info.getResolution(); //获取当前正在播放的分辨率
                    //点击"体验"，如果当前同视频画质
                    if (TextUtils.equals("111", curRes)) {
                        //继续开始播放视频
                        PlayerManager playerManager = getPlayerManager();
                        if (playerManager != null) {
                            playerManager.play();
                        }
                        dismissDialog();
                        //弹toast"当前已是该画质"
                        JuToast.showToast(mContext, mContext.getString(R.string.vod_imp_is_current_resolution_tip), 2000);
                    } else {
                        //点击"体验"，往极光画质进行切换
                        DetailServiceManager serviceManager = getServiceManager();
                        IPlayerResolutionService service = serviceManager.getService(IPlayerResolutionService.class);
                        // A true result means the service took over the fitness-mode case, so no
                        // switch or pay flow starts here and the dialog stays open.
                        if (null != service && service.handleFitModeResolution("111")) {
                            LogUtil.d(TAG, "changeResolution failed,FitnessModel");
                            return;
                        }
                        startChangeResolution(info, serviceManager, curRes);
                    }
                }
            });
        }
        // The player is paused after every show; the confirm path resumes it only when "111" is
        // already playing.
        mDialog.safeShow();

        //暂停播放器
        PlayerManager playerManager = getPlayerManager();
        if (playerManager != null) {
            playerManager.pausePlayer();
        }
    }

    /**
     * Chooses between a direct switch and the pay flow for target "111". Example: a VIP-marked
     * stream with a non-VIP user gives needPay true; a login-only stream with a logged-in user and
     * no VIP mark gives needPay false and a direct switch.
     */
    private void startChangeResolution(BasePlayInfo info, DetailServiceManager serviceManager, String curRes) {
        String targetRes = "111";
        boolean isVip = info.isStreamVip(targetRes);
        boolean isNeedLogin = info.isStreamNeedLogin(targetRes);
        boolean isLogin = VodLoginUtils.isSinglePackageLoginStatus(info.getVendorId());
        boolean isVipUser = StatInfoGeneratorUtil.isVIP(info);

        LogUtil.i(TAG, "changeResolution, res = ", targetRes, " curRes = ", curRes, " isVip:", isVip, " needLogin = ", isNeedLogin);

        //是否需要购买
        boolean needPay = (isVip && !isVipUser) || (isNeedLogin && !isLogin);
        if (!needPay) {
            //不需要买，就直接切换过去
            if (null != serviceManager) {
                IPlayerResolutionService service = serviceManager.getService(IPlayerResolutionService.class);
                if (null != service) {
                    service.changeNormalResolution(info, targetRes);
                }
            }
            //关闭弹窗
            dismissDialog();
        } else {
            //如果需要买，就跳购买流程
            if (null != mPlayerContainer) {
                // Stores the target as the ready resolution so that, after a purchase,
                // onChangeToZest sees "111" and can show the front animation.
                mPlayerContainer.setReadyResolution(targetRes);
            }

            info.setResolution(targetRes);
            String title = mContext.getString(R.string.vod_imp_resolution_extra) + targetRes;
            if (null != serviceManager) {
                //调用外层购买服务
                IPlayerResolutionService service = serviceManager.getService(IPlayerResolutionService.class);
                if (null != service) {
                    service.startPay(title, targetRes);
                }
            }
        }
        // Recorded on both branches, whether the switch happened or payment started.
        PlayerExtensionUtils.recordSelectClarity(targetRes);
    }

    /**
     * Returns null when no view manager was set in onCreateView.
     */
    private IZestLottieView getView() {
        IViewManager viewManager = mViewManager;
        if (null != viewManager) {
            return viewManager.getView(this, IZestLottieView.class);
        }
        return null;
    }

    @Override
    public void dismissDialog() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.safeDismiss();
        }
    }

    @Override
    public void showFrontAnimations() {
        // The front animation is shown only in full screen and only when the view manager can
        // supply the overlay.
        if (!isFullScreen()) {
            return;
        }

        final IZestLottieView view = getView();
        if (null == view) {
            return;
        }
        mViewManager.showView(TencentZestDialogComponent.this, IZestLottieView.class, view);
        view.showFrontLottie();
        LogUtil.d(TAG, " ***  showFrontAnimations  *** ");
    }


    @Override
    public void hideFrontAnimations(boolean isSwitch) {
        LogUtil.d(TAG, " **** hideFrontAnimations *****");
        // Skipped while the latter animation runs or when the overlay is not shown. Otherwise,
        // isSwitch true removes the overlay at once; false removes it in the small window, or
        // plays the latter animation in full screen.
        if (!mIsStartAnimation && mViewManager.isViewShown(this, IZestLottieView.class)) {
            final IZestLottieView view = getView();
            if (null == view) {
                return;
            }

            view.hideFrontLottie();

            if (isSwitch) {
                //先进行切换
                mIsStartAnimation = false;
                mViewManager.dismissView(TencentZestDialogComponent.this, IZestLottieView.class);
            } else {
                //如果当前处于小窗播放，直接remove
                if (!isFullScreen()) {
                    mViewManager.dismissView(TencentZestDialogComponent.this, IZestLottieView.class);
                } else {
                    //播放第二个动画
                    showLatterAnimations();
                }
            }
        }
    }


    @Override
    public void showLatterAnimations() {
        final IZestLottieView view = getView();
        if (null == view) {
            return;
        }
        mViewManager.showView(TencentZestDialogComponent.this, IZestLottieView.class, view);
        // Returns early when the latter animation is already running, so a second call neither
        // restarts it nor touches the flag; the overlay is still shown by the line above.
        if (view.isLatterAnimating()) {
            return;
        }
        mIsStartAnimation = true;
        LogUtil.d(TAG, "****  showLatterAnimations  **");
        // On end, the overlay is removed and the flag is cleared so hideFrontAnimations works
        // again. The video view's stream-change status is reset only when it can show stream
        // change tips.
        view.showLatterLottie(new ZestLottieView.LottieCallBack() {
            @Override
            public void onAnimationEnd() {
                LogUtil.d(TAG, "showLatterAnimations   onAnimationEnd  ");
                mViewManager.dismissView(TencentZestDialogComponent.this, IZestLottieView.class);
                PlayerVideoView videoView = getVideoView();
                mIsStartAnimation = false;
                if (null != videoView && videoView.canShowStreamChangeTips()) {
                    videoView.resetStreamChangeStatus();
                }
            }
        });
    }

    @Override
    public void onStreamSwitched(Stream stream, boolean vip, boolean dolby, boolean spatial, boolean appLive) {
        super.onStreamSwitched(stream, vip, dolby, spatial, appLive);

        if (stream == null) {
            return;
        }

        // Landing on "111" plays the fade-out latter animation, and any other definition removes
        // the overlay directly; a null stream leaves the overlay untouched.
        if (TextUtils.equals("111", stream.definition)) {
            this.hideFrontAnimations(false); //切换到淡出动画
        } else {
            this.hideFrontAnimations(true); //直接切换
        }
    }

    @Override
    public void onChangeToZest() {
        LogUtil.i(TAG, "***onChangeToZest ** ");
        BasePlayInfo info = getPlayerVideoInfo();
        if (null != info) {
            boolean isLogin = VodLoginUtils.isSinglePackageLoginStatus(info.getVendorId());
            boolean isVipUser = StatInfoGeneratorUtil.isVIP(info);
            LogUtil.d(TAG, "***onChangeToZest ** " + "isLogin :", isLogin + " isVIPUser :", isVipUser);

            //如果设备性能低于中端的机型，不弹出Zest弹窗
            if (!VodDeviceUtils.isHighPerformanceDevice()) {
                return;
            }

            if (null == mPlayerContainer) {
                return;
            }
            //已登录且是会员，并且待切换画质为极光时，显示动画
            if (isLogin && isVipUser && TextUtils.equals("111", mPlayerContainer.getReadyToResolution())) {
                LogUtil.d(TAG, "***onChangeToZest  showFrontAnimations **");
                showFrontAnimations();
            }
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        //单点详情页暂停时关闭弹窗
        if (isSingleDetail()) {
            dismissDialog();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        dismissDialog();
    }

    @Override
    public void onBuyedResourceChanged() {
        LogUtil.d(TAG, "***** onBuyedResourceChanged *****");
        // Only a purchased resource re-runs onChangeToZest, which can then show the front
        // animation after a successful payment.
        if (isBuyedResource()) {
            onChangeToZest();
        }
    }
}
