/*
 * Requests knowledge package data from a fixed endpoint. It also overrides the inherited response
 * check so that a reply with status 400 is still accepted.
 */
package com.ju.sysonline.learningplan.bean;

import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.learningplan.entity.KnowledgePackagePayParam;
import com.ju.sysonline.learningplan.entity.KnowledgePackagePayResultResp;

/**
 * 知识大礼包购买接口
 */
public class KnowledgePackagePayBean extends AbsGetRequestBean<KnowledgePackagePayResultResp, KnowledgePackagePayParam> {

    @Override
    protected String getUrl(KnowledgePackagePayParam requestParam) {
        return "http://service-c.example/detailApi/v1.0/getCoursePackageDetail";
    }

    @Override
    protected boolean validResponse(HiResponse response) {
        // A null response is rejected before any status is read. Otherwise a response passes if
        // isSuccessful() is true or if its code is exactly 400; any other failing code returns
        // false.
        if (response == null) return false;
        // 响应码400也视为有效响应
        return response.isSuccessful() || response.getCode() == 400;
    }

}
