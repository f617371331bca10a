/*
 * Static helpers that forward each resource request to the resource manager chosen by getSelf.
 * Strings, dimensions, inflated views and ids therefore come from the "PublicBusiness" component's
 * resources whenever the platform resource service is available.
 */
package com.ju.component.publicbusiness;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.BaseLibEvn;
import com.ju.api.capability.IResourceManager;
import com.ju.middleware.api.service.plugin.IResourceService;

public class PublicBusinessResManager {

    public static Context getContext(Context context) {
        return getSelf().getContext(context);
    }

    public static Resources getResources(Context context) {
        return getSelf().getResources(context);
    }

    /**
     * The args fill the format specifiers of the string resource, as Resources.getString does with
     * format arguments.
     */
    public static String getString(Context context, int resId, Object... args) {
        return getSelf().getResources(context).getString(resId, args);
    }

    public static String getString(Context context, int resId) {
        return getSelf().getResources(context).getString(resId);
    }

    /**
     * Returns whole pixels through getDimensionPixelOffset, which truncates the scaled value; for
     * example, 10.7 px becomes 10.
     */
    public static int getDimen(Context context, int resId) {
        return getSelf().getResources(context).getDimensionPixelOffset(resId);
    }

    public static View inflate(Context context, int resource, ViewGroup root) {
        return getSelf().inflate(context, resource, root);
    }

    public static View inflate(Context context, int resource, ViewGroup root, boolean attachToRoot) {
        return getSelf().inflate(context, resource, root, attachToRoot);
    }

    public static int fetchIdOfPlugin(Context context, String name, String defType, int defaultValue) {
        return getSelf().fetchIdOfPlugin(context, name, defType, defaultValue);
    }

    /**
     * The resource manager for "PublicBusiness" is looked up again on every call. While no env holder
     * exists the service is null, and the default resource manager of BaseLibEvn is used.
     */
    private static IResourceManager getSelf() {
        IResourceService service = PublicBusinessApiImp.getPlatService(IResourceService.class);
        return service != null ? service.getComponentResourceManager("PublicBusiness") : BaseLibEvn.getResourceManager();
    }

    public static Context getApplicationContext(Context context) {
        // Resolves the context through the resource manager first, then takes the application
        // context of that resolved context.
        return getContext(context).getApplicationContext();
    }

}
