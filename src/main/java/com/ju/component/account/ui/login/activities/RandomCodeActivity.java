/*
 * Hosts the auth-code entry screen: it inflates the shared account layout, passes a new
 * RandomCodeEditFragment to the inherited login helper with argument 1, and forwards key events
 * and focus changes to the Matrix trace classes alongside the normal handling.
 */
package com.ju.component.account.ui.login.activities;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.fragment.RandomCodeEditFragment;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * 验证码页面承载activity
 */
public class RandomCodeActivity extends AccountShakeActivity {
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.account_activity_common_layout);
        login(new RandomCodeEditFragment(), 1);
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
