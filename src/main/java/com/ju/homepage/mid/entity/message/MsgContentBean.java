package com.ju.homepage.mid.entity.message;

import java.io.Serializable;

/**
 * Kids mode control content: sent to the bind server when kids mode changes on this device, and
 * received in a pushed message. mode is the key code mode ("0"), modeValue is "1" for kids mode
 * opened and "0" for closed.
 */
public class MsgContentBean implements Serializable {

    private String customerId;
    private String deviceId;
    private String mode;
    private String modeValue;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getModeValue() {
        return modeValue;
    }

    public void setModeValue(String modeValue) {
        this.modeValue = modeValue;
    }

    @Override
    public String toString() {
        return "MsgContentBean{customerId=" + customerId + ", deviceId=" + deviceId + ", mode=" + mode
                + ", modeValue=" + modeValue + "}";
    }
}
