/*
 * Registers a home page component built from the given environment under the given name, then
 * registers the binder object in the same component repository.
 */
package com.ju.homepage;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponentRegister;
import com.ju.homepage.api.HomePageEnv;

public class ComponentHomePageRegister extends BaseComponentRegister {

    public static void register(String name, Object binderObj, HomePageEnv env) {
        ComponentRepository.registerComponent(name, new ComponentHomePage(env));
        ComponentRepository.registerBinder(binderObj);
    }

}
