/*
 * Registers the account component, built over the given environment, under the SDK version, then
 * registers the proxy as a binder with the shared component repository.
 */
package com.ju.component.account;

import com.ju.component.ComponentRepository;
import com.ju.component.account.env.AccountEnv;
import com.ju.component.base.BaseComponentRegister;

public class ComponentAccountRegister extends BaseComponentRegister {
    public static void  register(String sdkVersion, Object proxy, AccountEnv env) {
        ComponentRepository.registerComponent(sdkVersion, new ComponentAccount(env));
        ComponentRepository.registerBinder(proxy);
    }
}
