/*
 * Connects the password view to a PasswordInput state machine. Each init*UI call switches the
 * state and then clears that state's input, while key, delete and back events are forwarded as
 * they are. The presenter also checks phone number format and requests SMS codes through
 * PasswordUtils. It owns the main-looper handler that PasswordInput uses for delayed completion
 * and clears that handler on destroy.
 */
package com.ju.middleware.ui.password;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;

public class PasswordPresenter extends BasePresenter<IPasswordContact.IPasswordView> implements IPasswordContact.IPasswordPresenter {

    private static final String TAG = PasswordPresenter.class.getSimpleName();

    /**
     * Created on the main looper, so the delayed completion and the view calls it triggers run on
     * the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final PasswordInput mPasswordInput;

    PasswordPresenter(Context context, IPasswordContact.IPasswordView view) {
        super(context, view);
        mPasswordInput = new PasswordInput(context, view, mHandler);
    }

    @Override
    public void initialize() {

    }

    @Override
    protected void onDestroy() {
        // Removes every pending message, including a queued password completion, so none fires
        // after the presenter is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handlePwdInput(int digit) {
        mPasswordInput.handleInput(digit);
    }

    @Override
    public void handlePwdDelete() {
        mPasswordInput.handleDelete();
    }

    @Override
    public void initFirstSetUI() {
        // changeState must come first, because resetInput clears the field of whichever state is
        // current.
        mPasswordInput.changeState(PasswordInput.STATUS_SET_PASSWORD);
        mPasswordInput.resetInput();
    }

    @Override
    public void initFirstSetConfirmUI() {
        mPasswordInput.changeState(PasswordInput.STATUS_CONFIRM_PASSWORD);
        mPasswordInput.resetInput();
    }

    @Override
    public void initInputPwdUI() {
        mPasswordInput.changeState(PasswordInput.STATUS_VERIFY_PASSWORD);
        mPasswordInput.resetInput();
    }

    @Override
    public void initInputPhoneUI(boolean notReset) {
        mPasswordInput.changeState(PasswordInput.STATUS_INPUT_PHONE_NUMBER);
        // Passing true keeps the phone number already typed; false clears it.
        if (!notReset) {
            mPasswordInput.resetInput();
        }
    }

    @Override
    public void initInputCodeUI() {
        mPasswordInput.changeState(PasswordInput.STATUS_VERIFY_CODE);
        mPasswordInput.resetInput();
    }

    @Override
    public boolean handleBackEvent() {
        return mPasswordInput.handleBackEvent();
    }

    @Override
    public boolean resetPwd() {
        // Marks the reset flow so the confirm state returns to password entry instead of
        // finishing; always reports the request as handled.
        mPasswordInput.resetPassword();
        getPresenterView().showInputPhoneUI(false);
        return true;
    }

    @Override
    public boolean isPhoneValid() {
        String phone = mPasswordInput.getPhoneNumber();
        // Accepts 11 digits starting with 1 ("13800000000"), 10 digits starting with 0
        // ("0123456789"), or 8 digits not starting with 0 ("12345678"). "01234567" and null both
        // fail.
        return !TextUtils.isEmpty(phone)
                && ((phone.length() == 11 && phone.startsWith("1"))
                || (phone.length() == 10 && phone.startsWith("0"))
                // 8位号码不能以0开头
                || (phone.length() == 8 && !phone.startsWith("0"))
        );
    }

    @Override
    public void sendPhoneAuthCode() {
        LogUtil.i(TAG, "sendPhoneAuthCode()");

        // No network shows the send error with false and sends no request; a failed request shows
        // it with true.
        if(!UnifiedAndroidUtil.isNetworkAvailable(getContext())) {
            getPresenterView().showSendCodeErrorUI(false);
            return;
        }

        getPresenterView().showProgress();
        // The Boolean result is ignored, and any success moves the view to code entry.
        PasswordUtils.getInstance().sendMobileAuthCode(mPasswordInput.getPhoneNumber(), new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                getPresenterView().dismissProgress();
                getPresenterView().showInputCodeUI();
            }

            @Override
            public void onFailure(int errno, String msg) {
                getPresenterView().dismissProgress();
                getPresenterView().showSendCodeErrorUI(true);
            }
        });
    }
}
