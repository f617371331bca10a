/*
 * Plain data holder for one entry of the pvipList array: integer codes and flags, text and image
 * values, two string arrays of coupon entries, and an end timestamp, all filled and read by its
 * JSON mapper. Most properties are private and have a getter and a setter. The four strategy
 * values are public fields that the mapper reads and assigns directly. Every field keeps its Java
 * default, 0 or null, until the mapper or a caller sets it.
 */
package com.ju.sysbos.entity.vipspecial;

import java.io.Serializable;
import java.util.Arrays;

public class TemplateVipInfo implements Serializable {

    private int vipCode;
    private String iconImage;
    private String title;
    /**
     * An int, although the sample response in ResponseTemplateVipSpecial shows it quoted as "2";
     * the mapper converts numeric strings, and text that is not a number becomes 0.
     */
    private int resourceId;
    /**
     * Also an int, and it gets the same string-to-number conversion on parse; the sample shows it
     * as "1".
     */
    private int categoryId;
    private int vipWillPass;
    private String vipDesc;
    /**
     * The array set here is stored and returned as the same instance, so a caller that changes its
     * elements changes this object.
     */
    private String[] couponInfoList;
    private String entranceGotoParams;
    private int entranceGotoType;
    /**
     * Null when the JSON key is absent or not an array; an empty JSON array gives a zero-length
     * array instead.
     */
    private String[] discountCouponList;
    private String midSizeImage;
    private String maxSizeImage;
    /**
     * A long, read with getValueAsLong and always written out, as 0 when it was never set.
     */
    private long endTimeStamp;
    /**
     * Text, although the sample response shows userstatus as the number 3; the mapper stores such
     * a number as "3".
     */
    private String userStatus;
    private String buyDesc;
    private String userStatusDesc;
    private String promotionShortDesc;

    /**
     * Public with no accessors; the mapper assigns and reads it directly and leaves it out of the
     * JSON it writes when it is null.
     */
    public String strategyId;

    public String strategySetId;

    public String strategySetUserstatus;

    public String strategyUserstatus;



    public String getBuyDesc() {
        return buyDesc;
    }

    public void setBuyDesc(String buyDesc) {
        this.buyDesc = buyDesc;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public int getVipCode() {
        return vipCode;
    }

    public void setVipCode(int vipCode) {
        this.vipCode = vipCode;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getVipWillPass() {
        return vipWillPass;
    }

    public void setVipWillPass(int vipWillPass) {
        this.vipWillPass = vipWillPass;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }

    public String[] getCouponInfoList() {
        return couponInfoList;
    }

    public void setCouponInfoList(String[] couponInfoList) {
        this.couponInfoList = couponInfoList;
    }

    public String getEntranceGotoParams() {
        return entranceGotoParams;
    }

    public void setEntranceGotoParams(String entranceGotoParams) {
        this.entranceGotoParams = entranceGotoParams;
    }

    public int getEntranceGotoType() {
        return entranceGotoType;
    }

    public void setEntranceGotoType(int entranceGotoType) {
        this.entranceGotoType = entranceGotoType;
    }

    public String[] getDiscountCouponList() {
        return discountCouponList;
    }

    public void setDiscountCouponList(String[] discountCouponList) {
        this.discountCouponList = discountCouponList;
    }

    public String getMidSizeImage() {
        return midSizeImage;
    }

    public void setMidSizeImage(String midSizeImage) {
        this.midSizeImage = midSizeImage;
    }

    public String getMaxSizeImage() {
        return maxSizeImage;
    }

    public void setMaxSizeImage(String maxSizeImage) {
        this.maxSizeImage = maxSizeImage;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public String getPromotionShortDesc() {
        return promotionShortDesc;
    }

    public void setPromotionShortDesc(String promotionShortDesc) {
        this.promotionShortDesc = promotionShortDesc;
    }

    public String getUserStatusDesc() {
        return userStatusDesc;
    }

    public void setUserStatusDesc(String userStatusDesc) {
        this.userStatusDesc = userStatusDesc;
    }

    @Override
    public String toString() {
        // Uses Arrays.toString for the two arrays, so their elements are printed rather than the
        // array identity, and a null array prints as null; the four public strategy fields are not
        // included.
        return "TemplateVipInfo{" +
                "vipCode=" + vipCode +
                ", iconImage='" + iconImage + '\'' +
                ", title='" + title + '\'' +
                ", resourceId=" + resourceId +
                ", categoryId=" + categoryId +
                ", vipWillPass=" + vipWillPass +
                ", vipDesc='" + vipDesc + '\'' +
                ", couponInfoList=" + Arrays.toString(couponInfoList) +
                ", entranceGotoParams='" + entranceGotoParams + '\'' +
                ", entranceGotoType=" + entranceGotoType +
                ", discountCouponList=" + Arrays.toString(discountCouponList) +
                ", midSizeImage='" + midSizeImage + '\'' +
                ", maxSizeImage='" + maxSizeImage + '\'' +
                ", endTimeStamp=" + endTimeStamp +
                ", userStatus='" + userStatus + '\'' +
                ", buyDesc='" + buyDesc + '\'' +
                ", userStatusDesc='" + userStatusDesc + '\'' +
                ", promotionShortDesc='" + promotionShortDesc + '\'' +
                '}';
    }
}
