package com.ju.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.BaseLibEvn;
import com.ju.api.capability.IResourceManager;
import com.ju.middleware.api.service.plugin.IResourceService;

/**
 * Forwards each call to the resource manager registered for "HomePage". getSelf looks it up again
 * on every call through getPlatService, which returns null while no env holder exists; the default
 * resource manager of BaseLibEvn is used then.
 */
public class HomePageResManager {
    public static Context getContext (Context referContext){
        return getSelf().getContext(referContext);
    }

    public static Resources getResources(Context referContext){
        return getSelf().getResources(referContext);
    }

    public static View inflate(Context referContext, int resId, ViewGroup root){
        return getSelf().inflate(referContext, resId, root);
    }

    public static View inflate(Context referContext, int resId, ViewGroup root, boolean attachToRoot){
        return getSelf().inflate(referContext, resId, root,attachToRoot);
    }

    public static int fetchIdOfPlugin(Context referContext, String pluginName, String type, int retParam){
        return getSelf().fetchIdOfPlugin(referContext,pluginName,type,retParam);
    }

    public static IResourceManager getSelf() {
        IResourceService service = HomePageApiImp.getPlatService(IResourceService.class);
        return service != null ? service.getComponentResourceManager("HomePage") : BaseLibEvn.getResourceManager();
    }
}
