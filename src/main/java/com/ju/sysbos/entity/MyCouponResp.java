/*
 * Holds a paged response as plain public fields: a result code and message, the page position, a
 * total count and a list of Data entries. Each Data entry carries dates, status flags, a value and
 * display strings. The two mappers in this package fill and write these fields. Both classes are
 * Serializable for Java serialization.
 */
package com.ju.sysbos.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;

import java.io.Serializable;
import java.util.List;

public class MyCouponResp implements Serializable {

    @JsonField
    public int resultCode;
    @JsonField
    public String msg;
    @JsonField
    public List<Data> data;
    @JsonField
    public String pageNo;
    @JsonField
    public String pageSize;
    @JsonField
    public int totalCount;

    /**
     * Must stay Serializable, since the data list of a serialized MyCouponResp holds these
     * objects.
     */
    public static class Data implements Serializable {

        @JsonField
        public int type;
        @JsonField
        public String name;
        @JsonField
        public long startDate;
        @JsonField
        public long endDate;
        @JsonField
        public int status;
        @JsonField
        public int expired;
        @JsonField
        public int couponValue;
        @JsonField
        public String couponNo;
        @JsonField
        public String batchId;
        @JsonField
        public String productCode;
        @JsonField
        public String couponName;
        @JsonField
        public String value;
        @JsonField
        public String cardBg;
        @JsonField
        public String jnmpUrl;
        @JsonField
        public String background;
        @JsonField
        public String giveCouponProductCode;


        @Override
        public String toString() {
            // A null string field prints as 'null' inside quotes, which cannot be told apart from
            // the literal text null.
            return "Data{" +
                    "type=" + type +
                    ", name='" + name + '\'' +
                    ", startDate=" + startDate +
                    ", endDate=" + endDate +
                    ", status=" + status +
                    ", expired=" + expired +
                    ", couponValue=" + couponValue +
                    ", couponNo='" + couponNo + '\'' +
                    ", batchId='" + batchId + '\'' +
                    ", productCode='" + productCode + '\'' +
                    ", couponName='" + couponName + '\'' +
                    ", jnmpUrl='" + jnmpUrl + '\'' +
                    ", background='" + background + '\'' +
                    ", giveCouponProductCode='" + giveCouponProductCode + '\'' +
                    ", value='" + value + '\'' +
                    ", cardBg='" + cardBg + '\'' +
                    '}';
        }
    }
}
