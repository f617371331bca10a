/*
 * Carries the signature for the IM service together with its app id and account type. A caller can
 * fill all three at once through the full constructor. Without it, the no-arg constructor sets
 * defaults, which the JSON mapper then overwrites field by field.
 */
package com.ju.middleware.data.im.entity;

import java.io.Serializable;

/**
 * 签名信息
 */
public class UserSignInfo implements Serializable {

    private String userSign;
    private int sdkAppId;
    private String accountType;

    /**
     * The mapper's parse uses this constructor, so these values stay unless the JSON sets the
     * fields; userSign is left null.
     */
    public UserSignInfo(){
        // SDK app id and account type of the IM service
        sdkAppId = 0;
        accountType = "YOUR_ACCOUNT_TYPE";
    }

    /**
     * Stores the three arguments as given and does not check them.
     */
    public UserSignInfo(String userSign, int sdkAppId, String accountType) {
        this.userSign = userSign;
        this.sdkAppId = sdkAppId;
        this.accountType = accountType;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }

    public void setSdkAppId(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    @Override
    public String toString() {
        return "UserSignInfo{" +
                "userSign='" + userSign + '\'' +
                ", sdkAppId=" + sdkAppId +
                ", accountType='" + accountType + '\'' +
                '}';
    }
}
