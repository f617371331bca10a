/*
 * Holds a response tree as public mutable fields that the mapper classes read and assign directly.
 * The top level carries a message, a result code, a display order, one SingleMediaInfo and a list
 * of UnionPriceRel entries. Each UnionPriceRel nests a DiscountInfo, a PriceInfo, a UnionMediaInfo
 * and a list of PlanId. Every class carries the LoganSquare JsonObject annotation and implements
 * Serializable. Each JsonField name gives the exact, case-sensitive key its mapper matches.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * The nested classes are static, so the mappers can create each of them with new and no enclosing
 * instance.
 */
@JsonObject
public class UnionInfoResp implements Serializable {
    @JsonField(name = "msg")
    public String msg;
    /**
     * Set to 0 when the key is absent or null on input, and always written on output.
     */
    @JsonField(name = "resultCode")
    public int resultCode;
    @JsonField(name = "showOrder")
    public int showOrder;
    /**
     * null when the key is missing or its value is not a JSON object.
     */
    @JsonField(name = "singleMediaInfo")
    public SingleMediaInfo singleMediaInfo;
    /**
     * null when the key is missing or its value is not an array. The list may hold null entries
     * for non-object array items, and the mapper drops those when writing.
     */
    @JsonField(name = "unionPriceRelList")
    public List<UnionPriceRel> unionPriceRelList;

    @JsonObject
    public static class SingleMediaInfo implements Serializable {
        @JsonField(name = "aliRecommendTitle")
        public String aliRecommendTitle;
        @JsonField(name = "aliShowLogo")
        public int aliShowLogo;
        @JsonField(name = "bottomDesc")
        public String bottomDesc;
        @JsonField(name = "cashReceiverDesc")
        public String cashReceiverDesc;
        @JsonField(name = "discountPrice")
        public long discountPrice;
        @JsonField(name = "leftBackgroundUrl")
        public String leftBackgroundUrl;
        @JsonField(name = "mediaFocusUrl")
        public String mediaFocusUrl;
        @JsonField(name = "price")
        public long price;
        @JsonField(name = "priceId")
        public String priceId;
        @JsonField(name = "resourceId")
        public long resourceId;
        @JsonField(name = "resourceType")
        public int resourceType;
        @JsonField(name = "rightBackgroundUrl")
        public String rightBackgroundUrl;
        /**
         * Uses a boxed Integer list so a JSON null entry can be kept; those nulls are omitted on
         * output.
         */
        @JsonField(name = "payPlatform")
        public List<Integer> payPlatform;
    }

    @JsonObject
    public static class UnionPriceRel implements Serializable {
        /**
         * Holds whatever the Object mapper builds from arbitrary JSON, so code reading it must
         * check the runtime type.
         */
        @JsonField(name = "activityInfo")
        public Object activityInfo;
        @JsonField(name = "activityScripts")
        public Object activityScripts;
        @JsonField(name = "autoPayProduct")
        public String autoPayProduct;
        /**
         * false unless the input converts to true, as JSON true, a nonzero number or the string
         * "true" do.
         */
        @JsonField(name = "couponFlag")
        public boolean couponFlag;
        @JsonField(name = "discountInfo")
        public DiscountInfo discountInfo;
        @JsonField(name = "finalPrice")
        public int finalPrice;
        @JsonField(name = "planIdList")
        public List<PlanId> planIdList;
        @JsonField(name = "priceInfo")
        public PriceInfo priceInfo;
        @JsonField(name = "unionMediaInfo")
        public UnionMediaInfo unionMediaInfo;
        @JsonField(name = "userstatus")
        public String userstatus;

        @JsonObject
        public static class UnionMediaInfo implements Serializable {
            @JsonField(name = "mediaDiscountPrice")
            public long mediaDiscountPrice;
            @JsonField(name = "unionGoodsScript")
            public String unionGoodsScript;
            @JsonField(name = "unionType")
            public long unionType;
            @JsonField(name = "unionTypeDesc")
            public String unionTypeDesc;
        }

        @JsonObject
        public static class PlanId  implements Serializable {
            /**
             * These are two distinct keys that differ only in the case of one letter. Each is
             * matched on its own, and both are always written.
             */
            @JsonField(name = "payPlatForm")
            public int payPlatForm;
            @JsonField(name = "payPlatform")
            public int payPlatform;
            @JsonField(name = "planId")
            public String planId;
        }

        @JsonObject
        public static class DiscountInfo  implements Serializable {
            @JsonField(name = "disScript")
            public String disScript;
            @JsonField(name = "discountId")
            public String discountId;
            @JsonField(name = "discountPrice")
            public int discountPrice;
        }

        /**
         * Int fields default to 0 and string fields to null when their keys are absent.
         * Serialization writes every int back, so after a round trip a 0 cannot be told apart from
         * a missing key.
         */
        @JsonObject
        public static class PriceInfo  implements Serializable {
            @JsonField(name = "autoPay")
            public int autoPay;
            @JsonField(name = "goodsBgUrl")
            public String goodsBgUrl;
            @JsonField(name = "goodsFocusUrl")
            public String goodsFocusUrl;
            @JsonField(name = "goodsPriceDesc")
            public String goodsPriceDesc;
            @JsonField(name = "goodsPriceTitle")
            public String goodsPriceTitle;
            @JsonField(name = "price")
            public int price;
            @JsonField(name = "priceId")
            public String priceId;
            @JsonField(name = "venderProductId")
            public String venderProductId;
            @JsonField(name = "shortActivityTitle")
            public String shortActivityTitle;
            @JsonField(name = "resourceId")
            public int resourceId;
            @JsonField(name = "resourceName")
            public String resourceName;
            @JsonField(name = "resourceType")
            public int resourceType;
            @JsonField(name = "goodsSourceId")
            public int goodsSourceId;
            @JsonField(name = "goodsSourceType")
            public int goodsSourceType;
            @JsonField(name = "showType")
            public int showType;
            @JsonField(name = "combineType")
            public int combineType;
            @JsonField(name = "aliShowLogo")
            public int aliShowLogo;
            /**
             * Handled the same way as SingleMediaInfo.payPlatform: an array is kept with its null
             * entries, and anything else gives null.
             */
            @JsonField(name = "payPlatform")
            public List<Integer> payPlatform;
            @JsonField(name = "aliRecommendTitle")
            public String aliRecommendTitle;
            @JsonField(name = "autoPayRuleFlag")
            public int autoPayRuleFlag;
            @JsonField(name = "payUserstatus")
            public String payUserstatus;
            @JsonField(name = "autoPayQRCodeFloatBgGIF")
            public String autoPayQRCodeFloatBgGIF;
            @JsonField(name = "autoPayRuleBg")
            public String autoPayRuleBg;
        }
    }
}
