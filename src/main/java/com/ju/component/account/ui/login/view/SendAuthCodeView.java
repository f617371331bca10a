/*
 * Sends a verification code to a phone number and checks the six-digit code typed back.
 * setViewInfo stores the number and clears the field; making the view VISIBLE then sends a code
 * and starts a 60-second countdown on the resend button, and making it GONE stops the countdown.
 * Each text change is watched, and at six characters the code is checked with the sign-on
 * provider. Success clears the field and calls the listener's showNextPage; failure shows an
 * inline tip. The button's tag is shared state: it is non-null while counting, which blocks
 * resends, and is cleared when the countdown finishes.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.INextPageListener;
import com.ju.component.account.ui.login.tools.AccountErrorTip;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.button.FocusButton;

public class SendAuthCodeView extends BaseNumRelativeLayout implements View.OnClickListener, TextWatcher {
    private static final String TAG = "SendAuthCodeView";

    private FocusButton mBtnGetAuthCode;
    private TextView mAlreadySendTip;
    private TextView mErrorTip;

    private FocusButton mBtnPwdVerify;

    private Context mContext;

    private String mPhoneNum;
    private CountDownTimer mTimer;
    private INextPageListener mListerer;
    private LinearLayout mLayoutTips;
    private ProgressBar loading_progress;

    public SendAuthCodeView(Context context) {
        super(context, null);
        init(context);
    }

    public SendAuthCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SendAuthCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.account_send_auth_code_view, this, true);
        mBtnGetAuthCode = (FocusButton) view.findViewById(R.id.btn_get_auch_code);
        mBtnPwdVerify = (FocusButton) view.findViewById(R.id.btn_pwd_verify);
        mAlreadySendTip = (TextView) view.findViewById(R.id.text_already_send_tip);
        mErrorTip = (TextView) view.findViewById(R.id.text_error_tip);
        mEditText = (SimpleEditTextNew) view.findViewById(R.id.auth_code_edit);
        mKeyboardGrid = (KeyboardGridView) view.findViewById(R.id.phone_keyboard);
        mLayoutTips = (LinearLayout) view.findViewById(R.id.error_layout_tips);
        loading_progress = (ProgressBar) view.findViewById(R.id.loading_progress_bar);
        mKeyboardGrid.setCallBackListenerAndAdapter(this, 0);
        mEditText.setFocusable(false);
        mBtnGetAuthCode.setOnClickListener(this);
        mBtnPwdVerify.setOnClickListener(this);
        mEditText.setTextChangeListener(this);

        setFocusView(mBtnGetAuthCode, mBtnPwdVerify);

        mBtnGetAuthCode.setText(R.string.account_ui_re_send_verify);
        mEditText.setHint(R.string.account_ui_register_verify_text);

        // The field and the inherited mEditNumStr start empty, so a fresh view never carries an
        // earlier code.
        mEditText.setText("");
        mEditNumStr = "";
        inputType = 1;

        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnGetAuthCode);
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnPwdVerify);
    }

    public void setListener(INextPageListener listener) {
        mListerer = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Every change to VISIBLE sends a new code and restarts the countdown, so setViewInfo must
        // run first or the send uses a stale or null number; INVISIBLE neither sends nor stops the
        // timer.
        if (visibility == View.VISIBLE) {
            LogUtil.i(TAG, "mPhoneNum = ", mPhoneNum);

            if (!TextUtils.isEmpty(mPhoneNum)) {
                String formattedPhone = AccountTools.formatPhone(mPhoneNum);

                mAlreadySendTip.setText(String.format(mContext.getResources().getString(R.string.account_ui_has_send_verify),
                        formattedPhone));
            }

            // 发送验证码
            requestAuthCode();
        } else if (visibility == View.GONE) {
            // 清除计数器
            finishTimer();
        }
    }

    /**
     * Resets the typed code and stores the number used by both sending and checking; needPwdVerify
     * only toggles the password-verify button.
     */
    public void setViewInfo(String phoneNum, boolean needPwdVerify) {
        mEditNumStr = "";
        mEditText.setText("");
        mPhoneNum = phoneNum;

        if (needPwdVerify) {
            mBtnPwdVerify.setVisibility(View.VISIBLE);
        } else {
            mBtnPwdVerify.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mContext == null) {
            return;
        }

        LogUtil.i(TAG, "onClick");

        int id = v.getId();
        if (id == R.id.btn_get_auch_code) {

            // A non-null tag means a countdown is running, so clicks during the 60 seconds do
            // nothing.
            if (mBtnGetAuthCode.getTag() == null) {
                requestAuthCode();
            }
        } else if (id == R.id.btn_pwd_verify) {

            if (mListerer != null) {
                mListerer.onBtnClick();
            }
        }
    }

    /**
     * The countdown starts before the request, so the button is locked even if sending then fails.
     */
    private void requestAuthCode() {
        initTimer();

        sendPhoneAuthCode();
    }

    private void initTimer() {
        // Cancelling any earlier timer keeps only one countdown writing to the button.
        if (mTimer != null) {
            mTimer.cancel();
        }

        // 表示正处于计数状态
        mBtnGetAuthCode.setTag(Boolean.valueOf(true));

        // Runs for 60000 ms with a tick every 1000 ms. onTick shows whole seconds left, so 42500
        // ms remaining becomes 42s. onFinish restores the label and clears the tag to allow
        // resending.
        mTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mBtnGetAuthCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mBtnGetAuthCode.setText(getResources().getString(R.string.account_ui_get_verifycode));
                mBtnGetAuthCode.setTag(null);
            }
        }.start();
    }

    private void sendPhoneAuthCode() {
        // The loading state is shown here and hidden on both success and failure, before the
        // null-context check, so it never stays on after a reply.
        showLoadingDialog(true, true);

        SignonProviderHelper.getInstance().sendMobileAuthCode(mPhoneNum, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean state) {
                LogUtil.d(TAG, "my_success to send message");
                showLoadingDialog(false, true);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                showLoadingDialog(false, true);

                if (mContext == null) {
                    LogUtil.d(TAG, "mContext == null !!");
                    return;
                }

                LogUtil.d(TAG, "errorCode = ", errorCode, "errorDesc = ", errorDesc);
                // 1001 is shown as the network timeout toast. 201076 swaps the server text for the
                // send-too-often message, and any other non-empty description is shown as is; an
                // empty one shows nothing.
                if (errorCode == 1001) {
                    // 域网络不可用的提示
                    JuToast.showToast(mContext, com.ju.component.account.ui.R.string.account_ui_sockettimeout, 2000);
                } else {
                    /**
                     * 校验码发送极限
                     */
                    if (errorCode == 201076) {
                        errorDesc =
                                mContext.getResources().getString(R.string.account_ui_send_mobile_verify_frequently);
                    }
                    if (!TextUtils.isEmpty(errorDesc)) {
                        JuToast.showToast(mContext, errorDesc, 3500);
                    }
                }
            }
        });

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mEditText != null) {
            mEditText.setAreaBg(s.length() > 0);
        }

        // Checking fires when the field holds exactly six characters. The text is copied into
        // mEditNumStr first because checkPhoneAuthCode reads that field. Typing a fifth digit does
        // nothing, while the sixth triggers one request.
        if (mEditText.getText().length() == 6) {
            mEditNumStr = mEditText.getText();
            LogUtil.d(TAG, "auth code entered");
            checkPhoneAuthCode();
        }
    }

    private void checkPhoneAuthCode() {
        LogUtil.d(TAG, "checkPhoneAuthCode()");

        // The tips row shows a spinner with loading text until the callback hides it or replaces
        // the text.
        showProgress();

        SignonProviderHelper.getInstance().checkMobileAuthCode(mPhoneNum, mEditNumStr, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean state) {
                LogUtil.d(TAG, "check auth code success");
                if (mContext == null) {
                    return;
                }

                //置输入框为空
                mEditText.setText("");

                // On success the whole tips row is hidden, and then mEditNumStr is handed to the
                // listener if one is set.
                dismissProgress();

                if (mListerer != null) {
                    mListerer.showNextPage(mEditNumStr);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                LogUtil.d(TAG, "errorCode = ", errorCode, " errorDesc = " + errorDesc);

                if (mContext == null) {
                    return;
                }

                if (errorCode == 1001) {
                    // 域网络不可用的提示
                    showError(mContext.getResources().getString(R.string.account_ui_sockettimeout));
                } else {
                    // Other codes map through AccountErrorTip. The generic server-error text is
                    // replaced by a hint that the code is wrong or expired, and the tip stays on
                    // screen with the spinner hidden.
                    String tip = AccountErrorTip.getErrorDesc(errorCode);

                    if ("服务器异常".equals(tip)) {
                        tip = "验证码输入错误或已过期，请重新输入";
                    }

                    showError(tip);
                }
            }
        });
    }

    /**
     * 终止计数器
     */
    private void finishTimer() {
        if (mTimer != null) {
            // onFinish is called directly so the button gets its label back and its tag cleared at
            // once; cancel alone would leave it locked, showing the last seconds count.
            mTimer.onFinish();
            mTimer.cancel();
        }
    }

    private void showProgress() {
        mLayoutTips.setVisibility(View.VISIBLE);
        loading_progress.setVisibility(View.VISIBLE);

        if (mContext != null) {
            mErrorTip.setText(mContext.getResources().getString(R.string.account_ui_load_more_text));
        }
    }

    private void showError(String message) {
        mLayoutTips.setVisibility(View.VISIBLE);
        loading_progress.setVisibility(View.GONE);

        mErrorTip.setText(message);
    }

    private void dismissProgress() {
        mLayoutTips.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the timer on detach keeps it from updating a button that is no longer on
        // screen.
        finishTimer();
    }

}
