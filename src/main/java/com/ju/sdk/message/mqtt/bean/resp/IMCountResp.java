package com.ju.sdk.message.mqtt.bean.resp;

import java.io.Serializable;

/**
 * 查询群人数响应
 */
public class IMCountResp implements Serializable {

    /**
     * 0 is success; any other value is an error code that comes with errorMsg.
     */
    public int resultCode = -1;

    public String errorMsg;

    public CountRelp data;

    /**
     * 群人数
     */
    public static class CountRelp implements Serializable {

        public String groupCode;

        public int count;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("CountRelp{");
            sb.append("groupCode='").append(groupCode).append('\'');
            sb.append(", count=").append(count);
            sb.append('}');
            return sb.toString();
        }
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("IMCountResp{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", errorMsg='").append(errorMsg).append('\'');
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
