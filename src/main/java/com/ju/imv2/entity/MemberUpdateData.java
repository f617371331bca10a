/*
 * Serializable holder of a group ID and a list of GroupMemberInfo.
 */
package com.ju.imv2.entity;

import java.io.Serializable;
import java.util.List;

public class MemberUpdateData implements Serializable {

    private String groupId;
    /**
     * Has no getter or setter; it is set only by the two-argument constructor and is shown only in
     * toString.
     */
    private List<GroupMemberInfo> memberInfos;

    public MemberUpdateData() {
    }

    public MemberUpdateData(String groupId, List<GroupMemberInfo> memberInfos) {
        this.groupId = groupId;
        this.memberInfos = memberInfos;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        return "MemberUpdateData{" +
                "groupId='" + groupId + '\'' +
                ", memberInfos=" + memberInfos +
                '}';
    }
}
