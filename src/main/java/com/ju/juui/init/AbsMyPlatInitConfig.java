/*
 * Assembles the platform init configuration in the constructor. It builds the environment,
 * business, common and home-display config objects and registers each under its middleware config
 * class with chained addCustomParam calls. The environment config is built first because the
 * business config takes its resource manager. The hook flag comes from the abstract
 * createLauncherActivityHooked, called during this constructor, when subclass field initializers
 * have not run yet.
 */
package com.ju.juui.init;

import android.app.Application;
import android.os.IBinder;

import com.ju.juui.init.config.MyAfterHomeDisplayConfig;
import com.ju.juui.init.config.MyBusinessEnvInitConfig;
import com.ju.juui.init.config.MyCommonInitConfig;
import com.ju.juui.init.config.MyPlatEnvConfig;
import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.middleware.app.init.ApplicationObjShareHelper;
import com.ju.middleware.app.init.IInitBean;
import com.ju.middleware.app.init.config.AfterHomeDisplayConfig;
import com.ju.middleware.app.init.config.BusinessEnvInitConfig;
import com.ju.middleware.app.init.config.CommonInitConfig;
import com.ju.middleware.app.init.config.PlatEnvConfig;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.video.plugin.IContextHelper;

/**
 *平台初始化配置
 */
public abstract class AbsMyPlatInitConfig extends AbsPlatInitConfig {
    private static final String TAG = "AbsMyPlatInitConfig";
    // 拿宿主的缓存Application对象
    private Application mPlatApplication;
    //是否hock 入口Activity
    protected IDataSource<Boolean> mLauncherActivityHooked;
    private IInitBean.IInitParam mInitParam;

    public AbsMyPlatInitConfig(Application hostApplication, IBinder dependency, String buildType, String variant) {
        this.mPlatApplication = hostApplication;
        //是否hock 入口Activity
        this.mLauncherActivityHooked = createLauncherActivityHooked();
        // Read from the shared application object store before any config is built, because the
        // environment, common and home-display configs all receive it. The host must therefore
        // have stored it before this constructor runs.
        this.mInitParam = ApplicationObjShareHelper.getData(IInitBean.IInitParam.class);
        //平台配置环境
        PlatEnvConfig<IContextHelper> envConfig = new MyPlatEnvConfig(hostApplication, this.mLauncherActivityHooked,
                this.mInitParam, variant, buildType, dependency);
        //添加自定义参数
        addCustomParam(PlatEnvConfig.class, envConfig)
                //业务的初始化基础参数
                .addCustomParam(BusinessEnvInitConfig.class, new MyBusinessEnvInitConfig(buildType,
                        hostApplication,
                        envConfig.getContextConfig().getPlatResManager(),
                        dependency))
                //其余的通用参数
                .addCustomParam(CommonInitConfig.class, new MyCommonInitConfig(mInitParam))
                //控制什么时候显示首页的配置
                .addCustomParam(AfterHomeDisplayConfig.class, new MyAfterHomeDisplayConfig(variant, mInitParam));
    }

    /**
     * Invoked from the superclass constructor, so implementations must not depend on values their
     * own field initializers set eagerly.
     */
    protected abstract IDataSource<Boolean> createLauncherActivityHooked();
}
