/*
 * Wraps the reply's coupon list; vipCouponList has no initializer, so it stays null until set.
 */
package com.ju.component.member.entity;

import java.util.List;

/**
 * Title:VipCouponReply
 * <p>
 * 接口响应数据
 * 
 */
public class VipCouponReply extends BaseJsonReply {

    private static final long serialVersionUID = 8445826387372886551L;

    public List<VipCouponInfo> vipCouponList;
}
