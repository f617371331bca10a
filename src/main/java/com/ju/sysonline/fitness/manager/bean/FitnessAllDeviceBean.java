/*
 * Points the GET request base at the device-list address, typed to send a FitnessAllDeviceParam
 * and parse a FitnessAllDeviceResp.
 */
package com.ju.sysonline.fitness.manager.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.HttpUrlConfigure;
import com.ju.sysonline.fitness.manager.entity.FitnessAllDeviceParam;
import com.ju.sysonline.fitness.manager.entity.FitnessAllDeviceResp;

public class FitnessAllDeviceBean extends AbsGetRequestBean<FitnessAllDeviceResp, FitnessAllDeviceParam> {

    @Override
    protected String getUrl(FitnessAllDeviceParam param) {
        // The address lives in HttpUrlConfigure, so endpoint changes happen there; param is
        // unused.
        return HttpUrlConfigure.FitnessDevice.FITNESS_ALL_DEVICE_URL;
    }
}
