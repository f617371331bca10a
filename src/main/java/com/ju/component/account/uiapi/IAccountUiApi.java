/*
 * Names the account UI component "AccountUI" and ties its component API to AccountUiEnv.
 */
package com.ju.component.account.uiapi;

import com.ju.api.component.IComponentApi;
import com.ju.component.account.uiapi.env.AccountUiEnv;

public interface IAccountUiApi extends IComponentApi<AccountUiEnv> {
    String COMPONENT_NAME = "AccountUI";
}
