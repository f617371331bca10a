/*
 * Holds the response to committing an order: the order id, fee, days, start, end and pay-deadline
 * times, a notify URL, a gift flag, a coupon list and an error object. The mapper reads and writes
 * each field under the JSON key given in @JsonField.
 */
package com.ju.sysbos.entity.order;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class CommitOrderResp implements Serializable {

    @JsonField(name = "couponList")
    public List<Coupon> couponList;
    @JsonField(name = "days")
    public int days;
    @JsonField(name = "endTime")
    public long endTime;
    /**
     * The Error type resolves to the class in this package, as the mapper's lookup of Error shows,
     * and not to java.lang.Error.
     */
    @JsonField(name = "error")
    public Error error;
    @JsonField(name = "fee")
    public long fee;
    @JsonField(name = "giftFlag")
    public int giftFlag;
    @JsonField(name = "orderId")
    public String orderId;
    /**
     * Like startTime and endTime, this long is 0 when the key is absent.
     */
    @JsonField(name = "payDeadline")
    public long payDeadline;
    @JsonField(name = "payNotifyUrl")
    public String payNotifyUrl;
    @JsonField(name = "startTime")
    public long startTime;
}
