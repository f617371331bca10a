/*
 * Pairs RefreshTokenParam with a SignonInfoReply reply on AbsPostFormRequestBean, aimed at a fixed
 * refresh-token endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.RefreshTokenParam;
import com.ju.component.account.netresponse.SignonInfoReply;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class RefreshTokenBean extends AbsPostFormRequestBean<SignonInfoReply, RefreshTokenParam> {

    @Override
    protected String getUrl(RefreshTokenParam sasSignByTokenParam) {
        return "https://acct-gateway.example/v1.0/acc/auth/refreshToken";
    }
}
