/*
 * Gives search pages a way to refresh the search-session UUID, result counts per object and search
 * type, and music lookup by cid.
 */
package com.ju.component.search;

import com.ju.component.search.result.base.SearchObjectType;

public interface IDataProvider {

    /**
     * 创建新的uuid，用于标记同一次搜索
     */
    void updateSearchUUID();

    /**
     * @return objectType 的总数
     */
    int getSearchContentNum(SearchObjectType objectType, SearchObjectType searchType);

    /**
     * 根据音乐cid找到具体的音乐信息
     */
    Object getMusicData(String cid);
}
