package com.ju.sysonline.ability.entity;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 设备基础信息请求
 */

public class DeviceBaseInfoParam extends BaseGetParam {
}
