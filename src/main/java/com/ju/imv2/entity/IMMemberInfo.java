/*
 * Plain holder of five public, mutable fields set in one constructor; nothing checks their values.
 */
package com.ju.imv2.entity;

/**
 * 发送消息时需要额外传的member信息
 */

public class IMMemberInfo {
    public String customerId;
    public String deviceId;
    /**
     * memberType and memberStatus are plain ints with no defined range here.
     */
    public int memberType;
    public String memberName;
    public int memberStatus;

    public IMMemberInfo(String customerId, String deviceId, int memberType, String memberName, int memberStatus) {
        this.customerId = customerId;
        this.deviceId = deviceId;
        this.memberType = memberType;
        this.memberName = memberName;
        this.memberStatus = memberStatus;
    }
}
