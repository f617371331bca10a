/*
 * Implements the account UI component API: initialize calls getImp on the component registered as
 * "Account", then registers through RegisterToMD_AccountUI_ui with the env's component context.
 * initializeAsync does nothing.
 */
package com.ju.component.account.uiapi;

import com.ju.component.ComponentRepository;
import com.ju.component.account.uiapi.env.AccountUiEnv;
import com.ju.template.creator.accountui.RegisterToMD_AccountUI_ui;

public class AccountUiApiImp implements IAccountUiApi {
    private static final String TAG = "AccountUiApiImp";

    @Override
    public void initialize(AccountUiEnv env) {
        ComponentRepository.getComponent("Account").getImp();
        RegisterToMD_AccountUI_ui.registerAll(env.getComponentContext());
    }

    @Override
    public void initializeAsync(AccountUiEnv env) {

    }
}
