/*
 * Hosts the welfare page by inflating its layout and placing a single WelfareFragment in the
 * container, with the launch intent's extras as its arguments. Back key presses finish the
 * activity at once. Other keys go first to the fragment when the hover control reports a temporary
 * focused view; otherwise they take the normal dispatch path.
 */
package com.ju.component.member.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.component.member.base.focusedgeshake.MemberBaseActivity;
import com.ju.component.member.ui.juui7.R;
import com.ju.focus.JuPointHoverControl;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class WelfareActivity extends MemberBaseActivity {
    public static final String CLICK_REPORT_ACTIVITY_NAME = "com.ju.component.member.welfare.WelfareActivity";
    private Bundle mBundle;
    private WelfareFragment mWelfareFragment;
    private JuPointHoverControl mJuPointHoverControl;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);

        setContentView(R.layout.member_vip_welfare_activity);
        // The extras may be null when the activity is started without any; they are handed to the
        // fragment as they are.
        mBundle = getIntent().getExtras();
        buildFragment();
    }

    /**
     * A WelfareFragment already in the container is kept and used. Otherwise a new one is created,
     * given the intent extras and committed.
     */
    private void buildFragment() {
        // After a restore, the fragment manager may already hold the earlier WelfareFragment, so
        // reusing it keeps a second copy out of the container.
        if (getSupportFragmentManager().findFragmentById(R.id.welfare_container) instanceof WelfareFragment) {
            mWelfareFragment = (WelfareFragment) getSupportFragmentManager().findFragmentById(R.id.welfare_container);
            return;
        }
        mWelfareFragment = new WelfareFragment();
        mWelfareFragment.setArguments(mBundle);
        // The new fragment is committed only into an empty container; a container that already
        // holds some other fragment type is left as it is.
        if (getSupportFragmentManager().findFragmentById(R.id.welfare_container) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.welfare_container, mWelfareFragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the base class's handleActivityResult after the standard Activity handling.
        handleActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The interceptor sees every key event before any handling here, back presses included.
        AOPInterceptor.dKey(this,event);
        // 返回键可以按即退出当前界面
        if (event.getAction() == KeyEvent.ACTION_DOWN&&event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }

        // Created lazily on the first key event that is not a back press, then reused.
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        if (mJuPointHoverControl.isTempViewFocued(getWindow().getDecorView())) {
            // As shown, WelfareFragment.dispatchKeyEvent always returns false, so
            // super.dispatchKeyEvent also runs and normal focus movement still happens.
            boolean handled = mWelfareFragment != null ? mWelfareFragment.dispatchKeyEvent(event) : false;
            if (handled) {
                return handled;
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The proxy is told of each window focus change after the framework has handled it.
        AppMethodBeatProxy.at(this,hasFocus);
    }
}
