/*
 * Binds the learning statistics parameter to its response type and returns a fixed endpoint on the
 * same service as the exercise result request.
 */
package com.ju.sysonline.learningplan.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.learningplan.entity.EduLearningStatisticsParam;
import com.ju.sysonline.learningplan.entity.EduLearningStatisticsResp;

/**
 * 统计接口
 */
public class LearningStatisticsBean extends AbsGetRequestBean<EduLearningStatisticsResp, EduLearningStatisticsParam> {
    @Override
    protected String getUrl(EduLearningStatisticsParam requestParam) {
        // requestParam is ignored.
        return "http://service-b.example/api/v1.0/eduBizApi/exercise/num";
    }
}
