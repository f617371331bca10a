/*
 * Supplies the fixed endpoint address for a request typed by DeviceVersionAbilityParam and
 * answered as DeviceVersionAbility; getUrl ignores its argument and returns the same address on
 * each call.
 */
package com.ju.sysonline.ability.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.ability.entity.DeviceVersionAbility;
import com.ju.sysonline.ability.entity.DeviceVersionAbilityParam;

/**
 * 终端分版本能力配置查询
 */

public class DeviceVersionAbilityBean extends AbsGetRequestBean<DeviceVersionAbility, DeviceVersionAbilityParam> {
    @Override
    protected String getUrl(DeviceVersionAbilityParam param) {
        return "http://param-api-launcher.tvportal.example/paramApi/v1.0/getDeviceVersionAbilities";
    }
}
