/*
 * Static pass-through that sends context lookup, resource lookup, layout inflation and named-id
 * lookup to the resource manager of the "Common" component. Every argument is forwarded unchanged
 * and that manager's result is returned. No state is kept, so the methods can be called in any
 * order.
 */
package com.ju.component.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.BaseLibEvn;
import com.ju.middleware.api.service.plugin.IResourceService;

/**
 * Every method fetches the IResourceService and the "Common" resource manager again on each call;
 * nothing is cached here. While the platform service is not available, the default resource
 * manager of BaseLibEvn is used.
 */
public class ComponentResManager {
    public static Context getContext(Context context){
        IResourceService componentResManagerService = CommonApiImp.getPlatService(IResourceService.class);
        // The conditional picks the manager first, and getContext is then called on whichever one
        // was chosen, so one code path serves both the platform case and the fallback case.
        return (componentResManagerService != null ? componentResManagerService.getComponentResourceManager("Common") : BaseLibEvn.getResourceManager()).getContext(context);
    }

    public static Resources getResources(Context context){
        IResourceService componentResManagerService = CommonApiImp.getPlatService(IResourceService.class);
        return (componentResManagerService != null ? componentResManagerService.getComponentResourceManager("Common") : BaseLibEvn.getResourceManager()).getResources(context);
    }

    public static View inflate(Context context, int layoutId, ViewGroup viewGroup){
        IResourceService componentResManagerService = CommonApiImp.getPlatService(IResourceService.class);
        return (componentResManagerService != null ? componentResManagerService.getComponentResourceManager("Common") : BaseLibEvn.getResourceManager()).inflate(context,layoutId,viewGroup);
    }

    /**
     * Same manager selection as the three-argument inflate; attachToRoot is handed through so the
     * caller decides whether the new view is added to viewGroup.
     */
    public static View inflate(Context context, int layoutId, ViewGroup viewGroup, boolean attachToRoot){
        IResourceService componentResManagerService = CommonApiImp.getPlatService(IResourceService.class);
        return (componentResManagerService != null ? componentResManagerService.getComponentResourceManager("Common") : BaseLibEvn.getResourceManager()).inflate(context,layoutId,viewGroup,attachToRoot);
    }

    public static int fetchIdOfPlugin(Context context,String idName, String defType, int resId){
        IResourceService componentResManagerService = CommonApiImp.getPlatService(IResourceService.class);
        // idName, defType and resId reach the chosen manager untouched; how resId is used is
        // decided by that manager, not by this class.
        return (componentResManagerService != null ? componentResManagerService.getComponentResourceManager("Common") : BaseLibEvn.getResourceManager()).fetchIdOfPlugin(context,idName,defType,resId);
    }

}
