/*
 * Holds a result code, an optional error code, an error message and an order id.
 */
package com.ju.sysbos.entity.order;

import java.io.Serializable;

public class OrderPollingResp implements Serializable {
    public int resultCode;
    public Integer errorCode;
    public String errorMsg;
    public String orderId;
}
