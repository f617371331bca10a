/*
 * Types an AbsGetRequestBean to fetch a VipInfoResponse for a VipInfoParam from one constant
 * endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.netParam.VipInfoParam;
import com.ju.sysbos.entity.vipinfo.VipInfoResponse;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 会员信息
 *
 */

public class VipInfoBean extends AbsGetRequestBean<VipInfoResponse, VipInfoParam> {

    /**
     * The argument does not affect the returned address.
     */
    @Override
    protected String getUrl(VipInfoParam paramValid) {

       return "https://gateway.example/skyNetApi/eduFigureAndSystemParam";
    }
}
