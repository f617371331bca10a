/*
 * Static facade that forwards context, resource, layout-inflation and plugin-id lookups to the
 * resource manager for the "Rights" component. It gets that manager from the component context's
 * IResourceService. Each static method fetches the manager again through getSelf and returns its
 * result unchanged.
 */
package com.ju.component.rights.ui.uitemplate;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.IResourceManager;
import com.ju.component.rights.env.RightsComponentContext;
import com.ju.middleware.api.service.plugin.IResourceService;

public class RightsResManager {
    public static Context getContext(Context context) {
        return getSelf().getContext(context);
    }

    public static Resources getResources(Context context) {
        return getSelf().getResources(context);
    }

    public static View inflate(Context context, int resourceId, ViewGroup rootView) {
        return getSelf().inflate(context, resourceId, rootView);
    }

    public static View inflate(Context context, int resourceId, ViewGroup rootView, boolean attachToRoot) {
        return getSelf().inflate(context, resourceId, rootView, attachToRoot);
    }

    public static int fetchIdOfPlugin(Context context, String type, String name, int def) {
        return getSelf().fetchIdOfPlugin(context, type, name, def);
    }

    /**
     * Nothing is cached, so every forwarded call repeats the service lookup and the selection of
     * the "Rights" resource manager.
     */
    private static IResourceManager getSelf() {
        return RightsComponentContext.getInstance().getComponentContext().getService(IResourceService.class)
                .getComponentResourceManager("Rights");
    }
}
