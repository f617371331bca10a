/*
 * Holds one member-exclusive product: title, a product picture and a separate large overlay
 * picture, a market price, promoted and member prices, sale and online status, ids and a service
 * phone number. The constructor fills every field except frontPic, which only setFrontPic can
 * fill. Prices use mixed types: marketPrice is a double while promotePrice and memberPrice are
 * longs, and this class never converts between them. getTitle returns the title, while the poster,
 * special poster and voice title getters always return null.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

/**
 * @Description:专属的商品信息
 */
public class MySpecialProductViewInfo extends AbstractShowInfo implements IShowInfo {

	/**
	 * Not a constructor parameter, so it stays null unless setFrontPic is called.
	 */
	private String frontPic;
	private String title;
	/**
	 * 商品市场价格
	 **/
	private double marketPrice;

	/**
	 * Kept as text; this class does not parse it into a number.
	 */
	private String sellPercent;

	private String objectSn;

	private int saleMode;

	private String serviceTelephone;// 客服电话

	private String picture;// 商品图片
	/**
	 * A long, unlike the double marketPrice, so comparing the two means converting one of them
	 * first.
	 */
	private long promotePrice;// 商品实际价格
	private int online;// 商品在线状态
	private String vipId;// VIP tab的id
	private long memberPrice;// 商品实际会员价格
	/**
	 * Stored as a long, although vipId beside it is a string.
	 */
	private long memberRank;// 实际会员等级
	private int goodsTypeTag;// 商品类型
	private String productCode;//商品编码

	public MySpecialProductViewInfo() {
	}

	/**
	 * Stores each argument as given. picture comes second and frontPic has no slot, and several
	 * adjacent String and long parameters mean a misordered call still compiles.
	 */
	public MySpecialProductViewInfo(String title, String picture, double marketPrice,
	                                String sellPercent, String objectSn, int saleMode, String serviceTelephone,
	                                long promotePrice, int online, String vipId, long memberPrice, long memberRank, int goodsTypeTag, String productCode) {
		// Invokes AbstractShowInfo's no-argument constructor, the same call Java inserts when this
		// line is omitted.
		super();
		this.title = title;
		this.picture = picture;
		this.marketPrice = marketPrice;
		this.sellPercent = sellPercent;
		this.objectSn = objectSn;
		this.saleMode = saleMode;
		this.serviceTelephone = serviceTelephone;
		this.promotePrice = promotePrice;
		this.online = online;
		this.vipId = vipId;
		this.memberPrice = memberPrice;
		this.memberRank = memberRank;
		this.goodsTypeTag = goodsTypeTag;
		this.productCode = productCode;
	}

	/**
	 * Returns null even when picture or frontPic are set; those images are exposed only through
	 * their own getters.
	 */
	@Override
	public String getPosterUrl() {
		return null;
	}

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

	/**
	 * title can be changed after construction here, while getTitle simply returns whatever was set
	 * last.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public double getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(double marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getSellPercent() {
		return sellPercent;
	}

	public void setSellPercent(String sellPercent) {
		this.sellPercent = sellPercent;
	}

	public String getObjectSn() {
		return objectSn;
	}

	public void setObjectSn(String objectSn) {
		this.objectSn = objectSn;
	}

	public int getSaleMode() {
		return saleMode;
	}

	public void setSaleMode(int saleMode) {
		this.saleMode = saleMode;
	}

	public String getServiceTelephone() {
		return serviceTelephone;
	}

	public void setServiceTelephone(String serviceTelephone) {
		this.serviceTelephone = serviceTelephone;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public long getPromotePrice() {
		return promotePrice;
	}

	public void setPromotePrice(long promotePrice) {
		this.promotePrice = promotePrice;
	}

	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public String getVipId() {
		return vipId;
	}

	public void setVipId(String vipId) {
		this.vipId = vipId;
	}

	public long getMemberPrice() {
		return memberPrice;
	}

	public void setMemberPrice(long memberPrice) {
		this.memberPrice = memberPrice;
	}

	public long getMemberRank() {
		return memberRank;
	}

	public void setMemberRank(long memberRank) {
		this.memberRank = memberRank;
	}

	public int getGoodsTypeTag() {
		return goodsTypeTag;
	}

	public void setGoodsTypeTag(int goodsTypeTag) {
		this.goodsTypeTag = goodsTypeTag;
	}

	/**
	 * Returns the constructor or setter value, or null after the no-argument constructor.
	 */
	@Override
	public String getTitle() {
		return title;
	}

	/**
	 *  专属的 浮层中的大图
	 */
	public String getFrontPic() {
		return frontPic;
	}

	public void setFrontPic(String frontPic) {
		this.frontPic = frontPic;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	@Override
	public String getVoiceTitle() {
         return null;
    }

    /**
     * marketPrice prints through double-to-string conversion, so a value of 99 appears as 99.0,
     * while promotePrice and memberPrice, being longs, print with no decimal part.
     */
    @Override
    public String toString() {
        return "MySpecialProductViewInfo{" +
                "frontPic='" + frontPic + '\'' +
                ", title='" + title + '\'' +
                ", marketPrice=" + marketPrice +
                ", sellPercent='" + sellPercent + '\'' +
                ", objectSn='" + objectSn + '\'' +
                ", saleMode=" + saleMode +
                ", serviceTelephone='" + serviceTelephone + '\'' +
                ", picture='" + picture + '\'' +
                ", promotePrice=" + promotePrice +
                ", online=" + online +
                ", vipId='" + vipId + '\'' +
                ", memberPrice=" + memberPrice +
                ", memberRank=" + memberRank +
                ", goodsTypeTag=" + goodsTypeTag +
                ", productCode='" + productCode + '\'' +
                '}';
    }
}
