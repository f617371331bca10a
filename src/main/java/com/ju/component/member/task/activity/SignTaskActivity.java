/*
 * Hosts SignTaskFragment in R.id.container, creating it in initData, and passes activity results
 * to it after the default handling. Key and window-focus events are reported to the Matrix trace
 * hooks before normal processing.
 */
package com.ju.component.member.task.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.ju.component.member.base.activity.MyBaseActivity;
import com.ju.component.member.obsolete.R;
import com.ju.component.member.task.fragment.SignTaskFragment;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class SignTaskActivity extends MyBaseActivity {

    private SignTaskFragment mFragment;

    @Override
    protected int getContentView() {
        return R.layout.member_activity_sign_task;
    }

    @Override
    protected void initData() {
        mFragment = SignTaskFragment.newInstance();
        replaceFragment(R.id.container, mFragment, mBundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mFragment stays null until initData runs, so earlier results reach only the base class.
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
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
