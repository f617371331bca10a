package com.ju.component.member.entity;

import java.io.Serializable;

/**
 * One order of the member's consumption record.
 */
public class ConsumeFlowInfo implements Serializable {

    public String orderId;
    public String orderTitle;
    public String orderDate;
    public String orderAmount;
    public String payPlatform;

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public String getorderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "ConsumeFlowInfo{orderId=" + orderId + ", orderTitle=" + orderTitle + ", orderDate=" + orderDate + ", orderAmount=" + orderAmount + ", payPlatform=" + payPlatform  + "}";
    }
}
