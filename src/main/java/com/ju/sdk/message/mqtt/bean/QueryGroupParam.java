package com.ju.sdk.message.mqtt.bean;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * Extends BaseGetParam rather than BaseParam, so its mapper delegates base fields to that class.
 */
public class QueryGroupParam extends BaseGetParam {

    /** 分组唯一码 */
    public String groupCode;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("QueryGroupParam{");
        sb.append("groupCode='").append(groupCode).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
