/*
 * A relay screen that waits until the application reports that initialization is finished, then
 * builds a router request from the subclass, copies the launching intent's flags and extras onto
 * it, starts it, and finishes itself at once, after a delay, or never. onCreate creates a
 * RunningStateHandler and registers mCallback. When init ends, the callback runs
 * jumpToObjectInternal directly, or posts a runnable that polls every 100 ms until the window has
 * gained focus. Before routing, checkActivityStack may start the home page once. onNewIntent
 * registers the callback again, and onDestroy unregisters it and removes any pending runnables.
 */
package com.ju.middleware.exported.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.monitor.IActivityControl;
import com.ju.middleware.exported.RunningStateHandler;
import com.ju.router.JuUriRequest;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * 中转Activity，等待应用初始化完成后跳转到目标页面
 */
public abstract class AbsTransferActivity extends Activity implements IActivityControl {

    private static final String TAG = "AbsTransferActivity";

    /**
     * Bound to the main looper, so the delayed finish and the focus-polling runnable both run on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private RunningStateHandler mRunningStateHandler;
    /**
     * Held only so onDestroy can remove it; it is replaced each time init end arrives while focus
     * waiting is enabled.
     */
    private Runnable mJumpToObjectRunnable;

    /**
     * 首页只启动一次
     */
    private boolean mHasStartHomePage = false;
    /**
     * Set to true on the first focus gain and never reset, so losing focus later does not stop a
     * pending jump.
     */
    private boolean mHasFocus = false;

    /**
     * Posted by jumpToObjectInternal when the delay is positive; onNewIntent cancels it so the
     * activity stays to handle the new intent.
     */
    private Runnable mFinishRunnable = new Runnable() {

        @Override
        public void run() {
            LogUtil.w(TAG, toString(), ", finish()");
            finish();
        }
    };
    private RunningStateHandler.ICallback mCallback = new RunningStateHandler.ICallback() {

        @Override
        public void onWaitApplicationInitEnd() {
        }

        @Override
        public void onApplicationInitEnd(boolean isAppInForeground) {
            // With focus waiting on, the jump goes through JumpToObjectRunnable instead of running
            // here, so the target is started only after mHasFocus is true.
            if (jumpToObjectOnlyOnWindowsFocus()) {
                mJumpToObjectRunnable = new JumpToObjectRunnable(isAppInForeground);
                mHandler.post(mJumpToObjectRunnable);
            } else {
                jumpToObjectInternal(isAppInForeground);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.w(TAG, toString(), " -----> onCreate !!!");

        // The handler is told whether this relay is the home-page relay; isHomePageCreated later
        // reads its state.
        mRunningStateHandler = new RunningStateHandler(isHomePageTransfer());
        mRunningStateHandler.registerRunningStateCallback(mCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering and removing both runnables keeps a finish or a jump from running after
        // the activity is destroyed.
        mRunningStateHandler.unregisterRunningStateCallback();
        mHandler.removeCallbacks(mFinishRunnable);
        if (mJumpToObjectRunnable != null) {
            mHandler.removeCallbacks(mJumpToObjectRunnable);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent, because jumpToObjectInternal reads flags and extras through
        // getIntent.
        setIntent(intent);

        // 检测odex状态
        checkOdexState();

        // Registers the callback again so the new intent can lead to another jump.
        mRunningStateHandler.registerRunningStateCallback(mCallback);
        if (delayFinishMillisecond() > 0) {
            // Cancels the finish pending from the previous jump so the activity stays alive; the
            // next jump posts a fresh one.
            mHandler.removeCallbacks(mFinishRunnable);
        } else {
            LogUtil.i(TAG, toString(), " -----> onNewIntent delayFinishMillisecond <= 0");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.i(TAG, "onKeyDown(), keyCode = ", keyCode);
        // The back key is consumed, so the user cannot leave before forwarding happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        LogUtil.w(TAG, toString(), " -----> onWindowFocusChanged, hasFocus = ", hasFocus);
        if (hasFocus) {
            mHasFocus = true;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Order matters: the enable check and the foreground check come first, then the home-page
     * check, then the request. Each of the three early exits finishes the activity and closes the
     * timing record itself, because the final end call is never reached.
     */
    private void jumpToObjectInternal(boolean isAppInForeground) {
        TimeConsumingAnalysisHelperV2.Analysis.checkDetail("AbsTransferActivity", "create to jumpToObject");
        LogUtil.w(TAG, toString(), ", jumpToObjectInternal()");

        if (!enableJumpToObj()) {
            LogUtil.w(TAG, "can not jump to obj");
            finish();
            // 提前返回，手动结束耗时统计
            TimeConsumingAnalysisHelperV2.Analysis.end("AbsTransferActivity");
            return;
        }

        if (!isAppInForeground) {
            LogUtil.w(TAG, "jumpToObject finish in background");
            finish();
            // 提前返回，手动结束耗时统计
            TimeConsumingAnalysisHelperV2.Analysis.end("AbsTransferActivity");
            return;
        }

        checkActivityStack();

        JuUriRequest request = createJuUriRequest();
        if (request == null) {
            LogUtil.e(getClass().getSimpleName(), "request is null");
            finish();
            // 提前返回，手动结束耗时统计
            TimeConsumingAnalysisHelperV2.Analysis.end("AbsTransferActivity");
            return;
        }

        // Flags are copied before extras, and extras only when the intent has a bundle.
        if (getIntent() != null) {
            request.setIntentFlags(getIntent().getFlags());
            if (getIntent().getExtras() != null) {
                request.putExtras(getIntent().getExtras());
            }
        }

        request.start();

        // Passing 0 for both animations suppresses the transition.
        overridePendingTransition(0, 0);

        // For example, a delay of 500 removes any earlier pending finish and finishes 500 ms
        // later, -1 keeps the activity, and 0 finishes now.
        long delayFinishMillisecond = delayFinishMillisecond();
        if (delayFinishMillisecond < 0) {
            LogUtil.w(TAG, toString(), ", not finish()");
        } else if (delayFinishMillisecond == 0) {
            LogUtil.w(TAG, toString(), ", finish()");
            finish();
        } else {
            mHandler.removeCallbacks(mFinishRunnable);
            mHandler.postDelayed(mFinishRunnable, delayFinishMillisecond);
        }

        TimeConsumingAnalysisHelperV2.Analysis.end("AbsTransferActivity");
    }

    /**
     * Starts the home page only when this is allowed, this relay is not itself the home relay, the
     * handler says the home page is not yet created, and this instance has not started it before.
     * The flag is set before startHomePage, so each instance starts it at most once.
     */
    private final void checkActivityStack() {
        if (!enableStartHomePage()) {
            return;
        }

        if (isHomePageTransfer()) {
            return;
        }

        if (isHomePageCreated()) {
            return;
        }

        if (mHasStartHomePage) {
            return;
        }

        mHasStartHomePage = true;

        startHomePage();
    }

    private final boolean isHomePageCreated() {
        return mRunningStateHandler.isHomePageCreate();
    }

    private void checkOdexState() {
        mRunningStateHandler.checkOdexState();
    }

    /**
     * 输出错误日志，不带主动崩溃反馈
     *
     * @param message 错误信息
     */
    protected void printException(String message) {
        Exception exception = new Exception(message);
        exception.printStackTrace();
    }

    /**
     * Returns null and prints a stack trace when the source is null or when its data is null;
     * otherwise returns the data unchanged.
     */
    protected <T> T getDataFromSource(IDataSource<T> source) {
        if (source == null) {
            printException("source is null");
            return null;
        }

        T info = source.getData();
        if (info == null) {
            printException("info is null");
            return null;
        }

        return info;
    }

    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return true;
    }

    @Override
    public boolean neverLimitedActivity() {
        return true;
    }

    //------------------------------------------------------------------------------------------------------------------
    //
    // 下面是子类重载的方法
    //
    //------------------------------------------------------------------------------------------------------------------

    protected abstract boolean isHomePageTransfer();

    protected boolean enableStartHomePage() {
        return true;
    }

    protected boolean enableJumpToObj() {
        return true;
    }

    protected abstract void startHomePage();

    protected abstract JuUriRequest createJuUriRequest();

    /**
     * 默认为0（立刻finish），小于0则不finish，大于0，延迟finish
     *
     * @return 延迟finish的毫秒数
     */
    protected long delayFinishMillisecond() {
        return 0;
    }

    /**
     * 创建某些页面的时候，需要等到Window Focus !!!
     *
     * @return 是否等到Window Focus后再跳转
     */
    protected boolean jumpToObjectOnlyOnWindowsFocus() {
        return false;
    }

    //------------------------------------------------------------------------------------------------------------------
    //
    // 嵌套类、runnable等
    //
    //------------------------------------------------------------------------------------------------------------------

    private class JumpToObjectRunnable implements Runnable {

        private boolean isAppInForeground;

        /**
         * 构造函数
         *
         * @param isAppInForeground 此时是否在前台
         */
        public JumpToObjectRunnable(boolean isAppInForeground) {
            this.isAppInForeground = isAppInForeground;
        }

        @Override
        public void run() {
            // Without focus, it reposts itself every 100 ms with no limit. For example, if focus
            // arrives at 250 ms, the runs at 0, 100 and 200 ms repost, and the run at about 300 ms
            // jumps.
            if (mHasFocus) {
                jumpToObjectInternal(this.isAppInForeground);
            } else {
                mHandler.postDelayed(this, 100);
            }
        }
    }
}
