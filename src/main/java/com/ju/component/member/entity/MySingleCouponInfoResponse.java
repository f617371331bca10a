/*
 * One coupon group: a list of coupon details under a shared type code and type name.
 */
package com.ju.component.member.entity;

import java.util.List;

public class MySingleCouponInfoResponse {
    public List<CouponDetailInfo> couponList;       //!< 优惠券列表
    public int typeCode;                            //!< 优惠券类型码
    public String typeName;                         //!< 优惠券类型名称

}
