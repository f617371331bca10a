/*
 * Static facade that hands context lookup, resource access, view inflation and plugin id lookups
 * to a single IResourceManager. Every method calls getsResourceManager first. That method throws a
 * RuntimeException when no manager is set, so setsResourceManager must run before any other call
 * here, including the layout inflation in ADVideoFullScreenActivity.onCreate.
 */
package com.ju.lib.adhelper;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.IResourceManager;

public class AdHelperResManager {
    private static IResourceManager sResourceManager;

    /**
     * Replaces the manager; calls made after this use the new one.
     */
    public static synchronized void setsResourceManager(IResourceManager resourceManager) {
        AdHelperResManager.sResourceManager = resourceManager;
    }

    /**
     * Fails fast with a RuntimeException instead of returning null, so a missing setup shows up at
     * the first resource access.
     */
    private static IResourceManager getsResourceManager() {
        if (sResourceManager == null) {
            throw new RuntimeException("sResourceManager is null");
        }
        return sResourceManager;
    }

    public static Context getContext(Context context) {
        return getsResourceManager().getContext(context);
    }

    public static Resources getResources(Context context) {
        return getsResourceManager().getResources(context);
    }

    public static View inflate(Context context, int resId, ViewGroup parent) {
        return getsResourceManager().inflate(context, resId, parent);
    }

    public static View inflate(Context context, int resId, ViewGroup root, boolean attachToRoot) {
        return getsResourceManager().inflate(context, resId, root, attachToRoot);
    }

    /**
     * Passes the resource type, name and fallback id straight to the manager and returns its
     * answer.
     */
    public static int fetchIdOfPlugin(Context context, String defType, String resName, int defId) {
        return getsResourceManager().fetchIdOfPlugin(context, defType, resName, defId);
    }

    public static int[] fetchStyleableIntArray(Context context,String defType,String styleableName, int[] attrs) {
        return getsResourceManager().fetchStyleableIntArray(context,defType,styleableName,attrs);
    }

    public static Integer fetchStyleableIntArrayIndex(Context context,String defType,String styleableName, int index) {
        return getsResourceManager().fetchStyleableIntArrayIndex(context,defType,styleableName,index);
    }

}
