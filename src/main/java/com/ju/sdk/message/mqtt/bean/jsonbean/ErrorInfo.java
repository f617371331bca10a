package com.ju.sdk.message.mqtt.bean.jsonbean;

import java.io.Serializable;

/**
 * The "error" object of a message-server reply. code is compared as text with Const.RETRYERRORS.
 */
public class ErrorInfo implements Serializable {

    public String code;

    public String msg;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ErrorInfo{");
        sb.append("code='").append(code).append('\'');
        sb.append(", msg='").append(msg).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
