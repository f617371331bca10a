/*
 * Overloaded register and unRegister, one per listener interface. An object implementing several
 * of these interfaces needs a cast, or the call is ambiguous at compile time.
 */
package com.ju.component.account.api.listen;

/**
 * 账户数据变化监听
 */
public interface IListen {

    void register(IAccountInfoChangeListener listener);

    void register(IBindInfoChangeListener listener);

    void register(IUserLoginStatusChangeListener listener);

    void unRegister(IAccountInfoChangeListener listener);

    void unRegister(IBindInfoChangeListener listener);

    void unRegister(IUserLoginStatusChangeListener listener);
}
