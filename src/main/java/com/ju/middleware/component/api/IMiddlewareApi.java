package com.ju.middleware.component.api;

import com.ju.api.component.IComponentApi;

/**
 * Component API typed on Boolean, published under the component name "Middleware".
 */
public interface IMiddlewareApi extends IComponentApi<Boolean> {
    //支持的组件名：
    String COMPONENT_NAME = "Middleware";
}
