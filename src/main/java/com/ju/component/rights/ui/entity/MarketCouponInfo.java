/*
 * Holds the coupon response: a result code, one optional info object and a list of coupon records.
 * The @JsonObject and @JsonField annotations name the JSON keys that the matching
 * $$JsonObjectMapper classes read and write, field by field, and each class implements
 * Serializable so a parsed response, nested objects included, can also go through Java
 * serialization. All fields are public and mutable, and the mappers write to them directly.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class MarketCouponInfo implements Serializable {

    /**
     * Starts at -1 and keeps that value when the response has no resultCode key, so -1 can be told
     * apart from a code of 0 sent by the server.
     */
    @JsonField(name = "resultCode")
    public int resultCode = -1;

    /**
     * Null when the key is missing or its value is not a JSON object.
     */
    @JsonField(name = "info")
    public MarketInfo info;

    /**
     * Null when the key is missing or its value is not an array; otherwise filled with an
     * ArrayList that may hold null entries for elements that were not objects.
     */
    @JsonField(name = "data")
    public List<DataInfo> data;

    /**
     * Display settings for the response's info object, parsed from the info key.
     */
    @JsonObject
    public static class MarketInfo implements Serializable {
        /**
         * A string here, while DataInfo keeps its id as an int.
         */
        @JsonField(name = "id")
        public String id;

        @JsonField(name = "popupAutoCloseTime")
        public int popupAutoCloseTime;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "popupDisplayInterval")
        public int popupDisplayInterval;

        /**
         * Unlike the other int fields, starts at -1, so a missing key can be told apart from a
         * value of 0.
         */
        @JsonField(name = "popupDisplayIntervalType")
        public int popupDisplayIntervalType = -1;

        @JsonField(name = "popupDisplayMaxTime")
        public int popupDisplayMaxTime;

        @Override
        public String toString() {
            // Wraps the two string fields in single quotes; a null one prints as 'null'.
            return "MarketInfo{" +
                    "id='" + id + '\'' +
                    ", popupAutoCloseTime=" + popupAutoCloseTime +
                    ", title='" + title + '\'' +
                    ", popupDisplayInterval=" + popupDisplayInterval +
                    ", popupDisplayIntervalType=" + popupDisplayIntervalType +
                    ", popupDisplayMaxTime=" + popupDisplayMaxTime +
                    '}';
        }
    }

    /**
     * One coupon record from the data array, with string fields for text, image keys and lists,
     * and int fields for switches, counts and times.
     */
    @JsonObject
    public static class DataInfo implements Serializable {
        /**
         * String fields stay null when their key is absent, and serialize then leaves the key out.
         */
        @JsonField(name = "businessAttribution")
        public String businessAttribution;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "mobilePopupSwitch")
        public int mobilePopupSwitch;

        @JsonField(name = "popupAutoCloseTime")
        public int popupAutoCloseTime;

        @JsonField(name = "successAutoCloseTime")
        public int successAutoCloseTime;

        @JsonField(name = "popupDisplayInterval")
        public int popupDisplayInterval;

        /**
         * Starts at 0, unlike the -1 default of the same field in MarketInfo.
         */
        @JsonField(name = "popupDisplayIntervalType")
        public int popupDisplayIntervalType;

        @JsonField(name = "popupDisplayMaxTime")
        public int popupDisplayMaxTime;

        @JsonField(name = "weight")
        public int weight;

        @JsonField(name = "popupType")
        public int popupType;

        @JsonField(name = "triggerPoint")
        public int triggerPoint;

        @JsonField(name = "triggerCondition")
        public int triggerCondition;

        @JsonField(name = "h5Addr")
        public String h5Addr;

        @JsonField(name = "outFocusImage")
        public String outFocusImage;

        @JsonField(name = "inFocusImage")
        public String inFocusImage;

        @JsonField(name = "juui8InFocusImage")
        public String juui8InFocusImage;

        @JsonField(name = "juui8OutFocusImage")
        public String juui8OutFocusImage;

        @JsonField(name = "cashierForm")
        public int cashierForm;

        @JsonField(name = "userPackages")
        public String userPackages;

        @JsonField(name = "productCode")
        public String productCode;

        @JsonField(name = "license")
        public String license;

        /**
         * Kept as an int, so an id like "12" is read as 12 and one with letters becomes 0.
         */
        @JsonField(name = "id")
        public int id;

        @JsonField(name = "vipCode")
        public String vipCode;

        @JsonField(name = "resourceId")
        public String resourceId;

        @JsonField(name = "maskSwitch")
        public int maskSwitch;

        @JsonField(name = "venderList")
        public String venderList;

        @JsonField(name = "categoryIdList")
        public String categoryIdList;

        @JsonField(name = "cashierType")
        public int cashierType;

        @JsonField(name = "cashierSubTitle")
        public String cashierSubTitle;

        @JsonField(name = "cashierPopupCloseTime")
        public int cashierPopupCloseTime;

        /**
         * Like every int field here, defaults to 0, so a missing key and a sent 0 look the same
         * after parsing.
         */
        @JsonField(name = "dailyPopupCount")
        public int dailyPopupCount;

        @Override
        public String toString() {
            // Lists every field in declaration order; the first strings are single-quoted, while
            // venderList, categoryIdList and cashierSubTitle print without quotes.
            return "DataInfo{" +
                    "businessAttribution='" + businessAttribution + '\'' +
                    ", title='" + title + '\'' +
                    ", mobilePopupSwitch=" + mobilePopupSwitch +
                    ", popupAutoCloseTime=" + popupAutoCloseTime +
                    ", successAutoCloseTime=" + successAutoCloseTime +
                    ", popupDisplayInterval=" + popupDisplayInterval +
                    ", popupDisplayIntervalType=" + popupDisplayIntervalType +
                    ", popupDisplayMaxTime=" + popupDisplayMaxTime +
                    ", weight=" + weight +
                    ", popupType=" + popupType +
                    ", triggerPoint=" + triggerPoint +
                    ", triggerCondition=" + triggerCondition +
                    ", h5Addr='" + h5Addr + '\'' +
                    ", outFocusImage='" + outFocusImage + '\'' +
                    ", inFocusImage='" + inFocusImage + '\'' +
                    ", juui8InFocusImage='" + juui8InFocusImage + '\'' +
                    ", juui8OutFocusImage='" + juui8OutFocusImage + '\'' +
                    ", cashierForm=" + cashierForm +
                    ", userPackages='" + userPackages + '\'' +
                    ", productCode='" + productCode + '\'' +
                    ", license='" + license + '\'' +
                    ", id=" + id +
                    ", vipCode='" + vipCode + '\'' +
                    ", resourceId='" + resourceId + '\'' +
                    ", maskSwitch=" + maskSwitch +
                    ", venderList=" + venderList +
                    ", categoryIdList=" + categoryIdList +
                    ", cashierType=" + cashierType +
                    ", cashierSubTitle=" + cashierSubTitle +
                    ", cashierPopupCloseTime=" + cashierPopupCloseTime +
                    ", dailyPopupCount=" + dailyPopupCount +
                    '}';
        }

    }


    /**
     * Prints resultCode and calls MarketInfo's toString for info, which prints null when info is
     * absent.
     */
    @Override
    public String toString() {
        return "MarketCouponInfo{" +
                "resultCode=" + resultCode +
                ", info=" + info +
                '}';
    }
}
