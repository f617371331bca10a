/*
 * Ties the EduStudyDetailResp response to the EduStudyDetailParam request through
 * AbsGetRequestBean, with a fixed endpoint.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.EduStudyDetailResp;
import com.ju.sysonline.scene.entity.request.EduStudyDetailParam;

/**
 * @约课结果展示接口
 */
public class EduMakePlanBean extends AbsGetRequestBean<EduStudyDetailResp, EduStudyDetailParam> {

    @Override
    protected String getUrl(EduStudyDetailParam param) {
        // EduStudyDetailBean uses the same two types and this same path, so the two beans differ
        // only by class.
        return "http://param.example/paramApi/v1.0/staticSecondParams";
    }
}
