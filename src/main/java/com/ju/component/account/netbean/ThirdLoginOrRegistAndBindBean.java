/*
 * Pairs ThirdLoginOrRegistAndBindParam with a NewSignInResp reply on AbsPostFormRequestBean, aimed
 * at a fixed third-party login-or-register-and-bind endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.ThirdLoginOrRegistAndBindParam;
import com.ju.component.account.netresponse.NewSignInResp;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class ThirdLoginOrRegistAndBindBean extends AbsPostFormRequestBean<NewSignInResp, ThirdLoginOrRegistAndBindParam> {

    @Override
    protected String getUrl(ThirdLoginOrRegistAndBindParam param) {
        return "https://acct-gateway.example/v1.0/acc/third/loginOrRegistAndBind";
    }
}
