/*
 * Account GET request bean that fetches all of a customer's coupons into CouponListResponse from a
 * fixed address.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.CouponListResponse;
import com.ju.component.member.netParam.CouponListParam;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.syscommon.bean.AbsAccountGetRequestBean;

/**
 * @Desc 优惠券列表
 */
public class CouponListBean extends AbsAccountGetRequestBean<CouponListResponse, CouponListParam> {
    @Override
    protected String getUrl(CouponListParam params) {
        return "http://account.example/pay/get_customer_all_coupons";
    }

    /**
     * Overrides the base getSignature to return null instead of a JsonSignature.
     */
    @Override
    protected JsonSignature getSignature() {
        return null;
    }
}
