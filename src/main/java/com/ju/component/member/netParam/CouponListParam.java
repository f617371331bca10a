package com.ju.component.member.netParam;


/**
 * Parameters of one page of the coupon list.
 */
public class CouponListParam extends NetBaseParam {

    public int pageNumber = 1;
    public int pageSize = 20;

    @Override
    public String toString() {
        return "CouponListParam{pageNumber=" + pageNumber + ", pageSize=" + pageSize  + "}";
    }
}
