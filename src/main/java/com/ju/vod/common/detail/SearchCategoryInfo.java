/*
 * Describes one search category entry, with its position, type, id, title and business and type
 * codes. It is Serializable and is filled by its JSON mapper through the setters.
 */
package com.ju.vod.common.detail;

import java.io.Serializable;

public class SearchCategoryInfo implements Serializable {
    /**
     * Plain int, so it reads 0 when the JSON omits it.
     */
    private int index;
    private String searchCategoryType;
    private String searchCategoryId;
    private String title;
    private String businessCode;
    private String typeCode;//业务编码对应的类型
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSearchCategoryType() {
        return searchCategoryType;
    }

    public void setSearchCategoryType(String searchCategoryType) {
        this.searchCategoryType = searchCategoryType;
    }

    public String getSearchCategoryId() {
        return searchCategoryId;
    }

    public void setSearchCategoryId(String searchCategoryId) {
        this.searchCategoryId = searchCategoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public String toString() {
        // Lists every field except businessCode, and shows string fields in single quotes.
        final StringBuffer sb = new StringBuffer("SearchCategoryInfo{");
        sb.append("index=").append(index);
        sb.append(", searchCategoryType='").append(searchCategoryType).append('\'');
        sb.append(", searchCategoryId='").append(searchCategoryId).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", typeCode='").append(typeCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
