/*
 * Describes the GET request that asks for an upload address, sending ReqUrlParam as parameters and
 * expecting a ReqUrlResp.
 */
package com.ju.syshiproxy;

import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsGetRequestBean;

import java.util.Map;

public class ReqUrlBean extends AbsGetRequestBean<ReqUrlResp, ReqUrlParam> {

    @Override
    protected Map<String, String> getParams(IParamValid paramValid) {
        // A null parameter object gives null params.
        if (paramValid != null) {
            return paramValid.convertToMap();
        }
        return null;

    }

    @Override
    protected String getUrl(ReqUrlParam request) {
        return HttpUrlConfigure.REQ_URL;
    }

}
