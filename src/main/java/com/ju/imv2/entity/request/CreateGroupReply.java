/*
 * Group reply that adds a list of sub-topics to the shared group fields.
 */
package com.ju.imv2.entity.request;

import com.ju.imv2.entity.IMSubTopic;

import java.util.List;

public class CreateGroupReply extends BaseReply{


    /**
     * 小组列表
     */
    public List<IMSubTopic> subTopicList;


    @Override
    public String toString() {
        // Prints only subTopicList, groupCode and groupStatus, leaving out the inherited dates;
        // the list appears through its own toString.
        final StringBuffer sb = new StringBuffer("IMCreateGroupRelp{");
        sb.append("subTopicList=").append(subTopicList);
        sb.append(", groupCode='").append(groupCode).append('\'');
        sb.append(", groupStatus=").append(groupStatus);
        sb.append('}');
        return sb.toString();
    }
}
