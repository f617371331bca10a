/*
 * Activity base that asks the subclass's createPresenter for a presenter right after the voice
 * activity is created, then calls its onCreate and initialize in that order. The presenter is
 * destroyed when the window detaches, not in onDestroy. Key events go to AOPInterceptor.dKey
 * before the superclass dispatch, and focus changes go to AppMethodBeatProxy.at after the
 * superclass call.
 */
package com.ju.frame.mvp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceActivity;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public abstract class BaseActivity<T extends IPresenter> extends AbstractVoiceActivity {
    private static final String TAG = "BaseActivity";

    /**
     * Null when createPresenter returns null; every lifecycle call on it is then skipped and only
     * logged.
     */
    private T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = createPresenter(this);
        if (mPresenter != null) {
            mPresenter.onCreate();
            mPresenter.initialize();
        } else {
            LogUtil.e(TAG, "onCreate(), mPresenter is null");
        }
    }

    @Override
    protected void onDestroy() {
        // Only forwards to the superclass; the presenter is released in onDetachedFromWindow
        // instead.
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPresenter != null) {
            // Teardown is tied to the window detaching, so destroy runs once the activity's window
            // is removed.
            mPresenter.destroy();
        } else {
            LogUtil.e(TAG, "onDetachedFromWindow(), mPresenter is null");
        }
    }

    public T getPresenter() {
        return mPresenter;
    }

    /**
     * Called once from onCreate with this activity as the context; returning null leaves
     * getPresenter returning null.
     */
    protected abstract T createPresenter(Context context);

    /**
     * 在dispatchKeyEvent中通知按键信息
     * @param event 按键事件
     * @return 父类dispatchKeyEvent的处理结果
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        /**********************AOP代码注入***********************/
        AOPInterceptor.dKey(this, event);
        /**********************AOP代码注入***********************/
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        /**********************AOP代码注入***********************/
        AppMethodBeatProxy.at(this,hasFocus);
        /**********************AOP代码注入***********************/
    }
}
