/*
 * Single-method contract that starts plugin preloading in whatever implementation is bound.
 */
package com.ju.middleware.api.service.plugin;

public interface IPreloadPluginService {

    /**
     * 开启预加载插件的过程，根据实现方式可以是同步或异步的过程
     */
    void start();
}
