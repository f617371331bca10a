/*
 * Player callback base that, on every state change, shows the exception dialog with the error tip
 * for one error type and records whether it did; other callbacks come from the simple base.
 */
package com.ju.video.exception;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.dialog.IExceptionDialog;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.SimplePlayerCallback;
import com.ju.video.util.Tools;

public abstract class AbsPlayerCallback extends SimplePlayerCallback {

    private static final String TAG = "AbsPlayerCallback";

    /**
     * Cleared at the start of every state change, so it reflects only the latest callback.
     */
    private boolean mIsShowDialog = false;
    private IExceptionDialog mExceptionDialog;

    public AbsPlayerCallback() {
    }

    public AbsPlayerCallback(IExceptionDialog dialog) {
        this.mExceptionDialog = dialog;
    }

    public void setExceptionDialog(IExceptionDialog dialog) {
        this.mExceptionDialog = dialog;
    }

    public boolean isShowNoSpaceDialog() {
        return mIsShowDialog;
    }

    @Override
    public void onStateChanged(IPlayerController player, int state, ErrorInfo info) {
        mIsShowDialog = false;
        // only the -16 error type shows the no-space dialog
        if (info.type != -16)
            return;
        if (null == mExceptionDialog)
            return;

        LogUtil.w(TAG, "onStateChanged: ", player," ", Tools.getPlayerStateString(state)," ",info);
        mExceptionDialog.show(info.errorTip);
        // Set only after show() returns, so isShowNoSpaceDialog reports true until the next state
        // change clears it.
        mIsShowDialog = true;
    }
}
