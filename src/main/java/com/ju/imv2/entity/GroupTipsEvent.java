/*
 * Mutable, Serializable holder for one group tips notification: the tipsType code, the operating
 * user, the affected users, the group's name and ID, and the changed group or member data. It is
 * filled either through the all-fields constructor or, as the JSON mapper does, through the no-arg
 * constructor followed by setters. Getters and setters pass the stored references straight
 * through, so lists and maps are shared with the caller rather than copied.
 */
package com.ju.imv2.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 通知消息事件
 */

public class GroupTipsEvent implements Serializable {

    /**
     * 通知类型
     */
    private int tipsType;

    /**
     * 操作用户
     */
    private String opUser;

    /**
     * 被操作的用户
     */
    private List<String> userList;

    /**
     * 群名称
     */
    private String groupName;

    /**
     * 群ID
     */
    private String groupId;

    /**
     * A primitive long, so it reads 0 when unset and is always present in the JSON output.
     */
    private long memberNum;

    /**
     * 群属性列表
     */
    private List<GroupTipsElemGroupInfo> groupInfoList;

    /**
     * List of GroupTipsElemMemberInfo, read from and written to the JSON array "memberInfoList".
     */
    private List<GroupTipsElemMemberInfo> memberInfoList;

    /**
     * 被操作用户的资料
     */
    private UserProInfo userProInfo;

    /**
     * Tips消息中被操作的成员信息
     */
    private GroupMemberInfo groupMemberInfo;

    /**
     * 被操作用户新的资料
     */
    private Map<String, UserProInfo> changedUserInfo;

    /**
     * Tips消息中被操作的群成员
     */
    private Map<String, GroupMemberInfo> changedGroupMemberInfo;

    /**
     * 操作者所属的平台
     */
    private String platform;



    /**
     * Arguments map to fields by position, not by name: subType to tipsType, fromUser to opUser,
     * num to memberNum, opUserInfo to userProInfo, userProInfoMap to changedUserInfo,
     * groupMemberInfoMap to changedGroupMemberInfo. The lists and maps are stored as given.
     */
    public GroupTipsEvent(int subType, String fromUser, List<String> userIDList, String groupName, String groupID, long num, List<GroupTipsElemGroupInfo> groupChangeInfoList, List<GroupTipsElemMemberInfo> memberChangeInfoList, UserProInfo opUserInfo, GroupMemberInfo opGroupMemberInfo, Map<String, UserProInfo> userProInfoMap, Map<String, GroupMemberInfo> groupMemberInfoMap, String platform) {
        this.tipsType = subType;
        this.opUser = fromUser;
        this.userList = userIDList;
        this.groupName = groupName;
        this.groupId = groupID;
        this.memberNum = num;
        this.groupInfoList = groupChangeInfoList;
        this.memberInfoList = memberChangeInfoList;
        this.userProInfo = opUserInfo;
        this.groupMemberInfo = opGroupMemberInfo;
        this.changedUserInfo = userProInfoMap;
        this.changedGroupMemberInfo = groupMemberInfoMap;
        this.platform = platform;
    }

    /**
     * Used by the JSON mapper, which builds an empty event and then calls the setters; until then
     * references are null and numbers are 0.
     */
    public GroupTipsEvent() {
    }

    /**
     * The value is meant to match a TipsType constant, but any int can be stored here.
     */
    public int getTipsType() {
        return tipsType;
    }

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
    }

    public String getOpUser() {
        return opUser;
    }

    public void setOpUser(String opUser) {
        this.opUser = opUser;
    }

    /**
     * Returns the stored list itself, so changes made through it change this event.
     */
    public List<String> getUserList() {
        return userList;
    }

    public void setUserList(List<String> userList) {
        this.userList = userList;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(long memberNum) {
        this.memberNum = memberNum;
    }

    public List<GroupTipsElemGroupInfo> getGroupInfoList() {
        return groupInfoList;
    }

    public void setGroupInfoList(List<GroupTipsElemGroupInfo> groupInfoList) {
        this.groupInfoList = groupInfoList;
    }

    public List<GroupTipsElemMemberInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public void setMemberInfoList(List<GroupTipsElemMemberInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    public UserProInfo getUserProInfo() {
        return userProInfo;
    }

    public void setUserProInfo(UserProInfo userProInfo) {
        this.userProInfo = userProInfo;
    }

    public GroupMemberInfo getGroupMemberInfo() {
        return groupMemberInfo;
    }

    public void setGroupMemberInfo(GroupMemberInfo groupMemberInfo) {
        this.groupMemberInfo = groupMemberInfo;
    }

    /**
     * Keys are whatever strings the JSON object used; a key may map to null.
     */
    public Map<String, UserProInfo> getChangedUserInfo() {
        return changedUserInfo;
    }

    public void setChangedUserInfo(Map<String, UserProInfo> changedUserInfo) {
        this.changedUserInfo = changedUserInfo;
    }

    public Map<String, GroupMemberInfo> getChangedGroupMemberInfo() {
        return changedGroupMemberInfo;
    }

    public void setChangedGroupMemberInfo(Map<String, GroupMemberInfo> changedGroupMemberInfo) {
        this.changedGroupMemberInfo = changedGroupMemberInfo;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Strings are wrapped in quotes even when null, so an unset operator prints as opUser='null';
     * lists and maps print through their own toString.
     */
    @Override
    public String toString() {
        return "GroupTipsEvent{" +
                "tipsType=" + tipsType +
                ", opUser='" + opUser + '\'' +
                ", userList=" + userList +
                ", groupName='" + groupName + '\'' +
                ", groupId='" + groupId + '\'' +
                ", memberNum=" + memberNum +
                ", groupInfoList=" + groupInfoList +
                ", memberInfoList=" + memberInfoList +
                ", userProInfo=" + userProInfo +
                ", groupMemberInfo=" + groupMemberInfo +
                ", changedUserInfo=" + changedUserInfo +
                ", changedGroupMemberInfo=" + changedGroupMemberInfo +
                ", platform='" + platform + '\'' +
                '}';
    }

    /**
     * Codes 1 to 7 for the kind of tips event; nothing in this class rejects other values of
     * tipsType.
     */
    public static final class TipsType {
        /**
         * 邀请加群
         */
        public static final int JOIN = 1;
        /**
         * 主动退群
         */
        public static final int QUIT = 2;
        /**
         * 踢出群
         */
        public static final int KICK = 3;
        /**
         * 设置管理员
         */
        public static final int SET_ADMIN = 4;
        /**
         * 取消管理员
         */
        public static final int CANCEL_ADMIN = 5;
        /**
         * 群信息修改
         */
        public static final int MODIFY_GROUP_INFO = 6;
        /**
         * 群成员信息修改
         */
        public static final int MODIFY_MEMBER_INFO = 7;
    }
}
