/*
 * Static facade over one shared IResourceManager: each helper forwards its arguments unchanged to
 * the registered manager and returns its result. setsResourceManager must run first, since every
 * helper goes through getsResourceManager, which throws while no manager is set.
 */
package com.ju.middleware;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.IResourceManager;

public class MdApiResManager {

    private static IResourceManager sResourceManager;

    public static synchronized void setsResourceManager(IResourceManager resourceManager) {
        sResourceManager = resourceManager;
    }

    /**
     * Fails fast with a RuntimeException instead of returning null, so the forwarding helpers
     * below never need their own null check.
     */
    public static IResourceManager getsResourceManager() {
        if (sResourceManager == null) {
            throw new RuntimeException("sResourceManager is null");
        }
        return sResourceManager;
    }

    public static Context getContext(Context sourceCxt) {
        return getsResourceManager().getContext(sourceCxt);
    }

    public static Resources getResources(Context context) {
        return getsResourceManager().getResources(context);
    }

    public static View inflate(Context context, int resource, ViewGroup root) {
        return getsResourceManager().inflate(context, resource, root);
    }

    public static View inflate(Context context, int resource, ViewGroup root, boolean attachToRoot) {
        return getsResourceManager().inflate(context, resource, root, attachToRoot);
    }

    /**
     * defaultValue goes to the manager unchanged; which lookups fall back to it is decided there.
     */
    public static int fetchIdOfPlugin(Context context, String pluginName, String layoutName, int defaultValue) {
        return getsResourceManager().fetchIdOfPlugin(context, pluginName, layoutName, defaultValue);
    }
}
