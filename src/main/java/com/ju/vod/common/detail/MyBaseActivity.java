/*
 * Generic base for MVP activities that runs a fixed setup sequence on creation and clears RxJava
 * subscriptions on destruction. onCreate passes the intent extras to initBundle. If they are
 * accepted, it sets the layout from getContentView and then calls initWindow, initWidget and
 * initData in that order; if not, it finishes the activity. onResume calls resetBg each time. Key
 * events and focus changes go to Matrix tracing, and the ICallback handlers only log.
 */
package com.ju.vod.common.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import io.reactivex.disposables.CompositeDisposable;

public abstract class MyBaseActivity<T extends IPresenter> extends MVPBaseActivity<T> implements ICallback {
    public static final String TAG = "BaseActivityTAG";

    protected Handler mHandler;
    protected Bundle mBundle;
    protected CompositeDisposable mCompositeDisposable;
    private boolean mIsDestroy;


    @Override
    protected T createPresenter(Context mContext) {
        return null;
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // getExtras returns null when the intent has no extras, so initBundle overrides must
        // accept a null bundle.
        mBundle = getIntent().getExtras();
        if (initBundle(mBundle)) {
            // A layout id of 0 skips setContentView, leaving the content for the later hooks to
            // set.
            if (getContentView() != 0) {
                setContentView(getContentView());
            }
            initWindow();
            initWidget();
            initData();
        } else {
            // Rejected extras close the activity before any setup hook runs.
            finish();
            return;
        }
    }

    protected boolean initBundle(Bundle bundle) {
        return true;
    }


    protected abstract int getContentView();

    protected void initWindow() {

    }

    protected void initWidget() {

    }

    protected void initData() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Unlike LauncherBaseActivity, focus is reported before the superclass handles it.
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetBg();
    }

    protected void resetBg() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void unsubcrible() {
        // clear disposes the held subscriptions but keeps the container usable for new ones, and a
        // null container is skipped.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }

    }

    @Override
    public void onSuccess(Object data, IRequest request) {
        LogUtil.i(TAG, "onSuccess() data = ", data);
    }

    @Override
    public void onFailure(int arg0, String arg1, IRequest request) {

        LogUtil.i(TAG, "onFailure()");
    }

    @Override
    public void onProgress(Object data, IRequest request) {

    }

    @Override
    public void onCustomDestroy() {
        // The flag is set before unsubscribing, so isDestroy already returns true while teardown
        // runs.
        mIsDestroy = true;
        unsubcrible();
        super.onCustomDestroy();
    }

    public boolean isDestroy(){
        return mIsDestroy;
    }
}
