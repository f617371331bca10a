/*
 * Forwards registration and removal of three listener kinds (account info change, login status
 * change and bind info change) to the matching overloads on the AccountInfoManager singleton, and
 * keeps no listener state itself. The target overload is chosen from the listener's static type,
 * so a given listener should be registered and unregistered as the same kind.
 */
package com.ju.component.account;

import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.api.listen.IBindInfoChangeListener;
import com.ju.component.account.api.listen.IListen;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.main.AccountInfoManager;

public class ListenAbility implements IListen{
    @Override
    public void register(IAccountInfoChangeListener infoChangeListener) {
        AccountInfoManager.getInstance().register(infoChangeListener);
    }

    @Override
    public void unRegister(IAccountInfoChangeListener infoChangeListener) {
        AccountInfoManager.getInstance().unRegister(infoChangeListener);
    }

    @Override
    public void register(IUserLoginStatusChangeListener infoChangeListener) {
        AccountInfoManager.getInstance().register(infoChangeListener);
    }

    @Override
    public void unRegister(IUserLoginStatusChangeListener infoChangeListener) {
        AccountInfoManager.getInstance().unRegister(infoChangeListener);
    }

    @Override
    public void register(IBindInfoChangeListener infoChangeListener) {
        AccountInfoManager.getInstance().register(infoChangeListener);
    }

    @Override
    public void unRegister(IBindInfoChangeListener infoChangeListener) {
        AccountInfoManager.getInstance().unRegister(infoChangeListener);
    }

}
