/*
 * A plain Serializable holder for one coupon; Coupon$$JsonObjectMapper reads and writes its public
 * fields directly under the same names.
 */
package com.ju.sysbos.entity.order;

import java.io.Serializable;

public class Coupon implements Serializable {
    public String couponCode;
    public String couponTitle;
    public String couponDesc;
    public int couponStatus;
    public int couponValue;
    public int couponDefault;
    public long couponValidStartDate;
    public long couponValidEndDate;
    public long giftId;
    public int giftType;
}
