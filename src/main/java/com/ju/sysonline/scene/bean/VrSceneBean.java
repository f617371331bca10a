/*
 * Ties the VrSceneResp response to the VrSceneParam request through AbsGetRequestBean, with a
 * fixed endpoint.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.VrSceneResp;
import com.ju.sysonline.scene.entity.request.VrSceneParam;

/**
 * 描述：VR接口数据请求参数
 */
public class VrSceneBean extends AbsGetRequestBean<VrSceneResp, VrSceneParam> {
    @Override
    protected String getUrl(VrSceneParam param) {
        // Returns the shared layoutApi secondParams path regardless of the param.
        return "http://layout.example/api/v1.1.0/layoutApi/secondParams";
    }
}
