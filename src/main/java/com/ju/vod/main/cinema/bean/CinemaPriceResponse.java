/*
 * Holds the price query result: a resultCode and msg for the outcome, plus one PriceInfo with the
 * ticket price, VIP discount and page type for a single media resource. Both classes are
 * Serializable field holders. Their JSON mappers read and write these exact field names.
 */
package com.ju.vod.main.cinema.bean;

import java.io.Serializable;

/*************************
 * 影院票价信息
 *************************/
public class CinemaPriceResponse implements Serializable {
    /**
     * 返回码
     */
    public String resultCode;
    /**
     * 返回描述
     */
    public String msg;

    /**
     * 票价信息
     */
    public PriceInfo data;

    /**
     * When the JSON omits a key, its string field stays null and its numeric field stays 0,
     * because the mapper assigns only the keys it finds.
     */
    public static class PriceInfo implements Serializable {
        /**
         * 媒资ID
         */
        public long resourceId;
        /**
         * 媒体资产类型
         */
        public int resourceType;
        /**
         * 产品包
         */
        public String productCode;
        /**
         * 票价ID
         */
        public long priceId;
        /**
         * 价格
         */
        public int price;
        /**
         * 价格描述
         */
        public String priceDesc;
        /**
         * vip优惠id
         */
        public long discountId;
        /**
         * vip优惠价格
         */
        public long discountPrice;
        /**
         * vip优惠文字描述
         */
        public String discountDesc;
        /**
         * 返回页面类型
         */
        public int pageType;
        /**
         * 用户是否VIP
         */
        public int isVip;
        /**
         * VIP文案描述
         */
        public String vipDesc;

        /**
         * Lists every field and quotes the string ones, so a null productCode prints as
         * productCode='null'.
         */
        @Override
        public String toString() {
            return "PriceInfo{" +
                    "resourceId=" + resourceId +
                    ", resourceType=" + resourceType +
                    ", productCode='" + productCode + '\'' +
                    ", priceId=" + priceId +
                    ", price=" + price +
                    ", priceDesc='" + priceDesc + '\'' +
                    ", discountId=" + discountId +
                    ", discountPrice=" + discountPrice +
                    ", discountDesc='" + discountDesc + '\'' +
                    ", pageType=" + pageType +
                    ", isVip=" + isVip +
                    ", vipDesc='" + vipDesc + '\'' +
                    '}';
        }
    }
}
