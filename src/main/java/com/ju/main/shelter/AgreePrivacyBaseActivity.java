/*
 * Base activity for the privacy-consent screens: each instance registers with AppExitManager in
 * onCreate and leaves it in onDestroy, and exitApp lets a subclass close its own task and ask that
 * manager to exit everything. Key events and window-focus changes also pass through Matrix trace
 * hooks.
 */
package com.ju.main.shelter;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class AgreePrivacyBaseActivity extends Activity {

    private static final String TAG = "AgreePrivacyBaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppExitManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppExitManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Finishes this activity first, so it closes even if the later steps throw; finishAffinity
     * needs API 21, and any Throwable from it or from the manager is logged rather than rethrown.
     */
    protected void exitApp() {
        finish();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAffinity();
            }
            AppExitManager.getInstance().exitAllApp();
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "exitApp--", throwable);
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
