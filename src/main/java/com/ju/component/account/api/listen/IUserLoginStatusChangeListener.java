/*
 * Receives login status as an int together with an AccountSecretEntity, and supplies a Handler;
 * registered through IListen.
 */
package com.ju.component.account.api.listen;

import android.os.Handler;

import com.ju.component.account.entity.AccountSecretEntity;

/**
 * 判断用户是否登录变更监听器
 */
public interface IUserLoginStatusChangeListener {

    Handler getCallbackHandler();

    void customerLoginStatusNotifyChange(AccountSecretEntity entity, int loginStatus);
}
