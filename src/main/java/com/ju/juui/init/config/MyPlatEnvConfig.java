/*
 * Holds the plugin's environment settings for PlatEnvConfig. The constructor stores its arguments
 * and builds the context, component, data and basic-lib sub-configs once, and the getters return
 * those same instances on every call. The launcher hook state is read from the data source at each
 * call to hasLauncherActivityClassHooked, so it follows changes made after construction; the same
 * source is also given to ComponentConfig. getMiddlewareEnv creates a new MiddlewareEnv on each
 * call.
 */
package com.ju.juui.init.config;

import android.app.Application;
import android.os.IBinder;

import com.ju.api.component.IComponentContext;
import com.ju.juui.init.config.imp.BasicLibParamConfig;
import com.ju.juui.init.config.imp.ComponentConfig;
import com.ju.juui.init.config.imp.ContextConfig;
import com.ju.juui.init.config.imp.DataConfig;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.mdadapter.MiddlewareEnv;
import com.ju.middleware.app.env.IMiddlewareEnv;
import com.ju.middleware.app.init.IInitBean;
import com.ju.middleware.app.init.config.PlatEnvConfig;
import com.ju.middleware.app.init.config.api.IBasicLibParamConfig;
import com.ju.middleware.app.init.config.api.IComponentConfig;
import com.ju.middleware.app.init.config.api.IContextConfig;
import com.ju.middleware.app.init.config.api.IDataConfig;
import com.ju.video.plugin.IContextHelper;

/**
 * 提供插件应用的配置信息
 */
public class MyPlatEnvConfig extends PlatEnvConfig<IContextHelper>
{

    private static final String TAG = "MyPlatEnvConfig";

    private IDataSource<Boolean> mLauncherActivityHooked;

    private Application mPlatApplication;
    private String mPluginName;
    private IBinder mBinder;

    /**
     * Returned unchanged by getInitParam and not given to any sub-config.
     */
    private IInitBean.IInitParam mInitParam;

    private String mApiVersion;

    private IContextConfig mContextConfig;
    private IComponentConfig mComponentConfig;
    private IDataConfig mDataConfig;
    private IBasicLibParamConfig mBasicLibParamConfig;

    /**
     * Each sub-config gets only what it needs: ContextConfig the application and plugin name,
     * ComponentConfig the hook source, name and binder, DataConfig the name and binder, and
     * BasicLibParamConfig the API version.
     */
    public MyPlatEnvConfig(Application platApplication, IDataSource<Boolean> launcherActivityHooked, IInitBean.IInitParam initParam, String apiVersion, String pluginName, IBinder binder)
    {
        mLauncherActivityHooked = launcherActivityHooked;
        mPlatApplication = platApplication;
        mPluginName = pluginName;
        mBinder = binder;
        mInitParam = initParam;
        mApiVersion = apiVersion;
        // 用上面保存的变量构造各子配置(如ContextConfig)的实例，由对应的 getXxxConfig() 方法返回
        mContextConfig = new ContextConfig(mPlatApplication, mPluginName);
        mComponentConfig = new ComponentConfig(mLauncherActivityHooked, mPluginName, mBinder);
        mDataConfig = new DataConfig(mPluginName, mBinder);
        mBasicLibParamConfig = new BasicLibParamConfig(mApiVersion);
    }


    @Override
    public IContextConfig getContextConfig()
    {
        return mContextConfig;
    }


    @Override
    public IComponentConfig getComponentConfig()
    {
        return mComponentConfig;
    }


    @Override
    public IDataConfig getDataConfig()
    {
        return mDataConfig;
    }


    @Override
    public boolean hasLauncherActivityClassHooked()
    {
        // Auto-unboxing the Boolean throws NullPointerException if the data source yields null, so
        // it must always return a value.
        return mLauncherActivityHooked.getData();
    }


    @Override
    public IBasicLibParamConfig getBasicLibParamConfig()
    {
        return mBasicLibParamConfig;
    }


    /**
     * Returns null after printing the stack trace when MiddlewareEnv's constructor throws
     * JuPlatException, so callers have to handle a null env.
     */
    @Override
    public IMiddlewareEnv getMiddlewareEnv(IComponentContext componentContext)
    {
        try
        {
            return new MiddlewareEnv(componentContext);
        }
        catch (JuPlatException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public IInitBean.IInitParam getInitParam()
    {
        return mInitParam;
    }

    @Override
    public void customPlatEnvInit() {

    }
}
