/*
 * Serializable bean of one int id and seven strings, each reached only through its getter and
 * setter; the JSON mapper uses these accessors, so renaming one means changing the mapper as well.
 */
package com.ju.sysonline.topic.entity;

import java.io.Serializable;

public class LinkInfo implements Serializable {
    /**
     * Stays 0 when the JSON has no id key and is set to 0 for a null one, so 0 cannot be told
     * apart from a missing id.
     */
    private int id;
    /**
     * String properties start as null and stay null when their key is absent; the mapper then
     * leaves them out of its output.
     */
    private String typeCode;
    private String productCode;
    private String h5Url;
    private String packageName;
    private String exParam;
    private String appUrl;
    private String md5Sign;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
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
}
