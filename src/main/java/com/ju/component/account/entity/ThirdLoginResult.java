package com.ju.component.account.entity;

import java.io.Serializable;

/**
 * Reply of a third-party token login. resultCode 0 means success; otherwise errorCode and
 * errorDesc tell why.
 */
public class ThirdLoginResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private int resultCode = -1;
    private String errorCode;
    private String errorDesc;
    private LoginInfoEntity loginInfo;

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public LoginInfoEntity getLoginInfo() {
        return loginInfo;
    }
}
