package com.ju.sdk.message.mqtt.bean.jsonbean;

import java.io.Serializable;

/**
 * Retry cycles, in milliseconds, that the message server hands out with the message config.
 */
public class RetryPolicyConfig implements Serializable {

    private long webSocketFailRetryCycle;

    private long webSocketCloseRetryCycle;

    private long paramGetFailRetryCycle;

    private long tokenExpiredRetryCycle;

    public long getWebSocketFailRetryCycle() {
        return webSocketFailRetryCycle;
    }

    public long getWebSocketCloseRetryCycle() {
        return webSocketCloseRetryCycle;
    }

    public long getParamGetFailRetryCycle() {
        return paramGetFailRetryCycle;
    }

    public long getTokenExpiredRetryCycle() {
        return tokenExpiredRetryCycle;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("RetryPolicyConfig{");
        sb.append("webSocketFailRetryCycle=").append(webSocketFailRetryCycle);
        sb.append(", webSocketCloseRetryCycle=").append(webSocketCloseRetryCycle);
        sb.append(", paramGetFailRetryCycle=").append(paramGetFailRetryCycle);
        sb.append(", tokenExpiredRetryCycle=").append(tokenExpiredRetryCycle);
        sb.append('}');
        return sb.toString();
    }
}
