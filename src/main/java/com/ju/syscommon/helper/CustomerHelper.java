/*
 * Gives static access to the current CustomerInfo, kept in a SysCommonDataDelegate.
 * setDataDelegate must be called first, or reads return null and updates are dropped; the token
 * and login checks read through that same delegate.
 */
package com.ju.syscommon.helper;

import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.CustomerInfo;

/**
 * 用户数据辅助类
 */
public class CustomerHelper {
    private static final String TAG = "CustomerHelper";

    private static SysCommonDataDelegate<CustomerInfo> sDataDelegate;

    /**
     * 获取缓存的用户信息
     */
    public static CustomerInfo getCustomerInfo() {
        return sDataDelegate != null ? sDataDelegate.getData() : null;
    }

    public static void setDataDelegate(SysCommonDataDelegate<CustomerInfo> delegate) {
        sDataDelegate = delegate;
    }

    /**
     * 获取用户 token
     */
    public static String getToken() {
        CustomerInfo customerInfo = getCustomerInfo();
        // With no customer info yet, the result is an empty string rather than null.
        return customerInfo == null ? "" : customerInfo.getToken();
    }

    /**
     * 判断用户是否登录
     */
    public static boolean isLogin() {
        CustomerInfo customerInfo = getCustomerInfo();
        // Only a reply value of exactly "0" counts as logged in, and missing info counts as logged
        // out.
        return customerInfo != null && "0".equals(customerInfo.getReply());
    }

    public static void update(CustomerInfo info) {
        if (sDataDelegate != null) {
            sDataDelegate.updateData(info);
        } else {
            // Without a delegate the info is not stored anywhere; only a warning is logged.
            LogUtil.w(TAG, "when update(CustomerInfo), sDataDelegate is null");
        }
    }
}
