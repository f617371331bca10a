/*
 * Holds a member message: a numeric message type together with device, customer, mode and mode
 * value strings. Its JSON mapper fills and reads it field by field.
 */
package com.ju.component.account.netresponse;

public class MemberMsgBean {
    /**
     * 消息类型
     */
    public int msgType;

    /**
     * 设备id
     */
    public String deviceId;

    /**
     * 用户id
     */
    public String customerId;

    /**
     * Free-form text, null when absent. The mapper omits it from the output when it is null.
     */
    public String mode;

    public String modeValue;


    @Override
    public String toString() {
        return "MemberMsgBean{" +
                "msgType=" + msgType +
                ", deviceId='" + deviceId + '\'' +
                ", customerId='" + customerId + '\'' +
                ", mode='" + mode + '\'' +
                ", modeValue='" + modeValue + '\'' +
                '}';
    }
}
