/*
 * Builds the platform component framework in one fixed sequence and returns its context. The
 * constructor validates and stores the application, package info and resource manager, and creates
 * the component-frame helper. initialize first obtains the init parameters and lets the subclass
 * refresh the resource manager. It then configures HTTP, creates the PlatComponentContext by
 * reflection, starts monitors and registers one resource manager per resource type. After that it
 * sets up the business-logic manager, middleware environment, exception reporting and routing, and
 * finally calls customInit. Subclass hooks fill fixed slots in this sequence, and timing helpers
 * record the cost of each step.
 */
package com.ju.middleware.app.init;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.ju.api.capability.IResourceManager;
import com.ju.api.component.IComponentContext;
import com.ju.component.ComponentRepository;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.MdApiResManager;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.RunningStateEvent;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.middleware.app.env.IMiddlewareEnv;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.monitor.NecessaryInit;
import com.ju.middleware.helper.interceptor.CustomRetryInterceptor;
import com.ju.middleware.helper.logreport.ExceptionLogReporter;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.api.helper.BusinessLogicConfigure;
import com.ju.plat.businessframe.api.helper.IInitStatusObserver;
import com.ju.router.JuRouter;
import com.ju.router.JuUriRequest;
import com.sankuai.waimai.router.components.ActivityLauncher;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * AbsPlatInitBean
 * -----------------------------------------------------------------<br>
 * 各平台初始化的抽象类
 * <p>
 */
@Deprecated
public abstract class AbsPlatInitBean implements IInitBean
{
    private static final String TAG = "AbsPlatInitBean";

    /**
     * Both fields are set in the constructor and are never null after it returns.
     */
    protected Application mPlatApplication;
    protected PackageInfo mPlatPackageInfo;

    private IResourceManager mPlatResourceManager;
    /**
     * Created during initialize and used only to build the per-type resource managers.
     */
    private AbsResourceManager.IHelper mHelper;
    /**
     * Null until initialize has created it; the protected accessors at the end depend on it.
     */
    private IComponentContext mPlatComponentContext;
    /**
     * Null until initialize; getExtInitParam checks for this.
     */
    private IInitParam mInitParam;

    /**
     * Created in the constructor so it is ready for initComponent.
     */
    private IComponentFrameInit mComponentFrameInit;

    /**
     * AbsPlatInitBean
     * -----------------------------------------------------------------<br>
     *
     * @param platApplication    平台全局上下文
     * @param platPackageInfo    平台包信息
     * @param platResourceManager 资源管理器
     */
    public AbsPlatInitBean(Application platApplication, PackageInfo platPackageInfo, IResourceManager platResourceManager) {
        LogUtil.i(TAG, "AbsInitBean() ****** start *****");
        // Validation runs before any field is assigned, so a null argument throws RuntimeException
        // and no object is built.
        checkParam(platApplication, platPackageInfo, platResourceManager);

        mPlatApplication = platApplication;
        mPlatPackageInfo = platPackageInfo;
        mPlatResourceManager = platResourceManager;

        // This is called from the constructor, so a subclass implementation runs before the
        // subclass's own field initialisers and must not rely on them.
        mComponentFrameInit = createComponentFrameInit();
        LogUtil.i(TAG, "AbsInitBean() ****** end *****");
    }

    /**
     * initialize
     * -----------------------------------------------------------------<br>
     * 初始化平台组件框架
     */
    @Override
    public IComponentContext initialize() {
        LogUtil.i(TAG, "initialize() ****** start *****");
        startRecordForDebug();
        // This stamp is the baseline for the detailed segment timings and for the total printed at
        // the end.
        long time = createStartStamp();

        mInitParam = getInitParam();

        // Missing init parameters abort with RuntimeException before the resource manager is
        // published or anything else is set up.
        if (mInitParam == null) {
            LogUtil.e(TAG, "initialize() param is null");
            throw new RuntimeException("mInitParam is null");
        }

        tagDurationForDebug("getInitParam()");

        // The platform resource manager is published globally before the subclass hook
        // resourceManagerInit runs.
        MdApiResManager.setsResourceManager(mPlatResourceManager);

        //资源管理
        //刷新自定义平台资源管理器
        resourceManagerInit(mPlatResourceManager);

        tagDurationForDebug("resourceManagerInit()");

        //创建一些资源管理相关的辅助对象
        mHelper = createResourceManagerHelper();

        tagDurationForDebug("createResourceManagerHelper()");

        // The context is only logged. The HTTP setup is global, adding CustomRetryInterceptor to
        // HttpManager's config, and it finishes before the component context exists.
        deployOkHttp(mPlatApplication);

        tagDurationForDebug("deployOkHttp()");

        //创建平台组件框架上下文
        customInitBeforeCreatePlatComponentContext(mPlatApplication);
        // The reflective creation returns null on any failure. That null is turned into a
        // RuntimeException here, so later steps never see a missing context.
        mPlatComponentContext = createPlatComponentContext(mPlatApplication, mPlatPackageInfo, mInitParam);
        if (mPlatComponentContext == null) {
            throw new RuntimeException("mPlatComponentContext is null");
        }
        tagDurationForDebug("createPlatComponentContext");
        // Monitors attach to the host application taken from the new context, not to
        // mPlatApplication.
        NecessaryInit.startMonitor(mPlatComponentContext.getHostApplication(), true);

        tagDurationForDebug("NecessaryInit.startMonitor");

        NecessaryInit.startActivityMonitor(mPlatComponentContext, true);

        tagDurationForDebug("NecessaryInit.startActivityMonitor");

        // This step needs both the new context, for IResourceService, and mHelper, so it must
        // follow both creations.
        registerPlatResourceManager(mPlatComponentContext, mPlatResourceManager, mHelper);

        tagDurationForDebug("registerPlatResourceManager");

        String hostVersion = com.ju.lib.utils.system.Package.getVersionName(mPlatComponentContext.getHostApplication());
        LogUtil.d(TAG, "hostVersion:", hostVersion);
        String hostAppPackName = mPlatComponentContext.getHostApplication().getPackageName();

        // The business-logic manager receives the platform package info, the host version name and
        // the host package name. The observer only logs the results.
        BusinessLogicConfigure.Builder builder = new BusinessLogicConfigure.Builder();
        builder.packageInfo(mPlatPackageInfo);
        builder.hostVersion(hostVersion);
        builder.hostAppPackName(hostAppPackName);
        builder.businessFrameImpName("Plugin_Plat");
        builder.autoConnectRemoteServiceAfterDisconnect(true);

        BusinessLogicManager.getInstance(mPlatApplication).initialize(builder.build(), new IInitStatusObserver() {
            @Override
            public void onResult(final String apiType, final String initStatus) {
                LogUtil.i(TAG, "BusinessLogicManager.initialize.onResult, apiType = ", apiType, ", initStatus = ", initStatus, ", context = ", mPlatApplication);
            }
        });
        tagDurationForDebug("BusinessLogicManager初始化");

        // The environment receives the context, the init parameters and the subclass's
        // IMiddlewareEnv.
        MiddlewareEnv.getInstance().setEvn(mPlatComponentContext, mInitParam, createMiddlewareEnv(mPlatComponentContext));

        tagDurationForDebug("MiddlewareEnv初始化");

        ExceptionLogReporter exceptionLogReporter = ExceptionLogReporter.getsInstance();
        LogUtil.d(TAG, "initialize(), exceptionLogReporter:", exceptionLogReporter);
        // Each getter runs at call time, so the API version is looked up through the context on
        // every call rather than captured once.
        exceptionLogReporter.setProxy(new ExceptionLogReporter.IProxy() {
            @Override
            public String getApiVersion() {
                return mPlatComponentContext.getService(IApiVersionService.class).getApiVersion();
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
        // Reporting is enabled only if LogReportManager already reports a successful init at this
        // moment; this code does not update the flag later.
        exceptionLogReporter.setUseful(LogReportManager.getInstance().isInitOK());

        tagDurationForDebug("ExceptionLogReporter初始化");

        // A null launcher makes initComponent fall back to JuRouter's default init.
        ActivityLauncher activityLauncher = createActivityLauncher(mPlatComponentContext);

        initComponent(mPlatComponentContext, activityLauncher);

        tagDurationForDebug("initComponent");

        printDurationForDebug();
        // Each printDetailDuration returns a fresh stamp, so each log line covers only the segment
        // since the previous call.
        long lastTimeStamp = printDetailDuration("before custom init", time);
        // customInit runs after the context, environment, exception reporter and router all exist.
        customInit(mPlatComponentContext, mInitParam);
        lastTimeStamp = printDetailDuration("custom init", lastTimeStamp);
        LogUtil.e(TAG, "startUpgrade()");
        // Router service loading is registered as a callback; this method does not run
        // callServiceLoaderInit itself.
        JuRouter.appendPluginRouterInfo(new JuRouter.IServiceLoaderCaller() {
            @Override
            public boolean callInit() {
                callServiceLoaderInit();
                return true;
            }
        });
        lastTimeStamp = printDetailDuration("after custom init", lastTimeStamp);

        printDuration("initialize()", time);
        LogUtil.i(TAG, "initialize() ****** end *****");
        return mPlatComponentContext;
    }

    /**
     * callServiceLoaderInit
     * -----------------------------------------------------------------<br>
     * 初始化路由，通过反射的方式调用ServiceLoaderInit
     */
    private void callServiceLoaderInit() {
        // The generated class is loaded with this class's loader and its static init() is invoked.
        // Any failure, including a missing class, is printed and swallowed, and callInit still
        // returns true.
        try {
            Class serviceLoaderInitClass = Class.forName("com.sankuai.waimai.router.generated.ServiceLoaderInit",
                    true, getClass().getClassLoader());
            Method initMethod = serviceLoaderInitClass.getMethod("init");
            initMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deployOkHttp(Context context) {
        LogUtil.i(TAG, "deployOkHttp: context = " + context);
        HttpManager.setupHttpApi(HttpManager.obtainHttpConfig()
                .addCustomInterceptor(new CustomRetryInterceptor())
        );
    }

    /**
     * createPlatComponentContext
     * -----------------------------------------------------------------<br>
     * 通过反射创建平台组件上下文
     *
     * @param pgAppContext   平台包全局上下文
     * @param pgPackageInfo 平台包信息
     * @param param         组件框架初始化参数
     * @return 返回组件上下文对象，创建失败时返回null
     */
    private IComponentContext createPlatComponentContext(Application pgAppContext, PackageInfo pgPackageInfo, final IInitParam param) {
        LogUtil.e(TAG, "createPlatComponentContext(), start");
        // If getConstrutor returns null, the resulting NullPointerException from newInstance is
        // caught as well. So every failure ends as a null return.
        Constructor c = getConstrutor("com.ju.middleware.imp.PlatComponentContext", Application.class, PackageInfo.class, IInitParam.class);
        IComponentContext context = null;
        try {
            context = (IComponentContext) c.newInstance(pgAppContext, pgPackageInfo, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e(TAG, "createComponentContext(), end");
        return context;
    }

    private void initComponent(IComponentContext pgComponentContext, ActivityLauncher activityLauncher) {
        // ComponentRepository must be initialised before its plugin map is updated. Router setup
        // and the UriRequest adapter map follow, all from the helper built in the constructor.
        ComponentRepository.init(mComponentFrameInit.createHelper(pgComponentContext));
        ComponentRepository.updatePluginMap(mComponentFrameInit.createComponentToPluginMap());
        if (activityLauncher != null) {
            JuRouter.init(mPlatComponentContext.getHostApplication(), activityLauncher);
        } else {
            JuRouter.init(mPlatComponentContext.getHostApplication());
        }
        //init UriRequest
        JuUriRequest.initComponentNameAdapterMap(mComponentFrameInit.createComponentAdapterMap());
    }

    /**
     * The given manager is registered for PLATFORM first. The loop skips HOST and PLATFORM, so the
     * helper is asked only for each remaining type, and null results are left unregistered.
     */
    private void registerPlatResourceManager(IComponentContext pgComponentContext, IResourceManager hostResourceManager, AbsResourceManager.IHelper helper) {
        //先注册平台包的资源管理器
        pgComponentContext.getService(IResourceService.class).registerPlatformResourceManager(IResourceService.PlatResourceType.PLATFORM, hostResourceManager);
        //然后通过AbsResourceManager.IHelper创建其它资源类型所对应的资源管理器，并注册到组件框架
        for (IResourceService.PlatResourceType pgResType : IResourceService.PlatResourceType.values()) {
            if (pgResType == IResourceService.PlatResourceType.HOST || pgResType == IResourceService.PlatResourceType.PLATFORM) {
                continue;
            } else {
                IResourceManager resourceManager = helper.createPlatResourceManager(pgResType);
                if (resourceManager != null) {
                    pgComponentContext.getService(IResourceService.class).registerPlatformResourceManager(pgResType, resourceManager);
                }
            }
        }
    }

    /**
     * createResourceManagerHelper:创建一组对象，用于辅助资源管理器的初始化
     *
     * @return
     */
    protected abstract AbsResourceManager.IHelper createResourceManagerHelper();

    /**
     * createComponentFrameInit:创建组件框架的初始化辅助类
     *
     * @return
     */
    protected abstract IComponentFrameInit createComponentFrameInit();

    /**
     * customInitBeforeCreatePlatComponentContext:自定义初始化方法，先于平台组件上下文创建执行
     * <p>
     * 之后执行：customInit
     *
     * @param hostApplication
     */
    protected abstract void customInitBeforeCreatePlatComponentContext(Application hostApplication);

    /**
     * customInit:自定义初始化方法，后于平台组件上下文创建执行
     * <p>
     * 之前执行：resourceManagerInit、customInitBeforeCreatePlatComponentContext
     *
     * @param context
     */
    protected abstract void customInit(IComponentContext context, IInitParam param);

    /**
     * resourceManagerInit:刷新自定义平台资源管理器<br>
     * <p>
     * 之后执行：customInitBeforeCreatePlatComponentContext、customInit
     *
     * @param hostResourceManager
     */
    protected abstract void resourceManagerInit(IResourceManager hostResourceManager);

    /**
     * Every timing wrapper below passes this class's TAG, so all records group under one tag.
     */
    protected final long createStartStamp() {
        return TimeConsumingAnalysisHelper.createStartStamp();
    }

    protected final void startRecordForDebug() {
        TimeConsumingAnalysisHelper.startRecordForDebug(TAG);
    }

    protected final void tagDurationForDebug(String tag) {
        TimeConsumingAnalysisHelper.tagDurationForDebug(TAG, tag);
    }

    protected final void printDurationForDebug() {
        TimeConsumingAnalysisHelper.printDurationForDebug(TAG);
    }

    protected final long printDuration(String caller, long startStamp) {
        return TimeConsumingAnalysisHelper.printDuration(TAG, startStamp, caller);
    }

    protected final long printDetailDuration(String caller, long startStamp) {
        return TimeConsumingAnalysisHelper.printDetailDuration(TAG, startStamp, caller);
    }

    protected final void printMessage(String message) {
        TimeConsumingAnalysisHelper.printDetailMessage(TAG, message);
    }

    /**
     * Called once during initialize with the newly created context; the result is handed to
     * MiddlewareEnv.
     */
    protected abstract IMiddlewareEnv createMiddlewareEnv(IComponentContext context);

    /**
     * Uses getConstructor, so only public constructors with exactly these parameter types are
     * found. Any failure is printed and returns null instead of throwing.
     */
    private final Constructor getConstrutor(String className, Class<?>... parameterTypes) {
        try {
            Class<?> loadClass = Class.forName(className, true, getClass().getClassLoader());
            Constructor c = loadClass.getConstructor(parameterTypes);
            c.setAccessible(true);
            return c;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private final void checkParam(Application platApplication, PackageInfo platPackageInfo, IResourceManager platResourceManager) {
        if (platApplication == null) {
            throw new RuntimeException("platApplication is null");
        }

        if (platPackageInfo == null) {
            throw new RuntimeException("platPackageInfo is null");
        }

        if (platResourceManager == null) {
            throw new RuntimeException("platResourceManager is null");
        }
    }

    protected void printException(String string) {
        new Exception(string).printStackTrace();
    }

    /**
     * 按类型获取扩展初始化参数。
     *
     * @return 返回扩展参数，mInitParam为空时返回null。
     */
    protected <T> T getExtInitParam(ExtParamType name) {
        // Before initialize, this prints a stack trace and returns null. The result is an
        // unchecked T chosen by the caller, so a mismatched type fails with ClassCastException
        // where it is used.
        if (mInitParam == null) {
            printException("mInitParam is null");
            return null;
        }
        return mInitParam.getExtParam(name);
    }

    /**
     * Reads the state stored against the platform context, so the value is meaningful only after
     * initialize.
     */
    protected int getRunningState() {
        return RunningStateEvent.getRunningState(mPlatComponentContext);
    }

    protected void setRunningState(int curState) {
        RunningStateEvent.setRunningState(mPlatComponentContext, curState);
    }

    /**
     * Returns null before initialize has created the context.
     */
    protected IEventDistributionService getEventDistributionService() {
        if (mPlatComponentContext == null) {
            return null;
        }
        return mPlatComponentContext.getService(IEventDistributionService.class);
    }
}
