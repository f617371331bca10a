/*
 * Runs host startup in two phases. allProcessInitialize runs in every process and sets up the
 * resource manager, the base library environment, network utilities, system time and platform
 * reporting. createHostComponentContext runs in the main process and builds the init parameters,
 * the business framework, the component context, the HTTP stack, and exception and crash
 * reporting. Fields carry state between the phases: mHostResourceManager is set in the first phase
 * and registered with the component context in the second, so within a process the first phase
 * must come before the second. Subclasses supply the resource helper, custom init hooks, APM setup
 * and main page intent handling.
 */
package com.ju.middleware.app.init;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.api.capability.BaseLibEvn;
import com.ju.api.capability.IResourceManager;
import com.ju.api.component.IComponentContext;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.HttpConfig;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.INetworkConnectDetector;
import com.ju.lib.datareportV2.loginfo.SeqIdManager;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.lib.utils.network.NetworkUtilsConfigure;
import com.ju.lib.utils.system.JuProcessHelper;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.app.crash.AppCrashHandler;
import com.ju.middleware.app.crash.ICrashHandler;
import com.ju.middleware.helper.LaunchIntent;
import com.ju.middleware.helper.logreport.ExceptionLogReporter;
import com.ju.middleware.helper.logreport.PlatformReporter;
import com.ju.middleware.ui.MdAppUiResourceManager;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.api.FrameworkConfigure;
import com.ju.plat.businessframe.api.helper.BusinessLogicConfigure;
import com.ju.plat.businessframe.api.helper.IInitStatusObserver;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.SystemTimeBean;

import java.io.File;
import java.util.Map;

public abstract class AbsHostInitBeanBase implements IHostInitBean {

    private static final String TAG = "AbsHostInitBean";
    private static final String PLAT_PLUGIN_NAME = "Plugin_Plat";
    private static final String PLAT_PLUGIN_BINDER_NAME = "this binder for loading init plat plugin";

    /**
     * Null until createHostComponentContext assigns it; getPluginInfoVersion and subclasses read
     * it afterwards.
     */
    protected IInitBean.IInitParam mInitParam;
    /**
     * Created once in the constructor and used both for the resource manager fallback and by
     * subclasses.
     */
    protected AbsResourceManager.IHelper mHelper;
    protected Application mHostApplication;
    private IResourceManager mHostResourceManager;
    private ICrashHandler mCrashHandler;
    private IBuildParam mBuildParam;

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB), passed as the HTTP cache size in
     * initOkHttp.
     */
    private static final long CACHE_SIZE = 100 * 1024 * 1024;
    private INetworkConnectDetector mNetworkConnectDetector = null;


    public AbsHostInitBeanBase(Application application) {
        mHostApplication = application;
        // This overridable factory is called from the constructor, so a subclass implementation
        // runs before that subclass's own field initializers.
        mHelper = createHostResourceManagerHelper();
    }

    /**
     * 所有进程初始化。
     * <p>
     * 这个阶段各个进程都会触发，一定要注意卡顿。
     *
     * @param application
     * @param isMainProcess
     * @param procName
     * @param buildParam
     */
    @Override
    public void allProcessInitialize(Application application, boolean isMainProcess, String procName, IBuildParam buildParam) {
        printMessage("allProcessInitialize start");
        printDuration(TAG, "allProcessInitialize");

        printDuration("allProcessInitialize", "initCustomMainPageIntent");
        // The subclass hook may run on a pool thread and may finish after this method returns; see
        // the private overload below.
        initCustomMainPageIntent(application);

        // 基础初始化
        printDuration("allProcessInitialize", "BaseLibEvn init");
        // Both preloads are queued on the thread pool, so they do not block this method and may
        // finish later.
        preLoadDataReportSp(application);
        preLoadModeServiceSp();
        // The helper decides first; only a null return selects the default HostResourceManager.
        mHostResourceManager = mHelper.createPlatResourceManager(IResourceService.PlatResourceType.HOST);
        if (mHostResourceManager == null) {
            //默认使用标准的实现
            mHostResourceManager = new HostResourceManager(mHostApplication, mHelper);
        }
        // The same manager instance is shared by the UI layer and BaseLibEvn and is later
        // registered with the component context.
        MdAppUiResourceManager.setsResourceManager(mHostResourceManager);

        BaseLibEvn.setDeviceAbility(DeviceAbility.getINSTANCE());
        BaseLibEvn.setResourceManager(mHostResourceManager);
        BaseLibEvn.setComponentContextHelper(ComponentContextHelper.getInstance());

        // network util
        initNetworkUtils(isMainProcess);

        printDuration("allProcessInitialize", "SystemTimeBean().onCreate");
        try {
            // A JuSysException is only printed, and startup goes on without it.
            new SystemTimeBean().onCreate(mHostApplication);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        // 子进程的初始化
        if (!isMainProcess) {
            // Child processes run their pack-method hook here; the main process runs its hook in
            // createHostComponentContext instead.
            childProcessPackMethodInit(mHostApplication);
        }

        // data reporter参数检查与初始化
        if (buildParam == null) {
            // buildParam is checked only here, so a null argument still leaves the steps above
            // done before the exception is thrown.
            throw new RuntimeException("buildParam is null");
        }

        printDuration("allProcessInitialize", "PlatformReporter.getsIntance().init");
        // String.valueOf turns a missing PluginInfoVersion into the four-character text "null",
        // which the reporter receives as is.
        PlatformReporter.getsIntance().init(mHostApplication, String.valueOf(buildParam.getExtParam().get(IInitBean.ExtParamType.PluginInfoVersion)));

        // 自定义初始化
        printDuration("allProcessInitialize", "allProcessCustomInit");
        allProcessCustomInit();

        // This is a substring match, so any process name that contains this text gets
        // child-process APM; a null procName throws here.
        if (procName.contains("res_can_worker")) {
            printDuration("allProcessInitialize", "initApmInChildProc");
            initApmInChildProc(application, buildParam);
        }
        printEnd("allProcessInitialize");
        printEnd(TAG);
    }

    /**
     * 预加载 data report 相关 seq 的 sp
     *
     * @param hostApplication
     */
    private void preLoadDataReportSp(final Application hostApplication) {
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // The four ID strings are passed as given to preload their sequence values off the
                // calling thread.
                SeqIdManager.getInstance().preloadSeqId(hostApplication, "1175082301", "1182210750", "1193079908", "1192404715");
            }
        });
    }

    /**
     * 预加载 md_data 的 sp
     */
    private void preLoadModeServiceSp() {
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // 触发 xml 加载
                if (mHostApplication != null) {
                    // Reading one key forces the preferences file to load; the value read is
                    // discarded.
                    mHostApplication.getSharedPreferences("md_data", Context.MODE_PRIVATE).getString("mode_list", "");
                }
            }
        });
    }

    @Override
    public IComponentContext createHostComponentContext(final Application application, final IBuildParam buildParam) {
        printMessage("createHostComponentContext start");
        printDuration(TAG, "createHostComponentContext");

        printDuration("createHostComponentContext", "before mainProcessCustomInit");
        // The field is assigned before the null check, and the getAppInfo closure later reads
        // several keys through this field instead of its own argument.
        mBuildParam = buildParam;
        if (buildParam == null) {
            throw new RuntimeException("mBuildParam is null");
        }

        tagDurationForDebug("createHostComponentContext", "createParam");
        // The returned param reads buildParam on every getter call, so later changes in the build
        // parameter show through.
        mInitParam = createParam(mBuildParam);
        tagDurationForDebug("createHostComponentContext", "createHostComponentContext");
        // 主进程的初始化。
        initBusinessFramework(application);
        // The business framework is initialized on the line before this, so it already exists when
        // the component context is created.
        IComponentContext context = createHostComponentContext(mInitParam);

        tagDurationForDebug("createHostComponentContext", "JuProcessHelper.init");
        JuProcessHelper.init(mHostApplication, context, true);

        tagDurationForDebug("createHostComponentContext", "网络框架初始化");
        // The cast throws ClassCastException if PluginInfoVersion holds a non-String; a missing
        // value passes null on.
        initOkHttp(application, (String) mInitParam.getExtParam(IInitBean.ExtParamType.PluginInfoVersion), context);

        // exception log
        tagDurationForDebug("createHostComponentContext", "initExceptionReporter");
        initExceptionReporter();

        // host crash handler
        tagDurationForDebug("createHostComponentContext", "CrashHandler初始化");
        // Crash handling may be set up on another thread, so mCrashHandler can still be null after
        // this method returns.
        initCrashHandler(mHostApplication);

        // 注册系统服务
        tagDurationForDebug("createHostComponentContext", "registerPlatformResourceManager");
        // Registers the manager created in allProcessInitialize; if that phase did not run in this
        // process, null is registered.
        context.getService(IResourceService.class).registerPlatformResourceManager(IResourceService.PlatResourceType.HOST, mHostResourceManager);
        tagDurationForDebug("createHostComponentContext", "PluginLoadRecorder.init");
        mainProcessPackMethodInit(context);

        printDurationForDebug("createHostComponentContext");
        printDuration("createHostComponentContext", "mainProcessCustomInit");
        // 自定义初始化代码
        mainProcessCustomInit(context);

        // apm only main
        printDuration("createHostComponentContext", "initApmInMainProc");
        // APM setup runs last, after the subclass's custom init.
        initApmInMainProc(application, context, mBuildParam);
        printEnd("createHostComponentContext");
        printEnd(TAG);
        return context;
    }

    /**
     * Delegates to HostComponentContextHolder and logs the start and end of creation.
     */
    private IComponentContext createHostComponentContext(IInitBean.IInitParam initParam) {
        LogUtil.e(TAG , "createHostComponentContext(), start");
        IComponentContext context = HostComponentContextHolder.create(initParam);
        LogUtil.e(TAG , "createHostComponentContext(), end");
        return context;
    }

    /**
     * 仅主进程调用 ， 做一些异常上报Log初始化操作
     */
    private void initExceptionReporter() {
        // The reporter gets a callback object rather than a value, so the version can be looked up
        // after mInitParam is set.
        ExceptionLogReporter.getsInstance().init(mHostApplication, new ExceptionLogReporter.IInitParam() {
            private String pluginInfoVersion;
            @Override
            public String getPluginInfoVersion() {
                // Only a non-null version is cached; while mInitParam is null, or the key is
                // missing, each call tries again.
                if (pluginInfoVersion != null) {
                    return pluginInfoVersion;
                }
                if (mInitParam == null) {
                    return null;
                }
                return pluginInfoVersion = (String) mInitParam.getExtParam(IInitBean.ExtParamType.PluginInfoVersion);
            }

            @Override
            public String getProductCode() {
                // No product code is supplied; this always returns null.
                return null;
            }
        });
    }

    /**
     * 仅用于 DEBUG 打印耗时
     *
     * @param apiType
     * @param functionDesc
     */
    protected final void tagDurationForDebug(final String apiType, final String functionDesc) {
        TimeConsumingAnalysisHelperV2.DebugAnalysis.tag(apiType, functionDesc);
    }

    /**
     * 仅用于 DEBUG 打印耗时
     * {@link TimeConsumingAnalysisHelperV2.DebugAnalysis}
     *
     * @param apiType
     */
    protected final void printDurationForDebug(final String apiType) {
        TimeConsumingAnalysisHelperV2.DebugAnalysis.print(apiType);
    }

    /**
     * 仅打印调用信息
     *
     * @param message
     */
    protected final void printMessage(final String message) {
        TimeConsumingAnalysisHelperV2.printDetailMessage(TAG, message);
    }

    /**
     * 打印 间隔时间。
     *
     * @param apiType
     * @param functionDesc
     */
    protected final void printDuration(final String apiType, final String functionDesc) {
        TimeConsumingAnalysisHelperV2.Analysis.check(apiType, functionDesc);
    }

    /**
     * 打印总时间。
     *
     * @param apiType
     */
    protected final void printEnd(final String apiType) {
        TimeConsumingAnalysisHelperV2.Analysis.end(apiType);
    }

    private IInitBean.IInitParam createParam(final IBuildParam buildParam) {
        // Every getter delegates on each call and caches nothing; getAppInfo builds a new AppInfo
        // object each time.
        return new IInitBean.IInitParam() {
            @Override
            public int getBaseMediaIndex() {
                return buildParam.getBaseMediaIndex();
            }

            @Override
            public String getApiVersion() {
                return buildParam.getApiVersion();
            }

            @Override
            public IAppInfoService.AppInfo getAppInfo() {
                IAppInfoService.AppInfo appInfo = new IAppInfoService.AppInfo(buildParam.getAppKey(), buildParam.getAppSecret());

                // The widget setter is caught on its own, so the setters after it still run. A
                // null isSupportWidget() or getData(), or a wrong type, lands here.
                try {
                    appInfo.setSupportWidget(buildParam.isSupportWidget().getData());
                } catch (Exception exception) {
                    LogUtil.e(TAG, exception);
                }
                try {
                    // Both casts share one try, so a non-String VidaaSystem skips the
                    // SwitchableStyle setter too.
                    appInfo.setViddaSystem((String) buildParam.getExtParam().get(IInitBean.ExtParamType.VidaaSystem));
                    appInfo.setSwitchableStyle((String) buildParam.getExtParam().get(IInitBean.ExtParamType.SwitchableStyle));
                } catch (Exception exception) {
                    LogUtil.e(TAG, exception);
                }
                // "_ability_light" 为 0，其余为 1
                String vidaaTvAbility = String.valueOf(mBuildParam.getExtParam().get(IInitBean.ExtParamType.Ability));
                appInfo.abilityType =
                        TextUtils.equals(vidaaTvAbility, "_ability_light") ?
                                0 :
                                1;

                Object channelObject = mBuildParam.getExtParam().get(IInitBean.ExtParamType.ThirdPartyChannel);
                // A missing channel stays null instead of becoming the text "null", unlike the
                // ability value above.
                appInfo.thirdPartyChannel = channelObject == null ? null : String.valueOf(channelObject);

                Object channelCodeObject = mBuildParam.getExtParam().get(IInitBean.ExtParamType.ThirdPartyChannelCode);
                appInfo.thirdPartyChannelCode = channelCodeObject == null ? null : String.valueOf(channelCodeObject);

                // This cast is outside any try, so a value that is not an AppName makes getAppInfo
                // throw ClassCastException; a missing key gives null.
                appInfo.appName =(IAppInfoService.AppInfo.AppName) mBuildParam.getExtParam().get(IInitBean.ExtParamType.AppName);

                return appInfo;
            }

            @Override
            public Application getHostApplication() {
                return mHostApplication;
            }

            @Override
            public Map<String, String> getLogVersion() {
                return buildParam.getLogVersion();
            }

            @Override
            public Object getExtParam(IInitBean.ExtParamType extParamType) {
                return buildParam.getExtParam().get(extParamType);
            }
        };
    }

    private void initOkHttp(final Application mContext, String pluginInfoVersion, final IComponentContext context) {
        LogUtil.d(TAG, "initOkHttp pluginInfoVersion=", pluginInfoVersion);
        // The HTTP DNS cache lives in a "dns" folder inside the application cache directory.
        File dnsCache = new File(mContext.getCacheDir(), "dns");
        String packageName = mContext.getPackageName();
        int versionCode = com.ju.lib.utils.system.Package.getVersionCode(mContext);
        String versionName = com.ju.lib.utils.system.Package.getVersionName(mContext);
        String deviceId = DeviceAbility.INFO.getDeviceId(mContext);
        // Any exception while checking the network is logged and reported as disconnected (false).
        mNetworkConnectDetector = new INetworkConnectDetector() {
            @Override
            public boolean isLocalNetworkConnected() {
                boolean netConnect = false;
                try {
                    netConnect = NetworkUtil.isNetConnect(mContext);
                } catch (Exception e) {
                    LogUtil.e(TAG, "isLocalNetworkConnected error: ", e.getMessage());
                }

                LogUtil.d(TAG, "isLocalNetworkConnected netConnect=", netConnect);
                return netConnect;
            }
        };
        // Connect and read timeouts are 10000 ms (10 s) each, and the pause config takes 60 * 1000
        // = 60000 ms. The token interceptor needs the component context, which is why this runs
        // after the context is created.
        HttpManager.setupHttpApi(HttpManager.obtainHttpConfig()
                .setConnectTimeOut(10000L)
                .setReadTimeOut(10000L)
                .setHttpDns(true, deviceId, dnsCache, new GSLBLogReporter(mContext), String.valueOf(versionCode), versionName, packageName, pluginInfoVersion)
                .setDynamicAddress(versionName, mContext.getCacheDir())
                .setCache(mContext.getCacheDir(), CACHE_SIZE)
                .setNetworkConnectDetector(mNetworkConnectDetector)
                .setPauseNetworkRequestConfig(new HttpConfig.PauseNetworkRequestConfig(new NetworkPauseDebugHelper().getConfigureValue(), 60 * 1000L))
                .addCustomInterceptor(new TokenStateInterceptor(context)));
    }

    private void initBusinessFramework(final Application context) {
        FrameworkConfigure.Builder frameworkBuilder = new FrameworkConfigure.Builder();
        frameworkBuilder.executorService(ThreadManager.getPool());
        frameworkBuilder.platEngineLogicStatusObserver(new FrameworkConfigure.IPlatEngineLogicStatusObserver() {
            @Override
            public void onDestroy(Context context) {
                LogUtil.w(TAG, "onDestroy(), context = ", context);
            }
        });
        // A failure of the framework init is only printed, and the initialize step below still
        // runs.
        try {
            BusinessLogicManager.init(new FrameworkConfigure(frameworkBuilder));
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
        try {
            BusinessLogicConfigure.Builder builder = new BusinessLogicConfigure.Builder();
            // Flags 0 request basic package info for the host's own package; a
            // NameNotFoundException skips initialize and is logged.
            builder.packageInfo(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
            builder.hostVersion(com.ju.lib.utils.system.Package.getVersionName(context, context.getPackageName()));
            builder.hostAppPackName(context.getPackageName());
            builder.businessFrameImpName("HOST");
            // The observer only logs each reported status; nothing waits for it.
            BusinessLogicManager.getInstance(context).initialize(builder.build(), new IInitStatusObserver() {
                @Override
                public void onResult(String apiType, String initStatus) {
                    LogUtil.i(TAG, "BusinessLogicManager.initialize.onResult, apiType = ", apiType, ", initStatus = ", initStatus, ", context = ", context);
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e);
        }
    }

    private void initNetworkUtils(boolean isMainProcess) {
        NetworkUtilsConfigure.Builder builder = new NetworkUtilsConfigure.Builder();
        builder.callbackStrategyType(NetworkUtilsConfigure.CallbackStrategyType.TotalDuration);
        // Values are in milliseconds: 1000 * 60 = 60000 for elapsedRealtime, then 5000 and 2000
        // for the callback total duration and async delay.
        builder.elapsedRealtime(1000 * 60L);
        builder.callbackTotalDuration(5000L);
        builder.callbackAsyncDelay(2000L);
        // Only the main process gets an exception callback; child processes pass null.
        builder.exception(isMainProcess ? new NetworkUtilsConfigure.IException() {
            @Override
            public void onException(Exception exception) {
                LogUtil.e(TAG, "NetworkUtilsConfigure.IException.onException, e = ", exception);
            }
        } : null);
        try {
            // An init failure is logged, and startup goes on without network utilities.
            NetworkUtil.init(mHostApplication, new NetworkUtilsConfigure(builder));
        } catch (JuPlatException e) {
            LogUtil.e(TAG, e);
        }
    }

    private void initCrashHandler(final Application application) {
        // The system property defaults to true, so setup is async unless it is set to false.
        boolean isEnable = SystemProperties.getBoolean("persist.host.crash.async", true);
        if (isEnable) {
            LogUtil.i(TAG, "initCrashHandler async...");
            // On the async path mCrashHandler is assigned later on a pool thread, not by the time
            // createHostComponentContext returns.
            ThreadManager.getSyncExecutePool().execute(new Runnable() {
                @Override
                public void run() {
                    doInitCrashHandler(application);
                }
            });
        } else {
            LogUtil.w(TAG, "initCrashHandler sync !!!");
            doInitCrashHandler(application);
        }
    }

    private void doInitCrashHandler(Application application) {
        LogUtil.i(TAG, "doInitCrashHandler called..");
        // The handler is kept in a field and processAfterStartup is called on it right after
        // construction.
        mCrashHandler = new AppCrashHandler(application);
        mCrashHandler.processAfterStartup();
    }

    /**
     * 更新自定义主页意图
     * @param application
     */
    private void initCustomMainPageIntent(final Application application){
        // Same switch pattern as the crash handler: async unless the system property is set to
        // false.
        boolean isEnable = SystemProperties.getBoolean("persist.host.query.async", true);
        if (isEnable) {
            LogUtil.i(TAG, "initCustomMainPageIntent async...");
            ThreadManager.getSyncExecutePool().execute(new Runnable() {
                @Override
                public void run() {
                    // Overload resolution on the LaunchIntent argument picks the abstract subclass
                    // method, so subclass code may run on a pool thread.
                    initCustomMainPageIntent(LaunchIntent.getInstance().setHostApp(application));
                }
            });
        } else {
            LogUtil.w(TAG, "initCustomMainPageIntent sync !!!");
            initCustomMainPageIntent(LaunchIntent.getInstance().setHostApp(application));
        }
    }


    // 所有进程都会执行，一定要注意耗时。
    protected abstract void allProcessCustomInit();

    // 主进程的自定义初始化
    protected abstract void mainProcessCustomInit(IComponentContext context);

    // 子进程的初始化
    protected abstract void childProcessPackMethodInit(Application context);

    // 主进程的初始化
    protected abstract void mainProcessPackMethodInit(IComponentContext context);

    // 创建必要组件
    protected abstract AbsResourceManager.IHelper createHostResourceManagerHelper();

    // 主进程 初始化 apm
    protected abstract void initApmInMainProc(Application application, IComponentContext context,IBuildParam buildParam);

    // 子进程 初始化 apm
    protected abstract void initApmInChildProc(Application application ,IBuildParam buildParam);

    // 初始化自定义跳转逻辑，子类实现
    protected abstract void initCustomMainPageIntent(LaunchIntent launchIntent);

}
