/*
 * Base dialog with a themed layout holding a confirm and a cancel FocusButton, each shown only
 * when given text. The constructor runs init, which inflates the layout named by getLayoutId, so
 * subclasses override both to swap the layout and look up extra views. Buttons send clicks to the
 * caller's listener or, when none is given, to a dismiss-only listener. The positive button takes
 * focus unless the negative one asked for it first.
 */
package com.ju.component.member.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ju.component.member.ui.juui.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.uilib.button.FocusButton;

public class CommonStyleDialog extends AbstractVoiceDialog {

    protected View content;
    protected FocusButton negativeBt;
    protected FocusButton positiveBt;

    public DialogInterface.OnClickListener listener;

    /**
     * Set once the negative button asks for focus and never cleared, so a later setPositiveButton
     * call does not move focus to the confirm button.
     */
    private boolean mNegativeBtnRequestFocus;

    //默认带一个关闭对话框的监听
    protected DialogInterface.OnClickListener dismissClick = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    private Runnable mAutoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public CommonStyleDialog(Context context) {
        this(context, R.style.upg_mydialog);
    }

    public CommonStyleDialog(Context context, int themeResId) {
        super(context, themeResId);
        // init runs here, after this class's field initializers, so dismissClick already exists.
        // In subclasses it runs before their own field initializers.
        init(context);
    }

    protected void init(Context context) {
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the layout root's layout params are not applied. The
        // layout must contain btn_confirm and btn_cancel as FocusButtons.
        content = LayoutInflater.from(context).inflate(getLayoutId(), null);
        content.setBackgroundResource(R.drawable.member_shape_r12_dialog_bg);

        positiveBt = (FocusButton) content.findViewById(R.id.btn_confirm);
        negativeBt = (FocusButton) content.findViewById(R.id.btn_cancel);

        JuHoverHelper.bindHoverEventOnView(getContext(),positiveBt);
        JuHoverHelper.bindHoverEventOnView(getContext(),negativeBt);

        // Calls the parent implementation because this class's own setContentView(View) override
        // does not attach any view.
        super.setContentView(content);
    }

    protected int getLayoutId() {
        return R.layout.member_dialog_clear_history;
    }

    @Override
    public void setContentView(View view) {
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new Error("Dialog: User setContent (View view) instead!");
    }

    public void setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        this.setNegativeButton(getContext().getString(resId), listener);
    }

    public void setNegativeButton(int resId, DialogInterface.OnClickListener listener,boolean requestFocus) {
        if (requestFocus) {
            // Focus is requested before text and visibility are applied, and with an empty text
            // the button is then hidden.
            mNegativeBtnRequestFocus = requestFocus;
            negativeBt.requestFocus();
        }
        this.setNegativeButton(getContext().getString(resId), listener);
    }

    public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {

        if (!TextUtils.isEmpty(text)) {

            negativeBt.setText(text);
            // Both buttons report which as 0, so a shared listener cannot tell them apart by that
            // argument.
            negativeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(CommonStyleDialog.this, 0);
                    } else {
                        dismissClick.onClick(CommonStyleDialog.this, 0);
                    }
                }
            });
            negativeBt.setVisibility(View.VISIBLE);

        } else {

            negativeBt.setVisibility(View.GONE);
        }
    }

    public void setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        this.setPositiveButton(getContext().getString(resId), listener);
    }

    public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {

        if (!TextUtils.isEmpty(text)) {

            positiveBt.setText(text);
            positiveBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        listener.onClick(CommonStyleDialog.this, 0);
                    } else {
                        dismissClick.onClick(CommonStyleDialog.this, 0);
                    }
                }
            });
            positiveBt.setVisibility(View.VISIBLE);

            if (!mNegativeBtnRequestFocus) {
                positiveBt.requestFocus();
            }

        } else {

            positiveBt.setVisibility(View.GONE);
        }
    }
}
