/*
 * Static facade whose methods each forward to the manager returned by getSelf, so Vod code can get
 * contexts, resources, inflated layouts and resource ids without holding that manager.
 */
package com.ju.vod;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.BaseLibEvn;
import com.ju.api.capability.IResourceManager;
import com.ju.middleware.api.service.plugin.IResourceService;

public class VodResManager {

    /**
     * get Context function
     */
    public static Context getContext(Context context) {
        return getSelf().getContext(context);
    }

    /**
     * get Resources of plugin function
     */
    public static Resources getResources(Context context) {
        return getSelf().getResources(context);
    }

    /**
     * inflate layout of plugin function
     */
    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return getSelf().inflate(context, layoutId, root);
    }

    /**
     * inflate layout of plugin function
     */
    public static View inflate(Context context, int layoutId, ViewGroup root, boolean attachToRoot) {
        return getSelf().inflate(context, layoutId, root, attachToRoot);
    }

    /**
     * fetch resource's id of plugin
     */
    public static int fetchIdOfPlugin(Context context, String resId, String resName, int resType) {
        return getSelf().fetchIdOfPlugin(context, resId, resName, resType);
    }

    /**
     * 获取资源管理类
     */
    public static IResourceManager getSelf() {
        // Prefers the platform resource service's manager for the Vod component and falls back to
        // the base library's manager when the service is null; getPlatService may first trigger
        // the Vod component build.
        IResourceService service = VodApiImp.getPlatService(IResourceService.class);
        return service != null ? service.getComponentResourceManager("Vod") : BaseLibEvn.getResourceManager();
    }
}
