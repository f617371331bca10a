/*
 * Response holding a result code and a list of filters, each naming a field, its type, a display
 * name and its choices as lists of strings.
 */
package com.ju.sysonline.category.entity;

import java.io.Serializable;
import java.util.List;

public class FilterResp implements Serializable{
    
    /**
     * filters : [{"fieldName":"region","fieldType":"mutli","values":[["11","aa"],["14","aa"]]},{"fieldName":"className","fieldType":"mutli","values":[["11","腰围"],["14","过秤"]]}]
     * resultCode : 0
     */

    public List<Filter> filters;
    public int resultCode;

    public static class Filter implements Serializable {

        /**
         * fieldName : region
         * fieldType : mutli
         * values : [["11","aa"],["14","aa"]]
         */

        public String fieldName;
        public String fieldType;
        public List<List<String>> values;
        /**
         * Read and written by the mapper alongside the keys in the sample above, though the sample
         * does not show it.
         */
        public String name;

    }
}
