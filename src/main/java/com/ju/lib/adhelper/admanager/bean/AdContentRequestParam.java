/*
 * Carries the parameters for one ad content request as a serializable bean. Callers fill it
 * through setters, read it back through getters and log it with toString. Its only logic,
 * trans2AdReportParam, seeds a report object with this request's adCode and packageName so that
 * later reports carry the same identifiers. Every field starts as null, 0 or false until it is
 * set, and nothing here checks for missing values.
 */
package com.ju.lib.adhelper.admanager.bean;

import java.io.Serializable;

/**
 * 广告内容获取请求参数对象
 */
public class AdContentRequestParam implements Serializable {

    /**
     * Fixed at 1 so that Java serialization accepts instances written before a compatible field
     * change; changing it makes previously serialized objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String adCode;//广告活动代号
    private String packageName;//应用包名(客户端包名)
    /**
     * A primitive int, so an unset platform reads as 0 rather than null.
     */
    private int codeType;//广告平台
    private String objectId;//客户端只需要传租户id
    /**
     * Expected in width:height form such as "16:9", which AdDataUtils.getAspectratioWidth and
     * getAspectratioHeight split on the colon.
     */
    private String aspectratio;//广告宽高比
    private String providerId;//供应商id
    private String isPayFlag;//是否包月
    private String isBuyPack;//是否购买专辑
    private String searchMode;//版本标识
    private String topicId;//专辑id(集)
    private String labels;//标签
    private String product;//产品
    private boolean isNewArchitecture = false;//播放界面为非基线
    private boolean isNeedDownload = false;//是否需要下载广告文件

    public boolean isNeedDownload() {
        return isNeedDownload;
    }

    public void setNeedDownload(boolean needDownload) {
        isNeedDownload = needDownload;
    }

    public boolean isNewArchitecture() {
        return isNewArchitecture;
    }

    public void setNewArchitecture(boolean newArchitecture) {
        isNewArchitecture = newArchitecture;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getAspectratio() {
        return aspectratio;
    }

    public void setAspectratio(String aspectratio) {
        this.aspectratio = aspectratio;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getIsPayFlag() {
        return isPayFlag;
    }

    public void setIsPayFlag(String isPayFlag) {
        this.isPayFlag = isPayFlag;
    }

    public String getIsBuyPack() {
        return isBuyPack;
    }

    public void setIsBuyPack(String isBuyPack) {
        this.isBuyPack = isBuyPack;
    }

    public String getSearchMode() {
        return searchMode;
    }

    public void setSearchMode(String searchMode) {
        this.searchMode = searchMode;
    }

    /**
     * Builds a new AdReportParam on each call and copies only adCode and packageName. Every other
     * report field keeps its default, for example playPosition -1 and businessType 0, and later
     * changes to this request do not reach the returned object.
     */
    public AdReportParam trans2AdReportParam() {
        AdReportParam adReportParam = new AdReportParam();
        //设置广告活动代号
        adReportParam.setAdCode(adCode);
        //设置包名
        adReportParam.setPackageName(packageName);
        return adReportParam;
    }

    @Override
    public String toString() {
        // Concatenates the fields for logging; a null String prints as the text null inside the
        // quotes, for example adCode='null'.
        return "AdContentRequestParam{" +
                "adCode='" + adCode + '\'' +
                ", packageName='" + packageName + '\'' +
                ", codeType=" + codeType +
                ", objectId='" + objectId + '\'' +
                ", aspectratio='" + aspectratio + '\'' +
                ", providerId='" + providerId + '\'' +
                ", isPayFlag='" + isPayFlag + '\'' +
                ", isBuyPack='" + isBuyPack + '\'' +
                ", topicId='" + topicId + '\'' +
                ", labels='" + labels + '\'' +
                ", product='" + product + '\'' +
                ", isNewArchitecture=" + isNewArchitecture +
                ", isNeedDownload=" + isNeedDownload +
                '}';
    }
}
