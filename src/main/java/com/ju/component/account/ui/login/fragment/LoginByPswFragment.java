/*
 * Password login screen. Launch values come from the bundle; the typed account name and password
 * are checked locally, the user confirms, and then the signon provider is called. A success waits
 * on a one-second timer, then sends a local RESULT_OK broadcast and hides the loading dialog. A
 * failure shows a tip and shakes it. The SMS-login button returns the typed number to the hosting
 * activity as a result and finishes it. A page-show report is sent from initData, with its
 * duration measured from onCreate.
 */
package com.ju.component.account.ui.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.context.PlatformContext;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.report.AccountReportManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.dialog.JuDialogUtil;
import com.ju.component.account.ui.login.tools.AccountErrorTip;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.component.account.ui.login.view.SimpleEditTextNew;
import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.helper.license.LicenseManager;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uilib.button.FocusButton;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginByPswFragment extends AccountBaseFragment {

    private static final String TAG = "LoginByPswFragment";

    /**
     * Page type used by both reports in reportPageShow, so the two records share the same page
     * identifier.
     */
    private static final String CUR_PAGE_TYPE = "989720_8";

    /**
     * Bundle key read once in initBundle to prefill the name field, and written back by the
     * SMS-login button so the next screen receives the typed number.
     */
    public static final String KEY_PHONE_NUM = "loginName";

    private SimpleEditTextNew mLoginNameEdit, mPswEdit;
    private FocusButton mBtnLogin, mBtnLoginByMsg, mWasuLogin; // 登录、短信登录、华数登录按钮
    private TextView mErrorTip;
    /**
     * Written only by login() after both values pass validation, then read by fullSignon(), so
     * fullSignon must run after a successful login() check.
     */
    private String mLoginNameStr, mPasswordStr;
    /**
     * Filled from the bundle in initBundle; appKey and appSecret are sent with every signon
     * request, and appKey also takes part in deciding whether the third-party login button is
     * shown.
     */
    private String userId, thirdPlatformId, thirdToken, expireIn, snsInfoEx, appKey, appSecret, loginName;
    /**
     * Both flags default to false when absent, and either one being true hides the third-party
     * login button.
     */
    private boolean isBind, isAccountChange;

    /**
     * Created at most once by handleDelayShow; the null check keeps a second success callback from
     * starting another timer, and onDestroyView cancels and clears it.
     */
    private CountDownTimer mCountTimer;
    // 页面启动时间
    private long mStartTime;

    /**
     * On its first notification the listener unregisters itself. Status 1 is treated as a
     * completed login and goes through the same report and delayed finish as a direct signon
     * success. Other statuses do nothing beyond the unregister.
     */
    private IUserLoginStatusChangeListener mAccountStatusListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity info, int status) {
            if (mAccountStatusListener != null) {
                AccountInfoManager.getInstance().unRegister(mAccountStatusListener);
            }
            if (status == 1) {
                if (mContext != null) {
                    AccountReportManager.getInstance().reportException("080", "041", "psw login success");
                }
                handleDelayShow(true);
            }
        }

        @Override
        public Handler getCallbackHandler() {
            // Notifications are delivered through the fragment's handler, so the callback touches
            // views on that handler's thread.
            return mHandler;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment_login_by_psw;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // reportPageShow subtracts this timestamp from the current elapsed time to get the show
        // duration.
        mStartTime = SystemClock.elapsedRealtime();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBundle() {
        if (mBundle != null) {
            appKey = mBundle.getString("AppKey");
            appSecret = mBundle.getString("AppSecret");
            loginName = mBundle.getString(KEY_PHONE_NUM);

            isBind = mBundle.getBoolean("isBind", false);
            thirdPlatformId = mBundle.getString("thirdPlatformId");
            thirdToken = mBundle.getString("thirdToken");
            // Defaults to "0" when the key is missing.
            expireIn = mBundle.getString("expireIn", "0");
            userId = mBundle.getString("userId");
            snsInfoEx = mBundle.getString("snsInfoEx");
            isAccountChange = mBundle.getBoolean("isAccountChange", false);
        }
    }

    @Override
    protected void initData() {
        // 页面上报
        reportPageShow();
    }

    @Override
    protected void initWidget() {
        mLoginNameEdit = mRoot.findViewById(R.id.login_name_edit);
        mPswEdit = mRoot.findViewById(R.id.psw_edit);
        mBtnLogin = mRoot.findViewById(R.id.btn_login);
        mBtnLoginByMsg = mRoot.findViewById(R.id.btn_login_by_msg);
        mUserLoginHeaderView = mRoot.findViewById(R.id.user_login_headerView);
        mErrorTip = mRoot.findViewById(R.id.error_tip);
        mWasuLogin = mRoot.findViewById(R.id.wasu_btn_login);

        mWasuLogin.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mBtnLoginByMsg.setOnClickListener(this);
        mPswEdit.setEditTextStatus(false);
        mPswEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mPswEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mLoginNameEdit.setText(loginName);
        // A prefilled name of eleven characters beginning with "1", such as "13800000000", moves
        // focus straight to the password. Any other name, or an empty one, puts focus on the name
        // field.
        if (!TextUtils.isEmpty(loginName) && loginName.startsWith("1") && loginName.length() == 11) {
            mPswEdit.requestFocus();
        } else {
            mLoginNameEdit.requestFocus();
        }

        if (!showOtherLogin()) {
            mWasuLogin.setVisibility(View.GONE);
        } else {
            mWasuLogin.setVisibility(View.VISIBLE);
        }

        // Pointer hover styling is added last, after the buttons exist and their visibility is
        // set.
        initHoverListener();
    }

    private void initHoverListener() {
        // Hover handling is installed only on devices that support pointer control. Each listener
        // returns false, so the hover event is not consumed.
        if (!AccountUtil.supportPointControl()) {
            return;
        }
        mBtnLogin.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                onHoverAction(event, mBtnLogin);

                return false;
            }
        });
        mWasuLogin.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                onHoverAction(event, mWasuLogin);

                return false;
            }
        });

        mBtnLoginByMsg.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                onHoverAction(event, mBtnLoginByMsg);

                return false;
            }
        });
    }

    /**
     * Swaps button backgrounds on hover. Entering or moving over an unfocused button shows the
     * hover shape, and leaving it restores the normal selector. Moving over a focused button
     * resets it to the selector, so the focus style wins.
     */
    private void onHoverAction(MotionEvent event, View view) {
        if (event == null || view == null) {
            return;
        }
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            LogUtil.d(TAG, "hover enter");
            if (!view.hasFocus()) {
                view.setBackgroundResource(R.drawable.account_shape_r8_4dffffff_33ffffff);
            }
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            LogUtil.d(TAG, "hover exit");
            if (!view.hasFocus()) {
                view.setBackgroundResource(R.drawable.account_selector_r8_bg_dialog);
            }
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            if (!view.hasFocus()) {
                view.setBackgroundResource(R.drawable.account_shape_r8_4dffffff_33ffffff);
            } else {
                view.setBackgroundResource(R.drawable.account_selector_r8_bg_dialog);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            login();
        } else if (id == R.id.btn_login_by_msg) {
            // A name is passed on only if it has 11 characters starting with "1" or 10 starting
            // with "0". For example, "0212345678" is kept, while "12345" becomes an empty string
            // that overwrites any earlier value.
            if (mBundle != null) {
                String loginName = mLoginNameEdit.getText().trim();
                if (!TextUtils.isEmpty(loginName)
                        && ((loginName.length() == 11 && loginName.startsWith("1")) || (loginName.length() == 10 && loginName.startsWith("0")))) {
                    mBundle.putString(KEY_PHONE_NUM, loginName);
                } else {
                    mBundle.putString(KEY_PHONE_NUM, "");
                }
            }
            // The activity is finished with RESULT_OK and the bundle as extras; the caller uses
            // this result to switch to SMS login.
            if (getActivity() != null) {
                Intent intent = new Intent();
                if (mBundle != null) {
                    intent.putExtras(mBundle);
                }
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        } else if (id == R.id.wasu_btn_login) {
            // Opens the third-party login page through the router instead of handling it in this
            // fragment.
            JuUriRequest uriRequest = new JuUriRequest(mContext, "MemberUI", "/member/thirdLogin");
            uriRequest.start();
        }
    }

    private boolean showOtherLogin() {
        // Every condition must hold: not an account change, not a bind flow, the license is
        // "wasutv", appKey differs from the excluded value, and the scene config allows the
        // button.
        return !isAccountChange && !isBind && "wasutv".equals(LicenseManager.getLicense())
                && !"1185127599".equals(appKey)
                && showWasuEntrance();
    }

    private boolean showWasuEntrance() {
        boolean showFlag = true;
        // Defaults to showing the button when the scene service or its parameters are missing.
        // When parameters exist, only a flag equal to 1 shows it; for example, 0 hides it.
        if (PlatformContext.getInstance().getPlatService(ICommonSceneParamService.class) != null) {
            KidsParamsResponse.PageParams pageParams = PlatformContext.getInstance().getPlatService(ICommonSceneParamService.class).getParamByScene("JUUI_VIP_COMMON");
            if (pageParams != null && pageParams.common != null) {
                showFlag = pageParams.common.wasuLoginBtnShowFlag == 1;
            } else {
                showFlag = true;
            }
        }
        return showFlag;
    }

    /**
     * 执行登陆
     */
    private void login() {
        if (mContext == null) {
            return;
        }
        // Clears any earlier error before validating again.
        mErrorTip.setText("");
        // 帐号长度须在3~40位之间
        mLoginNameStr = mLoginNameEdit.getText().trim();
        // The trimmed name must be 3 to 40 characters, all in the single-byte range. For example,
        // "ab" fails on length, and a name with a Chinese character fails the range check.
        if (TextUtils.isEmpty(mLoginNameStr) || mLoginNameStr.length() < 3 || mLoginNameStr.length() > 40 ||
                !isAlphaNumber(mLoginNameStr)) {
            mErrorTip.setText(mContext.getResources().getString(R.string.account_ui_loginnameVal));
            AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
            return;
        }
        // 密码长度须在6~15位之间
        mPasswordStr = mPswEdit.getText().trim();
        // The trimmed password must be 6 to 15 single-byte characters, so leading and trailing
        // spaces do not count toward the length.
        if (TextUtils.isEmpty(mPasswordStr) || mPasswordStr.length() < 6 ||
                mPasswordStr.length() > 15 || !isAlphaNumber(mPasswordStr)) {
            mErrorTip.setText(mContext.getResources().getString(R.string.account_ui_passwordVal));
            AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
            return;
        }

        // 登录前弹出确认框
        JuDialogUtil.showLoginConfirmDialog(mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The loading dialog opened here is closed either in onFailure or when the success
                // timer finishes.
                showLoadingDialog(true, true);
                fullSignon();
            }
        }, null);
    }

    /**
     * 登录接口
     */
    private void fullSignon() {
        MyLog.d("fullSignon  ");

        // Request parameters for the signon call, with the trimmed name and password from login()
        // and the app credentials from the bundle.
        HashMap<String, String> map = new HashMap<>();
        map.put("loginName", mLoginNameStr);
        map.put("password", mPasswordStr);
        map.put("appSecret", appSecret);
        map.put("appKey", appKey);
        map.put("statisticsScene", "5");

        SignonProviderHelper.getInstance().loginSignon(map, new ICallback<SignonInfo>() {
            @Override
            public void onSuccess(SignonInfo signOnEntity) {
                // A rate-limited answer is sent to onFailure with code 202067 and the limit text,
                // so it gets the same failure report, tip and shake as any other error.
                if (signOnEntity != null && signOnEntity.isLimit) {
                    onFailure(202067, signOnEntity.limitContent);
                    return;
                }
                if (mContext != null) {
                    AccountReportManager.getInstance().reportException("080", "041", "psw login success");
                }
                handleDelayShow(true);
            }

            @Override
            public void onFailure(int i, String s) {
                // Stops here if the fragment has no context, so nothing is reported and no views
                // are touched.
                if (mContext == null) {
                    return;
                }

                AccountReportManager.getInstance().reportException("080", "042", "psw login failed, errorCode is " + i);
                showLoadingDialog(false, true);
                // Code 1001 shows the timeout text. Any other code shows the generic failure text
                // followed by the description that AccountErrorTip gives for that code.
                if (i == 1001) {
                    mErrorTip.setText(mContext.getResources()
                            .getString(R.string.account_ui_sockettimeout));
                } else {
                    String str = mContext.getResources().getString(R.string.account_ui_loginFailed) + AccountErrorTip.getErrorDesc(i);
                    mErrorTip.setText(str);
                }
                AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
            }
        });
    }

    /**
     * 处理延迟显示
     */
    private void handleDelayShow(final boolean isSuccess) {
        if (mCountTimer == null) {
            // A single one-second interval, so onTick never does any work and only onFinish
            // matters. The broadcast goes out only for a success while a context exists, but the
            // loading dialog is hidden in every case.
            mCountTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(final long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (isSuccess && mContext != null) {
                        AccountTools.sendLocalReceiver(mContext, Activity.RESULT_OK);
                    }
                    showLoadingDialog(false, true);
                }
            }.start();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps onFinish from broadcasting or touching the dialog after the view
        // is gone.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
        // Removes the status listener so a late notification cannot reach a destroyed view.
        if (mAccountStatusListener != null) {
            AccountInfoManager.getInstance().unRegister(mAccountStatusListener);
        }
        super.onDestroyView();
    }

    @Override
    protected IBasePresenter createPresenter(Context context) {
        // This screen has no presenter; all logic lives in the fragment.
        return null;
    }

    /**
     * 验证是否只含单字节字符（\x00-\xFF）
     *
     * @param sString
     * @return true  只含单字节字符
     * false
     */
    private boolean isAlphaNumber(String sString) {
        // matches() must consume the whole string, so every character has to be in the range 0 to
        // 255. Because of the "+", an empty string returns false.
        String regex = "^[\\x00-\\xFF]+";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(sString);
        return m.matches();
    }

    // 页面上报
    private void reportPageShow () {
        // Elapsed time between onCreate and this call, in milliseconds, sent as the show duration
        // in both reports.
        long showDuration = SystemClock.elapsedRealtime() - mStartTime;
        Map<String, String> pageParams = new HashMap<>();
        pageParams.put("flowtype", "4");
        // Every field without a real value is set to "-1"; the flow type "4" travels in the extra
        // page parameters passed with the activity.
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE)
                .showduration(showDuration)
                .productcode("8")
                .eventresult("1")
                .component("-1")
                .timeticks("-1")
                .curpageid("-1")
                .extra("-1")
                .parentid("-1")
                .parenttype("-1")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .qrcodeid("-1")
                .common_params("-1")
                .pageActivity(getActivity(), "LREntranceActivity", pageParams)
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        // Sends a second page-show record with the same page type and duration through the
        // middleware reporter.
        LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE, "-1", showDuration, "1");
    }
}
