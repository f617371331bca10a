/*
 * Holds one poster tile's picture URL, title, id, type code, sub type code and product code, which
 * the presenter fills from a TileShowBean.
 */
package com.ju.component.common.filterpage.keywords;

/**
 * Title: KeyWordPosterItemEntity
 */
public class KeyWordPosterItemEntity {
    public String mUrl;
    public String mTitle;
    public long id;

    public String typeCode;
    public String subTypeCode;
    public String productCode;

    public KeyWordPosterItemEntity(String pUrl, String pTitle, long id, String typeCode, String subTypeCode, String productCode) {
        this.mUrl = pUrl;
        this.mTitle = pTitle;
        this.id = id;
        this.typeCode = typeCode;
        this.subTypeCode = subTypeCode;
        this.productCode = productCode;
    }
}
