/*
 * Ties the SocialFitnessARBollResp response to the SocialFitnessARBallSceneParam request through
 * AbsGetRequestBean, with a fixed endpoint.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.SocialFitnessARBollResp;
import com.ju.sysonline.scene.entity.request.SocialFitnessARBallSceneParam;

/**
 * @功能: 获取AR路面球列表接口
 */
public class SocialFitnessARBallSceneBean extends AbsGetRequestBean<SocialFitnessARBollResp, SocialFitnessARBallSceneParam> {
    @Override
    protected String getUrl(SocialFitnessARBallSceneParam param) {
        // Returns the shared layoutApi secondParams path regardless of the param.
        return "http://layout.example/api/v1.1.0/layoutApi/secondParams";
    }
}
