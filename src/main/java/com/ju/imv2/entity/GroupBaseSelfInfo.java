/*
 * Records the current user's own standing in a group: join time, member role and message receive
 * option. The nested tables give the role and receive codes. Its generated mapper always writes
 * all three numbers and reads them with Jackson's getValueAsInt and getValueAsLong. A missing key
 * leaves the field at 0, and a value that cannot be converted yields 0. Both tables define 0 as
 * INVALID.
 */
package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class GroupBaseSelfInfo implements Serializable {
    @JsonField
    private long joinTime;                  // 加入时间
    @JsonField
    private int groupMemberRoleType;        // 群成员类型
    @JsonField
    private int groupReceiveMessageType;    // 群消息类型

    public GroupBaseSelfInfo() {
    }

    public GroupBaseSelfInfo(long joinTime, int groupMemberRoleType, int groupReceiveMessageType) {
        this.joinTime = joinTime;
        this.groupMemberRoleType = groupMemberRoleType;
        this.groupReceiveMessageType = groupReceiveMessageType;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public int getGroupMemberRoleType() {
        return groupMemberRoleType;
    }

    public void setGroupMemberRoleType(int groupMemberRoleType) {
        this.groupMemberRoleType = groupMemberRoleType;
    }

    public int getGroupReceiveMessageType() {
        return groupReceiveMessageType;
    }

    public void setGroupReceiveMessageType(int groupReceiveMessageType) {
        this.groupReceiveMessageType = groupReceiveMessageType;
    }

    @Override
    public String toString() {
        return "GroupBaseSelfInfo{" + "joinTime=" + joinTime + ", groupMemberRoleType="
                + groupMemberRoleType + ", groupReceiveMessageType=" + groupReceiveMessageType
                + '}';
    }

    /**
     * The setter and mapper store any int, so a JSON role of 9 is kept as 9 rather than rejected
     * or mapped to INVALID.
     */
    public static final class GroupMemberRoleType {
        public static final int INVALID = 0;    // 未定义

        /**
         * 群主，每个群最多有一个
         */
        public static final int OWNER = 1;

        /**
         * 管理员，可以有多个
         */
        public static final int ADMIN = 2;

        /**
         * 普通群成员
         */
        public static final int NORMAL = 3;
        /**
         * 未加入群
         */
        public static final int NOT_MEMBER = 4;

    }

    /**
     * Codes 1–3 differ only in whether messages arrive and whether offline push is sent. 0 is the
     * unset default, and out-of-range numbers are stored without checks.
     */
    public static final class GroupReceiveMessageType {
        public static final int INVALID = 0;

        /**
         * 在线正常接收消息，离线时会有推送通知
         */
        public static final int RECEIVE_AND_NOTIFY = 1;

        /**
         * 不会接收到群组消息
         */
        public static final int NOT_RECEIVE = 2;

        /**
         * 在线正常接收消息，离线不会有推送通知
         */
        public static final int RECEIVE_AND_NOT_NOTIFY = 3;
    }
}
