/*
 * Holds a fee, price and resource details, an optional Error and a coupon list.
 */
package com.ju.sysbos.entity.order;

import java.io.Serializable;
import java.util.List;

public class QRCode2RequestOrderInfoResp implements Serializable {
    public Error error;
    public long fee;
    public String resourceTitle;
    public String priceId;
    public Integer originFee;

    public String pvipGiftDesc;
    public String payee;

    public String priceTitle;

    public String selectedCouponDesc;
    /**
     * Unlike the other fields, this one is package-private, so only classes in this package can
     * reach it.
     */
    List<Coupon> couponList;

}
