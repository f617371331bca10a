/*
 * Result of an order request: order id, fee, numeric return code and description; toString prints
 * all four with the strings quoted, e.g. orderId='null' when unset.
 */
package com.ju.component.rights.oldpay;

import java.io.Serializable;

public class MakeOrderResponse implements Serializable {
    public String orderId; //VIP 下单的订单id
    public long fee;
    public int code; //返回码
    public String description;

    @Override
    public String toString() {
        return "MakeOrderResponse{" +
                "orderId='" + orderId + '\'' +
                ", fee=" + fee +
                ", code=" + code +
                ", description='" + description + '\'' +
                '}';
    }
}
