package com.ju.sdk.message.mqtt.bean.resp;

import com.ju.sdk.message.mqtt.bean.relp.JoinGroupRelp;

import java.io.Serializable;

/**
 * 加入、退出群响应
 */
public class IMJoinQuitGroupResp implements Serializable {

    /**
     * 0 is success; any other value is an error code that comes with errorMsg.
     */
    public int resultCode = -1;

    public String errorMsg;

    public JoinGroupRelp data;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("IMJoinQuitGroupResp{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", errorMsg='").append(errorMsg).append('\'');
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
