/*
 * Presenter-based activity layer that logs each lifecycle step and each activity launch together
 * with the activity instance, so the log shows the order of screen transitions. The custom create
 * and destroy hooks from the base class are logged after the superclass call. Key events and focus
 * changes are also passed to the Matrix trace hooks. The request-code constants give fixed numbers
 * for the pay, account-login and single-pay screens.
 */
package com.ju.middleware.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public abstract class AbsBaseActivity<T extends IPresenter> extends BaseActivity<T> {

    private final static String TAG = "AbsBaseActivity";

    /**
     * Current page id and page type for subclasses to fill in; nothing in this class sets them.
     */
    protected String mCurpageid;
    protected String mCurpagetype;

    /** 开通支付Activity请求编号 */
    public static final int REQUESTCODE_PAY = 1;
    /** 账号登陆Activity请求编号 */
    public static final int REQUESTCODE_ACCOUNT_LOGIN = 2;
    /** 单点支付Activity请求编号 */
    public static final int REQUESTCODE_SINGLE_PAY = 3;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate: activity = ", this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i(TAG, "onNewIntent: activity = ", this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.i(TAG, "onStart: activity = ", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume: activity = ", this);
    }

    @Override
    public void startActivity(Intent intent) {
        // The log line is written after the launch call returns, not before it.
        super.startActivity(intent);
        LogUtil.i(TAG, "startActivity: ", this);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        LogUtil.i(TAG, "startActivityForResult: ", this);
    }

    /**
     * Only delegates to the superclass; a subclass override should call super to keep that
     * behavior.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause activity = ", this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i(TAG, "onStop activity = ", this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The trace hook sees the focus change before the superclass handles it.
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        LogUtil.i(TAG, "onWindowFocusChanged hasFocus = ", hasFocus, ", activity = ", this);
    }

    @Override
    public void finish() {
        super.finish();
        LogUtil.i(TAG, "finish activity = ", this);
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        LogUtil.i(TAG, "onDestroy activity = ", this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key is reported before dispatch, so events a view consumes are still traced.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }
}
