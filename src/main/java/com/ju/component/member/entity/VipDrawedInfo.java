/*
 * Describes one drawn item as public fields covering display images, dates, a start URL and type,
 * the coupon batch, amount and usage descriptions.
 */
package com.ju.component.member.entity;

import java.io.Serializable;

public class VipDrawedInfo implements Serializable {
    private static final long serialVersionUID = 7172661175367049156L;

    public String name;

    public String startDate;

    public String endDate;

    public String sourceDesc;

    public String trialDays;

    public String backgroundUrl;

    public String backgroundMd5;

    public String startUrl;

    public int startupType;

    public String batchId;// 优惠券id

    public String amount;

    public String usedLimitDesc;

    public String productRangeDesc;

    public int drawedType;

    /**
     * Starts at -1 rather than the int default of 0, and keeps that value until a caller assigns a
     * position.
     */
    public int index = -1;
}
