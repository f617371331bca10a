package com.ju.component.member.entity;

import java.io.Serializable;

/**
 * Result fields of the account server's JSON replies. resultCode 0 means success; otherwise
 * errorCode (digits) and errorDesc tell why. resultCode stays -1 when the reply has none.
 */
public class BaseJsonReply implements Serializable {
    private static final long serialVersionUID = -5179905462438715440L;

    public int resultCode = -1;
    public String errorCode;
    public String errorDesc;

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    @Override
    public String toString() {
        return "BaseJsonReply{" +
                "resultCode=" + resultCode +
                ", errorCode='" + errorCode + '\'' +
                ", errorDesc='" + errorDesc + '\'' +
                '}';
    }
}
