/*
 * Supplies the parent request class with a fixed URL that ignores the parameter, and with the
 * parameter's own map as the request parameters.
 */
package com.ju.syshiproxy.bean;

import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syshiproxy.entity.SetPermanentParam;
import com.ju.syshiproxy.entity.SetPermanentResp;

import java.util.Map;

public class SetPermanentBean extends AbsGetRequestBean<SetPermanentResp, SetPermanentParam> {

    private static final String URL = "https://files.tvservice.example/api/file/setpermanent";

    @Override
    protected String getUrl(SetPermanentParam param) {
        return URL;
    }

    @Override
    protected Map<String, String> getParams(IParamValid param) {
        // A null parameter yields a null map rather than an empty one.
        if (param != null) {
            return param.convertToMap();
        }
        return null;
    }

}
