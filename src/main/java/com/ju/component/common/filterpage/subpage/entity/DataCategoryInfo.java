/*
 * Serializable bean for one category entry whose seven fields are set through setters by its JSON
 * mapper. The numeric fields are ints that stay 0 when absent from the JSON, while the two strings
 * stay null.
 */
package com.ju.component.common.filterpage.subpage.entity;

import java.io.Serializable;

public class DataCategoryInfo implements Serializable {
    private int gameFlag;
    private String title;
    private int categoryId;
    /**
     * Filled from the JSON key "default", not from a key named selectedStatus.
     */
    private int selectedStatus;//默认选中的
    /**
     * Kept as text, unlike categoryId, which is read as an int.
     */
    private String navigationId;
    private int remark;
    private int typeCode;

    public int getGameFlag() {
        return gameFlag;
    }

    public void setGameFlag(int gameFlag) {
        this.gameFlag = gameFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(int selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    public String getNavigationId() {
        return navigationId;
    }

    public void setNavigationId(String navigationId) {
        this.navigationId = navigationId;
    }

    public int getRemark() {
        return remark;
    }

    public void setRemark(int remark) {
        this.remark = remark;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public String toString() {
        return "DataCategoryInfo{" +
                "title='" + title + '\'' +
                ", categoryId=" + categoryId +
                ", selectedStatus=" + selectedStatus +
                ", navigationId='" + navigationId + '\'' +
                ", remark=" + remark +
                ", typeCode=" + typeCode +
                ", gameFlag=" + gameFlag +
                '}';
    }
}
