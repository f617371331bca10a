/*
 * Serializable product record with a numeric id, type and sale detail id, plus display name,
 * description and picture url. It also holds the user's receive status with its description and
 * tip text.
 */
package com.ju.component.member.entity;

import java.io.Serializable;

public class ProductInfo implements Serializable {
	private static final long serialVersionUID = -5437276285909939469L;

	public int productId;           //!< 商品id
	public String productName;      //!< 商品名称
	public int productType;         //!< 商品类型
	public String productPic;       //!< 商品图片url
	public int productSaleDetailsId;//!< 导购销售行为id
	public String productDesc;      //!< 商品描述
	public int receiveStatus;       //!< 用户领取状态
	
	public String receiveStatusDesc;//!< 领取状态描述
	public String receiveTipDesc;   //!< 用户领取提示描述

	/**
	 * Numbers print bare and strings inside single quotes, so a null name shows as
	 * productName='null'.
	 */
	@Override
	public String toString() {
		return "ProductInfo{" +
				"productId=" + productId +
				", productName='" + productName + '\'' +
				", productType=" + productType +
				", productPic='" + productPic + '\'' +
				", productSaleDetailsId=" + productSaleDetailsId +
				", productDesc='" + productDesc + '\'' +
				", receiveStatus=" + receiveStatus +
				", receiveStatusDesc='" + receiveStatusDesc + '\'' +
				", receiveTipDesc='" + receiveTipDesc + '\'' +
				'}';
	}
}
