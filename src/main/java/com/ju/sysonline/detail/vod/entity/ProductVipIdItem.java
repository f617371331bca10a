package com.ju.sysonline.detail.vod.entity;

import java.io.Serializable;

/**
 * 详情页内容所属会员产品包：产品code及其会员资源id和资源类型
 */
public class ProductVipIdItem implements Serializable {
    public String productCode;
    public int resourceId;
    public int resourceType;

    public ProductVipIdItem() {
    }

    public String getProductCode() {
        return productCode;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    @Override
    public String toString() {
        return "ProductVipIdItem{productCode=" + productCode + ",resourceId=" + resourceId + ",resourceType=" + resourceType + "}";
    }

}
