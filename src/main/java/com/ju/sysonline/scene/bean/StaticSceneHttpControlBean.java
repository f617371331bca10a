/*
 * Ties the StaticSceneHttpsControlResp response to the StaticSceneParam request through
 * AbsGetRequestBean; the endpoint is fixed and the parameter map is adjusted.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.StaticSceneHttpsControlResp;
import com.ju.sysonline.scene.entity.request.StaticSceneParam;

import java.util.Map;

public class StaticSceneHttpControlBean extends AbsGetRequestBean<StaticSceneHttpsControlResp, StaticSceneParam> {

    @Override
    protected String getUrl(StaticSceneParam param) {
        // Returns the shared paramApi staticSecondParams path for every param value.
        return "http://param.example/paramApi/v1.0/staticSecondParams";
    }

    @Override
    protected Map<String, String> getParams(IParamValid param) {
        // Keeps every entry the base class puts in the map and adds to it.
        Map<String, String> params = super.getParams(param);
        // Map.put replaces any earlier accessToken value, so this bean always sends "0", like
        // StaticSceneBean and StaticPlayAuthAwarenessBean.
        params.put("accessToken", "0");
        return params;
    }
}
