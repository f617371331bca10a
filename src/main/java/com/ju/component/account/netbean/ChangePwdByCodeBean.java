/*
 * Pairs ChangePwdByCodeParam with an AccountBaseReply reply on AbsPostFormRequestBean, aimed at a
 * fixed change-password-by-code endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.ChangePwdByCodeParam;
import com.ju.component.account.netresponse.AccountBaseReply;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class ChangePwdByCodeBean extends AbsPostFormRequestBean<AccountBaseReply, ChangePwdByCodeParam> {
    @Override
    protected String getUrl(ChangePwdByCodeParam changePwdByCodeParam) {
        return "https://acct-gateway.example/v1.0/acc/acc/changePwdByCode";
    }
}
