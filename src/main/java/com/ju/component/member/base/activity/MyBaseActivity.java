/*
 * Base activity for member screens that runs a fixed creation sequence and manages two dialogs.
 * onCustomCreate applies the light or dark theme and reads the intent extras. If initBundle
 * accepts them, it sets the layout and calls initWindow, initWidget and initData in that order;
 * otherwise it finishes. A loading dialog and a success-message dialog are shown and dismissed
 * through helper methods, and both are dismissed on destroy.
 */
package com.ju.component.member.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ju.component.member.base.dialog.CommonProgressDialog;
import com.ju.component.member.ui.base.R;
import com.ju.component.member.utils.MyLog;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.mvp.focusedgeshake.FocusEdgeShakeActivity;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.uibase.base.IPresenter;
import com.ju.view.base.ThemeUtils;
import com.ju.view.loading.JuLoadingDialog;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public abstract class MyBaseActivity<T extends IPresenter> extends FocusEdgeShakeActivity<T> implements ICallback {

    public static final String TAG = "MyBaseActivity";
    protected Handler mHandler;
    protected Bundle mBundle;
    protected JuLoadingDialog mLoadingProgressDialog;
    protected CommonProgressDialog mProgressDialog;
    // activity是否destroy
    private boolean mIsDestroy;

    @Override
    protected T createPresenter(Context context) {
        // No presenter is created here; subclasses that need one override this.
        return null;
    }

    // 公共初始化
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses the light or dark
        // style.
        ThemeUtils.setTheme(this, JuThemeInitHelper.isLightTheme() ? com.ju.component.member.ui.base.R.style.JuBaseTheme_Light_Platform : com.ju.component.member.ui.base.R.style.JuBaseTheme_Platform);
        /* 获取Bundle的扩展数据 */
        mBundle = getIntent().getExtras();
        if (initBundle(mBundle)) {
            // A content view id of 0 skips setContentView, but initWindow, initWidget and initData
            // still run.
            if (getContentView() != 0) {
                setContentView(getContentView());
            }
            /* 数据解析成功时，初始化布局 */
            initWindow();
            initWidget();
            /* 初始化界面内容 */
            initData();
        } else {
            /* 获取数据失败，退出 */
            finish();
        }
    }

    protected void replaceFragment(int parentId, Fragment fragment, Bundle args) {
        // Skipped for a null fragment or a finishing activity. The commit allows state loss, so it
        // does not throw after state was saved, and the fragment is tagged with its class name.
        if (fragment != null && !isFinishing()) {
            fragment.setArguments(args);
            FragmentManager mgr = getSupportFragmentManager();
            FragmentTransaction trans = mgr.beginTransaction();
            trans.replace(parentId, fragment, fragment.getClass().getName());
            trans.commitAllowingStateLoss();
        }
    }

    /**
     * 获取扩展数据
     */
    protected boolean initBundle(Bundle bundle) {
        // Returning false makes onCustomCreate finish the activity without setting a layout.
        return true;
    }

    protected void initProgressDialog() {
        MyLog.d("MyBaseActivity", "initProgressDialog()");
        if (mProgressDialog == null) {
            mProgressDialog = new CommonProgressDialog(this);
        }
    }

    protected void showLoading() {
        if (isFinishing()) {
            return;
        }

        if (!isFinishing()) {
            // A dialog that is already showing is reused; otherwise a newly shown dialog is
            // stored for dismissal.
            if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing()) {
                return;
            }
            mLoadingProgressDialog = JuLoadingDialog.show(this);
        }
    }

    protected void dismissLoading() {
        // The success dialog is only hidden and kept for reuse. The loading dialog is dropped so
        // the next showLoading creates a new one.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing()) {
            mLoadingProgressDialog.dismiss();
            mLoadingProgressDialog = null;
        }
    }


    protected void successLoading(String info) {

        MyLog.d("MyBaseActivity", "successLoading(String successText = " + info + ")");
        if (isFinishing()) {
            return;
        }
        // The dialog is created if needed, shown if hidden, then given the message. Nothing
        // happens once the activity is finishing.
        if (mProgressDialog == null) {
            initProgressDialog();
        }

        if (!mProgressDialog.isShowing() && !isFinishing()) {
            MyLog.d("MyBaseActivity", "show my_success");
            mProgressDialog.show();
        }

        mProgressDialog.successLoading(info);
    }

    @Override
    public void onSuccess(Object data, IRequest request) {
        LogUtil.i(TAG, "onSuccess() data = ", data);
    }

    @Override
    public void onFailure(int code, String message, IRequest request) {
        LogUtil.i(TAG, "onFailure()");

    }

    @Override
    public void onProgress(Object data, IRequest request) {

    }

    /**
     * 设置布局前，初始化窗口数据
     */
    protected void initWindow() {

    }

    /**
     * 初始化控件
     */
    protected void initWidget() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 获取内容
     */
    protected abstract int getContentView();

    @Override
    public void onCustomDestroy() {
        // The flag is raised before the superclass teardown, and open dialogs are dismissed after
        // it.
        mIsDestroy = true;
        super.onCustomDestroy();
        dismissLoading();
    }

    public boolean isDestroy() {
        return mIsDestroy;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // The key event is reported to the interceptor before normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
