/*
 * Installs one process-wide uncaught-exception handler. It logs the failing thread and stack,
 * writes a heap dump through DumpUtils when the trace mentions OutOfMemoryError, and then passes
 * the exception to the previously installed handler. A separate memory check, which runs on its
 * own handler thread every 20 seconds once startMonitor is called, logs JVM, system and
 * per-process memory. It also dumps the heap when the Java heap in use exceeds 90% of its maximum.
 * Both dump paths share lastDumpTime, which allows at most one dump per three minutes.
 */
package com.ju.middleware.app.monitor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.ju.lib.utils.log.LogUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CrashHandler INSTANCE;
    private static final String THREAD_NAME = "ju-memory-monitor";

    private Application application;
    private Thread.UncaughtExceptionHandler last;
    private Handler handler;
    private Runnable runnable;
    /**
     * Starts at 0 and is compared with SystemClock.elapsedRealtime, which counts from boot.
     */
    private long lastDumpTime;

    /**
     * Only the call that creates the instance uses the application argument; later calls return
     * the first instance and ignore it.
     */
    public static CrashHandler getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (CrashHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CrashHandler(application);
                }
            }
        }
        return INSTANCE;
    }

    private CrashHandler(Application application) {
        this.application = application;
        Log.i(TAG, "application = " + application);
    }

    public void init() {
        // Without this check, a second init would store this handler as last, and
        // uncaughtException would then call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            return;
        }
        last = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        Log.i(TAG, "last exception handler = " + last + " , init done ...");
    }

    private void startMonitor() {
        HandlerThread handlerThread = new HandlerThread(THREAD_NAME);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    checkMemory();
                    // postTask runs only after checkMemory succeeds; an exception is logged and
                    // skips the reschedule, so the checks stop.
                    postTask();
                } catch (Exception e) {
                    Log.e(TAG, "checkMemory =" + e);
                }
            }
        };
        postTask();
    }

    private void postTask() {
        Log.i(TAG, "postTask -->");
        // Removing first leaves at most one pending run, 20 000 ms away.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 20 * 1000);
    }

    private void checkMemory() {
        Runtime runtime = Runtime.getRuntime();
        // Each value is whole megabytes rounded down, so 1.9 MB becomes 1.
        long free = formatToM(runtime.freeMemory()); // B -> m
        long total = formatToM(runtime.totalMemory());
        long max = formatToM(runtime.maxMemory());
        //(free 指的是JVM 已分配的总内存中没使用的，total 表示已总分配内存)

        float use = total - free;

        // Both ratios are fractions, not percents. For example, free 50, total 200 and max 256
        // give use 150, freePercent 0.75 and totalPercent about 0.59, which is below the 0.9 dump
        // threshold.
        float freePercent = use * 1.0f / total;
        float totalPercent = use * 1.0f / max;
        Log.w(TAG, "checkMemory --> { current JVM free = " + free + "m , total = " + total + "m, max = "
                + max + "m } , cost = {" +   " " + freePercent + "% , " + totalPercent + "% }");
        printMem();
        //java 内存使用超过 90% ，需要dump 分析 使用内存
        if (totalPercent > 0.9) {
            Log.e(TAG, "JVM memory cost too much , dump !!!!!!!!!!!!!!!!!!!!!!");
            dumpHprof();
        }
    }

    private long formatToM(long bytes) {
        return bytes / 1024 / 1024;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LogUtil.e(TAG, "Throwable occur in thread = ", t, " , it is = ", e);
        processBySelf(t, e);
        if (last != null) {
            // Passing the exception on after local handling lets the previous handler deal with it
            // as it would without this class.
            last.uncaughtException(t, e);
        }
    }

    private void processBySelf(Thread t, Throwable e) {
        String stackTrace = getStack(t, e);
        LogUtil.e(TAG, "stack -->\n", stackTrace);
        saveLog();
        checkOOM(t, e, stackTrace);
    }

    private String getStack(Thread thread, Throwable e) {
        return "Thread = " + thread + "\n" + Log.getStackTraceString(e);
    }

    private void checkOOM(Thread t, Throwable e, String stackTrace) {
        // Log.getStackTraceString includes the "Caused by" chain, so an OutOfMemoryError wrapped
        // as a cause also triggers a dump.
        if (!stackTrace.contains("OutOfMemoryError")) {
            return;
        }
        Log.e(TAG, "this is an oom exception !");
        dumpHprof();
    }

    private void dumpHprof() {
        // Because lastDumpTime starts at 0, a dump within three minutes of boot is also skipped.
        // At elapsedRealtime 100 000 ms, for example, the difference of 100 000 is not above 180
        // 000.
        if (SystemClock.elapsedRealtime() - lastDumpTime <= 3 * 60 * 1000) {
            Log.w(TAG, "memory cost too much , but within 3 min , pass ~~~");
            return;
        }
        // The time is stamped before dumping, so a dump that fails still blocks further dumps for
        // three minutes.
        lastDumpTime = SystemClock.elapsedRealtime();
        DumpUtils.dumpHprof(application, "hprof-new");
    }

    private void saveLog() {
        Log.i(TAG, "saveLog done...");
    }

    private void printMem() {
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        int memoryClass = manager.getMemoryClass();
        int largeMemoryClass = manager.getLargeMemoryClass();
        //系统 内存信息
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        String extra = "isLowMemory = " + memoryInfo.lowMemory + " , available = "
                + formatToM(memoryInfo.availMem) + "m/" + formatToM(memoryInfo.totalMem) + "m , next threshold 水位线 = "
                + formatToM(memoryInfo.threshold) + "m";

        Log.i(TAG, "系统 内存 --> " + extra);
        //当前进程 内存信息
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        // Fills in the calling process's info; its pid then drives the PSS query and the
        // oom_score_adj path.
        ActivityManager.getMyMemoryState(appProcessInfo);
        Log.i(TAG, "当前进程信息 --> " + appProcessInfo + "proc pid = " + appProcessInfo.pid + " ,  state = " + importanceToProcState(appProcessInfo.importance)
                        + " , lastTrimLevel = " + appProcessInfo.lastTrimLevel
        );

        // 获取当前进程的内存使用状况，区分 native 与 java 申请的内存
        Debug.MemoryInfo[] memInfos = manager.getProcessMemoryInfo(new int[]{appProcessInfo.pid});
        // Only one pid is requested, so the array has one entry and the adj toast shows once per
        // call.
        for (Debug.MemoryInfo memoryInfo1 : memInfos) {
            String memTips = "PSS total = "
                    + formatToMega(memoryInfo1.getTotalPss()) + "m , dalvik = " + formatToMega(memoryInfo1.dalvikPss)
                    + "m , native = " + formatToMega(memoryInfo1.nativePss) + "m , other = " + formatToMega(memoryInfo1.otherPss) + "m";
            Log.i(TAG, "单个进程 内存 --> " + memTips);
            //读取当前进程的 oom_score_adj，并 toast 显示
            String extra1 = "adj = " + readFile("/proc/" + appProcessInfo.pid + "/oom_score_adj");
            Log.i(TAG, extra1);
            Toast.makeText(application, extra1, Toast.LENGTH_LONG).show();

        }
    }

    private String readFile(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            return reader.readLine();
        } catch (Exception ex) {
            Log.e(TAG, "readFile error = " + ex);
            ex.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return "";
    }

    private long formatToMega(long num) {
        // Debug.MemoryInfo reports PSS in kilobytes, so one division by 1024 gives megabytes.
        return num / 1024;
    }

    //对应 activityManager 的 ProcessState
    public int importanceToProcState(int importance) {
        // Checked from the highest floor down, so the first match wins. For example, 340 maps to
        // 12, both 200 and 150 map to 6, and anything below 125 maps to 2.
        if (importance == 1000) {
            return 20;
        }
        else if(importance >= 400) {
            return 14;
        }
        else if(importance >= 350) {
            return 13;
        }
        else if(importance >= 325) {
            return 12;
        }
        else if(importance >= 300) {
            return 10;
        }
        else if(importance >= 230) {
            return 8;
        }
        else if(importance >= 200) {
            return 6;
        }
        else if(importance >= 150) {
            return 6;
        }
        else if(importance >= 125) {
            return 4;
        }
        else {
            return 2;
        }
    }
}
