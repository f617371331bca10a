/*
 * Drives a numeric keypad flow through five input states: first-time password entry, confirming
 * it, verifying an existing password, typing a phone number, and typing an SMS verification code.
 * The presenter picks a state with changeState, and after that handleInput, handleDelete,
 * handleBackEvent and resetInput go to whichever state object is current. The state objects hold
 * no data of their own. They read and write the outer fields, and the confirm and verify states
 * share mPassword. When a fourth password digit arrives, completion is posted to the handler and
 * runs about 100 ms later, against the state that is current at that moment. Input that arrives
 * before any changeState call is logged and dropped.
 */
package com.ju.middleware.ui.password;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.password.IPasswordService;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 密码输入状态器
 */
class PasswordInput {

    private static final String TAG = "PasswordInput";

    /** 最大输入密码长度 */
    private static final int MAX_LENGTH_PASSWORD = 4;

    /** 最大输入手机号码长度 */
    private static final int MAX_LENGTH_PHONE_NUMBER = 11;

    /** 最大输入验证码长度 */
    private static final int MAX_LENGTH_VERIFICATION_CODE = 6;

    /** 第一次设置密码状态 */
    static final int STATUS_SET_PASSWORD = 1;

    /** 重复输入密码状态 */
    static final int STATUS_CONFIRM_PASSWORD = 2;

    /** 正常录入密码状态 */
    static final int STATUS_VERIFY_PASSWORD = 3;

    /** 录入手机号状态 */
    static final int STATUS_INPUT_PHONE_NUMBER = 4;

    /** 验证码状态 */
    static final int STATUS_VERIFY_CODE = 5;

    /**
     * Every screen change and digit refresh goes through this view, and it also supplies the
     * verified callbacks and the modify-password flag.
     */
    private final IPasswordContact.IPasswordView mPasswordView;

    private final Context mContext;
    /**
     * PasswordPresenter supplies a main-looper handler and clears it in onDestroy, which cancels
     * any completion that is still pending.
     */
    private final Handler mHandler;

    /**
     * Caches one state instance per status id, so switching back to a state reuses the same
     * object; the typed digits live in the outer fields, not in the state.
     */
    private final Map<Integer, InputState> mStateMap = new HashMap<>();
    private InputState mCurrentState;

    /**
     * Digits from the first-time entry, kept after that state is left so the confirm state can
     * compare them with mPassword.
     */
    private String mFirstInput;
    private String mPassword;
    private String mPhoneNumber;
    private String mVerificationCode;

    /**
     * Set by resetPassword and consumed once by ConfirmPasswordState.inputCompleted when the view
     * is not in modify mode.
     */
    private boolean mResetPassword;

    PasswordInput(Context context, IPasswordContact.IPasswordView view, Handler handler) {
        mContext = context;
        mHandler = handler;
        mPasswordView = view;
    }

    /**
     * 跳转成指定状态的状态机
     * @param stateType STATUS_SET_PASSWORD、STATUS_CONFIRM_PASSWORD、STATUS_VERIFY_PASSWORD
     *                      STATUS_INPUT_PHONE_NUMBER、STATUS_VERIFY_CODE
     */
    void changeState(int stateType) {
        // An unknown id makes create throw IllegalArgumentException before the put, so the map is
        // left unchanged; switching state does not clear any input, and callers reset it
        // separately.
        mCurrentState = mStateMap.get(stateType);
        if (mCurrentState == null) {
            mCurrentState = create(stateType);
        }

        mStateMap.put(stateType, mCurrentState);
    }

    /**
     * 密码输入
     */
    void handleInput(int digit) {
        if (mCurrentState == null) {
            LogUtil.w(TAG, "handleInput: mCurrentState is null");
            return;
        }

        mCurrentState.inputNumber(digit);
    }

    /**
     * 密码删除
     */
    void handleDelete() {
        if (mCurrentState == null) {
            LogUtil.w(TAG, "handleDelete: mCurrentState is null");
            return;
        }

        mCurrentState.deleteLastNumber();
    }

    /**
     * 处理返回事件
     * @return true表示已处理，false表示没处理
     */
    boolean handleBackEvent() {
        if (mCurrentState == null) {
            LogUtil.w(TAG, "handleBackEvent: mCurrentState is null");
            return false;
        }

        // States that do not override the base method (set password, verify password) return
        // false, which leaves the back key to the caller.
        return mCurrentState.handleBackKeyEvent();
    }

    void resetInput() {
        if (mCurrentState != null) {
            // Clears only the field owned by the current state; the other fields keep their
            // values, for example mFirstInput survives the switch to the confirm state.
            mCurrentState.resetInput();
        }
    }

    void resetPassword() {
        mResetPassword = true;
    }

    String getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * @param stateId STATUS_SET_PASSWORD、STATUS_CONFIRM_PASSWORD、STATUS_VERIFY_PASSWORD
     *                STATUS_INPUT_PHONE_NUMBER、STATUS_VERIFY_CODE
     */
    private InputState create(int stateId) {
        InputState state;
        switch (stateId) {
            case STATUS_SET_PASSWORD:
                state = new SetPasswordState();
                break;
            case STATUS_CONFIRM_PASSWORD:
                state = new ConfirmPasswordState();
                break;
            case STATUS_VERIFY_PASSWORD:
                state = new VerifyPasswordState();
                break;
            case STATUS_INPUT_PHONE_NUMBER:
                state = new InputPhoneNumberState();
                break;
            case STATUS_VERIFY_CODE:
                state = new VerifyCodeState();
                break;
            default:
                throw new IllegalArgumentException("stateId error");

        }

        return state;
    }

    /**
     * 处理密码输入
     */
    private String inputPasswordNumber(String pwd, int digit) {
        // Appends the digit while there are fewer than four, so "12" plus 3 gives "123" and the
        // view is told a count of 3. The digits themselves are never sent to the view.
        if (TextUtils.isEmpty(pwd) || pwd.length() < MAX_LENGTH_PASSWORD) {
            pwd = TextUtils.isEmpty(pwd) ? String.valueOf(digit) : pwd + digit;
            mPasswordView.refreshPwdUI(pwd.length());
        } else {
            // A fifth key press leaves the value unchanged and returns early, so no second
            // completion is scheduled.
            if (pwd.length() == MAX_LENGTH_PASSWORD) {
                LogUtil.w(TAG, "inputPasswordNumber: password over length");
                return pwd;
            }
        }

        // Only the append that reaches exactly four digits gets here. Removing the callback first
        // keeps at most one completion pending.
        if (pwd.length() == MAX_LENGTH_PASSWORD) {
            mHandler.removeCallbacks(mInputCompletedRunnable);
            mHandler.postDelayed(mInputCompletedRunnable, 100L);
        }

        return pwd;
    }

    /**
     * Reads mCurrentState when it fires, not when it was posted, so a state change made within the
     * 100 ms decides which inputCompleted runs.
     */
    private final Runnable mInputCompletedRunnable = () -> {
        if (mCurrentState != null) {
            mCurrentState.inputCompleted();
        }
    };

    private String inputPhoneNumber(String phoneNumber, int digit) {
        // Appends up to 11 digits and passes the whole string to the view; null is treated as
        // empty.
        if(TextUtils.isEmpty(phoneNumber) || (phoneNumber.length() < MAX_LENGTH_PHONE_NUMBER)) {
            phoneNumber = TextUtils.isEmpty(phoneNumber) ? String.valueOf(digit) : phoneNumber + digit;
            mPasswordView.refreshPhoneCodeUI(phoneNumber);
        }

        // Also fires again on each extra key press once 11 digits are held, because the length
        // check runs even when nothing was appended.
        if(phoneNumber.length() == MAX_LENGTH_PHONE_NUMBER) {
            mPasswordView.requestFocusCode();
        }

        return phoneNumber;
    }

    private String inputCodeNumber(String code, int digit) {
        // Caps the code at six digits. At six, every call, including an extra key press that
        // appends nothing, triggers another check.
        if (TextUtils.isEmpty(code) || code.length() < MAX_LENGTH_VERIFICATION_CODE) {
            code = TextUtils.isEmpty(code) ? String.valueOf(digit) : code + digit;
            mPasswordView.refreshPhoneCodeUI(code);
        }

        if(code.length() == MAX_LENGTH_VERIFICATION_CODE) {
            checkPhoneAuthCode(code);
        }

        return code;
    }

    private String deletePasswordNumber(String pwd) {
        // Null or empty is returned as it is, so a null field stays null.
        if (TextUtils.isEmpty(pwd)) {
            return pwd;
        }

        int length = pwd.length();

        // A value longer than four is clamped first, so "123456" becomes "123" in one delete.
        if (length > MAX_LENGTH_PASSWORD) {
            LogUtil.w(TAG, "deletePasswordNumber: length=", length);
            length = MAX_LENGTH_PASSWORD;
        }

        pwd = pwd.substring(0, length - 1);
        mPasswordView.refreshPwdUI(TextUtils.isEmpty(pwd) ? 0 : pwd.length());

        return pwd;
    }

    /**
     * Drops the last character and refreshes the view with what remains, which can be the empty
     * string.
     */
    private String deleteNumber(String code) {
        if (TextUtils.isEmpty(code)) {
            return code;
        }
        code = code.substring(0, code.length() - 1);
        mPasswordView.refreshPhoneCodeUI(code);
        return code;
    }

    private void checkPhoneAuthCode(String code) {
        LogUtil.d(TAG, "checkPhoneAuthCode: code.length=", code.length());

        // Without a network no request is sent, and the view shows the code error with false.
        if(!UnifiedAndroidUtil.isNetworkAvailable(mContext)) {
            mPasswordView.showInputCodeErrorUI(false);
            return;
        }

        mPasswordView.showProgress();
        // Uses the stored mPhoneNumber, not a value passed in, so the number typed in the phone
        // state is the one checked. Success leads to first-time password setup, and the Boolean
        // result is not examined.
        PasswordUtils.getInstance().checkMobileAuthCode(mPhoneNumber, code, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                mPasswordView.dismissProgress();
                mPasswordView.showFirstSetUI();
            }

            @Override
            public void onFailure(int errno, String msg) {
                LogUtil.i(TAG, "onFailure: errorCode=", errno, ", errorMsg=", msg);
                mPasswordView.dismissProgress();
                // Only these two error numbers take this path: a toast shows for 2000 ms, the
                // phone screen is restored with the current number, and focus moves to the send
                // button. Any other error shows the code error UI with true.
                if (errno == 201077 || errno == 201078) {
                    // 验证码请求次数超限
                    JuToast.showToast(mContext,
                            MdUiResourceManager.getResources(mContext).getString(R.string.md_ui_authcode_limit_tips),
                            2 * 1000);
                    mPasswordView.showInputPhoneUI(false);
                    mPasswordView.showAuthErrorTips();
                    mPasswordView.refreshPhoneCodeUI(mPhoneNumber);
                    mPasswordView.focusOnSendButton();

                } else {
                    mPasswordView.showInputCodeErrorUI(true);
                }
            }
        });
    }

    /**
     * 处理成功后的回调
     */
    private void performVerifiedCallback() {
        // Runs the view's primary callback first, then drains the pending queue.
        IPasswordService.IVerifiedCallback callback = mPasswordView.getPasswordVerifiedCallback();
        if (callback != null) {
            callback.onVerified(mContext);
        }
        LogUtil.i(TAG, "performVerifiedCallback: callback=", callback);

        ConcurrentLinkedQueue<IPasswordService.IVerifiedCallback> pendingQueue =
                mPasswordView.getPendingCallbackQueue();
        if (pendingQueue == null) {
            return;
        }

        LogUtil.i(TAG, "performVerifiedCallback: pendingQueue.size=", pendingQueue.size());
        // poll removes each entry as it is run, so every queued callback fires at most once, and a
        // later call finds the queue empty.
        while (!pendingQueue.isEmpty()) {
            IPasswordService.IVerifiedCallback pendingCallback = pendingQueue.poll();
            if (pendingCallback != null) {
                pendingCallback.onVerified(mContext);
            }
        }
    }

    /**
     * 基类
     */
    static class InputState {
        /**
         * Defaults are no-ops, and the back handler returns false, so each subclass overrides only
         * the events it reacts to.
         */
        public void inputNumber(int digit) {
        }

        public void deleteLastNumber() {
        }

        public boolean handleBackKeyEvent() {
            return false;
        }

        public void resetInput() {
        }

        public void inputCompleted() {
        }
    }

    /**
     * 第一次设置密码状态实现
     */
    class SetPasswordState extends InputState {
        @Override
        public void inputNumber(int digit) {
            mFirstInput = inputPasswordNumber(mFirstInput, digit);
        }

        @Override
        public void deleteLastNumber() {
            mFirstInput = deletePasswordNumber(mFirstInput);
        }

        @Override
        public void resetInput() {
            // Resets to the empty string, not null, and inputPasswordNumber treats both alike.
            mFirstInput = "";
        }

        @Override
        public void inputCompleted() {
            // Makes no comparison; it only moves the view to the confirm screen, and the
            // comparison happens in ConfirmPasswordState.
            mPasswordView.showFirstSetConfirmUI();
        }
    }

    /**
     * 重复输入密码状态实现
     */
    class ConfirmPasswordState extends InputState {
        @Override
        public void inputNumber(int digit) {
            mPassword = inputPasswordNumber(mPassword, digit);
        }

        @Override
        public void deleteLastNumber() {
            mPassword = deletePasswordNumber(mPassword);
        }

        @Override
        public boolean handleBackKeyEvent() {
            // Back from confirmation returns to the first-time entry screen and reports the event
            // as handled.
            mPasswordView.showFirstSetUI();
            return true;
        }

        @Override
        public void resetInput() {
            mPassword = "";
        }

        @Override
        public void inputCompleted() {
            // Both strings must match and mFirstInput must be non-empty. On a match the password
            // is saved before any branch is taken.
            if (!TextUtils.isEmpty(mFirstInput)
                    && TextUtils.equals(mFirstInput, mPassword)) {
                PasswordUtils.getInstance().setPassword(mPassword);
                if (mPasswordView.isModifyPassword()) {
                    JuToast.showToast(mContext,
                            MdUiResourceManager.getResources(mContext).getString(R.string.md_ui_pwd_modify_pwd_success),
                            2 * 1000);
                } else {
                    // Reset flow outside modify mode: clear the flag, show the toast, go to the
                    // password entry screen, and return without running callbacks or finishing the
                    // activity.
                    if (mResetPassword) {
                        mResetPassword = false;
                        JuToast.showToast(mContext,
                                MdUiResourceManager.getResources(mContext).getString(R.string.md_ui_pwd_modify_pwd_success),
                                2 * 1000);
                        mPasswordView.showInputPwdUI();

                        return;
                    }
                }

                // Reached either in modify mode after the toast, or in a normal first-time setup.
                performVerifiedCallback();
                mPasswordView.finishCurrentActivity();
            } else {
                mPasswordView.showFirstSetErrorUI();
            }
        }
    }

    /**
     * 正常验证密码实现
     */
    class VerifyPasswordState extends InputState {
        @Override
        public void inputNumber(int digit) {
            mPassword = inputPasswordNumber(mPassword, digit);
        }

        @Override
        public void deleteLastNumber() {
            mPassword = deletePasswordNumber(mPassword);
        }

        @Override
        public void resetInput() {
            mPassword = "";
        }

        @Override
        public void inputCompleted() {
            // getPassword returns "" when nothing is stored, so four typed digits never match in
            // that case.
            if (TextUtils.equals(mPassword, PasswordUtils.getInstance().getPassword())) {
                LogUtil.i(TAG, "inputCompleted: password correct");
                performVerifiedCallback();
                mPasswordView.finishCurrentActivity();
            } else {
                mPasswordView.showInputPwdErrorUI();
            }
        }
    }

    /**
     * 输入手机号码状态
     */
    class InputPhoneNumberState extends InputState {
        @Override
        public void inputNumber(int digit) {
            mPhoneNumber = inputPhoneNumber(mPhoneNumber, digit);
        }

        @Override
        public void deleteLastNumber() {
            mPhoneNumber = deleteNumber(mPhoneNumber);
        }

        @Override
        public boolean handleBackKeyEvent() {
            // Back from phone entry finishes the activity in modify mode and otherwise returns to
            // password entry; both cases count as handled.
            if (mPasswordView.isModifyPassword()) {
                mPasswordView.finishCurrentActivity();
            } else {
                mPasswordView.showInputPwdUI();
            }

            return true;
        }

        @Override
        public void resetInput() {
            mPhoneNumber = "";
        }
    }

    /**
     * 验证手机码状态
     */
    class VerifyCodeState extends InputState {
        @Override
        public void inputNumber(int digit) {
            mVerificationCode = inputCodeNumber(mVerificationCode, digit);
        }

        @Override
        public void deleteLastNumber() {
            mVerificationCode = deleteNumber(mVerificationCode);
        }

        @Override
        public boolean handleBackKeyEvent() {
            // Back from code entry restores the phone screen with the stored number and focuses
            // the send button; the typed code is not cleared here.
            mPasswordView.showInputPhoneUI(true);
            mPasswordView.refreshPhoneCodeUI(mPhoneNumber);
            mPasswordView.focusOnSendButton();
            return true;
        }

        @Override
        public void resetInput() {
            mVerificationCode = "";
        }
    }
}
