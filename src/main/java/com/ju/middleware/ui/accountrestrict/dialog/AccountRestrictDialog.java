/*
 * Shows a play-failure dialog with a custom layout and tells the caller when the user is done with
 * it. Both the confirm button and the dismiss listener lead to the callback, and a shared flag
 * keeps it to a single call.
 */
package com.ju.middleware.ui.accountrestrict.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.view.dialog.JuCommonDialog;

public class AccountRestrictDialog {

    private static final String TAG = "AccountRestrictDialog";

    public static JuCommonDialog showPlayFailedDialog(Context context, OnDialogCallback callback) {
        LogUtil.i(TAG, "showPlayFailedDialog() x");

        // Inflates with the context from MdUiResourceManager, not the caller's, and with no parent
        // view.
        View customView = View.inflate(MdUiResourceManager.getContext(context), R.layout.account_restrict_dialog, null);

        // A one-element array lets both anonymous listeners share and set the same flag.
        final boolean[] finished = new boolean[1];
        JuCommonDialog dialog = new JuCommonDialog
                .Builder()
                .setTitle("抱歉，播放失败")
                .setCustomView(customView)
                .setPositiveButtonText("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing first fires the dismiss listener, which normally sets the
                        // flag before this check runs.
                        dialog.dismiss();
                        if (callback != null && !finished[0]) {
                            finished[0] = true;
                            callback.onFinishUi();
                        }
                    }
                })
                .build(context);

        // 弹窗关闭时通知调用方
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null && !finished[0]) {
                    finished[0] = true;
                    callback.onFinishUi();
                }
            }
        });
        // The shown dialog is returned; closing it from outside still passes through the dismiss
        // listener.
        dialog.safeShow();

        return dialog;
    }

    /**
     * Notified once, from either the confirm button or dialog dismissal.
     */
    public interface OnDialogCallback{
        void onFinishUi();
    }

}
