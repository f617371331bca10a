/*
 * Defines an uncached GET request for related recommendations, with a fixed endpoint that does not
 * depend on the parameter.
 */
package com.ju.vod.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.vod.entity.VodRelatedRecommendParam;

public class RelatedRecommendationBean  extends AbsGetRequestBean<RelatedRecommendEntity, VodRelatedRecommendParam> {
    @Override
    protected boolean useCache() {
        return false;
    }
    @Override
    protected String getCacheKey(VodRelatedRecommendParam param) {
        // Appends sceneCode to the inherited key so that the same parameters for different scenes
        // get different keys; a null param keeps the base key, and a null sceneCode appends the
        // text null.
        String key = super.getCacheKey(param);
        if (null != param) {
            key = key + param.sceneCode;
        }
        return key;
    }
    @Override
    protected String getUrl(VodRelatedRecommendParam param) {

        return "http://recommend.store.example/api/v1.1.0/recommendApi/relatedRecommendation";
    }
}
