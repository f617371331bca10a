/*
 * Process-wide singleton that looks up account UI dependencies on demand: component
 * implementations from ComponentRepository by key, platform services from the component context
 * held by AccountUiComponentContext, and the "AccountUI" resource manager for resources, inflation
 * and contexts. Nothing is cached, so each call repeats the lookup. The resource, application,
 * activity and app-name accessors return null when their context, service or manager is absent.
 */
package com.ju.component.account.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.IResourceManager;
import com.ju.api.component.IComponentContext;
import com.ju.component.ComponentRepository;
import com.ju.component.account.uiapi.AccountUiComponentContext;
import com.ju.component.rights.api.IRightsApi;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.api.service.plugin.IResourceService;

public class PlatformContext {
    private static final String TAG = "PlatformContext";
    /**
     * Created eagerly when the class loads.
     */
    private static PlatformContext sInstance = new PlatformContext();

    private PlatformContext() {
    }

    public static PlatformContext getInstance() {
        return sInstance;
    }

    public IRightsApi getRightsApi() {
        return getComponent("Rights");
    }

    public <R> R getComponent(String key) {
        // The cast is unchecked, so a wrong R shows up as a ClassCastException where the caller
        // uses the result.
        return (R) ComponentRepository.getComponent(key).getImp();
    }

    public <T> T getPlatService(Class<T> clazz) {
        // Reads the component context without a null check, unlike getApplication and
        // getCurrentActivity.
        return AccountUiComponentContext.getInstance().getComponentContext().getService(clazz);
    }

    public Resources getResources(Context context) {
        // getSelf runs twice here, and each run performs a fresh service lookup.
        return getSelf() == null ? null : getSelf().getResources(context);
    }

    public View inflate(Context context, int resource, ViewGroup root) {
        return getSelf() == null ? null : getSelf().inflate(context, resource, root);
    }

    public View inflate(Context context, int resource, ViewGroup root, boolean attachToRoot) {
        return getSelf() == null ? null : getSelf().inflate(context, resource, root, attachToRoot);
    }

    public Context getContext(Context context) {
        return getSelf() == null ? null : getSelf().getContext(context);
    }

    private IResourceManager getSelf() {
        // Looks up IResourceService twice: once to test it for null and once to fetch the manager.
        return getPlatService(IResourceService.class) != null
                ? getPlatService(IResourceService.class).getComponentResourceManager("AccountUI")
                : null;
    }

    /**
     * 获取当前Application对象
     */
    public Application getApplication() {
        IComponentContext AccountContext = AccountUiComponentContext.getInstance().getComponentContext();
        return AccountContext == null ? null : AccountContext.getApplication();
    }

    /**
     * 获取当前处于前台状态的活动Activity
     */
    public Activity getCurrentActivity() {
        IComponentContext AccountContext = AccountUiComponentContext.getInstance().getComponentContext();
        return AccountContext == null ? null : AccountContext.getCurrentActivity();
    }

    /**
     * 获取应用程序名称
     */
    public IAppInfoService.AppInfo.AppName getAppName() {
        final IAppInfoService service = getPlatService(IAppInfoService.class);
        // Null when the service or its app info is missing, which makes isNewTv return false.
        return service != null && service.getAppInfo() != null ? service.getAppInfo().appName : null;
    }

    /**
     * 当前应用程序是否NewTv
     */
    public static boolean isNewTv() {
        // Compares enum constants by identity, so a null app name yields false.
        return getInstance().getAppName() == IAppInfoService.AppInfo.AppName.NewTv;
    }
}
