/*
 * Shows a dialog that asks the user to read and confirm before logging in. Its body holds a button
 * that opens the agreement and privacy page through a router request. The confirm and cancel
 * buttons each call the caller's listener, either of which may be null, and then dismiss the
 * dialog. They use safeDismiss when the dialog is a JuCommonDialog. Focus starts on the confirm
 * button, and the dialog is shown with safeShow.
 */
package com.ju.component.account.ui.login.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.ju.component.account.ui.R;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.router.JuUriRequest;
import com.ju.view.dialog.JuCommonDialog;

public class JuDialogUtil {

    /**
     * Keeps no state; each call builds and shows a new dialog.
     */
    public static void showLoginConfirmDialog(Context ctx, DialogInterface.OnClickListener onPositiveListener, DialogInterface.OnClickListener onNegativeListener) {
        JuCommonDialog dialog = new JuCommonDialog.Builder().build(ctx);
        final Context context = ctx;
        dialog.setTitle("请阅读并确认");
        View contentView = LayoutInflater.from(context).inflate(R.layout.account_common_dialog_btn, null);
        JuButton juButton = contentView.findViewById(R.id.login_confirm_subtitle);
        juButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page through the router without dismissing this dialog.
                new JuUriRequest(context, "AccountUI", "/agreementPrivacy").start();
            }
        });
        dialog.setCustomView(contentView);

        JuCommonDialog.ButtonInfo leftButton = new JuCommonDialog.ButtonInfo();
        leftButton.setText("确认并继续");
        leftButton.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(onPositiveListener != null){
                    // The caller's listener runs before dismissal, so it still receives an open
                    // dialog.
                    onPositiveListener.onClick(dialog, which);
                }
                // Checked by type because the listener only receives a DialogInterface;
                // safeDismiss is used when the concrete dialog offers it.
                if(dialog instanceof JuCommonDialog){
                    ((JuCommonDialog)dialog).safeDismiss();
                }else {
                    dialog.dismiss();
                }

            }
        });
        dialog.setButton(leftButton, DialogInterface.BUTTON_POSITIVE);


        JuCommonDialog.ButtonInfo rightButton = new JuCommonDialog.ButtonInfo();
        rightButton.setText("取消");
        rightButton.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(onNegativeListener != null){
                    onNegativeListener.onClick(dialog, which);
                }
                if(dialog instanceof JuCommonDialog){
                    ((JuCommonDialog)dialog).safeDismiss();
                }else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setButton(rightButton, DialogInterface.BUTTON_NEGATIVE);
        // Fetched after both setButton calls, so the buttons just configured are returned for
        // hover binding and initial focus.
        JuButton leftJuButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        JuButton rightJuButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        JuHoverHelper.bindHoverEventOnView(context, juButton);
        JuHoverHelper.bindHoverEventOnView(context, leftJuButton);
        JuHoverHelper.bindHoverEventOnView(context, rightJuButton);

        if (leftJuButton != null) {
            // Initial focus goes to confirm, so pressing OK right away confirms and continues.
            leftJuButton.requestFocus();
        }
        dialog.safeShow();
    }
}
