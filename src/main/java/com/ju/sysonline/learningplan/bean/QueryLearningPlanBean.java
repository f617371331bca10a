/*
 * Pairs the learning plan query parameter with its result response and returns one fixed endpoint,
 * whatever the parameter contains.
 */
package com.ju.sysonline.learningplan.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.learningplan.entity.EduLearningPlanParam;
import com.ju.sysonline.learningplan.entity.EduLearningPlanResultResp;

/**
 * 查询我的课程学习方案
 */
public class QueryLearningPlanBean extends AbsGetRequestBean<EduLearningPlanResultResp,EduLearningPlanParam>{
    @Override
    protected String getUrl(EduLearningPlanParam requestParam) {
        // requestParam is not read.
        return "http://service-a.example/api/v1.0/vipUserApi/edu/learningPlan";
    }
}
