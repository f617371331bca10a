/*
 * Holds one price option for a VIP package: auto-pay flag, day count, ids, pay type, amount, and
 * display text, colour and background. Every value is stored and returned unchanged. Amounts stay
 * strings, so any arithmetic or formatting happens in callers.
 */
package com.ju.middleware.data.bos;

import java.io.Serializable;

public class VipPrice implements Serializable {

    /**
     * Fixed at 1; changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Exposed as getAutoPay and setAutoPay; 0 when unset.
     */
    private int mAuto;
    /**
     * Exposed as getDays and setDays; 0 when unset.
     */
    private int mDdays;

    private String priceId;
    /**
     * Text, not a number; comparing or summing prices requires parsing by the caller.
     */
    private String price;
    private String desc;
    private String mPayType;
    private String mDiscountId;
    /**
     * Starts at -1 so callers can tell an unset media hour from a real value of 0.
     */
    private int mMediaHour = -1; //储存VipPrice中的media_hour
    /**
     * Separate from price; nothing here derives one from the other.
     */
    private String mPayFee;//支付金额
    private String mPriceScript;//价格字符串
    private String mPriceColor;//价格颜色
    private String mPriceBackground;//背景图
    private String mVenderProductId;

    public int getAutoPay() {
        return mAuto;
    }

    public void setAutoPay(int auto) {
        this.mAuto = auto;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDays() {
        return mDdays;
    }

    public void setDays(int days) {
        mDdays = days;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVenderProductId() {
        return mVenderProductId;
    }

    public void setVenderProductId(String vendorProductId) {
        this.mVenderProductId = vendorProductId;
    }

    public String getPayType () {
        return mPayType;
    }

    public void setPayType (String payType) {
        mPayType = payType;
    }

    public int getMediaHour () {
        return mMediaHour;
    }

    public void setMediaHour (int hour) {
        mMediaHour = hour;
    }

    public String getDiscountId() {
        return mDiscountId;
    }

    public void setDiscountId(String id) {
        mDiscountId = id;
    }

    public String getPayFee() {
        return mPayFee;
    }

    public void setPayFee(String payFee) {
        this.mPayFee = payFee;
    }

    public String getPriceScript() {
        return mPriceScript;
    }

    public void setPriceScript(String priceScript) {
        this.mPriceScript = priceScript;
    }

    public String getPriceColor() {
        return mPriceColor;
    }

    public void setPriceColor(String priceColor) {
        this.mPriceColor = priceColor;
    }

    public String getPriceBackground() {
        return mPriceBackground;
    }

    public void setPriceBackground(String priceBackground) {
        this.mPriceBackground = priceBackground;
    }

}
