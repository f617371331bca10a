package com.ju.base.data.pay;

import java.io.Serializable;

/**
 * 下单结果: 订单号, 实付金额, 返回码和描述。
 * An order counts as made only when orderId is non-empty; the other fields keep 0/null until set.
 */
public class MakeOrderItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderId;
    /**
     * 实付金额, as the order server sent it.
     */
    private long realFee;
    private int code;
    private String description;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getRealFee() {
        return realFee;
    }

    public void setRealFee(long realFee) {
        this.realFee = realFee;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "MakeOrderItem{" + "orderId='" + orderId + '\'' + ", realFee=" + realFee + ", code=" + code
                + ", description='" + description + '\'' + '}';
    }
}
