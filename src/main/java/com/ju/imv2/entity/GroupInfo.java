/*
 * Holds a group's two parts, a GroupDetailInfo and a GroupBaseSelfInfo, as a serializable bean
 * whose getters and setters are what GroupInfo$$JsonObjectMapper uses to read and fill it.
 */
package com.ju.imv2.entity;

import java.io.Serializable;

/**
 * 群组信息，包含群详细信息及本人在群中的信息
 */
public class GroupInfo implements Serializable{
    private GroupDetailInfo groupDetailInfo; // 群基础信息
    private GroupBaseSelfInfo groupBaseInfo; // 群成员信息

    /**
     * Both parts stay null until the setters run, which is how the JSON mapper fills them.
     */
    public GroupInfo() {
    }

    public GroupInfo(GroupDetailInfo group_info, GroupBaseSelfInfo member_info) {
        this.groupDetailInfo = group_info;
        this.groupBaseInfo = member_info;
    }

    public GroupDetailInfo getGroupDetailInfo() {
        return groupDetailInfo;
    }

    public void setGroupDetailInfo(GroupDetailInfo group_info) {
        this.groupDetailInfo = group_info;
    }

    public GroupBaseSelfInfo getGroupBaseInfo() {
        return groupBaseInfo;
    }

    public void setGroupBaseInfo(GroupBaseSelfInfo member_info) {
        this.groupBaseInfo = member_info;
    }

    @Override
    public String toString() {
        // Nested parts print through their own toString, or as "null" when unset.
        return "GroupInfo{" +
                "groupDetailInfo=" + groupDetailInfo +
                ", groupBaseInfo=" + groupBaseInfo +
                '}';
    }
}
