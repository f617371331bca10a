/*
 * Pairs the DeviceAbilityConfigure response with a Param request type and supplies a fixed
 * endpoint address; getUrl ignores the param. Param adds no fields, and its isValid only defers to
 * BaseParam.
 */
package com.ju.sysonline.ability.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syscommon.entity.BaseParam;
import com.ju.sysonline.ability.entity.DeviceAbilityConfigure;

/**
 * 终端能力接口（具体功能）
 */
public class CloudDeviceAbilityConfigRequestBean
        extends AbsGetRequestBean<DeviceAbilityConfigure, CloudDeviceAbilityConfigRequestBean.Param> {

    @JsonObject
    public static class Param extends BaseParam {

        @Override
        public boolean isValid() {
            return super.isValid();
        }
    }

    @Override
    protected String getUrl(Param param) {
        return "http://param-api-launcher.tvportal.example/abilityPlatformApi/api/v1.0/terminal/getBusinessAbility";
    }
}
