/*
 * Holds the process-wide IResourceManager for the leanback code. It starts as the one from
 * BaseLibEvn and can be replaced once through setResourceManager.
 */
package com.ju.leanback.extend.init;

import com.ju.api.capability.BaseLibEvn;
import com.ju.api.capability.IResourceManager;
import com.ju.lib.utils.log.LogUtil;

/**
 * leanback库入口
 */
public class LeanbackResourceManager {

    private static IResourceManager sResourceManager = BaseLibEvn.getResourceManager();

    /**
     * 是否已经初始化leanback库
     */
    private static boolean sInitCompleted = false;
    /**
     * leanback库初始化，必须最先调用，并只调用一次
     */
    public static void setResourceManager(IResourceManager resourceManager) {

        // The unlocked check skips the lock after initialization; the check inside the lock stops
        // two racing callers from both setting it.
        if(sInitCompleted){
            return;
        }

        synchronized (LeanbackResourceManager.class){
            if(sInitCompleted){
                return;
            }

            // A null manager is logged and leaves initialization open, so a later call can still
            // set one.
            if(resourceManager == null){
                LogUtil.e("LeanbackResourceManager","setResourceManager(), resourceManager is null");
                return;
            }

            LeanbackResourceManager.sResourceManager = resourceManager;
            sInitCompleted = true;
        }

    }

    /**
     * 获取资源管理器
     */
    public static IResourceManager getResourceManager(){
        return LeanbackResourceManager.sResourceManager;
    }

}
