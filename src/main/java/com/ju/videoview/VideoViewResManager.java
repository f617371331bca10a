/*
 * Static holder for process-wide collaborators: an IResourceManager that resolves contexts,
 * resources, layout inflation and plug-in resource ids, plus an ILBResource and an ILBAdapter that
 * are only stored and handed back. Every resource call goes through getsResourceManager, which
 * throws until setsResourceManager has been called, so the manager must be installed before any
 * caller such as VideoLoadingView loads resources. The fields are plain statics with no
 * synchronization, and a later setter call replaces the earlier value for all callers.
 */
package com.ju.videoview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.IResourceManager;
import com.ju.lib.utils.trace.TraceUtil;

public class VideoViewResManager {
    private static IResourceManager sResourceManager;

    private static ILBResource sLBResource;
    private static ILBAdapter sLBAdapter;

    public static void setsResourceManager(IResourceManager manager) {
        VideoViewResManager.sResourceManager = manager;
    }

    public static void setLBResource(ILBResource lbResource) {
        VideoViewResManager.sLBResource = lbResource;
    }

    public static ILBResource getLBResource() {
        return VideoViewResManager.sLBResource;
    }

    public static ILBAdapter getLBAdapter() {
        return VideoViewResManager.sLBAdapter;
    }

    public static void setLBAdapter(ILBAdapter lbAdapter) {
        VideoViewResManager.sLBAdapter = lbAdapter;
    }

    /**
     * Fails fast with a RuntimeException rather than returning null, so a missing setup shows at
     * the first resource call instead of as a NullPointerException deeper in.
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

    /**
     * Uses Resources.getDrawable(int), which applies no theme, on the Resources the manager
     * returns for this context.
     */
    public static Drawable getDrawable(Context context, int id) {
        return getResources(context).getDrawable(id);
    }

    public static View inflate(Context context, int viewId, ViewGroup viewGroup) {
        try {
            // The trace section is closed in finally, so it still ends if the manager's inflate
            // throws.
            TraceUtil.begin("ideoViewResManager.inflate 47");
            return getsResourceManager().inflate(context, viewId, viewGroup);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Unlike the three-argument overload, this one records no trace section; attachToRoot is
     * passed through unchanged.
     */
    public static View inflate(Context context, int viewId, ViewGroup viewGroup, boolean attachToRoot) {
        return getsResourceManager().inflate(context, viewId, viewGroup, attachToRoot);
    }

    public static int fetchIdOfPlugin(Context context, String resourceType, String resourceName, int rawId) {
        return getsResourceManager().fetchIdOfPlugin(context, resourceType, resourceName, rawId);
    }
}
