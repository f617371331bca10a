package com.ju.sdk.message.mqtt.bean.jsonbean;

import java.io.Serializable;

/**
 * Common part of a message-server reply: status "1" marks a failed reply, which then carries an
 * error.
 */
public class BaseInfo implements Serializable {

    private String status;

    private ErrorInfo error;

    public String getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = String.valueOf(status);
    }

    public ErrorInfo getError() {
        return error;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("BaseInfo{");
        sb.append("status='").append(status).append('\'');
        sb.append(", error=").append(error);
        sb.append('}');
        return sb.toString();
    }
}
