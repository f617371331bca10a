/*
 * Pairs AnonyMousSignInParam with a NewSignInResp reply on AbsPostFormRequestBean, aimed at a
 * fixed anonymous sign-in endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.AnonyMousSignInParam;
import com.ju.component.account.netresponse.NewSignInResp;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class MousSignInBean extends AbsPostFormRequestBean<NewSignInResp, AnonyMousSignInParam> {
    @Override
    protected String getUrl(AnonyMousSignInParam anonyMousSignInParam) {
        return "https://acct-gateway.example/v1.0/acc/auth/anonymousSignIn";
    }
}
