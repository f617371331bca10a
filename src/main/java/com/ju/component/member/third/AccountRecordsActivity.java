/*
 * Runs a third-party login chosen by LicenseHelper.LICENSE_CODE, then waits for the account
 * binding before closing. The ThirdLoginResultListener passed to ThirdLoginPageManager receives
 * the outcome: success starts a MSG_BIND_HISENSE_TIMEOUT countdown and shows a cancelable progress
 * dialog, while failure finishes at once. The account listener registered in onCustomCreate
 * finishes the page when loginStatus becomes 1. onCustomDestroy unregisters it, clears pending
 * messages and dismisses the dialog.
 */
package com.ju.component.member.third;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.third.utils.ThirdLoginPageManager;
import com.ju.component.member.ui.base.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.dialog.ProgressDialogUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.uibase.base.IPresenter;
import com.ju.view.base.ThemeUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * description ：根据牌照启动腾讯或华数登录，登录成功后等待账号绑定结果，
 * 绑定完成、超时、取消或登录失败时关闭当前页面
 */

public class AccountRecordsActivity extends MVPBaseActivity {

    private static final String TAG = "AccountRecordsActivity";

    private static final int MSG_BIND_HISENSE_TIMEOUT = 2;
    private static final int MSG_SHOW_HISENSE_BIND_DIALOG = 5;

    /**
     * Delay in milliseconds before MSG_BIND_HISENSE_TIMEOUT closes the page: 10000 ms is 10
     * seconds.
     */
    private static final int TIME_WAIT_REFREH = 10000;

    /**
     * Main-looper handler that runs the timeout and the dialog. getCallbackHandler also returns
     * it, so account-status callbacks are delivered on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_BIND_HISENSE_TIMEOUT:
                    // 等待绑定结果超时，关闭页面
                    finish();
                    break;
                case MSG_SHOW_HISENSE_BIND_DIALOG:
                    // Cancelling the dialog finishes the page; any still-pending timeout is then
                    // removed in onCustomDestroy.
                    ProgressDialogUtil.showCancelableDialog(AccountRecordsActivity.this, getString(R.string.member_uibase_binding_hisense_account),
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    finish();
                                }
                            });
                    break;
            }
        }
    };

    private ThirdLoginResultListener mThirdLoginResultListener = new ThirdLoginResultListener() {
        @Override
        public void loginResult(MemberUtils.LoginStatus status) {
            LogUtil.d(TAG, "wasu or hi login result, status = ", status);
            if (status == MemberUtils.LoginStatus.LOGIN_SUCCESS) {
                checkHisenseBindResult();
            } else {
                finish();
            }
        }
    };

    private IUserLoginStatusChangeListener mLoginStatusChangeListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity accountSecretEntity, int loginStatus) {
            // Only loginStatus 1 is acted on: the pending timeout is cancelled and the page
            // closes. Other values are ignored, and the timeout still applies.
            if (loginStatus == 1) {
                mHandler.removeMessages(MSG_BIND_HISENSE_TIMEOUT);
                finish();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // The theme is applied before the login page launches, using the light platform style when
        // JuThemeInitHelper reports a light theme.
        ThemeUtils.setTheme(this, JuThemeInitHelper.isLightTheme() ? R.style.JuBaseTheme_Light_Platform : R.style.JuBaseTheme_Platform);
        // Registered before the login starts, so a status change that arrives during the
        // third-party flow still reaches this listener.
        PlatformContext.getInstance().getsAccountApi().getListenAbility().register(mLoginStatusChangeListener);
        // License "1011" launches the TENCENT login, and "1015" launches the HUASHU login with
        // loginType 1. Any other code launches nothing, leaving the page open until back is
        // pressed.
        if ("1011".equals(LicenseHelper.LICENSE_CODE)) {
            ThirdLoginPageManager.showTencentLogin(this, mThirdLoginResultListener);
        } else if ("1015".equals(LicenseHelper.LICENSE_CODE)) {
            LogUtil.i(TAG, "onStart wasu ");
            ThirdLoginPageManager.showWasuLogin(AccountRecordsActivity.this, 1, mThirdLoginResultListener);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    private void checkHisenseBindResult() {
        // Starts the 10-second timeout and posts the dialog to the handler instead of showing it
        // inline.
        mHandler.sendEmptyMessageDelayed(MSG_BIND_HISENSE_TIMEOUT, TIME_WAIT_REFREH);
        mHandler.sendEmptyMessage(MSG_SHOW_HISENSE_BIND_DIALOG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause");
        // Leaving the foreground dismisses the progress dialog, but the pending timeout keeps
        // running.
        ProgressDialogUtil.dismissDialog(this);
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        LogUtil.i(TAG, "onDestory");
        PlatformContext.getInstance().getsAccountApi().getListenAbility().unRegister(mLoginStatusChangeListener);
        // Passing null removes every pending message, so neither the timeout nor the dialog can
        // act after destruction.
        mHandler.removeCallbacksAndMessages(null);
        ProgressDialogUtil.dismissDialog(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // Back on key-down closes the page at any stage and consumes the event; other keys go
        // through normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
