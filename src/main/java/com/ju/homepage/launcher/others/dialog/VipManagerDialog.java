/*
 * Two-button confirmation dialog. Title and confirm text come from setText, which may be called
 * before or after onCreate; updateText applies them once the views exist. Cancel, confirm and back
 * each notify the matching CallBack method when one is set, then dismiss.
 */
package com.ju.homepage.launcher.others.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ju.homepage.imp.R;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.uitemplate.view.FocusButton;

public class VipManagerDialog extends AbstractVoiceDialog {

    private FocusButton mCancelButton;
    private FocusButton mConfirmButton;
    private TextView mTitle;

    private CallBack mCallBack;
    private String mTitleText;
    private String mConfirmText;
    private Activity mActivity;


    public VipManagerDialog(Context context, CallBack callBack) {
        // Looks up the theme id by name through MdUiResourceManager, passing the local style id as
        // well.
        this(context, MdUiResourceManager.fetchIdOfPlugin(context, "homepage_shop_qr_code_dialog", "style", R.style.homepage_shop_qr_code_dialog));
        mCallBack = callBack;
    }

    /**
     * Leaves mCallBack null, so button and back presses only dismiss.
     */
    public VipManagerDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The context must be an Activity: any other type throws ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MdUiResourceManager.inflate(getContext(), R.layout.homepage_imp_vip_manager_dialog, null));
        mCancelButton = (FocusButton) findViewById(R.id.btn_cancel);
        mConfirmButton = (FocusButton) findViewById(R.id.btn_confirm);
        mTitle = (TextView) findViewById(R.id.title);
        // Applies any text set through setText before the views existed.
        updateText();

        mCancelButton.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onDismissByCancel();
            }
            safeDismiss();
        });
        mConfirmButton.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onConfirm();
            }
            safeDismiss();
        });

        // The confirm button takes initial focus.
        mConfirmButton.requestFocus();
        // Attaches voice tags so both buttons can be triggered by voice, with string ids resolved
        // the same way as the theme.
        VoiceUtils.setVoiceTag(mCancelButton, MdUiResourceManager.fetchIdOfPlugin(getContext(), "terse_exit_cancel", "string", R.string.homepage_terse_exit_cancel), mActivity);
        VoiceUtils.setVoiceTag(mConfirmButton, MdUiResourceManager.fetchIdOfPlugin(getContext(), "terse_exit_confirm", "string", R.string.homepage_terse_exit_confirm), mActivity);
    }

    @Override
    public void onBackPressed() {
        if (mCallBack != null) {
            mCallBack.onDismissByBack();
        }
        safeDismiss();
    }

    public void setText(String title, String confirm) {
        mTitleText = title;
        mConfirmText = confirm;
        updateText();
    }

    public String getConfirmBtnText() {
        // Returns "" before onCreate, when the buttons are not yet found.
        return mConfirmButton != null ? String.valueOf(mConfirmButton.getText()) : "";
    }

    public String getCancelBtnText() {
        return mCancelButton != null ? String.valueOf(mCancelButton.getText()) : "";
    }

    private void updateText() {
        // Before onCreate, mTitle is null and nothing is applied. The text stays in the fields
        // until onCreate calls this again.
        if (mTitle != null) {
            mTitle.setText(mTitleText);
            mConfirmButton.setText(mConfirmText);
        }
    }

    public interface CallBack {
        void onDismissByBack();

        void onDismissByCancel();

        void onConfirm();
    }
}
