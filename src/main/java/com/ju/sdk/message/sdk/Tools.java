/*
 * Guards run before SDK calls. checkLogined runs the account check and then the connection check,
 * and each check reports its own error code through the optional callback.
 */
package com.ju.sdk.message.sdk;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.dao.ChannelDaoManager;
import com.ju.sdk.message.mqtt.manager.TokenManager;

/**
 * 接口调用的工具类
 *
 */
public class Tools {

    private static final String TAG = "HiMsgSdk-Tools";

    /**
     * 检查用户的登录状态是否合法
     *
     * @return true：合法，false：不合法
     */
    public static boolean checkLogined(Context context, HiImValueCallback callback) {
        // The && short-circuits. With invalid account info the connection is not checked, so the
        // callback gets error 2 only; with valid info and no connection it gets 1. When the result
        // is true, the callback is not called at all.
        if (checkAccountInfo(context, callback)
                && checkConnected(context, callback)) {
            return true;
        }
        return false;
    }

    /**
     * 检查用户的账号信息是否合法
     *
     * @return true：合法，false：不合法
     */
    public static boolean checkAccountInfo(Context context, HiImValueCallback callback) {
        // Account validity comes from TokenManager. A null callback only skips the error report;
        // the result is still returned.
        boolean isValid = TokenManager.getInstance(context).isValid();
        if (!isValid) {
            LogUtil.w(TAG, "account info invalid, you need call onLoginStatusChanged/onTokenChanged first.");
            if (callback != null) {
                callback.onError(BaseConstants.ERR_ACCOUNT_INFO_INVALID, "account info invalid, you need call onLoginStatusChanged/onTokenChanged first.");
            }
        }
        return isValid;
    }


    /**
     * 检查mqtt消息通道是否已连接
     *
     * @return true：已连接，false：未连接
     */
    public static boolean checkConnected(Context context, HiImValueCallback callback) {
        boolean isConnected = ChannelDaoManager.getInstance(context).isMqttConnect();
        if (!isConnected) {
            LogUtil.w(TAG, "mqtt connection have not established, you need call login method first.");
            if (callback != null) {
                callback.onError(BaseConstants.ERR_SDK_NOT_LOGGED_IN, "mqtt connection have not established, you need call login method first.");
            }
        }
        return isConnected;
    }

}
