/*
 * Carries the fee data handed to payment calls: the license ID that selects the payment
 * implementation, per-provider fee objects, and string codes for pay and resource types; toString
 * prints only the license and wasuFee.
 */
package com.ju.video.payment.entity;

public class FeeInfo {
    public static final String PAY_TYPE_SINGLE = "SingleBuy"; // 单片
    public static final String PAY_TYPE_PLAN = "PlanBuy";

    public static final String RESOURCE_TYPE_SINGLE = "0"; // 单片
    public static final String RESOURCE_TYPE_VIP = "1";

    public static final String RESOURCE_CAROUSEL_VIP = "4";

    public FeeInfo(String license){
        this.license = license;
    }
    public String license; // 牌照商ID
    public WasuFee wasuFee = new WasuFee();
    public WasuLiveFee wasuLiveFee = new WasuLiveFee();

    @Override
    public String toString() {
        return "FeeInfo{" +
                "license=" + license +
                ", wasuFee=" + wasuFee +
                '}';
    }
}
