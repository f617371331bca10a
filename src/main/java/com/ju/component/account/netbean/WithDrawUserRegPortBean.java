/*
 * Extends the form-post base for a WithDrawUserRegParam request whose reply is read as
 * BaseJsonReply, at an endpoint that does not depend on the parameter.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.entity.BaseJsonReply;
import com.ju.component.account.netparam.WithDrawUserRegParam;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class WithDrawUserRegPortBean extends AbsPostFormRequestBean<BaseJsonReply, WithDrawUserRegParam> {
    @Override
    protected String getUrl(WithDrawUserRegParam param) {
        return "https://auth.tvportal.example/v1.0/acc/acc/withdrawProt";
    }
}
