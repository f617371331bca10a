/*
 * Registers a new ComponentRights under the given binder package prefix, then registers the
 * generated binder object with ComponentRepository.
 */
package com.ju.component.rights;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponentRegister;
import com.ju.component.rights.env.RightsEnv;

public class ComponentRightsRegister extends BaseComponentRegister {
	public static void register(String binderPkgPrefix, Object gen, RightsEnv env) {
		ComponentRepository.registerComponent(binderPkgPrefix, new ComponentRights(env));
		ComponentRepository.registerBinder(gen);
	}
}
