/*
 * Registers a new middleware component under the given plugin name with its tscEnabled flag, then
 * hands the plugin's binder to the repository.
 */
package com.ju.middleware.component.imp;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponentRegister;

public class ComponentMiddlewareRegister extends BaseComponentRegister {
    public static void register(String pluginName, Object pluginBinder, Boolean tscEnabled) {
        ComponentRepository.registerComponent(pluginName, new ComponentMiddleware(tscEnabled));
        ComponentRepository.registerBinder(pluginBinder);
    }
}
