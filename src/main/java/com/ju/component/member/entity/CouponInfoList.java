/*
 * Serializable holder for the coupon array read by its JSON mapper.
 */
package com.ju.component.member.entity;

import java.io.Serializable;
import java.util.List;

public class CouponInfoList implements Serializable {

	public List<CouponInfo> couponInfo;
}
