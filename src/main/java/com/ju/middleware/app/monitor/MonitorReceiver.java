/*
 * Turns two broadcast actions into diagnostics. "com.ju.dumpsys" with op "mem" calls
 * DumpUtils.dumpHprof on a worker thread. "com.ju.detect" with op "fd_start" or "fd_stop" starts
 * or stops a file-descriptor leak detector. Any other action, or a missing op, is only logged.
 */
package com.ju.middleware.app.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.utils.thread.JuThread;

public class MonitorReceiver extends BroadcastReceiver {

    private static final String TAG = "MonitorReceiver";
    /**
     * Static, so the running detector outlives the receiver instance that started it; only one
     * detector is referenced at a time.
     */
    private static FdLeakDetector sFdLeakDetector;

    public MonitorReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            Log.e(TAG, "context or intent = null , return !");
            return;
        }

        String action = intent.getAction();
        Log.i(TAG, "action = " + action);
        if (TextUtils.isEmpty(action)) {
            Log.e(TAG, "action = null , return !");
            return;
        }

        switch (action) {
            case "com.ju.dumpsys":
                dumpsys(context, intent);
                break;
            case "com.ju.detect":
                detectHandler(context, intent);
                break;
            default:
                Log.i(TAG, "default , do nothing");
        }
    }

    private void detectHandler(Context context, Intent intent) {
        String op = intent.getStringExtra("op");
        Log.i(TAG, "op = " + op);
        if (TextUtils.isEmpty(op)) {
            Log.e(TAG, "op = null , return !");
            return;
        }

        switch (op) {
            case "fd_start":
                // exit() only clears the old detector's flag, and its thread ends after its
                // current sleep. For up to 20 s, two detectors may therefore sample at once.
                if (sFdLeakDetector != null) {
                    sFdLeakDetector.exit();
                }

                sFdLeakDetector = new FdLeakDetector(context);
                sFdLeakDetector.start();
                break;
            case "fd_stop":
                if (sFdLeakDetector != null) {
                    sFdLeakDetector.exit();
                    // Cleared so that a later "fd_stop" does nothing and a later "fd_start" has
                    // nothing old to stop.
                    sFdLeakDetector = null;
                }
                break;
            default:
                Log.i(TAG, "default , do nothing");
        }

    }

    private void dumpsys(Context context, Intent intent) {
        String op = intent.getStringExtra("op");
        Log.i(TAG, "op = " + op);
        if (TextUtils.isEmpty(op)) {
            Log.e(TAG, "op = null , return !");
            return;
        }

        switch (op) {
            case "mem":
                dumpMem(context);
                break;
            default:
                Log.i(TAG, "default , do nothing");
        }

    }

    private void dumpMem(final Context context) {
        // The dump runs on a separate thread so onReceive returns without waiting for it.
        JuThread t = new JuThread("dump-hprof") {
            @Override
            public void run() {
                super.run();
                // The application context is used, so the worker keeps no reference to the context
                // the broadcast delivered.
                Context c = context.getApplicationContext();
                DumpUtils.dumpHprof(c, "hprof-receiver");
            }
        };
        t.start();
    }

}
