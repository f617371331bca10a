/*
 * Registers a new ComponentVod under the given name with the repository, then registers the
 * binder.
 */
package com.ju.vod;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponentRegister;
import com.ju.vod.api.VodEnv;

public class ComponentVodRegister extends BaseComponentRegister {

    public static void register(String componentName, Object binder, VodEnv env) {
        ComponentRepository.registerComponent(componentName, new ComponentVod(env));
        ComponentRepository.registerBinder(binder);
    }

}
