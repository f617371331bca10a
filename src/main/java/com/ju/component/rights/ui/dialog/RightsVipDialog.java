/*
 * Wraps JuCommonDialog in a VIP layout with a title and two buttons. Each button is shown only
 * when given non-empty text. Clicks go to plain View listeners, which receive the clicked button.
 */
package com.ju.component.rights.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ju.component.rights.packageui.R;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.view.dialog.JuCommonDialog;

public class RightsVipDialog extends JuCommonDialog {
    private static final String TAG = "RightsCommonDialog";
    private TextView mTitle;
    private JuButton mPositiveBt;
    private JuButton mNegativeBt;
    private boolean isDialogCancelable;

    public RightsVipDialog(Context context) {
        super(context);
        init(context);
    }

    public RightsVipDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public void setHoverCancel(boolean isDialogCancelable){
        this.isDialogCancelable = isDialogCancelable;
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.rights_new_dialog_vip, null);
        setCustomView(view);
        setTitle("");
        // The base dialog's title and subtitle are set to empty; the visible title is mTitle,
        // which is set through setCommonTitle.
        setSubTitle("");
        mTitle = view.findViewById(R.id.rights_new_vip_title);
        mPositiveBt = view.findViewById(R.id.vip_btn_confirm);
        mNegativeBt = view.findViewById(R.id.vip_btn_cancel);
        JuHoverHelper.bindHoverEventOnView(context, mPositiveBt);
        JuHoverHelper.bindHoverEventOnView(context, mNegativeBt);
    }

    public void setNegativeButton(String title, final View.OnClickListener listener) {
        // An empty or null title hides the button and keeps any earlier listener. The listener
        // gets the clicked view rather than the dialog, and a null listener makes the click do
        // nothing.
        if (!TextUtils.isEmpty(title)) {
            mNegativeBt.setText(title);
            mNegativeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            mNegativeBt.setVisibility(View.VISIBLE);
        } else {
            mNegativeBt.setVisibility(View.GONE);
        }
    }

    public void setCommonTitle(String text) {
        if (mTitle != null) {
            mTitle.setText(text);
        }
    }

    public void setPositiveButton(String title, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(title)) {
            mPositiveBt.setText(title);
            mPositiveBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            mPositiveBt.setVisibility(View.VISIBLE);
            // Only the positive button requests focus, so it ends up focused whichever setter is
            // called first.
            mPositiveBt.requestFocus();
        } else {
            mPositiveBt.setVisibility(View.GONE);

        }
    }
}
