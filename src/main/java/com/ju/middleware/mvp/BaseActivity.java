/*
 * Generic activity base that builds a presenter on custom create and destroys it when the window
 * detaches. onCustomCreate gets the presenter from the subclass's createPresenter, then calls
 * onCreate and initialize on it in that order. onDetachedFromWindow calls destroy on it. In both
 * places a null presenter is only logged, so getPresenter may return null. Window-focus changes
 * and key dispatch pass through trace hooks before reaching the superclass.
 */
package com.ju.middleware.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * activity基类抽取，为了抽取公共部分，减少代码冗余
 */
public abstract class BaseActivity<T extends IPresenter> extends AbstractVoiceActivity {

    private static final String TAG = "BaseActivity";

    private T mPresenter;

    @Override
    protected void onCustomDestroy() {

    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        // Kept in a field so the detach callback and getPresenter use this same instance.
        mPresenter = createPresenter(this);
        if (mPresenter != null) {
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

    /**
     * 创建Present子类
     */
    protected abstract T createPresenter(Context context);

    /**
     * 获取Present子类实例
     */
    public T getPresenter() {
        return mPresenter;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this,hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this,event);
        return super.dispatchKeyEvent(event);
    }
}
