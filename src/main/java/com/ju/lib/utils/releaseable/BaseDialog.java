/*
 * Extends the platform Dialog to log each lifecycle step and to track whether dismiss ran since
 * the last show. show and dismiss catch exceptions from the platform calls, and safeShow and
 * safeDismiss wrap those calls again. When the window detaches without a prior dismiss, the dialog
 * dismisses itself. Key events go first to a shared performance recorder. Then, unless a subclass
 * opts out, they go to a shared key handler that can consume them before normal dispatch.
 */
package com.ju.lib.utils.releaseable;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.IPerformTest;

public class BaseDialog extends Dialog {

    private static final String TAG = "BaseDialog";

    /**
     * Set by dismiss and cleared by show; onDetachedFromWindow reads it to tell whether a dismiss
     * was skipped.
     */
    private boolean dismissHasCalled = false;

    /**
     * Shared by every BaseDialog and set at most once through setPerformTest.
     */
    private static IPerformTest sPerformTest;

    private static CustomKeyHandle sGlobalCustomKeyHandle;

    /**
     * Keeps the first non-null recorder; null arguments and later calls are only logged and
     * ignored.
     */
    public static void setPerformTest(IPerformTest performTest) {
        if (performTest == null) {
            LogUtil.d(TAG, "setPerformTest, performTest is null, return");
            return;
        }
        if (sPerformTest != null) {
            LogUtil.d(TAG, "sPerformTest have already set, return");
            return;
        }
        sPerformTest = performTest;
    }

    /**
     * Same first-wins rule as setPerformTest: a null handler or a second registration is logged
     * and dropped.
     */
    public static void setGlobalCustomKeyHandle(CustomKeyHandle customKeyHandle) {
        if (customKeyHandle == null) {
            LogUtil.d(TAG, "setCustomKeyHandle, customKeyHandle is null, return");
            return;
        }
        if (sGlobalCustomKeyHandle != null) {
            LogUtil.d(TAG, "sCustomKeyHandle have already set, return");
            return;
        }
        sGlobalCustomKeyHandle = customKeyHandle;
    }

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate = " + this);
    }

    @Deprecated
    @Override
    public void show() {
        // Cleared before showing, so a later detach is checked against a dismiss from this
        // showing.
        dismissHasCalled = false;
        try {
            super.show();
        } catch (Exception e) {
            Log.d(TAG, "super.show() error = " + e);
            e.printStackTrace();
        }
        Log.d(TAG, "show = " + this);
    }

    public void safeShow() {
        Log.d(TAG, "safeShow = " + this);
        try {
            show();
        } catch (Exception e) {
            Log.e(TAG, "show error = " + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow = " + this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart = " + this);
    }

    @Deprecated
    @Override
    public void dismiss() {
        // Set before the platform call so the flag is true even if that call throws, which keeps
        // onDetachedFromWindow from dismissing again.
        dismissHasCalled = true;
        try {
            super.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "super.dismiss() error = " + e);
            e.printStackTrace();
        }
        Log.d(TAG, "dismiss = " + this);
    }

    public void safeDismiss() {
        Log.d(TAG, "safeDismiss = " + this);
        try {
            dismiss();
        } catch (Exception e) {
            Log.e(TAG, "dismiss error = " + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow = " + this);
        // A detach with the flag still false means the window went away without dismiss;
        // safeDismiss then runs dismiss, which also sets the flag.
        if (!dismissHasCalled) {
            Log.e(TAG, "onDetachedFromWindow() called , but dialog doesn't call dismiss() before , leaked here, we fix it --> " + this);
            safeDismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop = " + this);
    }

    public interface CustomKeyHandle {
        boolean handleKey(KeyEvent event);
    }

    /**
     * Subclasses return false to keep the global key handler from seeing their key events.
     */
    protected boolean allowGlobalKeyHandle() {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every event is offered to the recorder first, including events the global handler later
        // consumes.
        recordKeyCodeTimeForAutoTest(event);
        // A true return from the global handler ends dispatch here, so the dialog's own key
        // handling never sees that event.
        if (allowGlobalKeyHandle() && sGlobalCustomKeyHandle != null && sGlobalCustomKeyHandle.handleKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    protected void recordKeyCodeTimeForAutoTest(KeyEvent event) {
        LogUtil.d(TAG, "recordKeyCodeTimeForAutoTest, event:", event, "dialog:", getClass().getSimpleName());
        // Recording happens only when a recorder was registered and it reports that auto test may
        // run.
        if (sPerformTest != null && sPerformTest.canAutoTest()) {
            sPerformTest.recordKeyCodeTime(event);
        }
    }
}
