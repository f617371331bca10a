/*
 * Binds the plan award picture parameter to the award result response, always returning the same
 * endpoint whatever the parameter holds.
 */
package com.ju.sysonline.learningplan.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.learningplan.entity.EduPlanAwardPicParam;
import com.ju.sysonline.learningplan.entity.EduPlanAwardResultResp;

public class PlanAwardPicBean extends AbsGetRequestBean<EduPlanAwardResultResp, EduPlanAwardPicParam> {
    @Override

    protected String getUrl(EduPlanAwardPicParam requestParam) {
        // The parameter is not used to build the endpoint.
        return "http://service-d.example/paramApi/v1.0/staticSecondParams";
    }
}
