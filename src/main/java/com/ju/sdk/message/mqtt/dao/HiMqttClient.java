/*
 * Contract for an MQTT client: connect, subscribe, unsubscribe and publish report results through
 * listeners and are declared to throw HiMqttException. Disconnect takes a Paho action listener,
 * setOption supplies HiMqttOptions, and onNetChange passes network state on.
 */
package com.ju.sdk.message.mqtt.dao;

import com.ju.sdk.message.mqtt.bean.HiMqttOptions;
import com.ju.sdk.message.mqtt.callback.HiMqttActionListener;
import com.ju.sdk.message.mqtt.callback.HiMqttCallBack;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;

public interface HiMqttClient {

    void startConnect(HiMqttCallBack socketClientCallBack) throws HiMqttException;

    void subTopic(HiMqttActionListener listener, final String... topic) throws HiMqttException;

    void unSubTopic(HiMqttActionListener listener, String... topic) throws HiMqttException;

    void publishMessage(HiMqttActionListener listener, String topic, String message) throws HiMqttException;

    void disconnect(final IMqttActionListener iMqttActionListener);

    boolean isConnected();

    void setOption(HiMqttOptions options);

    void onNetChange(boolean connect);

    void destroy();

}
