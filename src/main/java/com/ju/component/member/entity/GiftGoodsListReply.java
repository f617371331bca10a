/*
 * Serializable reply holding the product list read by its JSON mapper.
 */
package com.ju.component.member.entity;

import java.io.Serializable;
import java.util.List;

public class GiftGoodsListReply implements Serializable {

	private static final long serialVersionUID = -6574076482492340111L;

	/**
	 * 商品列表
	 */
	public List<ProductInfo> productList;

	@Override
	public String toString() {
		// The list prints through its own toString, and a missing list shows as productList=null.
		return "GiftGoodsListReply{"
				+ "productList=" + productList
				+ "}";
	}
}
