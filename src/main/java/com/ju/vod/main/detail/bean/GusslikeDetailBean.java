/*
 * Declares the recommendation request: it returns BrainRecommendResultBean results and takes
 * GussLikeParamImpl parameters.
 */
package com.ju.vod.main.detail.bean;

import com.ju.middleware.recommend.bean.BrainRecommendResultBean;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 猜你喜欢的请求bean
 */

public class GusslikeDetailBean extends AbsGetRequestBean<BrainRecommendResultBean, GussLikeParamImpl>{
    /***
     * 获取url
     *
     * @return 请求url
     */
    @Override
    protected String getUrl(GussLikeParamImpl param) {
        // The same address is returned for every call; the param argument is not read here.
        return "http://recommender-launcher.example/api/v1.1.0/recommendApi/brainRecommendation";//猜你喜欢
    }
}
