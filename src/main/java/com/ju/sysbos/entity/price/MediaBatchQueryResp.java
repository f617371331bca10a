/*
 * Models a nested response. The top object holds a result code, a message, a resource code and a
 * list of GoodsPrice. Each GoodsPrice pairs a PriceInfo and a DiscountInfo with a resource id.
 * Every field is a boxed or reference type, so an absent value stays null, and the matching
 * mappers leave null fields out when writing.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 批量获取在线资源计费策略接口
 */

@JsonObject
public class MediaBatchQueryResp implements Serializable {

	@JsonField
	public List<GoodsPrice> goodsPriceList;

	@JsonField
	public String msg;

	@JsonField
	public String resourceCode;

	@JsonField
	public Integer resultCode;

	@JsonObject
	public static class DiscountInfo implements Serializable {
		@JsonField
		public Integer discountId;
		@JsonField
		public Integer discountPrice;
	}

	@JsonObject
	public static class GoodsPrice implements Serializable {
		@JsonField
		public DiscountInfo discountInfo;
		@JsonField
		public PriceInfo priceInfo;
		@JsonField
		public Long resourceId;
	}

	@JsonObject
	public static class PriceInfo implements Serializable {
		@JsonField
		public String multiSettings;
		@JsonField
		public List<Integer> payPlatform;
		@JsonField
		public Integer price;
		@JsonField
		public Integer priceId;
	}
}
