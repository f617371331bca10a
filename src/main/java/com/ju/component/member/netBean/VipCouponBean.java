/*
 * Request bean pairing VipCouponResp with VipCouponParam; the URL is a constant, so the parameter
 * object plays no part in choosing it.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.VipCouponResp;
import com.ju.component.member.netParam.VipCouponParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class VipCouponBean extends AbsGetRequestBean<VipCouponResp, VipCouponParam> {

    @Override
    protected String getUrl(VipCouponParam request) {
        return "http://vips.example/vip/center/getVipCoupon";
    }
}
