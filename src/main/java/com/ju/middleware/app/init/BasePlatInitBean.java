/*
 * Supplies a deprecated base platform init bean that wires a shared resource helper, an activity
 * launcher and a required init parameter into AbsPlatInitBean. The static helper resolves the
 * app's own package info and creates no platform resource manager. The same helper instance goes
 * to the PlatResourceManager built in the constructor and is returned by
 * createResourceManagerHelper. Construction throws when initParam is null, so a fully built
 * instance always holds a non-null parameter.
 */
package com.ju.middleware.app.init;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.ju.api.capability.IResourceManager;
import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.component.JuActivityLauncher;
import com.sankuai.waimai.router.components.ActivityLauncher;

@Deprecated
public abstract class BasePlatInitBean extends AbsPlatInitBean {

    /**
     * One helper shared by every instance; it holds no per-instance state.
     */
    private static AbsResourceManager.IHelper sResourceHelper = new AbsResourceManager.IHelper() {
        @Override
        public PackageInfo getPackageInfo(Context context) {
            // A null context yields null package info instead of a call on a null reference.
            if (context == null) {
                return null;
            }
            return com.ju.lib.utils.system.Package.getPackageInfo(context, context.getPackageName());
        }

        @Override
        public IResourceManager createPlatResourceManager(IResourceService.PlatResourceType platResourceType) {
            // No platform resource manager is created for any resource type.
            return null;
        }
    };
    private IInitBean.IInitParam mInitParam;


    public BasePlatInitBean(Application application, PackageInfo packageInfo, IInitBean.IInitParam initParam) {
        // The super call must come first, so the parameter is stored and checked only after the
        // parent constructor has run.
        super(application, packageInfo, new PlatResourceManager(application, sResourceHelper));
        mInitParam = initParam;
        if (mInitParam == null) {
            throw new RuntimeException("mInitParam is null");
        }
    }

    /**
     * 创建资源管理器工具类
     *
     * @return sResourceHelper
     */
    @Override
    protected AbsResourceManager.IHelper createResourceManagerHelper() {
        return sResourceHelper;
    }

    @Override
    public ActivityLauncher createActivityLauncher(IComponentContext componentContext) {
        // The launcher is built from the inherited application with a null second argument; the
        // given component context is not used.
        return new JuActivityLauncher(mPlatApplication, null);
    }

    /**
     * 获取初始化参数
     *
     * @return mInitParam
     */
    @Override
    public IInitBean.IInitParam getInitParam() {
        return mInitParam;
    }

}
