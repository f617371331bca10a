/*
 * Offers the user a confirm dialog to either lower the playback resolution or turn off speed play.
 * onReduceClarity and onCloseSpeed record the kind of offer in mLowerType, close an open dialog of
 * the other kind, and call showDialog. showDialog builds a new dialog with texts matching that
 * kind. Confirm runs dealConfirm, which changes the resolution through the resolution service or
 * sends a speed menu click to the player container, and then dismisses. Cancel only dismisses.
 * Each show schedules an automatic dismissal 15 s later on the main handler, and the dismiss
 * listener cancels that timer. onInit caches the handler, onStart caches the player container and
 * registers the service, and onRelease undoes both.
 */
package com.ju.component.publicbusiness.detail.component.confirmdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.IDetailResolutionService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.seekbar.IDetailSeekBarService;
import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.component.publicbusiness.detail.service.ILowerClarityDialogService;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.Stream;
import com.ju.view.dialog.JuCommonDialog;

public class DetailLowerClarityDialogComponent extends DetailBaseComponent implements ILowerClarityDialogService {
    public static final String TAG = "DetailLowerClarityDialogComponent";
    /**
     * The two kinds held in mLowerType. They choose the dialog texts and the action run on
     * confirm.
     */
    private static final String LOWER_TYPE_CLARITY = "LOWER_TYPE_CLARITY";
    private static final String LOWER_TYPE_SPEED = "LOWER_TYPE_SPEED";
    /**
     * Passed to menuItemSpeedClick when speed play is turned off.
     */
    private static final int SPEED_1 = 100;
    /**
     * Delay in ms before an open dialog is dismissed automatically.
     */
    private static final long SHOW_DURATION = 15000L;
    private Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
        }
    };
    private Handler mainHandler;
    private JuCommonDialog mLowerClarityDialog;
    private String mLowerRes;
    private String mLowerType;
    private AIVideoFrameLayoutContainer mPlayerContainer;

    /**
     * Cancels the pending automatic dismissal however the dialog closes, so no timer is left
     * waiting after the dialog is gone.
     */
    private final DialogInterface.OnDismissListener mDialogMissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (mainHandler == null) {
                return;
            }
            mainHandler.removeCallbacks(mDismissRunnable);
        }
    };

    private void dealConfirm() {
        // mLowerType is set by onReduceClarity or onCloseSpeed before any dialog is shown. An
        // unknown value does nothing.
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

    @Override
    public void onInit(IComponentManager manager) {
        super.onInit(manager);
        if (mManager == null) {
            return;
        }
        // If the manager is missing, the handler stays null and every later timer call is skipped.
        mainHandler = mManager.getMainHandler();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mManager != null && mManager.getViewManager() != null) {
            mPlayerContainer = mManager.getViewManager().getPlayerView();
        }
        // Registered here and unregistered in onRelease.
        registerComponentService(ILowerClarityDialogService.class, this);
    }

    @Override
    public void onRelease() {
        // The timer is cancelled before the dialog is dismissed and its references are dropped.
        if (mainHandler != null) {
            mainHandler.removeCallbacks(mDismissRunnable);
        }
        dismissDialog();
        mPlayerContainer = null;
        mLowerClarityDialog = null;
        unregisterComponentService(ILowerClarityDialogService.class);
    }


    @Override
    public void onReduceClarity(Stream lowerStream) {
        super.onReduceClarity(lowerStream);
        if (lowerStream == null) {
            return;
        }
        // Kept for reduceClarity, which runs when the user confirms.
        mLowerRes = lowerStream.definition;
        // Changing the kind closes the open dialog first, because showDialog ignores calls while a
        // dialog is showing. For the same kind, the open dialog stays and only mLowerRes changes.
        if (!LOWER_TYPE_CLARITY.equals(mLowerType)) {
            dismissDialog();
        }
        mLowerType = LOWER_TYPE_CLARITY;
        showDialog();
    }

    @Override
    public void onCloseSpeed() {
        super.onCloseSpeed();
        if (!LOWER_TYPE_SPEED.equals(mLowerType)) {
            dismissDialog();
        }
        mLowerType = LOWER_TYPE_SPEED;
        showDialog();
    }

    @Override
    public void showDialog() {
        if (mLowerClarityDialog != null && mLowerClarityDialog.isShowing()) {
            //当弹窗显示，忽略本次命令
            return;
        }
        String confirmText;
        String title;
        String cancelText = ResourceUtils.getString(R.string.pub_imp_cancel);
        // An unknown kind gets empty title and confirm texts.
        switch (mLowerType) {
            case LOWER_TYPE_CLARITY:
                title = ResourceUtils.getString(R.string.pub_imp_net_reducing_clarity_new);
                confirmText = ResourceUtils.getString(R.string.pub_imp_reducing_clarity);
                break;
            case LOWER_TYPE_SPEED:
                title = ResourceUtils.getString(R.string.pub_imp_net_close_speed);
                confirmText = ResourceUtils.getString(R.string.pub_imp_close_speed);
                break;
            default:
                confirmText = "";
                title = "";
                break;
        }
        showDialog(title, confirmText, cancelText);
    }

    private void showDialog(String title, String confirmText, String cancelText) {
        // A new dialog is built on every call and replaces the previous reference.
        mLowerClarityDialog = new JuCommonDialog.Builder()
                .setTitle(title)
                .setPositiveButtonText(confirmText, (dialog, which) -> {
                    LogUtil.i(TAG, "mLowerClarityDialog, confirm btn");
                    dealConfirm();
                    dismissDialog(dialog);
                })
                .setNegativeButtonText(cancelText, (dialog, which) -> {
                    LogUtil.i(TAG, "mLowerClarityDialog, cancel btn");
                    dismissDialog(dialog);
                }).build(getContext());
        mLowerClarityDialog.setOnDismissListener(mDialogMissListener);
        // The dialog is shown only when the manager context is an Activity that is not finishing.
        // The timer below is scheduled either way.
        boolean showDialogResult = mManager.getContext() instanceof Activity && !((Activity) mManager.getContext()).isFinishing();
        if (showDialogResult) {
            mLowerClarityDialog.safeShow();
        }
        if (mainHandler != null) {
            LogUtil.d(TAG, "showDialog success hideView 15s later");
            // Removing and then posting restarts the countdown. For example, a dialog reshown at
            // 10 s is dismissed at 25 s rather than at 15 s.
            mainHandler.removeCallbacks(mDismissRunnable);
            mainHandler.postDelayed(mDismissRunnable, SHOW_DURATION);
        }
    }

    @Override
    public void dismissDialog() {
        if (mLowerClarityDialog != null && mLowerClarityDialog.isShowing()) {
            // Errors while dismissing are logged and not rethrown.
            try {
                LogUtil.i(TAG, "dismissDialog");
                if (mainHandler != null) {
                    mainHandler.removeCallbacks(mDismissRunnable);
                }
                mLowerClarityDialog.safeDismiss();
            } catch (Exception e) {
                LogUtil.e(TAG, "dismissDialog", e);
            }
        }

    }

    private void reduceClarity() {
        LogUtil.i(TAG, "showDialog reduce resolution to lower", mLowerRes);
        // The seek bar is hidden first, then the resolution changes to the stored definition. Each
        // step is skipped if its service is not registered.
        IDetailSeekBarService seekBarService = getComponentService(IDetailSeekBarService.class);
        if (seekBarService != null) {
            seekBarService.hideView();
        }
        IDetailResolutionService resolutionService = getComponentService(IDetailResolutionService.class);
        if (resolutionService != null) {
            resolutionService.changeResolution(mLowerRes);
        }
    }

    private void closeSpeedPlay() {
        LogUtil.i(TAG, "showDialog close speed play");
        if (mPlayerContainer != null) {
            mPlayerContainer.menuItemSpeedClick(SPEED_1);
        }
    }

    /**
     * Dismisses the dialog handed to the button callback rather than the one held in
     * mLowerClarityDialog.
     */
    private void dismissDialog(DialogInterface iDialog) {
        if (iDialog instanceof JuCommonDialog) {
            ((JuCommonDialog) iDialog).safeDismiss();
        }
    }
}
