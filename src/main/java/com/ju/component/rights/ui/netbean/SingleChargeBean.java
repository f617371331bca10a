/*
 * Types an AbsGetRequestBean to fetch SingleChargeInfo for a SingleChargeParam from one constant
 * endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.SingleChargeInfo;
import com.ju.component.rights.ui.netParam.SingleChargeParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 获取单片计费信息
 *
 */

public class SingleChargeBean extends AbsGetRequestBean<SingleChargeInfo, SingleChargeParam> {
    /**
     * The address is the same for every argument.
     */
    @Override
    protected String getUrl(SingleChargeParam paramValid) {
        return "https://gateway.example/priceOnline/media/segment";
    }
}
