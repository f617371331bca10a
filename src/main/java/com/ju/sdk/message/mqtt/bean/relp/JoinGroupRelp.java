/*
 * Join-group reply that adds the subGroupTopic string to the base group fields and is converted by
 * JoinGroupRelp$$JsonObjectMapper.
 */
package com.ju.sdk.message.mqtt.bean.relp;

import java.io.Serializable;

/**
 * 加入群组
 */
public class JoinGroupRelp extends BaseRelp implements Serializable {

    public String subGroupTopic;


    @Override
    public String toString() {
        // Prints all five fields and quotes the two strings; a null string appears as 'null'.
        final StringBuffer sb = new StringBuffer("JoinGroupRelp{");
        sb.append("subGroupTopic='").append(subGroupTopic).append('\'');
        sb.append(", groupCode='").append(groupCode).append('\'');
        sb.append(", groupStatus=").append(groupStatus);
        sb.append(", updateDate=").append(updateDate);
        sb.append(", createDate=").append(createDate);
        sb.append('}');
        return sb.toString();
    }
}
