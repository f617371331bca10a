/*
 * Pairs SaveDelReasonParam with an AccountBaseReply reply on AbsPostFormRequestBean, aimed at a
 * fixed save-deletion-reason endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.SaveDelReasonParam;
import com.ju.component.account.netresponse.AccountBaseReply;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class SaveDelReasonBean extends AbsPostFormRequestBean<AccountBaseReply, SaveDelReasonParam> {
    @Override
    protected String getUrl(SaveDelReasonParam saveDelReasonParam) {
        return "https://acct-gateway.example/v1.0/acc/acc/saveAccDelReason";
    }
}
