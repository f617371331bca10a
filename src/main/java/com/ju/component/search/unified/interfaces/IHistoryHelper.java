package com.ju.component.search.unified.interfaces;

import com.ju.component.search.ad.SearchAdCodeInfo;
import com.ju.component.search.unified.history.SearchHistory;

import java.util.List;

/**
 * 搜索记录相关接口
 *
 */

public interface IHistoryHelper {
    /***
     * 更新 搜历史记录
     *
     * @param list
     */
    void updateHistory(List<SearchHistory> list);

    /***
     * 保存搜历史记录
     *
     * @param searchWord 搜索词
     */
    void saveHistory(String searchWord, final String type, SearchAdCodeInfo adCodeInfo);
}
