/*
 * Describes one coupon entry as public fields, filled either one by one after the empty
 * constructor or all at once through the full constructor.
 */
package com.ju.component.member.entity;

/**
 * 优惠券item
 *
 */
public class VipCouponInfo extends BaseJsonInfo {

    private static final long serialVersionUID = 6597360150696256665L;

    public String name;

    public String startDate;

    public String endDate;

    public String sourceDesc;

    public String trialDays;

    public String backgroundUrl;

    public String backgroundMd5;

    public String startUrl;

    public int dynamicStatus;

    public int couponType;

    public VipCouponInfo() {}

    /**
     * Copies each argument straight into the field of the same name with no checks, so null
     * strings and any integer codes are stored as given.
     */
    public VipCouponInfo(String name, String startDate, String endDate, String sourceDesc,
            String trialDays, String backgroundUrl, String backgroundMd5, String startUrl, int dynamicStatus, int couponType, int index) {
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.sourceDesc = sourceDesc;
        this.trialDays = trialDays;
        this.backgroundUrl = backgroundUrl;
        this.backgroundMd5 = backgroundMd5;
        this.startUrl = startUrl;
        this.dynamicStatus = dynamicStatus;
        this.couponType = couponType;
        // index is not declared in this class, so this sets the field inherited from BaseJsonInfo.
        this.index = index;
    }
}
