/*
 * Plain, final data record for one subscription-plan order: user, plan id and name, package code,
 * price and status, with pay, effect and expiry times kept as unparsed strings.
 */
package com.ju.video.play.model;

/**
 * 用于华数订购
 */
public final class WasuPlanItem {
    /**
     * 订购用户Id
     */
    public String userId;
    /**
     * 订购计划业务Id
     */
    public String planBizId;
    /**
     * 订购计划名称
     */
    public String planName;
    /**
     * 商品包编码
     */
    public String orderKey;
    /**
     * 价格
     */
    public double price;
    /**
     * 支付时间
     */
    public String payTime;
    /**
     * 生效时间
     */
    public String effectTime;
    /**
     * 到期时间
     */
    public String expireTime;
    /**
     * 订购状态
     */
    public String status;

    /**
     * Prints every field without quotes, so a null string shows as null.
     */
    @Override
    public String toString() {
        return "WasuPlanItem{" +
                "userId=" + userId +
                ", planBizId=" + planBizId +
                ", planName="  + planName +
                ", orderKey="  + orderKey +
                ", price=" + price +
                ", payTime="  + payTime +
                ", effectTime=" + effectTime +
                ", expireTime="  + expireTime+
                ", status="  + status+
                '}';
    }
}
