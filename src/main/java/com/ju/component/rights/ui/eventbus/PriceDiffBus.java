/*
 * Mutable value object carrying resource id, VIP code, customer id and price-difference text, plus
 * fee and goodsSourceId, which the constructor does not set.
 */
package com.ju.component.rights.ui.eventbus;

/**
 * 会员差价信息
 */
public class PriceDiffBus {
    public String resourceId;
    public String vipCode;
    public String customerId;
    public String diffTxt;
    /**
     * Together with goodsSourceId below, this stays 0 until a caller assigns it directly.
     */
    public int fee;
    public int goodsSourceId;
    public PriceDiffBus(String resourceId, String vipCode, String customerId, String diffTxt) {
        this.resourceId = resourceId;
        this.vipCode = vipCode;
        this.customerId = customerId;
        this.diffTxt = diffTxt;
    }

    @Override
    public String toString() {
        // Every field is printed, with string fields in quotes, so a null string shows as 'null'.
        return "PriceDiffBus{" +
                "resourceId='" + resourceId + '\'' +
                ", vipCode='" + vipCode + '\'' +
                ", customerId='" + customerId + '\'' +
                ", diffTxt='" + diffTxt + '\'' +
                ", fee=" + fee +
                ", goodsSourceId=" + goodsSourceId +
                '}';
    }
}
