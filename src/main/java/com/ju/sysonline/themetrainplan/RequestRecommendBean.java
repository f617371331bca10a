/*
 * Pairs RequestRecommendParam with RequestRecommendResultResp for a GET request. getUrl ignores
 * its argument and returns the same endpoint that GetActivityImageBean uses.
 */
package com.ju.sysonline.themetrainplan;

import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * @description：请求推荐数据
 */

public class RequestRecommendBean extends AbsGetRequestBean<RequestRecommendResultResp, RequestRecommendParam> {

    @Override
    protected String getUrl(RequestRecommendParam param) {
        return "http://recommender-launcher.tvplatform.example/api/v1.1.0/recommendApi/relatedRecommendation";
    }
}
