/*
 * Result item for a series card that carries its own row of tabs. It holds the series info, the
 * tab data list built from it, the selected tab's id and position, and the card's object type. The
 * static convertSearchSeriesInfoToList turns the series info's tabs into ResultTabItemData
 * entries, which the list setter can store. Selection starts at position 0 with an empty id.
 */
package com.ju.component.search.result.entity;

import com.ju.component.search.result.base.SearchObjectType;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syssearch.entity.SearchSeriesInfo;
import com.ju.syssearch.entity.SearchSeriesInfoTabs;

import java.util.ArrayList;
import java.util.List;

public class SeriesTabResultItem extends ResultItem {

    public List<ResultTabItemData> mResultTabItemDataList;
    public SearchSeriesInfo mSearchSeriesInfo;

    /**
     * 当前选中Tab主键id
     */
    public String mSeriesSelectedSeriesID = "";
    /**
     * 当前选中Tab位置
     */
    public int mSeriesSelectedPosition = 0;
    public SearchObjectType mSearchCardObjType;

    public List<ResultTabItemData> getResultTabItemDataList() {
        return mResultTabItemDataList;
    }

    public void setResultTabItemDataList(List<ResultTabItemData> resultTabItemDataList) {
        this.mResultTabItemDataList = resultTabItemDataList;
    }

    public SeriesTabResultItem(ItemType itemType, int groupIndex, int posIndex, ItemType groupTitleType, SearchObjectType searchTab) {
        super(itemType, groupIndex, posIndex, groupTitleType,searchTab);
    }

    /**
     * Copies the base item's fields through ResultItem's copy constructor; the tab list, series
     * info and card object type stay unset.
     */
    public SeriesTabResultItem(BaseResultItem data) {
        super(data);
    }

    /**
     * Builds one tab per entry of searchSeriesInfo.tabs, in order, copying each title and id into
     * title and categoryId and setting card on every tab. A null info or a null tabs array gives
     * an empty list, never null. All tabs share the same searchParams and searchExtendLog objects,
     * while each gets its own new LogInfo that wraps that log.
     */
    public static List<ResultTabItemData> convertSearchSeriesInfoToList(SearchSeriesInfo searchSeriesInfo,
                                                                        final SearchParams searchParams,
                                                                        final LogInfo.SearchExtendLog searchExtendLog,
                                                                        final String card) {
        List<ResultTabItemData> resultTabItemDataList = new ArrayList<>();
        if (searchSeriesInfo != null && searchSeriesInfo.tabs != null) {
            SearchSeriesInfoTabs[] tabItems = searchSeriesInfo.tabs;
            for (SearchSeriesInfoTabs itemTab : tabItems) {
                ResultTabItemData tabData = new ResultTabItemData();
                tabData.title = itemTab.title;
                tabData.categoryId = itemTab.id;
                tabData.searchParams = searchParams;
                tabData.logInfo = new LogInfo();
                tabData.logInfo.searchExtendlog = searchExtendLog;
                tabData.card = card;
                resultTabItemDataList.add(tabData);
            }
        }
        return resultTabItemDataList;
    }

    public SearchObjectType getSearchCardObjType() {
        return mSearchCardObjType;
    }

    public void setSearchCardObjType(SearchObjectType searchCardObjType) {
        mSearchCardObjType = searchCardObjType;
    }
}
