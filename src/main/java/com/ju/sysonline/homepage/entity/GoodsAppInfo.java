/*
 * Carries the details of one downloadable app item, read from JSON by its mapper and kept
 * Java-serializable. Its public fields are mirrored by getters and setters, which the mapper
 * calls.
 */
package com.ju.sysonline.homepage.entity;

import java.io.Serializable;

/**
 * 单品详情
 */
public class GoodsAppInfo implements Serializable {

    /**
     * Fixed so Java-serialized instances keep matching this class across builds; changing it makes
     * earlier serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 859679531734463392L;
    public String appIcon;
    /**
     * The class sets no defaults of its own, so numeric fields start at 0 and stay 0 when the JSON
     * omits them, and strings stay null.
     */
    public long downloads;
    public String packageName;
    public String exParam;
    public String appUrl;
    public String md5Sign;
    public long versionCode;
    public String categoryName;
    public int productType;


    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public long getDownloads() {
        return downloads;
    }

    public void setDownloads(long downloads) {
        this.downloads = downloads;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getExParam() {
        return exParam;
    }

    public void setExParam(String exParam) {
        this.exParam = exParam;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getMd5Sign() {
        return md5Sign;
    }

    public void setMd5Sign(String md5Sign) {
        this.md5Sign = md5Sign;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
