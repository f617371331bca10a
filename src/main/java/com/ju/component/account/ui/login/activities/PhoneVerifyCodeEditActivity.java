/*
 * Hosts PhoneVerifyCodeEditFragment in the shared account layout and gives that fragment first say
 * over the Back key. The activity closes itself when the fragment declines Back, or when a screen
 * started with request code 200 returns RESULT_OK.
 */
package com.ju.component.account.ui.login.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.fragment.PhoneVerifyCodeEditFragment;
import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class PhoneVerifyCodeEditActivity extends AccountShakeActivity {
    private static final String TAG = "PhoneVerifyCodeEditActivity";
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.account_activity_common_layout);
        login(new PhoneVerifyCodeEditFragment(), 1);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // Only the Back key-down is intercepted, and it is always consumed; the fragment's
        // onKeyBack result decides whether the activity finishes. isBack stays false when the
        // current fragment is another type, so Back then just finishes. The key-up and all other
        // keys still go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            boolean isBack = false;
            if(mCurrentFragment instanceof PhoneVerifyCodeEditFragment) {
                isBack = ((PhoneVerifyCodeEditFragment) mCurrentFragment).onKeyBack(event.getKeyCode(), event, 0, "null");
            }
            LogUtil.d(TAG, "isBack is ", isBack);
            if (!isBack) {
                //回退键监听，处理逻辑
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 200) && (resultCode == RESULT_OK)) {
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
