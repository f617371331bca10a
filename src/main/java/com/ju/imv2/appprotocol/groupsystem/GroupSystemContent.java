/*
 * Holds a group system notification: which operation happened (subtype), the group, the acting
 * user with optional profile and member details, a reason, a platform, a message key and raw
 * verification bytes. It is a plain mutable holder with getters and setters, and getType always
 * returns the type code 9. The nested Type enum maps each operation to a long code that getValue
 * exposes.
 */
package com.ju.imv2.appprotocol.groupsystem;

import com.ju.imv2.appprotocol.base.AbsProtocolContent;
import com.ju.imv2.entity.GroupMemberInfo;
import com.ju.imv2.entity.UserProInfo;

import java.util.Arrays;

/**
 * 通知消息
 *
 */

public class GroupSystemContent extends AbsProtocolContent {

    /**
     * Null until set; no default operation is chosen, not even INVALID.
     */
    private Type subtype;
    /**
     * The String fields start as empty strings rather than null, but their setters accept null
     * without checks.
     */
    private String groupId = "";
    private String opUser = "";         //指定用户帐号
    private String opReason = "";      //操作原因
    private UserProInfo opUserInfo;    //操作用户的简单信息
    private GroupMemberInfo opGroupMemberInfo;//操作群成员
    private String platform = ""; // 平台
    /**
     * Stays 0 when never set.
     */
    private long msgKey;
    /**
     * Null by default; holds raw bytes, not text.
     */
    private byte[] authKey; //进群答案或验证信息

    public Type getSubtype() {
        return subtype;
    }

    public void setSubtype(Type subType) {
        this.subtype = subType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOpUser() {
        return opUser;
    }

    public void setOpUser(String opUser) {
        this.opUser = opUser;
    }

    public String getOpReason() {
        return opReason;
    }

    public void setOpReason(String opReason) {
        this.opReason = opReason;
    }

    public UserProInfo getOpUserInfo() {
        return opUserInfo;
    }

    public void setOpUserInfo(UserProInfo opUserInfo) {
        this.opUserInfo = opUserInfo;
    }

    public GroupMemberInfo getOpGroupMemberInfo() {
        return opGroupMemberInfo;
    }

    public void setOpGroupMemberInfo(GroupMemberInfo opGroupMemberInfo) {
        this.opGroupMemberInfo = opGroupMemberInfo;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public long getMsgKey()
    {
        return msgKey;
    }

    public void setMsgKey(long msgKey)
    {
        this.msgKey = msgKey;
    }

    public byte[] getAuthKey()
    {
        // Returns the stored array itself, not a copy, so a caller changing its bytes changes this
        // object; setAuthKey likewise keeps the caller's array.
        return authKey;
    }

    public void setAuthKey(byte[] authKey)
    {
        this.authKey = authKey;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the authKey bytes one by one, or null when unset; the base
        // class's toString is appended at the end.
        return "GroupSystemContent{" +
                "subtype=" + subtype +
                ", groupId='" + groupId + '\'' +
                ", opUser='" + opUser + '\'' +
                ", opReason='" + opReason + '\'' +
                ", opUserInfo=" + opUserInfo +
                ", opGroupMemberInfo=" + opGroupMemberInfo +
                ", platform='" + platform + '\'' +
                ", msgKey=" + msgKey +
                ", authKey=" + Arrays.toString(authKey) +
                "} " + super.toString();
    }

    @Override
    public int getType() {
        return 9;
    }


    /**
     * 子类型说明
     * <pre>
     * InvalidType    = 0x00  // 空消息类型
     * AddGroupReqType = 0x01  // 加群申请
     * AddGroupAcceptType = 0x02  // 接受加群申请
     * AddGroupRefuseType = 0x03  // 拒绝加群申请
     * KickedOffFromGroupType = 0x04 // 从群组中被踢
     * DeleteGroupType = 0x05      // 群组被删除
     * CreateGroupType    = 0x06      // 新建群
     * InviteToGroupType  = 0x07      // 管理员拉人加群
     * QuitGroupType      = 0x08      // 群成员主动退群
     * GrantAdminType     = 0x09      // 授予管理员
     * CancelAdminType    = 0x0A      // 取消管理员权限
     * RevokeGroupType    = 0x0B      // 群主注销群
     * InviteToGroupRequestType  = 0x0C      // 直接入群邀请
     * InviteToGroupAcceptType   = 0x0D      // 接受入群邀请
     * InviteToGroupRefuseType   = 0x0E      // 拒绝入群邀请
     * </pre>
     */
    public enum Type {
        INVALID(0L),
        GROUP_SYSTEM_ADD_GROUP_REQUEST_TYPE(1L),
        GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE(2L),
        GROUP_SYSTEM_ADD_GROUP_REFUSE_TYPE(3L),
        GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE(4L),
        GROUP_SYSTEM_DELETE_GROUP_TYPE(5L),
        GROUP_SYSTEM_CREATE_GROUP_TYPE(6L),
        GROUP_SYSTEM_INVITED_TO_GROUP_TYPE(7L),
        GROUP_SYSTEM_QUIT_GROUP_TYPE(8L),
        GROUP_SYSTEM_GRANT_ADMIN_TYPE(9L),
        GROUP_SYSTEM_CANCEL_ADMIN_TYPE(10L),
        GROUP_SYSTEM_REVOKE_GROUP_TYPE(11L),
        GROUP_SYSTEM_INVITE_TO_GROUP_REQUEST_TYPE(12L),
        GROUP_SYSTEM_INVITATION_ACCEPTED_TYPE(13L),
        GROUP_SYSTEM_INVITATION_REFUSED_TYPE(14L),
        /**
         * This entry breaks the sequence: its ordinal is 15 but getValue returns 0xFF, i.e. 255,
         * so ordinal and value cannot be swapped for each other.
         */
        GROUP_SYSTEM_CUSTOM_INFO(0xFF);
        /**
         * Set once in the constructor, with no setter.
         */
        private long type;

        Type(long type) {
            this.type = type;
        }

        /**
         * Returns the long code, e.g. 11 for GROUP_SYSTEM_REVOKE_GROUP_TYPE.
         */
        public long getValue() {
            return this.type;
        }
    }
}
