/*
 * Basic group record of type, id, name, avatar URL and a mute-all flag, serialized through its
 * generated LoganSquare mapper. The string fields start as empty strings. The mapper writes them
 * only when they are non-null, while isSilenceAll is always written. The nested GroupType table
 * lists the type strings the record is meant to carry.
 */
package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class GroupBaseInfo implements Serializable {

    /**
     * groupType is a plain String: its setter and constructor accept any text, including the
     * default empty string, without comparing it to these constants.
     */
    public static final class GroupType {
        /**
         * 公开群
         */
        public static final String PUBLIC = "Public";

        /**
         * 聊天室
         */
        public static final String CHAT_ROOM = "ChatRoom";

        /**
         * 互动直播聊天室
         */
        public static final String AV_CHAT_ROOM = "AVChatRoom";

        /**
         * 私有群
         */
        public static final String PRIVATE = "Private";

        /**
         * user define
         */
        public static final String B_CHAT_ROOM = "BChatRoom";
    }

    @JsonField
    private String groupType = "";      // 群组类型

    @JsonField
    private String groupId = "";        // 群组Id

    @JsonField
    private String groupName = "";      // 群组名称

    @JsonField
    private String faceUrl = "";        // 群组头像

    /**
     * The JSON key is isSilenceAll, but the accessors are isSilenceAll() and setSilenceAll(). The
     * mapper calls those methods by name, so renaming either one breaks it.
     */
    @JsonField
    private boolean isSilenceAll = false;  // 是否开启全员禁言

    public GroupBaseInfo() {
    }

    public GroupBaseInfo(String groupType, String groupId, String groupName, String faceUrl,
                         boolean isSilenceAll) {
        this.groupType = groupType;
        this.groupId = groupId;
        this.groupName = groupName;
        this.faceUrl = faceUrl;
        this.isSilenceAll = isSilenceAll;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public boolean isSilenceAll() {
        return isSilenceAll;
    }

    public void setSilenceAll(boolean silenceAll) {
        isSilenceAll = silenceAll;
    }

    @Override
    public String toString() {
        return "GroupBaseInfo{" + "groupType='" + groupType + '\'' + ", groupId='" + groupId + '\''
                + ", groupName='" + groupName + '\'' + ", faceUrl='" + faceUrl + '\''
                + ", isSilenceAll=" + isSilenceAll + '}';
    }
}
