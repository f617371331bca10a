/*
 * Component-layer configuration: a custom router activity launcher, a repository helper and a
 * component-to-plugin name map, plus actions that register components and load the home component.
 */
package com.ju.middleware.app.init.config.api;

import com.ju.component.base.IComponentRepositoryHelper;
import com.sankuai.waimai.router.components.ActivityLauncher;

import java.util.Map;

public interface IComponentConfig {

    /**
     * 自定义跳转
     */
    ActivityLauncher getActivityLauncher();

    /**
     * 组件路由信息辅助获取
     */
    IComponentRepositoryHelper getComponentHelper();

    /**
     * 注册组件到中间件中辅助类
     */
    void registerAllComponentInPlat();

    /**
     * 组件到插件的映射
     */
    Map<String, String> getComponentToPluginMap();

    /**
     * 加载首页组件
     */
    public void loadHomeComponent();
}
