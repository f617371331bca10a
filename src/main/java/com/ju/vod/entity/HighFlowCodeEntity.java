/*
 * Serializable holder for four values that HighFlowCodeEntity$$JsonObjectMapper fills and writes;
 * expiredSeconds stays 0 and the strings stay null when the JSON lacks them.
 */
package com.ju.vod.entity;

import java.io.Serializable;

public class HighFlowCodeEntity implements Serializable {

    public String data;
    public String sessionId;
    public long expiredSeconds;
    public String qrCodeId;

    @Override
    public String toString() {
        return "HighFlowCodeEntity{" +
                "data='" + data + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", expiredSeconds=" + expiredSeconds +
                ", qrCodeId='" + qrCodeId + '\'' +
                '}';
    }
}
