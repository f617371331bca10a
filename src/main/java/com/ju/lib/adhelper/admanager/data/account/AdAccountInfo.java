/*
 * Serializable holder for an ad account's name, customer and subscriber IDs, access token and
 * login flag, with public fields and a toString that prints every field, the token included.
 */
package com.ju.lib.adhelper.admanager.data.account;

import java.io.Serializable;

public class AdAccountInfo implements Serializable {

    public String name;
    public String customerId;
    public String subscriberId;
    public String accessToken;
    public boolean isLogin; //是否登录
    @Override
    public String toString() {
        return "AccountInfo{" +
                "name='" + name + '\'' +
                ", customerId='" + customerId + '\'' +
                ", subscriberId='" + subscriberId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", isLogin='" + isLogin + '\'' +
                '}';
    }
}
