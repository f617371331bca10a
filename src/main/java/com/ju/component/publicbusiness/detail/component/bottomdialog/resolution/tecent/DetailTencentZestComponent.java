/*
 * Drives an intro dialog and Lottie animations tied to resolution "111". showDialog pauses
 * playback and shows a dialog. Clicking it dismisses the dialog, resumes playback and requests
 * "111", going through payment when the stream is VIP and not bought, or needs a login the user
 * lacks. In full screen the front animation can be shown. On a stream switch, a switch to "111"
 * replaces it with the latter animation, while any other definition dismisses it.
 * mIsStartAnimation is true while the latter animation runs, which blocks hideFrontAnimations
 * until the end callback clears the flag.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.tecent;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.IDetailResolutionService;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.utils.DetailLoginUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.tencentzest.TencentZestLottieView;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.video.play.model.Stream;

public class DetailTencentZestComponent extends DetailBaseComponent implements IDetailTencentResolutionService {
    public static final String TAG = "TencentZestDialogComponent";

    private DetailTencentZestIntroduceDialog mDialog;

    /**
     * Set when the latter animation starts and cleared in its end callback; hideFrontAnimations
     * does nothing while it is true.
     */
    private boolean mIsStartAnimation = false;

    @Override
    public void onInit(IComponentManager manager) {
        super.onInit(manager);
        registerComponentService(IDetailTencentResolutionService.class, this);
    }

    @Override
    public void onRelease() {
        // Dismiss runs before the field is nulled, so a showing dialog is closed rather than left
        // on screen.
        dismissDialog();
        mDialog = null;
        unregisterComponentService(IDetailTencentResolutionService.class);
        super.onRelease();
    }

    @Override
    public void showDialog() {
        Context mContext = getContext();
        if (null == mContext) {
            return;
        }
        LogUtil.i(TAG, "showDialog");
        // Created once and reused on later calls; the click listener calls back into this
        // component.
        if (null == mDialog) {
            mDialog = new DetailTencentZestIntroduceDialog(getVideoView(), mContext, view -> {
                dismissDialog();
                // 恢复播放
                playVideo(false);
                changeResolution("111");
            });
        }
        mDialog.safeShow();
        // Pause comes after the show, and it pauses only when the player is currently PLAYING.
        playVideo(true);
    }

    private void changeResolution(String definition) {
        BasePlayInfo playInfo = getPlayerVideoInfo();
        if (playInfo == null) {
            return;
        }
        IDetailResolutionService service = getComponentService(IDetailResolutionService.class);
        if (service == null) {
            return;
        }
        boolean isResolutionVip = playInfo.isStreamVip(definition);
        boolean isNeedLogin = playInfo.isStreamNeedLogin(definition);
        boolean isLogin = DetailLoginUtils.isHiLoginStatus();
        boolean hasBuy = isBuyedResource();
        // Example: a VIP stream that is not bought gives true, as does a login-only stream while
        // logged out; a bought VIP stream with no login requirement gives false and switches
        // directly.
        boolean needPay = (isResolutionVip && !hasBuy) || (isNeedLogin && !isLogin);
        if (needPay) {
            service.startPayForResolution(definition);
            // The chosen definition is recorded only on the payment path.
            PlayerExtensionUtils.recordSelectClarity(definition);
        } else {
            service.changeResolution(definition);
        }
    }

    /**
     * shouldPause true pauses only a PLAYING video, and false resumes only a PAUSE one; every
     * other status is left alone.
     */
    private void playVideo(boolean shouldPause) {
        AIPlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        StatusManager.Status videoStatus = videoView.getStatus();
        if (videoStatus == StatusManager.Status.PLAYING && shouldPause) {
            videoView.pause();
        } else if (videoStatus == StatusManager.Status.PAUSE && !shouldPause) {
            videoView.play();
        }
    }

    /**
     * Unlike the logo component, the view is looked up on every call rather than cached.
     */
    private IDetailZestLottieView getView() {
        return (mViewManager != null) ? mViewManager.getView(this, IDetailZestLottieView.class) : null;
    }

    @Override
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.safeDismiss();
        }
    }

    @Override
    public void showFrontAnimations() {
        // The front animation is shown only in full screen.
        if (!isFullScreenStatus()) {
            return;
        }
        IDetailZestLottieView view = getView();
        if (view == null) {
            return;
        }

        mViewManager.showView(this, IDetailZestLottieView.class, view);
        view.showFrontLottie();
        LogUtil.d(TAG, "showFrontAnimations");
    }

    @Override
    public void hideFrontAnimations(boolean dismissView) {
        LogUtil.d(TAG, "hideFrontAnimations isRemove ", dismissView, " mIsStartAnimation = ", mIsStartAnimation);

        // Nothing happens while the latter animation runs or when the animation view is not shown.
        if (!mIsStartAnimation && mViewManager.isViewShown(this, IDetailZestLottieView.class)) {
            IDetailZestLottieView view = getView();
            if (view == null) {
                return;
            }
            view.hideFrontLottie();
            if (dismissView) {
                mIsStartAnimation = false;
                mViewManager.dismissView(this, IDetailZestLottieView.class);
            } else {
                // Outside full screen the latter animation is skipped and the view is dismissed
                // instead.
                if (!isFullScreenStatus()) {
                    mViewManager.dismissView(this, IDetailZestLottieView.class);
                    return;
                }
                showLatterAnimations();
            }
        }
    }

    @Override
    public void showLatterAnimations() {
        IDetailZestLottieView view = getView();
        if (view == null) {
            return;
        }
        // The view is shown before the running check, so a repeated call keeps it visible without
        // restarting the animation.
        mViewManager.showView(this, IDetailZestLottieView.class, view);
        if (view.isLatterAnimating()) {
            return;
        }
        mIsStartAnimation = true;
        LogUtil.d(TAG, "showLatterAnimations");
        view.showLatterLottie(new TencentZestLottieView.LottieCallBack() {
            @Override
            public void onAnimationEnd() {
                LogUtil.d(TAG, "showLatterAnimations onAnimationEnd");
                // On end the view is dismissed and the flag is cleared, which lets
                // hideFrontAnimations act again.
                mViewManager.dismissView(DetailTencentZestComponent.this, IDetailZestLottieView.class);
                AIPlayerVideoView videoView = getVideoView();
                mIsStartAnimation = false;
                if (videoView != null && videoView.canShowStreamChangeTips()) {
                    videoView.resetStreamChangeStatus();
                }
            }
        });
    }

    @Override
    public void onStreamSwitched(Stream curStream, boolean isSuccess, boolean fromUser, boolean isChange, boolean needRestore) {
        super.onStreamSwitched(curStream, isSuccess, fromUser, isChange, needRestore);

        if (curStream == null) {
            return;
        }
        // Only a switch to "111" keeps the view for the latter animation; any other definition
        // dismisses it.
        boolean dismissView = !TextUtils.equals(curStream.definition, "111");
        hideFrontAnimations(dismissView);
    }
}
