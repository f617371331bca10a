package com.ju.component.account.entity;

import java.io.Serializable;

/**
 * Sign-in data inside a third-party login reply.
 */
public class LoginInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int customerId;
    private int subscriberId;
    private int tokenExpireTime;
    private int refreshTokenExpiredTime;
    private String token;
    private String refreshToken;

    public int getCustomerId() {
        return customerId;
    }

    public int getSubscriberId() {
        return subscriberId;
    }

    public int getTokenExpireTime() {
        return tokenExpireTime;
    }

    public int getRefreshTokenExpiredTime() {
        return refreshTokenExpiredTime;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
