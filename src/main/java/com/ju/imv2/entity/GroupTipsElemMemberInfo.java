/*
 * Pairs a member identifier with a shutupTime value for a group tips message, as a serializable
 * bean mapped to JSON by GroupTipsElemMemberInfo$$JsonObjectMapper. The code fixes no unit for
 * shutupTime, and it is 0 when unset.
 */
package com.ju.imv2.entity;

import java.io.Serializable;

/**
 * 群组Tips消息中的成员信息
 */

public class GroupTipsElemMemberInfo implements Serializable {
    private String identifier;
    private long shutupTime;

    /**
     * Leaves identifier null and shutupTime 0; the JSON mapper then sets whichever fields the
     * input holds.
     */
    public GroupTipsElemMemberInfo() {
    }

    public GroupTipsElemMemberInfo(String identifier, long shutupTime) {
        this.identifier = identifier;
        this.shutupTime = shutupTime;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public long getShutupTime() {
        return shutupTime;
    }

    public void setShutupTime(long shutupTime) {
        this.shutupTime = shutupTime;
    }

    @Override
    public String toString() {
        // A null identifier prints as identifier='null'.
        return "GroupTipsElemMemberInfo{" +
                "identifier='" + identifier + '\'' +
                ", shutupTime=" + shutupTime +
                '}';
    }
}
