package com.ju.homepage.launcher.header.logic.entity;

import java.io.Serializable;

/**
 * One error of the member entry exposure reply.
 */
public class ErrorList implements Serializable {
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
        return "ErrorList{" + "errorCode=" + errorCode + ", " + "errorName=" + errorName + "}";
    }
}
