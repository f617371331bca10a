/*
 * Sticky event describing a change in account login state: a status code, the device serial
 * number, and an error code and message for failures. As an IStickEvent, its type can be passed to
 * getStickEvent to read back the last posted instance.
 */
package com.ju.middleware.api.service.distribution.event;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * cntv 账号登陆状态变化事件，为粘性事件
 */
public class CntvLoginStatusEvent implements ISubscriber.IStickEvent {
    public int status;
    public String deviceSerialNum;
    public String errorCode;
    public String failMsg;

    @Override
    public String toString() {
        return "CntvLoginStatusEvent{" +
                "status=" + status +
                ", deviceSerialNum='" + deviceSerialNum + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", failMsg='" + failMsg + '\'' +
                '}';
    }
}
