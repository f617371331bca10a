/*
 * Tracks crashes that happen soon after start-up and steps up cleanup on a later launch. The
 * constructor records the creation time, hooks a Java exception observer and a native crash
 * observer, and posts a main-thread reset of the stored crash counter for when the start-up window
 * ends. Each Java exception goes to reportCrashLog, and if it falls inside the window the counter
 * in the start-up preferences is raised by one. A later processAfterStartup call reads that
 * counter: one crash deletes the cache's data folder, two or more run a package clear. Native
 * crashes are only forwarded to the exception log reporter.
 */
package com.ju.middleware.app.crash;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.ju.lib.exception.nativecrash.INativeCrashObserver;
import com.ju.lib.exception.nativecrash.NativeCrashHandler;
import com.ju.lib.utils.base.CrashHandler;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.SharePreferenceUtil;
import com.ju.middleware.helper.logreport.ExceptionLogReporter;

import java.io.File;
import java.io.IOException;

public abstract class AbsCrashHandler implements ICrashHandler {
    private static final String TAG = "DemoCrashHandler";
    private static final boolean DEBUG = Log.isLoggable(TAG, Log.DEBUG);

    private CrashHandler mCrashHandler;

    private NativeCrashHandler mNativeCrashHandler;

    /**
     * Start-up window: 3 * 60 * 1000 = 180000 ms (three minutes), used unless a subclass overrides
     * getStartUpCrashLimitTime.
     */
    private static final int START_UP_LIMIT_TIME = 3 * 60 * 1000;
    /**
     * elapsedRealtime taken at construction; isStartUpCrash measures crash time against it.
     */
    private long mCreateTime;

    protected Application mApplication;
    /**
     * Preference key of the start-up crash counter; it survives restarts so the next launch can
     * read it.
     */
    private static final String CRASH_COUNT_KEY = "md_app_crash_ct";

    public AbsCrashHandler(Application application) {
        mApplication = application;
        mCreateTime = SystemClock.elapsedRealtime();
        mCrashHandler = CrashHandler.getInstance();
        // mExceptionObserver is a field initializer, and Java runs those before the constructor
        // body, so it is already non-null here.
        mCrashHandler.init(mApplication, mExceptionObserver);
        mNativeCrashHandler = NativeCrashHandler.getInstance();
        // The native handler gets the same start-up window through the overridable getter.
        mNativeCrashHandler.init(application, getStartUpCrashLimitTime(), mNativeCrashObserver);
        Handler handler = new Handler(Looper.getMainLooper());
        // If the process outlives the window, the counter goes back to 0, so only launches that
        // crash early one after another keep adding to it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cleanFlag();
            }
        }, getStartUpCrashLimitTime());
    }

    @Override
    public void processAfterStartup() {
        // Reading the counter does not reset it; only the delayed cleanFlag from the constructor
        // does.
        int count = readCrashCount();
        LogUtil.w(TAG, "processAfterStartup(), it is start up crash, count : ", count);
        // No start-up crash recorded, or the counter was already reset: nothing to clean.
        if (count <= 0) {
            return;
        }
        long start = SystemClock.elapsedRealtime();
        // Example: count 1 takes case 1 and deletes cache/data; count 2 or higher falls to default
        // and clears the whole package.
        switch (count) {
            default:
                secondCleanAfterStartUpCrash();
                break;

            case 1:
                firstCleanAfterStartUpCrash();
                break;
        }
        LogUtil.w(TAG, "processAfterStartup(), count : ", count, ", duration : ", SystemClock.elapsedRealtime() - start);
        LogUtil.d(TAG, "********processAfterStartup() delay end*********");
    }

    /**
     * 清空app的“cache/data”文件夹
     */
    protected void firstCleanAfterStartUpCrash() {
        String cachePath = mApplication.getCacheDir() + "/data";
        FileProcess.deleteFileOrDirectoryWithNotBreak(new File(cachePath));
        LogUtil.d(TAG, "clearCache    dataPath  = ", cachePath);
    }

    /**
     * 清空app的所有缓存数据
     */
    protected void secondCleanAfterStartUpCrash() {
        // result is null only if starting the command threw IOException; the process is not waited
        // on, so the SUCCESS log means the command was launched.
        Process result = execRuntimeProcess("pm clear " + mApplication.getPackageName());
        if (result == null) {
            LogUtil.e(TAG, "secondClean(), pm clear ", mApplication.getPackageName(), "FAILED !");
        } else {
            LogUtil.e(TAG, "secondClean(), pm clear ", mApplication.getPackageName(), "SUCCESS !");
        }
    }

    private void cleanFlag() {
        // apply() writes asynchronously; this runs on the main thread once the window has passed.
        SharePreferenceUtil.getStartUpSp().edit().putInt(CRASH_COUNT_KEY, 0).apply();
    }

    private CrashHandler.ExceptionObserver mExceptionObserver = new CrashHandler.ExceptionObserver() {
        @Override
        public void onFindException(String throwable, String thread) {
            // Reporting comes first, so the log goes out whether or not the crash counts as a
            // start-up crash.
            reportCrashLog(throwable, thread);
            if (isStartUpCrash()) {
                int count = readCrashCount();
                LogUtil.w(TAG, "onFindException(), it is start up crash, count : ", count);
                // Stores count + 1; for example, the first early crash turns 0 into 1.
                addCount(count);
            } else {
                LogUtil.w(TAG, "onFindException(), it is not start up crash");
            }
        }
    };

    private INativeCrashObserver mNativeCrashObserver = new INativeCrashObserver() {
        @Override
        public void reportNativeCrash(String crashType, String processName, String threadName,
                                      String signal, String codeFunc, String abi, String version, String historyId) {
            LogUtil.i(TAG, "reportNativeCrash");
            ExceptionLogReporter.getsInstance().reportNativeCrash(crashType, processName, threadName, signal, codeFunc, abi, version, historyId);
        }
    };

    private int readCrashCount() {
        return SharePreferenceUtil.getStartUpSp().getInt(CRASH_COUNT_KEY, 0);
    }

    private void addCount(int count) {
        // commit() writes synchronously, so the new count is saved before this call returns, while
        // the crash is still being handled.
        SharePreferenceUtil.getStartUpSp().edit().putInt(CRASH_COUNT_KEY, count + 1).commit();
    }

    /**
     * Subclasses may override this; the same value sets the native handler's limit, the delay
     * before the reset and the isStartUpCrash threshold.
     */
    protected long getStartUpCrashLimitTime() {
        return START_UP_LIMIT_TIME;
    }

    /**
     * Called from the exception observer for every Java exception, start-up or not, with the stack
     * trace and thread passed as strings.
     */
    protected abstract void reportCrashLog(String stackTrace, String thread);

    /**
     * Returns the started Process, or null if exec threw IOException.
     */
    private Process execRuntimeProcess(String command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return process;
    }

    private boolean isStartUpCrash() {
        long nowTime = SystemClock.elapsedRealtime();
        // A crash counts as a start-up crash when the absolute gap is at most
        // getStartUpCrashLimitTime() ms after construction.
        long diffTime = Math.abs(nowTime - mCreateTime);
        LogUtil.d(TAG, "isStartUpCrash()  liveTime = ", diffTime);
        // Example with the default window: a crash 120000 ms after construction counts, one at
        // 200000 ms does not.
        return diffTime <= getStartUpCrashLimitTime();
    }
}
