/*
 * Pairs a user ID with a numeric outcome of an operation on that group member; the code gives no
 * particular result value a meaning. GroupMemberResult$$JsonObjectMapper fills and reads it
 * through these accessors.
 */
package com.ju.imv2.entity;

import java.io.Serializable;

/**
 * 群成员操作的结果
 */

public class GroupMemberResult implements Serializable {
    private String user;
    private long result;

    /**
     * Leaves user null and result 0 until the setters run.
     */
    public GroupMemberResult() {
    }

    public GroupMemberResult(String user, long result) {
        this.user = user;
        this.result = result;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public long getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "GroupMemberResult{" +
                "user='" + user + '\'' +
                ", result=" + result +
                '}';
    }

    public void setResult(long result) {
        this.result = result;
    }
}
