/*
 * Supplies layout and paging settings for search results. Each setting is looked up per
 * SearchObjectType, and cards per row and item type also depend on the DataTile being shown.
 */
package com.ju.component.search;

import com.ju.component.search.result.base.SearchObjectType;
import com.ju.component.search.result.entity.BaseResultItem;
import com.ju.sysonline.homepage.entity.DataTile;

public interface IConfigurationApi {
    /**
     * 给定一行显示多少个卡片
     */
    int getCardsPerRow(DataTile tile, SearchObjectType sort);

    /**
     * 获取结果项的类型
     */
    BaseResultItem.ItemType getItemType(DataTile tile, SearchObjectType searchObjectType);


    /**
     * 获取分页大小
     */
    int getPageSize(SearchObjectType searchObjectType);

    /**
     * 获取PageIndex的起始值
     */
    int getPageStartIndex(SearchObjectType searchObjectType);
}
