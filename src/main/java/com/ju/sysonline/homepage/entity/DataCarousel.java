/*
 * Holds one carousel entry as read from JSON by DataCarousel$$JsonObjectMapper. It can carry an
 * id, a position index, product and type codes, and up to five optional sub-objects describing
 * what the entry shows. Every property is a plain getter and setter pair with no validation.
 * toString prints all fields for logging.
 */
package com.ju.sysonline.homepage.entity;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if every non-null sub-object it references is
 * itself serializable.
 */
public class DataCarousel implements Serializable {

    /**
     * The five sub-object fields stay null when the JSON omits them, so callers must check them
     * before use.
     */
    private DataTopicInfo topicInfo;

    private DataAppInfo appInfo;

    /**
     * Defaults to 0 when the JSON has no id or the value cannot be read as a number.
     */
    private long id;

    private DataVipInfo vipInfo;

    private DataVodInfo vodInfo;

    private String productCode;

    private DataShowInfo showInfo;

    /**
     * Like productCode, this is null when absent. It is only written back to JSON when non-null.
     */
    private String typeCode;

    /**
     * Position of this entry in its list.
     */
    private int index;


    public DataTopicInfo getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(DataTopicInfo topicInfo) {
        this.topicInfo = topicInfo;
    }

    public DataAppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(DataAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DataVipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(DataVipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public DataVodInfo getVodInfo() {
        return vodInfo;
    }

    public void setVodInfo(DataVodInfo vodInfo) {
        this.vodInfo = vodInfo;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public DataShowInfo getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(DataShowInfo showInfo) {
        this.showInfo = showInfo;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Sub-objects are printed through their own toString, and null ones appear as null. The
        // two code strings are wrapped in single quotes, so a null code shows as 'null'.
        return "DataCarousel{" +
                "topicInfo=" + topicInfo +
                ", appInfo=" + appInfo +
                ", id=" + id +
                ", vipInfo=" + vipInfo +
                ", vodInfo=" + vodInfo +
                ", productCode='" + productCode + '\'' +
                ", showInfo=" + showInfo +
                ", typeCode='" + typeCode + '\'' +
                ", index=" + index +
                '}';
    }
}
