/*
 * Debug helpers. One logs the caller's current call stack; the other writes a heap dump into a
 * named folder under the app cache directory. Before dumping, it forces garbage collection and
 * waits two seconds, but only off the main thread.
 */
package com.ju.middleware.app.monitor;

import android.content.Context;
import android.os.Debug;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class DumpUtils {

    private static final String TAG = "DumpUtils";

    /**
     * A new Throwable captures the stack at this call; its class-name header is removed and the
     * rest trimmed.
     */
    public static void printStack(String title, String msg) {
        //Log.getStackTraceString 是运行时栈信息，所以写个 Throwable 来获取栈信息
        Log.e(TAG, title + " - " + msg + "\nCallStack = "
                        + Log.getStackTraceString(new Throwable()).replace("java.lang.Throwable", "").trim()
        );
    }

    public static void dumpHprof(Context context, String name) {
        String path = getHprofDir(context, name);
        Log.i(TAG, "dumpHprof , hprof dirPath = " + path);
        if (TextUtils.isEmpty(path)) {
            Log.e(TAG, "getHprofDir = null , return !");
            return;
        }
        tryToGcBeforeDump();
        // Naming files by the current milliseconds keeps dumps in one folder from overwriting each
        // other.
        String hProfPath = path + File.separator + System.currentTimeMillis() + ".hprof";
        long startTime = SystemClock.elapsedRealtime();
        try {
            Log.w(TAG, "prepare to dump heap --->");
            // A failed write is only logged, and the elapsed time is still logged in finally.
            Debug.dumpHprofData(hProfPath);
        } catch (Exception e) {
            Log.e(TAG, "dump error = " + e);
            e.printStackTrace();
        } finally {
            long cost = SystemClock.elapsedRealtime() - startTime;
            Log.w(TAG, "dump done , cost = " + cost);
        }
    }

    //主线程中不执行 gc ，避免阻塞主线程
    private static void tryToGcBeforeDump() {
        final boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        Log.i(TAG, "tryToGcBeforeDump, isMainThread: " + isMainThread);
        // Skipping this on the main thread avoids blocking it through the collections and the
        // two-second wait.
        if (isMainThread) {
            Log.w(TAG, "tryToGcBeforeDump, isMainThread, return !");
            return;
        }

        //非主线程：gc 后等待一段时间再 dump
        try {
            // Collecting, running finalizers and collecting again also frees objects that became
            // unreachable only after finalization.
            System.gc();
            System.runFinalization();
            System.gc();
            SystemClock.sleep(2000);
            Log.i(TAG, "tryToGcBeforeDump done..");
        } catch (Exception e) {
            Log.e(TAG, "tryToGcBeforeDump err: " + e);
            e.printStackTrace();
        }
    }

    private static String getHprofDir(Context context, String name) {
        String dir = context.getCacheDir() + File.separator + name;
        File file = new File(dir);
        if (!file.exists()) {
            // The mkdirs result is only logged; the path is returned either way.
            Log.i(TAG, dir + " ，mkdir success " + file.mkdirs());
        }
        return dir;
    }
}
