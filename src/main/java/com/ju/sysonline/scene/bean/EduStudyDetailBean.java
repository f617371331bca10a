/*
 * Ties the EduStudyDetailResp response to the EduStudyDetailParam request through
 * AbsGetRequestBean, with a fixed endpoint.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.EduStudyDetailResp;
import com.ju.sysonline.scene.entity.request.EduStudyDetailParam;

public class EduStudyDetailBean extends AbsGetRequestBean<EduStudyDetailResp, EduStudyDetailParam> {

    @Override
    protected String getUrl(EduStudyDetailParam param) {
        // Matches EduMakePlanBean in types and path, so a change here may also be needed there.
        return "http://param.example/paramApi/v1.0/staticSecondParams";
    }
}
