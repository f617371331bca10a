/*
 * Query description for user data content, in which a product, content types and category ids pick
 * out the content wanted. Besides the full field set, it offers a copy constructor and shorter
 * constructors that leave the remaining fields at their defaults.
 */
package com.ju.component.userdata.entity;

import java.util.Arrays;

public class UdContent {
    /**
     * 产品代号
     */
    @Deprecated
    public int product = 0;

    /**
     * 获取指定内容类型
     */
    public String[] contentType = null;

    /**
     * 目录ID
     */
    public String[] categoryIds = null;

    /**
     * 产品代号
     */
    public String productCode;

    /**
     * 精确筛选内容类型
     */
    @Deprecated
    public boolean filterContentType = false;

    public UdContent() {
    }

    public UdContent(int product, String[] contentType, String[] categoryIds) {
        this.product = product;
        this.contentType = contentType;
        this.categoryIds = categoryIds;
    }

    /**
     * Copies field by field, but the two arrays are shared references, so changing an element in
     * the copy also changes it in the source; a null udContent throws NullPointerException.
     */
    public UdContent(UdContent udContent) {
        this.product = udContent.product;
        this.productCode = udContent.productCode;
        this.contentType = udContent.contentType;
        this.categoryIds = udContent.categoryIds;
        this.filterContentType = udContent.filterContentType;
    }

    /**
     * Leaves categoryIds null and productCode unset.
     */
    public UdContent(int product, String[] contentType) {
        this(product, contentType, null);
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("HistoryContent{");
        sb.append("product=").append(product);
        // Arrays.toString prints a null array as "null" instead of throwing.
        sb.append(", contentType=").append(Arrays.toString(contentType));
        sb.append(", categoryIds=").append(Arrays.toString(categoryIds));
        sb.append(", productCode=").append(productCode);
        sb.append(", filterContentType=").append(filterContentType);
        sb.append('}');
        return sb.toString();
    }
}
