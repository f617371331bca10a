/*
 * Holds the package related to a single title as private strings with plain getters and setters,
 * with no checks and no JSON annotations.
 */
package com.ju.component.common.shortvideo.bean;

public class SingleDetailRelatedPackageInfo {

    private String gotoParam;

    private String packageVipId;//关联的套餐包的套餐id

    private String vipId;//单片的关联包id

    private String packageVipName;//套餐包名

    private String vendorId;//包venderId

    private String vipName;//vip名称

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
     * There is no separate field for this value: it returns vipId, the same value as getVipId, so
     * setVipId changes both.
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
