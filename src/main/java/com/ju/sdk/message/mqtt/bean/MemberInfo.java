/*
 * Details of one group member: customer id, device id, type, name, status and connect time.
 */
package com.ju.sdk.message.mqtt.bean;

import java.io.Serializable;

public class MemberInfo implements Serializable {

    /** 会员编码 */
    public String customerId;
    /** 设备号(手机唯一辨识码) */
    public String deviceId;
    /** 成员类型 */
    public int memberType;
    /** 成员名称 */
    public String memberName;
    /** 成员状态 */
    public int memberStatus;
    /** 连接时间 */
    public long connectTime;

    @Override
    public String toString() {
        // Strings are quoted and numbers bare, so an unset member prints with 'null' strings and
        // zero numbers.
        final StringBuffer sb = new StringBuffer("MemberInfo{");
        sb.append("customerId='").append(customerId).append('\'');
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append(", memberType=").append(memberType);
        sb.append(", memberName='").append(memberName).append('\'');
        sb.append(", memberStatus=").append(memberStatus);
        sb.append(", connectTime=").append(connectTime);
        sb.append('}');
        return sb.toString();
    }

}
