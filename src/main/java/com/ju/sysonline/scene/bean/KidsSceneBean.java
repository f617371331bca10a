/*
 * Ties the KidsParamsResponse response to the KidsSceneParam request through AbsGetRequestBean,
 * with a fixed endpoint.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.request.KidsSceneParam;

public class KidsSceneBean extends AbsGetRequestBean<KidsParamsResponse, KidsSceneParam> {
    @Override
    protected String getUrl(KidsSceneParam param) {
        // Returns the shared layoutApi secondParams path for every param.
        return "http://layout.example/api/v1.1.0/layoutApi/secondParams";
    }
}
