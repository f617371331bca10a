/*
 * Pairs UpdateUserRegProtParam with a BaseJsonReply reply on AbsPostFormRequestBean, aimed at a
 * fixed agree-protocol endpoint; getUrl ignores the parameter it receives.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.entity.BaseJsonReply;
import com.ju.component.account.netparam.UpdateUserRegProtParam;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class AccountUpdateUserRegProtBean extends AbsPostFormRequestBean<BaseJsonReply, UpdateUserRegProtParam> {
    @Override
    protected String getUrl(UpdateUserRegProtParam signByTokenParam) {
        return "https://acct-gateway.example/v1.0/acc/acc/agreeProt";
    }
}
