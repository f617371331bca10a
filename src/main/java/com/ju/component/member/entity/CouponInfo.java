/*
 * Data holder for a coupon's status, face value, descriptions, validity dates, background image
 * URLs and startup info. It adds these public fields to BaseJsonInfo, and they are filled by the
 * JSON mapper or by the full constructor.
 */
package com.ju.component.member.entity;

import com.zalmevik.hitv.hicloud.bean.account.StartupInfo;

public class CouponInfo extends BaseJsonInfo {
	/**
	 * 优惠券状态 ：0-未激活 ，1-已激活,2-已过期,3-已使用
	 */
	public int couponStatus;
	/**
	 * 优惠券内容
	 */
	public String couponUseDesc;
	/**
	 * 优惠券面值
	 */
	public int couponValue;
	/**
	 * 优惠券范围描述
	 */
	public String couponUseRangeDesc;
	/**
	 * 优惠券有效期结束时间
	 */
	public String validEndDate;

	/**
	 * 优惠券有效期开始时间
	 */
	public String validStartDate;

	/**
	 * A fixed id keeps Java serialization from computing one from the class shape.
	 */
	private static final long serialVersionUID = 5051684689608602943L;
	/**
	 * 开机图信息
	 */
	public StartupInfo startupInfo;

	/**
	 * 优惠券横向背景
	 */
	public String landUrl;

	/**
	 * 优惠券纵向背景
	 */
	public String portUrl;

	/**
	 * 是否是首选项
	 */
	public boolean isFirst;

	/**
	 * 优惠券开始背景图
	 */
	public String startUrl;

	public CouponInfo() {
		super();
		// Sets isFirst to false, which is also the default for a boolean field.
		this.isFirst = false;
	}

	public CouponInfo(int couponStatus, int couponValue, String couponUseRangeDesc, String couponUseDesc, String validStartDate, String validEndDate, StartupInfo startupInfo, String portUrl, String landUrl,
			String startUrl, boolean isFirst, int index) {
		super();
		this.couponStatus = couponStatus;
		this.couponValue = couponValue;
		this.couponUseRangeDesc = couponUseRangeDesc;
		this.couponUseDesc = couponUseDesc;
		this.validStartDate = validStartDate;
		this.validEndDate = validEndDate;
		this.startupInfo = startupInfo;
		this.portUrl = portUrl;
		this.landUrl = landUrl;
		this.isFirst = isFirst;
		this.startUrl = startUrl;
		// index is not declared in this class; it is assigned on the inherited BaseJsonInfo part.
		this.index = index;
	}

}
