/*
 * Holds a coupon request's result as two codes, a coupon id, two long time fields, a price and a
 * message, all bound to same-named JSON keys by @JsonField; toString prints every field.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class CouponGetInfo implements Serializable {

    @JsonField
    public int resultCode = -1;
    @JsonField
    public int errorCode;
    @JsonField
    public String couponId;
    @JsonField
    public long couponStartTime;
    @JsonField
    public long couponEndTime;
    @JsonField
    public long price;
    @JsonField
    public String msg;

    @Override
    public String toString() {
        return "CouponGetInfo{" +
                "resultCode=" + resultCode +
                ", errorCode=" + errorCode +
                ", couponId='" + couponId + '\'' +
                ", couponStartTime=" + couponStartTime +
                ", couponEndTime=" + couponEndTime +
                ", price=" + price +
                ", msg='" + msg + '\'' +
                '}';
    }
}
