/*
 * Mutable request holder with seven String fields, each null until its setter is called. It has no
 * validation or derived values, so callers decide which fields a request needs.
 */
package com.ju.component.common.julabel.bean;

public class ColumnAlbumRequestBean {

    private String id;
    private String productCode;
    private String metaInfo;
    private String sceneCode;
    private String parentSrc;
    private String userChildAge;
    private String userChildGender;

    /**
     * The no-argument constructor leaves every field null, and toString prints such fields as the
     * text null, for example id='null'.
     */
    public ColumnAlbumRequestBean() {
    }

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

    public String getParentSrc() {
        return parentSrc;
    }

    public void setParentSrc(String parentSrc) {
        this.parentSrc = parentSrc;
    }

    /**
     * toString covers all seven fields, including the child age and gender whose accessors sit
     * below it, so any new field must be added here by hand to appear in logs.
     */
    @Override
    public String toString() {
        return "ColumnAlbumRequestBean{" +
                "id='" + id + '\'' +
                ", productCode='" + productCode + '\'' +
                ", metaInfo='" + metaInfo + '\'' +
                ", sceneCode='" + sceneCode + '\'' +
                ", parentSrc='" + parentSrc + '\'' +
                ", userChildAge='" + userChildAge + '\'' +
                ", userChildGender='" + userChildGender + '\'' +
                '}';
    }

    public String getUserChildAge() {
        return userChildAge;
    }

    public void setUserChildAge(String userChildAge) {
        this.userChildAge = userChildAge;
    }

    public String getUserChildGender() {
        return userChildGender;
    }

    public void setUserChildGender(String userChildGender) {
        this.userChildGender = userChildGender;
    }
}
