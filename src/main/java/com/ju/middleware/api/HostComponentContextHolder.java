/*
 * Lazily builds one shared component context by reflectively calling a static getInstance factory
 * on an implementation class, then serves drawables by name through that context's resource
 * service. create must succeed before get returns anything or either drawable lookup gives a
 * non-null result, because get never builds the context itself. Host lookups search the package of
 * the resource manager's context, while platform lookups search a fixed package.
 */
package com.ju.middleware.api;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ju.api.capability.IResourceManager;
import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.app.init.IInitBean;

import java.lang.reflect.Method;

public final class HostComponentContextHolder {

    /**
     * Volatile so that the unlocked first null check in create sees a context published by another
     * thread.
     */
    private static volatile IComponentContext sHostComponentContext;

    /**
     * 创建HostComponentContext
     */
    public static IComponentContext create(IInitBean.IInitParam param) {
        if (sHostComponentContext == null) {
            synchronized (HostComponentContextHolder.class) {
                // The second check, made under the lock, stops two racing callers from both
                // building a context.
                if (sHostComponentContext == null) {
                    sHostComponentContext = _create(param);
                }
            }
        }

        return sHostComponentContext;
    }

    public static IComponentContext get() {
        return sHostComponentContext;
    }

    /**
     * Any failure while invoking the factory, including a method that was not found, is printed
     * and yields null. That leaves the holder empty, so a later create call tries again.
     */
    private static synchronized IComponentContext _create(IInitBean.IInitParam param) {
        final Method method = ReflectUtil.getMethod("com.ju.middleware.imp.HostComponentContext", "getInstance", IInitBean.IInitParam.class);

        IComponentContext componentContext = null;
        try {
            componentContext = (IComponentContext) method.invoke(null, param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return componentContext;
    }

    public static Drawable getHostDrawable(String name) {
        return getDrawable(IResourceService.PlatResourceType.HOST, name, null);
    }

    public static Drawable getPlatDrawable(String name) {
        return getDrawable(IResourceService.PlatResourceType.PLATFORM, name, "com.ju.juui.Plugin_Plat");
    }

    private static Drawable getDrawable(IResourceService.PlatResourceType type, String name, String packageName) {
        if (sHostComponentContext == null || TextUtils.isEmpty(name)) {
            return null;
        }

        final IResourceService resourceService = sHostComponentContext.getService(IResourceService.class);
        if (resourceService == null) {
            LogUtil.e("HostComponentContext", "resourceService is null");
            return null;
        }

        final IResourceManager resourceManager = resourceService.getPlatformResourceManager(type);
        if (resourceManager == null) {
            LogUtil.e("HostComponentContext", type, " is null");
            return null;
        }

        Context context;

        try {
            context = resourceManager.getContext(null);

            // A null or empty package, which is what host lookups pass, falls back to the package
            // of the resource manager's context.
            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }

            final int id = resourceManager.getResources(context)
                    .getIdentifier(name, "drawable", packageName);
            LogUtil.i("HostComponentContext", "getHostDrawable drawableName and id:", name, id, packageName);

            // When the name is not found, getIdentifier returns 0 and getDrawable then throws; the
            // catch below turns that into a null result.
            return resourceManager.getResources(context).getDrawable(id);
        } catch (Exception e) {
            LogUtil.e("HostComponentContextHost", "getDrawableFailed name: ", name, type, e);
        }

        return null;
    }

}
