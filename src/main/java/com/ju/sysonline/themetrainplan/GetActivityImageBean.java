/*
 * Configures a GET request that sends GetActivityImageParam and reads a
 * RequestRecommendResultResp. getUrl ignores its argument and returns the same endpoint that
 * RequestRecommendBean uses.
 */
package com.ju.sysonline.themetrainplan;

import com.ju.syscommon.bean.AbsGetRequestBean;

public class GetActivityImageBean extends AbsGetRequestBean<RequestRecommendResultResp, GetActivityImageParam> {

    @Override
    protected String getUrl(GetActivityImageParam param) {
        return "http://recommender-launcher.tvplatform.example/api/v1.1.0/recommendApi/relatedRecommendation";
    }
}
