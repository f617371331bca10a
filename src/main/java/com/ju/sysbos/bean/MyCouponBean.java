/*
 * Gives the my-coupon request, sent as a form POST, its fixed endpoint; the parameter is ignored.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.MyCouponParam;
import com.ju.sysbos.entity.MyCouponResp;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class MyCouponBean extends AbsPostFormRequestBean<MyCouponResp,MyCouponParam>{
    @Override
    protected String getUrl(MyCouponParam myCouponParam) {
        return "https://api-bos.example/v2.0/goodsinfo/mycoupon";
    }
}
