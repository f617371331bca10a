package com.ju.component.account.api;

import com.ju.api.capability.AbsComponentContextHelper;
import com.ju.component.account.env.AccountEnv;

/**
 * Component context named "Account". There is one instance, created eagerly and reachable only
 * through getInstance.
 */
public class AccountComponentContext extends AbsComponentContextHelper<AccountEnv> {

    private static AccountComponentContext sInstance = new AccountComponentContext();

    private AccountComponentContext() {
    }

    public static AccountComponentContext getInstance() {
        return sInstance;
    }

    @Override
    protected String getComponentName() {
        return IAccountApi.COMPONENT_NAME;
    }
}
