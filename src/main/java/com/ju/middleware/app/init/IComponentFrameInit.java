/*
 * Deprecated hook that builds the component repository helper and two string-to-string maps used
 * in component setup.
 */
package com.ju.middleware.app.init;

import com.ju.api.component.IComponentContext;
import com.ju.component.base.IComponentRepositoryHelper;

import java.util.Map;

@Deprecated
public interface IComponentFrameInit {
    /**
     * 针对组件化初始化
     */
    IComponentRepositoryHelper createHelper(IComponentContext context);
    /**
     * 创建组件适配跟map
     */
    Map<String, String> createComponentAdapterMap();

    Map<String, String> createComponentToPluginMap();
}
