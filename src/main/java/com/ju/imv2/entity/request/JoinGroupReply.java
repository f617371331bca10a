/*
 * Group reply that adds a single sub-group topic string. toString prints the topic, group code and
 * status, leaving out the inherited creation and update times.
 */
package com.ju.imv2.entity.request;

public class JoinGroupReply extends BaseReply{


    /**
     * 小组主题
     */
    public String subGroupTopic;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("JoinGroupReply{");
        sb.append("subGroupTopic=").append(subGroupTopic);
        sb.append(", groupCode='").append(groupCode).append('\'');
        sb.append(", groupStatus=").append(groupStatus);
        sb.append('}');
        return sb.toString();
    }
}
