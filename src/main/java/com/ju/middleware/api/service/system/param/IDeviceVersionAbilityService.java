/*
 * Parameter service for device version ability data, adding getDeviceVersionAbility to read the
 * result without going through the handler.
 */
package com.ju.middleware.api.service.system.param;

import com.ju.middleware.api.service.system.base.IParamService;
import com.ju.sysonline.ability.entity.DeviceVersionAbility;
import com.ju.sysonline.ability.entity.DeviceVersionAbilityParam;

public interface IDeviceVersionAbilityService extends IParamService<DeviceVersionAbility, DeviceVersionAbilityParam> {

    DeviceVersionAbility getDeviceVersionAbility();

}
