/*
 * Registers resource managers and looks them up later. Plugin managers are stored with the names
 * they require and fetched by component name, while the platform's own managers are keyed by
 * PlatResourceType.
 */
package com.ju.middleware.api.service.plugin;

import com.ju.api.capability.IResourceManager;

import java.util.List;

public interface IResourceService {
    /**
     * 平台自己提供的资源管理类型
     */
    enum PlatResourceType {
        HOST,
        PLATFORM
    }
    //用于注册plugin中使用
    void registerResourceManager(String pluginName, List<String> requires, IResourceManager resourceManager);
    IResourceManager getComponentResourceManager(String componentName);

    // 平台自己特有的资源管理器
    void registerPlatformResourceManager(PlatResourceType platResourceType, IResourceManager resourceManager);
    IResourceManager getPlatformResourceManager(PlatResourceType platResourceType);
}
