/*
 * Holds a result page response: the tab it answers, its tab items, and a list of columns, each
 * with a title, total count, group type and its result items.
 */
package com.ju.component.search.result.entity;

import com.ju.component.search.result.base.SearchObjectType;

import java.util.List;

/*
 * 结果页 响应参数, resp
 */
public class ResultResp {
    public SearchObjectType tabType;
    public List<BaseResultTabItemData> tabItemList;

    public List<DataColumn> columnList;

    public static class DataColumn {
        public String title;
        public int total;
        public SearchObjectType groupType;
        public List<BaseResultItem> tileList;

    }
}
