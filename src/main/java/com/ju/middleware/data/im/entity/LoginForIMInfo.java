/*
 * Holds the owner id, device identifier and song-request retention flag used for the machine's
 * login. The JSON mapper creates it with the no-argument constructor and fills it through the
 * setters; callers can use the three-argument constructor instead.
 */
package com.ju.middleware.data.im.entity;

import java.io.Serializable;

/**
 * IM机登录的相关信息
 */
public class LoginForIMInfo implements Serializable {

    private long customerId;//机主ID
    private String deviceId;//设备唯一标识
    private int retainSingData;//是否保留点唱数据

    public LoginForIMInfo() {
    }

    /**
     * Stores the values as given; deviceId may be null, in which case the mapper leaves it out of
     * the JSON.
     */
    public LoginForIMInfo(long customerId, String deviceId, int retainSingData) {
        this.customerId = customerId;
        this.deviceId = deviceId;
        this.retainSingData = retainSingData;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getRetainSingData() {
        return retainSingData;
    }

    public void setRetainSingData(int retainSingData) {
        this.retainSingData = retainSingData;
    }

    @Override
    public String toString() {
        // deviceId is printed between single quotes, so a null shows as 'null'.
        return "LoginForIMInfo{" +
                "customerId=" + customerId +
                ", deviceId='" + deviceId + '\'' +
                ", retainSingData=" + retainSingData +
                '}';
    }
}
