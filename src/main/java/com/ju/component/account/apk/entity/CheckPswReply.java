/*
 * Password-check reply adding an int successFlag to AccountBaseReply; it stays 0 when the JSON
 * omits it.
 */
package com.ju.component.account.apk.entity;

import com.ju.component.account.netresponse.AccountBaseReply;

/**
 * 校验密码应答
 */
public class CheckPswReply extends AccountBaseReply {

    private static final long serialVersionUID = 4176609528254011601L;
    private int successFlag;

    public int getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(int successFlag) {
        this.successFlag = successFlag;
    }
}
