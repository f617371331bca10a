/*
 * Describes one member's standing in a group (user ID, join time, role, name card in the group and
 * silence duration) as a serializable bean read and written by GroupMemberInfo$$JsonObjectMapper.
 * The code gives no units for joinTime or silenceSeconds and no meaning for role values; they pass
 * through unchanged.
 */
package com.ju.imv2.entity;

import java.io.Serializable;

/**
 * 群成员信息
 */

public class GroupMemberInfo implements Serializable {
    private String user; // 用户ID
    private long joinTime; // 个人在本群加群时间
    private int role; // 个人在本群的角色
    private String nameCard; // 个人在本群的名片
    private long silenceSeconds; // 个人在本群中的禁言时间

    /**
     * user starts as an empty string rather than null, so a member parsed from JSON without "user"
     * reports "" and is written back with "user": "".
     */
    public GroupMemberInfo() {
        user = "";
    }

    /**
     * Stores every value as given, with no checks; a null user or nameCard stays null.
     */
    public GroupMemberInfo(String user, long joinTime, int role, String nameCard, long silenceSeconds) {
        this.user = user;
        this.joinTime = joinTime;
        this.role = role;
        this.nameCard = nameCard;
        this.silenceSeconds = silenceSeconds;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public long getSilenceSeconds() {
        return silenceSeconds;
    }

    public void setSilenceSeconds(long silenceSeconds) {
        this.silenceSeconds = silenceSeconds;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so an empty user prints as user='' and a null one
        // as user='null'.
        return "GroupMemberInfo{" +
                "user='" + user + '\'' +
                ", joinTime=" + joinTime +
                ", role=" + role +
                ", nameCard='" + nameCard + '\'' +
                ", silenceSeconds=" + silenceSeconds +
                '}';
    }
}
