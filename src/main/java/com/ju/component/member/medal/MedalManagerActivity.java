/*
 * Shows the medal management layout, passes activity results to handleActivityResult from its base
 * class, and forwards key and focus events to tracing hooks.
 */
package com.ju.component.member.medal;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.component.member.base.focusedgeshake.MemberBaseActivity;
import com.ju.component.member.ui.juui7.R;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class MedalManagerActivity extends MemberBaseActivity {
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.member_medal_mamager_activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach handleActivityResult only after the default handling has run.
        handleActivityResult(requestCode, resultCode, data);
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
