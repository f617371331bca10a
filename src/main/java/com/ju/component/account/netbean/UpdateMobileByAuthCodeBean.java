/*
 * Pairs a ModifyMobileParam request with an AccountBaseReply reply on the form-post base, and
 * getUrl ignores its parameter, so every call goes to the same fixed endpoint.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.ModifyMobileParam;
import com.ju.component.account.netresponse.AccountBaseReply;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class UpdateMobileByAuthCodeBean extends AbsPostFormRequestBean<AccountBaseReply, ModifyMobileParam> {
    @Override
    protected String getUrl(ModifyMobileParam param) {
        return "https://auth.tvportal.example/v1.0/acc/acc/updateMobileByAuthCode";
    }
}
