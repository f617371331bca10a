package com.ju.api.capability;

import com.ju.api.component.IComponentApi;
import com.ju.api.component.IComponentContext;
import com.ju.api.component.IEnv;

/**
 * 按组件名查找组件的接口实现、运行环境和上下文。
 */
public interface IComponentContextHelper {

    /**
     * 获取组件的ComponentApi实现
     */
    <T extends IComponentApi> T getComponentApi(String pluginName);

    /**
     * 获取组件的运行环境
     */
    <T extends IEnv> T getEnv(String pluginName);

    /**
     * 获取组件的上下文
     */
    IComponentContext getComponentContext(String pluginName);
}
