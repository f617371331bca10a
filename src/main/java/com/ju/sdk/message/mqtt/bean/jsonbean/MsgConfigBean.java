package com.ju.sdk.message.mqtt.bean.jsonbean;

import com.ju.sdk.message.mqtt.bean.IValid;

/**
 * Message config from the message server; it carries the retry policy.
 */
public class MsgConfigBean extends BaseInfo implements IValid {

    private RetryPolicyConfig msgRetryConfig;

    public RetryPolicyConfig getMsgRetryConfig() {
        return msgRetryConfig;
    }

    @Override
    public boolean isValid() {
        return getError() == null && msgRetryConfig != null;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("MsgConfigBean{");
        sb.append("msgRetryConfig=").append(msgRetryConfig);
        sb.append(", status='").append(getStatus()).append('\'');
        sb.append(", error=").append(getError());
        sb.append('}');
        return sb.toString();
    }
}
