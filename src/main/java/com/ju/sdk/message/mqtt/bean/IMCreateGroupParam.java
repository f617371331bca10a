/*
 * Request body for creating a group: business code, name, type and status, creator and owner ids,
 * extra info and a member list, on top of the BaseParam fields. Plain accessors wrap each private
 * field, except that setMemberList never stores the caller's list or null. toString also prints
 * the inherited timeStamp and pageCode.
 */
package com.ju.sdk.message.mqtt.bean;

import com.ju.syscommon.entity.BaseParam;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 创建群组(不包含群号)
 */
public class IMCreateGroupParam extends BaseParam {

    /**
     * 业务编码
     */
    private String bizCode;
    /**
     * 群名称
     */
    private String groupName;
    /**
     * 通用字段格式备注
     */
    private String extInfo;
    /**
     * 群创建者ID
     */
    private String customerId;
    /**
     * 群类型;默认是普通群
     */
    private int groupType;
    /**
     * 群成员类型;默认是普通群
     */
    private int groupMemberType;
    /**
     * 群编码
     */
    private String groupCode;
    /**
     * 群主ID
     */
    private String ownerId;
    /**
     * 成员信息列表	List<MemberInfo>
     */
    private List<MemberInfo> memberList;
    /**
     * 群状态
     */
    private int groupStatus;

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Defaults to 0 when never set, as do groupMemberType and groupStatus.
     */
    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getGroupMemberType() {
        return groupMemberType;
    }

    public void setGroupMemberType(int groupMemberType) {
        this.groupMemberType = groupMemberType;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Returns the held list itself, not a copy; it is null only if setMemberList was never called,
     * since the setter never stores null.
     */
    public List<MemberInfo> getMemberList() {
        return memberList;
    }

    /**
     * Always builds a new CopyOnWriteArrayList: null gives an empty list, otherwise the elements
     * are copied, so later changes to the passed list do not reach this bean and the held list can
     * be iterated while it is being changed.
     */
    public void setMemberList(List<MemberInfo> memberList) {
        if (memberList == null) {
            this.memberList = new CopyOnWriteArrayList<>();
        } else {
            this.memberList = new CopyOnWriteArrayList<>(memberList);
        }

    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    /**
     * timeStamp and pageCode are not declared in this class and are inherited from BaseParam;
     * memberList prints through the list's own toString.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("IMCreateGroupParam{");
        sb.append("bizCode='").append(bizCode).append('\'');
        sb.append(", groupName='").append(groupName).append('\'');
        sb.append(", extInfo='").append(extInfo).append('\'');
        sb.append(", customerId='").append(customerId).append('\'');
        sb.append(", groupType=").append(groupType);
        sb.append(", groupMemberType=").append(groupMemberType);
        sb.append(", groupCode='").append(groupCode).append('\'');
        sb.append(", ownerId='").append(ownerId).append('\'');
        sb.append(", memberList=").append(memberList);
        sb.append(", groupStatus=").append(groupStatus);
        sb.append(", timeStamp=").append(timeStamp);
        sb.append(", pageCode='").append(pageCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
