/*
 * Gives access to an application's component context.
 */
package com.ju.middleware.app;

import com.ju.api.component.IComponentContext;

public interface IComponentApplication {

    IComponentContext getComponentContext();
}
