/*
 * Mutable bean holding an order identifier, amounts, time values and URLs. All access goes through
 * the getters and setters, which is how MakeSingleOederEntity$$JsonObjectMapper fills and reads
 * it; numbers start at 0 and strings at null.
 */
package com.ju.vod.entity;

import java.io.Serializable;

public class MakeSingleOederEntity implements Serializable {
    private String orderId;
    private long fee;
    private String payNotifyUrl;
    /**
     * startTime, endTime and payDeadline are raw longs with no unit or ordering enforced here, so
     * nothing guarantees that endTime follows startTime.
     */
    private long startTime;
    private long endTime;
    /**
     * days is an int while fee and the time values are longs, and the mapper reads it with
     * getValueAsInt.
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

    /**
     * Lists all nine fields, with strings wrapped in single quotes, so a null prints as 'null' and
     * looks the same as the text null.
     */
    @Override
    public String toString() {
        return "MakeSingleOederEntity{" +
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
