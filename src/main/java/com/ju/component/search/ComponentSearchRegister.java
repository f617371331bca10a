/*
 * Registers a ComponentSearch built from the given env under the given name, then registers the
 * binder. SearchApiImp.getsEnvHolder later looks the component up only by the name "Search".
 */
package com.ju.component.search;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponentRegister;
import com.ju.component.search.env.SearchEnv;

public class ComponentSearchRegister extends BaseComponentRegister{
    /**
     *
     * @param name component name
     * @param binder binder to register
     */
    public static void register(String name, Object binder, SearchEnv env) {
        ComponentRepository.registerComponent(name, new ComponentSearch(env));
        ComponentRepository.registerBinder(binder);
    }
}
