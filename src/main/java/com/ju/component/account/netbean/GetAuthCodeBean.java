/*
 * Binds GetAuthCodeParam to AccountBaseReply on AbsGetRequestBean, targeting a fixed get-auth-code
 * endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.GetAuthCodeParam;
import com.ju.component.account.netresponse.AccountBaseReply;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class GetAuthCodeBean extends AbsGetRequestBean<AccountBaseReply, GetAuthCodeParam> {
    @Override
    protected String getUrl(GetAuthCodeParam getAuthCodeRequest) {
        return "https://acct-gateway.example/v1.0/acc/acc/getAuthCode";
    }
}
