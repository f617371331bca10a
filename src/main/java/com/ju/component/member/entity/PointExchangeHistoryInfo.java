/*
 * One entry of a point exchange history. It holds the traded product's name, id, sale detail id
 * and type, its banner url and MD5, and the exchange address and time. It also holds the points
 * consumed and the related coupon's id and status.
 */
package com.ju.component.member.entity;

public class PointExchangeHistoryInfo extends BaseJsonInfo {
	
	private static final long serialVersionUID = 5378608815331914283L;

	public String bannerURL;                //图片地址
	public String bannerMD5;                //图片MD5
	public String address;                  //兑换地址
	public long tradeDate;                  //兑换时间
	public String coupon_id;                //优惠券id,
	public int coupon_status;               //优惠券当前状态
	public String productName;                   //商品名称
	public String productID;                     //商品ID
	public String productSaleDetailsID;          //销售行为ID
	public String productType;                   //商品类型
	public int consumePoints;               //消耗积分
	
	/**
	 * Every field is listed, and string fields sit inside single quotes, so a null field prints as
	 * bannerURL='null'.
	 */
	@Override
	public String toString() {
		return "PointExchangeHistoryInfo{" +
				"bannerURL='" + bannerURL + '\'' +
				", bannerMD5='" + bannerMD5 + '\'' +
				", address='" + address + '\'' +
				", tradeDate=" + tradeDate +
				", coupon_id='" + coupon_id + '\'' +
				", coupon_status=" + coupon_status +
				", productName='" + productName + '\'' +
				", productID='" + productID + '\'' +
				", productSaleDetailsID='" + productSaleDetailsID + '\'' +
				", productType='" + productType + '\'' +
				", consumePoints=" + consumePoints +
				'}';
	}
}
