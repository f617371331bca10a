/*
 * Builds a voice dialog from one inflated layout that holds a title, a subtitle and two focus
 * buttons; callers then fill each part. Giving a button text shows it and routes its click to the
 * caller's listener, or to plain dismissal when the listener is null. Empty text hides the button.
 * With mIsAutoDismiss set before setNegativeButton, a 30 second auto-dismiss is posted, and a
 * click on either button cancels it. Subclasses may swap the layout through getLayoutId if it
 * keeps the same view ids.
 */
package com.ju.component.account.ui.login.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.uilib.button.FocusButton;

/**
 * 自定义对话框样式
 *
 */
public class CommonDialog extends AbstractVoiceDialog {
    protected View content;
    protected TextView title;
    protected TextView subtitle;
    public FocusButton positiveBt;
    public FocusButton negativeBt;
    protected LinearLayout btnLayout;
    /**
     * Auto-dismiss delay in milliseconds: 30000 ms is 30 seconds.
     */
    private int mDefaultDismissTime = 30000;
    /**
     * Must be true when setNegativeButton runs for the timer to be posted. It is read again at
     * click time to decide whether to remove the callback.
     */
    protected boolean mIsAutoDismiss;
    /**
     * Fallback for both buttons when the caller passes no listener; it only dismisses.
     */
    protected DialogInterface.OnClickListener dismissClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
    /**
     * Posted with a delay by setNegativeButton and removed by either button's click handler before
     * that handler acts.
     */
    private Runnable mAutoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public CommonDialog(Context context) {
        this(context, R.style.account_upg_mydialog);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Called from the constructor, before any subclass field initializers run, so an overriding
     * getLayoutId must not rely on subclass fields.
     */
    protected void init(Context context) {
        setCancelable(true);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = LayoutInflater.from(context).inflate(getLayoutId(), null);
        btnLayout = (LinearLayout) content.findViewById(R.id.button_layout);
        content.setBackgroundDrawable(AccountTools.getBgDrawable(context));

        title = (TextView) content.findViewById(R.id.title);
        subtitle = (TextView) content.findViewById(R.id.subtitle);
        positiveBt = (FocusButton) content.findViewById(R.id.btn_confirm);
        negativeBt = (FocusButton) content.findViewById(R.id.btn_cancel);
        JuHoverHelper.bindHoverEventOnView(context, positiveBt);
        JuHoverHelper.bindHoverEventOnView(context, negativeBt);
        // Calls the base version directly, because this class overrides setContentView(View) so
        // that it only resizes the window.
        super.setContentView(content);
    }

    protected int getLayoutId() {
        return R.layout.account_common_dialog;
    }

    /**
     * Throws an Error, not an Exception, so a catch block for Exception will not absorb it.
     */
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new Error("Dialog: User setContent (View view) instead!");
    }

    @Override
    public void setContentView(View view) {
        if(null != getWindow()) {
            this.getWindow().setLayout(-1, -1);
        }
    }

    public void setNegativeButton(int resId, final DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getString(resId), listener);
    }

    public void setNegativeButton(String str, final DialogInterface.OnClickListener listener) {

        // Null or empty text hides the button and leaves any earlier click listener attached.
        if (!TextUtils.isEmpty(str)) {
            negativeBt.setText(str);
            negativeBt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Removes the pending timer first, so the dialog is not dismissed later behind
                    // the caller's back.
                    if (mIsAutoDismiss) {
                        negativeBt.removeCallbacks(mAutoDismiss);
                    }
                    if (listener != null) {
                        listener.onClick(CommonDialog.this, 0);
                    } else {
                        dismissClick.onClick(CommonDialog.this, 0);
                    }
                }
            });
            negativeBt.setVisibility(View.VISIBLE);
            // The timer is posted only here, so it never starts when the negative button has no
            // text or the flag is unset.
            if (mIsAutoDismiss) {
                negativeBt.postDelayed(mAutoDismiss, mDefaultDismissTime);
            }
        } else {
            negativeBt.setVisibility(View.GONE);
        }
    }

    public void setPositiveButton(int resId, final DialogInterface.OnClickListener listener) {
        setPositiveButton(getContext().getString(resId), listener);
    }

    public void setPositiveButton(String str, final DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(str)) {
            positiveBt.setText(str);
            positiveBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsAutoDismiss) {
                        positiveBt.removeCallbacks(mAutoDismiss);

                    }
                    if (listener != null) {
                        listener.onClick(CommonDialog.this, 0);
                    } else {
                        dismissClick.onClick(CommonDialog.this, 0);
                    }

                }
            });
            positiveBt.setVisibility(View.VISIBLE);
            // Takes focus so the positive button is the default target whenever it is shown.
            positiveBt.requestFocus();
        } else {
            positiveBt.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getResources().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence titleStr) {
        if (null != titleStr && titleStr.length() > 0) {
            title.setText(titleStr);
            title.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the layout, so the other views
            // do not shift.
            title.setVisibility(View.INVISIBLE);
        }
    }

    public void setSubTitle(CharSequence titleStr) {
        if (null != titleStr && titleStr.length() > 0) {
            subtitle.setText(titleStr);
            subtitle.setVisibility(View.VISIBLE);
        } else {
            // As with the title, INVISIBLE keeps the subtitle's space reserved.
            subtitle.setVisibility(View.INVISIBLE);
        }
    }

    public void setNegativeButtonText(int strResId) {
        if(negativeBt != null) {
            negativeBt.setText(getContext().getString(strResId));
        }
    }

    public void setTitleMaxWidth(int maxWidth) {
        if (title != null) {
            title.setMaxWidth(maxWidth);
        }
    }

    public void setBackgroundDrawable(Drawable bgDrawable) {
        if (content != null) {
            content.setBackgroundDrawable(bgDrawable);
        }
    }
}
