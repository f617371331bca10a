/*
 * Declares saving a search keyword, reading saved keywords back as a list, and clearing them all.
 */
package com.ju.component.music.api;

import java.util.List;

public interface IMusicSearchHistoryApi {

    //保存查询历史记录
    void saveHistroy(String keyword);

    //获取查询历史记录
    List<String> requestSearchHistory();

    //清除历史搜索记录
    void clearHistory();

}
