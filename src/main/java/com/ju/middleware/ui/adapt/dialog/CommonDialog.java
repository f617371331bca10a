/*
 * A configurable two-button dialog built from one inflated layout that holds two button rows: a
 * regular row and a kids row, and only one is ever visible. The product code, set only by the
 * String constructor before init runs, picks the row and background. A value of "21" selects the
 * kids row; anything else, including null, selects the regular row, with a cinema-specific
 * background when the host package matches. The button setters then fill in text, click handling
 * and focus on whichever row is active. An optional timer dismisses the dialog after a delay
 * unless the negative button is pressed first.
 */
package com.ju.middleware.ui.adapt.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.uilib.button.CircularFocusButton;
import com.ju.uilib.button.FocusButton;

public class CommonDialog extends AbstractVoiceDialog {

    private static final String CINEMA_PKG_NAME = "com.jhk.tv.cinema";

    protected TextView title;
    protected TextView subtitle;
    protected View content;
    protected LinearLayout btnLayout;
    protected LinearLayout kidsBtnLayout;
    public FocusButton positiveBt;
    public FocusButton negativeBt;
    protected CircularFocusButton kidsNegativeBt;
    protected CircularFocusButton kidsPositiveBt;

    public DialogInterface.OnClickListener listener;
    /**
     * Delay in milliseconds for the auto-dismiss timer: 30 * 1000 = 30000, or 30 seconds, unless
     * the three-argument constructor replaces it.
     */
    private int mDefaultDismissTime = 30 * 1000;
    protected boolean mIsAutoDismiss;//默认不消失

    private String mProductCode = null;
    /**
     * Set by setNegativeButton(..., true) so that a later setPositiveButton does not take focus
     * away from the negative button.
     */
    private boolean mNegativeBtnRequestFocus;

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * mProductCode is assigned before init so that init's "21" check sees it; the other
     * constructors leave it null and get the regular layout.
     */
    public CommonDialog(Context context, String productCode) {
        super(context, MdUiResourceManager.fetchIdOfPlugin(context, "upg_mydialog", "style", R.style.upg_mydialog));
        mProductCode = productCode;
        init(context);
    }

    public CommonDialog(Context context) {
        this(context, MdUiResourceManager.fetchIdOfPlugin(context, "upg_mydialog", "style", R.style.upg_mydialog));
    }

    /**
     * The flag is set after init has run, which works because only the button setters read it.
     */
    public CommonDialog(Context context, boolean isAutoDismiss) {
        this(context);
        mIsAutoDismiss = isAutoDismiss;
    }

    public CommonDialog(Context context, boolean isAutoDismiss, int timeoutDismiss) {
        this(context);
        mIsAutoDismiss = isAutoDismiss;
        this.mDefaultDismissTime = timeoutDismiss;
    }

    /**
     * Fallback used when a button is given a null listener, so pressing the button simply closes
     * the dialog.
     */
    protected DialogInterface.OnClickListener dismissClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * Builds the whole view tree once; the theme's no-title feature must be requested before
     * content is attached, which happens at the end through super.setContentView because this
     * class's override ignores its argument.
     */
    protected void init(Context context) {
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = MdUiResourceManager.inflate(context, getLayoutId(), null);
        btnLayout = (LinearLayout) content.findViewById(R.id.button_layout);
        kidsBtnLayout = (LinearLayout) content.findViewById(R.id.kids_button_layout);
        // Exactly one button row is made visible here, and the setters later write only to that
        // row, chosen by the same product-code test.
        if ("21".equals(mProductCode)) {
            content.setBackground(MdUiResourceManager.getResources(context).getDrawable(R.drawable.mdex_ui_kids_dialog_bg_color));
            btnLayout.setVisibility(View.GONE);
            kidsBtnLayout.setVisibility(View.VISIBLE);
        } else {
            if (CINEMA_PKG_NAME.equals(context.getPackageName())) {
                content.setBackground(MiddlewareApiImp.getServiceInternalUse(IDrawableService.class).getBg(IDrawableService.BgEnum.PAGE));
            } else {
                content.setBackground(MdUiResourceManager.getResources(context).getDrawable(R.drawable.launcher_green_hole_bg_color));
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

        bindHoverEventOnView(context);

        super.setContentView(content);
    }

    private void bindHoverEventOnView(Context context) {
        JuHoverHelper.bindHoverEventOnView(context, positiveBt);
        JuHoverHelper.bindHoverEventOnView(context, negativeBt);
        JuHoverHelper.bindHoverEventOnView(context, kidsNegativeBt);
        JuHoverHelper.bindHoverEventOnView(context, kidsPositiveBt);
    }

    /**
     * Subclasses can override this to use another layout, but it must still contain every id
     * looked up in init or the casts and later calls will fail.
     */
    protected int getLayoutId() {
        return R.layout.mdex_ui_my_dialog_clear_history;
    }

    @Override
    public void setContentView(View v) {
        // the given view is ignored; content is set up in init()
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * This overload always throws, so content can be supplied only through init.
     */
    @Override
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        throw new Error("Dialog: User setContent (View view) instead!");
    }

    public void setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getString(textId), listener);
    }

    /**
     * Focus is requested before the text and listener are applied; setting the flag also stops a
     * later setPositiveButton from taking focus.
     */
    public void setNegativeButton(int textId, final DialogInterface.OnClickListener listener, boolean requestFocus) {
        if (requestFocus) {
            mNegativeBtnRequestFocus = requestFocus;
            if ("21".equals(mProductCode)) {
                kidsNegativeBt.requestFocus();
            } else {
                negativeBt.requestFocus();
            }
        }
        setNegativeButton(getContext().getString(textId), listener);
    }


    /**
     * Empty or null text hides the active negative button. Otherwise the button is shown and wired
     * to the listener, or to dismissClick when the listener is null. Each call with text while
     * auto-dismiss is on posts another timer, so two calls post two.
     */
    public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {

        if (!TextUtils.isEmpty(text)) {
            if ("21".equals(mProductCode)) {
                kidsNegativeBt.setText(text);
                kidsNegativeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A press cancels the pending timer before running the listener, so the
                        // dialog is not dismissed again later by the timer.
                        if (mIsAutoDismiss) {
                            kidsNegativeBt.removeCallbacks(mAutoDismiss);
                        }
                        if (listener != null) {
                            // Both buttons report which = 0, so one listener shared by the two
                            // buttons cannot tell them apart by that argument.
                            listener.onClick(CommonDialog.this, 0);
                        } else {
                            dismissClick.onClick(CommonDialog.this, 0);
                        }
                    }
                });
                kidsNegativeBt.setVisibility(View.VISIBLE);
                // The timer is started only from this setter; a dialog with auto-dismiss but no
                // negative text never closes on its own.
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

    public void setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
        setPositiveButton(getContext().getString(textId), listener);
    }

    /**
     * Mirrors setNegativeButton but starts no timer. It takes focus unless an earlier
     * setNegativeButton(..., true) claimed it. If this runs first and the focus request comes
     * later, the negative button still ends up focused, because its request is the later one.
     */
    public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            if ("21".equals(mProductCode)) {
                kidsPositiveBt.setText(text);
                kidsPositiveBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        if (listener != null) {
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
            if ("21".equals(mProductCode)) {
                kidsPositiveBt.setVisibility(View.GONE);
            } else {
                positiveBt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posted on a button view with the configured delay; it dismisses the dialog if no button
     * press removes it first.
     */
    private Runnable mAutoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getResources().getString(resId));
    }

    /**
     * Empty or null text makes the title INVISIBLE rather than GONE, so the layout keeps its
     * space.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title != null && title.length() > 0) {
            this.title.setText(title);
            this.title.setVisibility(View.VISIBLE);
        } else {
            this.title.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same visibility rule as the CharSequence overload, kept for styled titles passed by
     * subclasses.
     */
    protected void setTitle(SpannableStringBuilder title) {
        if (title != null && title.length() > 0) {
            this.title.setText(title);
            this.title.setVisibility(View.VISIBLE);
        } else {
            this.title.setVisibility(View.INVISIBLE);
        }
    }

    public void setSubTitle(int resId) {
        setSubTitle(getContext().getResources().getString(resId));
    }

    /**
     * Same rule as setTitle: empty or null text leaves the subtitle INVISIBLE and still taking
     * space.
     */
    public void setSubTitle(CharSequence subTitle) {
        if (subTitle != null && subTitle.length() > 0) {
            this.subtitle.setText(subTitle);
            this.subtitle.setVisibility(View.VISIBLE);
        } else {
            this.subtitle.setVisibility(View.INVISIBLE);
        }
    }
}
