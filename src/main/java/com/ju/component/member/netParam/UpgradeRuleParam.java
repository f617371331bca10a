package com.ju.component.member.netParam;

import com.ju.syscommon.entity.BaseParam;

/**
 * 会员等级升级规则
 */
public class UpgradeRuleParam extends BaseParam {
    /**
     * 版本，默认为"1.0"
     */
    public String version = "1.0";
}
