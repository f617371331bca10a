package com.ju.sdk.message.sdk;

/**
 * 错误码，请参照此处的注释
 *
 */
public class BaseConstants {
    /**
     * 消息通道连接未建立，需先登录
     */
    public static final int ERR_SDK_NOT_LOGGED_IN = 1;
    /**
     * 账号信息无效
     */
    public static final int ERR_ACCOUNT_INFO_INVALID = 2;
}
