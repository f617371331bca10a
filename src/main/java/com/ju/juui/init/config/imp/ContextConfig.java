/*
 * Provides the platform context pieces a plugin needs: the application and plugin name fixed at
 * construction, package info read from that application, the host resource manager, and a context
 * helper.
 */
package com.ju.juui.init.config.imp;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.ju.api.capability.IResourceManager;
import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.app.init.config.api.IContextConfig;
import com.ju.video.plugin.IContextHelper;

public class ContextConfig implements IContextConfig<IContextHelper> {
    private Application mPlatApplication;
    private String mPluginName;

    public ContextConfig(Application platApplication, String pluginName) {
        this.mPlatApplication = platApplication;
        this.mPluginName = pluginName;
    }

    @Override
    public IResourceManager getPlatResManager() {
        // Resources come from the host component context, requesting the HOST platform resource
        // type, not from the stored application.
        IComponentContext context = HostComponentContextHolder.get();
        return context.getService(IResourceService.class)
                .getPlatformResourceManager(IResourceService.PlatResourceType.HOST);

    }

    @Override
    public Application getPlatApplication() {
        return mPlatApplication;
    }

    @Override
    public PackageInfo getPlatPackageInfo() {
        // Package info of the stored platform application, looked up on each call.
        return com.ju.lib.utils.system.Package.getPackageInfo(mPlatApplication);
    }

    @Override
    public IContextHelper getContextHelper() {
        return new IContextHelper() {

            @Override
            public Context getContext(Context context, ClassLoader classLoader) {
                // The context is returned unchanged and the class loader is ignored, so no
                // plugin-specific wrapping happens here.
                return context;
            }
        };
    }
}
