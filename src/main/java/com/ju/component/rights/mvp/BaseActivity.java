/*
 * Base Activity that builds its presenter once in onCreate, starts it, and destroys it when the
 * window detaches; key events and focus changes are also reported to the tracing helpers, before
 * or after the default handling.
 */
package com.ju.component.rights.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public abstract class BaseActivity<T extends IPresenter> extends Activity {
    private static final String TAG = "BaseActivity";

    private T mPresenter;

    protected abstract T createPresenter(Context context);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // createPresenter may return null; the activity then runs without a presenter and only
        // logs it, so getPresenter can return null.
        mPresenter = createPresenter(this);
        if (mPresenter != null) {
            // The presenter always gets onCreate before initialize.
            mPresenter.onCreate();
            mPresenter.initialize();
        } else {
            LogUtil.e(TAG, "onCreate(), mPresenter is null");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPresenter != null) {
            mPresenter.destroy();
        } else {
            LogUtil.e(TAG, "onDetachedFromWindow(), mPresenter is null");
        }
    }

    public T getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passed to the interceptor before normal dispatch, so it sees each key event whatever the
        // dispatch result.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
