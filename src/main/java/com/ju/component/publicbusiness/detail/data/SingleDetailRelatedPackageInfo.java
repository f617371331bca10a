/*
 * Plain data holder for the member package linked to a single-purchase detail page, with getters
 * and setters for ids, names, vendor and navigation parameter.
 */
package com.ju.component.publicbusiness.detail.data;

/**
 * 单点详情会员包数据.
 */

public class SingleDetailRelatedPackageInfo {

    private String packageVipId;
    private String vipId;
    private String vipName;
    private String packageVipName;
    /**
     * Navigation parameter string, stored and returned without any processing.
     */
    private String gotoParam;
    private String vendorId;

    public String getGotoParam() {
        return gotoParam;
    }

    public void setGotoParam(String gotoParam) {
        this.gotoParam = gotoParam;
    }

    public String getPackageVipId() {
        return packageVipId;
    }

    public void setPackageVipId(String packageVipId) {
        this.packageVipId = packageVipId;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public String getPackageVipName() {
        return packageVipName;
    }

    public void setPackageVipName(String packageVipName) {
        this.packageVipName = packageVipName;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Returns the same vipId field as getVipId; there is no separate field for the purchased id.
     */
    public String getBuyedId() {
        return vipId;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
