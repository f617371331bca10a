/*
 * Builds a confirm dialog with a title, a subtitle and up to two buttons. The product code picks
 * the button row: "21" uses the circular buttons, and any other code or none uses the plain ones.
 * init inflates the layout, finds the views and installs the content once. The button setters then
 * fill in text, wire clicks and show or hide each button. With auto-dismiss on, setting the
 * negative button posts a delayed dismiss. A click runs the caller's listener, or only dismisses
 * when none was given.
 */
package com.ju.vod.common.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.uilib.button.CircularFocusButton;
import com.ju.uilib.button.FocusButton;
import com.ju.vod.imp.R;

public class CommonDialog extends AbstractVoiceDialog {
    protected View content;
    protected TextView title, subtitle;
    public FocusButton positiveBt;
    public FocusButton negativeBt;
    protected LinearLayout btnLayout;
    protected LinearLayout kidsBtnLayout;
    protected CircularFocusButton kidsPositiveBt;
    protected CircularFocusButton kidsNegativeBt;

    public OnClickListener listener;
    /**
     * Set to true by setNegativeButton with requestFocus true and never cleared; while it is true,
     * setPositiveButton does not take focus.
     */
    private boolean mNegativeBtnRequestFocus;

    /**
     * Delay in milliseconds before mAutoDismiss runs: 30000 means 30 s unless the three-argument
     * constructor passes another value.
     */
    private int mDefaultDismissTime = 30000;

    /**
     * Assigned after this(mContext) has already run init, which is fine because only the button
     * setters read it.
     */
    protected boolean mIsAutoDismiss = false;

    public CommonDialog(Context context, int theme) {
        super(context, theme);

        init(context);
    }

    private String mProductCode = null;
    /**
     * mProductCode must be set before init, since init chooses the visible button row from it.
     */
    public CommonDialog(Context context, String productCode){
        super(context, R.style.vod_imp_upg_mydialog);
        mProductCode = productCode;
        init(context);
    }

    public CommonDialog(Context context) {
        this(context, R.style.vod_imp_upg_mydialog);
    }

    public CommonDialog(Context mContext, boolean isAutoDismiss) {
        this(mContext);
        mIsAutoDismiss = isAutoDismiss;
    }

    /**
     * For example, CommonDialog(ctx, true, 10000) closes itself 10 s after setNegativeButton shows
     * its button, unless that button is clicked first.
     */
    public CommonDialog(Context mContext, boolean isAutoDismiss, int defaultDismissTime) {
        this(mContext);
        mIsAutoDismiss = isAutoDismiss;
        mDefaultDismissTime = defaultDismissTime;
    }

    protected void init(Context context) {
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated without a parent, so the root view's own layout parameters are not applied at
        // this point.
        content = LayoutInflater.from(context).inflate(this.getLayoutId(),
                null);
        btnLayout = (LinearLayout) content.findViewById(R.id.button_layout);
        kidsBtnLayout = (LinearLayout) content.findViewById(R.id.kids_button_layout);

        content.setBackgroundResource(R.drawable.style_page_bg_sub);
        // Exactly one of the two rows is visible, and the button setters act only on the buttons
        // of that row.
        btnLayout.setVisibility("21".equals(mProductCode) ? View.GONE : View.VISIBLE);
        kidsBtnLayout.setVisibility("21".equals(mProductCode) ? View.VISIBLE : View.GONE);

        title = (TextView) content.findViewById(R.id.title);
        subtitle = (TextView) content.findViewById(R.id.subtitle);

        positiveBt = (FocusButton) content.findViewById(R.id.btn_confirm);
        negativeBt = (FocusButton) content.findViewById(R.id.btn_cancel);

        kidsNegativeBt = (CircularFocusButton) content.findViewById(R.id.kids_btn_confirm);
        kidsPositiveBt = (CircularFocusButton) content.findViewById(R.id.kids_btn_cancel);

        // Calls the parent's version directly because this class overrides setContentView(View) so
        // that it only resizes the window.
        super.setContentView(content);
    }


    /**
     * A subclass layout must contain the same view ids, since init looks them all up; a missing
     * button_layout or kids_button_layout fails at setVisibility.
     */
    protected int getLayoutId() {
        return R.layout.vod_imp_dialog_my_clear_history;
    }

    /**
     * Does not install the given view. It only stretches the window to fill the screen, so the
     * content installed by init stays.
     */
    @Override
    public void setContentView(View view) {
        if (null != getWindow()) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Always throws, so the two-argument form cannot be used on this dialog.
        throw new Error("Dialog: User setContent (View view) instead!");
    }


    /**
     * The fallback every button uses when the caller passes a null listener: it only dismisses.
     */
    protected OnClickListener dismissClick = new OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    public void setNegativeButton(int negativeButtonText, final OnClickListener listener) {
        setNegativeButton(getContext().getString(negativeButtonText), listener);
    }

    /**
     * Focus is requested before the text and listener are set, and the flag also stops a later
     * setPositiveButton from moving focus to the positive button.
     */
    public void setNegativeButton(int negativeButtonText, final OnClickListener listener,boolean requestFocus) {
        if(requestFocus){
            mNegativeBtnRequestFocus = requestFocus;
            if("21".equals(mProductCode)){
                kidsNegativeBt.requestFocus();
            } else {
                negativeBt.requestFocus();
            }
        }
        setNegativeButton(getContext().getString(negativeButtonText), listener);
    }

    public void setNegativeButton(final String text, final OnClickListener listener) {
        // Null or empty text hides the negative button of the active row instead of showing it.
        if (!TextUtils.isEmpty(text)) {
            if("21".equals(mProductCode)){
                kidsNegativeBt.setText(text);
                kidsNegativeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pending auto-dismiss is removed before the listener runs, so a
                        // listener that keeps the dialog open is not overridden by the timer.
                        if (mIsAutoDismiss) {
                            kidsNegativeBt.removeCallbacks(mAutoDismiss);
                        }
                        if (null != listener) {
                            // Both buttons pass 0 as which, so a listener shared by the two
                            // buttons cannot tell them apart by that argument.
                            listener.onClick(CommonDialog.this, 0);
                        } else {
                            dismissClick.onClick(CommonDialog.this, 0);
                        }
                    }
                });
                kidsNegativeBt.setVisibility(View.VISIBLE);

                // The timer starts when the button is set, not when the dialog is shown, and each
                // call posts another one.
                if (mIsAutoDismiss) {
                    kidsNegativeBt.postDelayed(mAutoDismiss, mDefaultDismissTime);
                }
            } else {
                negativeBt.setText(text);
                negativeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIsAutoDismiss) {
                            negativeBt.removeCallbacks(mAutoDismiss);
                        }
                        if (null != listener) {
                            listener.onClick(CommonDialog.this, 0);
                        } else {
                            dismissClick.onClick(CommonDialog.this, 0);
                        }
                    }
                });
                negativeBt.setVisibility(View.VISIBLE);

                if (mIsAutoDismiss) {
                    negativeBt.postDelayed(mAutoDismiss, mDefaultDismissTime);
                }
            }
        } else {
            if("21".equals(mProductCode)){
                kidsNegativeBt.setVisibility(View.GONE);
            } else {
                negativeBt.setVisibility(View.GONE);
            }

        }
    }

    public void setPositiveButton(int positiveButtonText, final OnClickListener listener) {
        setPositiveButton(getContext().getString(positiveButtonText), listener);
    }

    /**
     * Dismisses the dialog when the delay ends; only setNegativeButton posts it.
     */
    private Runnable mAutoDismiss = new Runnable() {
        @Override
        public void run() {
            CommonDialog.this.dismiss();
        }
    };

    public void setPositiveButton(final String text, final OnClickListener listener) {
        // Follows the same show, hide and click rules as setNegativeButton, but it never posts the
        // auto-dismiss timer.
        if (!TextUtils.isEmpty(text)) {
            if("21".equals(mProductCode)){
                kidsPositiveBt.setText(text);
                kidsPositiveBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIsAutoDismiss) {
                            kidsPositiveBt.removeCallbacks(mAutoDismiss);
                        }
                        if (null != listener) {
                            listener.onClick(CommonDialog.this, 0);
                        } else {
                            dismissClick.onClick(CommonDialog.this, 0);
                        }
                    }
                });
                kidsPositiveBt.setVisibility(View.VISIBLE);

                // The positive button takes focus unless a negative button was set earlier with
                // requestFocus true.
                if (!mNegativeBtnRequestFocus) {
                    kidsPositiveBt.requestFocus();
                }
            } else {
                positiveBt.setText(text);
                positiveBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIsAutoDismiss) {
                            positiveBt.removeCallbacks(mAutoDismiss);
                        }
                        if (null != listener) {
                            listener.onClick(CommonDialog.this, 0);
                        } else {
                            dismissClick.onClick(CommonDialog.this, 0);
                        }
                    }
                });
                positiveBt.setVisibility(View.VISIBLE);

                if (!mNegativeBtnRequestFocus) {
                    positiveBt.requestFocus();
                }
            }
        } else {
            if("21".equals(mProductCode)){
                kidsPositiveBt.setVisibility(View.GONE);
            } else {
                positiveBt.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getResources().getString(titleId));
    }


    @Override
    public void setTitle(CharSequence msg) {
        if (null != msg && msg.length()>0) {
            title.setText(msg);
            title.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the layout, so the other views
            // do not shift.
            title.setVisibility(View.INVISIBLE);
        }
    }


    protected void setTitle(SpannableStringBuilder msg) {
        if (null != msg && msg.length() > 0) {
            title.setText(msg);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.INVISIBLE);
        }

    }

    public void setSubTitle(int msgId) {
        setSubTitle(getContext().getResources().getString(msgId));
    }

    /**
     * Same rule as setTitle: null or empty text hides the subtitle but keeps its space.
     */
    public void setSubTitle(CharSequence msg) {
        if (null != msg && msg.length() > 0) {
            subtitle.setText(msg);
            subtitle.setVisibility(View.VISIBLE);
        } else {
            subtitle.setVisibility(View.INVISIBLE);
        }
    }


}
