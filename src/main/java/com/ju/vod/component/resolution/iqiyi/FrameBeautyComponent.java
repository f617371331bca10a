/*
 * Drives the prompts and animations for the stream whose definition equals "121": a paid-preview
 * toast, a one-time dialog, and an animation that plays only in full screen. Stream list updates
 * record that stream's brand and preview time. Stream switches store the selected definition in
 * mResolution, which most checks read. A confirm key while the toast shows either opens the dialog
 * or asks IPlayerResolutionService to switch, and the dialog's click also switches. After the
 * first frame a delayed runnable ends the switching animation, and a per-brand flag in shared
 * preferences keeps the dialog from showing again once it has been shown.
 */
package com.ju.vod.component.resolution.iqiyi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.video.play.model.Stream;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.resolution.IPlayerResolutionService;
import com.ju.vod.main.detail.focus.ui.detail.view.FrameBeautyDialog;
import com.ju.vod.utils.VodDeviceUtils;
import com.ju.vod.view.IViewManager;

import java.util.List;

public class FrameBeautyComponent extends VideoDetailBaseComponent implements IFrameBeautyService {

    private static final String TAG = "FrameBeautyComponent";

    /**
     * Shared-preferences key for streams of brand 1; the stored value 1 means the dialog has
     * already been shown.
     */
    private static final String VOD_FRAME_BEAUTY = "VodFrameBeauty";

    /**
     * Shared-preferences key for streams of brand 2; it works like VOD_FRAME_BEAUTY.
     */
    private static final String VOD_FRAME_BEAUTY_MAX = "VodFrameBeautyMax";

    private Context mContext;

    private IViewManager mViewManager;

    private FrameBeautyDialog mDialog;

    private FrameBeautyToastHelper mFrameToastHelper;

    private Handler mHandler;


    /**
     * Definition of the current or requested stream. It is set by onStreamSwitched and
     * handleFrameBeautyResolution, and every "121" check that takes no parameter reads it.
     */
    private String mResolution;

    /**
     * Brand of the first "121" stream in the last stream list. Value 1 selects
     * mFrameBeautyPreviewTime and VOD_FRAME_BEAUTY, value 2 selects the Max pair, and any other
     * value matches neither.
     */
    private int mStreamBrand;

    /**
     * Preview limit for brand 1, compared with the player position in overPreviewTime; 0 means no
     * limit, so the toast never triggers.
     */
    private int mFrameBeautyPreviewTime;

    private int mFrameBeautyMaxPreviewTime;

    /**
     * While true, needShowFrameBeautyToast returns false. It is cleared when the dialog is clicked
     * or dismissed, when the switch is requested directly, or when a new toast is shown.
     */
    private boolean mToastHasHandled = false;

    /**
     * Set by showAnim(true). showAnim(false) plays the finished animation only while this is set,
     * and leaving full screen clears it.
     */
    private boolean mSwitchingAnimeHasShow = false;

    /**
     * Dialog confirm: switches to the stored definition, closes the dialog and allows the toast to
     * be handled again.
     */
    private final View.OnClickListener mClickListener = view -> {
        changeResolution(mResolution);
        hideResolutionDialog();
        mToastHasHandled = false;
    };

    /**
     * Dismissing the dialog without confirming also lets the toast be handled again.
     */
    private final DialogInterface.OnDismissListener mOnDismissListener = dialogInterface -> {
        mToastHasHandled = false;
    };

    /**
     * Runs one second after the first frame. On a high-performance device playing "121", it stops
     * the switching animation but keeps the view, so showAnim(false) can play the finished
     * animation, which dismisses the view when it ends. Otherwise it stops the animation and
     * dismisses the view.
     */
    private Runnable mHideAnimeRunable = new Runnable() {
        @Override
        public void run() {
            boolean isFrameRes = isFrameResolution(mResolution);
            boolean isHighDevice = VodDeviceUtils.isHighPerformanceDevice();
            if (isFrameRes && isHighDevice) {
                hideAnim(false);
                showAnim(false);
            } else {
                hideAnim(true);
            }
        }
    };

    /**
     * Builds the dialog only once and wires its listeners; it is called again before each show in
     * case it has not been built yet.
     */
    private void initDialog() {
        if (mDialog == null) {
            mDialog = new FrameBeautyDialog(mContext);
            mDialog.setClickListener(mClickListener);
            mDialog.setOnDismissListener(mOnDismissListener);
        }
    }

    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        // Lets other components reach this one through
        // getComponentService(IFrameBeautyService.class); onDestroy unregisters it.
        registerComponentService(IFrameBeautyService.class, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The handler, context and view manager come from the manager only here, so before onStart
        // the null-guarded paths do nothing.
        if (mManager != null) {
            mHandler = mManager.getMainHandler();
            mContext = mManager.getContext();
            mViewManager = mManager.getViewManager();
        }
        if (mFrameToastHelper == null) {
            mFrameToastHelper = new FrameBeautyToastHelper();
        }
        initDialog();
    }

    @Override
    public void onStreamInfoUpdated(List<Stream> streamList) {
        super.onStreamInfoUpdated(streamList);
        updateFrameBeautyStream(streamList);
    }

    @Override
    public void onStreamSwitched(Stream selectedStream, boolean changeDefinition,
                                 boolean isSwitchSubTitle, boolean isSupportSegmentPlay, boolean isCommandSwitch) {
        LogUtil.i(TAG, "onStreamSwitched");
        super.onStreamSwitched(selectedStream, changeDefinition, isSwitchSubTitle, isSupportSegmentPlay, isCommandSwitch);
        // A null stream keeps the previous definition.
        if (selectedStream != null) {
            mResolution = selectedStream.definition;
        }
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        LogUtil.i(TAG, "onFirstFrameStart");
        // Removing first leaves a single pending run, one second after the latest first frame.
        if (mHandler != null) {
            mHandler.removeCallbacks(mHideAnimeRunable);
            mHandler.postDelayed(mHideAnimeRunable, 1000);
        }
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus) {
        super.onSwitchScreenStatus(screenStatus);
        // Any non-full-screen state cancels the pending hide and dismisses the view. It also
        // clears the switching flag, so a later showAnim(false) plays nothing.
        if (screenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
            if (mHandler != null) {
                mHandler.removeCallbacks(mHideAnimeRunable);
            }
            hideAnim(true);
            mSwitchingAnimeHasShow = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideResolutionDialog();
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including
        // mHideAnimeRunable.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Listeners are detached before the dismiss, so dismissing here does not call back into
        // this component.
        if (mDialog != null) {
            mDialog.resetDrawable();
            mDialog.setClickListener(null);
            mDialog.setOnDismissListener(null);
            if (mDialog.isShowing()) {
                mDialog.safeDismiss();
            }
            mDialog = null;
        }
        mContext = null;
        unregisterComponentService(IFrameBeautyService.class);
        super.onDestroy();
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Confirm keys act only on key-up, and are consumed only when the toast click is handled.
        // Any other key clears the toast tips, and unconsumed events go to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (!handleFrameBeautyToastClick()) {
                        break;
                    }
                    return true;
                }
                break;
            default:
                if (mFrameToastHelper != null) {
                    mFrameToastHelper.clearTips();
                }
                LogUtil.d(TAG, "onDispatchKeyEvent default");
                break;
        }
        return super.onDispatchKeyEvent(event);
    }

    @Override
    public boolean handleFrameBeautyToastClick() {
        if (!isPlayNormalStatus()) {
            return false;
        }
        boolean isToastShow = mFrameToastHelper != null && mFrameToastHelper.isShowing();
        if (!isToastShow) {
            return false;
        }
        // Set before branching so the toast stays suppressed while the dialog is open.
        mToastHasHandled = true;
        if (needShowFrameBeautyDialog(mResolution)) {
            showResolutionDialog(mResolution);
        } else {
            IPlayerResolutionService service = getComponentService(IPlayerResolutionService.class);
            if (service != null) {
                service.changeResolution(mResolution);
                mToastHasHandled = false;
            }
        }
        mFrameToastHelper.clearTips();
        return true;
    }

    @Override
    public boolean handleFrameBeautyResolution(String resolution) {
        mResolution = resolution;
        if (showPreviewToast(resolution)) {
            return true;
        }
        if (showResolutionDialog(resolution)) {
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
            // Picks the assets by whether the current stream is brand 2, using mResolution and
            // mStreamBrand.
            mDialog.setResolution(isFrameBeautyMax());
            mDialog.safeShow();
            recordFirstChange(resolution);
            return true;
        }
        return false;
    }

    @Override
    public boolean showPreviewToast(String resolution) {
        if (needShowFrameBeautyToast(resolution)) {
            if (mFrameToastHelper != null) {
                int previewTime = getPreviewTime();
                mFrameToastHelper.setPreviewTime(previewTime);
                mFrameToastHelper.showToast();
                mToastHasHandled = false;
                return true;
            }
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
        IPlayerResolutionService service = getComponentService(IPlayerResolutionService.class);
        if (service != null) {
            service.changeResolution(resolution);
        }
    }

    @Override
    public boolean isFrameResolution() {
        return isFrameResolution(mResolution);
    }

    @Override
    public boolean isFrameResolution(String resolution) {
        // TextUtils.equals accepts null, so a null definition gives false.
        return TextUtils.equals(resolution, "121");
    }

    @Override
    public boolean isFrameBeautyMax(String resolution) {
        // Checks the passed definition but the stored brand of the last stream list.
        return isFrameResolution(resolution) && (mStreamBrand == 2);
    }

    /**
     * True only if no dialog is showing, the definition is "121", and the current brand's
     * first-change flag is unset.
     */
    private boolean needShowFrameBeautyDialog(String resolution) {
        boolean isShowing = mDialog != null && mDialog.isShowing();
        boolean isFrameRes = isFrameResolution(resolution);
        boolean isFirstChange = isFirstChange();
        LogUtil.d(TAG, "needShowFrameBeautyDialog isFrameRes:", isFrameRes, "isFirstChange:", isFirstChange);
        return !isShowing && isFrameRes && isFirstChange;
    }

    /**
     * For example, with preview time 300 on an unbought "121" stream with no handled click,
     * position 301 gives true. Position 300 gives false, because the comparison is strict.
     */
    private boolean needShowFrameBeautyToast(String resolution) {
        boolean isBuy = isBuyedResource();
        boolean isFrameRes = isFrameResolution(resolution);
        boolean isOverPreviewTime = overPreviewTime();
        LogUtil.d(TAG, "needShowFrameBeautyToast isBuy:", isBuy, "isFrameRes:", isFrameRes,
                "overPreviewTime:", isOverPreviewTime);
        return !mToastHasHandled && isFrameRes && !isBuy && isOverPreviewTime;
    }

    private boolean isFrameBeauty() {
        return isFrameResolution(mResolution) && mStreamBrand == 1;
    }

    private boolean isFrameBeautyMax() {
        return isFrameResolution(mResolution) && mStreamBrand == 2;
    }

    /**
     * Writes 1 under the current brand's key; for a brand other than 1 or 2 nothing is written.
     */
    private void recordFirstChange(String resolution) {
        LogUtil.d(TAG, "recordFirstChange resolution:", resolution, "mStreamBrand:", mStreamBrand);
        boolean isFrameBeauty = isFrameBeauty();
        boolean isFrameBeautyMax = isFrameBeautyMax();
        if (isFrameBeauty) {
            SharedPreferencesUtils.applyInt(JuApplication.sContext, VOD_FRAME_BEAUTY, 1);
        } else if (isFrameBeautyMax) {
            SharedPreferencesUtils.applyInt(JuApplication.sContext, VOD_FRAME_BEAUTY_MAX, 1);
        }
    }

    /**
     * A key never written reads the default 0, which counts as a first change. For a brand other
     * than 1 or 2 this returns false, so the dialog never shows.
     */
    private boolean isFirstChange() {
        boolean isFirstChange = false;
        boolean isFrameBeauty = isFrameBeauty();
        boolean isFrameBeautyMax = isFrameBeautyMax();
        if (isFrameBeauty) {
            int hadSet = SharedPreferencesUtils.getInt(JuApplication.sContext, VOD_FRAME_BEAUTY, 0);
            isFirstChange = hadSet != 1;
        } else if (isFrameBeautyMax) {
            int hadSet = SharedPreferencesUtils.getInt(JuApplication.sContext, VOD_FRAME_BEAUTY_MAX, 0);
            isFirstChange = hadSet != 1;
        }
        return isFirstChange;
    }

    /**
     * Takes brand and preview time from the first "121" stream and stops. If none matches, the
     * earlier values are kept. Only the matched brand's time is updated, so the other brand's time
     * may come from an earlier list.
     */
    private void updateFrameBeautyStream(List<Stream> streamList) {
        if (streamList == null || streamList.size() == 0) {
            return;
        }
        for (Stream stream : streamList) {
            if (stream == null) {
                return;
            }
            if (!isFrameResolution(stream.definition)) {
                continue;
            }
            mStreamBrand = stream.streamBrand;
            if (mStreamBrand == 1) {
                mFrameBeautyPreviewTime = stream.videoPreviewTime;
            } else if (mStreamBrand == 2) {
                mFrameBeautyMaxPreviewTime = stream.videoPreviewTime;
            }
            break;
        }
        LogUtil.d(TAG, "updateFrameBeautyStream mFrameBeautyPreviewTime:", mFrameBeautyPreviewTime,
                "mFrameBeautyMaxPreviewTime:", mFrameBeautyMaxPreviewTime);
    }

    private boolean overPreviewTime() {
        BasePlayInfo info = getPlayerVideoInfo();
        // Missing player info counts as position 0, which never exceeds a positive preview time.
        int position = info != null ? info.getPosition() : 0;
        int previewTime = getPreviewTime();
        boolean over = false;
        LogUtil.d(TAG, "overPreviewTime position:", position, "previewTime:", previewTime);
        if (previewTime > 0 && position > previewTime) {
            over = true;
        }
        return over;
    }

    @Override
    public int getPreviewTime() {
        LogUtil.d(TAG, "getPreviewTime mResolution:", mResolution, "mStreamBrand:", mStreamBrand);
        if (isFrameBeauty()) {
            return mFrameBeautyPreviewTime;
        } else if (isFrameBeautyMax()) {
            return mFrameBeautyMaxPreviewTime;
        }
        return 0;
    }

    @Override
    public boolean isPreviewFrameBeauty() {
        boolean isBuy = isBuyedResource();
        BasePlayInfo info = getPlayerVideoInfo();
        boolean isFrameRes = false;
        if (info != null) {
            String resolution = info.getResolution();
            isFrameRes = isFrameResolution(resolution);
        }
        int previewTime = getPreviewTime();
        boolean havePreviewTime = previewTime > 0;
        return !isBuy && isFrameRes && havePreviewTime;
    }

    /**
     * Sets the view's assets for the current brand on every fetch; returns null until onStart has
     * set the view manager.
     */
    private IFrameBeautyView getView() {
        if (mViewManager != null) {
            IFrameBeautyView view = mViewManager.getView(this, IFrameBeautyView.class);
            LogUtil.i(TAG, "getView mResolution:", mResolution);
            view.setResolution(isFrameBeautyMax());
            return view;
        }
        return null;
    }

    private boolean isViewShow() {
        if (mViewManager != null) {
            return mViewManager.isViewShown(this, IFrameBeautyView.class);
        }
        return false;
    }

    @Override
    public void showAnim(boolean switching) {
        boolean isFullScreen = isFullScreen();
        if (!isFullScreen) {
            LogUtil.d(TAG, "showAnim failed, not fullScreen");
            return;
        }
        boolean isFrameRes = isFrameResolution(mResolution);
        if (!isFrameRes) {
            LogUtil.d(TAG, "showAnim failed, not frameResolution");
            return;
        }
        IFrameBeautyView frameBeautyView = getView();
        if (frameBeautyView == null) {
            LogUtil.d(TAG, "showAnim failed, null frameBeautyView");
            return;
        }
        if (switching) {
            mViewManager.showView(this, IFrameBeautyView.class, frameBeautyView);
            frameBeautyView.showSwitchingAnime();
            mSwitchingAnimeHasShow = true;
        } else {
            if (!mSwitchingAnimeHasShow) {
                LogUtil.d(TAG, "showAnim showSwitchedAnime failed, SwitchingAnime not show");
                return;
            }
            mViewManager.showView(this, IFrameBeautyView.class, frameBeautyView);
            // When the finished animation ends, the listener resets both animations and removes
            // the view.
            frameBeautyView.showSwitchedAnime(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    frameBeautyView.resetAnime();
                    if (mViewManager != null) {
                        mViewManager.dismissView(FrameBeautyComponent.this, IFrameBeautyView.class);
                    }
                }
            });
            mSwitchingAnimeHasShow = false;
        }
    }

    /**
     * Acts only while the view is shown. With dismiss false the view stays attached for the
     * finished animation that follows.
     */
    private void hideAnim(boolean dismiss) {
        boolean isViewShow = isViewShow();
        LogUtil.d(TAG, "hideAnim isViewShow:", isViewShow);
        if (!isViewShow) {
            return;
        }
        IFrameBeautyView beautyView = getView();
        if (beautyView != null) {
            beautyView.hideSwitchingAnime();
            if (dismiss) {
                mViewManager.dismissView(this, IFrameBeautyView.class);
            }
        }
    }
}
