package com.ju.sdk.message.sdk;

import android.content.Context;

import com.ju.sdk.message.mqtt.bean.V2MessageBean;
import com.ju.sdk.message.sdk.group.HiImGroupManager;

/**
 * IM管理对外暴露Hi组件的入口类
 *
 */
public abstract class HiImManager {

    /**
     * 返回HiImManager单例对象
     *
     * @return HiImManager实例
     */
    public static HiImManager getInstance() {
        // Always returns the HiImManagerImpl singleton, so every caller shares one manager and its
        // state.
        return HiImManagerImpl.getInstance();
    }

    /**
     * 初始化，调用任何SDK接口前，需先调用此方法
     */
    public abstract boolean initSDK(Context context, String refAppKey);

    /**
     * 初始化，调用任何SDK接口前，需先调用此方法
     *
     * @param config  配置信息
     */
    public abstract boolean initSDK(Context context, HiImConfig config);

    /**
     * 根据登录状态的改变，调用此方法
     *
     * @param accountInfoType tinyId和token至少有一个是非空
     * @param tinyId          用户tinyId
     * @param token           用户token
     */
    public abstract void onLoginStatusChanged(int accountInfoType, String tinyId, String token);

    /**
     * 当tinyId或token有一个为空时返回false
     *
     * @return true：有效，false：无效
     */
    public abstract boolean onTokenChanged(int accountInfoType, String tinyId, String token);

    /**
     * 登录并建立消息通道链接
     *
     * @param tinyId   用户的唯一标识
     * @param token    用户的认证信息
     * @param callback 登录的回调
     */
    public abstract void login(String tinyId, Object token, HiImCallback callback);

    /**
     * 登出并断开消息通道链接
     *
     * @param callback callback 登出的回调
     */
    public abstract void logout(HiImCallback callback);

    /**
     * 发送C2C单聊消息（文本消息）
     *
     * @param user     会话用户信息封装到V2MessageBean
     * @param callback 结果回调
     */
    public abstract void sendC2CMessage(V2MessageBean user, HiImValueCallback<String> callback);


    /**
     * 发送C2C单聊消息（文本消息）
     *
     * @param user     第三方业务自己定义的消息
     * @param callback 结果回调
     */
    public abstract void sendC2CMessage(String user, HiImValueCallback<String> callback);

    /**
     * 发送群聊消息（文本消息）
     *
     * @param user     会话用户信息封装到V2MessageBean
     * @param callback 结果回调
     */
    public abstract void sendGroupMessage(V2MessageBean user, HiImValueCallback<String> callback);

    /**
     * 发送群聊消息（文本消息）
     *
     * @param user     第三方业务自己定义的消息
     * @param callback 结果回调
     */
    public abstract void sendGroupMessage(String user, HiImValueCallback<String> callback);

    /**
     * 添加消息通道监听。
     *
     * @param l 监听
     */
    public abstract void addMessageListener(HiImMessageListener l);

    /**
     * 移除消息通道监听。
     *
     * @param l 监听
     */
    public abstract void removeMessageListener(HiImMessageListener l);

    /**
     * 添加连接通道的的监听
     */
    public abstract void addConnectionListener(HiImConnectionListener l);

    /**
     * 移除连接监听
     */
    public abstract void removeConnectionListener(HiImConnectionListener l);

    /**
     * The implementation builds this from the context saved by initSDK, so initSDK must run first.
     */
    public abstract HiImGroupManager getGroupManager();

    /**
     * Forwarded to the MQTT layer's clean-session setting.
     */
    public abstract void setCleanSession(boolean isNeedClean);

    /**
     * Values for the accountInfoType/logType argument of onLoginStatusChanged and onTokenChanged.
     * 0 and 4 mark invalid and error states, 1 and 2 login and logout, 3 anonymous login.
     */
    public static class LoginType {
        /**
         * 非法状态
         */
        public static final int INVALID = 0;
        /**
         * 登录状态
         */
        public static final int LOGIN = 1;

        /**
         * 登出状态
         */
        public static final int LOGOUT = 2;

        /**
         * 匿名登录
         */
        public static final int ANOY = 3;

        /**
         * 错误状态
         */
        public static final int ERROR = 4;

    }
}
