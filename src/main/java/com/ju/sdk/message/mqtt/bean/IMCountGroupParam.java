/*
 * Query body for counting the members of one group, filtered by online status and member type, on
 * top of the BaseParam fields.
 */
package com.ju.sdk.message.mqtt.bean;

import com.ju.syscommon.entity.BaseParam;

public class IMCountGroupParam extends BaseParam {

    /**
     * 群号
     */
    public String groupCode;
    /**
     * 在线状态值;0=全部,1=在线,2=离线;默认全部
     */
    public int onlineStatus;
    /**
     * 成员类型值,0=用户，1=系统默认群主，2=系统管理员，3=群业务自定义
     */
    public int memberType;

    /**
     * Shows only the three fields declared here, not those from BaseParam.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("IMCountGroupParam{");
        sb.append("groupCode='").append(groupCode).append('\'');
        sb.append(", onlineStatus=").append(onlineStatus);
        sb.append(", memberType=").append(memberType);
        sb.append('}');
        return sb.toString();
    }
}
