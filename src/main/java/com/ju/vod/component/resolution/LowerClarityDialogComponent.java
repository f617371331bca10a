/*
 * Shows a confirm dialog offering to lower resolution or turn off speed playback when the player
 * signals either case, and carries out the choice. onReduceClarity and onCloseSpeed store the kind
 * in mLowerType, close any dialog of the other kind, and call showDialog, which builds the dialog
 * for that kind and starts a 15-second dismiss timer on the main handler. Confirming goes through
 * dealConfirm to a resolution change or a speed change, and any dismissal cancels the pending
 * timer. onCreateView must run first to get the handler and register the service, and onDestroy
 * undoes both.
 */
package com.ju.vod.component.resolution;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.Stream;
import com.ju.view.dialog.JuCommonDialog;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.seekbar.ISeekBarService;
import com.ju.vod.imp.R;
import com.ju.vod.service.ILowerClarityDialogService;
import com.ju.vod.utils.ResourceUtils;

/**
 * @Depiction 分辨率切换 低画质降维处理
 */
public class LowerClarityDialogComponent extends VideoDetailBaseComponent implements ILowerClarityDialogService {

    public static final String TAG = "LowerClarityDialogComponent";

    /**
     * Values of mLowerType; they pick the dialog text in showDialog and the action in dealConfirm.
     */
    private static final String LOWER_TYPE_CLARITY = "LOWER_TYPE_CLARITY";
    private static final String LOWER_TYPE_SPEED = "LOWER_TYPE_SPEED";

    private static final int SPEED_1 = 100;
    /**
     * 15 seconds in milliseconds, after which mDismissRunnable closes the dialog.
     */
    private static final long SHOW_DURATION = 15 * 1000;

    /**
     * Definition of the lower stream used by reduceClarity; mLowerType stays null until one of the
     * two callbacks runs.
     */
    private String mLowerRes;
    private String mLowerType;

    private JuCommonDialog mLowerClarityDialog;

    private Handler mMainHandler;

    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        if (mManager != null) {
            // Without a manager the handler stays null and the dismiss timer is never scheduled.
            mMainHandler = mManager.getMainHandler();
        }
        registerComponentService(ILowerClarityDialogService.class, this);
    }

    @Override
    public void onDestroy() {
        if (mMainHandler != null) {
            // Removing the pending dismiss keeps the timer from running after the component is
            // destroyed.
            mMainHandler.removeCallbacks(mDismissRunnable);
        }
        dismissDialog();
        unregisterComponentService(ILowerClarityDialogService.class);
        super.onDestroy();
    }

    @Override
    public void onReduceClarity(Stream lowerStream) {
        super.onReduceClarity(lowerStream);
        if (lowerStream != null) {
            mLowerRes = lowerStream.definition;
            // A dialog of the other kind is closed first, because showDialog returns early while
            // one is showing; a dialog of the same kind stays open, but it already uses the new
            // mLowerRes when confirmed.
            if (!LOWER_TYPE_CLARITY.equals(mLowerType)) {
                dismissDialog();
            }
            mLowerType = LOWER_TYPE_CLARITY;

            showDialog();
        }
    }

    @Override
    public void onCloseSpeed() {
        super.onCloseSpeed();
        // Same switch-over rule as onReduceClarity, with no stream to store.
        if (!LOWER_TYPE_SPEED.equals(mLowerType)) {
            dismissDialog();
        }
        mLowerType = LOWER_TYPE_SPEED;
        showDialog();
    }

    @Override
    public void showDialog() {
        Context context = getContext();
        if (context == null) {
            LogUtil.i(TAG, "showDialog mContext is null");
            return;
        }
        //正在显示
        if (mLowerClarityDialog != null && mLowerClarityDialog.isShowing()) {
            // Returning here also leaves the running timer untouched, so a repeat call does not
            // extend the 15 seconds.
            return;
        }
        //取消按钮
        String cancel = ResourceUtils.getString(R.string.vod_imp_cancel);
        // Any other mLowerType leaves the title and button text empty.
        String title = "";
        String confirmBtn = "";
        switch (mLowerType) {
            case LOWER_TYPE_SPEED:
                title = ResourceUtils.getString(R.string.vod_imp_net_close_speed);
                confirmBtn = ResourceUtils.getString(R.string.vod_imp_close_speed);
                break;
            case LOWER_TYPE_CLARITY:
                title = ResourceUtils.getString(R.string.vod_imp_net_reducing_clarity);
                confirmBtn = ResourceUtils.getString(R.string.vod_imp_reducing_clarity);
                break;
            default:
                break;
        }
        mLowerClarityDialog = new JuCommonDialog.Builder()
                .setTitle(title)
                .setPositiveButtonText(confirmBtn, (dialog, which) -> {
                    LogUtil.i(TAG, "mLowerClarityDialog, confirm btn");

                    // The action runs before the dialog closes, and closing then fires
                    // mDialogMissListener, which cancels the timer.
                    dealConfirm();

                    dismissDialog(dialog);
                })
                .setNegativeButtonText(cancel, (dialog, which) -> {
                    LogUtil.i(TAG, "mLowerClarityDialog, cancel btn");

                    dismissDialog(dialog);
                })
                .build(context);
        mLowerClarityDialog.setOnDismissListener(mDialogMissListener);
        // The dialog is shown only for an Activity context that is not finishing; any other
        // context builds it but never shows it.
        boolean canShow = false;
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                canShow = true;
            }
        }
        if (canShow) {
            mLowerClarityDialog.safeShow();
        }
        // The timer is restarted even when the dialog was not shown, and removing it first keeps
        // only one dismiss pending.
        if (mMainHandler != null) {
            LogUtil.d(TAG, "showDialog success hideView 15s later");
            mMainHandler.removeCallbacks(mDismissRunnable);
            mMainHandler.postDelayed(mDismissRunnable, SHOW_DURATION);
        }
    }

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

    private void dismissDialog(DialogInterface dialog) {
        if (dialog instanceof JuCommonDialog) {
            ((JuCommonDialog) dialog).safeDismiss();
        }
    }

    @Override
    public void dismissDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        if (mLowerClarityDialog != null && mLowerClarityDialog.isShowing()) {
            LogUtil.i(TAG, "dismissDialog");
            mLowerClarityDialog.safeDismiss();
        }
    }

    /**
     * 消失定时器
     */
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
        }
    };


    private final DialogInterface.OnDismissListener mDialogMissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (mMainHandler != null) {
                mMainHandler.removeCallbacks(mDismissRunnable);
            }
        }
    };

    /**
     * 降低清晰度
     */
    private void reduceClarity() {
        LogUtil.i(TAG, "showDialog reduce resolution to lower", mLowerRes);
        // The seek bar is hidden before the resolution changes; each service call is skipped when
        // that service is not registered.
        ISeekBarService seekBarService = getComponentService(ISeekBarService.class);
        if (seekBarService != null) {
            seekBarService.hideView();
        }
        IPlayerResolutionService playerResolutionService = getComponentService(IPlayerResolutionService.class);
        if (playerResolutionService != null) {
            playerResolutionService.changeResolution(mLowerRes);
        }
    }

    /**
     * 关闭倍速播放
     */
    private void closeSpeedPlay() {
        LogUtil.i(TAG, "showDialog close speed play");
        if (mPlayerContainer != null) {
            // Passes SPEED_1, which is 100, to the container's speed menu handler.
            mPlayerContainer.menuItemSpeedClick(SPEED_1);
        }
    }
}
