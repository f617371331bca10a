/*
 * Holds whether an order succeeded, along with its orderId, sid and hallId.
 */
package com.ju.component.rights.entity;

public class PayPollInfo {
    public boolean orderSuccess;
    public String orderId;
    public String sid;
    public String hallId;
}
