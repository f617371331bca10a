/*
 * Pairs CheckPswParam with a CheckPswReply reply on AbsPostFormRequestBean, aimed at a fixed
 * check-password endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.apk.entity.CheckPswReply;
import com.ju.component.account.netparam.CheckPswParam;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class CheckPswBean extends AbsPostFormRequestBean<CheckPswReply, CheckPswParam> {
    @Override
    protected String getUrl(CheckPswParam checkPswParam) {
        return "https://acct-gateway.example/v1.0/acc/acc/checkPwd";
    }
}
