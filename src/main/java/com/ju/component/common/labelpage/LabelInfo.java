/*
 * Data holder for one label entry: poster URL, title, intro, an optional ItemBean, and catalogue
 * fields (id, type code, sub type code, product code).
 */
package com.ju.component.common.labelpage;

import com.ju.middleware.app.env.template.ItemBean;

public class LabelInfo {
    public String mPosterUrl;
    public String mTitle;
    public String mIntro;
    public ItemBean mItemBean;
    public long id;
    public String typeCode;
    public String subTypeCode;
    public boolean manualRecommend;
    public String productCode;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getSubTypeCode() {
        return subTypeCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSubTypeCode(String subTypeCode) {
        this.subTypeCode = subTypeCode;
    }

    /**
     * Fills the catalogue fields and leaves mItemBean null; LabelAdapter then falls back to view
     * type 0 and skips the ItemBean-dependent binding.
     */
    public LabelInfo(String posterUrl, String title, String intro, long id, String typeCode, String subTypeCode,
                     String productCode) {
        this.mPosterUrl = posterUrl;
        this.mTitle = title;
        this.mIntro = intro;
        this.id = id;
        this.typeCode = typeCode;
        this.subTypeCode = subTypeCode;
        this.productCode = productCode;
    }

    /**
     * Used for adapter items; leaves id at 0, the code fields null and manualRecommend false.
     */
    public LabelInfo(String posterUrl, String title, String intro, ItemBean itemBean) {
        this.mPosterUrl = posterUrl;
        this.mTitle = title;
        this.mIntro = intro;
        this.mItemBean = itemBean;
    }

    /**
     * Lists every field except manualRecommend; mItemBean is printed through its own toString.
     */
    @Override
    public String toString() {
        return "LabelInfo{" +
                "mPosterUrl='" + mPosterUrl + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mIntro='" + mIntro + '\'' +
                ", mItemBean=" + mItemBean +
                ", id=" + id +
                ", typeCode='" + typeCode + '\'' +
                ", subTypeCode='" + subTypeCode + '\'' +
                ", productCode='" + productCode + '\'' +
                '}';
    }
}
