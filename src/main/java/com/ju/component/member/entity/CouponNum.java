/*
 * Reply carrying a single coupon count next to the inherited BaseJsonReply fields.
 */
package com.ju.component.member.entity;

public class CouponNum extends BaseJsonReply{


	private static final long serialVersionUID = 8242812303120670210L;

	public int couponNum;

}
