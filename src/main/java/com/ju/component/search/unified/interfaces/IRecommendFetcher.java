/*
 * Declares a single operation that fetches recommendations for given search parameters.
 */
package com.ju.component.search.unified.interfaces;

import com.ju.component.search.result.entity.SearchParams;

public interface IRecommendFetcher {
    /**
     * 获取推荐信息
     */
    void  fetchRecommend(SearchParams params);
}
