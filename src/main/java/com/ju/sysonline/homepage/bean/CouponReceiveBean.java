/*
 * Form POST request to a fixed coupon endpoint. It takes a CouponReceiveParam and is typed to a
 * CouponReceiveInfo response. getUrl ignores its argument.
 */
package com.ju.sysonline.homepage.bean;

import com.ju.syscommon.bean.AbsPostFormRequestBean;
import com.ju.sysonline.homepage.entity.request.CouponReceiveParam;
import com.ju.sysonline.topic.entity.CouponReceiveInfo;

public class CouponReceiveBean extends AbsPostFormRequestBean<CouponReceiveInfo, CouponReceiveParam> {
    @Override
    protected String getUrl(CouponReceiveParam couponReceiveParam) {
        return "http://shop-api.example/shoporder/coupon/getcoupon";
    }
}
