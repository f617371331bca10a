/*
 * Declares a GET request that yields an ExpRuleReply from an ExpRuleParam, at a fixed address.
 */
package com.ju.component.member.myexperience.netbean;

import com.ju.component.member.myexperience.entity.ExpRuleReply;
import com.ju.component.member.myexperience.netparam.ExpRuleParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class ExpRuleBean extends AbsGetRequestBean<ExpRuleReply, ExpRuleParam> {

    @Override
    protected String getUrl(ExpRuleParam param) {
        // The address is the same whatever param holds.
        return "https://api-vipgw-launcher.example/1.0/vip/profile/expRule";
    }
}
