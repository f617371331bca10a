package com.ju.vod.main.detail.extension.bean;

import java.io.Serializable;

/**
 * Reply of the short QR code request: result code, the code itself, its session and QR ids and how
 * long it stays valid.
 */
public class ResponseHighFlowShortQrCode implements Serializable {
    public int resultCode;
    public String data;
    public String sessionId;
    public String qrCodeId;
    public long expiredSeconds;

    @Override
    public String toString() {
        return "ResponseHighFlowShortQrCode{" +
                "resultCode=" + resultCode +
                ", data='" + data + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", qrCodeId='" + qrCodeId + '\'' +
                ", expiredSeconds=" + expiredSeconds +
                '}';
    }
}
