/*
 * Startup sequence for applications that delegate their lifecycle to it, called in
 * IApplicationProxy order: before and after super.attachBaseContext, then before and after
 * super.onCreate. The attach steps install a broadcast interceptor, set up logging, trace probing
 * and thread priority when AbsPluginModeApplicationDiff reports agreement, detect the main process
 * and install multidex. After onCreate, if agreement holds, it runs the host init bean's
 * all-process setup and toast styling. Only in the main process does it then build the static
 * component context that getPlatService serves, preload start-up preferences and call
 * platformInit. Timing checkpoints are logged throughout.
 */
package com.ju.middleware.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.os.Trace;
import android.text.TextUtils;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.base.IRunProbe;
import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.lib.utils.broad.BroadcastUtil;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.fix.leak.AndroidLeakFixes;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.lib.utils.system.ProcessUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.app.init.IBuildParam;
import com.ju.middleware.app.init.IHostInitBean;
import com.ju.middleware.app.receiver.BroadcastInterceptor;
import com.ju.middleware.app.receiver.SpaceCleanHelper;
import com.ju.middleware.appapi.R;
import com.ju.middleware.diff.app.AbsPluginModeApplicationDiff;
import com.ju.middleware.helper.SharePreferenceUtil;
import com.ju.uilib.widget.ToastHelper;

/**
 * 抽象 Application。
 *
 */
public class ApplicationProxy implements IApplicationProxy {

    private static final String TAG = "AbsApplicationProxy";

    /**
     * Android's Trace.beginSection rejects names longer than 127 characters, so longer names are
     * cut to their first 127.
     */
    private static final int TRACE_MAX_LENGTH = 127;


    /**
     * Static so getPlatService and getsComponentContext can reach it without an instance; it is
     * assigned only in the main process during onCreateAfterSuperCall, so it is null before that
     * and in every other process.
     */
    private static IComponentContext sComponentContext;
    private ApplicationHelper mApplicationHelper = new ApplicationHelper();

    /**
     * Set at the end of attachBaseContextBeforeSuperCall and read by every later lifecycle step.
     */
    private boolean mIsMainProcess;

    // 以 Trace 分段记录运行区间，段名超长时截断
    private IRunProbe mRunProbe = new IRunProbe() {
        @Override
        public void onStart(String name) {
            // A null name opens no trace section.
            if (name == null) {
                return;
            }
            Trace.beginSection(name.length() > TRACE_MAX_LENGTH ? name.substring(0, TRACE_MAX_LENGTH) : name);
        }

        @Override
        public void onEnd(String name) {
            Trace.endSection();
        }
    };

    /**
     * Default for the home-package system property when it is unset.
     */
    private static final String JUUI_PKG = "com.fenmevik.tv.vod";
    /**
     * Uptime in milliseconds, from SystemClock.elapsedRealtime, below which platform init is
     * delayed when this app is not the home package.
     */
    private static final int BOOT_TIME_THRESHOLD = 30 * 1000;
    /**
     * Delay in milliseconds used when the persist.no_home.app.sleep property is unset.
     */
    private static final int BOOT_DELAY_TIME = 2000;
    private IDataSource<IBuildParam> mBuildParamIDataSource;
    private IDataSource<IHostInitBean> mHostInitBeanIDataSource;

    /**
     * Both sources are read only in onCreateAfterSuperCall, so their values need to be ready only
     * by then.
     */
    public ApplicationProxy(IDataSource<IBuildParam> buildParamDataSource, IDataSource<IHostInitBean> hostInitBeanIDataSource) {
        mBuildParamIDataSource = buildParamDataSource;
        mHostInitBeanIDataSource = hostInitBeanIDataSource;
    }

    ///////////////////////////////////////////////////////////////////////////

    public boolean isMainProcess() {
        return mIsMainProcess;
    }

    @Override
    public void attachBaseContextBeforeSuperCall(Context base) {
        // Installed before agreement is checked, so it applies in every process whether or not
        // isAgreed holds.
        this.interceptBroadcast();

        AbsPluginModeApplicationDiff.init(base);
        if (AbsPluginModeApplicationDiff.isAgreed()) {
            _attachBaseContextBeforeSuperCall(base);
        }

        // Also stores the process name in the helper, which attachBaseContextAfterSuperCall and
        // allProcessInitialize depend on.
        mIsMainProcess = mApplicationHelper.isMainProcess(base);
    }

    private void _attachBaseContextBeforeSuperCall(Context base) {
        LogUtil.i(TAG, "attachBaseContext mIsMainProcess = " + mIsMainProcess);
        LogUtil.Configure.Builder builder = new LogUtil.Configure.Builder();
        builder.processName(ProcessUtil.getProcessName(base));
        LogUtil.init(builder.build());
        TimeConsumingAnalysisHelperV2.init(null, false);
        ThreadManager.setRunProbe(mRunProbe);
        printStartupDuration("attachBaseContext");
        // Process.setThreadPriority with a single argument affects the calling thread, which
        // during attachBaseContext is the main thread.
        safeSetThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        SpaceCleanHelper.killProcessOrNot();
        printMessage("attachBaseContext start");

        printDetailDuration("plugin framework init");
    }

    /**
     * Logs and swallows any exception from Process.setThreadPriority, so a refused priority change
     * does not stop startup.
     */
    private void safeSetThreadPriority(int priority) {
        LogUtil.w(TAG, "--> safeSetThreadPriority: " + priority);
        try {
            Process.setThreadPriority(priority);
        } catch (Exception e) {
            LogUtil.e(TAG, "safeSetThreadPriority err: " + e);
        }
    }

    @Override
    public IComponentContext getComponentContext() {
        return sComponentContext;
    }

    @Override
    public void attachBaseContextAfterSuperCall(Context base) {

        printDetailDuration("multidex check");
        // The multidex step relies on the process name stored by isMainProcess in the pre-super
        // step.
        mApplicationHelper.attachBaseContext(base, true, mIsMainProcess);

        printEnd();
        printStartupDuration("attachBaseContext end to onCreate start");
    }

    @Override
    public void onCreateBeforeSuperCall(Application application) {
        printStartupDuration("onCreate");
        printMessage("onCreate start");
    }

    @Override
    public void onCreateAfterSuperCall(Application application) {
        AbsPluginModeApplicationDiff.onCreate(application);
        // Without agreement nothing further is set up in any process, including the component
        // context, so getPlatService then returns null.
        if (!AbsPluginModeApplicationDiff.isAgreed()) {
            return;
        }
        if (mIsMainProcess) {
            printDetailDuration("AndroidLeakFixes.applyFixes");
            AndroidLeakFixes.applyFixes(application);
        } else if (mApplicationHelper.isOverlayProcess(application)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                LogUtil.i(TAG, " isOverlayProcess, return ");
                return;
            }
        }

        IBuildParam buildParam = mBuildParamIDataSource.getData();

        printDetailDuration("createInitBean");
        IHostInitBean hostInitBean = mHostInitBeanIDataSource.getData();
        // Throws a RuntimeException if the data source yields no init bean.
        checkParamValid(hostInitBean, "hostInitBean");
        printDetailDuration("hostInitBean.allProcessInitialize");
        hostInitBean.allProcessInitialize(application, mIsMainProcess, mApplicationHelper.processName, buildParam);

        // 初始化应用基础设施数据
        printDetailDuration("initAfterHostInitBeanProcessInitialize");
        initAfterHostInitBeanProcessInitialize(application);

        // Non-main processes register child activity callbacks and stop here, so they never get a
        // component context or platform init.
        if (!mIsMainProcess) {
            AbsPluginModeApplicationDiff.registerChildProcessActivityLifeCallBack(application);
            LogUtil.i(getTag(), "onCreate(), the process is not main process");
            printEnd();
            return;
        }

        printDetailDuration("hostInitBean.createHostComponentContext");
        sComponentContext = hostInitBean.createHostComponentContext(application, buildParam);

        // Runs on the ThreadManager pool so loading the start-up preferences does not hold up
        // onCreate.
        preloadStartUpSp();

        printDetailDuration("hostInitBean.loadPlatPlugin");
        TraceUtil.begin("checkStatusToLoadPlatPlugin");
        checkStatusToLoadPlatPlugin(hostInitBean, application);
        TraceUtil.end();

        printEnd();
        printStartupDuration("onCreate end to LauncherActivity onCreate start");

        return;
    }

    /**
     * Calls platformInit at once when the persist.vt.use_home_pkg property, defaulting to
     * JUUI_PKG, names this package. Otherwise, if uptime is below BOOT_TIME_THRESHOLD, it first
     * sleeps on the calling thread: at 12000 ms uptime it sleeps for persist.no_home.app.sleep or
     * 2000 ms, while at 45000 ms the sleep time is 0 and it continues at once.
     */
    private void checkStatusToLoadPlatPlugin(IHostInitBean hostInitBean, Application application) {
        // 检查 persist.vt.use_home_pkg 是否为当前应用
        String currentHomePkg = SystemProperties.get("persist.vt.use_home_pkg", JUUI_PKG);
        if (TextUtils.equals(currentHomePkg, application.getPackageName())) {
            hostInitBean.platformInit();
            return;
        }

        long bootTime = SystemClock.elapsedRealtime();
        boolean needDelay = bootTime < BOOT_TIME_THRESHOLD;
        long delayTimeProper = SystemProperties.getInt("persist.no_home.app.sleep", BOOT_DELAY_TIME);
        long sleepTime = needDelay ? delayTimeProper : 0;
        LogUtil.i(TAG, "checkStatusToLoad, current app not home: " + currentHomePkg + ", bootTimeStr: " + bootTime + ", needDelay: " + needDelay + ", delayTimeProper: " + delayTimeProper + ", real sleepTime: " + sleepTime);
        SystemClock.sleep(sleepTime);

        hostInitBean.platformInit();
    }

    private void interceptBroadcast() {
        BroadcastUtil.setInterceptor(new BroadcastInterceptor());
    }

    ///////////////////////////////////////////////////////////////////////////
    private void initAfterHostInitBeanProcessInitialize(final Application application) {
        //初始化
        ToastHelper.init(application);
        // With resources present the toast background is set right away; otherwise one retry is
        // posted to the main looper after 5000 ms, and if resources are still null then, no
        // background is set.
        final Resources resources = application.getResources();
        LogUtil.d(TAG, "initToastBg, resources:", resources);
        if (resources != null) {
            initToastHelperBg(application);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    initToastHelperBg(application);
                }
            }, 5 * 1000);
        }
    }

    private void initToastHelperBg(Application application) {
        LogUtil.i(TAG, "initToastHelperBg");
        //toast背景
        int screenHeight = ScreenUtil.getScreenHeight(application);
        final Resources resources = application.getResources();
        LogUtil.d(TAG, "initToastHelperBg, resources:", resources);
        Drawable toastBgDrawable = null;
        if (resources != null) {
            // Chooses the drawable by screen height with 800 as the cutoff: a height of 1080
            // selects md_new_toast_frame, a height of 720 selects the 720p variant.
            if (screenHeight >= 800) {
                toastBgDrawable = resources.getDrawable(R.drawable.md_new_toast_frame);
            } else {
                toastBgDrawable = resources.getDrawable(R.drawable.md_new_toast_frame_720p);
            }

            LogUtil.d(TAG, "screenHeight:", screenHeight, "toastBgDrawable:", toastBgDrawable);
        }

        if (toastBgDrawable != null) {
            ToastHelper.setDrawable(toastBgDrawable);
        } else {
            LogUtil.i(TAG, "toastBgDrawable is null");
        }
    }

    private void preloadStartUpSp() {
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                SharePreferenceUtil.getStartUpSp();
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    ///                               print helper methods                  ///
    ///////////////////////////////////////////////////////////////////////////
    protected final void printStartupDuration(String message) {
        TimeConsumingAnalysisHelperV2.Startup.check(getTag(), message);
    }

    protected final void printMessage(String message) {
        TimeConsumingAnalysisHelperV2.printMessage(getTag(), message);
    }

    protected final void printDetailDuration(String message) {
        TimeConsumingAnalysisHelperV2.Analysis.checkDetail(getTag(), message);
    }

    protected final void printEnd() {
        TimeConsumingAnalysisHelperV2.Analysis.end(getTag());
    }

    protected final void printDetailMessage(String message) {
        TimeConsumingAnalysisHelperV2.printDetailMessage(getTag(), message);
    }

    private void checkParamValid(Object param, String name) {
        if (param == null) {
            throw new RuntimeException(name + " is null");
        }
    }

    /**
     * Uses the runtime class name, so subclasses log under their own tag rather than TAG.
     */
    private String getTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * Get platform service impl.
     *
     * @param tClass Interface class.
     * @param <T>    Class type.
     * @return Return impl instance with tClass.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPlatService(Class<T> tClass) {
        // Prints a stack trace that shows the caller when the context is not built yet, then
        // returns null instead of throwing, so callers must handle null in non-main processes or
        // before onCreate completes.
        if (sComponentContext == null) {
            Exception exception = new Exception("sComponentContext is null");
            exception.printStackTrace();
        }

        return null == sComponentContext ? null : sComponentContext.getService(tClass);
    }

    public static IComponentContext getsComponentContext() {
        return sComponentContext;
    }
}
