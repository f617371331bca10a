/*
 * Subscription record pairing a customer and device with a group topic to subscribe to.
 */
package com.ju.sdk.message.mqtt.bean;

import java.io.Serializable;

public class SubTopic implements Serializable {

    //会员编码
    public String customerId;

    //设备号(手机唯一辨识码)
    public String deviceId;

    //订阅分组主题
    public String subGroupTopic;

    @Override
    public String toString() {
        // All three string fields are quoted, so unset ones print as 'null'.
        StringBuffer sb = new StringBuffer("SubTopic{");
        sb.append("customerId='").append(customerId).append('\'');
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append(", subGroupTopic='").append(subGroupTopic).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
