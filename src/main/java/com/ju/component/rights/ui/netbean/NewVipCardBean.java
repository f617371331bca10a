/*
 * Types an AbsGetRequestBean with NewVipCardInfo as reply and NewVipCardParam as input, and gives
 * it one constant endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.NewVipCardInfo;
import com.ju.component.rights.ui.netParam.NewVipCardParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 新的包月会员卡权益信息Bean
 *
 */

public class NewVipCardBean  extends AbsGetRequestBean<NewVipCardInfo, com.ju.component.rights.ui.netParam.NewVipCardParam> {

    /**
     * The fully qualified param type is the imported class, and the argument does not affect the
     * address.
     */
    @Override
    protected String getUrl(com.ju.component.rights.ui.netParam.NewVipCardParam paramValid) {

        return "https://gateway.example/skyNetApi/entrance/pvip/list";
    }
}
