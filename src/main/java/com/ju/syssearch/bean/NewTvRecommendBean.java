/*
 * Pairs NewTvRecommendParam with a RelatedRecommendEntity response; getUrl ignores its argument
 * and always returns Constants.Function.SEARCH_RECOMMEND, the same address that RecommendBean
 * returns.
 */
package com.ju.syssearch.bean;

import com.ju.component.search.old.common.Constants;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.syssearch.entity.NewTvRecommendParam;

public class NewTvRecommendBean extends AbsGetRequestBean<RelatedRecommendEntity, NewTvRecommendParam> {
    @Override
    protected String getUrl(NewTvRecommendParam baseParam) {
        return Constants.Function.SEARCH_RECOMMEND;
    }
}
