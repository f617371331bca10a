/*
 * Pairs CheckMobileAuthCodeParam with an AccountBaseReply reply on AbsPostFormRequestBean, aimed
 * at a fixed check-auth-code endpoint; getUrl ignores the parameter it receives.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.CheckMobileAuthCodeParam;
import com.ju.component.account.netresponse.AccountBaseReply;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class CheckMobileAuthCodeBean extends AbsPostFormRequestBean<AccountBaseReply, CheckMobileAuthCodeParam> {
    @Override
    protected String getUrl(CheckMobileAuthCodeParam checkMobileAuthCodeParam) {
        return "https://acct-gateway.example/v1.0/acc/acc/checkAuthCode";
    }
}
