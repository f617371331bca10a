package com.zalmevik.hitv.hicloud.bean.global;

/**
 * The error part of a cloud reply.
 */
public class ErrorInfo extends BaseInfo {
    private static final long serialVersionUID = -4406731236915282719L;

    private String errorCode;
    private String errorName;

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
        return "ErrorInfo{errorCode=" + errorCode + ", errorName=" + errorName + "}";
    }
}
