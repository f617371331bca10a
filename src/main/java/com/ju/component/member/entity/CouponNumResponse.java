/*
 * Outer wrapper holding the coupon count reply under "response".
 */
package com.ju.component.member.entity;

import java.io.Serializable;

public class CouponNumResponse implements Serializable {

	public CouponNum response;

}
