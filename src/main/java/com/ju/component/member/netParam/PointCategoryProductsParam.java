package com.ju.component.member.netParam;


/**
 * Parameters of one page of the point mall products of a category.
 */
public class PointCategoryProductsParam extends NetBaseParam {

    public String vodLicenseId;
    public String categoryId;
    public int pageNum = 1;
    public int pageSize = 20;

    public void setVodLicenseId(String vodLicenseId) {
        this.vodLicenseId = vodLicenseId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "PointCategoryProductsParam{vodLicenseId=" + vodLicenseId + ", categoryId=" + categoryId + ", pageNum=" + pageNum + ", pageSize=" + pageSize  + "}";
    }
}
