/*
 * GET request for floating-page VIP info that reuses PackageVipParam and reads a FloatVipInfoResp;
 * only the endpoint is defined here.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.FloatVipInfoResp;
import com.ju.component.rights.ui.netParam.PackageVipParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class FloatVipInfoBean extends AbsGetRequestBean<FloatVipInfoResp,PackageVipParam> {
    @Override
    protected String getUrl(PackageVipParam packageVipParam) {
        return "https://api-bos.tvservice.example/priceOnline/floatpage/vipinfo";
    }
}
