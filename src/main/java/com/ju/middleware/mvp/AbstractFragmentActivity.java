/*
 * Fragment-based counterpart of the startup guard: subclass setup in onCustomCreate runs only when
 * system init is complete, or when isRunApplicationInit allows it and application init is
 * complete. Otherwise the instance is flagged and finished, and a stack trace is printed. The
 * final onDestroy then skips onCustomDestroy. Through AbsFragmentActivity, key events are traced
 * and timed for automated tests. Focus changes go to Matrix and to the data-report view-node
 * handler when one is set.
 */
package com.ju.middleware.mvp;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.lib.datareportV2.api.IReportConfig;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.view.IViewNodeHandler;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * 展示界面。
 *
 * 1.{@link #onCreate(Bundle)}和{@link #onDestroy()}是Activity怎启动和关闭？坚决不能实现！！！
 */
public abstract class AbstractFragmentActivity extends AbsFragmentActivity {

    /**
     * True only after onCreate refused creation; onDestroy checks it to skip the custom teardown.
     */
    private boolean mNotRightState = false;

    /**
     * Per-activity bean whose system-init and application-init flags decide the path onCreate
     * takes.
     */
    private StartUpStateBean mStartUpStateBean = new StartUpStateBean();

    @Deprecated
    @Override
    protected final void onDestroy() {
        // super.onDestroy runs for every instance, including ones finished during onCreate.
        super.onDestroy();

        if(mNotRightState) {
            return;
        }

        onCustomDestroy();
    }

    private final static String TAG = "AbstractFragmentActivity";

    @Deprecated
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(mStartUpStateBean.isSystemInitCompleted()) {
            ///系统初始化完成 ， 直接创建
            onCustomCreate(savedInstanceState);
            return;
        }

        // With the default isRunApplicationInit of false, this branch is never taken.
        if(isRunApplicationInit() && mStartUpStateBean.isApplicationInitCompleted()) {
            //允许run Application的onCreate方法内启动， 且 应用已经完成初始化， 那么可以允许
            onCustomCreate(savedInstanceState);
            return;
        }

        //不正确状态
        mNotRightState = true;
        // The activity is finished, not left open with an uninitialized UI; onCreate still returns
        // normally after this.
        finish();
        printException("application not complete init, so finish " + this);
    }

    /**
     * Subclasses that may start during application startup return true here.
     */
    protected boolean isRunApplicationInit() {
        return false;
    }

    protected abstract void onCustomCreate(Bundle savedInstanceState);

    protected abstract void onCustomDestroy();

    private void printException(String exceptionMessage) {
        // Built only so its stack trace shows where creation was refused; it is not thrown.
        Exception exception = new Exception(exceptionMessage);
        exception.printStackTrace();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);

        // A missing report config or a missing view-node handler returns quietly, after the trace
        // hook and the superclass have already run.
        IReportConfig reportConfig = LogReporter.getInstance().getReportConfig();
        if(reportConfig == null) {
            return;
        }

        IViewNodeHandler viewNodeHandler = reportConfig.getViewNodeHandler();
        if(viewNodeHandler == null) {
            return;
        }

        viewNodeHandler.onActivityWindowFocusChanged(hasFocus ,  this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }
}
