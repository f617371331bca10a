/*
 * Parameter service for the device's web ability, where getH5Ability reduces the data to an int
 * flag.
 */
package com.ju.middleware.api.service.system.param;

import com.ju.middleware.api.service.system.base.IParamService;
import com.ju.sysonline.ability.entity.DeviceH5AbilityParam;
import com.ju.sysonline.ability.entity.DeviceWebviewAbility;

/**
 * 设备H5能力数据
 */
public interface IDeviceH5AbilityService extends IParamService<DeviceWebviewAbility, DeviceH5AbilityParam> {

    /**
     * 获取设备H5能力
     */
    int getH5Ability();

    /**
     * Holder of the int constants that getH5Ability results are compared against.
     */
    class Ability {
        public static final int NOT_SUPPORT_H5 = 0; //不支持H5
        public static final int SUPPORT_H5 = 1; //支持H5
    }
}
