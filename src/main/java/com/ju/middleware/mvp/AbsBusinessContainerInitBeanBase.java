/*
 * Abstract initializer for a plugin or business container. The constructor applies a dark or light
 * Android theme to the application, and init then wires the plugin into the host. It reuses or
 * builds a component context and can set up the business-logic framework with package and
 * host-version data. It then registers a resource manager for the plugin's component names, passes
 * the gathered values to customInit, appends router info, and can make components create their
 * implementations. Subclasses supply the themes, names, package info, resource manager and custom
 * step, and timing checkpoints are logged throughout.
 */
package com.ju.middleware.mvp;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.ju.api.capability.IResourceManager;
import com.ju.api.component.IComponentContext;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.Package;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.imp.PluginComponentContext;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.api.helper.BusinessLogicConfigure;
import com.ju.plat.businessframe.api.helper.IInitStatusObserver;
import com.ju.router.JuRouter;

import java.lang.reflect.Method;
import java.util.List;

/**
 * "插件"初始化bean，使用目的：
 * 1.用于插件的初始化
 * 2.用于业务容器的初始化
 */
public abstract class AbsBusinessContainerInitBeanBase {

    private final static String TAG = "AbsPluginInitBeanBase";

    /**
     * getCustomTheme must return exactly this many ids: index 0 is the dark theme and index 1 is
     * the light theme.
     */
    private static final int COUNT_OF_THEME_ARRAY = 2;

    /**
     * When this is null, init builds a PluginComponentContext from the application and the
     * plugin's PackageInfo.
     */
    private IComponentContext mComponentContext;

    /**
     * When this is null, init uses the manager returned by the subclass's create(pluginName).
     */
    private IResourceManager mResourceManager;

    /**
     * The two-argument constructor leaves this true, so the business framework is initialized.
     */
    private boolean mInitBusinessFramework = true;

    /**
     * 插件包名
     */
    protected String mPluginName;

    private Application mApplication;

    /**
     * Filled in by init from getComponentNames(); it is also the default result of
     * needGetComponentImpList.
     */
    private List<String> mComponentNames;

    public AbsBusinessContainerInitBeanBase(String pluginName,
                                            Application application,
                                            IComponentContext componentContext,
                                            IResourceManager resourceManager,
                                            boolean initBusinessFramework) {
        mPluginName = pluginName;
        mApplication = application;
        mComponentContext = componentContext;
        mResourceManager = resourceManager;
        mInitBusinessFramework = initBusinessFramework;

        // The abstract getCustomTheme is called from the constructor, so a subclass override runs
        // before that subclass's own field initializers.
        setTheme();
    }

    /**
     * The component context and resource manager stay null here, so init creates both.
     */
    public AbsBusinessContainerInitBeanBase(String pluginName,
                                            Application application) {
        mPluginName = pluginName;
        mApplication = application;

        setTheme();
    }

    private void setTheme() {
        int[] themes = getCustomTheme();
        // For example, {dark, light} of length 2 is applied; null, or a length of 1 or 3, only
        // logs a warning and leaves the theme unchanged.
        if(themes == null || themes.length != COUNT_OF_THEME_ARRAY) {
            LogUtil.w(TAG, "getCustomTheme() is invalid");
            return;
        }

        int dark = themes[0];
        int light = themes[1];

        setTheme(dark, light);
    }

    private void setTheme(int dark, int light) {
        // Without a current theme, one is set outright; otherwise applyStyle with force true
        // overlays the chosen style onto the existing theme.
        if(mApplication.getTheme() == null) {
            mApplication.setTheme(JuThemeInitHelper.isLightTheme() ? light : dark);
            return;
        }

        mApplication.getTheme().applyStyle(JuThemeInitHelper.isLightTheme() ? light : dark, true);
    }

    public void init() {
        TraceUtil.begin("AbsPluginInitBean.init");
        // Passing false skips forcing component implementations at the end of init.
        init(false);
        TraceUtil.end();
    }

    public void init(boolean needImp) {
        printMessage("init start");

        printDuration(TAG, "init");

        printDuration("init", "create PluginComponentContext");

        //需要注册的组件
        mComponentNames = getComponentNames();

        //插件包信息
        PackageInfo packageInfo = getPackageInfo(mPluginName);

        // An injected context takes precedence; otherwise a new one is built from the application
        // and the plugin package info.
        IComponentContext pluginComponentContext = null;
        if(mComponentContext != null) {
            pluginComponentContext = mComponentContext;
        } else {
            pluginComponentContext = new PluginComponentContext(mApplication, packageInfo);
        }

        //获取宿主App的版本
        Context hostContext = pluginComponentContext.getHostApplication();
        String hostVersion = Package.getVersionName(hostContext);
        LogUtil.d(TAG, "hostVersion:", hostVersion);

        //初始化业务框架
        printDuration("init", "BusinessLogicManager.initialize");
        if(mInitBusinessFramework) {
            // The builder takes the plugin package, host version, host package name and plugin
            // name; the framework implementation name is the plugin name.
            String hostAppPackName = pluginComponentContext.getHostApplication().getPackageName();
            BusinessLogicConfigure.Builder builder = new BusinessLogicConfigure.Builder();
            builder.packageInfo(packageInfo);
            builder.hostVersion(hostVersion);
            builder.hostAppPackName(hostAppPackName);
            builder.businessFrameImpName(mPluginName);
            // The observer only logs the status it reports; init goes on without waiting for it.
            BusinessLogicManager.getInstance(mApplication).initialize(builder.build(), new IInitStatusObserver() {
                @Override
                public void onResult(String apiType, String initStatus) {
                    LogUtil.i(TAG, "BusinessLogicManager.initialize.onResult, apiType = ", apiType, ", initStatus = ", initStatus,
                            ", context = ", mApplication);
                }
            });
        }

        //注册资源加载器
        IResourceService resourceService = pluginComponentContext.getService(IResourceService.class);
        // The manager is registered under the plugin name for every component name; an injected
        // manager wins over create().
        resourceService.registerResourceManager(mPluginName, mComponentNames, mResourceManager != null ? mResourceManager : create(mPluginName));


        //获取组件服务的API版本
        IApiVersionService versionService = pluginComponentContext.getService(IApiVersionService.class);
        String appVersion = versionService.getApiVersion();

        printDuration("init", "customInit");
        //回调实现类的初始化回调
        String switchConfig = "HISING";
        // switchConfig is always the fixed string set just above; apiVersion comes from the
        // component API version service.
        InitParam initParam = new InitParam(mPluginName, mComponentNames, appVersion, switchConfig, pluginComponentContext);
        customInit(initParam);

        printDuration("init", "JuRouter.appendPluginRouterInfo");
        //更新Router
        if(needUpdateJuRouterInfo()) {
            // The router calls back into callServiceLoaderInit; callInit returns true even if that
            // reflective call failed.
            JuRouter.appendPluginRouterInfo(new JuRouter.IServiceLoaderCaller() {
                @Override
                public boolean callInit() {
                    callServiceLoaderInit();
                    return true;
                }
            });
        }

        // For each name, a registered component has getImp() called; a name with no component only
        // logs an error, and the loop continues.
        if(needImp) {
            List<String> nameList = needGetComponentImpList();
            if(nameList != null) {
                for(String name : nameList) {
                    printDuration("init", name + ", getImp");
                    BaseComponent component = ComponentRepository.getComponent(name);
                    if(component != null) {
                        component.getImp();
                    } else {
                        LogUtil.e(TAG, "component is null, componentName=", name);
                    }
                }
            }
        }

        // The inner "init" timing tag is closed before the outer TAG, in the reverse order of
        // opening.
        printEnd("init");
        printEnd(TAG);
    }

    /**
     * Defaults to all registered component names; an override can narrow the list or return null
     * to skip the step.
     */
    protected List<String> needGetComponentImpList() {
        return mComponentNames;
    }

    private void callServiceLoaderInit() {
        try {
            // getClass() is the runtime subclass, so its class loader is searched for the
            // generated class, and static initializers run; any exception is printed and
            // swallowed.
            Class clazz = Class.forName("com.sankuai.waimai.router.generated.ServiceLoaderInit", true, getClass().getClassLoader());
            Method method = clazz.getMethod("init");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An override returning false skips appending router info.
     */
    protected boolean needUpdateJuRouterInfo() {
        return true;
    }

    /**
     * 获取主题(Android的主题，和我们业务层主题有区别)
     */
    protected abstract int[] getCustomTheme();

    /**
     * 提供需要注册的组件名称
     */
    protected abstract List<String> getComponentNames();

    /**
     * 提供插件对应的PackageInfo对象
     * @param pluginName 插件包名
     */
    protected abstract PackageInfo getPackageInfo(String pluginName);

    /**
     * 自定义的初始化操作完成资源相关注册后调用
     * @param initParam 需要外部用到的参数
     */
    protected abstract void customInit(InitParam initParam);

    /**
     * 创建对应的 IResourceManager 对象
     * @param pluginName 插件包名
     */
    protected abstract IResourceManager create(String pluginName);

    /**
     * Values passed to customInit once the resource manager has been registered.
     */
    public static class InitParam {
        public String pluginName;
        public List<String> componentNames;
        public String apiVersion;
        public String switchConfig;
        public IComponentContext componentContext;

        public InitParam(String pluginName, List<String> componentNames, String apiVersion, String switchConfig,
                         IComponentContext componentContext) {
            this.pluginName = pluginName;
            this.componentNames = componentNames;
            this.apiVersion = apiVersion;
            this.switchConfig = switchConfig;
            this.componentContext = componentContext;

        }
    }

    private final void printDuration(String logTag, String message) {
        // Records a timing checkpoint under logTag; printEnd closes that tag.
        TimeConsumingAnalysisHelperV2.Analysis.check(logTag, message);
    }

    private final void printEnd(String logTag) {
        TimeConsumingAnalysisHelperV2.Analysis.end(logTag);
    }

    private final void printMessage(String message) {
        // The detail tag joins TAG with the runtime class name, so each subclass logs separately.
        TimeConsumingAnalysisHelperV2.printDetailMessage(TAG+"-"+getClass().getName()+"-Detail", message);
    }

}
