/*
 * Ties the PlayAuthConfigureResp response to the StaticSceneParam request through
 * AbsGetRequestBean, fixing the endpoint and adjusting the parameter map.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.PlayAuthConfigureResp;
import com.ju.sysonline.scene.entity.request.StaticSceneParam;

import java.util.Map;

public class StaticPlayAuthAwarenessBean extends AbsGetRequestBean<PlayAuthConfigureResp, StaticSceneParam> {
    @Override
    protected String getUrl(StaticSceneParam param) {
        // Returns the shared paramApi staticSecondParams path for every param.
        return "http://param.example/paramApi/v1.0/staticSecondParams";
    }

    @Override
    protected Map<String, String> getParams(IParamValid param) {
        // Starts from the base class's map so every parameter it builds is kept.
        Map<String, String> params = super.getParams(param);
        // Map.put replaces any accessToken entry the base map already holds, so the sent value is
        // always "0".
        params.put("accessToken", "0");
        return params;
    }
}
