/*
 * Registers a ComponentMdExtend under the given library info in ComponentRepository, then
 * registers the given object as a binder.
 */
package com.ju.middleware.ui;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponentRegister;

public class ComponentMdExtendRegister extends BaseComponentRegister {
    public static void register(String relativeLibraryInfo,Object registerObj, Boolean componentEnv) {
        ComponentRepository.registerComponent(relativeLibraryInfo, new ComponentMdExtend(componentEnv));
        ComponentRepository.registerBinder(registerObj);
    }
}
