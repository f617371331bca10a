/*
 * Registers a ComponentPublicBusiness built from the given env under the caller's component name,
 * then registers the binder with the same ComponentRepository.
 */
package com.ju.component.publicbusiness;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponentRegister;
import com.ju.component.publicbusiness.env.PublicBusinessEnv;

public class ComponentPublicBusinessRegister extends BaseComponentRegister {
	
	public static void register(String componentName, Object binder, PublicBusinessEnv env) {
		ComponentRepository.registerComponent(componentName, new ComponentPublicBusiness(env));
		ComponentRepository.registerBinder(binder);
	}
}
