/*
 * Request bean for the SSO get call: it pairs SsoGetParam with SsoGetReply and returns one fixed
 * HTTPS endpoint, whatever the parameter holds.
 */
package com.ju.component.common.vip.netbean;

import com.ju.component.common.vip.netparam.SsoGetParam;
import com.ju.component.common.vip.netresponse.SsoGetReply;
import com.ju.syscommon.bean.AbsAccountGetRequestBean;

public class SsoGetBean extends AbsAccountGetRequestBean<SsoGetReply, SsoGetParam> {

    @Override
    protected String getUrl(SsoGetParam param) {
        return "https://ssoservicev2-auth.example/ssoservice/get";
    }
}
