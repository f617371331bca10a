package com.ju.component.account.entity;

import java.io.Serializable;

/**
 * Sign-on state handed to pay pages: resultCode 0 when logged in, with the account's ids and
 * token.
 */
public class SignonReplyInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int resultCode = -1;
    private String loginName;
    private int customerId;
    private int subscriberId;
    private String token;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setSubscriberId(int subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
