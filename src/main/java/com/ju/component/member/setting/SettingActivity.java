/*
 * Hosts the settings screen layout, passes activity results on, and tracks whether the user last
 * used a pointer or keys. Hover events set the shared JuHoverHelper.sTouchMode flag and key events
 * clear it. Key and focus events are also passed to the Matrix trace helpers.
 */
package com.ju.component.member.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ju.component.member.base.focusedgeshake.MemberBaseActivity;
import com.ju.component.member.ui.juui7.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class SettingActivity extends MemberBaseActivity {

    private static final String TAG = "juui7-SettingActivity";

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);

        setContentView(R.layout.member_setting_activity);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the superclass and also to handleActivityResult, which is inherited.
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        LogUtil.d(TAG, "dispatchGenericMotionEvent event=", event);
        // Only hover enter and hover move turn touch mode on. Other generic motion leaves the flag
        // as it was.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            JuHoverHelper.sTouchMode = true;
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // Any key event clears touch mode, so whichever kind of input came last decides the mode.
        JuHoverHelper.sTouchMode = false;
        return super.dispatchKeyEvent(event);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this,hasFocus);
    }

}
