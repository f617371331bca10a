/*
 * Abstract contract for an MQTT-based messaging client. The contract covers init with a context
 * and config, login, connection and message listeners, sending messages, group updates, and
 * disconnecting or exiting. getInstance returns the implementation supplied by HiMqttSdkInstance,
 * so callers work only against this type. Several operations declare HiMqttSdkException for
 * failures.
 */
package com.ju.sdk.message.mqtt;

import android.content.Context;

import com.ju.sdk.message.mqtt.bean.MemberInfo;
import com.ju.sdk.message.mqtt.callback.HiMqttCommonCallBack;
import com.ju.sdk.message.sdk.HiImCallback;
import com.ju.sdk.message.sdk.HiImConfig;
import com.ju.sdk.message.sdk.HiImConnectionListener;
import com.ju.sdk.message.sdk.HiImMessageListener;
import com.ju.sdk.message.sdk.HiImValueCallback;

/**
 * des: 消息发送接口
 */

public abstract class HiMqttSdk {

    /**
     * Delegates to HiMqttSdkInstance on every call; whether the same object comes back each time
     * is decided there.
     */
    public static HiMqttSdk getInstance() {
        return HiMqttSdkInstance.getInstance();
    }

    //创建IM对象
    public abstract void init(Context context, HiImConfig config) throws HiMqttSdkException;

    //登录IM
    public abstract void login(HiImCallback callback);

    //添加连接状态监听
    public abstract void addConnectionListener(HiImConnectionListener connectionListener);

    //移除连接状态监听
    public abstract void removeConnectionListener(HiImConnectionListener connectionListener);

    //添加IM消息接收监听者
    public abstract void addMessageListener(HiImMessageListener imCallback);

    //移除IM消息接收监听者
    public abstract void removeMessageListener(HiImMessageListener imMessageListener);

    // 是否连接Im
    public abstract boolean isConnected();

    // 是否初始化Im
    public abstract boolean isInitFish();

    //退出Im
    public abstract void exit();

    /**
     * Completion is reported through the callback, and failures can also surface as a thrown
     * HiMqttSdkException.
     */
    public abstract void disConnect(HiMqttCommonCallBack iHiMqttCommonCallBack) throws HiMqttSdkException;

    //发送消息
    public abstract void sendMessage(String message, HiImValueCallback<String> callback) throws HiMqttSdkException;

    public abstract boolean onTokenChanged(int resultCode, String token, String tag);

    public abstract void onLoginStatusChanged(int code, String msg, String openId) throws HiMqttSdkException;

    // 修改群信息
    public abstract void updateGroup(String groupId, int groupType, String name, String notice,
                                     String avatar, String desc, MemberInfo future,
                                     HiMqttCommonCallBack callBack) throws HiMqttSdkException;

    /**
     * Clean session is the MQTT connect flag that decides whether the broker drops the session's
     * subscriptions and queued messages when the client reconnects.
     */
    public abstract void setCleanSession(boolean cleanSession);

}
