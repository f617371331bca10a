/*
 * Public fields only, with no behaviour. vipId and packageVipId are separate fields, though both
 * are commented as a package ID.
 */
package com.ju.component.publicbusiness.detail.component.pay.bean;

/**
 * 此视频是针对哪些套餐的支付数据
 */
public class SinglePayRelatedPackage {
    public String vipId;   // 套餐ID
    public String packageVipName; // 套餐名
    public String packageVipId; // 套餐ID
    public String vipName; // 套餐名称
    public String vendorId; // 支付侧ID
    public String gotoParam;
}
