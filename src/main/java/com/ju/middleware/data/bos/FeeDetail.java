/*
 * Describes one package's fee: discount, price, package and plan ids, vendor, resource, selected
 * coupon and name. Fields are only stored and returned by paired accessors, with no validation or
 * derived values.
 */
package com.ju.middleware.data.bos;

import com.ju.sysonline.detail.vod.entity.VodContentDetailResp.FeeDetail.Discount;

import java.io.Serializable;

public class FeeDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Discount is the type nested in VodContentDetailResp.FeeDetail, a different class from this
     * FeeDetail despite the shared simple name.
     */
    private Discount discount;
    private VipPrice price;
    private String mVipId;
    // 套餐资源ID
    private String mPackageVipId;
    private String mPlanId;
    /**
     * Defaults to 0 until setVendorId is called.
     */
    private int mVendorId;
    private String mResource;
    /**
     * Null until a coupon is chosen; getSelectCoupon returns it as stored.
     */
    private PackageSelectCoupon mSelectCoupon;//选择的优惠信息
    private String mVipName;

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public VipPrice getPrice() {
        return price;
    }

    public void setPrice(VipPrice price) {
        this.price = price;
    }

    public PackageSelectCoupon getSelectCoupon() {
        return mSelectCoupon;
    }

    public void setSelectCoupon(PackageSelectCoupon mSelectCoupon) {
        this.mSelectCoupon = mSelectCoupon;
    }

    public void setVipId (String VipId) {
        mVipId = VipId;
    }

    public String getVipId () {
        return mVipId;
    }

    /**
     * Stores into mPackageVipId; setVipId writes the separate mVipId field.
     */
    public void setPackageVipId (String VipId) {
        mPackageVipId = VipId;
    }

    public String getPackageVipId () {
        return mPackageVipId;
    }

    public void setPlanId (String planId) {
        mPlanId = planId;
    }

    public String getPlanId () {
        return mPlanId;
    }

    public void setVendorId (int vendorId) {
        mVendorId = vendorId;
    }

    public int getVendorId () {
        return mVendorId;
    }

    public void setResource (String resource) {
        mResource = resource;
    }

    public String getResource () {
        return mResource;
    }

    public void setVipName (String vipName) {
        mVipName = vipName;
    }

    public String getVipName () {
        return mVipName;
    }
}
