package com.ju.imv2.entity.request;

/**
 * Parameters for joining, quitting or dismissing a group: the member who does it. The group is
 * named separately by the caller.
 */
public class JoinQuitGroupParam {

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 成员名称
     */
    private String memberName;

    public JoinQuitGroupParam() {
    }

    public JoinQuitGroupParam(String customerId, String deviceId, String memberName) {
        this.customerId = customerId;
        this.deviceId = deviceId;
        this.memberName = memberName;
    }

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

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    @Override
    public String toString() {
        return "JoinQuitGroupParam{" +
                "customerId='" + customerId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", memberName='" + memberName + '\'' +
                '}';
    }
}
