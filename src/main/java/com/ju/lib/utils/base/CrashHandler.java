/*
 * Replaces the process-wide default uncaught-exception handler with one shared instance and keeps
 * the handler that was there before. When a throwable arrives, it logs it and builds a title plus
 * a full trace text that includes each cause. It hands these to the observer only once per
 * process, then kills the process after a delay. init must run before a crash for the observer to
 * be told and the previous handler to be kept.
 */
package com.ju.lib.utils.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.ProcessUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常捕获和处理类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final static String TAG = "CrashHandler";

    private Context mContext;
    /** 系统默认的UncaughtException处理类，处理者交回给原后续处理。*/
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private static CrashHandler mCrashHandler;
    private ExceptionObserver mExceptionObserver;

    private CrashHandler() {
    }

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static CrashHandler getInstance() {
        if (mCrashHandler == null) {
            mCrashHandler = new CrashHandler();
        }
        return mCrashHandler;
    }

    public void init(Context context, ExceptionObserver exceptionObserver) {
        mContext = context;
        mExceptionObserver = exceptionObserver;
        // Read before the next line installs this object, so it holds whichever handler was set
        // before.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so only then does the previous
        // handler get the crash; otherwise this handler sleeps 3 seconds and kills the process
        // itself.
        if (!handleException(ex) && mDefaultHandler != null) {
            LogUtil.i(TAG, "--zyl7a--系统默认的异常处理器来处理异常-- ");
            //如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            LogUtil.i(TAG, "--zyl7a-- 自定义异常处理器--");
            //Sleep一会后结束程序
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                LogUtil.i(TAG, "--zyl7--Error--");
            }

            ProcessUtil.killProcess(android.os.Process.myPid(), "java crashHandler 1", null);
        }
    }

    /**
     * 根据ex，记录异常日志
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        LogUtil.i(TAG, "--zyl7a--handleException 1mf2--");
        ex.printStackTrace();
        writeExceptionLog(ex);

        return true;
    }

    private static final Object sLock = new Object();
    private static volatile boolean sCrashReported = false;

    /**
     * 收集异常信息（包括各层cause）交给ExceptionObserver，只上报一次，随后延迟结束进程。
     */
    public void writeExceptionLog(final Throwable ex) {
        // The static flag, set under the lock, lets only the first call in the process report;
        // later calls return at once, with no observer call and no kill scheduled.
        synchronized (sLock) {
            if (sCrashReported) {
                LogUtil.i(TAG, "writeExceptionLog(), but crash has reported before, this one : ", ex, ", skip it !!!");
                return;
            }
            sCrashReported = true;
        }
        if (mExceptionObserver != null) {
            String exceptionLog0 = ex.toString();

            StringWriter writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);
            ex.printStackTrace(pw);
            // 逐层输出cause，最多1000层
            Throwable t = ex.getCause();
            int level = 0;
            while (t != null) {
                //Capture and append the cause info for debug
                t.printStackTrace(pw);
                t = t.getCause();
                // Each cause is printed again after the full trace; the counter ends the loop
                // after 1001 causes, which keeps it finite for very long or looping cause chains.
                if ((++level) > 1000) {
                    break;
                }
            }

            pw.close();
            String exceptionLog = writer.toString();
            LogUtil.i(TAG, exceptionLog0 + exceptionLog);
            mExceptionObserver.onFindException(exceptionLog0, exceptionLog);
        }

        // 收集完异常信息后，延迟结束进程
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main looper 1500 ms after the report, which also ends the process
                // when this method is called directly rather than from uncaughtException.
                ProcessUtil.killProcess(android.os.Process.myPid(), "java crashHandler 2", null);
            }
        }, 1500);
    }

    public interface ExceptionObserver {
        void onFindException(String exceptionTitle, String exceptionLog);
    }
}
