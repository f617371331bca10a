/*
 * Runs a two-stage password change on a T9 keyboard: stage 1 checks the current password with the
 * server, and stage 2 takes a new password twice and submits it. mPwdStage decides what the done
 * button does. It is set from outside through showNewPwdView or setViewInfo, and checkPassword
 * only reports success to the INextPageListener. In stage 2 the first accepted entry is kept in
 * mNewPsw, and the second must equal it. Then resetPassword sends the old password, or
 * resetPswByPhoneCode sends the auth code when one was given. A shared tip row shows either a
 * spinner with loading text or a hint or error message.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.apk.entity.CheckPswReply;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.INextPageListener;
import com.ju.component.account.ui.login.t9keyboard.UnifiedKeyboardView;
import com.ju.component.account.ui.login.tools.AccountErrorTip;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.button.FocusButton;

public class InputPwdView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "InputOldPwdView";

    private TextView mTextPwd, mTextTip;
    private FocusButton mBtnDown, mBtnPhoneVerify;
    private SimpleEditTextNew mPwdNumEdit;
    private UnifiedKeyboardView mKeyBrardGrid;
    private Context mContext;
    private INextPageListener mListerer;
    private ProgressBar mLoadingProgress;
    private LinearLayout mLayoutTip;
    /**
     * mOldPsw starts empty and is set only after a stage-1 entry passes the length check; mNewPsw
     * holds the first new entry until it is confirmed or reset; mAuthCode picks which reset call
     * is used.
     */
    private String mOldPsw = "", mNewPsw, mAuthCode;
    /**
     * Starts at 1; only values of 2 take the new-password path in onClick, and any other value is
     * handled as stage 1.
     */
    private int mPwdStage = 1;//1 旧密码阶段 2 新密码阶段

    public InputPwdView(Context context) {
        super(context, null);
        init(context);
    }

    public InputPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputPwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.account_input_old_pwd_view, this, true);
        mTextPwd = view.findViewById(R.id.text_psw_title);
        mBtnDown = view.findViewById(R.id.btn_done);
        mBtnPhoneVerify = view.findViewById(R.id.btn_verify_phone);
        mPwdNumEdit = view.findViewById(R.id.pwd_num_edit);
        mKeyBrardGrid = view.findViewById(R.id.keyboard_grid_t9);
        mLayoutTip = view.findViewById(R.id.layout_tip);
        mTextTip = view.findViewById(R.id.error_text_tip);
        mLoadingProgress = view.findViewById(R.id.loading_prograss);
        // The field takes no focus and no system keyboard, so text arrives only through the
        // keyboard grid bound to it below.
        mPwdNumEdit.setFocusable(false);
        mPwdNumEdit.setEditTextStatus(false);
        mPwdNumEdit.shieldKeyboard();
        mPwdNumEdit.setTextChangeListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mPwdNumEdit != null){
                    mPwdNumEdit.setAreaBg( s.length()>0 ? true : false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Binds the keyboard to the field, then gives the keyboard focus so remote input starts on
        // the keys.
        mKeyBrardGrid.setInputView(mPwdNumEdit);
        mKeyBrardGrid.requestFocus();
        mBtnDown.setOnClickListener(this);
        mBtnPhoneVerify.setOnClickListener(this);
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnDown);
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnPhoneVerify);

    }

    public void setListener(INextPageListener listener) {
        mListerer = listener;
    }

    @Override
    public void onClick(View view) {
        if (mContext == null) return;
        LogUtil.i(TAG, "onClick");
        int id = view.getId();
        if (id == R.id.btn_done) {
            String pswNum = mPwdNumEdit.getText();
            LogUtil.i(TAG, "mPwdType = ", mPwdStage);
            // An empty entry is rejected with a toast in either stage before any stage logic runs.
            if (TextUtils.isEmpty(pswNum)) {
                // 不能为空
                JuToast.showToast(mContext, R.string.account_ui_phone_passnull, 3500);
                return;
            }

            if (mPwdStage == 2) {
                // The strength rule is checked on every stage-2 entry, both the first one and the
                // confirmation.
                if (pswCheckFailed(pswNum)){
                    showTip(mContext.getResources().getString(R.string.account_password_change_error_tip), true);
                    return;
                }
                // Returns true while waiting for the confirmation or after a mismatch, so a
                // request goes out only on a second, matching entry.
                if (checkoutNewPswError(pswNum)) return;
                // Without an auth code the change uses the old password from stage 1; with one,
                // mOldPsw is not sent.
                if (TextUtils.isEmpty(mAuthCode)) {
                    resetPassword(mOldPsw, pswNum);
                } else {
                    resetPswByPhoneCode(pswNum);
                }
            } else {
                // Stage 1 checks only the length: 5 characters are rejected, and 6 up to 15 go on
                // to the server check.
                if (pswNum.length() > 15 || pswNum.length() < 6) {
                    // 长度须为6-15位
                    JuToast.showToast(mContext, R.string.account_ui_passwordVal, 3500);
                    return;
                }
                // Kept before the server check because a later resetPassword sends it as the old
                // password.
                mOldPsw = pswNum;
                checkPassword(pswNum);
            }
        } else if (id == R.id.btn_verify_phone) {
            if (mListerer != null){
                mListerer.onBtnClick();
            }
        }
    }

    //检测密码是否合法 必须有字母、数字、特殊字符中的两个以上
    private boolean pswCheckFailed(String pswNum) {
        // Starts as failed and is cleared only when at least two of the three character classes
        // are present.
        boolean isFailed = true;
        if (TextUtils.isEmpty(pswNum)) return isFailed;
        if (pswNum.length() > 15 || pswNum.length() < 6) {
            return isFailed;
        }
        // Example: "abc123" has letters and digits and passes; "abcdefg" has only letters and
        // fails; "abc!@#" has letters and signs and passes.
        boolean hasNum = pswNum.matches(".*\\d+.*");
        boolean hasLetter = pswNum.matches(".*[a-zA-Z]+.*");
        // Only the listed characters count as signs; a space or a non-ASCII character falls into
        // none of the three classes.
        boolean hasSign = pswNum.matches(".*[#$%^&*()~!\\\\\\-_=+@'|<>,.?/:;`\\[\\]{}\"]+.*");
        LogUtil.i(TAG, "hasNum is ", hasNum, " hasLetter is ", hasLetter, " hasSign is ", hasSign);
        if ((hasNum && hasLetter) ||
                (hasNum && hasSign) ||
                (hasLetter && hasSign)){
            isFailed = false;
        }
        return isFailed;
    }

    private boolean checkoutNewPswError(String psw) {
        // The first call stores the entry, retitles the page for confirmation and clears the
        // field; the second call compares, and a mismatch resets to the first-entry state so both
        // must be typed again.
        if (TextUtils.isEmpty(mNewPsw)) {
            mNewPsw = psw;
            mTextPwd.setText(R.string.account_ui_input_new_psw_again);
            mPwdNumEdit.setText("");
            mPwdNumEdit.setHint(R.string.account_ui_set_new_password);
            return true;
        } else {
            if (!mNewPsw.equals(psw)) {
                resetInputView();
                if (mContext != null) {
                    showTip(mContext.getResources().getString(R.string.account_password_not_equal), true);
                }
                return true;
            }
        }
        return false;
    }

    private void resetInputView() {
        // Emptying mNewPsw makes the next checkoutNewPswError treat the entry as a first entry.
        mNewPsw = "";
        mTextPwd.setText(R.string.account_ui_input_new_psw);
        mPwdNumEdit.setText("");
        mPwdNumEdit.setHint(R.string.account_ui_set_new_password);
    }

    private void checkPassword(String password) {
        LogUtil.i(TAG, "checkPassword");
        showProgress();
        SignonProviderHelper.getInstance().checkPwd(password, new ICallback<CheckPswReply>() {
            @Override
            public void onSuccess(CheckPswReply checkPswReply) {
                if (mContext == null) return;
                // 成功检测到密码
                if (checkPswReply != null) {
                    dismissProgress();
                    int successFlag = checkPswReply.getSuccessFlag();
                    LogUtil.i(TAG, "successFlag = " + successFlag);
                    // Only a flag of 1 moves on, to the next page with an empty argument; any
                    // other value shows the incorrect-password tip.
                    if (1 == successFlag) {
                        //success ，显示下一页
                        if (mListerer != null) {
                            mListerer.showNextPage("");
                        }
                    } else {
                        showTip(mContext.getString(R.string.account_ui_password_incorrect), true);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                LogUtil.i(TAG, "onError (Throwable i = ", errorCode, "s = ", errorDesc);
                if (mContext != null) {
                    // Code 1001 maps to the socket-timeout text, and other codes go through
                    // AccountErrorTip; showTip hides the spinner and replaces the loading text, so
                    // failures need no dismissProgress.
                    if (errorCode == 1001) {
                        showTip(mContext.getResources().getString(R.string.account_ui_sockettimeout), true);
                    } else {
                        showTip(AccountErrorTip.getErrorDesc(errorCode), true);
                    }
                }
            }
        });
    }

    /**
     * Switches to new-password entry from outside; a non-empty authcode routes the final submit to
     * resetPswByPhoneCode, and the phone-verify button is hidden.
     */
    public void showNewPwdView(String authcode, int stage) {
        mAuthCode = authcode;
        mPwdStage = stage;
        mTextPwd.setText(R.string.account_ui_input_new_psw);
        mBtnPhoneVerify.setVisibility(GONE);
        mPwdNumEdit.setText("");
        mPwdNumEdit.setHint(R.string.account_ui_set_new_password);
        dismissProgress();
        if (mContext != null) {
            showTip(mContext.getResources().getString(R.string.account_password_change_tip), false);
        }
    }

    private void resetPassword(String oldPassword, String password) {
        LogUtil.i(TAG, "resetPassword");
        showProgress();
        SignonProviderHelper.getInstance().resetPassword(oldPassword, password, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (mContext == null) return;
                dismissProgress();
                if (mListerer != null) {
                    mListerer.showNextPage("");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                LogUtil.i(TAG, "onError (Throwable e = " + errorDesc + ")");
                if (mContext == null) return;
                // A failed reset clears the stored first entry, so both new-password entries must
                // be typed again.
                resetInputView();
                if (errorCode == 1001) {
                    showTip(mContext.getResources().getString( R.string.account_ui_sockettimeout),true);
                } else {
                    showTip(AccountErrorTip.getErrorDesc(errorCode),true);
                }
            }
        });
        // Logged as soon as the request is handed off, before either callback runs.
        LogUtil.i(TAG, "resetPassword end");
    }

    private void resetPswByPhoneCode(String pswNum) {
        showProgress();
        SignonProviderHelper.getInstance().resetPswByPhoneCode(mAuthCode, pswNum, new ICallback<Boolean>() {

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (mContext == null) return;
                dismissProgress();
                if (mListerer != null) {
                    mListerer.showNextPage("");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                if (mContext == null) return;
                resetInputView();
                if (errorCode == 1001) {
                    showTip(mContext.getResources().getString(R.string.account_ui_sockettimeout), true);
                } else {
                    showTip(AccountErrorTip.getErrorDesc(errorCode), true);
                }
            }
        });
    }

    /**
     * The spinner and loading text share the tip row; dismissProgress hides the whole row, message
     * included.
     */
    private void showProgress() {
        if (mContext == null) return;
        mLayoutTip.setVisibility(VISIBLE);
        mLoadingProgress.setVisibility(VISIBLE);
        mTextTip.setText(mContext.getResources().getString(R.string.account_ui_load_more_text));
    }

    private void dismissProgress() {
        mLayoutTip.setVisibility(GONE);
    }

    /**
     * Shows the message in the tip row with the spinner hidden, whatever the second argument is.
     */
    private void showTip(String tipStr, boolean showProgress) {
        if (mContext == null) return;
        mLayoutTip.setVisibility(VISIBLE);
        mLoadingProgress.setVisibility(GONE);
        mTextTip.setText(tipStr);
    }

    /**
     * Sets the stage and returns focus to the keyboard; autoCode shows the phone-verify button
     * with its hint, otherwise both the button and the tip row are hidden.
     */
    public void setViewInfo(boolean autoCode, int pwdStage) {
        mPwdStage = pwdStage;
        mKeyBrardGrid.requestFocus();
        if (autoCode) {
            mBtnPhoneVerify.setVisibility(VISIBLE);
            if (mContext != null) {
                showTip(mContext.getResources().getString(R.string.account_ui_forget_psw_phone_verify), false);
            }
        } else {
            mBtnPhoneVerify.setVisibility(GONE);
            mLayoutTip.setVisibility(GONE);
        }
    }
}
