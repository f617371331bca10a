/*
 * Binds LoginSelectSceneParam to LoginSelectSceneResp on AbsGetRequestBean; it shares its URL with
 * DialogInfoBean, and the two differ only in their parameter and reply types.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.LoginSelectSceneParam;
import com.ju.component.account.netresponse.LoginSelectSceneResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class LoginSelectSceneBean extends AbsGetRequestBean<LoginSelectSceneResp, LoginSelectSceneParam> {

    @Override
    @SuppressWarnings("JuAccount")
    protected String getUrl(LoginSelectSceneParam loginSelectSceneParam) {
        return "http://config-service.example/paramApi/v1.0/staticSecondParams";
    }
}
