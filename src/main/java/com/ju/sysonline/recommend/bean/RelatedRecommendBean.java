/*
 * Binds RelatedRecommendParam to RelatedRecommendEntity for one GET request.
 */
package com.ju.sysonline.recommend.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.sysonline.recommend.entity.RelatedRecommendParam;

/**
 * Related recommend bean
 */
public class RelatedRecommendBean extends AbsGetRequestBean<RelatedRecommendEntity, RelatedRecommendParam> {
    @Override
    protected String getUrl(RelatedRecommendParam param) {
        return "http://recommender.example/api/v1.1.0/recommendApi/relatedRecommendation";
    }
}
