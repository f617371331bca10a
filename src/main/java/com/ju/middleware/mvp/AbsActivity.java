/*
 * Activity base that reports each key event and each window focus change to the Matrix trace
 * hooks.
 */
package com.ju.middleware.mvp;

import android.app.Activity;
import android.view.KeyEvent;

import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public abstract class AbsActivity extends Activity {
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key is reported before normal dispatch, so it is recorded even when a view consumes
        // the event.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The focus change is reported only after the superclass has handled it.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
