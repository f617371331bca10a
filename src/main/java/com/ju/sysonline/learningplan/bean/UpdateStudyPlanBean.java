/*
 * Pairs the update parameter with the shared study-plan result response that the confirm-cancel
 * request also uses. It extends AbsPostStringRequestBean and returns a fixed endpoint.
 */
package com.ju.sysonline.learningplan.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysonline.learningplan.entity.EduCommonStudyPlanResultResp;
import com.ju.sysonline.learningplan.entity.EduUpdateStudyPlanParam;

/**
 * 更新学习方案
 */
public class UpdateStudyPlanBean extends AbsPostStringRequestBean<EduCommonStudyPlanResultResp,EduUpdateStudyPlanParam> {
    @Override
    protected String getUrl(EduUpdateStudyPlanParam requestParam) {
        // requestParam is not used here.
        return "http://service-a.example/api/v1.0/vipUserApi/edu/updateStudyPlan";
    }
}
