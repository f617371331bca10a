/*
 * Handles a broadcast that shows or hides the FrameDecorator overlay. onReceive drops a null
 * context or intent, an empty action, or an uninstalled Matrix. It then sends the action
 * com.matrix.window.control to windowControl, which picks show or dismiss from the op extra. Both
 * paths do nothing unless TracePlugin is registered and started. If there is no overlay
 * permission, show starts MonitorActivity to request it, and that activity shows the overlay once
 * the permission is granted.
 */
package com.tencent.matrix.trace.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.matrix.Matrix;
import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.trace.TracePlugin;
import com.tencent.matrix.trace.util.Utils;
import com.tencent.matrix.trace.view.FrameDecorator;
import com.tencent.matrix.util.MatrixLog;

public class MonitorReceiver extends BroadcastReceiver {
    private static final String TAG = "MonitorReceiver-Matrix";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            MatrixLog.e(TAG, "context or intent = null , return !");
            return;
        }

        final String action = intent.getAction();
        MatrixLog.i(TAG, "action = " + action);
        if (TextUtils.isEmpty(action)) {
            MatrixLog.e(TAG, "action = null , return !");
            return;
        }

        // Checked here so the later Matrix.with() lookup in tracePluginStarted runs only after
        // installation.
        if (!Matrix.isInstalled()) {
            MatrixLog.e(TAG, "Matrix not installed, return !");
            return;
        }

        switch (action) {
            case "com.matrix.window.control":
                windowControl(context, intent);
                break;
            default:
                MatrixLog.i(TAG, "default , do nothing");
                break;
        }
    }

    private void windowControl(Context context, Intent intent) {
        final String op = intent.getStringExtra("op");
        MatrixLog.i(TAG, "op = " + op);
        // A missing op extra makes getStringExtra return null, which TextUtils.isEmpty treats like
        // an empty string.
        if (TextUtils.isEmpty(op)) {
            MatrixLog.e(TAG, "op = null , return !");
            return;
        }

        switch (op) {
            case "show":
                showWindow(context);
                break;
            case "dismiss":
                dismissWindow(context);
                break;
            default:
                MatrixLog.i(TAG, "default , do nothing");
                break;
        }
    }

    private void showWindow(Context context) {
        if (!tracePluginStarted()) return;

        Context appContext = context.getApplicationContext();
        if (!Utils.canDrawOverlays(appContext)) {
            MatrixLog.i(TAG, "[showWindow] canDrawOverlays = false, start to request permission");
            Intent startIntent = new Intent(appContext, MonitorActivity.class);
            // A broadcast receiver has no activity task, so NEW_TASK is required to start an
            // activity from the application context.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(startIntent);
        } else {
            FrameDecorator.getInstance(appContext).show();
        }
    }

    private void dismissWindow(Context context) {
        if (!tracePluginStarted()) return;

        // Unlike showWindow, a missing permission here starts no request; the call just returns.
        if (!Utils.canDrawOverlays(context)) {
            MatrixLog.i(TAG, "[dismissWindow] canDrawOverlays = false, just return !!!");
            return;
        }

        FrameDecorator.getInstance(context.getApplicationContext()).dismiss();
    }

    private boolean tracePluginStarted() {
        Plugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        // Returns false when TracePlugin was never added to Matrix, so show and dismiss both do
        // nothing.
        if (plugin != null && plugin.isPluginStarted()) {
            return true;
        }
        return false;
    }
}
