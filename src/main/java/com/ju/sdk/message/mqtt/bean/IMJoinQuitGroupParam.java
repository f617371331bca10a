/*
 * Request body naming a group by its code and the member that joins or leaves it; all of its JSON
 * handling lives in the paired mapper.
 */
package com.ju.sdk.message.mqtt.bean;

import com.ju.syscommon.entity.BaseParam;

public class IMJoinQuitGroupParam extends BaseParam {

    /** 分组唯一码 */
    public String groupCode;

    /** 成员信息 */
    public MemberInfo memberInfo;

    @Override
    public String toString() {
        // memberInfo is printed through MemberInfo.toString, or as null when unset.
        final StringBuffer sb = new StringBuffer("IMJoinQuitGroupParam{");
        sb.append("memberInfo=").append(memberInfo);
        sb.append(", groupCode='").append(groupCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
