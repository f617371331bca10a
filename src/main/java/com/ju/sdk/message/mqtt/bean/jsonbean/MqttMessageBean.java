package com.ju.sdk.message.mqtt.bean.jsonbean;

/**
 * The part of a pushed MQTT payload that duplicate checking needs.
 */
public class MqttMessageBean {

    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    @Override
    public String toString() {
        return "MqttMessageBean{messageId='" + messageId + "'}";
    }
}
