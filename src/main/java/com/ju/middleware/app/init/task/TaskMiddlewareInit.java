/*
 * Sets up the middleware environment in a fixed order once `PlatEnvConfig` and its init param are
 * present. It initializes `BusinessLogicManager` with host version, host package and plat package
 * info, then points resource managers at the platform resource manager. Next it creates the
 * platform component context, sets its theme and registers the platform resource manager with the
 * host. Then it fills `MiddlewareEnv`, runs custom env init and installs reporters, monitors,
 * field mapping and the light theme. Later steps read what earlier ones created, such as
 * `PlatComponentContextHolder.get()` after `create`. The `TryCatchWrapperUtils` reporter builds
 * exception records whose stack text is trimmed by `getStackTrace`.
 */
package com.ju.middleware.app.init.task;

import android.app.Application;
import android.os.SystemClock;
import android.util.Log;

import com.ju.api.component.IComponentContext;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.datalayer.database.IExceptionReporter;
import com.ju.lib.datalayer.database.utils.TryCatchWrapperUtils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.CommonBusinessExceptionLogInfo;
import com.ju.middleware.MdApiResManager;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.init.config.PlatEnvConfig;
import com.ju.middleware.app.monitor.NecessaryInit;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.baseframework.init.AbsTask;
import com.ju.middleware.diff.app.init.task.TaskMiddlewareInitDiff;
import com.ju.middleware.helper.logreport.ExceptionLogReporter;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.imp.R;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.api.helper.BusinessLogicConfigure;
import com.ju.plat.businessframe.api.helper.IInitStatusObserver;
import com.ju.syscommon.bean.SystemTimeBean;

/**
 * 初始化中间件环境
 */
public class TaskMiddlewareInit extends AbsTask {

    private static final String TAG = "TaskMiddlewareInit";
    /**
     * Cap on stack trace lines copied into a report; a 40-line trace keeps only its first 16
     * lines.
     */
    private static final int MAX_STACK_SIZE = 16;

    public TaskMiddlewareInit() {
        super(TAG);
    }

    @Override
    protected void _exec(AbsPlatInitConfig absPlatInitConfig) {
        PlatEnvConfig platEnvConfig = absPlatInitConfig.getCustomParam(PlatEnvConfig.class);
        // The init param is checked too because `MiddlewareEnv.setEvn` below is handed
        // `getInitParam()`.
        if (platEnvConfig == null || platEnvConfig.getInitParam() == null) {
            LogUtil.e(TAG, "_exec platEnvConfig is null");
            return;
        }

        // hostComponentContext host端的组件服务
        final IComponentContext hostComponentContext = HostComponentContextHolder.get();
        // host application 信息
        Application hostApplication = hostComponentContext.getHostApplication();
        // The version name is looked up for the host application's own package name.
        String hostVersion = com.ju.lib.utils.system.Package.getVersionName(hostApplication, hostApplication.getPackageName());
        String hostAppPackName = hostApplication.getPackageName();

        //初始化组件化相关框架
        BusinessLogicConfigure.Builder configBuilder = new BusinessLogicConfigure.Builder();
        configBuilder.packageInfo(platEnvConfig.getContextConfig().getPlatPackageInfo());
        configBuilder.hostVersion(hostVersion);
        configBuilder.hostAppPackName(hostAppPackName);
        //设置自定义的组件化业务框架impl名
        configBuilder.businessFrameImpName("Plugin_Plat");
        // The observer only logs `apiType` and `initStatus`; nothing in this task reacts to a
        // failed status.
        BusinessLogicManager.getInstance(platEnvConfig.getContextConfig().getPlatApplication()).initialize(
                configBuilder.build()
                , new IInitStatusObserver() {
                    @Override
                    public void onResult(String apiType, String initStatus) {
                        LogUtil.i(TAG, "BusinessLogicManager.initialize.onResult, apiType = ", apiType, ", initStatus = ", initStatus, ", context = ", platEnvConfig.getContextConfig().getPlatApplication());
                    }
                });

        printTimeCost("BusinessLogicManager.getInstance");

        //硬接入模块中的资源管理器在此设置
        MdApiResManager.setsResourceManager(platEnvConfig.getContextConfig().getPlatResManager());
        ResourceUtil.setResourceManager(platEnvConfig.getContextConfig().getPlatResManager());

        printTimeCost("MdApiResManager.setsResourceManager");

        // 创建服务， 将Application和plugin的信息传入
        PlatComponentContextHolder.create(
                platEnvConfig.getContextConfig().getPlatApplication(),
                platEnvConfig.getContextConfig().getPlatPackageInfo(),
                platEnvConfig.getBasicLibParamConfig().getApiVersion()
        );
        // Must follow `create`, since `get()` reads the holder it fills; a light theme selects
        // `JuBaseTheme_Light_Platform`, otherwise `JuBaseTheme_Platform`.
        PlatComponentContextHolder.get().getApplication().setTheme(JuThemeInitHelper.isLightTheme() ? R.style.JuBaseTheme_Light_Platform : R.style.JuBaseTheme_Platform);

        printTimeCost("PlatComponentContextHolder.create");

        // The result of `getService` is used without a null check, so the host must provide
        // `IResourceService` by this point.
        hostComponentContext.getService(IResourceService.class).registerPlatformResourceManager(IResourceService.PlatResourceType.PLATFORM, platEnvConfig.getContextConfig().getPlatResManager());

        printTimeCost("registerPlatformResourceManager");

        // `getMiddlewareEnv` is given the plat context created above, so this step also depends on
        // `PlatComponentContextHolder.create` having run.
        MiddlewareEnv.getInstance().setEvn(
                PlatComponentContextHolder.get(),
                platEnvConfig.getInitParam(),
                platEnvConfig.getMiddlewareEnv(PlatComponentContextHolder.get()));

        printTimeCost("MiddlewareEnv.getInstance().setEvn");

        //自定义的PlatEnv初始化
        platEnvConfig.customPlatEnvInit();

        //设置全局日志上报器
        {
            ExceptionLogReporter exceptionLogReporter = ExceptionLogReporter.getsInstance();
            // Each proxy method looks its value up on every call rather than at setup;
            // `getApiVersion` fetches `IApiVersionService` from the host each time.
            exceptionLogReporter.setProxy(
                    new ExceptionLogReporter.IProxy() {
                        @Override
                        public String getApiVersion() {
                            return hostComponentContext.getService(IApiVersionService.class).getApiVersion();
                        }

                        @Override
                        public String getSubscriberId() {
                            return LogCoreUtils.getSubscriberId();
                        }

                        @Override
                        public String getCustomerId() {
                            return LogCoreUtils.getCustomerId();
                        }
                    });
            //日志上报未初始化完成时设置为false
            exceptionLogReporter.setUseful(LogReportManager.getInstance().isInitOK());

            printTimeCost("exceptionLogReporter");

        }

        //开启通用的异常监控
        NecessaryInit.startMonitor(hostApplication, true);

        printTimeCost("NecessaryInit.startMonitor");

        //开启Activity监控
        NecessaryInit.startActivityMonitor(hostComponentContext, true);

        printTimeCost("NecessaryInit.startActivityMonitor");

        //字段映射初始化
        platEnvConfig.getDataConfig().summaryMdMapping();

        printTimeCost("summaryMdMapping");

        //初始化亮色主题
        TaskMiddlewareInitDiff.initLightTheme(hostApplication);

        // Installed as the last step. Null exceptions are ignored, and every report carries the
        // fixed product code "-1" and exception code "100".
        TryCatchWrapperUtils.setExceptionReporter(new IExceptionReporter() {
            @Override
            public void report(Exception exception) {
                if (null == exception) {
                    return;
                }
                // Two time fields: `elapsedRealtime` counts since device boot, while `realtime` is
                // wall-clock millis from `SystemTimeBean.Helper`.
                CommonBusinessExceptionLogInfo commonBusinessExceptionLogInfo = new CommonBusinessExceptionLogInfo.Builder()
                        .realelapsetime(String.valueOf(SystemClock.elapsedRealtime()))
                        .realtime(String.valueOf(SystemTimeBean.Helper.currentTimeMillis()))
                        .distributeid(LogCoreUtils.getDistributeId())
                        .exceptionmessage(getStackTrace(exception))
                        .packagename(LogCoreUtils.getsPackageName())
                        .productcode("-1")
                        .exceptioncode("100")
                        .build();
                LogReportUtils.d(TAG, "TryCatchWrapperUtils.IExceptionReporter.report() -> commonBusinessExceptionLogInfo = " + commonBusinessExceptionLogInfo);
                LogReporter.getInstance().report(commonBusinessExceptionLogInfo);
            }
        });
    }

    /**
     * 获取异常栈，最多取前MAX_STACK_SIZE行
     */
    private String getStackTrace(Exception throwable) {
        if (null == throwable) {
            return "";
        }
        // Android's `Log.getStackTraceString` returns an empty string when the cause chain
        // contains an `UnknownHostException`.
        String stackTraceStr = Log.getStackTraceString(throwable);
        // `split` takes a regex and drops trailing empty strings; an empty input still yields one
        // empty element, so the length check below rarely hits.
        String[] arg = stackTraceStr.split(System.lineSeparator());

        if (null == arg || 0 == arg.length) {
            return "";
        }
        // For a 5-line trace length is 5; for a 30-line trace it is 16.
        int length = Math.min(arg.length, MAX_STACK_SIZE);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Lines are joined with no separator, so the report holds the kept lines run together
            // on one line.
            sb.append(arg[i]);
        }
        return sb.toString();
    }
}
