/*
 * Hosts the phone-login screen by inflating the shared account layout and passing a new
 * LoginByPhoneFragment to the inherited login helper with argument 1. Key events and focus changes
 * are also handed to the Matrix trace classes alongside the normal handling.
 */
package com.ju.component.account.ui.login.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.fragment.LoginByPhoneFragment;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class LoginByPhoneActivity extends AccountShakeActivity {
    //  用于反馈fragment的跳转到帐号总结点
    private static final int RESPONSE_RESULT_ACCOUNT_SKIP = 3;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.account_activity_common_layout);
        login(new LoginByPhoneFragment(), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any returning screen that reports 3 makes this one
        // pass 3 to its own caller and close.
        if (resultCode == RESPONSE_RESULT_ACCOUNT_SKIP){
            //跳转帐号总结点
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
