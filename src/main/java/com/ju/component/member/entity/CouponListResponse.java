/*
 * Outer wrapper whose only field is the reply under the "response" key.
 */
package com.ju.component.member.entity;

import java.io.Serializable;

public class CouponListResponse implements Serializable {

	public CouponListReply response;

}
