/*
 * Connects the certificate detail parameter, which holds media, product and type codes, to its
 * detail response and returns one fixed endpoint for every request.
 */
package com.ju.sysonline.learningplan.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.learningplan.entity.EduCertificateDetailParam;
import com.ju.sysonline.learningplan.entity.EduCertificateDetailResultResp;

/**
 * 证书详情接口
 */
public class LearnCetficateDetailBean extends AbsGetRequestBean<EduCertificateDetailResultResp, EduCertificateDetailParam> {
    @Override
    protected String getUrl(EduCertificateDetailParam requestParam) {
        // The parameter's codes are not used to build the endpoint.
        return "http://service-a.example/api/v1.0/vipUserApi/edu/certificateDetail";
    }
}
