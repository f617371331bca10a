/*
 * Pairs the confirm-cancel parameter with the shared study-plan result response and returns a
 * fixed endpoint. It extends AbsPostStringRequestBean, while the plain cancel request extends
 * AbsGetRequestBean.
 */
package com.ju.sysonline.learningplan.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysonline.learningplan.entity.EduCommonStudyPlanResultResp;
import com.ju.sysonline.learningplan.entity.EduConfirmCancelStudyPlanParam;

public class ConfrimCancelStudyPlanBean extends AbsPostStringRequestBean<EduCommonStudyPlanResultResp, EduConfirmCancelStudyPlanParam> {
    @Override
    protected String getUrl(EduConfirmCancelStudyPlanParam requestParam) {
        // The endpoint does not depend on requestParam.
        return "http://service-a.example/api/v1.0/vipUserApi/edu/confirmCancelPlan";
    }
}
