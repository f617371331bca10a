/*
 * Abstract, serializable holder for the fields shared by search responses: app type, total and
 * returned counts, two error codes, an error description and a server signature. Each field is
 * reached through a plain getter and setter.
 */
package com.ju.component.search.unified.base;

import java.io.Serializable;

public abstract class SearchBaseResponse implements Serializable {

    private int appType; // 应用类型
    private int total; //返回资源总数
    private int currentLength; //当前返回资源大小
    /**
     * resultCode and errorCode are separate fields, each filled from its own JSON key.
     */
    private int resultCode; //错误码
    private String errorDesc; //错误描述
    private int errorCode; //错误码
    private String signatureServer; //签名
    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(int currentLength) {
        this.currentLength = currentLength;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getSignatureServer() {
        return signatureServer;
    }

    public void setSignatureServer(String signatureServer) {
        this.signatureServer = signatureServer;
    }

    @Override
    public String toString() {
        // Prints only the error-related fields and leaves out appType, total and currentLength. A
        // fresh object prints Response{resultCode=0, errorDesc='null', errorCode=0,
        // signatureServer='null'}.
        return "Response{" +
                "resultCode=" + resultCode +
                ", errorDesc='" + errorDesc + '\'' +
                ", errorCode=" + errorCode +
                ", signatureServer='" + signatureServer + '\'' +
                '}';
    }

}
