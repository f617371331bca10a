/*
 * Plain response holders with public fields that the JSON mappers read and write directly. All
 * three classes are Serializable, so they can also go through Java serialization.
 */
package com.ju.sysonline.category.entity;

import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 一级分类返回信息
 */
public class CategoryFirstResultV2Resp implements Serializable {

    public CategoryInfoV2 categoryInfo;
    /**
     * Plain int, so it reads 0 when the response omits it.
     */
    public int resultCode;
    public ErrorInfo error;

    /**
     * Known dataType strings, kept as String constants rather than an enum, so a value outside
     * this set still parses into the String field.
     */
    public static final class DataType {
        public static final String TYPE_COLUMNS = "columns";
        public static final String TYPE_TILES = "tiles";
        public static final String TYPE_FILTERS = "filters";
        public static final String TYPE_FILTER_TILES = "filterTiles";
    }

    public static class CategoryInfoV2 implements Serializable {
        public int appType;
        public String bgMusic;
        public String bgPic;
        public String categoryId;
        public String displayTitle;
        public String frontPic;
        public int index;
        public int needSearchEntry;
        public String productCode;
        public SearchV2Result searchResult;
        public int shapeStyle;
        public String sportsSchedulesType;
        public String subTitle;
        public String summary;
        public String title;
        public int topFilterId;
        public String typeCode;
        /**
         * Stays null when the JSON has no searchCategorys array, and the list may hold null
         * entries from null array elements.
         */
        public List<SearchCategorysV2> searchCategorys;

        public static class SearchCategorysV2 implements Serializable{
            public String businessCode;
            public String dataType;
            public int index;
            public int isShowUpdateTime;
            public int mediaTitleVisible;
            public String searchCategoryId;
            public int searchCategoryType;
            public String title;
            public String typeCode;
        }
    }

}
