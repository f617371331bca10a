/*
 * Drives the extra-frame resolution flow in the detail player: it decides whether to show a
 * paid-preview toast, a one-time intro dialog, or switching animations when the stream resolution
 * is the frame resolution. updateFrameBeautyStream copies the brand and preview time from the
 * stream list, and onStreamSwitched or handleFrameBeautyResolution set mResolution. Every later
 * check reads those three fields together. The intro dialog appears once per brand, tracked in
 * shared preferences. The toast helper's showing flag lets the OK key either open that dialog or
 * switch resolution directly.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.iqiyi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.IDetailResolutionService;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.resolution.qiyi.FrameBeautyDescDialog;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.video.play.model.Stream;

import java.util.List;

/**
 * @discription 超清、超高帧清晰度的相关显示处理
 */
public class DetailFrameBeautyComponent extends DetailBaseComponent implements IDetailFrameBeautyService {

    private static final String TAG = "FrameBeautyComponent";
    private static final String VOD_FRAME_BEAUTY = "VodFrameBeauty";
    private static final String VOD_FRAME_BEAUTY_MAX = "VodFrameBeautyMax";

    /**
     * Created lazily in onStart. Until then showPreviewToast returns false and handleEnterKey
     * treats the toast as not showing.
     */
    private DetailFrameBeautyToastHelper mFrameToastHelper;

    /**
     * The definition of the current or requested stream. isFrameBeauty, isFrameBeautyMax,
     * getPreviewTime, recordFirstChange and showAnim all read it, even when a method was given a
     * different resolution argument.
     */
    private String mResolution;
    private FrameBeautyDescDialog mDialog;
    /**
     * Taken from the component manager and used only to post or cancel mHideAnimeRunnable.
     */
    private Handler mHandler;

    /**
     * 是否已经被处理
     */
    private boolean mToastHasHandled = false;

    /**
     * 是否展示过超清填帧的切换动画
     */
    private boolean mSwitchingAnimeHasShow = false;

    /**
     * 1：超高帧清晰度视频品牌
     * 2：超清填帧清晰度视频品牌
     */
    private int mStreamBrand;
    /**
     * Filled per brand by updateFrameBeautyStream and never reset, so if a later stream list has
     * no frame stream, the older values stay. getPreviewTime reads only the one matching
     * mStreamBrand.
     */
    private int mFrameBeautyPreviewTime;
    private int mFrameBeautyMaxPreviewTime;

    /**
     * Builds the intro dialog at most once. Clicking it switches to mResolution, closes it, and
     * clears mToastHasHandled so the preview toast may appear again.
     */
    private void initDialog() {
        if (mDialog == null) {
            Context context = getContext();
            mDialog = new FrameBeautyDescDialog(context);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Posters are optional: without scene params the dialog keeps whatever default it has.
            StaticSceneResp.PageParams.IQiyiBean poster = getFrameBeautyPoster();
            if (poster != null) {
                mDialog.setDescPosterUrl(poster.frameZqyhMax, poster.frameZqyh);
            }
            mDialog.setClickListener(v -> {
                changeResolution(mResolution);
                hideResolutionDialog();
                mToastHasHandled = false;
            });
        }
    }

    /**
     * Returns null when either the platform service or the params for that scene are missing.
     */
    private StaticSceneResp.PageParams.IQiyiBean getFrameBeautyPoster() {
        IStaticSceneParamService staticSceneParamService = PublicBusinessApiImp.getPlatService(IStaticSceneParamService.class);
        StaticSceneResp.PageParams pageParams = null;
        if (staticSceneParamService != null) {
            pageParams = staticSceneParamService.getParamByScene("STATIC_CLARITY_DESC");
        }
        StaticSceneResp.PageParams.IQiyiBean iQiyiBean = null;
        if (pageParams != null) {
            iQiyiBean = pageParams.aiqiyi;
        }
        return iQiyiBean;
    }

    @Override
    public void onInit(IComponentManager manager) {
        super.onInit(manager);
        if (mHandler == null) {
            mHandler = mManager.getMainHandler();
        }
        registerComponentService(IDetailFrameBeautyService.class, this);
    }

    @Override
    public void onRelease() {
        // Cancels any pending hide run so it cannot touch views after release.
        if (mHandler != null) {
            mHandler.removeCallbacks(mHideAnimeRunnable);
        }
        if (mDialog != null) {
            mDialog.safeDismiss();
            // Cleared so a later onStart builds a fresh dialog through initDialog.
            mDialog = null;
        }
        unregisterComponentService(IDetailFrameBeautyService.class);
        super.onRelease();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mManager != null) {
            mHandler = mManager.getMainHandler();
        }
        if (mFrameToastHelper == null) {
            mFrameToastHelper = new DetailFrameBeautyToastHelper();
        }
        // Builds the dialog up front; showResolutionDialog also calls initDialog in case it was
        // released.
        initDialog();
    }

    /**
     * 当码流信息更新时，通过码流信息获取超清填帧、超高帧相关的参数
     * @param streams 所有的码流
     */
    @Override
    public void onStreamInfoUpdated(List<Stream> streams) {
        super.onStreamInfoUpdated(streams);
        updateFrameBeautyStream(streams);
    }

    @Override
    public void onStreamSwitched(Stream stream, boolean success, boolean onOpen, boolean isAutoSwitch, boolean isUserSwitch) {
        LogUtil.i(TAG, "onStreamSwitched");
        super.onStreamSwitched(stream, success, onOpen, isAutoSwitch, isUserSwitch);
        if (stream != null) {
            // A null stream leaves the previous definition in place.
            mResolution = stream.definition;
        }
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        LogUtil.i(TAG, "onFirstFrameStart");
        // Removing first means repeated first-frame events leave only one run pending, 1000 ms
        // after the latest.
        if (mHandler != null) {
            mHandler.removeCallbacks(mHideAnimeRunnable);
            mHandler.postDelayed(mHideAnimeRunnable, 1000);
        }
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        hideResolutionDialog();
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // OK-type keys may act on the preview toast. Any other key just dismisses the toast and
        // passes through.
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                return handleEnterKey(event);
            default:
                if (mFrameToastHelper != null) {
                    mFrameToastHelper.clearTips();
                }
                LogUtil.d(TAG, "onDispatchKeyEvent default");
                return super.onDispatchKeyEvent(event);
        }
    }

    private boolean handleEnterKey(KeyEvent event) {
        // Only the key-up event in normal playback is handled; key-down and every other state fall
        // through to the base handling.
        if (isPlayNormalStatus() && event.getAction() == KeyEvent.ACTION_UP) {
            boolean isPreviewToastShow = mFrameToastHelper != null && mFrameToastHelper.isShowing();
            if (isPreviewToastShow) {
                // Set before switching so needShowFrameBeautyToast stays false and the toast is
                // not raised again for this choice.
                mToastHasHandled = true;
                // On the first switch for this brand, the dialog is shown and its click handler
                // performs the switch. Otherwise the resolution service switches at once and the
                // handled flag is cleared.
                if (needShowFrameBeautyDialog(mResolution)) {
                    showResolutionDialog(mResolution);
                } else {
                    IDetailResolutionService componentService = getComponentService(IDetailResolutionService.class);
                    if (componentService != null) {
                        componentService.changeResolution(mResolution);
                        mToastHasHandled = false;
                    }
                }
                // The toast is cleared in both branches, and returning true consumes the key.
                mFrameToastHelper.clearTips();
                return true;
            }
        }
        return super.onDispatchKeyEvent(event);
    }

    @Override
    public boolean handleFrameBeautyResolution(String resolution) {
        mResolution = resolution;
        boolean showPreviewToast = showPreviewToast(resolution);
        if (showPreviewToast) {
            return true;
        }
        boolean showResolutionDialog = showResolutionDialog(resolution);
        if (showResolutionDialog) {
            return true;
        }
        return false;
    }

    @Override
    public boolean showResolutionDialog(String resolution) {
        if (!needShowFrameBeautyDialog(resolution)) {
            return false;
        }
        initDialog();
        if (mDialog != null) {
            // The dialog variant comes from mResolution and the stored brand, not from the
            // resolution argument.
            boolean frameBeautyMax = isFrameBeautyMax();
            mDialog.setResolution(frameBeautyMax);
            mDialog.safeShow();
            // Recorded right after showing, so isFirstChange turns false and this brand's dialog
            // is not shown again.
            recordFirstChange(resolution);
            return true;
        }
        return false;
    }

    @Override
    public boolean showPreviewToast(String resolution) {
        if (needShowFrameBeautyToast(resolution) && mFrameToastHelper != null) {
            int previewTime = getPreviewTime();
            mFrameToastHelper.setPreviewTime(previewTime);
            mFrameToastHelper.showToast();
            // Reset so the OK key on this new toast is handled afresh.
            mToastHasHandled = false;
            return true;
        }
        return false;
    }

    @Override
    public void hideResolutionDialog() {
        boolean isShowing = mDialog != null && mDialog.isShowing();
        if (isShowing) {
            mDialog.safeDismiss();
        }
    }

    @Override
    public void changeResolution(String resolution) {
        LogUtil.i(TAG, "changeBeautyResolution resolution:", resolution);
        IDetailResolutionService componentService = getComponentService(IDetailResolutionService.class);
        if (componentService != null) {
            componentService.changeResolution(resolution);
        }
    }

    @Override
    public boolean isFrameResolution() {
        return isFrameResolution(mResolution);
    }

    @Override
    public boolean isFrameResolution(String resolution) {
        return TextUtils.equals(resolution, "121");
    }

    @Override
    public boolean isFrameBeautyMax(String resolution) {
        // Checks the argument's resolution but the brand stored from the last stream update.
        return isFrameResolution(resolution) && mStreamBrand == 2;
    }

    /**
     * 是否需要展示填帧弹窗
     */
    private boolean needShowFrameBeautyDialog(String resolution) {
        boolean isShowing = mDialog != null && mDialog.isShowing();
        boolean isFrameRes = isFrameResolution(resolution);
        boolean isFirstChange = isFirstChange();
        LogUtil.d(TAG, "needShowFrameBeautyDialog isFrameRes:", isFrameRes,
                "isFirstChange:", isFirstChange);
        // For example, brand 2 with no stored flag and the dialog closed gives true. Once
        // VOD_FRAME_BEAUTY_MAX is 1, it gives false.
        return !isShowing && isFrameRes && isFirstChange;
    }

    /**
     * 是否需要展示试看弹窗
     */
    private boolean needShowFrameBeautyToast(String resolution) {
        boolean isBuy = isBuyedResource();
        boolean isFrameRes = isFrameResolution(resolution);
        boolean overPreviewTime = overPreviewTime();
        LogUtil.d(TAG, "needShowFrameBeautyToast isBuy:", isBuy,
                "isFrameRes:", isFrameRes,
                "overPreviewTime:", overPreviewTime);
        // The toast is needed only for a frame resolution that is not purchased, is past its
        // preview time, and has not already been acted on by the OK key.
        return !mToastHasHandled && isFrameRes && !isBuy && overPreviewTime;
    }

    /**
     * 当前是否是超高帧视频
     */
    private boolean isFrameBeauty() {
        // Brand 1 with a frame resolution.
        return isFrameResolution(mResolution) && mStreamBrand == 1;
    }

    /**
     * 当前是否是超清填帧视频
     */
    private boolean isFrameBeautyMax() {
        // Brand 2 with a frame resolution.
        return isFrameResolution(mResolution) && mStreamBrand == 2;
    }

    /**
     * 用于判断是否已经提示过
     */
    private void recordFirstChange(String resolution) {
        // Writes 1 under the key for the current brand. Any brand other than 1 or 2 writes
        // nothing.
        LogUtil.d(TAG, "recordFirstChange resolution:", resolution,
                "mStreamBrand:", mStreamBrand);
        boolean isFrameBeauty = isFrameBeauty();
        boolean isFrameBeautyMax = isFrameBeautyMax();
        if (isFrameBeauty) {
            SharedPreferencesUtils.applyInt(ResourceUtils.getContext(), VOD_FRAME_BEAUTY, 1);
        } else if (isFrameBeautyMax) {
            SharedPreferencesUtils.applyInt(ResourceUtils.getContext(), VOD_FRAME_BEAUTY_MAX, 1);
        }
    }

    /**
     * 是否没有提示过
     */
    private boolean isFirstChange() {
        // A missing key reads as 0, so this is true until recordFirstChange stores 1. For any
        // brand but 1 or 2 it returns false, so the dialog never shows for them.
        boolean isFrameBeauty = isFrameBeauty();
        if (isFrameBeauty) {
            // 记录高帧是不是已经提示过了
            int hasShow = SharedPreferencesUtils.getInt(ResourceUtils.getContext(),
                    VOD_FRAME_BEAUTY, 0);
            return hasShow != 1;
        }
        boolean isFrameBeautyMax = isFrameBeautyMax();
        if (isFrameBeautyMax) {
            // 记录超清是不是已经提示过了
            int hasShow = SharedPreferencesUtils.getInt(ResourceUtils.getContext(),
                    VOD_FRAME_BEAUTY_MAX, 0);
            return hasShow != 1;
        }
        return false;
    }

    private void updateFrameBeautyStream(List<Stream> streams) {
        if (streams != null && streams.size() != 0) {
            // Takes the brand and preview time from the first stream whose definition is the frame
            // resolution and stops there. A null entry ends the method at once, leaving the
            // earlier values.
            for (Stream stream : streams) {
                if (stream == null) {
                    return;
                }
                if (isFrameResolution(stream.definition)) {
                    mStreamBrand = stream.streamBrand;
                    if (mStreamBrand == 1) {
                        mFrameBeautyPreviewTime = stream.videoPreviewTime;
                    } else if (mStreamBrand == 2){
                        mFrameBeautyMaxPreviewTime = stream.videoPreviewTime;
                    }
                    break;
                }
            }
            LogUtil.d(TAG, "updateFrameBeautyStream mFrameBeautyPreviewTime:", mFrameBeautyPreviewTime,
                    "mFrameBeautyMaxPreviewTime:", mFrameBeautyMaxPreviewTime);
            return;
        }
    }

    private boolean overPreviewTime() {
        BasePlayInfo playInfo = getPlayerVideoInfo();
        int position = playInfo != null ? playInfo.getPosition() : 0;
        int previewTime = getPreviewTime();
        LogUtil.d(TAG, "overPreviewTime position:", position,
                "previewTime:", previewTime);
        // For example, position 130000 with previewTime 120000 gives true. A preview time of 0
        // always gives false, whatever the position.
        return previewTime > 0 && position > previewTime;
    }

    @Override
    public int getPreviewTime() {
        LogUtil.d(TAG, "getPreviewTime mResolution:", mResolution,
                "mStreamBrand:", mStreamBrand);
        // Returns 0 when mResolution is not the frame resolution or the brand is neither 1 nor 2.
        if (isFrameBeauty()) {
            return mFrameBeautyPreviewTime;
        } else if (isFrameBeautyMax()) {
            return mFrameBeautyMaxPreviewTime;
        }
        return 0;
    }

    @Override
    public boolean isPreviewFrameBeauty() {
        boolean isBuyedResource = isBuyedResource();
        BasePlayInfo playInfo = getPlayerVideoInfo();
        // Uses the player's reported resolution for the frame check. The preview time still comes
        // from mResolution and the stored brand.
        boolean isFrameVideo = playInfo != null && isFrameResolution(playInfo.getResolution());
        boolean hasPreviewTime = getPreviewTime() > 0;
        return !isBuyedResource && isFrameVideo && hasPreviewTime;
    }

    private IDetailFrameBeautyView getView() {
        if (mViewManager != null) {
            // Sets the view's variant from the current brand on each call. Returns null when no
            // view manager is attached.
            IDetailFrameBeautyView view = mViewManager.getView(this, IDetailFrameBeautyView.class);
            LogUtil.i(TAG, "getView mResolution:", mResolution);
            view.setResolution(isFrameBeautyMax());
            return view;
        }
        return null;
    }

    private boolean isViewShow() {
        return mViewManager != null && mViewManager.isViewShown(this, IDetailFrameBeautyView.class);
    }

    /**
     * @param show true切换中播放动画，false切换成功播放动画
     */
    @Override
    public void showAnim(boolean show) {
        // Needs full screen and a frame mResolution. The switching animation marks
        // mSwitchingAnimeHasShow. The switched animation runs only after a switching one, and when
        // it ends it resets and dismisses the view.
        if (!isFullScreenStatus()) {
            LogUtil.d(TAG, "showAnim failed, not fullScreen");
            return;
        }
        if (!isFrameResolution(mResolution)) {
            LogUtil.d(TAG, "showAnim failed, not frameResolution");
            return;
        }
        IDetailFrameBeautyView frameBeautyView = getView();
        if (frameBeautyView == null) {
            LogUtil.d(TAG, "showAnim failed, null frameBeautyView");
            return;
        }
        if (show) {
            boolean showSuccess = mViewManager.showView(this, IDetailFrameBeautyView.class, frameBeautyView);
            LogUtil.d(TAG, "showAnim showSuccess:", showSuccess);
            if (showSuccess) {
                frameBeautyView.showSwitchingAnime();
                mSwitchingAnimeHasShow = true;
            }
        } else {
            if (!mSwitchingAnimeHasShow) {
                LogUtil.d(TAG, "showAnim showSwitchedAnime failed, SwitchingAnime not show");
                return;
            }
            mViewManager.showView(this, IDetailFrameBeautyView.class, frameBeautyView);
            boolean showSuccess = mViewManager.showView(this, IDetailFrameBeautyView.class, frameBeautyView);
            LogUtil.d(TAG, "showAnim showSuccess:", showSuccess);

            if (showSuccess) {
                frameBeautyView.showSwitchedAnime(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        frameBeautyView.resetAnime();
                        if (mViewManager != null) {
                            mViewManager.dismissView(DetailFrameBeautyComponent.this, IDetailFrameBeautyView.class);
                        }
                    }
                });
            }
            // Cleared whether or not the view showed, so each switched animation needs a new
            // switching one first.
            mSwitchingAnimeHasShow = false;
        }
    }

    /**
     * Runs 1000 ms after the first frame. On a frame resolution with the inherited
     * isHighPerformance flag set, it stops the switching animation but keeps the view for the
     * switched one. Otherwise it hides and dismisses the view.
     */
    private final Runnable mHideAnimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFrameResolution(mResolution) && isHighPerformance) {
                hideAnim(false);
                showAnim(false);
            } else {
                hideAnim(true);
            }
        }
    };

    private void hideAnim(boolean dismiss) {
        // Does nothing unless the view manager reports the view shown.
        boolean isViewShow = isViewShow();
        LogUtil.d(TAG, "hideAnim isViewShow:", isViewShow);
        if (!isViewShow) {
            return;
        }
        IDetailFrameBeautyView frameBeautyView = getView();
        if (frameBeautyView != null) {
            frameBeautyView.hideSwitchingAnime();
            if (dismiss) {
                mViewManager.dismissView(this, IDetailFrameBeautyView.class);
            }
        }
    }
}
