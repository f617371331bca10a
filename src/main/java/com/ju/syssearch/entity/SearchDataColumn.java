package com.ju.syssearch.entity;

import android.text.TextUtils;

import com.ju.component.search.result.base.SearchObjectType;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;

/**
 * One result column, holding its tiles and sub-columns.
 */
public class SearchDataColumn implements Serializable {
    public String searchCardObjType;
    public SearchSeriesInfo seriesInfo;
    public DataColumns[] subColumns;
    public DataTile[] tiles;
    public String title;
    public int total;
    public int useTabResult;

    /**
     * 当该函数返回为true时，才是有效的数据
     *
     * @param column 待校验的数据
     * @return true: 有效数据
     */
    public static boolean isValidColumn(SearchDataColumn column) {
        // Needs a positive total or useTabResult exactly 1. For example, total 0 with useTabResult
        // 2 is rejected, as is null.
        boolean isValidObj = column != null && (column.total > 0 || column.useTabResult == 1);
        if (!isValidObj) return false;
        // an empty card type is accepted; a non-empty one must be a known type
        if (!TextUtils.isEmpty(column.searchCardObjType)
                && SearchObjectType.valueToObject(column.searchCardObjType) == null) return false;
        return true;
    }
}
