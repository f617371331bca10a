package com.ju.component.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.ju.middleware.api.service.plugin.IResourceService;

/**
 * Every method fetches the IResourceService and the "Common" resource manager again on each call;
 * nothing is cached here, so each call needs the platform service to be available.
 */
public class ComponentResManager {
    public static Context getContext(Context context){
        IResourceService componentResManagerService = CommonApiImp.getPlatService(IResourceService.class);
        return componentResManagerService.getComponentResourceManager("Common").getContext(context);
    }

    public static Resources getResources(Context context){
        IResourceService componentResManagerService = CommonApiImp.getPlatService(IResourceService.class);
        return componentResManagerService.getComponentResourceManager("Common").getResources(context);
    }

    public static View inflate(Context context, int layoutId, ViewGroup viewGroup){
        IResourceService componentResManagerService = CommonApiImp.getPlatService(IResourceService.class);
        return componentResManagerService.getComponentResourceManager("Common").inflate(context,layoutId,viewGroup);
    }

    /**
     * attachToRoot is forwarded as given; the three-argument overload leaves that choice to the
     * resource manager.
     */
    public static View inflate(Context context, int layoutId, ViewGroup viewGroup, boolean attachToRoot){
        IResourceService componentResManagerService = CommonApiImp.getPlatService(IResourceService.class);
        return componentResManagerService.getComponentResourceManager("Common").inflate(context,layoutId,viewGroup,attachToRoot);
    }

    /**
     * idName, defType and resId all go unchanged to the "Common" manager; what comes back when
     * nothing matches is up to that manager.
     */
    public static int fetchIdOfPlugin(Context context,String idName, String defType, int resId){
        IResourceService componentResManagerService = CommonApiImp.getPlatService(IResourceService.class);
        return componentResManagerService.getComponentResourceManager("Common").fetchIdOfPlugin(context,idName,defType,resId);
    }

}
