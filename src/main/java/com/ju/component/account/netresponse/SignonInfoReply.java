package com.ju.component.account.netresponse;

import java.io.Serializable;

/**
 * Reply of a sign-on by token refresh. resultCode 0 means success, with the new token and its
 * lifetimes; otherwise errorCode and errorDesc tell why.
 */
public class SignonInfoReply implements Serializable {
    private static final long serialVersionUID = 1L;

    public int resultCode = -1;
    private String errorCode;
    private String errorDesc;
    private int customerId;
    private int subscriberId;
    private String token;
    private int tokenExpiredTime;
    private String refreshToken;
    private int refreshTokenExpiredTime;

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public int getCustomerId() {
        return customerId;
    }

    public int getSubscriberId() {
        return subscriberId;
    }

    public String getToken() {
        return token;
    }

    public int getTokenExpiredTime() {
        return tokenExpiredTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getRefreshTokenExpiredTime() {
        return refreshTokenExpiredTime;
    }
}
