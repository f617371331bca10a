/*
 * Ties the StaticSceneResp response to the StaticSceneParam request through AbsGetRequestBean,
 * with a fixed endpoint and an adjusted parameter map.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.sysonline.scene.entity.request.StaticSceneParam;

import java.util.Map;

public class StaticSceneBean extends AbsGetRequestBean<StaticSceneResp, StaticSceneParam> {

    @Override
    protected String getUrl(StaticSceneParam param) {
        // Returns the paramApi staticSecondParams path whatever the param holds.
        return "http://param.example/paramApi/v1.0/staticSecondParams";
    }

    @Override
    protected Map<String, String> getParams(IParamValid param) {
        // Builds on the base class's parameter map rather than a new one, so its entries are kept.
        Map<String, String> params = super.getParams(param);
        // Overwrites any accessToken already in the map, so "0" is what ends up there.
        params.put("accessToken", "0");
        return params;
    }
}
