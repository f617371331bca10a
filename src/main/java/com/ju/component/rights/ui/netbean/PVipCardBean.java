/*
 * Types an AbsGetRequestBean to fetch a ResponseTemplateVipSpecial for a PVipCardParam from one
 * constant endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.netParam.PVipCardParam;
import com.ju.sysbos.entity.vipspecial.ResponseTemplateVipSpecial;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * P卡 会员卡权益查询接口
 *
 */

public class PVipCardBean extends AbsGetRequestBean<ResponseTemplateVipSpecial, PVipCardParam> {
    /**
     * Returns the same address for every param value.
     */
    @Override
    protected String getUrl(PVipCardParam paramValid) {
        return "https://gateway.example/v2.0/goodsinfo/pvipinfo";
    }
}
