/*
 * Binds the study space parameter to its response type and returns one fixed layout endpoint,
 * whatever the parameter holds.
 */
package com.ju.sysonline.learningplan.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.learningplan.entity.EduStudySpaceParam;
import com.ju.sysonline.learningplan.entity.EduStudySpaceResp;

/**
 * 学习空间接口
 */
public class StudySpaceBean extends AbsGetRequestBean<EduStudySpaceResp,EduStudySpaceParam> {
    @Override
    protected String getUrl(EduStudySpaceParam requestParam) {
        // The parameter does not affect the endpoint.
        return "http://service-e.example/api/v1.1.0/layoutApi/studySpace";
    }
}
