/*
 * Reply to the long-to-short request: a result code, a data string, a session id and an expiry
 * count in seconds.
 */
package com.ju.account.entity;

import java.io.Serializable;

public class ShortUrlInfo implements Serializable {

    /**
     * Starts at -1, and that value remains when the reply has no resultCode field.
     */
    public int resultCode = -1;

    public long expiredSeconds;
    public String data;
    public String sessionId;

    @Override
    public String toString() {
        return "ShortUrlInfo{" +
                "resultCode=" + resultCode +
                ", data='" + data + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", expiredSeconds=" + expiredSeconds +
                '}';
    }
}
