package com.ju.sdk.message.mqtt.bean;

import com.ju.syscommon.entity.BaseParam;

/**
 * Request body naming a group by its code, plus the member and device that the release concerns.
 */
public class IMReleaseGroupParam extends BaseParam {

    /** 分组唯一码 */
    public String groupCode;
    /** 会员Id */
    public String customerId;
    /** 设备Id */
    public String deviceId;

    @Override
    public String toString() {
        // Each string field is quoted in the output, so an unset field prints as 'null'.
        final StringBuffer sb = new StringBuffer("IMReleaseGroupParam{");
        sb.append("groupCode='").append(groupCode).append('\'');
        sb.append(", customerId='").append(customerId).append('\'');
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
