/*
 * Host-side initializer that passes the host application to ClassHelper.hack at construction and
 * supplies a resource helper that gives package info only for contexts outside the host
 * application. platformInit stores the host application, the helper and the init parameters in
 * ApplicationObjShareHelper, then starts the platform plugin through a shared
 * IPlatformInitHandler. It reads mInitParam, so createHostComponentContext must have run before
 * it. The pack-method hooks are left empty.
 */
package com.ju.middleware.app.init;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.ju.api.capability.IResourceManager;
import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.app.init.hook.ClassHelper;

public abstract class AbsHostInitBean extends AbsHostInitBeanBase {
    private static final String TAG = "AbsHostInitBean";

    public AbsHostInitBean(Application application) {
        super(application);
        // The result of ClassHelper.hack is only logged; construction goes on whatever it returns.
        LogUtil.i(TAG, "hack app success:", ClassHelper.hack(application));
    }

    @Override
    protected AbsResourceManager.IHelper createHostResourceManagerHelper() {
        return new AbsResourceManager.IHelper() {
            @Override
            public PackageInfo getPackageInfo(Context context) {
                if (context == null) {
                    return null;
                }
                // A context whose application context is the host application gets null, so only
                // contexts of other packages get a PackageInfo.
                if (context.getApplicationContext() == mHostApplication) {
                    // 宿主自身的 context 不返回 packageInfo
                    return null;
                }
                return com.ju.lib.utils.system.Package.getPackageInfo(context, context.getPackageName());
            }

            @Override
            public IResourceManager createPlatResourceManager(IResourceService.PlatResourceType platResourceType) {
                // Returning null makes allProcessInitialize fall back to the standard
                // HostResourceManager.
                return null;
            }
        };
    }

    @Override
    public void platformInit() {
        // With no handler registered, platform init is skipped and only an error is logged.
        IPlatformInitHandler platInitHandler = ApplicationObjShareHelper.removeData(IPlatformInitHandler.class);
        if (platInitHandler == null) {
            LogUtil.e(TAG, "platInitHandler is null");
            return;
        }
        // These entries are stored before init so the handler can read them. mInitParam is still
        // null unless createHostComponentContext ran earlier, and then the getHostApplication call
        // below throws.
        ApplicationObjShareHelper.putData(Application.class, mHostApplication);
        ApplicationObjShareHelper.putData(AbsResourceManager.IHelper.class, mHelper);
        ApplicationObjShareHelper.putData(IInitBean.IInitParam.class, mInitParam);
        platInitHandler.init(
                "Plugin_Plat",
                mInitParam.getHostApplication(),
                mInitParam.getApiVersion(),
                null
        );
    }

    @Override
    protected void childProcessPackMethodInit(Application application) {
    }

    @Override
    protected void mainProcessPackMethodInit(IComponentContext context) {
    }
}
