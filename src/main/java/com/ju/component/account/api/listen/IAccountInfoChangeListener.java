/*
 * Callbacks for account changes, registered through IListen. An implementer supplies a Handler and
 * receives either secret data with an error code or full customer info.
 */
package com.ju.component.account.api.listen;

import android.os.Handler;

import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;

/**
 * 账户信息变更
 */
public interface IAccountInfoChangeListener {

    void customerInfoNotifyChange(AccountSecretEntity entity, int errcode);

    Handler getCallbackHandler();

    void accountDetailNotifyChange(AccountCustomerInfo customerInfo);
}
