/*
 * Pairs RecommendParam with a RelatedRecommendEntity response; getUrl ignores its argument and
 * always returns Constants.Function.SEARCH_RECOMMEND, the same address NewTvRecommendBean returns.
 */
package com.ju.syssearch.bean;

import com.ju.component.search.old.common.Constants;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.syssearch.entity.RecommendParam;

public class RecommendBean extends AbsGetRequestBean<RelatedRecommendEntity, RecommendParam> {
    @Override
    protected String getUrl(RecommendParam baseParam) {
        return Constants.Function.SEARCH_RECOMMEND;
    }
}
