/*
 * Binds UserRegProtParam to UserProtResponse on AbsGetRequestBean, targeting a fixed
 * latest-protocol endpoint; getUrl ignores its parameter, so the URL is the same on every call.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.apk.entity.UserProtResponse;
import com.ju.component.account.netparam.UserRegProtParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class AccountUserRegProtBean extends AbsGetRequestBean<UserProtResponse, UserRegProtParam> {

    @Override
    @SuppressWarnings("JuAccount")
    protected String getUrl(UserRegProtParam accountNullParam) {
        return "https://acct-gateway.example/v1.0/acc/acc/getLatestProtNeed";
    }
}
