/*
 * GET request that claims prizes, sending a CouponGetParam and typing the reply as CouponGetInfo;
 * request handling is inherited.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.CouponGetInfo;
import com.ju.component.rights.ui.netParam.CouponGetParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class CouponGetBean extends AbsGetRequestBean<CouponGetInfo,CouponGetParam> {

    @Override
    protected String getUrl(CouponGetParam couponGetParam) {
        return "https://api-bos.tvservice.example/ordergiftapi/v1.0/receive/prizes";
    }
}
