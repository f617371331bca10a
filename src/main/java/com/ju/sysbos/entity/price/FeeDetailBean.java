/*
 * Holds the fee details for one price: a PriceInfoBean, a DiscountInfoBean, two lists of
 * ActivityInfoBean, a LogInfo and one text field, all plain mutable fields with getters and
 * setters. The @JsonObject and @JsonField annotations pair each class with its $$JsonObjectMapper,
 * which keys JSON by field name. Each mapper creates instances with new and the no-argument
 * constructor, then fills them through the setters. Because the nested classes are static, the
 * mappers can construct them without an outer instance. No setter validates or copies its input;
 * each stores the reference it is given.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is declared on this class and on each nested class shown, so the nested beans it
 * references can be written along with it by Java serialization.
 */
@JsonObject
public class FeeDetailBean implements Serializable {

	/**
	 * Parsed and written by the LogInfo mapper obtained from LoganSquare. It is not included in
	 * toString.
	 */
	@JsonField
	private LogInfo logInfo;

	/**
	 * Same element type as activityInfo below, but a separate JSON key and a separate list. Either
	 * list may be null when its key is missing or its value is not an array.
	 */
	@JsonField
	private List<ActivityInfoBean> activityDiscountInfoList;

	@JsonField
	private PriceInfoBean priceInfo;

	@JsonField
	private DiscountInfoBean discountInfo;

	@JsonField
	private List<ActivityInfoBean> activityInfo;

	/**
	 * Stays null when the key is absent or holds JSON null, and in that case it is not written
	 * back out.
	 */
	@JsonField
	private String buyedVipDisDesc;

	/**
	 * Returns the stored list itself, so changes made through the returned list also change this
	 * bean.
	 */
	public List<ActivityInfoBean> getActivityDiscountInfoList() {
		return activityDiscountInfoList;
	}

	public void setActivityDiscountInfoList(List<ActivityInfoBean> activityDiscountInfoList) {
		this.activityDiscountInfoList = activityDiscountInfoList;
	}

	public PriceInfoBean getPriceInfo() {
		return priceInfo;
	}

	public void setPriceInfo(PriceInfoBean priceInfo) {
		this.priceInfo = priceInfo;
	}

	public DiscountInfoBean getDiscountInfo() {
		return discountInfo;
	}

	public void setDiscountInfo(DiscountInfoBean discountInfo) {
		this.discountInfo = discountInfo;
	}

	public String getBuyedVipDisDesc() {
		return buyedVipDisDesc;
	}

	public void setBuyedVipDisDesc(String buyedVipDisDesc) {
		this.buyedVipDisDesc = buyedVipDisDesc;
	}

	public LogInfo getLogInfo() {
		return logInfo;
	}

	public void setLogInfo(LogInfo logInfo) {
		this.logInfo = logInfo;
	}

	public List<ActivityInfoBean> getActivityInfo() {
		return activityInfo;
	}

	public void setActivityInfo(List<ActivityInfoBean> activityInfo) {
		this.activityInfo = activityInfo;
	}

	/**
	 * Prints priceInfo, discountInfo and both activity lists through their own toString, and
	 * prints null for any of them that is unset. logInfo and buyedVipDisDesc are not included.
	 */
	@Override
	public String toString() {
		return "FeeDetailBean{"
				+ "priceInfo=" + priceInfo
				+ ", discountInfo=" + discountInfo
				+ ", activityInfo=" + activityInfo
				+ ", activityDiscountInfoList=" + activityDiscountInfoList
				+ '}';
	}

	/**
	 * The PriceInfoBean mapper calls this class's implicit no-argument constructor. Declaring only
	 * constructors that take arguments would remove it and break parsing.
	 */
	@JsonObject
	public static class PriceInfoBean implements Serializable {

		@JsonField
		private String priceDesc;
		@JsonField
		private String buyDesc;
		@JsonField
		private String vipPromotionDesc;
		@JsonField
		private String bubbleDesc;
		@JsonField
		private String goodsPriceTitle;
		@JsonField
		private String goodsScript;
		@JsonField
		private String goodsBgUrl;
		@JsonField
		private String renewDesc;
		/**
		 * price, days, mediaHour, pricingModel and autoPay are ints, and endTime is a long. They
		 * default to 0 and are serialized even when the JSON lacked them.
		 */
		@JsonField
		private int price;
		@JsonField
		private String priceId;
		@JsonField
		private String priceWords;
		@JsonField
		private int days;
		@JsonField
		private long endTime;
		@JsonField
		private int mediaHour;
		@JsonField
		private String priceBackground;
		@JsonField
		private int pricingModel;
		@JsonField
		private int autoPay;
		@JsonField
		private String venderProductId;
		@JsonField
		private String cashReceiverDesc;
		@JsonField
		private String validityDesc;
		/**
		 * Parsed by its own mapper, and null when priceInfo had no object under autoPayInfo.
		 */
		@JsonField
		private AutoPayInfo autoPayInfo;
		@JsonField
        private String videoId;
        /**
         * Holds Integer rather than int so entries can be null, which happens when the JSON array
         * contains null. Such entries are dropped when the list is serialized.
         */
        @JsonField
        private List<Integer> payPlatform;

		public String getCashReceiverDesc() {
			return cashReceiverDesc;
		}

		public void setCashReceiverDesc(String cashReceiverDesc) {
			this.cashReceiverDesc = cashReceiverDesc;
		}

		public String getBuyDesc() {
			return buyDesc;
		}

		public void setBuyDesc(String buyDesc) {
			this.buyDesc = buyDesc;
		}

		public String getVipPromotionDesc() {
			return vipPromotionDesc;
		}

		public void setVipPromotionDesc(String vipPromotionDesc) {
			this.vipPromotionDesc = vipPromotionDesc;
		}

		public String getBubbleDesc() {
			return bubbleDesc;
		}

		public void setBubbleDesc(String bubbleDesc) {
			this.bubbleDesc = bubbleDesc;
		}

		public String getGoodsPriceTitle() {
			return goodsPriceTitle;
		}

		public void setGoodsPriceTitle(String goodsPriceTitle) {
			this.goodsPriceTitle = goodsPriceTitle;
		}

		public String getGoodsScript() {
			return goodsScript;
		}

		public void setGoodsScript(String goodsScript) {
			this.goodsScript = goodsScript;
		}

		public String getGoodsBgUrl() {
			return goodsBgUrl;
		}

		public void setGoodsBgUrl(String goodsBgUrl) {
			this.goodsBgUrl = goodsBgUrl;
		}

		public String getRenewDesc() {
			return renewDesc;
		}

		public void setRenewDesc(String renewDesc) {
			this.renewDesc = renewDesc;
		}

		public void setEndTime(long endTime) {
			this.endTime = endTime;
		}

		public int getPrice() {
			return price;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public String getPriceId() {
			return priceId;
		}

		public void setPriceId(String priceId) {
			this.priceId = priceId;
		}

		public String getPriceWords() {
			return priceWords;
		}

		public void setPriceWords(String priceWords) {
			this.priceWords = priceWords;
		}

		public int getDays() {
			return days;
		}

		public void setDays(int days) {
			this.days = days;
		}

		public int getMediaHour() {
			return mediaHour;
		}

		public void setMediaHour(int mediaHour) {
			this.mediaHour = mediaHour;
		}

		public String getPriceBackground() {
			return priceBackground;
		}

		public void setPriceBackground(String priceBackground) {
			this.priceBackground = priceBackground;
		}

		public String getPriceDesc() {
			return priceDesc;
		}

		public void setPriceDesc(String priceDesc) {
			this.priceDesc = priceDesc;
		}

		public int getPricingModel() {
			return pricingModel;
		}

		public void setPricingModel(int pricingModel) {
			this.pricingModel = pricingModel;
		}

        public List<Integer> getPayPlatform() {
            return payPlatform;
        }

        /**
         * Stores the list as given; the mapper passes either an ArrayList or null.
         */
        public void setPayPlatform(List<Integer> payPlatform) {
            this.payPlatform = payPlatform;
        }

        public String getVenderProductId() {
			return venderProductId;
		}

		public void setVenderProductId(String venderProductId) {
			this.venderProductId = venderProductId;
		}

		public int getAutoPay() {
			return autoPay;
		}

		public void setAutoPay(int autoPay) {
			this.autoPay = autoPay;
		}

		public AutoPayInfo getAutoPayInfo() {
			return autoPayInfo;
		}

		public void setAutoPayInfo(AutoPayInfo autoPayInfo) {
			this.autoPayInfo = autoPayInfo;
		}

		public long getEndTime() {
			return endTime;
		}

		/**
		 * Prints only part of the fields. goodsPriceTitle, goodsScript, goodsBgUrl, renewDesc,
		 * venderProductId, validityDesc, videoId and autoPayInfo are left out.
		 */
		@Override
		public String toString() {
			return "PriceInfoBean{" +
					"price=" + price +
					", priceId=" + priceId +
					", priceWords='" + priceWords + '\'' +
					", days=" + days +
					", endTime=" + endTime +
					", mediaHour=" + mediaHour +
					", priceBackground='" + priceBackground + '\'' +
					", priceDesc='" + priceDesc + '\'' +
					", pricingModel=" + pricingModel +
                    ", payPlatform=" + payPlatform +
					", autoPay=" + autoPay +
					", cashReceiverDesc=" + cashReceiverDesc +
					", buyDesc=" + buyDesc +
					", vipPromotionDesc=" + vipPromotionDesc +
					", bubbleDesc=" + bubbleDesc +
					'}';
		}

		public String getValidityDesc() {
			return validityDesc;
		}

		public void setValidityDesc(String validityDesc) {
			this.validityDesc = validityDesc;
		}

		public String getVideoId() {
			return videoId;
		}

		public void setVideoId(String videoId) {
			this.videoId = videoId;
		}

		/**
		 * Nested one level deeper, inside PriceInfoBean. Like the others, its mapper needs the
		 * implicit no-argument constructor.
		 */
		@JsonObject
		public static class AutoPayInfo implements Serializable {
			@JsonField
			private String orderId;

			@JsonField
			private int autoPayStatus;

			@JsonField
			private String priceId;

			public String getOrderId() {
				return orderId;
			}

			public void setAutoPayStatus(int autoPayStatus) {
				this.autoPayStatus = autoPayStatus;
			}

			public int getAutoPayStatus() {
				return autoPayStatus;
			}

			public String getPriceId() {
				return priceId;
			}

			public void setPriceId(String priceId) {
				this.priceId = priceId;
			}

			public void setOrderId(String orderId) {
				this.orderId = orderId;
			}

			/**
			 * Quotes orderId and priceId. A bean with orderId "A1", status 1 and a null priceId
			 * prints AutoPayInfo{orderId:'A1', autoPayStatus:1, priceId:'null'}.
			 */
			@Override
			public String toString() {
				StringBuffer sb = new StringBuffer("AutoPayInfo{");
				sb.append("orderId:'");
				sb.append(orderId).append("', autoPayStatus:");
				sb.append(autoPayStatus).append(", priceId:'").append(priceId).append("'}");
				return sb.toString();
			}
		}

	}

	/**
	 * Read from the discountInfo key. The DiscountInfoBean mapper constructs it with new and fills
	 * it through the setters.
	 */
	@JsonObject
	public static class DiscountInfoBean implements Serializable {
		@JsonField
		private String disVipPromotionScript;
		@JsonField
		private String discountDesc;
		/**
		 * discountPrice, userstatus, disCoefficient and disType are ints, so after parsing an
		 * absent key cannot be told apart from a 0 in the JSON.
		 */
		@JsonField
		private int discountPrice;
		@JsonField
		private String discountId; // 折扣ID
		@JsonField
		private int userstatus;
		@JsonField
		private int disCoefficient;
		@JsonField
		private String disWords;
		@JsonField
		private int disType;
		@JsonField
		private String discountScript;
		@JsonField
		private String disTvScript;
		@JsonField
		private String disMobileScript;
		/**
		 * Kept as text, unlike the long endTime of PriceInfoBean.
		 */
		@JsonField
		private String activeEndTime;
		@JsonField
		private String disCalculateDesc;   // 计费公式

		@JsonField
		private String disVipPromotionDesc; // vip的推广文本

		public int getDiscountPrice() {
			return discountPrice;
		}

		public void setDiscountPrice(int discountPrice) {
			this.discountPrice = discountPrice;
		}

		public String getDiscountId() {
			return discountId;
		}

		public void setDiscountId(String discountId) {
			this.discountId = discountId;
		}

		public int getUserstatus() {
			return userstatus;
		}

		public void setUserstatus(int userstatus) {
			this.userstatus = userstatus;
		}

		public int getDisCoefficient() {
			return disCoefficient;
		}

		public void setDisCoefficient(int disCoefficient) {
			this.disCoefficient = disCoefficient;
		}

		public String getDisWords() {
			return disWords;
		}

		public void setDisWords(String disWords) {
			this.disWords = disWords;
		}

		public int getDisType() {
			return disType;
		}

		public void setDisType(int disType) {
			this.disType = disType;
		}

		public String getDisTvScript() {
			return disTvScript;
		}

		public void setDisTvScript(String disTvScript) {
			this.disTvScript = disTvScript;
		}

		public String getDisMobileScript() {
			return disMobileScript;
		}

		public void setDisMobileScript(String disMobileScript) {
			this.disMobileScript = disMobileScript;
		}

		public String getDiscountDesc() {
			return discountDesc;
		}

		public void setDiscountDesc(String discountDesc) {
			this.discountDesc = discountDesc;
		}

		public String getActiveEndTime() {
			return activeEndTime;
		}

		public void setActiveEndTime(String activeEndTime) {
			this.activeEndTime = activeEndTime;
		}

		public String getDiscountScript() {
			return discountScript;
		}

		public void setDiscountScript(String discountScript) {
			this.discountScript = discountScript;
		}

		public String getDisCalculateDesc() {
			return disCalculateDesc;
		}

		public void setDisCalculateDesc(String disCalculateDesc) {
			this.disCalculateDesc = disCalculateDesc;
		}

		public String getDisVipPromotionScript() {
			return disVipPromotionScript;
		}

		public void setDisVipPromotionScript(String disVipPromotionScript) {
			this.disVipPromotionScript = disVipPromotionScript;
		}

		public String getDisVipPromotionDesc() {
			return disVipPromotionDesc;
		}

		public void setDisVipPromotionDesc(String disVipPromotionDesc) {
			this.disVipPromotionDesc = disVipPromotionDesc;
		}

		/**
		 * Leaves out disVipPromotionScript and disVipPromotionDesc. Every string field except
		 * discountId is shown in single quotes.
		 */
		@Override
		public String toString() {
			return "DiscountInfoBean{" +
					"discountPrice=" + discountPrice +
					", discountId=" + discountId +
					", userstatus=" + userstatus +
					", disCoefficient=" + disCoefficient +
					", disWords='" + disWords + '\'' +
					", disType=" + disType +
					", disTvScript='" + disTvScript + '\'' +
					", disMobileScript='" + disMobileScript + '\'' +
					", discountDesc='" + discountDesc + '\'' +
					", activeEndTime='" + activeEndTime + '\'' +
					", discountScript='" + discountScript + '\'' +
					", disCalculateDesc='" + disCalculateDesc + '\'' +
					'}';
		}
	}

	/**
	 * Element type of both activity lists in FeeDetailBean. A null entry in either list comes from
	 * a JSON array element that was not an object.
	 */
	@JsonObject
	public static class ActivityInfoBean implements Serializable {

		@JsonField
		private String priceId;
		@JsonField
		private int discountPrice;  //优惠后价格
		@JsonField
		private String discountDesc;
		/**
		 * A long, while endTime below is a String, so the two times are parsed and written in
		 * different JSON forms.
		 */
		@JsonField
		private long discountEndTime;
		@JsonField
		private String activityDesc;
		@JsonField
		private int activityPosition;
		@JsonField
		private String discountId;
		@JsonField
		private String activityDetail;
		@JsonField
		private int activityType;
		@JsonField
		private int activityId;
		@JsonField
		private String amount;
		@JsonField
		private String endTime;
		@JsonField
		private int discountType;
		/**
		 * An int while amount is a String. A decimal amount keeps its exact text, but a decimal
		 * descResourcePrice is truncated by getValueAsInt.
		 */
		@JsonField
		private int descResourcePrice;
		@JsonField
		private String descResourceName;

		public int getDiscountPrice() {
			return discountPrice;
		}

		public void setDiscountPrice(int discountPrice) {
			this.discountPrice = discountPrice;
		}

		public String getDiscountDesc() {
			return discountDesc;
		}

		public void setDiscountDesc(String discountDesc) {
			this.discountDesc = discountDesc;
		}

		public long getDiscountEndTime() {
			return discountEndTime;
		}

		public void setDiscountEndTime(long discountEndTime) {
			this.discountEndTime = discountEndTime;
		}

		public String getActivityDesc() {
			return activityDesc;
		}

		public void setActivityDesc(String activityDesc) {
			this.activityDesc = activityDesc;
		}

		public int getActivityPosition() {
			return activityPosition;
		}

		public void setActivityPosition(int activityPosition) {
			this.activityPosition = activityPosition;
		}

		public String getDiscountId() {
			return discountId;
		}

		public void setDiscountId(String discountId) {
			this.discountId = discountId;
		}

		public String getActivityDetail() {
			return activityDetail;
		}

		public void setActivityDetail(String activityDetail) {
			this.activityDetail = activityDetail;
		}

		public int getActivityType() {
			return activityType;
		}

		public void setActivityType(int activityType) {
			this.activityType = activityType;
		}

		public int getActivityId() {
			return activityId;
		}

		public void setActivityId(int activityId) {
			this.activityId = activityId;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getEndTime() {
			return endTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public int getDiscountType() {
			return discountType;
		}

		public void setDiscountType(int discountType) {
			this.discountType = discountType;
		}

		public int getDescResourcePrice() {
			return descResourcePrice;
		}

		public void setDescResourcePrice(int descResourcePrice) {
			this.descResourcePrice = descResourcePrice;
		}

		public String getDescResourceName() {
			return descResourceName;
		}

		public void setDescResourceName(String descResourceName) {
			this.descResourceName = descResourceName;
		}

		public String getPriceId() {
			return priceId;
		}

		public void setPriceId(String priceId) {
			this.priceId = priceId;
		}


		/**
		 * The text begins "ActivityInfoBean{, " because the first appended piece starts with a
		 * comma, and priceId is printed under the label getPriceId. Anything that reads these
		 * strings has to allow for both.
		 */
		@Override
		public String toString() {
			return "ActivityInfoBean{" +
					", activityDesc='" + activityDesc + '\'' +
					", activityPosition=" + activityPosition +
					", discountId=" + discountId +
					", activityDetail='" + activityDetail + '\'' +
					", activityType=" + activityType +
					", activityId=" + activityId +
					", amount='" + amount + '\'' +
					", endTime='" + endTime + '\'' +
					", discountType=" + discountType +
					", descResourcePrice=" + descResourcePrice +
					", descResourceName=" + descResourceName +
					", getPriceId=" + priceId +
					", discountPrice=" + discountPrice +
					", discountDesc=" + discountDesc +
					", discountEndTime=" + discountEndTime +
					'}';
		}
	}

}
