/*
 * Shows the points screen by inflating member_my_points when it is created. It passes activity
 * results, key events and focus changes to its base class and to the trace helpers.
 */
package com.ju.component.member.mypoints;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.component.member.base.focusedgeshake.MemberBaseActivity;
import com.ju.component.member.ui.juui7.R;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class MyPointsActivity extends MemberBaseActivity {

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.member_my_points);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The inherited handleActivityResult gets every result, after the super call has run.
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The event goes to AOPInterceptor.dKey before normal dispatch, and the result still comes
        // from the base class.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // AppMethodBeatProxy.at is given the new focus state after the base class has handled it.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
