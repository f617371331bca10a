/*
 * Registers the Member component: a ComponentMember wrapping the given MemberEnv goes into
 * ComponentRepository under the supplied name, and the given object is then registered there as a
 * binder.
 */
package com.ju.component.member;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponentRegister;
import com.ju.component.member.env.MemberEnv;

public class ComponentMemberRegister extends BaseComponentRegister {

    public ComponentMemberRegister() {
        super();
    }

    public static void register(String componentName, Object objectToBindForImpObject, MemberEnv env) {
        ComponentRepository.registerComponent(componentName, new ComponentMember(env));
        ComponentRepository.registerBinder(objectToBindForImpObject);
    }
}
