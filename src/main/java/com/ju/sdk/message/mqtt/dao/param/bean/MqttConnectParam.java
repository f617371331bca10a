/*
 * Serializable carrier of public connection flags and a handler type, set and read directly
 * without accessors.
 */
package com.ju.sdk.message.mqtt.dao.param.bean;

import com.ju.sdk.message.mqtt.dao.param.handler.IHandler;

import java.io.Serializable;

public class MqttConnectParam implements Serializable {

    public boolean isLoginChange;
    public boolean isRegetConfig;
    public boolean isNeedConnect;
    public boolean forceUpdateParam;

    public IHandler.HandlerType type;

}
