/*
 * Account GET request bean that reads the coupon count into CouponNumResponse, using NetBaseParam
 * and a fixed address.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.CouponNumResponse;
import com.ju.component.member.netParam.NetBaseParam;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.syscommon.bean.AbsAccountGetRequestBean;

/**
 * @Desc 优惠券数量
 */
public class CouponNumBean extends AbsAccountGetRequestBean<CouponNumResponse, NetBaseParam> {
    @Override
    protected String getUrl(NetBaseParam params) {
        return "http://account.example/pay/get_customer_coupon_num";
    }

    /**
     * Returns null rather than a JsonSignature, overriding the base getSignature.
     */
    @Override
    protected JsonSignature getSignature() {
        return null;
    }
}
