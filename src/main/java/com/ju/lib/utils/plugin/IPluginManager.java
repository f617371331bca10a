package com.ju.lib.utils.plugin;

import java.util.Map;

/**
 * 插件管理: 列出已加载的插件
 */
public interface IPluginManager {

    /**
     * @return key: 插件名, value: 插件信息
     */
    Map<String, PluginPackage> getPluginPackages();
}
