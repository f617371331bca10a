/*
 * Declares a GET request that yields an ExpDetailsListReply from an ExpDetailsParam, at a fixed
 * address.
 */
package com.ju.component.member.myexperience.netbean;

import com.ju.component.member.myexperience.entity.ExpDetailsListReply;
import com.ju.component.member.myexperience.netparam.ExpDetailsParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class ExpDetailsBean extends AbsGetRequestBean<ExpDetailsListReply, ExpDetailsParam> {

    @Override
    protected String getUrl(ExpDetailsParam param) {
        // The address does not depend on param or its paging values.
        return "https://api-vipgw-launcher.example/1.0/vip/profile/exp/integrate";
    }
}
