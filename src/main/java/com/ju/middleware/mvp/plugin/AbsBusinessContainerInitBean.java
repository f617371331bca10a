/*
 * Adapts the base container init bean so that every plugin reports the host's package info and
 * gets no resource manager from this layer. Both constructors pass their arguments straight to the
 * base class.
 */
package com.ju.middleware.mvp.plugin;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.ju.api.capability.IResourceManager;
import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.mvp.AbsBusinessContainerInitBeanBase;

/**
* 抽象运行时插件的框架层包装Component相关业务包装类，方便扩展
*/

public abstract class AbsBusinessContainerInitBean extends AbsBusinessContainerInitBeanBase {

    public AbsBusinessContainerInitBean(String containerId, Application mApp) {
        super(containerId, mApp);
    }

    public AbsBusinessContainerInitBean(String containerId, Application mApp,
                                        IComponentContext hostContext, IResourceManager hostResourceManager, boolean isNeedLoadResource) {
        super(containerId, mApp, hostContext, hostResourceManager, isNeedLoadResource);
    }




    @Override
    protected PackageInfo getPackageInfo(String pluginId) {
        // The pluginId is ignored, so every plugin gets the package info of the host context held
        // by HostComponentContextHolder.
        return HostComponentContextHolder.get().getPackageInfo();
    }

    @Override
    protected IResourceManager create(String pluginId) {
        //空实现
        return null;
    }
}
