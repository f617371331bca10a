package com.ju.video.payment.entity;

/**
 * Fee request data for the "HUASHU" license; every field is public, objects start as null.
 */
public class WasuFee {
    public int orderType;  //0 单片购买, 1 套餐购买
    public String payType;  //FeeInfo.PAY_TYPE_SINGLE / FeeInfo.PAY_TYPE_PLAN
    public String resourceType;  //资源类型
    public String resourceId;  //资源id
    public String resourceName;  //资源名称
    public String productId;  //产品id
    public String vendorId;  //牌照商id
    public double price;  //价格
    public boolean isWasuResource;  //是否华数资源
    public String orderId;  //订单号
    public String thirdChannel;  //第三方渠道

    @Override
    public String toString() {
        return "WasuFee{" +
                "orderType=" + orderType +
                ", payType=" + payType +
                ", resourceType=" + resourceType +
                ", resourceId=" + resourceId +
                ", resourceName=" + resourceName +
                ", productId=" + productId +
                ", vendorId=" + vendorId +
                ", price=" + price +
                ", isWasuResource=" + isWasuResource +
                ", orderId=" + orderId +
                ", thirdChannel=" + thirdChannel +
                '}';
    }
}
