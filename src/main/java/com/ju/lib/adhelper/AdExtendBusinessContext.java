/*
 * Static entry point that forwards account info to the AdDataManager singleton, which notifies
 * observers only when customerId or login state differ.
 */
package com.ju.lib.adhelper;

import com.ju.lib.adhelper.admanager.data.account.AdAccountInfo;

/**
 * 广告扩展业务
 */
public class AdExtendBusinessContext {

    private static final String TAG = "AdExtendBusinessContext";

    /**
     * 设置用户状态
     *
     * @param account
     */
    public static final void setUserInfo(AdAccountInfo account) {
        AdDataManager.getInstance().setUserInfo(account);
    }

}
