/*
 * Fields shared by the responses: reply, signatureVerified, an optional ErrorInfo, desc and flag.
 * The JSON mapper keeps the defaults below for missing keys, and toString lists all five fields.
 */
package com.ju.sysold.weather.entity;

import java.io.Serializable;

/**
 * <p/>
 * response中的公共参数
 */

public class BasePdsResp implements Serializable {

    /**
     * 错误码
     */
    public int reply = Integer.MIN_VALUE;
    /**
     * 验签结果
     */
    public String signatureVerified = "1";
    /**
     * Null unless the JSON carried an error object.
     */
    public ErrorInfo error;
    public String desc;
    /**
     * Starts at 0; unlike reply, it has no sentinel default.
     */
    public int flag;

    public static class ErrorInfo implements Serializable {
        /**
         * Both default to empty text rather than null, so serializing a new ErrorInfo writes two
         * empty strings.
         */
        public String errorName = "";
        public String errorCode = "";

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("ErrorInfo{");
            sb.append("errorName='").append(errorName).append('\'');
            sb.append(", errorCode='").append(errorCode).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("BasePdsResp{");
        sb.append("reply=").append(reply);
        sb.append(", signatureVerified='").append(signatureVerified).append('\'');
        sb.append(", error=").append(error);
        sb.append(", desc='").append(desc).append('\'');
        sb.append(", flag=").append(flag);
        sb.append('}');
        return sb.toString();
    }
}
