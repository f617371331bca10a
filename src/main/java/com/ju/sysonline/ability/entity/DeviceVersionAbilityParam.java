/*
 * Request parameter with only the fields inherited from BaseParam, kept as its own type.
 */
package com.ju.sysonline.ability.entity;

import com.ju.syscommon.entity.BaseParam;

public class DeviceVersionAbilityParam extends BaseParam {

}
