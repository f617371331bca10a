/*
 * Pairs ChangePwdByOldPwdParam with an AccountBaseReply reply on AbsPostFormRequestBean, aimed at
 * a fixed change-password-by-old-password endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.ChangePwdByOldPwdParam;
import com.ju.component.account.netresponse.AccountBaseReply;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class ChangePwdByOldPwdBean extends AbsPostFormRequestBean<AccountBaseReply, ChangePwdByOldPwdParam> {
    @Override
    protected String getUrl(ChangePwdByOldPwdParam changePwdByOldPwdParam) {
        return "https://acct-gateway.example/v1.0/acc/acc/changePwdByOldPwd";
    }
}
