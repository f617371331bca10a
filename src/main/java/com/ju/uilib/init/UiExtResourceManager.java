/*
 * Holds a process-wide resource manager that starts as BaseLibEvn's manager and can be replaced
 * only once.
 */
package com.ju.uilib.init;

import com.ju.api.capability.BaseLibEvn;
import com.ju.api.capability.IResourceManager;
import com.ju.lib.utils.log.LogUtil;

public class UiExtResourceManager {
    private static IResourceManager sResourceManager = BaseLibEvn.getResourceManager();
    private static boolean sInitCompleted = false;
    /**
     * Only the first non-null argument takes effect and later calls are ignored; a null argument
     * is logged and leaves the slot open. The outer check skips locking once the slot is set, and
     * the inner check stops two racing callers from both replacing it.
     */
    public static void setResourceManager(IResourceManager resourceManager) {
        if (!sInitCompleted) {
            synchronized (UiExtResourceManager.class) {
                if (!sInitCompleted) {
                    if (resourceManager == null) {
                        LogUtil.e("UiExtResourceManager", "setResourceManager(), resourceManager is null");
                        return;
                    }
                    sResourceManager = resourceManager;
                    sInitCompleted = true;
                }
            }
        }
    }

    public static IResourceManager getResourceManager() {
        return sResourceManager;
    }
}
