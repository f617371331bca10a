/*
 * Holds a response code, an integer flag and a message, filled from JSON by its mapper.
 */
package com.ju.vod.main.detail.bean;

public class FollowResponseInfo {

    /**
     * -1 marks a code that was never set from parsed JSON.
     */
    public int code=-1;

    public int followFlag;

    public String message;

    @Override
    public String toString() {
        return "ResponseInfo{" +
                "code=" + code +
                ", followFlag=" + followFlag +
                ", message='" + message + '\'' +
                '}';
    }
}
