/*
 * Component-mode application base that finds out whether it runs in the main process and sets up
 * multidex in attachBaseContext, then in onCreate has the subclass's init bean run its all-process
 * setup. Only the main process goes on to build the shared component context and mark
 * initialization complete; other processes stop after the common setup. Each step's duration is
 * logged through TimeConsumingAnalysisHelper by chaining start stamps.
 */
package com.ju.middleware.app;

import android.app.Application;
import android.content.Context;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.init.IBuildParam;
import com.ju.middleware.app.init.IHostInitBean;

public abstract class AbsComponentApplication extends Application implements IComponentApplication{

    private static final String TAG = "AbsComponentApplication";
    /**
     * Static, so every instance's getComponentContext returns the same value; it stays null in
     * non-main processes and until onCreate finishes its main-process branch.
     */
    private static IComponentContext sComponentContext;
    private ApplicationHelper mApplicationHelper = new ApplicationHelper();
    /**
     * Set to true only at the end of the main-process branch of onCreate, and read through
     * isInitCompleted.
     */
    private static boolean sInitCompleted;
    private boolean mIsMainProcess;

    @Override
    public IComponentContext getComponentContext() {
        return sComponentContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtil.i(TAG, "onCreate()");

        long startStamp = createStartStamp();

        IHostInitBean hostInitBean = createInitBean(this);
        checkParamValid(hostInitBean, "hostInitBean");
        // Here the process name is passed as an empty string and the build parameter as null.
        hostInitBean.allProcessInitialize(this, mIsMainProcess, "",  null);
        startStamp = printDuration("hostInitBean.allProcessInitialize", startStamp);

        // mIsMainProcess was set in attachBaseContext, which the framework runs before onCreate.
        if (!mIsMainProcess) {
            LogUtil.i(TAG, "onCreate(), the process is not main process");
            return;
        }
        sComponentContext = hostInitBean.createHostComponentContext(this, getBuildParam());
        startStamp = printDuration("hostInitBean.mainProcessExtraInitialize", startStamp);


        sInitCompleted = true;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        long startStamp = createStartStamp();

        // Must run before the helper's attachBaseContext, because it records the process name that
        // the multidex step compares against.
        mIsMainProcess = mApplicationHelper.isMainProcess(base);
        mApplicationHelper.attachBaseContext(base, true, mIsMainProcess);

        LogUtil.i(TAG, "attachBaseContext , mIsMainProcess = " + mIsMainProcess);

        startStamp = printDuration("plugin framework init", startStamp);
    }


    protected abstract IHostInitBean createInitBean(Application app);

    protected abstract IBuildParam getBuildParam();


    ///////////////////////////////////////////////////////////////////////////
    // 辅助计时方法
    ///////////////////////////////////////////////////////////////////////////
    private long createStartStamp() {
        return TimeConsumingAnalysisHelper.createStartStamp();
    }

    private void startRecordForDebug() {
        TimeConsumingAnalysisHelper.startRecordForDebug(TAG);
    }

    private void tagDurationForDebug(String tag) {
        TimeConsumingAnalysisHelper.tagDurationForDebug(TAG, tag);
    }

    private void printDurationForDebug() {
        TimeConsumingAnalysisHelper.printDurationForDebug(TAG);
    }

    /**
     * Returns a fresh start stamp, so successive calls measure back-to-back intervals.
     */
    private long printDuration(String message, long startStamp) {
        return TimeConsumingAnalysisHelper.printDuration(TAG, startStamp, message);
    }

    public static boolean isInitCompleted() {
        return sInitCompleted;
    }

    /**
     * Fails fast with a RuntimeException naming the parameter when the subclass returns null.
     */
    private void checkParamValid(Object param, String name) {
        if (param == null) {
            throw new RuntimeException(name + " is null");
        }
    }
}
