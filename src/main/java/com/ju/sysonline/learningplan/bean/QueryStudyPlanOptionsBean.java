/*
 * Pairs the study plan options parameter with its query result response and returns one fixed
 * endpoint for the inherited request logic to call.
 */
package com.ju.sysonline.learningplan.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.learningplan.entity.EduQueryStudyPlanParam;
import com.ju.sysonline.learningplan.entity.EduQueryStudyPlanResultResp;

/**
 * 查询方案规格
 */
public class QueryStudyPlanOptionsBean extends AbsGetRequestBean<EduQueryStudyPlanResultResp, EduQueryStudyPlanParam> {
    @Override
    protected String getUrl(EduQueryStudyPlanParam requestParam) {
        // requestParam is ignored.
        return "http://service-a.example/api/v1.0/vipUserApi/edu/queryStudyPlan";
    }
}
