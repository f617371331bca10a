/*
 * Ties the cancel-study-plan parameter to its result response type and gives the inherited request
 * logic one fixed endpoint to call.
 */
package com.ju.sysonline.learningplan.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.learningplan.entity.EduCancelStudyPlanParam;
import com.ju.sysonline.learningplan.entity.EduCancelStudyPlanResultResp;

public class CancelStudyPlanBean extends AbsGetRequestBean<EduCancelStudyPlanResultResp, EduCancelStudyPlanParam> {
    @Override
    protected String getUrl(EduCancelStudyPlanParam requestParam) {
        // requestParam is never read, so every instance targets the same endpoint whatever the
        // parameter's fields hold.
        return "http://service-a.example/api/v1.0/vipUserApi/edu/cancelStudyPlan";
    }
}
