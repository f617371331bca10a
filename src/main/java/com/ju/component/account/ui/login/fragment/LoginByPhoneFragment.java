/*
 * Phone-number login screen. Digits come from the inherited keypad callback with type 1, which
 * caps input at 11 characters, and a text watcher validates each change, moving focus to the login
 * button when the number looks complete. Pressing login accepts 11 digits starting with 1 or 10
 * digits starting with 0. Three outcomes are possible: a number equal to the last one a code was
 * sent to goes straight to PhoneVerifyCodeEditActivity; every fourth counted attempt opens
 * RandomCodeActivity; any other attempt asks for confirmation and sends an SMS code through
 * SignonProviderHelper. Each route to the verify screen copies the incoming mBundle and adds
 * phone_num.
 */
package com.ju.component.account.ui.login.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.activities.PhoneVerifyCodeEditActivity;
import com.ju.component.account.ui.login.activities.RandomCodeActivity;
import com.ju.component.account.ui.login.dialog.JuDialogUtil;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.focus.JuHoverHelper;
import com.ju.middleware.ui.widget.OnMenuItemEvent;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.router.JuUriRequest;
import com.ju.uilib.button.FocusButton;

import java.util.ArrayList;

public class LoginByPhoneFragment extends BaseNumFragmentNew {
    private static final String TAG = "LoginByPhoneFragment";
    private static final int RANDOM_CODE_REQUEST = 1;

    private JuToolBar mJuToolBar;
    private FocusButton mBtnLogin;
    private TextView mErrorTip;

    /**
     * Read from the "loginName" bundle entry and used to prefill the number.
     */
    private String loginName;
    //记录上次登陆手机号
    private String mCurrentEditNumStr = "";


    /**
     * Registered in initWidget and removed in onDestroyView.
     */
    private TextWatcher mTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            MyLog.d("beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            MyLog.d("onTextChanged--", count);
            // The input area's background state follows whether the text is non-empty.
            text_edit.setAreaBg(s.length() > 0);
        }

        @Override
        public void afterTextChanged(Editable s) {
            MyLog.d("afterTextChanged");

            //手机号码
            String from = text_edit.getText();
            // Clearing the tip before validating makes any earlier error disappear on the next
            // keystroke. A new error is shown only if checkPhoneNum finds one.
            mErrorTip.setText("");
            checkPhoneNum(from);
        }
    };



    @Override
    protected void initBundle() {

        if (mBundle != null) {
            loginName = mBundle.getString("loginName", "");
        }
    }

    @Override
    protected void initWidget() {
        mUserLoginHeaderView = mRoot.findViewById(R.id.user_login_headerView);
        keyboard_grid = mRoot.findViewById(R.id.keyboard_grid);
        text_edit = mRoot.findViewById(R.id.phone_num_edit);
        mBtnLogin = mRoot.findViewById(R.id.btn_login);
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnLogin);
        mErrorTip = mRoot.findViewById(R.id.error_tip);
        mJuToolBar = (JuToolBar) mRoot.findViewById(R.id.ju_toolbar);
        mJuToolBar.setLayoutGravityCenterVertical(true);

        // Not focusable, so digits arrive only through the keypad and D-pad focus moves between
        // the grid, toolbar and login button.
        text_edit.setFocusable(false);


        // Both the shown text and mEditNumStr are set, so later keypad presses append to the
        // prefilled number instead of starting over.
        if (!TextUtils.isEmpty(loginName)) {
            text_edit.setText(loginName);
            mEditNumStr = loginName;
        }

        if (mTextChangeListener != null) {
            text_edit.setTextChangeListener(mTextChangeListener);
        }
        updateToolBarMenu();

        // Up from the top keypad row reaches the toolbar; down from the bottom row reaches the
        // login button.
        setFocusView(mJuToolBar, mBtnLogin);
    }

    /**
     * 11 digits starting with 1, or 10 digits starting with 0, move focus to the login button. 11
     * digits with any other first digit show the phone-limit error and shake it. Other lengths,
     * such as partial input, trigger neither, so typing is not interrupted.
     */
    public void checkPhoneNum(String from) {

        if ((!TextUtils.isEmpty(from) && from.length() == 11 && from.startsWith("1")) ||
                (!TextUtils.isEmpty(from) && from.length() == 10 && from.startsWith("0"))) {


            MyLog.d("member is right change Focus");
            mBtnLogin.requestFocus();
        } else if (((!TextUtils.isEmpty(from) && from.length() == 11 && !from.startsWith("1")) ||
                (!TextUtils.isEmpty(from) && from.length() == 10 && from.startsWith("0")))) {
            if (mContext != null) {
                mErrorTip.setText(mContext.getResources().getString(R.string.account_ui_account_phonerecharge_phonelimit));
            }
            AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
        }
    }

    @Override
    protected void initData() {
        keyboard_grid.setCallBackListenerAndAdapter(this, 0);
        mBtnLogin.setOnClickListener(this);
        // type 1 sets the 11-character cap in the inherited callBack.
        type = 1;
        // Posting delays the focus request until the button's queued work runs after attachment.
        // This only happens for an 11-character prefill.
        if (!TextUtils.isEmpty(loginName) && loginName.length() == 11) {
            mBtnLogin.post(new Runnable() {
                @Override
                public void run() {
                    mBtnLogin.requestFocus();
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment_login_by_phone;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored once the fragment has no context.
        if (mContext == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_login) {
            loginByMsg();
        }
    }

    /**
     * Returns true after handling the click itself. It resends the code without waiting, logging
     * only the result, and opens the verify screen at once. Returns false when no code has been
     * sent successfully yet or the number differs.
     */
    private boolean isSamePhone(){
        //与上次发送验证码的手机号相同时，不弹确认框，直接跳转到验证码页面
        if (!TextUtils.isEmpty(mCurrentEditNumStr) && TextUtils.equals(mCurrentEditNumStr, mEditNumStr)) {

            SignonProviderHelper.getInstance().sendMobileAuthCode(mEditNumStr,
                    new ICallback<Boolean>() {

                        @Override
                        public void onSuccess(Boolean value) {
                            MyLog.d("success to send message");
                        }

                        @Override
                        public void onFailure(int errorCode, final String errorDesc) {
                            MyLog.d("failed to send message");
                        }
                    });
            Bundle bundle = new Bundle();
            if (mBundle != null) {
                bundle.putAll(mBundle);
            }
            bundle.putString("phone_num", mEditNumStr);
            gotoVerifyCodeActivity(bundle);
            return true;
        }
        return false;
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    private void gotoVerifyCodeActivity(Bundle bundle){
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(),PhoneVerifyCodeEditActivity.class);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    private void loginByMsg() {
        if (mContext == null) {
            return;
        }

        // Because && binds tighter than ||, this passes 11 digits starting with 1 or 10 digits
        // starting with 0.
        if (mEditNumStr.length() > 0
                && (mEditNumStr.length() == 11 && mEditNumStr.startsWith("1"))
                || (mEditNumStr.length() == 10 && mEditNumStr.startsWith("0"))) {
            MyLog.d("手机号位数对");

            // A same-number retry returns here, before the counter is incremented, so it is not
            // counted.
            if (isSamePhone()){
                return;
            }

            //没有历史登陆
            mErrorTip.setText("");

            // A static counter shared across instances. Example: at 3 it becomes 4, which is
            // greater than 3, so it resets to 0 and RandomCodeActivity is opened for a result
            // instead of the dialog. Attempts 1–3 confirm, attempt 4 goes to the random code
            // screen, and the next attempt counts as 1 again.
            AccountUiHelp.sSendMsgTime += 1;
            if (AccountUiHelp.sSendMsgTime > 3) {
                AccountUiHelp.sSendMsgTime = 0;
                if (getActivity() != null){
                    Intent intent = new Intent(getActivity(), RandomCodeActivity.class);
                    getActivity().startActivityForResult(intent, RANDOM_CODE_REQUEST);
                }

            } else {
                MyLog.d("发送验证码");
                // The dialog's positive callback sends the code only when isValideStatus is true;
                // otherwise nothing is sent.
                JuDialogUtil.showLoginConfirmDialog(mContext, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (AccountInfoManager.getInstance().isValideStatus()) {
                            sendMobileVerifyCode(mEditNumStr);
                        }
                    }
                }, null);
            }
        } else {
            // Separates an empty entry from one of the wrong length or prefix, each with its own
            // message.
            if (mEditNumStr.length() == 0) {
                mErrorTip.setText(mContext.getResources().getString(R.string.account_ui_mobile_notnull));
                AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
            } else {
                MyLog.d("手机号位数不对");
                mErrorTip.setText(mContext.getResources().getString(R.string.account_ui_account_phonerecharge_phonelimit));
                AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
            }
        }
    }

    private void sendMobileVerifyCode(final String mobile) {

        // The loading dialog is shown before the request and hidden in both callbacks.
        showLoadingDialog(true,true);

        SignonProviderHelper.getInstance().sendMobileAuthCode(mobile, new ICallback<Boolean>() {

            @Override
            public void onSuccess(Boolean value) {
                MyLog.d("success to send message");
                showLoadingDialog(false,true);
                Bundle bundle = new Bundle();
                if (mBundle != null) {
                    bundle.putAll(mBundle);
                }
                bundle.putString("phone_num", mobile);
                // Recording the number here enables the isSamePhone shortcut on the next login
                // press.
                mCurrentEditNumStr = mobile;
                gotoVerifyCodeActivity(bundle);
            }

            @Override
            public void onFailure(int errorCode, final String errorDesc) {
                MyLog.i(errorDesc, "send phone code>>>");
                showLoadingDialog(false,true);
                String errorMsg = "";
                // Code 1001 shows the account_ui_sockettimeout resource, leaving the tip unchanged
                // if detached. Other codes show the server's errorDesc, except 201076, which is
                // replaced by account_ui_send_mobile_verify_frequently. The shake runs in every
                // failure case.
                if (errorCode == 1001) {
                    if (mContext != null) {
                        errorMsg = mContext.getResources().getString(R.string.account_ui_sockettimeout);
                        mErrorTip.setText(errorMsg);
                    }

                } else {
                    MyLog.d("errorCode = ", String.valueOf(errorCode), "errorDesc = ", errorDesc);
                    errorMsg = errorDesc;
                    if (errorCode == 201076 && mContext != null){
                        errorMsg = mContext.getResources().getString(R.string.account_ui_send_mobile_verify_frequently);
                    }
                    mErrorTip.setText(errorMsg);
                }
                AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After RandomCodeActivity returns RESULT_OK, opens the verify screen for the current
        // mEditNumStr with random_code set to true. No SMS is sent from here.
        if (requestCode == RANDOM_CODE_REQUEST && resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            if (mBundle != null) {
                bundle.putAll(mBundle);
            }
            bundle.putString("phone_num", mEditNumStr);
            bundle.putBoolean("random_code", true);
            gotoVerifyCodeActivity(bundle);
        }
    }

    @Override
    public void onDestroyView() {
        // The watcher is removed before super so text_edit stops calling into this fragment once
        // its view is torn down.
        if (mTextChangeListener != null) {
            text_edit.removeTextChangeListener(mTextChangeListener);
        }
        super.onDestroyView();
    }

    /**
     * Adds one tab carrying the agreement text. A click on any menu item starts the
     * "/agreementPrivacy" route and returns true to mark the click as handled.
     */
    private void updateToolBarMenu(){
        ArrayList<JuAbsActionBar.JuTab> mTabList = new ArrayList<>();
        mTabList.add(new JuCommonTab(0, null,
                "登录前请查看《用户协议》和《隐私政策》", false));
        mJuToolBar.setTitle(getString(R.string.account_ui_login_register));
        mJuToolBar.setMenu(mTabList);
        mJuToolBar.setShakePolicy(9);
        mJuToolBar.setMenuCallbacks(new OnMenuItemEvent() {
            @Override
            public boolean onMenuItemClicked(int position, View view, JuAbsActionBar.JuTab menuItem) {
                new JuUriRequest(getContext(), "AccountUI", "/agreementPrivacy").start();
                return true;
            }
        });
    }

}
