/*
 * Mutable value object carrying six string fields, all set once in the constructor and printed
 * together by toString.
 */
package com.ju.component.rights.ui.eventbus;

/**
 * vip消息回调
 */
public class VipMsgReceiveBus {
    public String sid;
    public String resourceId;
    public String orderId;
    public String title;
    public String resourceType;
    public String productCode;

    /**
     * Each argument is stored as given, with no null checks and no defaults, so any field may be
     * null.
     */
    public VipMsgReceiveBus(String sid, String resourceId, String orderId, String title, String resourceType, String productCode) {
        this.sid = sid;
        this.resourceId = resourceId;
        this.orderId = orderId;
        this.title = title;
        this.resourceType = resourceType;
        this.productCode = productCode;
    }

    @Override
    public String toString() {
        // Fields print in constructor order, each string quoted, which keeps null values visible
        // as 'null'.
        return "VipMsgReceiveBus{" +
                "sid='" + sid + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", title='" + title + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", productCode='" + productCode + '\'' +
                '}';
    }
}
