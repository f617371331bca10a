/*
 * Pairs the learning-behaviour parameter with its result response and extends
 * AbsPostStringRequestBean. getUrl returns the same upload endpoint whatever the parameter holds.
 */
package com.ju.sysonline.learningplan.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysonline.learningplan.entity.EduLearningBehaviorParam;
import com.ju.sysonline.learningplan.entity.EduLearningBehaviorResultResp;

/**
 * 学习行为聚合保存
 */
public class LearningBehaviorUploadBean extends AbsPostStringRequestBean<EduLearningBehaviorResultResp, EduLearningBehaviorParam> {
    @Override
    protected String getUrl(EduLearningBehaviorParam requestParam) {
        // requestParam is ignored when building the endpoint.
        return "http://service-a.example/api/v1.0/vipUserApi/edu/learningBehaviorUpload";
    }
}
