package com.qihoo360.common.upgrade.entity;

/**
 * Common part of the upgrade server's answers: resultCode 0 is success, otherwise errorCode and
 * errorDesc tell why.
 */
public class BaseResponse {
    private int resultCode;
    private String errorCode;
    private String errorDesc;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    @Override
    public String toString() {
        return "BaseResponse{resultCode=" + resultCode + ", errorCode=" + errorCode + ", errorDesc=" + errorDesc + "}";
    }
}
