/*
 * Describes the GET request for education recommendations. It fixes the endpoint URL and signs the
 * request with the education JSON signature, and the generic types bind EduRecommendParam to
 * EduRecommendResp.
 */
package com.ju.sysonline.recommend.bean;

import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.recommend.entity.EduRecommendParam;
import com.ju.sysonline.recommend.entity.EduRecommendResp;

public class EduRecommendBean extends AbsGetRequestBean<EduRecommendResp, EduRecommendParam> {
    @Override
    protected String getUrl(EduRecommendParam param) {
        return "http://recommender.example/api/recommenders";
    }

    @Override
    protected JsonSignature getSignature() {
        return JsonSignature.crerateEducationSignature();
    }
}
