/*
 * Runs the SMS-code step of phone sign-in. It shows the formatted number, runs a 60-second resend
 * countdown and takes the code from the on-screen keyboard. It then checks the code with
 * SignonProviderHelper and signs in by one of three paths: third-party bind, account change, or
 * plain login. Bundle arguments read in initBundle pick the path and decide whether a code is sent
 * as soon as data loads. The tag on btn_reget_code doubles as the countdown flag: it is true while
 * the timer runs and null once it ends, and both the resend click and the back key read it.
 * Progress and error text share layout_tips and mErrorTip, so each outcome ends in showError or
 * dismissProgress.
 */
package com.ju.component.account.ui.login.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.netresponse.NewSignInResp;
import com.ju.component.account.report.AccountReportManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.activities.RandomCodeActivity;
import com.ju.component.account.ui.login.dialog.CommonDialog;
import com.ju.component.account.ui.login.tools.AccountErrorTip;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.component.account.utils.AccountUtils;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.middleware.ui.widget.OnMenuItemEvent;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.router.JuUriRequest;
import com.ju.uilib.button.FocusButton;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extends BaseNumFragmentNew, which supplies mRoot, mBundle, mContext, mHandler, keyboard_grid,
 * text_edit, mEditNumStr and the focus helpers used below.
 */
public class PhoneVerifyCodeEditFragment extends BaseNumFragmentNew {

    /**
     * Bundle key for the phone number; the other bundle keys are read as literals in initBundle.
     */
    public static final String PHONE_NUM = "phone_num";
    public static final String PHONE_RANDOM_CODE = "random_code";
    /**
     * Request code for RandomCodeActivity, matched again in onActivityResult.
     */
    private static final int RANDOM_CODE_REQUEST = 1;

    private TextView phone_text;
    private FocusButton btn_reget_code;
    private LinearLayout layout_tips;
    private ProgressBar loading_progress;
    private TextView text_tips;
    private TextView mErrorTip;
    /**
     * Starts empty so formatPhone and the requests never see a field that was not set, unless the
     * bundle supplies null for PHONE_NUM.
     */
    private String phoneNum = "";

    private CommonDialog mSkipDialog;
    private String appKey;
    private String appSecret;
    private boolean isBind;
    private String thirdPlatformId;
    private String thirdToken;
    private String expireIn;
    private String userId;
    private String snsInfoEx;
    /**
     * True when the bundle asks for an immediate send; cleared after the first send failure so
     * later failures show their error.
     */
    private boolean mIsFromRandom;
    private boolean isAccountChange;
    private CountDownTimer mTimer;
    /**
     * Only registered after accountChangeByMobileCode succeeds; its callback ends the
     * account-change path instead of the request callback.
     */
    private IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {

        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity secretEntity, int state) {
            // Unregisters itself on the first notification of any state, so one registration
            // yields at most one handled change.
            if (mLoginStatusListener != null) {
                AccountInfoManager.getInstance().unRegister(mLoginStatusListener);
            }

            // Only state 1 counts as success; for other states the listener is gone, but the
            // progress stays visible.
            if (state == 1) {
                dismissProgress();
                AccountReportManager.getInstance().reportException("080", "043", "verifyCode login success");
                AccountTools.sendLocalReceiver(getContext(), Activity.RESULT_OK);
            }
        }

        @Override
        public Handler getCallbackHandler() {
            // Notifications are posted through the base fragment's handler.
            return mHandler;
        }

    };
    private JuToolBar mJuToolBar;

    @Override
    protected void initWidget() {

        mUserLoginHeaderView = mRoot.findViewById(R.id.user_login_headerView);
        keyboard_grid = mRoot.findViewById(R.id.keyboard_grid);

        text_edit = mRoot.findViewById(R.id.phone_num_edit);
        btn_reget_code = mRoot.findViewById(R.id.btn_reget_code);
        layout_tips = mRoot.findViewById(R.id.layout_tips);
        loading_progress = mRoot.findViewById(R.id.loading_progress);
        text_tips = mRoot.findViewById(R.id.text_tips);
        phone_text = mRoot.findViewById(R.id.phone_text);
        mErrorTip = mRoot.findViewById(R.id.error_tip);
        mJuToolBar = mRoot.findViewById(R.id.verify_ju_toolbar);
        mJuToolBar.setLayoutGravityCenterVertical(true);

        // Keeps focus off the field itself; digits arrive through keyboard_grid, wired up in
        // initData.
        text_edit.setFocusable(false);
        // Placeholder watcher that only toggles the field background; initData installs a second
        // watcher that also submits the code.
        text_edit.setTextChangeListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text_edit.setAreaBg(s.length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        updateToolBarMenu();

        // Sets up focus movement between the toolbar and the resend button; the button may be
        // unfocusable until the countdown ends.
        setFocusView(mJuToolBar, btn_reget_code);
        JuHoverHelper.bindHoverEventOnView(getContext(), btn_reget_code);
    }

    private void updateToolBarMenu() {
        ArrayList<JuAbsActionBar.JuTab> tabList = new ArrayList<>();
        // One tab carrying the agreement notice; the callback ignores position, so any tap opens
        // the agreement page.
        tabList.add(new JuCommonTab(0, null, "登录前请查看《用户协议》和《隐私政策》", false));

        mJuToolBar.setTitle(getString(R.string.account_ui_login_register));
        mJuToolBar.setMenu(tabList);
        mJuToolBar.setShakePolicy(9);
        mJuToolBar.setMenuCallbacks(new OnMenuItemEvent() {
            @Override
            public boolean onMenuItemClicked(int position, View view, JuAbsActionBar.JuTab juMenuItem) {
                JuUriRequest juUriRequest = new JuUriRequest(getContext(), "AccountUI", "/agreementPrivacy");
                juUriRequest.start();
                return true;
            }
        });
    }

    @Override
    protected void initBundle() {
        // Without a bundle every field keeps its default: phoneNum stays empty, and isBind and
        // isAccountChange stay false, so register takes the plain login path.
        if (mBundle != null) {
            phoneNum = mBundle.getString(PHONE_NUM);
            appKey = mBundle.getString("AppKey");
            appSecret = mBundle.getString("AppSecret");
            isBind = mBundle.getBoolean("isBind", false);
            thirdPlatformId = mBundle.getString("thirdPlatformId");
            thirdToken = mBundle.getString("thirdToken");
            expireIn = mBundle.getString("expireIn", "0");
            userId = mBundle.getString("userId");
            snsInfoEx = mBundle.getString("snsInfoEx");
            mIsFromRandom = mBundle.getBoolean(PHONE_RANDOM_CODE, false);
            isAccountChange = mBundle.getBoolean("isAccountChange", false);
        }
    }

    @Override
    protected void initData() {
        // Returns before any view setup when the fragment has no context, so nothing below runs on
        // a detached fragment.
        if (mContext == null) {
            return;
        }
        String text = getResources().getString(R.string.
                account_ui_phone_num_get_code);

        String formattedPhone = AccountTools.formatPhone(phoneNum);
        text = String.format(text, formattedPhone);
        // Reads the theme's selected colour, falling back to R.color.style_selected; recycle
        // releases the TypedArray right after the read.
        TypedArray typedArray = getContext().obtainStyledAttributes(R.styleable.JuBaseTheme);
        int textColorSelected = typedArray.getColor(R.styleable.JuBaseTheme_styleSelected, ContextCompat.getColor(getContext(), R.color.style_selected));
        typedArray.recycle();

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColorSelected);
        // The span starts at a fixed offset of 7 and runs for the formatted phone's length. For an
        // 11-character formatted number it covers indices 7 to 18, so it lines up with the number
        // only while the string resource keeps the placeholder at that offset.
        builder.setSpan(foregroundColorSpan, 7, formattedPhone.length() + 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        phone_text.setText(builder);
        keyboard_grid.setCallBackListenerAndAdapter(this, 5);

        btn_reget_code.setOnClickListener(this);
        type = 2;
        // An immediate-send entry both starts the timer and requests a code; otherwise a code is
        // taken as already sent, and only the countdown starts.
        if (mIsFromRandom) {
            requestSmsCode();
        } else {
            initTimer();
        }

        text_edit.setTextChangeListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text_edit.setAreaBg(s.length() > 0);
                // A full 6-digit code triggers verification
                if (count == 6) {
                    // Submits only while AccountInfoManager reports a valid status; the code sent
                    // is mEditNumStr kept by the base class, not the watcher's text.
                    if (AccountInfoManager.getInstance().isValideStatus()) {
                        checkPhoneAuthCode(mEditNumStr);
                    }
                } else if (count == 1 && !TextUtils.isEmpty(mErrorTip.getText().toString())) {
                    mErrorTip.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment_phone_verify_code_edit;
    }

    /**
     * Any earlier mTimer is replaced without being cancelled here; finishTimer only stops the
     * latest one.
     */
    private void initTimer() {
        if (keyboard_grid != null) {
            keyboard_grid.notifyData();
        }
        // The tag marks the countdown as running, which blocks onClick and makes the back key ask
        // before leaving.
        btn_reget_code.setTag(true);
        btn_reget_code.setEnabled(false);
        btn_reget_code.setFocusable(false);
        // Counts down 60 seconds with one tick per second. For example, 45,300 ms remaining shows
        // 45 on the button, since the integer division drops the rest.
        mTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_reget_code.setText((millisUntilFinished / 1000) + "s后重新发送");
            }

            @Override
            public void onFinish() {
                btn_reget_code.setEnabled(true);
                btn_reget_code.setFocusable(true);
                JuHoverHelper.bindHoverEventOnView(mContext, btn_reget_code);
                btn_reget_code.requestFocus();
                mEditNumStr = "";
                text_edit.setText("");
                dismissProgress();
                btn_reget_code.setText(getResources().getString(R.string.account_ui_get_verifycode));
                btn_reget_code.setTag(null);
            }
        }.start();

    }

    @Override
    public void onClick(View v) {
        // 重新发送验证码
        if (v.getId() == R.id.btn_reget_code && btn_reget_code.getTag() == null) {
            reGetSmsCode();
        }
    }

    /**
     * 重发验证码
     */
    private void reGetSmsCode() {
        MyLog.d("reGetSmsCode()");
        // The counter is a static in AccountUiHelp, so it counts resends across fragment
        // instances. Calls 1 to 3 resend directly; the fourth resets it to 0 and opens
        // RandomCodeActivity instead.
        AccountUiHelp.sSendMsgTime++;
        if (AccountUiHelp.sSendMsgTime > 3) {
            AccountUiHelp.sSendMsgTime = 0;
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), RandomCodeActivity.class);
                getActivity().startActivityForResult(intent, RANDOM_CODE_REQUEST);
            }
        } else {
            requestSmsCode();
        }
    }

    /**
     * 请求重新发送验证码
     */
    private void requestSmsCode() {
        // The countdown starts before the request, so the button stays locked even if sending
        // fails.
        initTimer();
        SignonProviderHelper.getInstance().sendMobileAuthCode(phoneNum, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                MyLog.i("resend phone code success");
            }

            @Override
            public void onFailure(int errorCode, String message) {
                MyLog.i(message, "send phone code>>>");
                // The fragment may have lost its context by the time the callback runs; returning
                // avoids resource lookups on a detached fragment.
                if (mContext == null) {
                    return;
                }
                // Error 1001 is shown as a socket timeout even on an immediate-send entry; other
                // errors are only shown when the send was not automatic.
                if (errorCode == 1001) {
                    mErrorTip.setText(mContext.getResources().getString(R.string.account_ui_sockettimeout));
                    mIsFromRandom = false;
                } else {
                    String error = AccountErrorTip.getErrorDesc(errorCode);
                    if (!mIsFromRandom) {
                        showError(error);
                    }
                    mIsFromRandom = false;
                }
            }
        });
    }

    /**
     * 检查手机验证码
     */
    private void checkPhoneAuthCode(final String code) {
        MyLog.d("checkPhoneAuthCode()");
        // Fails fast on no network, without showing progress or calling the server.
        if (!AccountTools.isNetworkAvailable(mContext)) {
            showError(getString(R.string.account_ui_sockettimeout));
            return;
        }
        showProgress();
        SignonProviderHelper.getInstance().checkMobileAuthCode(phoneNum, code, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                MyLog.d("success to verify verification code");
                // The code is passed on again because the sign-in request sends it as authCode.
                register(code);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (errorCode == 1001) {
                    MyLog.i(message, "check phone code>>>");
                    showError(mContext.getResources().getString(R.string.account_ui_sockettimeout));
                } else {
                    MyLog.d("errorCode = ", errorCode, " errorDesc = ", message);
                    String error = AccountErrorTip.getErrorDesc(errorCode);
                    // The generic server-error description is replaced with a wrong-or-expired
                    // code message for this check.
                    if ("服务器异常".equals(error)) {
                        error = "验证码输入错误或已过期，请重新输入";
                    }
                    showError(error);
                    // Clears both the visible field and the base-class buffer, then refreshes the
                    // keyboard so the user can type a new code.
                    text_edit.setText("");
                    mEditNumStr = "";
                    keyboard_grid.notifyData();
                }
            }
        });
    }

    private void register(String code) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Empty or null appKey and appSecret fall back to built-in values, so both keys are always
        // present.
        params.put("appKey", TextUtils.isEmpty(appKey) ? "YOUR_APP_KEY" : appKey);
        params.put("appSecret", TextUtils.isEmpty(appSecret) ? AccountUtils.ACCOUNT_APP_SECRET : appSecret);
        params.put("mobilephone", phoneNum);
        params.put("authCode", code);
        // isBind takes priority over isAccountChange; only the plain login path adds
        // statisticsScene.
        if (isBind) {
            MyLog.d("isBind");
            params.put("thirdPlatformId", thirdPlatformId);
            params.put("thirdToken", thirdToken);
            params.put("userId", userId);
            params.put("snsInfoEx", snsInfoEx);
            registerBind(params);
        } else {
            MyLog.d("mobileAuthCodeRegist  isAccountChange is ", isAccountChange);
            if (isAccountChange) {
                registerAccountChange(params);
            } else {
                params.put("statisticsScene", "1");
                registerNormal(params);
            }
        }
    }

    private void registerAccountChange(HashMap<String, String> params) {
        AccountInfoManager.getInstance().accountChangeByMobileCode(params, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // The progress stays visible after success; mLoginStatusListener dismisses it once
                // the login state changes.
                AccountInfoManager.getInstance().register(mLoginStatusListener);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                dismissProgress();
                AccountReportManager.getInstance().reportException("080", "044", "verifyCode login failed errorcode is " + errorCode);
                showError(mContext.getResources().getString(R.string.account_login_change_failed));
            }
        });

    }

    private void registerNormal(HashMap<String, String> params) {
        SignonProviderHelper.getInstance().loginSignon(params, new ICallback<SignonInfo>() {
            @Override
            public void onSuccess(SignonInfo info) {
                dismissProgress();
                //添加限制处理
                if (info != null && info.isLimit) {
                    JuUriRequest juUriRequest = new JuUriRequest(getContext(), "MemberUI", "/member/limitWindow");
                    juUriRequest.putExtra("title",info.limitTitle);
                    juUriRequest.putExtra("content",info.limitContent);
                    juUriRequest.putExtra("ruleid",info.limitRuleId);
                    juUriRequest.putExtra("isRegist",true);
                    juUriRequest.activityRequestCode(200).start();
                } else {
                    AccountReportManager.getInstance().reportException("080", "043", "verifyCode login success");
                    AccountTools.sendLocalReceiver(getContext(), Activity.RESULT_OK);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                AccountReportManager.getInstance().reportException("080", "044", "verifyCode login failed errorcode is " + errorCode);
                // No dismissProgress here, but showError hides layout_tips, which removes the
                // progress.
                if (errorCode == 1001) {
                    showError(mContext.getResources().getString(R.string.account_ui_sockettimeout));
                } else {
                    String error = AccountErrorTip.getErrorDesc(errorCode);
                    showError(error);
                    MyLog.d("ErrorCode=", errorCode, "getErrorDesc=", message);
                }
            }
        });
    }

    /**
     * 第三方登录时绑定手机号
     */
    private void registerBind(HashMap<String, String> params) {
        // Only the key names are logged, not the values.
        MyLog.d("params", params.keySet());
        SignonProviderHelper.getInstance().thirdLoginOrRegistAndBind(params, new ICallback<NewSignInResp>() {
            @Override
            public void onSuccess(NewSignInResp info) {
                MyLog.d("info=", info);
                dismissProgress();
                AccountTools.sendLocalReceiver(getContext(), Activity.RESULT_OK);
                AccountReportManager.getInstance().reportException("080", "043", "verifyCode login and is third account bind, success");
            }

            @Override
            public void onFailure(int errorCode, String message) {
                MyLog.d("ErrorCode=" + errorCode + "getErrorDesc=" + message);
                dismissProgress();
                AccountReportManager.getInstance().reportException("080", "044", "verifyCode login and is third account bind, failed errorCode is " + errorCode);
                // This path reports errors as toasts rather than in mErrorTip: 2000 ms for a
                // timeout, 3500 ms otherwise.
                if (errorCode == 1001) {
                    JuToast.showToast(mContext, R.string.account_ui_sockettimeout, 2000);
                } else {
                    String error = AccountErrorTip.getErrorDesc(errorCode);
                    JuToast.showToast(mContext, error, 3500);
                }
            }
        });
    }

    /**
     * Calls onFinish directly so the button and input are reset at once, then cancel stops further
     * ticks from the running timer.
     */
    private void finishTimer() {
        if (mTimer != null) {
            mTimer.onFinish();
            mTimer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the timer and drops the listener before the views go away, so neither touches a
        // destroyed view.
        finishTimer();
        if (mLoginStatusListener != null) {
            AccountInfoManager.getInstance().unRegister(mLoginStatusListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from RandomCodeActivity sends a new code and restarts the countdown.
        if (requestCode == RANDOM_CODE_REQUEST && resultCode == Activity.RESULT_OK) {
            requestSmsCode();
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event, int repeatCount, String launcherName) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK: {
                    // Only while the countdown runs does back open the confirm dialog and consume
                    // the event; otherwise control falls through to break and the base handler.
                    if (btn_reget_code.getTag() != null) {
                        showTipsDialog();
                        return true;
                    }
                }
                break;
            }
        }

        return super.onKeyBack(keyCode, event, repeatCount, launcherName);
    }

    private void showTipsDialog() {
        if (mContext == null) {
            return;
        }
        // The dialog is created once and reused; its buttons and title are set again on each show.
        if (mSkipDialog == null) {
            mSkipDialog = new CommonDialog(mContext);
        }
        // The negative button closes the whole activity, not just this fragment.
        mSkipDialog.setNegativeButton(R.string.account_ui_wait_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        mSkipDialog.setPositiveButton(R.string.account_ui_wait_a_moment, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mSkipDialog.setTitle(mContext.getResources().
                getString(R.string.
                        account_ui_wait_title));
        mSkipDialog.show();
    }

    private void showProgress() {
        // Clears any old error so the loading text appears on its own.
        mErrorTip.setText("");
        layout_tips.setVisibility(View.VISIBLE);
        loading_progress.setVisibility(View.VISIBLE);
        if (mContext != null) {
            text_tips.setText(mContext.getResources().getString(R.string.account_ui_load_more_text));
        }
    }

    private void showError(String msg) {
        layout_tips.setVisibility(View.GONE);
        mErrorTip.setText(msg);
        // Shakes the error text to draw attention to it; the tips layout is hidden first, so
        // progress and error never show together.
        AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
    }

    /**
     * Hides progress and clears the error text; used on success and before inline errors are
     * replaced.
     */
    private void dismissProgress() {
        layout_tips.setVisibility(View.GONE);
        mErrorTip.setText("");
    }

}
