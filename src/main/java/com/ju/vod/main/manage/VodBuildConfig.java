/*
 * Lazily created singleton that exposes the environment and component context held by VodApiImp.
 * When the instance is first created, it copies the application from that component context into
 * JuApplication.sContext.
 */
package com.ju.vod.main.manage;

import com.ju.api.component.IComponentContext;
import com.ju.vod.VodApiImp;
import com.ju.vod.api.VodEnv;
import com.ju.vod.common.detail.JuApplication;

public class VodBuildConfig {

    private static volatile VodBuildConfig sInstance;

    public static VodBuildConfig getInstance() {
        // Double-checked locking: the volatile field plus the second null check inside the lock
        // keep two threads from building two instances.
        if (sInstance == null) {
            synchronized (VodBuildConfig.class) {
                if (sInstance == null) {
                    sInstance = new VodBuildConfig();
                }
            }
        }
        return sInstance;
    }

    private VodBuildConfig () {
        JuApplication.sContext = VodApiImp.getsEnvHolder().getComponentContext().getApplication();
    }

    public VodEnv getVodEnv() {
        return VodApiImp.getsEnvHolder().getEnv();
    }

    public IComponentContext getComponentContext() {
        return VodApiImp.getsEnvHolder().getComponentContext();
    }

    public static class APP_TYPE {
        public static final int APP_JUUI = 1;
        public static final int APP_YUANXIAN = 0;
    }
    public boolean isNotJUUI() {
        return true;
    }
}
