/*
 * Holds the common fields of a search response (counts, result and error codes, error text and the
 * server signature) as a serializable bean. SearchBaseResponse$$JsonObjectMapper fills and writes
 * these fields through the getters and setters. Because the class is abstract, only subclasses can
 * be created.
 */
package com.ju.component.common.filterpage.search.unified.business.base;

import java.io.Serializable;

public abstract class SearchBaseResponse implements Serializable{
    /**
     * Int fields stay 0 and strings stay null when a response lacks the matching key, since
     * parseField sets only the keys it sees.
     */
    private int appType;
    /**
     * 总数
     */
    private int total;
    /**
     * 长度
     */
    private int currentLength;
    /**
     * 结果码
     */
    private int resultCode;
    /**
     * 错误描述
     */
    private String errorDesc;

    /**
     * 错误码
     */
    private int errorCode;
    /**
     * sign
     */
    private String signatureServer;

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

    /**
     * Prints only the result, error and signature fields; appType, total and currentLength are
     * left out.
     */
    @Override
    public String toString() {
        return "Response{" +
                "resultCode=" + resultCode +
                ", errorDesc='" + errorDesc + '\'' +
                ", errorCode=" + errorCode +
                ", signatureServer='" + signatureServer + '\'' +
                '}';
    }
}
