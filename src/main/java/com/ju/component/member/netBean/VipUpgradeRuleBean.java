/*
 * Request bean typed on VipUpgradeRuleInfo and UpgradeRuleParam; getUrl always yields one fixed
 * address and does not look at the request.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.VipUpgradeRuleInfo;
import com.ju.component.member.netParam.UpgradeRuleParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class VipUpgradeRuleBean extends AbsGetRequestBean<VipUpgradeRuleInfo, UpgradeRuleParam> {

    @Override
    protected String getUrl(UpgradeRuleParam request) {
        return "http://vipgw.example/1.0/vip/profile/upgradeRule";
    }
}
