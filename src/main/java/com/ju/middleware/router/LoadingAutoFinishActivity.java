/*
 * Shows a full-screen loading toast when the activity starts, then finishes the activity one
 * second later. onCustomCreate reads the toast duration from the launching intent before onStart
 * shows the toast. Only Toast.LENGTH_LONG and Toast.LENGTH_SHORT are accepted. No presenter is
 * created.
 */
package com.ju.middleware.router;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.MdApiResManager;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.mvp.R;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * @Classname LoadingAutoFinishActivity
 * @Description 自动结束的全屏Loading页
 */
public class LoadingAutoFinishActivity<T extends IPresenter> extends MVPBaseActivity<T> {

    private static final String TAG = "LoadingAutoFinishActivity";
    public static final String INTENT_KEY_LOADING_SHOW_LENGTH = "loading_show_length";

    /**
     * Defaults to LENGTH_LONG, so the toast has a valid duration even before onCustomCreate sets
     * it.
     */
    private int mShowLength = Toast.LENGTH_LONG;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Toast mToast;

    /**
     * 自定义OnCreate，在保证MVP结构代码的情况下，子Activity可重写要实现的逻辑
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);

        int loadingShowLength = getIntent().getIntExtra(INTENT_KEY_LOADING_SHOW_LENGTH, Toast.LENGTH_LONG);
        // Any other value, for example 5, falls back to LENGTH_LONG, so setDuration always gets
        // one of the two toast constants.
        if (Toast.LENGTH_LONG != loadingShowLength && Toast.LENGTH_SHORT != loadingShowLength) {
            // 传值不合规则
            loadingShowLength = Toast.LENGTH_LONG;
        }
        mShowLength = loadingShowLength;
        LogUtil.d(TAG, "mLoadingShowLength=", mShowLength);
    }

    @Override
    protected void onStart() {
        super.onStart();
        showLoadingToast();

        // Each onStart posts a new task on the main looper that runs after 1000 ms. The task
        // cancels the toast so it does not stay on screen after the activity, then finishes the
        // activity.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示全加载Toast
     */
    private void showLoadingToast() {
        // The layout is resolved through the context that MdApiResManager returns for the
        // application, not through this activity.
        Context context = MdApiResManager.getContext(PlatComponentContextHolder.get().getApplication());
        View view = LayoutInflater.from(context).inflate(R.layout.md_layout_full_screen_loading_toast, null);
        mToast = new Toast(context);
        mToast.setView(view);
        mToast.setDuration(mShowLength);
        // FILL gravity with zero offsets stretches the toast view over the whole screen.
        mToast.setGravity(Gravity.FILL, 0, 0);    // 全屏
        mToast.show();
    }

    @Override
    protected T createPresenter(Context context) {
        // Null means this activity runs without a presenter.
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events are passed to a tracing hook before normal dispatch.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
