/*
 * Holds the reply to a signature request: a result message, an identifier, a URL signature, a time
 * delta, an app id and an account type. isValid lets callers check that a signature came back
 * before they use the other fields.
 */
package com.ju.middleware.data.im.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class UserSignResponse implements Serializable {

    private String resultMsg;
    private String identifier;
    private String urlSig;
    private long deltaTime;
    private int sdkAppid;
    private String accountType;

    /**
     * The -1 lets a caller tell an app id that was never set from a parsed 0. The empty
     * accountType means serialize writes "accountType":"" rather than leaving the key out.
     */
    public UserSignResponse() {
        sdkAppid = -1;
        accountType = "";
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getUrlSig() {
        return urlSig;
    }

    public void setUrlSig(String urlSig) {
        this.urlSig = urlSig;
    }

    public long getDeltaTime() {
        return deltaTime;
    }

    public void setDeltaTime(long deltaTime) {
        this.deltaTime = deltaTime;
    }

    public int getSdkAppid() {
        return sdkAppid;
    }

    public void setSdkAppid(int sdkAppid) {
        this.sdkAppid = sdkAppid;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    @Override
    public String toString() {
        return "UserSignResponse{" +
                "resultMsg='" + resultMsg + '\'' +
                ", identifier='" + identifier + '\'' +
                ", deltaTime=" + deltaTime +
                ", urlSig='" + urlSig + '\'' +
                ", sdkAppid=" + sdkAppid +
                ", accountType='" + accountType + '\'' +
                '}';
    }

    /**
     * Only urlSig is checked: null or "" gives false, and any other string, even " ", gives true.
     * resultMsg and identifier have no effect on the result.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(urlSig)){
            return false;
        }

        return true;
    }
}
