package com.qihoo360.common.upgrade.entity;

/**
 * The access token the upgrade requests carry, and when it expires (ms since epoch).
 */
public class TokenResult extends BaseResponse {
    private String token;
    private long expireTime;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
