package com.ju.video.payment.entity;

/**
 * Plain data holder; every field is public and starts as null.
 */
public class WasuLiveFee {
    public String provinceId;  //地区
    public String orderId;  //transaction_id
    public String customerId;  //客户（用户）id
    public String deviceId;  //设备id
    public String resourceId;  //节目id
    public String resourceName;  //节目名称
}
