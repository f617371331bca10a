package com.ju.vod.main.detail.bean;

import com.ju.syscommon.entity.BaseParam;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.vod.common.detail.JuApplication;

import java.util.Map;

/**
 * Parameters of the actor recommendation request: product, actor id and scene.
 */
public class ActorRecommendParamImpl extends BaseParam {
    private String productCode;//产品标识
    private String id;
    private String sceneCode;//场景编码

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    @Override
    public Map<String, String> convertToMap() {
        Map<String, String> params;
        // Without an application context, only the base parameters are sent.
        if (JuApplication.sContext != null) {
            params = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
            params.putAll(super.convertToMap());
        } else {
            params = super.convertToMap();
        }
        params.put("id", id);
        params.put("sceneCode", sceneCode);
        params.put("productCode", productCode);
        return params;
    }
}
