package com.ju.middleware.app.init.config.api;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.ju.api.capability.IResourceManager;

/**
 * T stays generic so each plat can return its own context helper type.
 */
public interface IContextConfig<T> {
    /**
     * 获取 Context 辅助对象
     */
    T getContextHelper();

    /**
     * get Plat Application Context ，必须是ApplicationContext，不能是Activity
     */
    Application getPlatApplication();

    /**
     * 获取 Plat 的 PackageInfo
     */
    PackageInfo getPlatPackageInfo();

    /**
     * 获取 Plat 的资源管理
     */
    IResourceManager getPlatResManager();


}
