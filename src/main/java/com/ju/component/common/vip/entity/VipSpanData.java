package com.ju.component.common.vip.entity;

/**
 * Title row of one VIP package in the package list.
 */
public class VipSpanData extends BaseVipData {

    private long id;
    private String title;
    private String subTitle;
    private int productCode;

    public VipSpanData() {
        setType(2);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getProductCode() {
        return productCode;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }
}
