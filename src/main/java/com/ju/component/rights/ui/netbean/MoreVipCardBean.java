/*
 * Types an AbsGetRequestBean with MoreVipCardInfo as reply and MoreVipCardParam as input, and
 * gives it one constant endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.component.rights.ui.netParam.MoreVipCardParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 更多包月会员卡权益信息Bean
 *
 */

public class MoreVipCardBean  extends AbsGetRequestBean<MoreVipCardInfo, com.ju.component.rights.ui.netParam.MoreVipCardParam> {

    /**
     * The fully qualified param type is the same class as the import, and its value does not
     * change the address.
     */
    @Override
    protected String getUrl(com.ju.component.rights.ui.netParam.MoreVipCardParam paramValid) {
        return "https://gateway.example/skyNetApi/userstatus/all/vip/list";
    }
}
