package com.ju.component.member.netParam;


/**
 * Parameters of the VIP centre coupon request: coupon type 1 lists point coupons, 2 VIP coupons.
 */
public class VipCouponParam extends NetBaseParam {

    public int couponType;
    /**
     * licence code of the VOD service
     */
    public String license;

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    @Override
    public String toString() {
        return "VipCouponParam{couponType=" + couponType + ", license=" + license  + "}";
    }
}
