package com.ju.component.member.service;

import java.io.Serializable;

/**
 * Member message pushed to the device: the device it came from, its content and the rule id of the pop-up.
 */
public class MemberMsgBean implements Serializable {

    public String deviceId;
    public String content;
    public String ruleId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getContent() {
        return content;
    }

    public String getRuleId() {
        return ruleId;
    }

    @Override
    public String toString() {
        return "MemberMsgBean{deviceId=" + deviceId + ", content=" + content + ", ruleId=" + ruleId  + "}";
    }
}
