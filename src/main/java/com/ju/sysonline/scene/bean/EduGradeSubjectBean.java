/*
 * Ties the EduGradeSubjectInfoResp response to the EduGradeSubjectParam request through
 * AbsGetRequestBean, with a fixed endpoint.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.EduGradeSubjectInfoResp;
import com.ju.sysonline.scene.entity.request.EduGradeSubjectParam;

public class EduGradeSubjectBean extends AbsGetRequestBean<EduGradeSubjectInfoResp, EduGradeSubjectParam> {
    @Override
    protected String getUrl(EduGradeSubjectParam param) {
        // Returns the shared paramApi staticSecondParams path whatever the param holds.
        return "http://param.example/paramApi/v1.0/staticSecondParams";
    }
}
