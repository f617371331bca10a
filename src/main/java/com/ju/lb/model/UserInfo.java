/*
 * Holds a user's account fields and writes them out as request parameters. reset makes every
 * string empty and isLogined false, and set either copies another instance or resets on null.
 * toQueryParams puts four of the fields into a map; the login flag is not included.
 */
package com.ju.lb.model;

import java.util.HashMap;

/**
 * CMS的URL请求参数
 *
 */
public class UserInfo {

    public String status;

    public String customerId;

    public String subscriberId;

    /**
     * 鉴权token
     */
    public String accessToken;

    /**
     * 用户是否已经登录的标志位
     */
    public boolean isLogined;

    public UserInfo() {
        reset();
    }

    /**
     * A null argument resets the fields to empty strings rather than leaving them null.
     */
    public UserInfo (UserInfo info) {
        set(info);
    }

    public void set(UserInfo info) {
        if(info == null) {
            reset();
        }else {
            this.status = info.status;
            this.customerId = info.customerId;
            this.subscriberId = info.subscriberId;
            this.accessToken = info.accessToken;
            this.isLogined = info.isLogined;
        }
    }

    public void reset() {
        this.status = "";
        this.customerId = "";
        this.subscriberId = "";
        this.accessToken = "";
        this.isLogined = false;
    }

    /**
     * Writes into the caller's map and overwrites these four keys if they are already present.
     * isLogined is not written.
     */
    public void toQueryParams(HashMap<String, String> params) {
        params.put("status", status);
        params.put("customerId", customerId);
        params.put("subscriberId", subscriberId);
        params.put("accessToken", accessToken);
    }

    /**
     * Builds a new map on each call, so callers can change it without affecting other results.
     */
    public HashMap<String, String> toQueryParams() {
        HashMap<String, String> params = new HashMap<>();
        toQueryParams(params);
        return params;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "status='" + status + '\'' +
                ", customerId='" + customerId + '\'' +
                ", subscriberId='" + subscriberId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", isLogined='" + isLogined + '\'' +
                '}';
    }

}
