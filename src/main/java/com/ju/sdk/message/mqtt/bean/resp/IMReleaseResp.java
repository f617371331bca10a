package com.ju.sdk.message.mqtt.bean.resp;

import com.ju.sdk.message.mqtt.bean.relp.BaseRelp;

import java.io.Serializable;

/**
 * 解散群、更新群信息响应
 */
public class IMReleaseResp implements Serializable {

    /**
     * 0 is success; any other value is an error code that comes with errorMsg.
     */
    public int resultCode = -1;

    public String errorMsg;

    public BaseRelp data;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("IMReleaseResp{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", errorMsg='").append(errorMsg).append('\'');
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
