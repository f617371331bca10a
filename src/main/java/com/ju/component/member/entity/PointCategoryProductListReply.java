/*
 * Reply body carrying a list of point product details in productList.
 */
package com.ju.component.member.entity;

import java.util.List;

public class PointCategoryProductListReply extends BaseJsonReply {
	private static final long serialVersionUID = -6457927210646426776L;
	
	public List<PointProductDetailInfo> productList;
}
