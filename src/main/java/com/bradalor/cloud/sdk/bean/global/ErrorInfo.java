package com.bradalor.cloud.sdk.bean.global;

import java.io.Serializable;

/**
 * The error of a failed cloud reply.
 */
public class ErrorInfo implements Serializable {
    private static final long serialVersionUID = 2748136671233120211L;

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
