/*
 * Inflates member_right_introduce_activity as its content in onCustomCreate and otherwise defers
 * to MemberBaseActivity. Activity results, key events and window-focus changes go to the base
 * class, with key events and focus changes also reported to the tracing helpers.
 */
package com.ju.component.member.rightsintroduce;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.component.member.base.focusedgeshake.MemberBaseActivity;
import com.ju.component.member.ui.juui7.R;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class RightsIntroduceActivity extends MemberBaseActivity {

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.member_right_introduce_activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, then the inherited handleActivityResult gets
        // the same request code, result code and data.
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The interceptor sees each key event before normal dispatch, but whether the event is
        // consumed comes only from the base class.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }

}
