/*
 * Builds a voice-capable dialog from one inflated layout that holds two button rows. init() shows
 * either the kids row of circular buttons or the regular row, chosen once from the product code
 * passed to the constructor. Callers then fill the dialog through setTitle, setSubTitle and the
 * button setters. Each button setter hides its button on empty text; otherwise it sets the label
 * and a click handler that runs the caller's listener or else dismisses the dialog. With
 * auto-dismiss on, setting the negative button starts a timer that dismisses the dialog unless
 * that button is clicked first, and the flag set by setNegativeButton(..., true) keeps a later
 * setPositiveButton from taking focus.
 */
package com.ju.homepage.mid.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.imp.R;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.uilib.button.CircularFocusButton;
import com.ju.uilib.button.FocusButton;

public class CommonDialog extends AbstractVoiceDialog {

    /**
     * Default auto-dismiss delay in milliseconds: 30 * 1000 = 30000 ms, or 30 seconds. It is used
     * unless the three-argument constructor supplies another value.
     */
    private static final int sDefaultDismissTime = 30 * 1000;

    protected LinearLayout btnLayout;
    protected LinearLayout kidsBtnLayout;
    public FocusButton positiveBt, negativeBt;
    protected CircularFocusButton kidsPositiveBt, kidsNegativeBt;
    protected TextView title, subtitle;

    /**
     * Root view inflated in init() from getLayoutId(); every child view is looked up in it, and it
     * becomes the dialog's content.
     */
    protected View content;
    /**
     * Read only when a button is set or clicked, so the constructors can assign it after init()
     * has already run.
     */
    protected boolean mIsAutoDismiss;
    /**
     * Set only by setNegativeButton(resId, listener, true) and never cleared here; while it is
     * true, setPositiveButton leaves focus where it is.
     */
    private boolean mNegativeBtnRequestFocus;
    private int mDefaultDismissTime = sDefaultDismissTime;
    /**
     * Stays null unless the String constructor is used, and null selects the regular layout in
     * init().
     */
    private String mProductCode = null;

    public DialogInterface.OnClickListener listener;

    /**
     * Fallback for any button whose caller passed a null listener: it just dismisses the dialog.
     */
    protected DialogInterface.OnClickListener dismissClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * Posted with postDelayed on the negative button when auto-dismiss is on, and dismisses the
     * dialog when the delay runs out.
     */
    private Runnable mAutoDismiss = new Runnable() {
        @Override
        public void run() {
            CommonDialog.this.dismiss();
        }
    };

    public CommonDialog(Context context) {
        this(context, R.style.upg_mydialog);
    }

    /**
     * The flag is set after this(context) has already run init(); that order works because init()
     * never reads it.
     */
    public CommonDialog(Context context, boolean isAutoDismiss){
        this(context);
        this.mIsAutoDismiss = isAutoDismiss;
    }

    /**
     * dismissTime is a delay in milliseconds, passed straight to postDelayed in place of the 30000
     * ms default.
     */
    public CommonDialog(Context context, boolean isAutoDismiss, int dismissTime){
        this(context);
        this.mIsAutoDismiss = isAutoDismiss;
        this.mDefaultDismissTime = dismissTime;
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * mProductCode must be assigned before init(context), because init() picks the kids or regular
     * layout from it.
     */
    public CommonDialog(Context context, String productCode) {
        super(context, R.style.upg_mydialog);
        mProductCode = productCode;
        init(context);
    }

    // The content view is set once in init(); here the window is only stretched to full size.
    @Override
    public void setContentView(View view) {
        if (getWindow() != null) {
            getWindow().setLayout(-1, -1);
        }
    }

    /**
     * Rejects the LayoutParams variant with an Error, so the content can only come from init().
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new Error("Dialog: User setContent (View view) instead!");
    }

    /**
     * Runs from every constructor chain, so a subclass override of getLayoutId() executes before
     * that subclass's own field initializers. The no-title feature is requested before
     * super.setContentView(content), since Android requires window features to be requested before
     * content is added. The layout must contain button_layout and kids_button_layout, because both
     * are dereferenced without a null check.
     */
    protected void init(Context context) {
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater mInflater = LayoutInflater
                .from(context);
        int layoutId = getLayoutId();
        content = mInflater.inflate(layoutId, null);
        btnLayout = (LinearLayout) content.findViewById(R.id.button_layout);
        kidsBtnLayout = (LinearLayout) content.findViewById(R.id.kids_button_layout);
        // Product code "21" uses the kids layout and buttons
        if ("21".equals(mProductCode)) {
            content.setBackgroundResource(R.drawable.homepage_imp_kids_dialog_bg_color);
            btnLayout.setVisibility(View.GONE);
            kidsBtnLayout.setVisibility(View.VISIBLE);
        } else {
            // The platform drawable service may be absent or may return no drawable; either case
            // falls back to the bundled background resource.
            IDrawableService imageService = HomePageApiImp.getPlatService(IDrawableService.class);
            Drawable dialogDrawable = null;
            if (imageService != null) {
                dialogDrawable = imageService.getBg(IDrawableService.BgEnum.SUB_PAGE);
            }
            if (dialogDrawable != null) {
                content.setBackground(dialogDrawable);
            } else {
                content.setBackgroundResource(R.drawable.homepage_imp_launcher_green_hole_bg_color);
            }
            btnLayout.setVisibility(View.VISIBLE);
            kidsBtnLayout.setVisibility(View.GONE);
        }
        title = (TextView) content.findViewById(R.id.title);
        subtitle = (TextView) content.findViewById(R.id.subtitle);
        positiveBt = (FocusButton) content.findViewById(R.id.btn_confirm);
        negativeBt = (FocusButton) content.findViewById(R.id.btn_cancel);
        kidsNegativeBt = (CircularFocusButton) content.findViewById(R.id.kids_btn_confirm);
        kidsPositiveBt = (CircularFocusButton) content.findViewById(R.id.kids_btn_cancel);
        super.setContentView(content);
    }

    /**
     * Hook for subclasses to supply another layout; the replacement must keep the view ids that
     * init() looks up.
     */
    protected int getLayoutId(){
        return R.layout.homepage_imp_my_dialog_clear_history;
    }

    public void setNegativeButton(int resId,
            DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getString(resId), listener);
    }

    /**
     * When requestFocus is true, focus moves to the negative button of the active row, and the
     * flag stops setPositiveButton from moving it away. Passing false leaves an earlier true flag
     * in place.
     */
    public void setNegativeButton(int resId, DialogInterface.OnClickListener listener, boolean requestFocus){
        if(requestFocus == true){
            mNegativeBtnRequestFocus = requestFocus;
            if("21".equals(mProductCode)){
                kidsNegativeBt.requestFocus();
            }else {
                negativeBt.requestFocus();
            }
        }
        setNegativeButton(getContext().getString(resId), listener);
    }

    /**
     * Null or empty text hides the button with GONE rather than showing it blank. Each call
     * replaces the click listener and, with auto-dismiss on, posts the timer again. A click
     * removes the timer before running the listener with which = 0 or, when the listener is null,
     * dismissing the dialog.
     */
    public void setNegativeButton(String text,
            final DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            if ("21".equals(mProductCode)) {
                kidsNegativeBt.setText(text);
                kidsNegativeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mIsAutoDismiss) {
                            kidsNegativeBt.removeCallbacks(mAutoDismiss);
                        }
                        if (listener != null) {
                            listener.onClick(CommonDialog.this, 0);
                        } else {
                            dismissClick.onClick(CommonDialog.this, 0);
                        }
                    }
                });

                kidsNegativeBt.setVisibility(View.VISIBLE);

                // Example: with the default delay, the dialog dismisses itself 30000 ms after this
                // call unless the button is clicked first.
                if (mIsAutoDismiss) {
                    kidsNegativeBt.postDelayed(mAutoDismiss, mDefaultDismissTime);
                }
            } else {
                negativeBt.setText(text);
                negativeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

                if (mIsAutoDismiss) {
                    negativeBt.postDelayed(mAutoDismiss, mDefaultDismissTime);
                }
            }
        } else {
            if ("21".equals(mProductCode)) {
                kidsNegativeBt.setVisibility(View.GONE);
            } else {
                negativeBt.setVisibility(View.GONE);
            }
        }
    }

    public void setPositiveButton(int resId,
            DialogInterface.OnClickListener listener) {
        setPositiveButton(getContext().getString(resId), listener);
    }

    /**
     * Follows the same pattern as setNegativeButton but starts no timer. The button takes focus
     * unless setNegativeButton(..., true) has set the flag.
     */
    public void setPositiveButton(String text,
            final DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            if ("21".equals(mProductCode)) {
                kidsPositiveBt.setText(text);
                kidsPositiveBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mIsAutoDismiss) {
                            kidsPositiveBt.removeCallbacks(mAutoDismiss);
                        }
                        if (listener != null) {
                            listener.onClick(CommonDialog.this, 0);
                        } else {
                            dismissClick.onClick(CommonDialog.this, 0);
                        }
                    }
                });

                kidsPositiveBt.setVisibility(View.VISIBLE);
                if(!mNegativeBtnRequestFocus){
                    kidsPositiveBt.requestFocus();
                }
            } else {
                positiveBt.setText(text);
                positiveBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

                if(!mNegativeBtnRequestFocus){
                    positiveBt.requestFocus();
                }
            }
        } else {
            if ("21".equals(mProductCode)) {
                kidsPositiveBt.setVisibility(View.GONE);
            } else {
                positiveBt.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Protected overload for styled text. A null or empty title turns INVISIBLE, so it keeps its
     * layout space, unlike the GONE used for buttons.
     */
    protected void setTitle(SpannableStringBuilder title) {
        if (title != null && title.length() > 0) {
            this.title.setText(title);
            this.title.setVisibility(View.VISIBLE);
        } else {
            this.title.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setTitle(CharSequence paramCharSequence) {
        if (paramCharSequence != null && paramCharSequence.length() > 0) {
            this.title.setText(paramCharSequence);
            this.title.setVisibility(View.VISIBLE);
        } else {
            this.title.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resolves the string and uses the CharSequence overload, so an empty resource string makes
     * the subtitle INVISIBLE.
     */
    public void setSubTitle(int resId){
        setSubTitle(getContext().getResources().getString(resId));
    }

    public void setSubTitle(CharSequence paramCharSequence) {
        if (paramCharSequence != null && paramCharSequence.length() > 0) {
            this.subtitle.setText(paramCharSequence);
            this.subtitle.setVisibility(View.VISIBLE);
        } else {
            this.subtitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The resource string is a String, so this call resolves to the CharSequence overload, not the
     * SpannableStringBuilder one.
     */
    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getResources().getString(resId));
    }

}
