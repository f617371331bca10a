/*
 * Collects the fields needed to place an order as public mutable fields. Prices and ids are held
 * as strings, and only mediaHour, ddays and auto are ints.
 */
package com.ju.component.rights.entity;

public class MakeOrderParam {
    public String resourceType;
    /**
     * Starts at -1, while the other int fields start at 0.
     */
    public int mediaHour = -1;
    public int ddays;
    public String price;
    public String desc;
    //vipId
    public String vipId;
    //discount
    public String discountId;
    //订单价格
    public String payFee;
    public String venderProductId;
    public String tencentQua; //腾讯观影认证
    public String mangoTvv; //芒果认证
    public String licence; //安全证书
    public String youkuUUID; //优酷UUID
    public String wasuTvId; //华数TVID
    public String payType;
    public String priceBackground;
    public String priceColor;
    public String packageVipId;
    public String priceScript; //价格脚本
    public String priceId; //价格id
    public int auto;
}
