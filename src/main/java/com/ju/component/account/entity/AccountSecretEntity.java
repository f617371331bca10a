package com.ju.component.account.entity;

import java.io.Serializable;

/**
 * Sign-in state of the current account: the sign-on reply ("0" logged in, "2" logged in with a
 * token to refresh), its token and ids, when it was issued and how long it stays valid.
 */
public class AccountSecretEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String reply;
    public String token;
    public String customerId;
    public String subscriberId;
    public String name;
    /**
     * Seconds the token stays valid after loginTime.
     */
    public int validTime;
    /**
     * Milliseconds when the token was obtained.
     */
    public long loginTime;
    public String errCode;
    public String errDesc;
    /**
     * True only for the first notification after the component loaded the stored account.
     */
    public boolean isFirstCallBack;

    @Override
    public String toString() {
        return "AccountSecretEntity{" +
                "reply='" + reply + '\'' +
                ", customerId='" + customerId + '\'' +
                ", subscriberId='" + subscriberId + '\'' +
                ", name='" + name + '\'' +
                ", validTime=" + validTime +
                ", loginTime=" + loginTime +
                ", errCode='" + errCode + '\'' +
                ", errDesc='" + errDesc + '\'' +
                ", isFirstCallBack=" + isFirstCallBack +
                '}';
    }
}
