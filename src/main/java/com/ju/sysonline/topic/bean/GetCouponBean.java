/*
 * Gives the base request class the coupon claim endpoint. It sits on a different service host from
 * the topic endpoints, yet its replies are typed as TopicInfoTotalBean.
 */
package com.ju.sysonline.topic.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;
import com.ju.sysonline.topic.entity.request.GetCouponParam;

/**
 * 领取优惠券
 */
public class GetCouponBean extends AbsGetRequestBean<TopicInfoTotalBean, GetCouponParam> {
    @Override
    protected String getUrl(GetCouponParam param) {
        return "http://shop-service.example/shoporder/coupon/getcoupon";
    }
}
