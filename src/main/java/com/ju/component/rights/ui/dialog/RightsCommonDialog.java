/*
 * Wraps JuCommonDialog in a custom layout that holds a title and two exposure-aware buttons inside
 * an exposure-reporting container. Each button is shown only when given non-empty text, and it can
 * carry an ItemBean as a view tag. After safeShow, the container's first global layout triggers an
 * exposure trace with true, and safeDismiss sends one with false. Both calls go through
 * exposureTrace, which needs the dialog context to wrap an Activity. setExposureEnable,
 * setProductCode and setExtendMap pass reporting settings to the container when the layout has
 * one.
 */
package com.ju.component.rights.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.exposure.DefNoExposureLinearLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.exposure.RightsExposureJuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.view.dialog.JuCommonDialog;

import java.util.Map;

public class RightsCommonDialog extends JuCommonDialog {
    private static final String TAG = "RightsCommonDialog";
    private TextView mTitle;
    private RightsExposureJuButton mPositiveBt;
    private RightsExposureJuButton mNegativeBt;
    private DefNoExposureLinearLayout mExposureLayout;

    public RightsCommonDialog(Context context) {
        super(context);
        init(context);
    }

    public RightsCommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.rights_new_dialog_common, null);
        setCustomView(view);
        // The base dialog's title and subtitle are set to empty strings; the custom title is
        // mTitle, which is set through setCommonTitle.
        setTitle("");
        setSubTitle("");
        // Null if the layout lacks button_layout; the setters and safeShow check for this.
        mExposureLayout = (DefNoExposureLinearLayout)view.findViewById(R.id.button_layout);
        mTitle = view.findViewById(R.id.rights_new_title);
        mPositiveBt = view.findViewById(R.id.btn_confirm);
        mNegativeBt = view.findViewById(R.id.btn_cancel);
        JuHoverHelper.bindHoverEventOnView(context, mPositiveBt);
        JuHoverHelper.bindHoverEventOnView(context, mNegativeBt);
    }

    public void setNegativeButton(ItemBean itemBean, String title, final DialogInterface.OnClickListener listener) {
        // An empty or null title hides the button and keeps any earlier listener and tag. A click
        // passes this dialog and which = 0 to the listener, and a null listener makes the click do
        // nothing.
        if (!TextUtils.isEmpty(title)) {
            mNegativeBt.setText(title);
            mNegativeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(RightsCommonDialog.this, 0);
                    }
                }
            });
            if(itemBean != null){
                // Stored under the key from IdHelp.getViewDataTag(); a null itemBean leaves any
                // earlier tag on the button.
                mNegativeBt.setTag(IdHelp.getViewDataTag(), itemBean);
            }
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

    public void setPositiveButton(ItemBean itemBean, String title, final DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(title)) {
            mPositiveBt.setText(title);
            mPositiveBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(RightsCommonDialog.this, 0);
                    }
                }
            });
            if(itemBean != null){
                mPositiveBt.setTag(IdHelp.getViewDataTag(), itemBean);
            }
            mPositiveBt.setVisibility(View.VISIBLE);
            // Only the positive button requests focus, so it ends up focused whichever setter is
            // called first.
            mPositiveBt.requestFocus();
        } else {
            mPositiveBt.setVisibility(View.GONE);

        }
    }

    public void setExposureEnable(boolean enable){
        if(mExposureLayout != null){
            mExposureLayout.setReportEnable(enable);
        } else {
            LogUtil.e(TAG, "setExposureEnable, mExposureLayout is null.");
        }
    }


    @Override
    public void safeShow() {
        super.safeShow();
        LogUtil.d(TAG, "safeShow");

        if(mExposureLayout != null){
            // The trace waits for a layout pass, so the container has been laid out when the
            // exposure with true is reported.
            mExposureLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            LogUtil.d(TAG, "safeShow, onGlobalLayout");
                            // Removed on its first call, so each safeShow reports once; every
                            // safeShow adds a new listener.
                            mExposureLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            exposureTrace(true);
                        }
                    });
        }
    }

    @Override
    public void safeDismiss() {
        super.safeDismiss();
        // Reported right after the base dismiss, without waiting for any layout.
        exposureTrace(false);
    }

    private void exposureTrace(boolean isShow){
        Context context = getContext();
        // Only one level of wrapping is unwrapped: the Activity must be the direct base of the
        // ContextThemeWrapper. Any other context skips the trace and logs a warning.
        if(context instanceof  ContextThemeWrapper){
            ContextThemeWrapper contextThemeWrapper = (ContextThemeWrapper)context;
            if(contextThemeWrapper.getBaseContext() instanceof Activity){
                Activity activity = (Activity)contextThemeWrapper.getBaseContext();
                RightsExposureHelper.exposureTrace(activity, mExposureLayout, isShow);
            } else {
                LogUtil.w(TAG, "safeShow, getBaseContext is null.");
            }
        } else {
            LogUtil.w(TAG, "safeShow, context is null.");
        }
    }

    public void setProductCode(String productCode){
        if(mExposureLayout != null){
            mExposureLayout.setReporterProductCode(productCode);
        }
    }

    public void setExtendMap(Map<String,String> extendMap){
        if(mExposureLayout != null){
            mExposureLayout.setExtendMap(extendMap);
        }
    }

    public RightsExposureJuButton getNegativeBt() {
        return mNegativeBt;
    }

    public RightsExposureJuButton getPositiveBt() {
        return mPositiveBt;
    }
}
