package com.ju.sdk.message.sdk;

import com.ju.sdk.message.mqtt.bean.V2MessageBean;

/**
 * 消息接收回调
 *
 */
public interface HiImMessageListener {

    /**
     * 收到C2C消息
     *
     * @param message 消息数据，message中有对应消息的类型和内容
     */
    void onRecvC2CTextMessage(V2MessageBean message);

    /**
     * 收到群消息
     *
     * @param message 消息数据，message中有对应消息的类型和内容
     */
    void onRecvGroupTextMessage(V2MessageBean message);

}
