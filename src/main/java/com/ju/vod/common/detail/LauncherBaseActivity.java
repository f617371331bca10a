/*
 * Base activity on the MVP activity class that creates no presenter and reports key events and
 * window-focus changes to Tencent Matrix tracing.
 */
package com.ju.vod.common.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class LauncherBaseActivity extends MVPBaseActivity {

    private static final String TAG = LauncherBaseActivity.class.getSimpleName();

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The tracing interceptor sees each key event before normal dispatch, and the superclass
        // still decides the return value.
        AOPInterceptor.dKey(this, event);

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus is reported only after the superclass has handled the change.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
