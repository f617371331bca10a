/*
 * Binds the exercise-result parameter to its statistics response for the detail page, returning
 * one fixed endpoint whatever the parameter contains.
 */
package com.ju.sysonline.learningplan.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.learningplan.entity.EduExerciseResultParam;
import com.ju.sysonline.learningplan.entity.EduExerciseResultResp;

/**
 * 详情页 查询提交答案统计
 */
public class DetailExerciseResultBean extends AbsGetRequestBean<EduExerciseResultResp,EduExerciseResultParam>{
    @Override
    protected String getUrl(EduExerciseResultParam requestParam) {
        // This is the only endpoint in these request classes given with https rather than http.
        return "https://service-b.example/api/v1.0/eduBizApi/exercise/result";
    }
}
