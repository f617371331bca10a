/*
 * Holds the data the JSON mappers fill: two paging integers and three lists of nested records.
 * Each record is a public-field Serializable class that the mappers create through its implicit
 * no-argument constructor. The nested classes hold no logic beyond hasAllRights, toString text,
 * and value equality for UserCoupon.
 */
package com.ju.syscommon.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ResourceRightsInfo implements Serializable {
    /**
     * Fixed, so serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = -6220399666333403025L;
    public static final String VOD = "1";
    public static final String EDU = "2";
    public static final String FITNESS = "31";
    public static final String LIVE_EDU = "45";
    public static final String EDUC = "21";
    public static final String BRO_TEL = "42";

    /**
     * Both stay 0, and the list fields stay null, when their keys are absent from parsed JSON.
     */
    public int intervalNextPage;
    public int nextPage;
    /**
     * These lists may contain null entries when the source array holds nulls or non-object values.
     */
    public List<ExpiredInfo> expiredInfo;
    public List<ResourceInfo> resourceInfo;
    public List<UserCoupon> userCoupons;

    public static class ExpiredInfo implements Serializable {
        private static final long serialVersionUID = 5095747086054053642L;
        public String productCode;
        public int pStatus;

        @Override
        public String toString() {
            return "ExpiredInfo{" +
                    "productCode='" + productCode + '\'' +
                    ", pStatus=" + pStatus +
                    '}';
        }
    }

    public static class ResourceInfo implements Serializable {
        public static final int RESOURCE_TYPE_ALL_VIP = 8;
        private static final long serialVersionUID = -6461814793321784311L;
        public String resourceId;
        public int resourceType;
        public long endTime;
        public String productCode;
        public String orderId;
        public String venderId;
        public String secondVender;
        /**
         * Starts at -1 and keeps that value when the isSingle key is missing, whereas an explicit
         * 0 or a value that cannot be converted gives 0.
         */
        public int isSingle = -1;
        public List<SegmentInfo> detail;

        public String thirdProductId;

        /**
         * True only when resourceType equals 8. Any other value gives false, including the 0 left
         * when the key is missing.
         */
        public boolean hasAllRights() {
            return resourceType == RESOURCE_TYPE_ALL_VIP;
        }

        @Override
        public String toString() {
            // detail prints through List.toString, which calls SegmentInfo.toString on each
            // element and prints null entries as null.
            return "ResourceInfo{" +
                    "resourceId='" + resourceId + '\'' +
                    ", resourceType=" + resourceType +
                    ", endTime=" + endTime +
                    ", productCode='" + productCode + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", venderId='" + venderId + '\'' +
                    ", secondVender='" + secondVender + '\'' +
                    ", isSingle=" + isSingle +
                    ", detail=" + detail +
                    ", thirdProductId='" + thirdProductId + '\'' +
                    '}';
        }
    }

    public static class SegmentInfo implements Serializable {
        public int rangeFrom;
        public int rangeTo;

        @Override
        public String toString() {
            return "SegmentInfo{" +
                    "rangeFrom=" + rangeFrom +
                    ", rangeTo=" + rangeTo +
                    '}';
        }
    }

    public static class UserCoupon implements Serializable {
        public int couponType;
        public String resourceID;
        public int venderID;
        public int count;
        public String screenNum;
        public String contentType;

        @Override
        public String toString() {
            return "UserCoupon{" +
                    "couponType=" + couponType +
                    ", resourceID='" + resourceID + '\'' +
                    ", venderID=" + venderID +
                    ", count=" + count +
                    ", screenNum='" + screenNum + '\'' +
                    ", contentType='" + contentType + '\'' +
                    '}';
        }

        /**
         * Compares all six fields. Using getClass rather than instanceof means a subclass instance
         * never equals a plain UserCoupon.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            UserCoupon that = (UserCoupon) o;

            // TextUtils.equals treats two null strings as equal and a null against a non-null
            // string as unequal.
            return couponType == that.couponType &&
                    venderID == that.venderID &&
                    count == that.count &&
                    TextUtils.equals(resourceID, that.resourceID) &&
                    TextUtils.equals(screenNum, that.screenNum) &&
                    TextUtils.equals(contentType, that.contentType);

        }

        @Override
        public int hashCode() {
            // Hashes the same six fields that equals compares, boxing the ints, so equal coupons
            // give equal hashes in hash-based collections.
            return hash(couponType, resourceID, venderID, count, screenNum, contentType);
        }

        private static int hash(Object... objects) {
            // Arrays.hashCode starts from 1 and, for each element in order, multiplies by 31 and
            // adds that element's hash, with null adding 0.
            return Arrays.hashCode(objects);
        }
    }

    @Override
    public String toString() {
        // Lists print through List.toString, so each nested record uses its own toString.
        return "ResourceRightsInfo{" +
                "resourceInfo=" + resourceInfo +
                ", expiredInfo=" + expiredInfo +
                ", userCoupons=" + userCoupons +
                ", nextPage=" + nextPage +
                ", intervalNextPage=" + intervalNextPage +
                '}';
    }
}
