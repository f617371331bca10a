/*
 * Create-group reply: the base group fields plus a SubTopic list.
 */
package com.ju.sdk.message.mqtt.bean.relp;

import com.ju.sdk.message.mqtt.bean.SubTopic;

import java.util.List;

public class IMCreateGroupRelp extends BaseRelp {

    public List<SubTopic> subTopicList;

    @Override
    public String toString() {
        // Prints only groupCode and groupStatus of the inherited fields; the list uses its own
        // toString.
        final StringBuffer sb = new StringBuffer("IMCreateGroupRelp{");
        sb.append("subTopicList=").append(subTopicList);
        sb.append(", groupCode='").append(groupCode).append('\'');
        sb.append(", groupStatus=").append(groupStatus);
        sb.append('}');
        return sb.toString();
    }
}
