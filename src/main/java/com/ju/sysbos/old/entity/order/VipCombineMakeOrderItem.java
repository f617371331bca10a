/*
 * Order data added to the BaseRespnose fields: an order id, a fee, a notify URL, start and end
 * times, a day count, a payment deadline and two more strings, each behind a plain getter and
 * setter.
 */
package com.ju.sysbos.old.entity.order;

import com.ju.syscommon.entity.responese.BaseRespnose;

public class VipCombineMakeOrderItem extends BaseRespnose {

    /**
     * The setters store whatever they are given, null included, without checks. The JSON mapper
     * calls them once for each matching key.
     */
    private String orderId;
    private long fee;
    private String payNotifyUrl;
    private long startTime;
    private long endTime;
    /**
     * days is the only int; every other numeric field is a long, which is why the mapper reads
     * days with getValueAsInt.
     */
    private int days;
    private long payDeadline;
    private String tmallOrderUrl;
    private String tmallSign;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getFee() {
        return fee;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public long getPayDeadline() {
        return payDeadline;
    }

    public void setPayDeadline(long payDeadline) {
        this.payDeadline = payDeadline;
    }

    public String getTmallOrderUrl() {
        return tmallOrderUrl;
    }

    public void setTmallOrderUrl(String tmallOrderUrl) {
        this.tmallOrderUrl = tmallOrderUrl;
    }

    public String getTmallSign() {
        return tmallSign;
    }

    public void setTmallSign(String tmallSign) {
        this.tmallSign = tmallSign;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes even when null; for example, a null orderId
        // prints as orderId='null'.
        return "VipCombineMakeOrderItem{" +
                "orderId='" + orderId + '\'' +
                ", fee=" + fee +
                ", payNotifyUrl='" + payNotifyUrl + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", days=" + days +
                ", payDeadline=" + payDeadline +
                ", tmallOrderUrl='" + tmallOrderUrl + '\'' +
                ", tmallSign='" + tmallSign + '\'' +
                '}';
    }
}
