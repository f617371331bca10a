/*
 * Event envelope pairing an integer event code from the nested Type table with any Serializable
 * payload. Its generated LoganSquare mapper creates an instance through the no-argument
 * constructor and fills it through the setters. It reads data with the converter LoganSquare holds
 * for Serializable. On output it always writes type but leaves data out when it is null. Neither
 * the setter nor the mapper checks type against the Type table, so any int passes through.
 */
package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class CallbackEventData implements Serializable {

    /**
     * Used by the mapper, which starts from an empty instance; type stays 0, which is
     * Type.INVALID, when the JSON has no type key.
     */
    public CallbackEventData() {

    }

    public CallbackEventData(int type, Serializable data) {

        this.type = type;
        this.data = data;
    }

    /**
     * {@link Type}
     */
    @JsonField
    private int type = 0;

    @JsonField
    private Serializable data;

    public int getType() {

        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Serializable getData() {
        return data;
    }

    public void setData(Serializable data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CallbackEventData{" +
                "type=" + type +
                ", data=" + data +
                '}';
    }

    /**
     * Codes are grouped by prefix and range: G_ group events 2–8, F_ friend events 11–17, M_
     * message events 21–22, R_ 31, and U_ user and network status 101–102. Gaps such as 1, 9–10
     * and 18–20 are unassigned.
     */
    public static final class Type {

        public static final int INVALID = 0;

        /**
         * 加入某个群
         */
        public static final int G_GROUP_ADD = 2;

        /**
         * 自己被移除
         */
        public static final int G_GROUP_DEL = 3;

        /**
         * 群组状态更新
         */
        public static final int G_GROUP_UPDATE = 4;

        /**
         * 有人加入
         */
        public static final int G_MEMBER_JOIN = 5;

        /**
         * 有人离开
         */
        public static final int G_MEMBER_QUIT = 6;

        public static final int G_MEMBER_UPDATE = 7;

        /**
         * 群tips事件
         */
        public static final int G_TIPS_EVENT = 8;

        /**
         * 好友刷新
         */
        public static final int F_REFRESH = 11;

        /**
         * 收到好友请求
         */
        public static final int F_ADD_REQ = 12;

        /**
         * 单聊已读通知，包括对方读自己的消息，自己读对方的消息
         */
        public static final int F_READ_MSG = 13;

        /**
         * 有新的好友
         */
        public static final int F_ADD = 14;

        /**
         * 好友被删除
         */
        public static final int F_DEL = 15;

        /**
         * 好友资料更新
         */
        public static final int F_PROFILE_UPDATE = 16;

        /**
         * 好友分组信息更新
         */
        public static final int F_GROUP_UPDATE = 17;

        /**
         * 收到新消息
         */
        public static final int M_NEW_MESSAGE = 21;

        /**
         * 消息被撤回
         */
        public static final int M_REVOKE_MESSAGE = 22;

        /**
         * 手动刷新会话
         */
        public static final int R_REFRESH_CONVERSATION = 31;

        /**
         * 用户状态发生变化
         */
        public static final int U_USER_STATUS = 101;

        /**
         * 网络状态发生变化
         */
        public static final int U_NET_CONNECT_STATUS = 102;
    }
}
