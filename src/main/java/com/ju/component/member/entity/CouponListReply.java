/*
 * Reply whose coupon list sits beside the fields inherited from BaseJsonReply.
 */
package com.ju.component.member.entity;

public class CouponListReply extends BaseJsonReply {

	private static final long serialVersionUID = 1856513916303249928L;
	public CouponInfoList couponList;

}
