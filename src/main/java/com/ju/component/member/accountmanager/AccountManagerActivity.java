package com.ju.component.member.accountmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.component.member.base.focusedgeshake.MemberBaseActivity;
import com.ju.component.member.ui.juui7.R;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * Screen that hosts the my-account page (ju://MemberUI/member/myAccount); its layout is inflated in onCustomCreate rather than
 * onCreate.
 */
public class AccountManagerActivity extends MemberBaseActivity {

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.member_account_manager_activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super, so the base class sees the result first.
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Called before super so it sees every key event, including ones that super consumes.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
