/*
 * Response body for a category request that adds one CateGoryInfo to the result fields of
 * BaseRespnose. CateGoryInfo holds a title, a bgPic string, a shapeStyle int, a list of
 * SearchCategoryInfo and a SearchResultInfo. Both classes are Serializable beans filled through
 * their setters by the matching JSON mappers. The outer toString prints only the category info,
 * not the inherited fields.
 */
package com.ju.component.common.filterpage.subpage.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.Serializable;
import java.util.List;

public class CategoryNewReponse extends BaseRespnose implements Serializable {

    /**
     * Null when the JSON has no categoryInfo or holds something other than an object there.
     */
    private  CateGoryInfo categoryInfo;

    public CateGoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(CateGoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    @Override
    public String toString() {
        return "CategoryNewReponse{" +
                "categoryInfo=" + categoryInfo +
                '}';
    }

    /**
     * Static nested class, so it can be created on its own without an outer response, as its
     * mapper does.
     */
    public static class CateGoryInfo implements Serializable{
       private String title;
       private String bgPic;
       private int shapeStyle;
       /**
        * Null when the JSON value is missing or is not an array; an empty array gives an empty
        * list.
        */
       private List<SearchCategoryInfo> searchCategorys;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBgPic() {
            return bgPic;
        }

        public void setBgPic(String bgPic) {
            this.bgPic = bgPic;
        }

        public int getShapeStyle() {
            return shapeStyle;
        }

        public void setShapeStyle(int shapeStyle) {
            this.shapeStyle = shapeStyle;
        }

        public List<SearchCategoryInfo> getSearchCategorys() {
            return searchCategorys;
        }

        public void setSearchCategorys(List<SearchCategoryInfo> searchCategorys) {
            this.searchCategorys = searchCategorys;
        }

        public SearchResultInfo getSearchResult() {
            return searchResult;
        }

        public void setSearchResult(SearchResultInfo searchResult) {
            this.searchResult = searchResult;
        }

        /**
         * Null when the JSON value is missing or is not an object.
         */
        private SearchResultInfo searchResult;

        @Override
        public String toString() {
            return "CateGoryInfo{" +
                    "title='" + title + '\'' +
                    ", bgPic='" + bgPic + '\'' +
                    ", shapeStyle=" + shapeStyle +
                    ", searchCategorys=" + searchCategorys +
                    ", searchResult=" + searchResult +
                    '}';
        }

    }
}
