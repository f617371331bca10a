/*
 * Registers a ComponentRightsUI wrapping env under the given flavor key, and registers the
 * rightsUi object as a binder with ComponentRepository.
 */
package com.ju.component.rights.ui.imp;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponentRegister;
import com.ju.component.rights.uiapi.RightsUiEnv;

public class ComponentRightsUIRegister extends BaseComponentRegister {
    public static void register(String flavor, Object rightsUi, RightsUiEnv env) {
        ComponentRepository.registerComponent(flavor,
                new ComponentRightsUI(env));
        ComponentRepository.registerBinder(rightsUi);

    }
}
