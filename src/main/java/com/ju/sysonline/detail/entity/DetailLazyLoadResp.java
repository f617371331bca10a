/*
 * Lazy-load detail response: a result code, header DataColumns and ranked ItemTab entries, filled
 * by the generated mappers.
 */
package com.ju.sysonline.detail.entity;

import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.Serializable;
import java.util.List;

/**
 * 详情懒加载返回数据
 */
public class DetailLazyLoadResp implements Serializable {

    public int resultCode;
    public List<DataColumns> headerList;//栏目头部信息
    public List<ItemTab> rankList;//榜单排行关联专辑列表

    /**
     * One ranking entry; rank and index are ints defaulting to 0, the rest are text and may be
     * null.
     */
    public static class ItemTab implements Serializable {
        public int rank;
        public String columnId;
        public String columnTitle;
        public String count;
        public int index;
        public String columnTitleFir;
        public String columnTitleSec;
        public String titleSuffix;
    }

}
