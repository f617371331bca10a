/*
 * Public, mutable topic-subscription holder whose toString prints all three fields.
 */
package com.ju.imv2.entity;

/**
 * 发给服务端的订阅主题信息
 */

public class IMSubTopic {
    public String customerId;
    public String deviceId;
    //数组转成stringify的格式
    public String subGroupTopic;

    @Override
    public String toString() {
        // A null field is printed as the text null inside quotes, e.g. deviceId='null'.
        StringBuffer sb = new StringBuffer();
        sb.append("IMSubTopic{");
        sb.append("customerId='").append(customerId).append('\'');
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append(", subGroupTopic='").append(subGroupTopic).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
