/*
 * Request bean that fetches related recommendations from a fixed endpoint with caching turned off.
 * It appends the scene code to the inherited cache key.
 */
package com.ju.component.publicbusiness.detail.data;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.sysonline.recommend.entity.RelatedRecommendParam;

/**
 * 纯净推荐请求
 */
public class RelatedPureRecommendBean extends AbsGetRequestBean<RelatedRecommendEntity, RelatedRecommendParam> {

    @Override
    protected String getCacheKey(RelatedRecommendParam param) {
        // Appending sceneCode gives each scene its own key; a null param keeps the base key.
        String cacheKey = super.getCacheKey(param);
        return param !=null ? cacheKey + param.sceneCode : cacheKey;
    }

    @Override
    protected String getUrl(RelatedRecommendParam param) {
        String requestUrl = "http://recommender-launcher" + ".example/api/v1.1.0/recommendApi/relatedRecommendation";
        return requestUrl;
    }

    @Override
    protected boolean useCache() {
        return false;
    }
}
