/*
 * Account component entry point typed on AccountEnv. Callers reach listener registration, actions
 * and info lookups through the three ability getters. The deprecated methods expose the same kind
 * of account data directly, and several of them share names with IInfo methods.
 */
package com.ju.component.account.api;

import com.ju.api.component.IComponentApi;
import com.ju.component.account.api.action.IAction;
import com.ju.component.account.api.info.IInfo;
import com.ju.component.account.api.listen.IListen;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.env.AccountEnv;

public interface IAccountApi extends IComponentApi<AccountEnv> {

    String COMPONENT_NAME = "Account";
    String KEY_BIND_PHONE = "bindPhone";
    String KEY_CHANGE_PASSWORD = "changePassword";

    IListen getListenAbility();

    IAction getActionAbility();

    IInfo getInfoAbility();

    @Deprecated
    String getCustomerId();

    @Deprecated
    String getSubscriberId();

    /**
     * Returns a boxed Boolean, unlike the primitive boolean of isValideStatus, so unboxing a null
     * result throws NullPointerException.
     */
    @Deprecated
    Boolean isHiLogined();

    @Deprecated
    boolean isValideStatus();

    @Deprecated
    String getToken();

    @Deprecated
    String getNickName();

    @Deprecated
    String getHeaderUrl();

    @Deprecated
    String getName();

    @Deprecated
    String getMobilePhone();

    @Deprecated
    AccountCustomerInfo getAcountEntity();

    @Deprecated
    void refreshToken();
}
