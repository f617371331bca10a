/*
 * Pairs LogOutParam with an AccountBaseReply reply on AbsPostFormRequestBean, aimed at a fixed
 * sign-out endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.LogOutParam;
import com.ju.component.account.netresponse.AccountBaseReply;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class LogOutBean extends AbsPostFormRequestBean<AccountBaseReply, LogOutParam> {
    @Override
    protected String getUrl(LogOutParam baseAccountParam) {
        return "https://acct-gateway.example/v1.0/acc/auth/signOut";
    }
}
