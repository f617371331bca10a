/*
 * Holds the model for package gift data: a result code plus a GiftDataInfo carrying gift lists,
 * renew lists and display text. GiftInfo, Resource and PackageValid are the list element types.
 * The matching $$JsonObjectMapper classes read and write these public fields directly, keyed by
 * the field names. Every class here is Serializable and overrides toString.
 */
package com.ju.component.rights.ui.entity;

import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level object of a parsed response; the PackageGiftInfo mapper fills resultCode and data.
 */
public class PackageGiftInfo implements Serializable {

    /**
     * Keeps -1 when the JSON has no "resultCode" key, which separates that case from an explicit
     * 0; a null or unconvertible value is stored as 0.
     */
    public int resultCode = -1;

    /**
     * Null when "data" is missing, is JSON null, or is not an object.
     */
    public GiftDataInfo data;

    @Override
    public String toString() {
        // Prints data through GiftDataInfo.toString, which in turn prints its lists with
        // List.toString.
        return "PackageGiftInfo{" +
                "resultCode=" + resultCode +
                ", data=" + data +
                '}';
    }

    /**
     * One entry of GiftDataInfo.giftList.
     */
    public static class GiftInfo implements Serializable {

        /**
         * Both values are strings here, while Resource stores resourceId and resourceType as ints.
         */
        public String resourceId;
        public String resourceType;
        public int giftStatus;
        public String giftId;
        public int giftType;
        public int days;
        public String buyedTitle;
        public String gotoParams;
        public String giftUniqueId;
        public String buyedGiftPoster;
        public String giftSubTitle;
        public String giftSubTitleV8;
        public String giftNoRecSubTitle;
        public String giftBuyedSubTitle;
        /**
         * Null when the JSON value is not an array; null elements read from the JSON stay in the
         * list.
         */
        public List<Resource> resourceList;
        public String btnTitle;
        public int index;
        public String giftContentSubTitle;
        public int txGoldenStatus;
        public String autoReceivedSubTitle;
        public String receivedFailedSubTitle;
        public String unReceivedGiftScript;
        /**
         * Read and written through the LogInfo mapper as a nested object, and left out of the JSON
         * when null.
         */
        public LogInfo logInfo;
        public String showts;
        public String productCode;
        public String jumpUrl;
        public String focusBgImage;
        public String bgImage;
        public int goldVipType;

        @Override
        public String toString() {
            return "GiftInfo{" +
                    "resourceId='" + resourceId + '\'' +
                    ", resourceType='" + resourceType + '\'' +
                    ", giftStatus=" + giftStatus +
                    ", giftId='" + giftId + '\'' +
                    ", giftType=" + giftType +
                    ", days=" + days +
                    ", buyedTitle='" + buyedTitle + '\'' +
                    ", gotoParams='" + gotoParams + '\'' +
                    ", giftUniqueId='" + giftUniqueId + '\'' +
                    ", buyedGiftPoster='" + buyedGiftPoster + '\'' +
                    ", giftSubTitle='" + giftSubTitle + '\'' +
                    ", giftNoRecSubTitle='" + giftNoRecSubTitle + '\'' +
                    ", giftBuyedSubTitle='" + giftBuyedSubTitle + '\'' +
                    ", resourceList=" + resourceList +
                    ", btnTitle='" + btnTitle + '\'' +
                    ", index=" + index +
                    ", giftContentSubTitle='" + giftContentSubTitle + '\'' +
                    ", txGoldenStatus=" + txGoldenStatus +
                    ", autoReceivedSubTitle='" + autoReceivedSubTitle + '\'' +
                    ", receivedFailedSubTitle='" + receivedFailedSubTitle + '\'' +
                    ", unReceivedGiftScript='" + unReceivedGiftScript + '\'' +
                    ", logInfo=" + logInfo +
                    ", showts='" + showts + '\'' +
                    ", productCode='" + productCode + '\'' +
                    ", jumpUrl='" + jumpUrl + '\'' +
                    ", focusBgImage='" + focusBgImage + '\'' +
                    ", bgImage='" + bgImage + '\'' +
                    ", goldVipType='" + goldVipType + '\'' +
                    '}';
        }
    }

    /**
     * One entry of GiftInfo.resourceList.
     */
    public static class Resource implements Serializable {
        public int resourceId;
        public int resourceType;
        public String title;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("Resource{");
            sb.append("resourceId=").append(resourceId);
            sb.append(", resourceType=").append(resourceType);
            sb.append(", title='").append(title).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Element type shared by GiftDataInfo's vipRenewList and singleRenewList.
     */
    public static class PackageValid implements Serializable {
        /**
         * Parsed with getValueAsLong, so it can hold values outside the int range.
         */
        public long endTime;
        public String productCode;
        public String resourceId;
        public String resourceName;
        public String resourceType;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("PackageValid{");
            sb.append("resourceId='").append(resourceId).append('\'');
            sb.append(", resourceType='").append(resourceType).append('\'');
            sb.append(", productCode='").append(productCode).append('\'');
            sb.append(", resourceName='").append(resourceName).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Payload under the "data" key of PackageGiftInfo.
     */
    public static class GiftDataInfo implements Serializable {

        public String buyedTitle;
        public String buyedBgPic;
        public String orderId;
        /**
         * Elements are read and written by the GoldVipInfo mapper that V2PackageResponse provides.
         */
        public List<V2PackageResponse.GoldVipInfo> goldVipInfo;
        /**
         * Same element type and mapper as singleRenewList; each is null when its JSON value is not
         * an array.
         */
        public List<PackageValid> vipRenewList;
        public List<PackageValid> singleRenewList;
        public List<GiftInfo> giftList;
        public String paidBgUrl;
        /**
         * This and the other int fields stay 0 when the key is absent or the value can't be
         * converted, and they are always written back out.
         */
        public int secondZone;
        public String zoneTitle;
        public String zoneDesc;
        public String typeName;
        public String vipCardBg;
        public String zoneGotoParams;
        public int isCombine;
        public int venderId;
        public String vipCardDesc;
        public String buyAfter742BackImageUrl;
        public int countdownSec;
        public int styleType;
        public String resourceId; //资源id


        @Override
        public String toString() {
            return "GiftDataInfo{" +
                    "buyedTitle='" + buyedTitle + '\'' +
                    ", buyedBgPic='" + buyedBgPic + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", goldVipInfo=" + goldVipInfo +
                    ", vipRenewList=" + vipRenewList +
                    ", singleRenewList=" + singleRenewList +
                    ", giftList=" + giftList +
                    ", paidBgUrl='" + paidBgUrl + '\'' +
                    ", secondZone=" + secondZone +
                    ", zoneTitle='" + zoneTitle + '\'' +
                    ", zoneDesc='" + zoneDesc + '\'' +
                    ", typeName='" + typeName + '\'' +
                    ", vipCardBg='" + vipCardBg + '\'' +
                    ", zoneGotoParams='" + zoneGotoParams + '\'' +
                    ", isCombine=" + isCombine +
                    ", venderId=" + venderId +
                    ", vipCardDesc='" + vipCardDesc + '\'' +
                    ", buyAfter742BackImageUrl='" + buyAfter742BackImageUrl + '\'' +
                    ", countdownSec=" + countdownSec +
                    ", styleType=" + styleType +
                    ", resourceId='" + resourceId + '\'' +
                    '}';
        }
    }
}
