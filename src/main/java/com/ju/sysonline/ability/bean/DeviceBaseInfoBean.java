/*
 * Supplies the fixed endpoint address for a request typed by DeviceBaseInfoParam and answered as
 * DeviceBaseInfoResp; getUrl ignores its argument and returns the same address on each call.
 */
package com.ju.sysonline.ability.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.ability.entity.DeviceBaseInfoParam;
import com.ju.sysonline.ability.entity.DeviceBaseInfoResp;

/**
 * 获取设备基本信息
 */

public class DeviceBaseInfoBean extends AbsGetRequestBean<DeviceBaseInfoResp, DeviceBaseInfoParam> {
    @Override
    protected String getUrl(DeviceBaseInfoParam param) {
        return "http://param-api-launcher.tvportal.example/paramApi/v1.0/getDeviceBaseInfo";
    }
}
