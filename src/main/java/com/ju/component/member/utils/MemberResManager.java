/*
 * Routes resource lookups, context wrapping and layout inflation for this component to the
 * IResourceManager registered under "MemberUI" in the platform's IResourceService.
 */
package com.ju.component.member.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.IResourceManager;
import com.ju.component.member.context.PlatformContext;
import com.ju.middleware.api.service.plugin.IResourceService;

public class MemberResManager {
    public static Context getContext(Context context) {
        return getSelf().getContext(context);
    }

    public static Resources getResources(Context context) {
        return getSelf().getResources(context);
    }

    public static View inflate(Context context, int layout, ViewGroup root) {
        return getSelf().inflate(context, layout, root);
    }

    public static View inflate(Context context, int layout, ViewGroup root,
                               boolean attachToRoot) {
        return getSelf().inflate(context, layout, root, attachToRoot);
    }

    /**
     * defId is handed to the manager together with type and name; what it returns when nothing
     * matches is up to that manager.
     */
    public static int fetchIdOfPlugin(Context context, String type, String name, int defId) {
        return getSelf().fetchIdOfPlugin(context, type, name, defId);
    }

    /**
     * Resolved on every call, not cached, so it reflects whatever the platform currently returns
     * for "MemberUI".
     */
    private static IResourceManager getSelf() {
        return PlatformContext.getInstance().getPlatService(IResourceService.class)
                .getComponentResourceManager("MemberUI");
    }

    public static Context getApplication() {
        // Returns null until the platform has a component context, so callers must handle null.
        if (PlatformContext.getInstance().getComponentContext() != null) {
            return PlatformContext.getInstance().getComponentContext().getApplication();
        } else {
            return null;
        }
    }
}
