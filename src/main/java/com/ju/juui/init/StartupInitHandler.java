/*
 * Runs the plugin's startup sequence inside one trace section. It first tries to set up the
 * Patrons native SDK, then opens the shared-preferences store in every process, and only in the
 * main process builds a MyPlatInitConfig from the init arguments and hands it to
 * MyPlatInitBean.init. The Patrons step is split in two: initPatrons fills mConfig, and
 * ensureInitSuccess reads it only after that, so the order of the two calls matters. Timing
 * checkpoints wrap each main-process step, while other processes only log that they are not main.
 */
package com.ju.juui.init;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.alibaba.android.patronus.Patrons;
import com.ju.base.data.utils.SharePreferenceUtil;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.system.ProcessUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.app.init.AbsMyPlatInitBean;
import com.ju.middleware.app.init.IPlatformInitHandler;
import com.ju.middleware.app.init.MyPlatInitBean;

public class StartupInitHandler implements IPlatformInitHandler
{

    private static final String TAG = "StartupInit";
    /**
     * Built in initPatrons and read by ensureInitSuccess; it stays null when the patrons log tag
     * switches the SDK off, and then it is never passed on.
     */
    private Patrons.PatronsConfig mConfig;


    public StartupInitHandler()
    {
    }

    @Override
    public void init(String pluginName, Application application, String apiVersion, IBinder binder)
    {
        try
        {
            // Closed in the finally block, so the trace section ends even when a step below
            // throws.
            TraceUtil.begin("StartupInit.init");

            initPatrons(application);

            // 初始化spf管理器
            SharePreferenceUtil.init(HostComponentContextHolder.get().getHostApplication(), "ju_startup_sp");
            // 主进程初始化
            if (ProcessUtil.ProcessType.MainProcess == ProcessUtil.processType(application))
            {
                TimeConsumingAnalysisHelperV2.Analysis.check(TAG, "PlatInitBean.initExported");
                PlatInitBean.initExported(); // 初始化导出类

                TimeConsumingAnalysisHelperV2.Analysis.check(TAG, "new MyPlatInitConfig");
                // The argument order differs from init's own parameters: apiVersion comes first
                // here.
                MyPlatInitConfig platInitConfig = new MyPlatInitConfig(apiVersion, pluginName, application, binder);
                TimeConsumingAnalysisHelperV2.Analysis.check(TAG, "new MyPlatInitBean()");
                AbsMyPlatInitBean myPlatInitBean = new MyPlatInitBean();
                TimeConsumingAnalysisHelperV2.Analysis.check(TAG, "MyPlatInitBean.init");
                myPlatInitBean.init(platInitConfig);
                TimeConsumingAnalysisHelperV2.Analysis.end(TAG);
            }
            else
            {
                TimeConsumingAnalysisHelperV2.printDetailMessage(TAG, "is not main process");
            }
        }
        finally
        {
            TraceUtil.end();
        }
    }


    private void initPatrons(Context context)
    {
        // Acts as an off switch: when the log level of tag "patrons" is set to DEBUG or lower,
        // Patrons is skipped entirely and mConfig is never built.
        if (Log.isLoggable("patrons", Log.DEBUG))
        {
            Log.w(TAG, "patrons close !");
            return;
        }

        Log.i(TAG, "lmx, init Patrons !");

        mConfig = new Patrons.PatronsConfig();

        if (Log.isLoggable("p_shrink", Log.DEBUG))
        {
            mConfig.debuggable = true;
        }

        mConfig.periodOfShrink = 0.6f;

        ensureInitSuccess(context);
    }


    /**
     * Example: API 29 in a 32-bit process passes the gate, while API 31, or API 34 in a 64-bit
     * process, does not. The load is tried up to 5 times with a 50 ms sleep after each failure, so
     * it can block the calling thread for about 250 ms.
     */
    private void ensureInitSuccess(Context context)
    {
        // 仅 Android 8.0 ~ 11 及 Android 14 的 32 位进程使用
        // so 库加载失败时重试，仍然失败则跳过 SDK 初始化
        boolean needInitPatrons = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R || Build.VERSION.SDK_INT == 34)
                && ! android.os.Process.is64Bit();

        if (! needInitPatrons)
        {
            Log.e(TAG, "patrons init failed, android version or abi not match！");
            return;
        }

        int tryCount = 0;
        boolean loadSoSuccess = false;
        Throwable err = null;

        while (tryCount < 5 && ! loadSoSuccess)
        {
            try
            {
                // Throwable is caught because a failed native load raises UnsatisfiedLinkError,
                // which is an Error rather than an Exception.
                System.loadLibrary("patrons");
                loadSoSuccess = true;
            }
            catch (Throwable throwable)
            {
                err = throwable;
                Log.w(TAG, tryCount + " --> so loaded err: " + err);
                SystemClock.sleep(50);
            }

            tryCount ++;
        }

        if (loadSoSuccess)
        {
            Log.i(TAG, "patrons so loaded success, sdk init begin !");
            Patrons.init(context, mConfig);
        }
        else
        {
            Log.w(TAG, "patrons so loaded fail, skip sdk init !");
        }
    }

}
