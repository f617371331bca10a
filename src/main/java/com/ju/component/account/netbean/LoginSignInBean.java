/*
 * Pairs LoginSignInParam with a NewSignInResp reply on AbsPostFormRequestBean, aimed at a fixed
 * sign-in endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.LoginSignInParam;
import com.ju.component.account.netresponse.NewSignInResp;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class LoginSignInBean extends AbsPostFormRequestBean<NewSignInResp, LoginSignInParam> {
    @Override
    protected String getUrl(LoginSignInParam loginSignInParam) {
        return "https://acct-gateway.example/v1.0/acc/auth/signIn";
    }
}
