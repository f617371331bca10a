package com.ju.sdk.message.sdk;

import com.ju.sdk.message.mqtt.dao.HiMqttException;

/**
 * Mqtt通道连接回调
 *
 */
public interface HiImConnectionListener {

    /**
     * 网络连接成功
     */
    void onConnectionSuccess();

    /**
     * 网络连接断开
     *
     * @param e 异常
     */
    void onConnectionLost(HiMqttException e);

}
