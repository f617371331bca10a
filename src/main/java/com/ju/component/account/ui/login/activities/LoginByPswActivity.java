/*
 * Hosts the password-login screen in the shared account layout, loading LoginByPswFragment through
 * the inherited login helper, and reports key and focus events to the Matrix trace classes.
 */
package com.ju.component.account.ui.login.activities;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.fragment.LoginByPswFragment;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class LoginByPswActivity extends AccountShakeActivity {
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.account_activity_common_layout);
        login(new LoginByPswFragment(), 1);
    }

    /**
     * 拼接页面浏览日志信息
     *
     * @return 页面浏览信息
     */
    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        // Page-view logging prefers the shown fragment's own record, so the log describes the
        // inner page rather than the host; the activity's mPageShowLogInfo is the fallback only
        // while mCurrentFragment is null.
        if(mCurrentFragment != null) {
            return mCurrentFragment.getPageShowLogInfo();
        }else{
            return mPageShowLogInfo;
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
