/*
 * Gates the i and o hooks behind two switches: a static stub flag set through setApkStatus, and
 * the PersistConfig switch. When both are on, i and o pass the method id to AppMethodBeat. If IO
 * tracing is allowed for all threads, or for the main thread while on it, they also open and close
 * a TraceUtil section named after the id. at passes activity events on and checks only the
 * PersistConfig switch.
 */
package com.tencent.matrix.trace.control;

import android.app.Activity;
import android.os.Looper;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.matrix.util.MatrixLog;
import com.tencent.matrix.util.PersistConfig;
import com.tencent.matrix.util.TraceUtil;

public class AppMethodBeatProxy {
    private static boolean stubIO = true;
    /**
     * Taken once at class load; traceIO compares the calling thread's id with it when only
     * main-thread IO tracing is allowed.
     */
    private static final long sMainThreadId = Looper.getMainLooper().getThread().getId();

    public static void setApkStatus(boolean stubIO) {
        MatrixLog.i("Matrix.AppMethodBeatProxy", "[setApkStatus] " + AppMethodBeatProxy.stubIO + " --> " + stubIO);
        AppMethodBeatProxy.stubIO = stubIO;
    }

    public static boolean apkHasStub() {
        return stubIO;
    }
    
    private static boolean traceIO() {
        if (PersistConfig.getInstance().canTraceAllIO()) {
            return true;
        } else if (PersistConfig.getInstance().canTraceMainIO()) {
            return sMainThreadId == Thread.currentThread().getId();
        } else {
            return false;
        }
    }

    public static void i(int methodId) {
        if (AppMethodBeatProxy.apkHasStub() && PersistConfig.getInstance().switchOn()) {
            AppMethodBeat.i(methodId);

            if (traceIO()) {
                TraceUtil.begin("i-" + methodId);
            }
        }
    }

    public static void o(int methodId) {
        if (AppMethodBeatProxy.apkHasStub() && PersistConfig.getInstance().switchOn()) {
            // Closes the TraceUtil section before AppMethodBeat.o. i does the reverse, calling
            // AppMethodBeat.i first and opening the section after, so the sections nest inside the
            // beat calls.
            if (traceIO()) {
                TraceUtil.end();
            }

            AppMethodBeat.o(methodId);
        }
    }

    public static void at(Activity activity, boolean onResume) {
        if (PersistConfig.getInstance().switchOn()) {
            AppMethodBeat.at(activity, onResume);
        }
    }

}
