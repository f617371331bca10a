/*
 * Pairs DeleteAccountParam with an AccountBaseReply reply on AbsPostFormRequestBean, aimed at a
 * fixed delete-account endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.DeleteAccountParam;
import com.ju.component.account.netresponse.AccountBaseReply;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class DeleteAccountBean extends AbsPostFormRequestBean<AccountBaseReply, DeleteAccountParam> {
    @Override
    protected String getUrl(DeleteAccountParam deleteAccountParam) {
        return "https://acct-gateway.example/v1.0/acc/acc/delAccount";
    }
}
