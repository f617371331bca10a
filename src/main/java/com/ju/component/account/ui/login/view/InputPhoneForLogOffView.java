/*
 * Collects a phone number on an on-screen number keyboard and checks it against the mobile number
 * stored for the signed-in account before a verification code is sent for logging off. The text
 * watcher checks each edit. It clears the error line, and on a match it moves focus to the
 * get-code button. Pressing that button runs checkPhone, which repeats the format check on the
 * base class's number string and requires an exact match with the stored number.
 * sendMobileVerifyCode then shows a loading dialog and asks SignonProviderHelper to send the code.
 * On success it hands the number to the INextPageListener; on failure it shows a shaken error tip.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.INextPageListener;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.button.FocusButton;

public class InputPhoneForLogOffView extends BaseNumRelativeLayout implements View.OnClickListener {

    private static final String TAG = "InputPhoneForLogOffView";
    private Context mContext;
    //获取验证码操作按钮
    private FocusButton mBtnGetAuthCode;
    /**
     * Receives the number once the code has been sent; it may stay null, in which case a
     * successful send only hides the loading dialog.
     */
    private INextPageListener mListerer;
    /**
     * Read once in init from AccountInfoManager, so a later change of the stored number is not
     * seen by this view.
     */
    private String mMobilePhone;
    /**
     * Shared by the watcher, checkPhone and the send callbacks; each edit blanks it before new
     * checks run.
     */
    private TextView mErrorTip;

    public InputPhoneForLogOffView(Context context) {
        super(context, null);
        init(context);
    }

    public InputPhoneForLogOffView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputPhoneForLogOffView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // the lookups below search that subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.account_log_off_input_phone_view, this, true);
        // mEditText, mKeyboardGrid and inputType are not declared in this class; they come from
        // BaseNumRelativeLayout.
        mEditText = view.findViewById(R.id.phone_num_input);
        mErrorTip = view.findViewById(R.id.error_tip);
        mKeyboardGrid = view.findViewById(R.id.phone_keyboard_grid);
        mBtnGetAuthCode = view.findViewById(R.id.btn_get_verify_code);
        // Registers this view as the key callback; index 0 becomes the adapter's focus position,
        // so the first key starts focused.
        mKeyboardGrid.setCallBackListenerAndAdapter(this, 0);
        inputType = 2;
        mMobilePhone = AccountInfoManager.getInstance().getMobilePhone();
        // The field itself takes no focus, so typing arrives only through the keyboard grid while
        // focus moves between keys and the button.
        mEditText.setFocusable(false);
        setFocusView(null, mBtnGetAuthCode);
        mBtnGetAuthCode.setOnClickListener(this);
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnGetAuthCode);
        mEditText.setTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.d(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.d(TAG, "onTextChanged--",count);
                // The highlight stays on while the field holds any text.
                mEditText.setAreaBg( s.length()>0 ? true : false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mContext == null) return;
                LogUtil.d(TAG, "afterTextChanged");
                String member = mEditText.getText();
                mErrorTip.setText("");
                // Well-formed means 11 characters starting with 1, or 10 starting with 0; for
                // example "1" plus ten digits passes, and so does "0" plus nine digits.
                if (!TextUtils.isEmpty(member) && (member.length() == 11 && member.startsWith("1") ||
                        member.length() == 10 && member.startsWith("0"))) {
                    LogUtil.d(TAG, "member is right :", member, ",mMobilePhone:", mMobilePhone);
                    // A well-formed entry moves focus to the button only if it equals the stored
                    // number or no number is stored; otherwise the mismatch tip is shown and
                    // shaken.
                    if (TextUtils.equals(member, mMobilePhone)) {
                        mBtnGetAuthCode.requestFocus();
                    }else if (TextUtils.isEmpty(mMobilePhone)) {
                        mBtnGetAuthCode.requestFocus();
                    } else {
                        mErrorTip.setText(mContext.getResources().getString(R.string.account_cancellation_verify_error_tip));
                        AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
                    }
                } else if (!TextUtils.isEmpty(member) && (member.length() == 11 && !member.startsWith("1") ||
                        member.length() == 10 && member.startsWith("0"))) {
                    mErrorTip.setText(mContext.getResources().getString(R.string.account_ui_account_phonerecharge_phonelimit));
                    AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
                }
            }
        });
    }

    public void setListener(INextPageListener listerer){
        mListerer = listerer;
    }

    @Override
    public void onClick(View view) {
        if (mContext == null) return;
        LogUtil.i(TAG, "onClick");
        int id = view.getId();
        // Only the get-code button is handled; clicks from any other view are ignored.
        if (id == R.id.btn_get_verify_code) {
            checkPhone();
        }
    }

    private void checkPhone() {
        if (mContext == null) return;
        // Passes only for a well-formed entry equal to the stored number; a well-formed entry that
        // differs also falls to the else branch and gets the format-limit tip rather than the
        // mismatch tip.
        if (mEditNumStr.length() > 0 && (mEditNumStr.length() == 11 && mEditNumStr.startsWith("1") ||
                mEditNumStr.length() == 10 &&mEditNumStr.startsWith("0"))
                && TextUtils.equals(mMobilePhone, mEditNumStr)) {
            mErrorTip.setText("");
            LogUtil.d(TAG, "发送验证码");
            // isLogin returns a Boolean that can be null, so it is checked before unboxing; when
            // not logged in, nothing is sent and no tip is shown.
            if (AccountInfoManager.getInstance().isLogin() != null && AccountInfoManager.getInstance().isLogin()) {
                if (TextUtils.equals(mEditNumStr, mMobilePhone)) {
                    sendMobileVerifyCode(mEditNumStr);
                } else {
                    mErrorTip.setText(mContext.getResources().getString(R.string.account_cancellation_verify_error_tip));
                    AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
                }
            }
        } else {
            if (mEditNumStr.length() == 0) {
                mErrorTip.setText(mContext.getResources().getString(R.string.account_ui_mobile_notnull));
                AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
            } else {
                mErrorTip.setText(mContext.getResources().getString(R.string.account_ui_account_phonerecharge_phonelimit));
                AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
            }
        }
    }

    //发送手机验证码
    private void sendMobileVerifyCode(final String member) {
        // The dialog is shown before the request, and both callbacks hide it with the same flags.
        showLoadingDialog(true, true);
        SignonProviderHelper.getInstance().sendMobileAuthCode(member, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                LogUtil.d(TAG, "success to send auth code");
                showLoadingDialog(false, true);
                if (mListerer != null) {
                    mListerer.showNextPage(member);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                showLoadingDialog(false, true);
                // Code 1001 shows the socket-timeout text instead of the description from the
                // callback.
                if (i == 1001) {
                    LogUtil.d(TAG, "send phone code>>>" + s);
                    if (mContext != null) {
                        mErrorTip.setText(mContext.getResources().getString(R.string.account_ui_sockettimeout));
                    }
                    AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
                } else {
                    LogUtil.d(TAG, "errorCode = " + i + "errorDesc = " + s);
                    // Code 201076 is replaced with the sending-too-frequently text; every other
                    // code shows the description string as received.
                    if (i == 201076) {
                        s = mContext.getResources().getString(R.string.account_ui_send_mobile_verify_frequently);
                    }
                    mErrorTip.setText(s);
                    AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
                }
            }
        });
    }
}
