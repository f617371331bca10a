/*
 * Carries polling settings as private fields behind getter and setter pairs: a delay, an interval,
 * a maximum count, a maximum in minutes, a string result code and a signature server string. The
 * setters store values as given, with no range checks, and ints that are never set stay 0.
 */
package com.ju.component.rights.ui.entity;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

/**
 * Has no LoganSquare annotations. PollPolicyResponse reads it only through the type converter
 * registered for this class (PollPolicyReplyConverter, registered in RightsUiApiImp.initialize).
 */
public class PollPolicyReply extends ChcaDataReply {

    private static final long serialVersionUID = -143618675003460548L;

    /**
     * Held as a String, unlike the int resultCode in PayStatusBean and PayPollTimeResp, so compare
     * it with equals, not ==.
     */
    private String resultCode;

    private int delay;

    /**
     * 轮询间隔
     */
    private int interval;

    /**
     * 最大轮询次数
     */
    private int maxTimes;

    private int maxQueryMinutes;

    private String signatureServer;

    public int getMaxQueryMinutes() {
        return maxQueryMinutes;
    }

    public void setMaxQueryMinutes(int maxQueryMinutes) {
        this.maxQueryMinutes = maxQueryMinutes;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public int getInterval() {
        return interval;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    public String getSignatureServer() {
        return signatureServer;
    }

    public void setSignatureServer(String signatureServer) {
        this.signatureServer = signatureServer;
    }
}
