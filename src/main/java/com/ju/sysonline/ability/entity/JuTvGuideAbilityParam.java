package com.ju.sysonline.ability.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 描述：乐见tv 频道指南+能力开放接口参数
 */
public class JuTvGuideAbilityParam extends BaseGetParam {

    /**
     areaCode	省份
     cityName	城市
     regionName	区县
     sceneCode	场景
     deviceType	设备类型
     */
    public String areaCode;
    public String cityName;
    public String deviceType;
    public String regionName;
    public String sceneCode;

    /**
     * Valid when regionName or areaCode is non-empty; cityName, sceneCode and deviceType are never
     * checked, and BaseGetParam's own check is not consulted.
     */
    @Override
    public boolean isValid() {
        // 区县和省份至少有一个不为空
        return !(TextUtils.isEmpty(regionName)) || !(TextUtils.isEmpty(areaCode)) ;
    }
}
