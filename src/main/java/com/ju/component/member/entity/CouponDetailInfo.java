/*
 * Plain data holder for a coupon's display details, filled field by field by its JSON mapper.
 */
package com.ju.component.member.entity;

public class CouponDetailInfo {
	/**
	 * Starts at -1 and keeps that value unless the input supplies one.
	 */
	public int index = -1;
	public long startDate;
	public long endDate;
	public String couponUseDesc;
	public int trialDays;
	public String startUrl;
	public int couponValue;
	public String couponUseRangeDesc;
	/**
	 * 0:无数据更新，1：有数据更新
	 * 2：自动化激活触发（更新数据为零，前端需特殊处理） 3：自动化激活触发（更新数据非零，做开始动画用）
	 */
	public int dynamicStatus;
	public String backgroundMd5;
	public String backgroundUrl;
	public String sourceDesc;
	public String name;
}
