/*
 * Request body carrying a group's code, name, status, extra info, business code and the creating
 * member's id; the paired mapper reads and writes it as JSON.
 */
package com.ju.sdk.message.mqtt.bean;

import com.ju.syscommon.entity.BaseParam;

public class IMUpdateGroupParam extends BaseParam {

    /** 分组唯一码 */
    public String groupCode;
    /** 分组名称 */
    public String groupName;
    /** 分组状态 */
    public int groupStatus;
    /** 扩展自定义信息 */
    public String extInfo;
    /** 分组代码 */
    public String bizCode;
    /** 创建分组的会员Id */
    public String customerId;

    @Override
    public String toString() {
        // Strings are quoted and groupStatus is printed bare; the output shows only this class's
        // fields, none of the inherited ones.
        final StringBuffer sb = new StringBuffer("IMUpdateGroupParam{");
        sb.append("groupCode='").append(groupCode).append('\'');
        sb.append(", groupName='").append(groupName).append('\'');
        sb.append(", groupStatus=").append(groupStatus);
        sb.append(", extInfo='").append(extInfo).append('\'');
        sb.append(", bizCode='").append(bizCode).append('\'');
        sb.append(", customerId='").append(customerId).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
