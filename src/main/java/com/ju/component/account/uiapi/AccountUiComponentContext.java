/*
 * Holds one eagerly created context helper for the account UI component, typed on AccountUiEnv and
 * reporting IAccountUiApi.COMPONENT_NAME. The private constructor makes getInstance the only way
 * to reach it.
 */
package com.ju.component.account.uiapi;

import com.ju.api.capability.AbsComponentContextHelper;
import com.ju.component.account.uiapi.env.AccountUiEnv;

public class AccountUiComponentContext extends AbsComponentContextHelper<AccountUiEnv> {
    private static AccountUiComponentContext sInstance = new AccountUiComponentContext();

    private AccountUiComponentContext() {
    }

    @Override
    protected String getComponentName() {
        return IAccountUiApi.COMPONENT_NAME;
    }

    public static AccountUiComponentContext getInstance() {
        return sInstance;
    }
}
