/*
 * Binds the certificate list parameter to its list response and supplies one fixed endpoint for
 * the inherited request logic, whatever the parameter holds.
 */
package com.ju.sysonline.learningplan.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.learningplan.entity.EduCertificateListParam;
import com.ju.sysonline.learningplan.entity.EduCertificateListResultResp;

/**
 * 证书列表接口
 */
public class LearningCertificateListBean extends AbsGetRequestBean<EduCertificateListResultResp, EduCertificateListParam> {
    @Override
    protected String getUrl(EduCertificateListParam requestParam) {
        // requestParam is not read here.
        return "http://service-a.example/api/v1.0/vipUserApi/edu/certificateList";
    }
}
