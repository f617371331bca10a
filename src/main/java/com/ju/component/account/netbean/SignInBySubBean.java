/*
 * Pairs SignInBySubParam with a NewSignInResp reply on AbsPostFormRequestBean, aimed at a fixed
 * sign-in-by-sub-id endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.SignInBySubParam;
import com.ju.component.account.netresponse.NewSignInResp;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class SignInBySubBean extends AbsPostFormRequestBean<NewSignInResp, SignInBySubParam> {
    @Override
    protected String getUrl(SignInBySubParam signInBySubParam) {
        return "https://acct-gateway.example/v1.0/acc/auth/signInBySubId";
    }
}
