/*
 * Supplies the fixed endpoint address for a request typed by JuTvGuideAbilityParam and answered as
 * JuTvGuideAbility; getUrl ignores its argument and returns the same address on each call.
 */
package com.ju.sysonline.ability.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.ability.entity.JuTvGuideAbility;
import com.ju.sysonline.ability.entity.JuTvGuideAbilityParam;

/**
 * 获取指南能力配置
 */

public class JuTvGuideAbilityBean extends AbsGetRequestBean<JuTvGuideAbility, JuTvGuideAbilityParam> {
    @Override
    protected String getUrl(JuTvGuideAbilityParam param) {
        return "http://param-launcher.tvportal.example/paramApi/v1.0/ability/jutvGuide";
    }
}
