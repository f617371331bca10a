/*
 * FragmentActivity base that reports each key event to the Matrix trace hook and records its time
 * for automated performance tests before normal dispatch. Window focus changes are passed to
 * Matrix after the superclass has handled them.
 */
package com.ju.middleware.mvp;

import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public abstract class AbsFragmentActivity extends FragmentActivity {
    private static final String A_TAG = "AbsFragmentActivity";

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        recordKeyCodeTimeForAutoTest(event);
        return super.dispatchKeyEvent(event);
    }
    /**
     * Every event is logged at debug level, but its time is recorded only while canAutoTest() is
     * true; subclasses may override this.
     */
    protected void recordKeyCodeTimeForAutoTest(KeyEvent event) {
        LogUtil.d(A_TAG, "recordKeyCodeTimeForAutoTest, event:", event, "activity:", this.getClass().getSimpleName());
        if (PerformAutoTestManager.getInstance().canAutoTest()) {
            PerformAutoTestManager.getInstance().recordKeyCodeTime(event);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
