/*
 * Shows the phone number a verification code was sent to, runs a 60-second resend countdown, and
 * checks the six-digit code typed through the on-screen keyboard grid. Becoming VISIBLE formats
 * and highlights the number and starts the countdown; going GONE or detaching finishes it. Each
 * text change is watched, and once the field holds six characters the code goes to
 * SignonProviderHelper for checking; on success the listener receives it to open the next page.
 * The resend button's tag gates clicks: it is set while counting down and cleared in onFinish, and
 * a successful resend restarts the countdown. setViewInfo must run before setVisibility(VISIBLE)
 * for the number to appear.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.INextPageListener;
import com.ju.component.account.ui.login.tools.AccountErrorTip;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.button.FocusButton;

/**
 * 发送验证码界面
 */
public class SendAuthForCancelView extends BaseNumRelativeLayout implements View.OnClickListener, TextWatcher {
    private static final String TAG = "SendAuthForCancelView";
    /**
     * Countdown that drives the resend button; initTimer replaces it and finishTimer ends it
     * early.
     */
    private CountDownTimer mTimer;

    /**
     * Callbacks return early when this is null; it is set once in init and is not cleared anywhere
     * in this class.
     */
    private Context mContext;

    /**
     * Number used by both the send call and the check call; it is empty until setViewInfo, and
     * while empty setVisibility skips the highlighted hint.
     */
    private String mPhoneNum;

    /**
     * Shared status line: it shows the loading text during a check and error messages otherwise,
     * and onFinish clears it.
     */
    private TextView mErrorTip;

    /**
     * Row holding the spinner and the status text; dismissProgress hides the whole row.
     */
    private LinearLayout mLayoutTips;

    private ProgressBar mLoadingProgress;

    private TextView mAlreadySendTip; //已发送文本

    private FocusButton mBtnGetAuthCode; //重新发送按钮

    /**
     * Receives the verified code; when it is null, a successful check only clears the field.
     */
    private INextPageListener mListerer;

    /**
     * Field length at which onTextChanged starts a check.
     */
    private static final int EDITTEXT_LIMIT_LENGTH = 6; //上限长度

    /**
     * Error code that both callbacks treat as a connection timeout and show with the timeout
     * string.
     */
    private static final int FAILED_INDEX = 1001;

    /**
     * Text from AccountErrorTip that checkPhoneAuthCode swaps for a "wrong or expired code"
     * message.
     */
    private static final String SERVER_ERROR = "服务器异常";

    public SendAuthForCancelView(Context context) {
        super(context, null);
        init(context);
    }

    public SendAuthForCancelView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public SendAuthForCancelView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    /**
     * All constructors end here; it inflates the layout into this view and wires the keyboard
     * grid, field and button into the fields of BaseNumRelativeLayout.
     */
    private void init(Context context) {
        mContext = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View phoneNumView = inflater.inflate(R.layout.account_send_auth_for_cancel_view, this, true);
        mKeyboardGrid = (KeyboardGridView) phoneNumView.findViewById(R.id.keyboard_grid_for_cancel);
        mEditText = (SimpleEditTextNew) phoneNumView.findViewById(R.id.phone_num_edit_for_cancel);
        mAlreadySendTip = (TextView) phoneNumView.findViewById(R.id.phone_text_for_cancel);
        mBtnGetAuthCode = (FocusButton) phoneNumView.findViewById(R.id.btn_reget_auth_code);
        mLayoutTips = (LinearLayout) phoneNumView.findViewById(R.id.layout_tips_for_cancel);
        mLoadingProgress = (ProgressBar) phoneNumView.findViewById(R.id.loading_progress_for_cancel);
        mErrorTip = (TextView) phoneNumView.findViewById(R.id.error_tip_for_cancel);
        // The field is not focusable, so digits arrive only through the keyboard grid.
        mEditText.setFocusable(false);
        setFocusView(null, mBtnGetAuthCode);
        mKeyboardGrid.setCallBackListenerAndAdapter(this, 0);
        mEditText.setFocusable(false);
        mBtnGetAuthCode.setOnClickListener(this);
        // The watcher is registered before setText(""), so that clear also reaches onTextChanged,
        // where a length of 0 only turns the background off.
        mEditText.setTextChangeListener(this);
        mEditText.setText("");
        mEditNumStr = "";
        inputType = 1;
    }

    /**
     * 设置验证通过后跳转下一页的监听器
     */
    public void setListener(INextPageListener listener) {
        mListerer = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            LogUtil.i(TAG, "mPhoneNum = ", mPhoneNum);
            if (!TextUtils.isEmpty(mPhoneNum)) {
                String phoneNumTip = AccountTools.formatPhone(mPhoneNum);
                String temp = String.format(mContext.getResources().getString(R.string.account_phone_num_get_code), phoneNumTip);
                // The highlight colour comes from the theme's styleSelected attribute and falls
                // back to R.color.style_selected; the TypedArray is recycled right after reading.
                TypedArray mTypedArray = getContext().obtainStyledAttributes(R.styleable.JuBaseTheme);
                int value = mTypedArray.getColor(R.styleable.JuBaseTheme_styleSelected, ContextCompat.getColor(getContext(), R.color.style_selected));
                mTypedArray.recycle();
                SpannableStringBuilder builder = new SpannableStringBuilder(temp);
                // Colours phoneNumTip.length() characters starting at index 7 of the formatted
                // text, so the number must sit at that offset in the string resource; for example,
                // a 13-character number covers indexes 7 to 20.
                builder.setSpan(new ForegroundColorSpan(value), 7, 7 + phoneNumTip.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mAlreadySendTip.setText(builder);
            }
            initTimer();
        } else if (visibility == GONE) {
            finishTimer();
        }
    }

    /**
     * 设置手机号，同时清空已输入的验证码
     *
     * @param phoneNum 手机号
     */
    public void setViewInfo(String phoneNum, boolean isMobile) {
        // Only stores the number and empties the input; the hint and countdown refresh on the next
        // setVisibility(VISIBLE).
        mEditNumStr = "";
        mEditText.setText(mEditNumStr);
        mPhoneNum = phoneNum;
    }

    @Override
    public void onClick(View v) {
        if (mContext == null) {
            return;
        }
        LogUtil.i(TAG, "onClick");
        // A non-null tag means the countdown is running, so taps during it do nothing.
        if (v.getId() == R.id.btn_reget_auth_code && mBtnGetAuthCode.getTag() == null) {//重新获取
            sendPhoneAuthCode();
        }
    }

    /**
     * Locks the button (tag true, disabled, not focusable) and starts a fresh 60-second countdown
     * that ticks each second; any earlier timer is cancelled first so two timers never update the
     * button.
     */
    private void initTimer() {
        if (mKeyboardGrid != null) {
            mKeyboardGrid.notifyData();
        }
        mBtnGetAuthCode.setTag(true);
        mBtnGetAuthCode.setEnabled(false);
        mBtnGetAuthCode.setFocusable(false);
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 59,400 ms left shows "59s".
                mBtnGetAuthCode.setText((millisUntilFinished / 1000) + "s后重新发送");
            }

            @Override
            public void onFinish() {
                // Re-enables and focuses the button, clears the entered code and the status line,
                // and restores the label; clearing the tag last is what lets onClick send again.
                mBtnGetAuthCode.setEnabled(true);
                mBtnGetAuthCode.setFocusable(true);
                JuHoverHelper.bindHoverEventOnView(mContext, mBtnGetAuthCode);
                mBtnGetAuthCode.requestFocus();
                mEditNumStr = "";
                mEditText.setText(mEditNumStr);
                mErrorTip.setText("");
                dismissProgress();
                mBtnGetAuthCode.setText(getResources().getString(R.string.account_ui_get_verifycode));
                mBtnGetAuthCode.setTag(null);
            }
        };
        mTimer.start();
    }

    private void sendPhoneAuthCode() {
        // On success the countdown restarts; on failure the button stays enabled for another try,
        // because this only runs after the countdown has ended.
        showLoadingDialog(true, true);
        SignonProviderHelper.getInstance().sendMobileAuthCode(mPhoneNum, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean flag) {
                LogUtil.d(TAG, "my_success to send message");
                showLoadingDialog(false, true);
                initTimer();
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                if (mContext == null) {
                    return;
                }
                showLoadingDialog(false, true);
                // Timeout failures also shake the status text; other codes show errorDesc as-is,
                // except 201076, which gets a fixed message saying codes are being sent too often.
                if (errorCode == FAILED_INDEX) {
                    LogUtil.d(TAG, "send phone code>>>" + errorDesc);
                    showError(mContext.getResources().getString(R.string.account_ui_sockettimeout));
                    AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
                } else {
                    LogUtil.d(TAG, "errorCode = " + errorCode + "errorDesc = " + errorDesc);
                    String str = errorDesc;
                    if (errorCode == 201076) {
                        str = "发送验证码频繁，请稍后再试哦";
                    }
                    showError(str);
                }
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence str, int start, int before, int count) {
        if (mEditText != null) {
            // The selected background stays on while the field holds any text.
            mEditText.setAreaBg(str.length() > 0 ? true : false);
        }
        // Reads the field rather than str; each change that leaves exactly six characters copies
        // them to mEditNumStr and starts one check.
        if (mEditText.getText().length() == EDITTEXT_LIMIT_LENGTH) {
            mEditNumStr = mEditText.getText();
            LogUtil.d(TAG, "mEditNumStr length is ", mEditNumStr.length());
            checkPhoneAuthCode();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Shows the loading text, then checks mEditNumStr against mPhoneNum.
     */
    private void checkPhoneAuthCode() {//检查验证码是否正确
        LogUtil.d(TAG, "checkPhoneAuthCode()");
        showProgress();
        SignonProviderHelper.getInstance().checkMobileAuthCode(mPhoneNum, mEditNumStr, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean flag) {
                LogUtil.d(TAG, "check auth code success");
                if (mContext == null) {
                    return;
                }
                // Clearing the field fires onTextChanged with length 0, so no second check starts;
                // mEditNumStr still holds the code handed to the listener.
                mEditText.setText("");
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
                // On timeout the typed code stays in the field; other failures map the code
                // through AccountErrorTip, then clear the input and refresh the grid for re-entry.
                if (errorCode == FAILED_INDEX) {//连接超时
                    showError(mContext.getResources().getString(R.string.account_ui_sockettimeout));
                } else {
                    String str = AccountErrorTip.getErrorDesc(errorCode);
                    if (SERVER_ERROR.equals(str)) {
                        str = "验证码输入错误或已过期，请重新输入";
                    }
                    showError(str);
                    mEditText.setText("");
                    mEditNumStr = "";
                    mKeyboardGrid.notifyData();
                }
            }
        });
    }

    /**
     * Calls onFinish directly so the button and field reset at once, then cancels so the countdown
     * fires no further ticks or finish.
     */
    private void finishTimer() {
        if (mTimer != null) {
            mTimer.onFinish();
            mTimer.cancel();
        }
    }

    private void showProgress() {
        mLayoutTips.setVisibility(View.VISIBLE);
        mLoadingProgress.setVisibility(View.VISIBLE);
        if (mContext != null) {
            mErrorTip.setText(mContext.getResources().getString(R.string.account_ui_load_more_text));
        }
    }

    /**
     * Hides the spinner but keeps the tip row visible.
     */
    private void showError(String error) {
        mLayoutTips.setVisibility(View.VISIBLE);
        mLoadingProgress.setVisibility(View.GONE);
        mErrorTip.setText(error);
    }

    private void dismissProgress() {
        mLayoutTips.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown from updating the button after the view leaves the window.
        finishTimer();
    }
}
