/*
 * Public-field holder for a group-creation request. It performs no checks, so null strings, a null
 * member list and zero type values pass through unchanged.
 */
package com.ju.imv2.entity.request;

import com.ju.imv2.entity.IMMemberInfo;

import java.util.List;

public class CreateGroupParam {


    /**
     * 业务code(业务id)
     */
    public String bizCode;

    /**
     * 群类型
     */
    public int groupType;

    /**
     * 群编码
     */
    public String groupCode;

    /**
     * 群名
     */
    public String groupName;

    /**
     * 群主id
     */
    public String ownerId;

    /**
     * 群成员列表
     */
    public List<IMMemberInfo> memberList;

    /**
     * 客户id
     */
    public String customerId;

    /**
     * 成员类型
     */
    public int groupMemberType;

    /**
     * 扩展字段
     */
    public String extInfo;
}
