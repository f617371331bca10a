/*
 * Registers a ComponentCommon built from the given environment under the given name in
 * ComponentRepository, then registers the passed object there as a binder, in that order.
 */
package com.ju.component.common;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponentRegister;
import com.ju.component.common.env.CommonEnv;

public class ComponentCommonRegister extends BaseComponentRegister {
    public static void register(String name, Object obj, CommonEnv complusEnv) {
        ComponentRepository.registerComponent(name,
                new ComponentCommon(complusEnv));
        ComponentRepository.registerBinder(obj);
    }
}
