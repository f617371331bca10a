/*
 * Serializable holder for the common fields of a server reply: result code, error code and
 * message, server signature, md5 string and timestamp. It is filled by its JSON mapper or through
 * the setters.
 */
package com.ju.homepage.mid.entity;

import java.io.Serializable;

public class BaseRespnose implements Serializable{

    /**
     * resultCode values this class names; the field itself accepts any int, so other codes pass
     * through unchanged.
     */
    public final static class ResultCode {
        public final static int GET_NEW_DATA = 0;
        public final static int ERROR = 1;
        public final static int DUPLICATE = 2;
        public final static int CURRENT_DATA_IS_NEWEST = 304;

    }

    private int resultCode;
    private String signatureServer;
    private int errorCode;
    private String errorMsg;

    private String md5;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Defaults to 0, which the mapper also writes back when no timestamp was parsed.
     */
    private long timestamp = 0;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getSignatureServer() {
        return signatureServer;
    }

    public void setSignatureServer(String signatureServer) {
        this.signatureServer = signatureServer;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Leaves out md5 and wraps the numeric timestamp in quotes.
     */
    @Override
    public String toString() {
        return "BaseRespnose{" +
                "resultCode=" + resultCode +
                ", signatureServer='" + signatureServer + '\'' +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
