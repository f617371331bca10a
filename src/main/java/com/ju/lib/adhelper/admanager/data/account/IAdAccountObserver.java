package com.ju.lib.adhelper.admanager.data.account;

/**
 * 当账户信息发生变化的时候进行通知
 */
public interface IAdAccountObserver {

    /**
     * 当登录状态发生改变的时候，通知观察者更新账户信息
     * @param info 最新的账户信息
     */
    void onLoginStatusChanged(AdAccountInfo info);
}
