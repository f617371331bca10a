/*
 * Holds the hot word response: a list of HotWord entries plus the fields inherited from
 * SearchBaseResponse. The LoganSquare mappers fill these fields and write them out through the
 * getters and setters here.
 */
package com.ju.component.common.filterpage.search.unified.business.entity;

import com.ju.component.common.filterpage.search.unified.business.base.SearchBaseResponse;

import java.io.Serializable;
import java.util.List;

public class HotWordList extends SearchBaseResponse implements Serializable {

    /**
     * This is null when the JSON value under hotWordList was not an array. Entries can be null
     * where the array held non-object values.
     */
    private List<HotWord> hotWordList;

    public List<HotWord> getHotWordList() {
        return hotWordList;
    }

    public void setHotWordList(List<HotWord> hotWordList) {
        this.hotWordList = hotWordList;
    }

    @Override
    public String toString() {
        // This relies on the list's own toString, which calls HotWord.toString for each entry. A
        // null list prints as hotWordList:null.
        return "HotWordList{" +
                "hotWordList:" + hotWordList + '}';
    }

    /**
     * HotWord must be Serializable because it is stored in the list field of a Serializable class.
     * Java serialization of a HotWordList throws if any entry cannot be serialized.
     */
    public static class HotWord implements Serializable {
        private int    type; //热点词类型
        private String wordName;                 //热点词名称
        private String productCode;              //产品编码
        private String lifeServiceCategory;      //便民业务类型
        private int    lifeServiceType;          //便民业务类型

        public String getWordName() {
            return wordName;
        }

        public void setWordName(String wordName) {
            this.wordName = wordName;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLifeServiceCategory() {
            return lifeServiceCategory;
        }

        public void setLifeServiceCategory(String lifeServiceCategory) {
            this.lifeServiceCategory = lifeServiceCategory;
        }

        public int getLifeServiceType() {
            return lifeServiceType;
        }

        public void setLifeServiceType(int lifeServiceType) {
            this.lifeServiceType = lifeServiceType;
        }

        @Override
        public String toString() {
            // String values are wrapped in single quotes and ints are not, so a null name prints
            // as quoted text, for example HotWord{type:1, wordName:'null', ...}.
            final StringBuffer sb = new StringBuffer("HotWord{");
            sb.append("type:").append(type);
            sb.append(", wordName:'").append(wordName).append('\'');
            sb.append(", productCode:'").append(productCode).append('\'');
            sb.append(", lifeServiceCategory:'").append(lifeServiceCategory).append('\'');
            sb.append(", lifeServiceType:").append(lifeServiceType);
            sb.append('}');
            return sb.toString();
        }
    }

}
