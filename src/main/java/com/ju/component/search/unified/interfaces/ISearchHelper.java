/*
 * Declares search actions: fetching results for given parameters, resetting the sequence, and
 * handling a click when there is no network.
 */
package com.ju.component.search.unified.interfaces;

import com.ju.component.search.result.entity.SearchParams;

/**
 * 类功能描述：搜索动作帮助类
 */

public interface ISearchHelper {
    /***
     * 获取搜索结果
     */
    void fetchSearchResult(SearchParams params);

    //重置sequence
    void resetSequence();

    void onNoNetWorkClick();
}
