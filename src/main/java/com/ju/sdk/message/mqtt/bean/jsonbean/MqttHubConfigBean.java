package com.ju.sdk.message.mqtt.bean.jsonbean;

import android.text.TextUtils;

import com.ju.sdk.message.mqtt.bean.IValid;
import com.ju.sdk.message.mqtt.util.MessageServiceUtil;

/**
 * MQTT hub settings from the message server: the broker address, the login and the topic templates
 * (with "deviceId", "customerId" and "msgType" placeholders that HiMqttDao fills in).
 */
public class MqttHubConfigBean extends BaseInfo implements IValid {

    private String connectUrl;

    private String loginUserName;

    private String loginPassword;

    private String pubTopic;

    private String pubTopicIm;

    private String userSubTopic;

    private String deviceSubTopic;

    public String getConnectUrl() {
        return connectUrl;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public String getPubTopic() {
        return pubTopic;
    }

    public String getPubTopicIm() {
        return pubTopicIm;
    }

    public String getUserSubTopic() {
        return userSubTopic;
    }

    public String getDeviceSubTopic() {
        return deviceSubTopic;
    }

    /**
     * A reply that is neither marked failed nor carries an error.
     */
    public boolean isSuccess() {
        return !"1".equals(getStatus()) && getError() == null;
    }

    public boolean isTokenExpire() {
        return MessageServiceUtil.tokenExpire(this);
    }

    /**
     * Usable for a connect: a successful reply with the broker address and every topic template.
     */
    @Override
    public boolean isValid() {
        return isSuccess()
                && !TextUtils.isEmpty(connectUrl)
                && !TextUtils.isEmpty(pubTopic)
                && !TextUtils.isEmpty(pubTopicIm)
                && !TextUtils.isEmpty(userSubTopic)
                && !TextUtils.isEmpty(deviceSubTopic);
    }

    @Override
    public String toString() {
        // The login password is left out of the log text.
        final StringBuffer sb = new StringBuffer("MqttHubConfigBean{");
        sb.append("connectUrl='").append(connectUrl).append('\'');
        sb.append(", loginUserName='").append(loginUserName).append('\'');
        sb.append(", pubTopic='").append(pubTopic).append('\'');
        sb.append(", pubTopicIm='").append(pubTopicIm).append('\'');
        sb.append(", userSubTopic='").append(userSubTopic).append('\'');
        sb.append(", deviceSubTopic='").append(deviceSubTopic).append('\'');
        sb.append(", status='").append(getStatus()).append('\'');
        sb.append(", error=").append(getError());
        sb.append('}');
        return sb.toString();
    }
}
