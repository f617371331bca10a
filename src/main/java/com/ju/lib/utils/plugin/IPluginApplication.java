package com.ju.lib.utils.plugin;

/**
 * 使用插件机制的 Application 实现此接口, 平台据此到各插件中查找配置和类。
 */
public interface IPluginApplication {

    IPluginManager getPluginManager();
}
