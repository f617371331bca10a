package com.ju.homepage.data.source.otaupdate.bean;

import java.io.Serializable;

/**
 * Common part of an upgrade server reply: reply is the result code (0 success); errorCode and errorName
 * tell why it failed.
 */
public class ReplyInfo implements Serializable {
    private int reply;
    private String errorCode;
    private String errorName;

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorName() {
        return errorName;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }

    @Override
    public String toString() {
        return "ReplyInfo{" + "reply=" + reply + ", " + "errorCode=" + errorCode + ", " + "errorName=" + errorName + "}";
    }
}
