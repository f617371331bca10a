/*
 * Registers a ComponentMemberUI built with the given environment under the given name, then
 * registers the binder with the same repository.
 */
package com.ju.component.member.ui.imp;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponentRegister;
import com.ju.component.member.uiapi.MemberUiEnv;

public class ComponentMemberUIRegister extends BaseComponentRegister {
	public static void register(String componentName, Object binder, MemberUiEnv env) {
		ComponentRepository.registerComponent(componentName, new ComponentMemberUI(env));
		ComponentRepository.registerBinder(binder);
	}
}
