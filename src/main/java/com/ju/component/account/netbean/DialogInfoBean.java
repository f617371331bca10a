/*
 * Binds DialogInfoParam to DialogInfoResp on AbsGetRequestBean; it shares its URL with
 * LoginSelectSceneBean, and the two differ only in their parameter and reply types.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.DialogInfoParam;
import com.ju.component.account.netresponse.DialogInfoResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class DialogInfoBean extends AbsGetRequestBean<DialogInfoResp, DialogInfoParam> {

    @Override
    @SuppressWarnings("JuAccount")
    protected String getUrl(DialogInfoParam dialogInfoParam) {
        return "http://config-service.example/paramApi/v1.0/staticSecondParams";
    }
}
