package com.bradalor.cloud.sdk.bean;

import com.ju.lib.datacommunication.network.http.core.HiResponse;

/**
 * The outcome of a universal request: whether it succeeded, the reply body or the error, and
 * the response itself.
 */
public class UniversalBean {
    private boolean success;
    private String result;
    private String errorMsg;
    private HiResponse response;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public HiResponse getResponse() {
        return response;
    }

    public void setResponse(HiResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "UniversalBean{success=" + success + ", errorMsg=" + errorMsg + ", result=" + result + "}";
    }
}
