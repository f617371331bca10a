/*
 * Adds the account UI module to ComponentRepository. A new ComponentAccountUI wrapping env is
 * registered under the caller's name, then the binder is registered.
 */
package com.ju.component.account.uiapi;

import com.ju.component.ComponentRepository;
import com.ju.component.account.uiapi.env.AccountUiEnv;
import com.ju.component.base.BaseComponentRegister;

public class ComponentAccountUIRegister extends BaseComponentRegister {
    public static void register(String name, Object binder, AccountUiEnv env){
        // 注册组件
        ComponentRepository.registerComponent(name, new ComponentAccountUI(env));
        // 注册绑定器
        ComponentRepository.registerBinder(binder);
        // 走到这里，这个模块代码被彻底注册到组件仓库了，可以使用了
    }
}
