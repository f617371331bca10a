/*
 * Holds the parsed response of a category query: a CategoryInfo block, an ErrorInfo block and a
 * resultCode string, with nested types for the category's details and its list of search
 * categories. The classes are plain public-field holders with no-arg constructors, which the JSON
 * mappers use to create an instance before assigning fields directly. All three classes implement
 * Serializable, so Java serialization succeeds only if every non-transient field type they hold is
 * Serializable too.
 */
package com.ju.sysonline.category.entity;

import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.Serializable;
import java.util.List;

public class CategoryFirstResultResp implements Serializable {

    /**
     * categoryInfo : {"bgMusic":"","bgPic":"","categoryId":"3619","frontPic":"","index":0,"productCode":"0089","searchCategorys":[{"businessCode":"","index":"0","searchCategoryId":"36","searchCategoryType":"A","title":"话题","typeCode":""},{"businessCode":"","index":"1","searchCategoryId":"35","searchCategoryType":"A","title":"类型","typeCode":""},{"businessCode":"","index":"2","searchCategoryId":"18","searchCategoryType":"A","title":"年份","typeCode":""},{"businessCode":"","index":"3","searchCategoryId":"14","searchCategoryType":"A","title":"地区","typeCode":""},{"businessCode":"","index":"4","searchCategoryId":"632","searchCategoryType":"A","title":"排序","typeCode":""}],"searchResult":{"subTitle":"class=\"pink\">0<","title":""},"shapeStyle":"22","subTitle":"","summary":"","title":"解救主人公","typeCode":""}
     * error : {"errorCode":"","errorTitle":"","errorContent":""}
     * resultCode : 0
     */

    public CategoryInfo categoryInfo;
    /**
     * Set only when the JSON holds an error object; absent, null or non-object values leave it
     * null.
     */
    public ErrorInfo error;
    /**
     * Kept as text, so a numeric code in the JSON arrives in string form, for example 0 becomes
     * "0".
     */
    public String resultCode;

    /**
     * Needed by the JSON mapper, which creates the instance first and fills fields afterwards.
     */
    public CategoryFirstResultResp() {
    }

    public static class CategoryInfo implements Serializable {
        /**
         * bgMusic :
         * bgPic :
         * categoryId : 3619
         * frontPic :
         * index : 0
         * productCode : 0089
         * searchCategorys : [{"businessCode":"","index":"0","searchCategoryId":"36","searchCategoryType":"A","title":"话题","typeCode":""},{"businessCode":"","index":"1","searchCategoryId":"35","searchCategoryType":"A","title":"类型","typeCode":""},{"businessCode":"","index":"2","searchCategoryId":"18","searchCategoryType":"A","title":"年份","typeCode":""},{"businessCode":"","index":"3","searchCategoryId":"14","searchCategoryType":"A","title":"地区","typeCode":""},{"businessCode":"","index":"4","searchCategoryId":"632","searchCategoryType":"A","title":"排序","typeCode":""}]
         * searchResult : {"subTitle":"class=\"pink\">0<","title":""}
         * shapeStyle : 22
         * subTitle :
         * summary :
         * title : 解救主人公
         * typeCode :
         */

        public String bgMusic;
        public String bgPic;
        public String categoryId;
        public String frontPic;
        /**
         * Primitive, so it cannot signal absence: a missing index reads as 0 and is always written
         * back.
         */
        public int index;
        public String productCode;
        /**
         * Null when the JSON field is absent, null or not an object.
         */
        public SearchResult searchResult;
        public String shapeStyle;
        public String subTitle;
        public String summary;
        public String title;
        public String typeCode;
        /**
         * Null when the field is absent or not an array; an empty array gives an empty list, and
         * elements that were not objects are stored as null entries.
         */
        public List<SearchCategorys> searchCategorys;

        public CategoryInfo() {
        }

        public static class SearchCategorys implements Serializable{
            /**
             * businessCode :
             * index : 0
             * searchCategoryId : 36
             * searchCategoryType : A
             * title : 话题
             * typeCode :
             */

            public String businessCode;
            /**
             * A string, unlike CategoryInfo.index which is an int, so a JSON index of 0 arrives as
             * "0".
             */
            public String index;
            public String searchCategoryId;
            public String searchCategoryType;
            public String title;
            public String typeCode;

            /**
             * Needed by the element mapper, which creates one instance per array element before
             * filling its fields.
             */
            public SearchCategorys() {
            }

        }
    }
}
