/*
 * Requests related recommendations for a ranking list with a GET to a fixed address, parsing the
 * reply as RelatedRecommendEntity, with caching turned off.
 */
package com.ju.sysonline.rankList;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;

public class GetRankListBean extends AbsGetRequestBean<RelatedRecommendEntity,GetRankListParam> {
    @Override
    protected String getUrl(GetRankListParam param) {
        return "http://recommender-launcher.example/api/v1.1.0/recommendApi/relatedRecommendation";
    }

    @Override
    protected boolean useCache() {
        return false;
    }

    /**
     * Appends sceneCode to the base key, so "k" with sceneCode "hot" becomes "khot". A null param
     * keeps the base key.
     */
    @Override
    protected String getCacheKey(GetRankListParam param) {
        String key = super.getCacheKey(param);
        return param == null ? key : key + param.sceneCode;
    }
}
