/*
 * Runs a four-digit password screen that can set a new password, confirm it, verify an existing
 * one, or walk through a phone-number and SMS-code flow. On create it loads replaceable resources,
 * fetches the password service, sets the layout and reads the intent flags. It then binds the
 * input view's sub-views and picks the first screen from whether a password exists and whether
 * modification was asked for. Button presses go to the presenter, which calls back into the show*
 * and refresh* methods to redraw the title, subtitle, dots and buttons. The view fields bound in
 * initViews must be set before any show* method runs.
 */
package com.ju.middleware.ui.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.password.IPasswordService;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.view.loading.JuLoadingDialog;
import com.ju.view.password.PasswordInputView;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 密码输入相关UI的基类Activity。
 */
public abstract class BasePasswordActivity extends MVPBaseActivity<IPasswordContact.IPasswordPresenter>
        implements IPasswordContact.IPasswordView {
    private static final String TAG = BasePasswordActivity.class.getSimpleName();
    /**
     * Ordinals above this are not forwarded as digits: an ordinal of 3 reaches handlePwdInput(3),
     * while 12 is dropped.
     */
    private static final int MAX_DIGIT = 9;
    private IPasswordService mPasswordService;

    protected PasswordInputView mPasswordInputView;

    private TextView mTitleTV;
    private TextView mSubtitleView;
    private TextView mPwdOneTV;
    private TextView mPwdTwoTV;
    private TextView mPwdThreeTV;
    private TextView mPwdFourTV;
    private TextView mPhoneCodeTV;
    private View mDigitOneBtn;
    private View mForgetPwdBtn;
    private View mFaceUnlockBtn;
    private View mSendCodeBtn;
    protected JuLoadingDialog mProgressDialog;
    protected Resources mPlatRes;
    private boolean mModifyPassword;
    private boolean mUseFaceUnlock;
    private int mModeType;
    private IPasswordService.IVerifiedCallback mVerifiedCallback;

    private ViewGroup mPwdLayout;

    /**
     * Routes each button type from the input view to a presenter action; any type not matched
     * explicitly is treated as a digit.
     */
    private final PasswordInputView.OnPasswordInputListener mOnPasswordInputListener = new PasswordInputView
            .OnPasswordInputListener() {
        @Override
        public void onInput(View v, PasswordInputView.InputButtonType btnType) {
            if (btnType == PasswordInputView.InputButtonType.DELETE_BTN) {
                getPresenter().handlePwdDelete();
            } else if (btnType == PasswordInputView.InputButtonType.FORGET_PSW_BTN) {
                getPresenter().resetPwd();
            } else if (btnType == PasswordInputView.InputButtonType.SEND_CODE_BTN) {
                // The code is only requested for a valid phone number; otherwise a 2000 ms error
                // toast is shown and nothing is sent.
                if (getPresenter().isPhoneValid()) {
                    getPresenter().sendPhoneAuthCode();
                } else {
                    JuToast.showToast(BasePasswordActivity.this,
                            mPlatRes.getString(R.string.md_ui_pwd_phone_error),
                            2000);
                }
            } else if (btnType == PasswordInputView.InputButtonType.FACE_UNLOCK_BTN) {
                // The service's face-unlock listener runs if one is registered, and the screen
                // finishes either way, without setting a result.
                View.OnClickListener faceUnlockButtonClickListener = mPasswordService.getFaceUnlockButtonClickListener();
                if (faceUnlockButtonClickListener != null) {
                    faceUnlockButtonClickListener.onClick(v);
                }
                finish();
            } else {
                // The button's enum position is used as the digit value.
                int digit = btnType.ordinal();
                LogUtil.d(TAG, "onInput: ordinal=", digit);
                if (digit <= MAX_DIGIT) {
                    getPresenter().handlePwdInput(digit);
                }
            }
        }
    };

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        LogUtil.d(TAG, "onCustomCreate: ");

        // 设置资源的获取方式为可替换的
        mPlatRes = MdUiResourceManager.getResources(this);

        // 获取服务
        mPasswordService = MiddlewareApiImp.getService(IPasswordService.class);

        // 先设置布局，再解析参数，再获取其中控件
        if (getLayoutResId() != View.NO_ID) {
            setContentView(getLayoutResId());
        } else {
            View letParentInfectContext = MdUiResourceManager.inflate(this, R.layout.middleware_ui_password_activity,
                    null);
            setContentView(letParentInfectContext);
        }

        // Flags are parsed before initViews because initViews reads mModifyPassword and mModeType
        // to choose the first screen.
        parseIntent(getIntent());

        // May be null if the layout lacks this id; initViews then returns early, and
        // setPasswordInputView can bind a view later.
        mPasswordInputView = this.findViewById(R.id.password_input_view);

        // 初始化UI
        initViews();
    }

    @Override
    protected void onCustomDestroy() {
        LogUtil.d(TAG, "onCustomDestroy: ");
        // Drops the callback reference so it is not held past destroy.
        mVerifiedCallback = null;
        super.onCustomDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d(TAG, "onNewIntent: intent=", intent);
        // Replacing the intent lets later getIntent() reads, such as EXTRA_KIDS_FACE in
        // showInputPwdUI, see the new extras. Only the flags are re-parsed; the current screen is
        // not rebuilt.
        setIntent(intent);

        parseIntent(intent);
    }

    /**
     * Missing extras default to false, false and 0; mode 0 skips both the unverified toast and
     * setVerifiedInMode.
     */
    private void parseIntent(Intent intent) {
        mModifyPassword = intent.getBooleanExtra("EXTRA_MODIFY_PWD", false);
        mUseFaceUnlock = intent.getBooleanExtra("EXTRA_USE_FACE_UNLOCK", false);
        mModeType = intent.getIntExtra("EXTRA_MODE_CHANGE", 0);
        mVerifiedCallback = mPasswordService.getPasswordVerifiedCallback();
        LogUtil.i(TAG, "parseIntent: modifyPwd=", mModifyPassword, ", faceUnlock=", mUseFaceUnlock,
                ", modeType=", mModeType, ", callback=", mVerifiedCallback);
    }

    /**
     * 初始化UI控件
     */
    private void initViews() {
        // Without the input view, every sub-view lookup would fail, so binding is skipped.
        if (mPasswordInputView == null) {
            return;
        }

        mTitleTV = mPasswordInputView.getTitleView();
        mSubtitleView = mPasswordInputView.getSubTitleView();
        mPwdLayout = mPasswordInputView.getMaskedInputContainer();
        mPwdOneTV = mPasswordInputView.getMaskedInputView(0);
        mPwdTwoTV = mPasswordInputView.getMaskedInputView(1);
        mPwdThreeTV = mPasswordInputView.getMaskedInputView(2);
        mPwdFourTV = mPasswordInputView.getMaskedInputView(3);
        mPhoneCodeTV = mPasswordInputView.getPhoneCodeView();
        mDigitOneBtn = mPasswordInputView.getInputButton(PasswordInputView.InputButtonType.DIGIT_1_BTN);
        mSendCodeBtn = mPasswordInputView.getInputButton(PasswordInputView.InputButtonType.SEND_CODE_BTN);
        mForgetPwdBtn = mPasswordInputView.getInputButton(PasswordInputView.InputButtonType.FORGET_PSW_BTN);
        mFaceUnlockBtn = mPasswordInputView.getInputButton(PasswordInputView.InputButtonType.FACE_UNLOCK_BTN);

        mPasswordInputView.setOnPasswordInputListener(mOnPasswordInputListener);

        // 显示首次设置或输入密码界面。注意：页面初始化要放到布局加载之后。
        if (!mPasswordService.hasPassword()) {
            showFirstSetUI();
        } else if (mModifyPassword) {
            showInputPhoneUI(false);
        } else {
            showInputPwdUI();
            if (!mPasswordService.isPasswordVerified(mModeType)) {
                if (mModeType != 0) {
                    JuToast.showToast(this, mPlatRes.getString(R.string.md_ui_pwd_exist),
                            3500);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回按键
        if (keyCode == KeyEvent.KEYCODE_BACK && getPresenter() != null && getPresenter().handleBackEvent()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected IPasswordContact.IPasswordPresenter createPresenter(Context context) {
        return new PasswordPresenter(this, this);
    }

    @Override
    public void showFirstSetUI() {
        getPresenter().initFirstSetUI();
        mTitleTV.setText(mPlatRes.getString(R.string.md_ui_pwd_first_set_title));
        // The first-set screen also appears after a reset, when a password still exists, so the
        // subtitle switches between the reset and first-time messages.
        mSubtitleView.setText(mPlatRes.getString(mPasswordService.hasPassword() ?
                R.string.md_ui_pwd_reset_set_message : R.string.md_ui_pwd_first_set_message));
        mPwdLayout.setVisibility(View.VISIBLE);
        mPhoneCodeTV.setVisibility(View.GONE);
        mSendCodeBtn.setVisibility(View.GONE);
        mForgetPwdBtn.setVisibility(View.GONE);
        mSubtitleView.setTextColor(mPlatRes.getColor(R.color.md_ui_pwd_message_normal));

        // Zero clears all four dots.
        refreshPwdUI(0);
        mDigitOneBtn.requestFocus();
    }

    @Override
    public void showFirstSetConfirmUI() {
        getPresenter().initFirstSetConfirmUI();
        mTitleTV.setText(mPlatRes.getString(R.string.md_ui_pwd_first_set_confirm_title));
        mSubtitleView.setText(mPlatRes.getString(R.string.md_ui_pwd_first_set_confirm_message));
        mSubtitleView.setTextColor(mPlatRes.getColor(R.color.md_ui_pwd_message_normal));

        refreshPwdUI(0);
        mDigitOneBtn.requestFocus();
    }

    @Override
    public void showFirstSetErrorUI() {
        // Shakes the dots, then resets the presenter to the first entry step so both entries must
        // be typed again.
        UnifiedViewTool.shakeAnimation(17, mPwdLayout);

        mTitleTV.setText(mPlatRes.getString(R.string.md_ui_pwd_first_set_title));
        mSubtitleView.setText(mPlatRes.getString(R.string.md_ui_pwd_first_set_error));
        mSubtitleView.setTextColor(mPlatRes.getColor(R.color.md_ui_pwd_message_error));

        getPresenter().initFirstSetUI();
        refreshPwdUI(0);
        mDigitOneBtn.requestFocus();
    }

    @Override
    public void showInputPwdUI() {
        getPresenter().initInputPwdUI();
        if (mUseFaceUnlock) {
            // The current intent's EXTRA_KIDS_FACE picks the alternate face-unlock title; a null
            // intent falls back to the normal one.
            if (getIntent() != null && getIntent().getBooleanExtra("EXTRA_KIDS_FACE", false)){
                mTitleTV.setText(mPlatRes.getString(R.string.md_ui_face_unlock_pwd_input_title2));
            }else {
                mTitleTV.setText(mPlatRes.getString(R.string.md_ui_face_unlock_pwd_input_title));
            }
        } else {
            mTitleTV.setText(mPlatRes.getString(R.string.md_ui_pwd_input_title));
        }
        mSubtitleView.setText(mPlatRes.getString(R.string.md_ui_pwd_input_message));
        mPwdLayout.setVisibility(View.VISIBLE);
        mPhoneCodeTV.setVisibility(View.GONE);
        mSendCodeBtn.setVisibility(View.GONE);
        mForgetPwdBtn.setVisibility(View.VISIBLE);
        mSubtitleView.setTextColor(mPlatRes.getColor(R.color.md_ui_pwd_message_normal));

        refreshPwdUI(0);
        mDigitOneBtn.requestFocus();
        // The face-unlock button is shown only when the intent asked for face unlock.
        mFaceUnlockBtn.setVisibility(mUseFaceUnlock ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showInputPwdErrorUI() {
        UnifiedViewTool.shakeAnimation(17, mPwdLayout);

        mSubtitleView.setText(mPlatRes.getString(R.string.md_ui_pwd_input_error));
        mSubtitleView.setTextColor(mPlatRes.getColor(R.color.md_ui_pwd_message_error));

        getPresenter().initInputPwdUI();
        refreshPwdUI(0);
        // After a wrong password, focus moves to the forget-password button instead of the digit
        // pad.
        mForgetPwdBtn.requestFocus();
    }

    @Override
    public void showInputPhoneUI(boolean gotoChangePhone) {
        getPresenter().initInputPhoneUI(gotoChangePhone);
        mTitleTV.setText(mPlatRes.getString(R.string.md_ui_pwd_modify_title));
        mSubtitleView.setText(mPlatRes.getString(R.string.md_ui_pwd_modify_message));
        // Phone mode hides the dots and shows the single text field used for both the phone number
        // and the code.
        mPwdLayout.setVisibility(View.GONE);
        mPhoneCodeTV.setVisibility(View.VISIBLE);
        mPhoneCodeTV.setText(mPlatRes.getString(R.string.md_ui_pwd_phone_hint));
        mSendCodeBtn.setVisibility(View.VISIBLE);
        mForgetPwdBtn.setVisibility(View.GONE);
        mFaceUnlockBtn.setVisibility(View.GONE);
        mSubtitleView.setTextColor(mPlatRes.getColor(R.color.md_ui_pwd_message_normal));
        mDigitOneBtn.requestFocus();
    }

    @Override
    public void showSendCodeErrorUI(boolean isServerError) {
        UnifiedViewTool.shakeAnimation(17, mPhoneCodeTV);
        if (isServerError) {
            mSubtitleView.setText(mPlatRes.getString(R.string.md_ui_pwd_send_code_error));
        } else {
            mSubtitleView.setText(mPlatRes.getString(R.string.md_ui_pwd_network_error));
        }
        mSubtitleView.setTextColor(mPlatRes.getColor(R.color.md_ui_pwd_message_error));
    }

    @Override
    public void showInputCodeUI() {
        getPresenter().initInputCodeUI();

        mPhoneCodeTV.setText(mPlatRes.getString(R.string.md_ui_pwd_code_hint));
        mSendCodeBtn.setVisibility(View.GONE);

        mSubtitleView.setText(mPlatRes.getString(R.string.md_ui_pwd_modify_message));
        mSubtitleView.setTextColor(mPlatRes.getColor(R.color.md_ui_pwd_message_normal));
    }

    @Override
    public void showInputCodeErrorUI(boolean isServerError) {
        UnifiedViewTool.shakeAnimation(17, mPhoneCodeTV);

        if (isServerError) {
            mSubtitleView.setText(mPlatRes.getString(R.string.md_ui_pwd_code_error));
        } else {
            mSubtitleView.setText(mPlatRes.getString(R.string.md_ui_pwd_network_error));
        }
        mSubtitleView.setTextColor(mPlatRes.getColor(R.color.md_ui_pwd_message_error));

        getPresenter().initInputCodeUI();
        // Clears the rejected code so the user re-enters it from scratch.
        mPhoneCodeTV.setText("");
        mDigitOneBtn.requestFocus();
    }

    @Override
    public void refreshPwdUI(int pwdNum) {
        // pwdNum is the count of digits entered: 2 marks the first two dots selected and the last
        // two normal; 4 or more selects all, and 0 or less selects none.
        mPwdOneTV.setBackground(mPlatRes.getDrawable(pwdNum > 0 ? R.drawable.md_ui_pwd_num_top_sel :
                R.drawable.md_ui_pwd_num_top));
        mPwdTwoTV.setBackground(mPlatRes.getDrawable(pwdNum > 1 ? R.drawable.md_ui_pwd_num_top_sel :
                R.drawable.md_ui_pwd_num_top));
        mPwdThreeTV.setBackground(mPlatRes.getDrawable(pwdNum > 2 ? R.drawable.md_ui_pwd_num_top_sel :
                R.drawable.md_ui_pwd_num_top));
        mPwdFourTV.setBackground(mPlatRes.getDrawable(pwdNum > 3 ? R.drawable.md_ui_pwd_num_top_sel :
                R.drawable.md_ui_pwd_num_top));
    }

    @Override
    public void refreshPhoneCodeUI(String text) {
        mPhoneCodeTV.setText(text);
    }

    @Override
    public void focusOnSendButton() {
        mPasswordInputView.getInputButton(PasswordInputView.InputButtonType.SEND_CODE_BTN).requestFocus();
    }

    @Override
    public void showProgress() {
        try {
            // No dialog is shown once the activity is finishing; any exception from showing is
            // only printed.
            if (!isFinishing()) {
                mProgressDialog = JuLoadingDialog.show(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissProgress() {
        try {
            if (!isFinishing()) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.safeDismiss();
                    // Clearing the reference makes a repeat dismiss a no-op.
                    mProgressDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishCurrentActivity() {
        // Marks the mode as verified before returning RESULT_OK with an empty intent; mode 0
        // records nothing.
        if (mModeType != 0) {
            PasswordUtils.getInstance().setVerifiedInMode(mModeType);
        }
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void requestFocusCode() {
        mSendCodeBtn.requestFocus();
    }

    @Override
    public void showAuthErrorTips() {
        mSubtitleView.setText(mPlatRes.getString(R.string.md_ui_authcode_limit_tips));
        mSubtitleView.setTextColor(mPlatRes.getColor(R.color.md_ui_pwd_message_error));

        UnifiedViewTool.beginShakeHorAnimaiton(mSubtitleView);
    }

    @Override
    public boolean isModifyPassword() {
        return mModifyPassword;
    }

    @Override
    public IPasswordService.IVerifiedCallback getPasswordVerifiedCallback() {
        return mVerifiedCallback;
    }

    @Override
    public ConcurrentLinkedQueue<IPasswordService.IVerifiedCallback> getPendingCallbackQueue() {
        // The queue belongs to the service, not this activity, so it outlives the screen.
        return mPasswordService.getPendingCallbackQueue();
    }

    @Override
    public void setPasswordInputView(PasswordInputView inputView) {
        LogUtil.d(TAG, "setPasswordInputView: view=", inputView);
        // Rebinding runs initViews again, which also re-chooses and redraws the starting screen.
        mPasswordInputView = inputView;
        initViews();
    }

    @Override
    public int getLayoutResId() {
        // NO_ID makes onCustomCreate inflate the shared password layout.
        return View.NO_ID;
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key event goes to the tracing interceptor before normal dispatch, which then reaches
        // onKeyDown.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports focus changes to the method-trace proxy after the default handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
