/*
 * Binds SsoGetParam to SsoGetReply on AbsAccountGetRequestBean rather than AbsGetRequestBean,
 * targeting a fixed single-sign-on get endpoint.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.SsoGetParam;
import com.ju.component.account.netresponse.SsoGetReply;
import com.ju.syscommon.bean.AbsAccountGetRequestBean;

public class SsoGetBean extends AbsAccountGetRequestBean<SsoGetReply, SsoGetParam> {

    @Override
    protected String getUrl(SsoGetParam ssoGetParam) {
        return "https://single-signon.example/ssoservice/get";
    }

}
