/*
 * Generic two-button dialog with a title and subtitle. Subclasses can change the layout through
 * getLayoutId and reach the buttons through protected fields. init inflates the layout, gives it a
 * rounded dialog background and finds the views. The button setters wrap a DialogInterface
 * listener. Exposure reporting belongs to the button layout. safeShow starts the trace after the
 * first layout that follows showing, and safeDismiss stops it. The setters for the enable flag,
 * product code and extend map pass straight through to that layout.
 */
package com.ju.component.rights.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.exposure.DefNoExposureLinearLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.env.template.ItemBean;

import java.util.Map;

public class CommonDialog extends AbstractVoiceDialog {

    private static final String TAG = "rightsCommonDialog";

    protected JuButton mPositiveBt;
    protected JuButton mNegativeBt;

    private TextView mSubtitle;
    private TextView mTitle;

    private DefNoExposureLinearLayout mExposureLayout;

    protected void init(Context context) {
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);

        // The drawable is cast to GradientDrawable so its corner radius can be set from
        // R.dimen.dimen_12. The radius is skipped when getContext returns null.
        GradientDrawable gdrawable = (GradientDrawable) PaymentUtil.getDrawable(IDrawableService.BgEnum.DIALOG_PAGE);
        if (getContext() != null) {
            gdrawable.setCornerRadius((float) (getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12)));
        }
        view.setBackgroundDrawable(gdrawable);

        mTitle = (TextView) view.findViewById(R.id.title);
        mSubtitle = (TextView) view.findViewById(R.id.subtitle);

        mExposureLayout = (DefNoExposureLinearLayout) view.findViewById(R.id.button_layout);
        mPositiveBt = (JuButton) view.findViewById(R.id.btn_confirm);
        mNegativeBt = (JuButton) view.findViewById(R.id.btn_cancel);

        // Hover is bound with the constructor's context, while exposure tracing uses getContext.
        JuHoverHelper.bindHoverEventOnView(context, mPositiveBt);
        JuHoverHelper.bindHoverEventOnView(context, mNegativeBt);

        super.setContentView(view);

    }

    public CommonDialog(Context context) {
        this(context, R.style.rights_style_rights_dialog);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * init calls this from the constructor, so an override must not rely on the subclass's own
     * instance fields.
     */
    protected int getLayoutId() {
        return R.layout.rights_dialog_common;
    }

    /**
     * Only sizes the window to MATCH_PARENT both ways. The given view is ignored, and the content
     * is set in init through super.setContentView.
     */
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

    public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        setNegativeButton(null, text, listener);
    }

    /**
     * Empty or null text hides the button with GONE, so it takes no space. The listener receives
     * this dialog with 0 as which, the same value the positive button passes, so a shared listener
     * cannot tell the buttons apart by which. The ItemBean is stored under IdHelp.getViewDataTag()
     * only when it is given. Otherwise any earlier tag stays.
     */
    public void setNegativeButton(ItemBean itemBean, String text, final DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            mNegativeBt.setText(text);
            mNegativeBt.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(CommonDialog.this, 0);
                    }
                }
            });

            if(itemBean != null) {
                mNegativeBt.setTag(IdHelp.getViewDataTag(), itemBean);
            }

            mNegativeBt.setVisibility(View.VISIBLE);
        } else {
            mNegativeBt.setVisibility(View.GONE);
        }
    }

    public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        setPositiveButton(null, text, listener);
    }

    /**
     * Follows the same rules as setNegativeButton. In addition, a shown positive button requests
     * focus.
     */
    public void setPositiveButton(ItemBean itemBean, String text, final DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            mPositiveBt.setText(text);
            mPositiveBt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(CommonDialog.this, 0);
                    }
                }
            });

            if(itemBean != null) {
                mPositiveBt.setTag(IdHelp.getViewDataTag(), itemBean);
            }

            mPositiveBt.setVisibility(View.VISIBLE);
            mPositiveBt.requestFocus();
        } else {
            mPositiveBt.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the string only when getContext is not null; otherwise the call does nothing.
     */
    @Override
    public void setTitle(int resId) {
        if (getContext() != null) {
            setTitle(getContext().getResources().getString(resId));
        }
    }

    /**
     * An empty title uses INVISIBLE rather than GONE, so the title keeps its space and the layout
     * does not shift.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title != null && title.length() > 0) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Follows the same rule as setTitle: an empty or null subtitle turns INVISIBLE.
     */
    public void setSubTitle(String subTitle) {
        if (subTitle != null && subTitle.length() > 0) {
            mSubtitle.setText(subTitle);

            mSubtitle.setVisibility(View.VISIBLE);
        } else {
            mSubtitle.setVisibility(View.INVISIBLE);
        }
    }

    public JuButton getNegativeBt() {
        return mNegativeBt;
    }

    public JuButton getPositiveBt() {
        return mPositiveBt;
    }

    /**
     * 设置是否曝光上报
     */
    public void setExposureEnable(boolean enable) {
        if (mExposureLayout != null) {
            mExposureLayout.setReportEnable(enable);
        } else {
            LogUtil.e(TAG, "setExposureEnable, mExposureLayout is null.");
        }
    }

    /**
     * The listener is added after super.safeShow so that it catches the shown window's layout
     * pass. It removes itself on its first call, so each safeShow call leads to one
     * exposureTrace(true).
     */
    @Override
    public void safeShow() {
        super.safeShow();
        LogUtil.d(TAG, "safeShow");
        if (mExposureLayout != null) {
            mExposureLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogUtil.d(TAG, "safeShow, onGlobalLayout");
                    mExposureLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    exposureTrace(true);
                }
            });
        }
    }

    /**
     * Stops exposure tracing after the superclass dismiss. This runs whether or not safeShow ran
     * before.
     */
    @Override
    public void safeDismiss() {
        super.safeDismiss();
        exposureTrace(false);
    }

    /**
     * Needs the Activity behind the themed dialog context. If it is missing, a warning is logged
     * and nothing is traced.
     */
    private void exposureTrace(boolean enable) {
        Context context = getContext();
        if (context instanceof ContextThemeWrapper) {
            ContextThemeWrapper contextThemeWrapper = (ContextThemeWrapper) context;
            if (contextThemeWrapper.getBaseContext() instanceof Activity) {
                RightsExposureHelper.exposureTrace((Activity) contextThemeWrapper.getBaseContext(),
                        mExposureLayout, enable);
            } else {
                LogUtil.w(TAG, "safeShow, getBaseContext is null.");
            }
        } else {
            LogUtil.w(TAG, "safeShow, context is null.");
        }
    }

    /**
     * 设置曝光上报productcode
     */
    public void setProductCode(String productCode) {
        // The call is ignored without a log when the layout is missing, unlike setExposureEnable,
        // which logs an error.
        if (mExposureLayout != null) {
            mExposureLayout.setReporterProductCode(productCode);
        }
    }

    /**
     * Passes the map reference to the exposure layout as it is. The call is ignored when the
     * layout is missing.
     */
    public void setExtendMap(Map<String, String> extendMap) {
        if (mExposureLayout != null) {
            mExposureLayout.setExtendMap(extendMap);
        }
    }

}
