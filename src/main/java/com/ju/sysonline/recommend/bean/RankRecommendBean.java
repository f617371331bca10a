/*
 * Describes the GET request for rank recommendations, which sends RankRecommendParam and reads
 * RankRecommendResp.
 */
package com.ju.sysonline.recommend.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.recommend.entity.RankRecommendParam;
import com.ju.sysonline.recommend.entity.RankRecommendResp;

public class RankRecommendBean extends AbsGetRequestBean<RankRecommendResp, RankRecommendParam> {
    @Override
    protected String getUrl(RankRecommendParam param) {
        return "http://recommender.example/api/v1.1.0/recommendApi/analyze/rank";
    }
}
