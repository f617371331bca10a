/*
 * Holds the result of a detailed price lookup: a status code, a sub-code, a message and a list of
 * priced media entries, each one a MediaInfo. Both classes are read from and written to JSON
 * through their mappers and are Serializable.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 价格详细信息
 */
@JsonObject
public class AdvancedPriceResp implements Serializable {

    @JsonField
    public String msg;
    @JsonField
    public int resultCode;
    @JsonField
    public int subCode;

    /**
     * Null when the JSON has no array here; it may hold null entries for elements that were not
     * objects.
     */
    @JsonField
    public List<MediaInfo> mediaInfoList;

    @JsonObject
    public static class MediaInfo implements Serializable {
        @JsonField
        public long periodHour;
        @JsonField
        public int resourceType;
        @JsonField
        public String orderExtendParams;
        @JsonField
        public String videoThirdId;
        @JsonField
        public String name;
        @JsonField
        public int price;
        @JsonField
        public String priceDesc;
        /**
         * Integer values that may include null entries after parsing.
         */
        @JsonField
        public List<Integer> payPlatform;
        @JsonField
        public String multiSettings;
        @JsonField
        public int openType;
        @JsonField
        public String thirdProductId;
        /**
         * 优惠后价格
         */
        @JsonField
        public int disCountPrice;

    }
}
