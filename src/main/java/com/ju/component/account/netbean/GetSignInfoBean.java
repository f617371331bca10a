/*
 * Pairs GetSignInfoParam with a NewSignInResp reply on AbsPostFormRequestBean, aimed at a fixed
 * get-sign-info endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.GetSignInfoParam;
import com.ju.component.account.netresponse.NewSignInResp;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class GetSignInfoBean extends AbsPostFormRequestBean<NewSignInResp, GetSignInfoParam> {
    @Override
    protected String getUrl(GetSignInfoParam param) {
        return "https://acct-gateway.example/v1.0/acc/auth/getSignInfo";
    }
}
