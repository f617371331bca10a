/*
 * Plain holder of order data: boolean flags for single purchase, VIP, H5 payment and JuTv, plus
 * strings for channel, prices, source, vendor, resource and pay page, and a list of VIP ids. Each
 * field has a getter and a setter that store or return the value with no checks or copies, so a
 * list given to setVipId is shared with the caller. toString prints only some of the fields.
 */
package com.ju.lb.model;

import java.util.List;

/**
 * 传递给包月订购页面的数据对象。
 * isSingle为true表示为单集购买信息。
 */

public class ChannelOrderInfo {

    /**
     * Equality is by object identity, because the class defines no equals or hashCode; fields
     * start at false or null until a setter runs.
     */
    private boolean isSingle;

    private boolean isVip;

    private boolean isH5Pay;
    private boolean isJuTv;
    private String payEntryParams;
    private String channelName;
    private String channelId;
    private List<String> vipId;//package vip id for short video user,vip id for other user
    private String packageVipId;//only used for short video
    private String singlePrice;
    private String singlePriceId;
    private String sourceType;
    private String vendorId;
    private String resourceId;
    private String resourceType;
    private String payPageURL;
    /**
     * Public key constant whose text matches the payEntryParams field name.
     */
    public static final String PACKAGE_SELECTION_BUNDLE_KEY_PAY_ENTRY = "payEntryParams";

    public String getPayPageURL() {
        return payPageURL;
    }

    public void setPayPageURL(String payPageURL) {
        this.payPageURL = payPageURL;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * Only reports the flag set by setH5Pay; nothing here derives it from payPageURL.
     */
    public boolean isH5Pay() {
        return isH5Pay;
    }

    public void setH5Pay(boolean h5Pay) {
        isH5Pay = h5Pay;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isJuTv() {
        return isJuTv;
    }

    public void setJuTv(boolean juTv) {
        isJuTv = juTv;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Returns the stored list itself, so changes made by the receiver show up in this object and
     * in whatever list the setter was given.
     */
    public List<String> getVipId() {
        return vipId;
    }

    /**
     * Keeps the caller's list by reference; null is stored as it is.
     */
    public void setVipId(List<String> vipId) {
        this.vipId = vipId;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getSinglePriceId() {
        return singlePriceId;
    }

    public void setSinglePriceId(String singlePriceId) {
        this.singlePriceId = singlePriceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getPackageVipId() {
        return packageVipId;
    }

    public void setPackageVipId(String packageVipId) {
        this.packageVipId = packageVipId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setPayEntryParams(String payEntryParams) {
        this.payEntryParams = payEntryParams;
    }

    public String getPayEntryParams() {
        return payEntryParams;
    }

    /**
     * Leaves out isVip, isH5Pay, payEntryParams, resourceId, resourceType and payPageURL, so those
     * fields never appear in its text.
     */
    @Override
    public String toString() {
        return "ChannelOrderInfo{" +
                "isSingle=" + isSingle +
                ", channelName='" + channelName + '\'' +
                ", channelId='" + channelId + '\'' +
                ", vipId=" + vipId +
                ", packageVipId='" + packageVipId + '\'' +
                ", singlePrice='" + singlePrice + '\'' +
                ", singlePriceId='" + singlePriceId + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", vendorId='" + vendorId + '\'' +
                ", isJuTv='" + isJuTv + '\'' +
                '}';
    }
}
