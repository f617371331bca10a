/*
 * Runs a two-step phone sign-in screen that is driven by an on-screen number keypad. The user
 * types a phone number, confirms a dialog to have a code sent, then types the code, which is
 * checked and turned into a sign-on request. The current step is not held in a flag. It is read
 * back from the second button's label, which shows the password-login text in the phone step and a
 * back text in the code step. Keypad digits go into the inherited mEditNumStr buffer, and a text
 * watcher validates the phone number or, at six digits, checks the code. mCurrentEditNumStr keeps
 * the number the last code was sent to, and a countdown locks the send button between requests.
 */
package com.ju.component.account.ui.loginselect.content.verify;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.report.AccountReportManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.activities.LoginByPswActivity;
import com.ju.component.account.ui.login.activities.PhoneVerifyCodeEditActivity;
import com.ju.component.account.ui.login.dialog.JuDialogUtil;
import com.ju.component.account.ui.login.tools.AccountErrorTip;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.component.account.ui.loginselect.content.history.IHistoryLoginContract;
import com.ju.component.account.ui.loginselect.view.base.AutoFocusRelativeLayout;
import com.ju.component.account.utils.AccountUtils;
import com.ju.control.edit.JuEditText;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.router.JuUriRequest;
import com.ju.uilib.button.FocusButton;

import java.util.HashMap;

public class PhoneVerifyFragment extends BaseNumFragmentNew2 implements View.OnClickListener, View.OnKeyListener, KeyboardGridView2.IKeyboardListener {
    private static final String TAG = "account-PhoneVerifyFragment";

    /**
     * Callback for a login status change. It unregisters itself on its first call, so it acts at
     * most once per registration. A status of 1 is reported and broadcast locally as RESULT_OK.
     * Callbacks are delivered on mHandler.
     */
    private IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {

        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity paramMember, int loginStatus) {
            if (mLoginStatusListener != null) {
                AccountInfoManager.getInstance().unRegister(mLoginStatusListener);
            }
            if (loginStatus == 1) {
                AccountReportManager.getInstance().reportException("080", "043", "verifyCode login success");
                AccountTools.sendLocalReceiver(getContext(), Activity.RESULT_OK);
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    /**
     * Error code that every callback here treats as a network failure, shown with the
     * socket-timeout text instead of the server's description.
     */
    private static int NET_ERROR = 1001;

    private JuEditText mEditText;
    private FocusButton mBtnLogin;
    private FocusButton mBtnLoginPsw;
    private CountDownTimer mTimer;
    /**
     * Number handed in through the arguments. It prefills the input and, when it is 11 characters
     * long, moves focus straight to the send button.
     */
    private String loginName;
    private String appKey;
    private String appSecret;

    /**
     * Phone number the last verification code was sent to successfully. The code check and any
     * resend use this value rather than the current input, because after the switch to the code
     * step the input holds code digits.
     */
    private String mCurrentEditNumStr = "";

    public static final int REQUEST_CODE_LOGIN = 1011;
    /**
     * Routes each edit to the step that is showing. In the phone step the text is checked as a
     * phone number; in the code step the inherited buffer is checked as a verification code.
     */
    private TextWatcher mTextChangeListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            MyLog.d("beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            MyLog.d("onTextChanged--", count);
            // The field is highlighted while it holds any text.
            text_edit.setAreaBg(charSequence.length() > 0);

        }

        @Override
        public void afterTextChanged(Editable editable) {
            MyLog.d("afterTextChanged");
            // The step is decided again on every edit, so a change of the button label takes
            // effect on the next keystroke.
            if (isInputPhoneUi()) {
                String text = text_edit.getText();
                checkPhoneNum(text);
            } else {
                checkVerifyNum();
            }
        }
    };

    /**
     * 通过按钮的文字内容确定是否输入手机号
     */
    private boolean isInputPhoneUi() {
        // The phone step is shown exactly when the password button still carries the
        // login-by-password string. sendMobileVerifyCode relabels it to the back text, and
        // resetPhoneUi restores it, so these two methods are what switch the step.
        return TextUtils.equals(text_edit.getContext().getString(R.string.account_ui_login_by_psw), mBtnLoginPsw.getText());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment_phone_verity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the host on each resume that this page is ready.
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
    }

    @Override
    protected void initBundle() {
        // With no arguments every field stays null. Later checks use TextUtils.isEmpty, which
        // treats null and empty the same.
        if (mBundle != null) {
            loginName = mBundle.getString("loginName", "");
            appKey = mBundle.getString("AppKey");
            appSecret = mBundle.getString("AppSecret");
        }
    }

    @Override
    protected void initBtnHover() {
        // bind hover listener for JuElements
        if (getContext() != null) {
            JuHoverHelper.bindHoverEventOnView(getContext(), mBtnLogin, false, mJuPointControlHoverListener);
            JuHoverHelper.bindHoverEventOnView(getContext(), mBtnLoginPsw, false, mJuPointControlHoverListener);
            JuHoverHelper.bindHoverEventOnView(getContext(), mEditText, false, mJuPointControlHoverListener);
        }
    }
    @Override
    protected void initWidget() {
        keyboard_grid = mRoot.findViewById(R.id.keyboard_grid);
        text_edit = mRoot.findViewById(R.id.phone_num_edit);
        mBtnLogin = mRoot.findViewById(R.id.btn_login);
        mBtnLoginPsw = mRoot.findViewById(R.id.btn_login_psw);
        // The field is only filled from the keypad, so it never takes key focus itself.
        text_edit.setFocusable(false);
        setFocusView(null, mBtnLogin, mBtnLoginPsw);

        if (!TextUtils.isEmpty(loginName)) {
            text_edit.setText(loginName);
            // Keeps the inherited input buffer in step with the prefilled text, so a prefilled
            // number can be sent without retyping.
            mEditNumStr = loginName;
        }
        if (mTextChangeListener != null) {
            text_edit.setTextChangeListener(mTextChangeListener);
        }

        ((AutoFocusRelativeLayout)mRoot).setOnChildFocusListener(mOnChildFocusListener);
        // Whenever either button gains focus, the host is told and the button is drawn above its
        // siblings so its focus effect is not covered.
        mBtnLogin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    setLeftBarStatus();
                    view.bringToFront();
                }
            }
        });
        mBtnLoginPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    setLeftBarStatus();
                    view.bringToFront();
                }
            }
        });

        mEditText = text_edit.getEditText();
        if (mEditText != null) {
            mEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogUtil.d(TAG, "edit_text onTouch, event:", event);
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        getMainFragmentAdapter().getFragmentHost().notifyRequestFocused();
                    }
                    // Returns true, so every touch on the edit field is consumed and only
                    // forwarded to the host as a focus request on ACTION_DOWN.
                    return true;
                }
            });
        }

        mBtnLogin.setOnKeyListener(this);
        mBtnLoginPsw.setOnKeyListener(this);
    }

    /**
     * Accepts 11 characters starting with "1" or 10 characters starting with "0". For example,
     * "13912345678" moves focus to the send button, while "23912345678" shows the phone-limit
     * toast. Because the 10-and-"0" case is caught by the first branch, the toast only appears for
     * 11-character input that does not start with "1". Other lengths are ignored silently while
     * the user is still typing.
     */
    public void checkPhoneNum(String phone) {
        if (!TextUtils.isEmpty(phone)
                && ((phone.length() == 11 && phone.startsWith("1"))
                || (phone.length() == 10 && phone.startsWith("0")))) {
            //手机号码判断通过
            MyLog.d("member is right change Focus");
            // Focus is moved only in key mode; in touch mode focus is left where it is.
            if (!JuHoverHelper.sTouchMode) {
                mBtnLogin.requestFocus();
                mBtnLogin.requestFocusFromTouch();
            }

        } else if (!TextUtils.isEmpty(phone) && (((phone.length() == 11) && !phone.startsWith("1")) || (phone.length() == 10 && phone.startsWith("0"))) && mContext != null) {
            String tip = mContext.getResources().getString(R.string.account_ui_account_phonerecharge_phonelimit);
            JuToast.showToast(getContext(), tip, 3500);
        }
    }

    /**
     * 验证码输满6位时校验验证码
     */
    @Override
    protected void checkVerifyNum() {
        if (TextUtils.isEmpty(mEditNumStr)) {
            LogUtil.i(TAG, "checkVerifyNum, text is null.");

        } else {
            // The code is checked only once exactly six digits are present and the account manager
            // reports a valid status. For example, "12345" does nothing and "123456" starts the
            // server check.
            if (mEditNumStr.length() == 6 && AccountInfoManager.getInstance().isValideStatus()) {
                checkPhoneAuthCode(mEditNumStr);
            }
        }
    }

    @Override
    protected void initData() {
        keyboard_grid.setCallBackListenerAndAdapter(this, 0, this);
        mBtnLogin.setOnClickListener(this);
        mBtnLoginPsw.setOnClickListener(this);
        type = 1;

        // Posted so the focus request runs after the buttons have been laid out.
        if (!TextUtils.isEmpty(loginName) && loginName.length() == 11) {
            mBtnLogin.post(new Runnable() {
                @Override
                public void run() {
                    if (!JuHoverHelper.sTouchMode) {
                        mBtnLogin.requestFocus();
                        mBtnLogin.requestFocusFromTouch();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (mContext == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_login) {
            // The send button only starts the flow; the actual send follows the confirm dialog in
            // the phone step.
            loginByMsg();
        } else if (id == R.id.btn_login_psw) {
            // The password button has two roles. In the phone step it opens password login with
            // the typed number; in the code step it returns to the phone step.
            if (isInputPhoneUi()) {
                if (mBundle == null) {
                    mBundle = new Bundle();
                } else {
                    mBundle.putString("loginName", text_edit.getText());
                }
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), LoginByPswActivity.class);
                    intent.putExtras(mBundle);
                    // The result is requested with REQUEST_CODE_LOGIN, which onActivityResult
                    // matches to refill the returned login name.
                    getActivity().startActivityForResult(intent, REQUEST_CODE_LOGIN);
                }
            } else {
                resetPhoneUi();
            }
        }
    }

    private void resetPhoneUi() {
        // Skips the reset once the fragment is detached, because the views and string resources
        // need a live context.
        if(!isActive()) {
            LogUtil.d(TAG, "resetPhoneUi, onFailure, active is false.");
            return;
        }
        mBtnLoginPsw.setText(mBtnLoginPsw.getContext().getString(R.string.account_ui_login_by_psw));
        // Clears both the buffer and the shown text so the next keystrokes start a fresh phone
        // number.
        mEditNumStr = "";
        text_edit.setText("");
        text_edit.setHint(R.string.account_ui_register_phone_text);
    }

    private boolean isSamePhone() {
        //判断电话号码是否相同，如果相同，重新发送验证码并跳转到输入验证页面
        if (!TextUtils.isEmpty(mCurrentEditNumStr)) {
            // Only when the number already sent to matches the current input is the code resent
            // and the separate code-entry screen opened. In that case it returns true; otherwise
            // nothing is sent and it returns false. The resend result is only logged, and the
            // screen opens whether or not the send succeeds.
            if (TextUtils.equals(mCurrentEditNumStr, mEditNumStr)) {
                SignonProviderHelper.getInstance().sendMobileAuthCode(mEditNumStr, new ICallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        MyLog.d("success to send message");
                    }

                    @Override
                    public void onFailure(int errorCode, String errorDesc) {
                        MyLog.d("failed to send message");
                    }
                });

                //判断成功，直接跳转到输入验证页面
                Bundle bundle = new Bundle();//跳往短信验证码输入页面bundle传值
                // Copies all incoming arguments so the next screen also receives values such as
                // the app key and secret, then adds the phone number under phone_num.
                if (mBundle != null) {
                    bundle.putAll(mBundle);
                }
                bundle.putString("phone_num", mEditNumStr);//手机号码
                gotoVerifyCodeActivity(bundle);
                return true;
            }
        }
        return false;
    }

    private void gotoVerifyCodeActivity(Bundle bundle) {

        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), PhoneVerifyCodeEditActivity.class);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }


    private void loginByMsg() {
        if (mContext == null) {
            return;
        }
        if (isInputPhoneUi()) {
            // Uses the same number rule as checkPhoneNum. A valid number opens the confirm dialog
            // only while the account status is valid; an empty input and a malformed number each
            // get their own toast.
            if (mEditNumStr.length() > 0 &&
                    ((mEditNumStr.length() == 11 && mEditNumStr.startsWith("1")) ||
                            (mEditNumStr.length() == 10 && mEditNumStr.startsWith("0")))
            ) {
                MyLog.d("手机号位数对,发送验证码");


                if (AccountInfoManager.getInstance().isValideStatus()) {
                    showTipDialog();
                }
            } else {
                if (mEditNumStr.length() == 0) {
                    String tip = mContext.getResources().getString(R.string.account_ui_mobile_notnull);
                    JuToast.showToast(mContext, tip, 3500);
                } else {
                    MyLog.d("手机号位数不对");
                    String tip = mContext.getResources().getString(R.string.account_ui_account_phonerecharge_phonelimit);
                    JuToast.showToast(mContext, tip, 3500);
                }
            }
        } else {
            // In the code step the button resends to the stored number, not to whatever digits are
            // in the input now.
            if(!TextUtils.isEmpty(mCurrentEditNumStr)) {
                sendMobileVerifyCode(mCurrentEditNumStr);

            } else {
                LogUtil.e(TAG, "loginByMsg, mCurrentEditNumStr is null.");
            }
        }
    }

    private boolean isActive() {
        // True only while the fragment is attached and has a context. The asynchronous callbacks
        // check this before they touch views or resources after the user has left.
        boolean isActive = isAdded() && getContext() != null;
        if(!isActive) {
            LogUtil.w(TAG, "isActive is false, context:", getContext());
        }
        return isActive;
    }
    private void sendMobileVerifyCode(final String editNumStr) {
        // A loading dialog is shown before the request. Both callbacks hide it, but only while the
        // fragment is still active.
        showLoadingDialog(true, true);
        SignonProviderHelper.getInstance().sendMobileAuthCode(editNumStr, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                MyLog.d("success to send message");
                if (!isActive()) {
                    return;
                }
                // The number is stored only after a successful send, so a failed request keeps the
                // previous number for the code check.
                mCurrentEditNumStr = editNumStr;
                showLoadingDialog(false, true);
                String str_obfuscator = text_edit.getPhoneDisplayTxt(editNumStr);
                String str = getContext().getResources().getString(R.string.account_phone_num_send);
                String tip = String.format(str, str_obfuscator);
                JuToast.showToast(getContext(), tip, 3500);

                // Switches to the code step: focus moves to the keypad, the countdown starts, the
                // password button is relabelled to the back text (which flips isInputPhoneUi to
                // false), and the input is cleared with the code hint.
                requestRecyclerViewFocus();
                // 定时器
                initTimer();
                //修改验证页
                mBtnLoginPsw.setText(getContext().getResources().getString(R.string.account_login_verify_back_tip));
                mEditNumStr = "";
                text_edit.setText("");
                text_edit.setHint(R.string.account_ui_register_phone_code);

            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                MyLog.i(errorDesc, "send phone code>>>");
                if (!isActive()) {
                    return;
                }
                showLoadingDialog(false, true);
                if (errorCode == NET_ERROR) {
                    if (mContext != null) {
                        JuToast.showToast(mContext, getString(R.string.account_ui_sockettimeout), 3500);
                    }
                } else {
                    MyLog.d("errorCode = ", String.valueOf(errorCode), "errorDesc = ", errorDesc);
                    // This specific server code is replaced by the too-frequent-request text; any
                    // other error shows the server's own description.
                    if (errorCode == 201076) {
                        errorDesc = getString(R.string.account_ui_send_mobile_verify_frequently);
                    }
                    JuToast.showToast(mContext, errorDesc, 3500);

                }
            }
        });
    }

    private void requestRecyclerViewFocus() {
        if (keyboard_grid == null) {
            return;
        }
        keyboard_grid.bringToFront();
        if (keyboard_grid.getListView() != null) {
            // Focuses the keypad child at index 4 when it exists, otherwise the keypad list as a
            // whole, so focus always lands inside the keypad.
            View view = keyboard_grid.getListView().getChildAt(4);
            if (view != null) {
                view.requestFocus();
            } else {
                keyboard_grid.getListView().requestFocus();
            }
        }

    }

    /**
     * 弹出提示弹框
     */
    private void showTipDialog() {
        if (!isActive()) {
            LogUtil.d(TAG, "showTipDialog, onFailure, active is false.");
            return;
        }
        // The send happens only from the confirm button. The number is read from mEditNumStr when
        // the confirm button is pressed, not when the dialog is opened. Cancel only logs.
        JuDialogUtil.showLoginConfirmDialog(mContext,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.i(TAG, "showTipDialog, onClick");
                        sendMobileVerifyCode(mEditNumStr);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.i(TAG, "showTipDialog, onCancel");
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refills the input only for this request code, with RESULT_OK and a non-empty loginName
        // extra. Buffer and text are set together so the returned number can be sent directly.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK && data != null) {
            String loginName = data.getStringExtra("loginName");
            if (!TextUtils.isEmpty(loginName)) {
                mEditNumStr = loginName;
                text_edit.setText(loginName);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown runs before super.onDestroyView: the watcher is detached, the countdown is
        // stopped, and the status listener is unregistered.
        if (mTextChangeListener != null) {
            text_edit.removeTextChangeListener(mTextChangeListener);
        }
        finishTimer();
        if (mLoginStatusListener != null) {
            AccountInfoManager.getInstance().unRegister(mLoginStatusListener);
        }
        super.onDestroyView();
    }

    private void initTimer() {

        // The tag marks a running countdown and is cleared to null in onFinish. While it is
        // running the send button is disabled and unfocusable, so no second code can be requested.
        mBtnLogin.setTag(true);
        mBtnLogin.setEnabled(false);
        mBtnLogin.setFocusable(false);
        // Counts down 59 seconds in 1-second ticks. The label adds one to the whole seconds left,
        // so 58999 ms shows 59 s and 999 ms shows 1 s, never 0.
        mTimer = new CountDownTimer(59000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.d(TAG, "onTick, millis:", millisUntilFinished);
                long sec = millisUntilFinished / 1000 + 1;

                mBtnLogin.setText("重新获取(" + sec + "s)");

            }

            @Override
            public void onFinish() {

                // On finish the button is enabled and focusable again, and its get-code text is
                // restored.
                mBtnLogin.setEnabled(true);
                mBtnLogin.setFocusable(true);
                mBtnLogin.setText(getResources().getString(R.string.account_ui_get_verifycode));
                mBtnLogin.setTag(null);//手机验证码结束状态
            }

        }.start();
    }

    private void checkPhoneAuthCode(final String text) {
        MyLog.d("checkPhoneAuthCode()");
        if(!isActive()) {
            LogUtil.w(TAG, "checkPhoneAuthCode, isActive is false.");
            return;
        }
        // Checks the network locally first, so an offline attempt shows the timeout toast without
        // making a request.
        if (!AccountTools.isNetworkAvailable(getContext())) {
            JuToast.showToast(getContext(), getString(R.string.account_ui_sockettimeout), 3500);
            return;
        }
        // Pairs the stored send-target number with the typed code. A successful check goes on to
        // the sign-on request with the same pair.
        SignonProviderHelper.getInstance().checkMobileAuthCode(mCurrentEditNumStr, text, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                MyLog.d("success to verify verification code");
                if(!isActive()) {
                    LogUtil.d(TAG, "checkPhoneAuthCode, onSuccess, active is false.");
                    return;
                }
                register(mCurrentEditNumStr, text);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                if(!isActive()) {
                    LogUtil.d(TAG, "checkPhoneAuthCode, onFailure, active is false.");
                    return;
                }

                if (errorCode == NET_ERROR) {
                    MyLog.i(errorDesc, "check phone code>>>");
                    JuToast.showToast(getContext(), getString(R.string.account_ui_sockettimeout), 3500);
                } else {
                    MyLog.d("errorCode = ", errorCode, " errorDesc = ", errorDesc);
                    errorDesc = AccountErrorTip.getErrorDesc(errorCode);
                    // One generic server description is replaced by a wrong-or-expired-code
                    // message. Any failure except a network error clears both the text and the
                    // buffer, so the next six digits trigger a new check.
                    if ("服务器异常".equals(errorDesc)) {
                        errorDesc = "验证码输入错误或已过期，请重新输入";
                    }
                    JuToast.showToast(getContext(), errorDesc, 3500);
                    text_edit.setText("");
                    mEditNumStr = "";
                }
            }
        });
    }

    private void register(String phone, String authCode) {

        HashMap<String, String> map = new HashMap<>();
        // Empty or missing values from the arguments fall back to a fixed key literal and to
        // AccountUtils.ACCOUNT_APP_SECRET.
        String appKeyNew = TextUtils.isEmpty(appKey) ? "APP_KEY_PLACEHOLDER" : appKey;
        String appSec = TextUtils.isEmpty(appSecret) ? AccountUtils.ACCOUNT_APP_SECRET : appSecret;
        map.put("appKey", appKeyNew);
        map.put("appSecret", appSec);

        map.put("mobilephone", phone);
        map.put("authCode", authCode);
        // The map carries appKey, appSecret, mobilephone, authCode and statisticsScene="1" into
        // the sign-on call.
        map.put("statisticsScene", "1");

        registerNormal(map);
    }

    private void registerNormal(HashMap<String, String> map) {

        SignonProviderHelper.getInstance().loginSignon(map, new ICallback<SignonInfo>() {
            @Override
            public void onSuccess(SignonInfo data) {
                if(!isActive()) {
                    LogUtil.d(TAG, "registerNormal, onSuccess, active is false.");
                    return;
                }
                // A limited account is routed to the member limit window with the limit title,
                // content and rule id, using request code 200, and no success is reported or
                // broadcast.
                if (data != null && data.isLimit) {
                    JuUriRequest request = new JuUriRequest(getContext(), "MemberUI", "/member/limitWindow");
                    request.putExtra("title", data.limitTitle);
                    request.putExtra("content", data.limitContent);
                    request.putExtra("ruleid", data.limitRuleId);
                    request.putExtra("isRegist", true);
                    request.activityRequestCode(200).start();
                    return;
                }
                // Success is reported and broadcast locally as RESULT_OK so that listeners
                // elsewhere can react to the login.
                AccountReportManager.getInstance().reportException("080", "043", "verifyCode login success");
                AccountTools.sendLocalReceiver(getContext(), Activity.RESULT_OK);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                // The failure is reported before the isActive check, so it is recorded even after
                // the user has left the screen.
                AccountReportManager.getInstance().reportException("080", "044", "verifyCode login failed errorcode is " + errorCode);
                if(!isActive()) {
                    LogUtil.d(TAG, "registerNormal, onFailure, active is false.");
                    return;
                }
                if (errorCode == NET_ERROR) {
                    JuToast.showToast(getContext(), getString(R.string.account_ui_sockettimeout), 3500);
                } else {
                    // The toast text comes from AccountErrorTip for the code. The server's own
                    // description is only logged.
                    String desc = AccountErrorTip.getErrorDesc(errorCode);
                    JuToast.showToast(getContext(), desc, 3500);
                    MyLog.d("ErrorCode=", errorCode, "getErrorDesc=", errorDesc);
                }
            }
        });
    }

    /**
     * Sends the mobile-code account change. On success the status listener is registered, and it
     * later reports and broadcasts once status 1 arrives. On failure a change-failed toast is
     * shown while the fragment is still active.
     */
    private void registerAccountChange(HashMap<String, String> map) {
        AccountInfoManager.getInstance().accountChangeByMobileCode(map, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                AccountInfoManager.getInstance().register(mLoginStatusListener);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                if(!isActive()) {
                    LogUtil.d(TAG, "registerAccountChange, onFailure, active is false.");
                    return;
                }
                AccountReportManager.getInstance().reportException("080", "044", "verifyCode login failed errorcode is " + errorCode);
                JuToast.showToast(getContext(), getString(R.string.account_login_change_failed), 3500);
            }
        });
    }

    @Override
    protected IHistoryLoginContract.IPresenter createPresenter(Context context) {
        return null;
    }

    /**
     * 结束定时器
     */
    private void finishTimer() {
        if (mTimer != null) {
            // onFinish is called directly so the send button is unlocked at once, and cancel then
            // stops any further ticks.
            mTimer.onFinish();
            mTimer.cancel();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only key-down events are handled; key-up returns false and passes through.
        if(event.getAction() == KeyEvent.ACTION_UP){
            return false;
        }
        switch(keyCode){
            case KeyEvent.KEYCODE_DPAD_UP:
                if (v.getId() == R.id.btn_login || v.getId() == R.id.btn_login_psw) {
                    // Moving up from either button brings the keypad to the front. Returning false
                    // lets the normal focus search still move focus upward.
                    keyboard_grid.bringToFront();
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // While the countdown has made the send button unfocusable, moving left from the
                // password button has no target. The button shakes and the key is consumed.
                if(v.getId() == R.id.btn_login_psw && !mBtnLogin.isFocusable()){
                    AccountUiHelp.beginShakeHorAnimaiton(v);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    protected void onInputLengthMax() {
        super.onInputLengthMax();
        // When the input reaches its maximum length, focus jumps to the send button, but only in
        // key mode and only if it can take focus and does not already hold it.
        if(mBtnLogin.hasFocusable() && !mBtnLogin.hasFocus() && !JuHoverHelper.sTouchMode) {
            mBtnLogin.requestFocus();
            mBtnLogin.requestFocusFromTouch();
        }
    }

    @Override
    public void setLeftBarStatus() {
        getMainFragmentAdapter().getFragmentHost().notifyRequestFocused();
    }

    @Override
    public void onHoverViewBack() {
        getMainFragmentAdapter().getFragmentHost().notifySelectedViewFocus();
    }


    private final AutoFocusRelativeLayout.OnChildFocusListener mOnChildFocusListener = new AutoFocusRelativeLayout.OnChildFocusListener() {
        @Override
        public void onRequestChildFocus(View child, View focused) {
        }

        @Override
        public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
            LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:", previouslyFocusedRect);
            // 向右进入时把焦点交给数字键盘
            if(direction == View.FOCUS_RIGHT) {
                // Focus entering this layout while moving right goes to the keypad. Returning
                // false for any other direction leaves focus handling to the default.
                return keyboard_grid.requestFocus(direction, previouslyFocusedRect);
            }
            return false;
        }
    };

}
