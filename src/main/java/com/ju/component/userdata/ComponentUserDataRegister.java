package com.ju.component.userdata;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponentRegister;
import com.ju.component.userdata.env.UserDataEnv;

public class ComponentUserDataRegister extends BaseComponentRegister {
    /**
     * register the UserDataComponent(des: the componentName the binder )
     *
     * @param componentName
     * @param binder
     * @param env
     */
    public static void register(String componentName, Object binder, UserDataEnv env) {
        ComponentRepository.registerComponent(componentName, new ComponentUserData(env));
        ComponentRepository.registerBinder(binder);
    }
}
