/*
 * Holds an order status result: a result code, order id, hall id and error message, as filled by
 * PayOrderStatusBean$$JsonObjectMapper from keys of the same names.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;

/**
 * @ClassName: PayOrderStatusBean
 * @Description: 查询订单状态结果
 */
public class PayOrderStatusBean implements Serializable {

    public int resultCode;
    public String orderId;
    public String hallId;
    public String errorMsg;

    @Override
    public String toString() {
        return "PayOrderStatusBean{" +
                "resultCode=" + resultCode +
                ", orderId='" + orderId + '\'' +
                ", hallId='" + hallId + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

}
