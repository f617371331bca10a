/*
 * Hosts a ScanLoginFragment in the shared account layout, handing it to the inherited login
 * method.
 */
package com.ju.component.account.ui.login.activities;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.fragment.ScanLoginFragment;

public class ScanLoginActivity extends AccountShakeActivity {

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.account_activity_common_layout);
        // The layout is set first so it is in place before login shows the fragment.
        login(new ScanLoginFragment(), 1);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // As in the reason screen, key events go to the trace interceptor before normal dispatch.
        com.tencent.matrix.trace.aop.AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        com.tencent.matrix.trace.control.AppMethodBeatProxy.at(this, hasFocus);
    }
}
