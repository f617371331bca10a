package com.ju.component.member.columnalbum.widget.columnalbum.datasource.bean;

/**
 * Request parameters of a column album: its id, product code, meta info and scene code.
 */
public class ColumnAlbumRequestBean {

    private String id;
    private String productCode;
    private String metaInfo;
    private String sceneCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    @Override
    public String toString() {
        return "ColumnAlbumRequestBean{id=" + id + ", productCode=" + productCode + ", metaInfo=" + metaInfo
                + ", sceneCode=" + sceneCode + "}";
    }
}
