/*
 * Holds the short QR code reply as JSON maps it: a result code, a data string, the session id and
 * an expiry in seconds. It can be built directly or filled by its mapper, and toString prints all
 * four fields.
 */
package com.ju.sysonline.qrcode.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class ShortQrCodeResp implements Serializable {

    @JsonField
    public int resultCode;
    @JsonField
    public String data;
    @JsonField
    public String sessionId;
    @JsonField
    public long expiredSeconds;

    public ShortQrCodeResp() {
    }

    /**
     * Arguments map in order to resultCode, data, sessionId and expiredSeconds.
     */
    public ShortQrCodeResp(int paramCode, String in, String type, long exSecond) {
        resultCode = paramCode;
        data = in;
        sessionId = type;
        expiredSeconds = exSecond;
    }

    @Override
    public String toString() {
        return "ShortQrCodeResp{" +
                "resultCode=" + resultCode +
                ", data='" + data + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", expiredSeconds=" + expiredSeconds +
                '}';
    }
}
