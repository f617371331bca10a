/*
 * Supplies the fixed endpoint address for a request typed by DeviceH5AbilityParam and answered as
 * DeviceWebviewAbility; getUrl ignores its argument and returns the same address on each call.
 */
package com.ju.sysonline.ability.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.ability.entity.DeviceH5AbilityParam;
import com.ju.sysonline.ability.entity.DeviceWebviewAbility;

/**
 * 终端H5能力配置（h5 ability）查询
 */

public class DeviceH5AbilityBean extends AbsGetRequestBean<DeviceWebviewAbility, DeviceH5AbilityParam> {
    @Override
    protected String getUrl(DeviceH5AbilityParam param) {
        return "http://home-launcher.tvportal.example/onlineApi/deviceH5Ability";
    }
}
