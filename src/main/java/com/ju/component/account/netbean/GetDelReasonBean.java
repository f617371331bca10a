/*
 * Binds BaseAccountParam to AccountDeleteReason on AbsGetRequestBean, targeting a fixed
 * deletion-reasons endpoint; getUrl ignores the parameter it receives.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.BaseAccountParam;
import com.ju.component.account.netresponse.AccountDeleteReason;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class GetDelReasonBean extends AbsGetRequestBean<AccountDeleteReason, BaseAccountParam> {

    @Override
    @SuppressWarnings("JuAccount")
    protected String getUrl(BaseAccountParam accountNullParam) {
        return "https://acct-gateway.example/v1.0/acc/acc/getAccDelReason";
    }
}
