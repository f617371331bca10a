package com.ju.sdk.message.mqtt.bean.resp;

import com.ju.sdk.message.mqtt.bean.relp.IMQueryGroupRelp;

import java.io.Serializable;

/**
 * 查询群响应
 */
public class IMQueryGroupResp implements Serializable {

    /**
     * 0 is success; any other value is an error code that comes with errorMsg.
     */
    public int resultCode = -1;

    public String errorMsg;

    public IMQueryGroupRelp data;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("IMQueryGroupResp{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", errorMsg='").append(errorMsg).append('\'');
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
